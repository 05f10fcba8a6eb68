package com.obvifen.everyone.rent;

import com.android.json.JsonParser;
import com.obvifen.everyone.rent.api.Message;
import com.obvifen.everyone.rent.api.SMS;
import com.obvifen.everyone.rent.api.Token;
import com.obvifen.everyone.rent.api.User;
import com.obvifen.everyone.rent.entity.Body;
import com.obvifen.everyone.rent.entity.MessageBody;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

public class ApiTest extends AppTest {

    @Test
    public void messagesReachTheEntitiesThroughTheProxy() {
        server.addUser("13800000001", "abc123");
        Answers answers = new Answers();
        new SMS().getLoginPhoneVerifyCode("13800000001", answers);
        answers.await(1);
        new User().login("13800000001", "abc123", server.smsCode("13800000001"), answers);
        Map<String, String> login = JsonParser.parseJSONObject(Body.class, answers.await(2).body()).getItemsMap();
        Token.set(login.get("token"));
        server.pushMessage("13800000001", "审核通知", "您的初审已通过");

        new Message().listMessageByUserId("10", "1", answers);
        Body body = JsonParser.parseJSONObject(Body.class, answers.await(3).body());
        List<MessageBody> messages = JsonParser.parseJSONArray(MessageBody.class, body.getItems());

        assertEquals("0", body.getCode());
        assertEquals(1, messages.size());
        assertEquals("审核通知", messages.get(0).getTheme());
        assertEquals("N", messages.get(0).getIsRead());
    }
}
