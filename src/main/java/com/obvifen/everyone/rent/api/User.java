package com.obvifen.everyone.rent.api;

import com.android.net.OkHttp;
import com.android.net.OnHttpListener;
import com.android.net.RequestParams;
import com.obvifen.everyone.rent.entity.PersonalData;

public class User
{
    public void login(String phone, String password, String smsCode, OnHttpListener httpListener)
    {
        String url = "http://203.0.113.1:8081/rrzApi/user/login";
        RequestParams args = new RequestParams();
        args.add("phone", phone);
        args.add("password", password);
        args.add("smsCode", smsCode);
        args.add(RequestParams.REQUEST_CONTENT_TYPE, "json");
        OkHttp.post(url, args, httpListener);
    }

    public void userRegister(String phone, String pwd, String pwdConfirm, String code, OnHttpListener httpListener)
    {
        String url = "http://203.0.113.1:8081/rrzApi/user/userRegister";
        RequestParams args = new RequestParams();
        args.add("phone", phone);
        args.add("password", pwd);
        args.add("confirmPassword", pwdConfirm);
        args.add("smsCode", code);
        args.add(RequestParams.REQUEST_CONTENT_TYPE, "json");
        OkHttp.post(url, args, httpListener);
    }

    public void forgetPwd(String phone, String code, String pwd, String pwdConfirm, OnHttpListener httpListener)
    {
        String url = "http://203.0.113.1:8081/rrzApi/user/forgetPwd";
        RequestParams args = new RequestParams();
        args.add("phone", phone);
        args.add("smsCode", code);
        args.add("password", pwd);
        args.add("confirmPassword", pwdConfirm);
        args.add(RequestParams.REQUEST_CONTENT_TYPE, "json");
        OkHttp.post(url, args, httpListener);
    }

    public void getPersonalInfoByUserId(OnHttpListener httpListener)
    {
        String url = "http://203.0.113.1:8081/rrzApi/user/getPersonalInfoByUserId";
        RequestParams args = new RequestParams();
        args.addHeader("token", Token.value());
        args.add(RequestParams.REQUEST_CONTENT_TYPE, "json");
        OkHttp.post(url, args, httpListener);
    }

    public void modifyPersonalInfo(String headPortraitUri, String birthday, String nickname, String sex, OnHttpListener httpListener)
    {
        String url = "http://203.0.113.1:8081/rrzApi/user/modifyPersonalInfo";
        RequestParams args = new RequestParams();
        args.addHeader("token", Token.value());
        args.add("headPortraitUri", headPortraitUri);
        args.add("birthday", birthday);
        args.add("nickname", nickname);
        args.add("sex", sex);
        args.add(RequestParams.REQUEST_CONTENT_TYPE, "json");
        OkHttp.post(url, args, httpListener);
    }

    public void queryUserBasisInfo(OnHttpListener httpListener)
    {
        String url = "http://203.0.113.1:8081/rrzApi/user/queryUserBasisInfo";
        RequestParams args = new RequestParams();
        args.addHeader("token", Token.value());
        args.add(RequestParams.REQUEST_CONTENT_TYPE, "json");
        OkHttp.post(url, args, httpListener);
    }

    public void queryUserDocument(OnHttpListener httpListener)
    {
        String url = "http://203.0.113.1:8081/rrzApi/user/queryUserDocument";
        RequestParams args = new RequestParams();
        args.addHeader("token", Token.value());
        args.add(RequestParams.REQUEST_CONTENT_TYPE, "json");
        OkHttp.post(url, args, httpListener);
    }

    public void countAddress(OnHttpListener httpListener)
    {
        String url = "http://203.0.113.1:8081/rrzApi/user/countAddress";
        RequestParams args = new RequestParams();
        args.addHeader("token", Token.value());
        args.add(RequestParams.REQUEST_CONTENT_TYPE, "json");
        OkHttp.post(url, args, httpListener);
    }

    public void userFaceCert(String idCard, String idCardExpireTime, String idCardType, String idCardFrontImg, String idCardReverseImg, String licenceIssuingAuthorityAddr, String realname, String nation, String sex, String address, OnHttpListener httpListener)
    {
        String url = "http://203.0.113.1:8081/rrzApi/user/userFaceCert";
        RequestParams args = new RequestParams();
        args.addHeader("token", Token.value());
        args.add("idCard", idCard);
        args.add("idCardExpireTime", idCardExpireTime);
        args.add("idCardType", idCardType);
        args.add("idCardFrontImg", idCardFrontImg);
        args.add("idCardReverseImg", idCardReverseImg);
        args.add("licenceIssuingAuthorityAddr", licenceIssuingAuthorityAddr);
        args.add("realname", realname);
        args.add("nation", nation);
        args.add("sex", sex);
        args.add("address", address);
        args.add(RequestParams.REQUEST_CONTENT_TYPE, "json");
        OkHttp.post(url, args, httpListener);
    }

    public void queryUserCertInfo(OnHttpListener httpListener)
    {
        String url = "http://203.0.113.1:8081/rrzApi/user/queryUserCertInfo";
        RequestParams args = new RequestParams();
        args.addHeader("token", Token.value());
        args.add(RequestParams.REQUEST_CONTENT_TYPE, "json");
        OkHttp.post(url, args, httpListener);
    }

    public void modifyUserBasisInfo(PersonalData data, OnHttpListener httpListener)
    {
        String url = "http://203.0.113.1:8081/rrzApi/user/modifyUserBasisInfo";
        OkHttp.post(url, data.makeRequestParams(), httpListener);
    }
}
