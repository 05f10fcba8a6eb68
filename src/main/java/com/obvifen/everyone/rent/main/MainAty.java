/*
 * Main tabbed screen that keeps three fragments (index, apply, mine) in one container and switches
 * between them from a RadioGroup. onPrepare creates the API helpers, shows the index tab,
 * registers a receiver whose two actions refresh or switch to the index or apply tab, requests
 * runtime permissions and acts on a "type" extra. When permissions succeed, the user's profile is
 * requested, and its response registers the JPush alias and tags. On first launch the screen also
 * fetches config entry "6" and shows the register protocol, storing the answer for RegisterAty to
 * read. position and clickPosition carry tab state between the radio listener and the receiver.
 */
package com.obvifen.everyone.rent.main;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.jpush.android.api.JPushInterface;

import com.android.annotation.ViewInject;
import com.android.app.BaseApplication;
import com.android.app.dialog.AlertDialog;
import com.android.app.manager.ActivityManager;
import com.android.json.JsonParser;
import com.android.net.HttpResponse;
import com.android.utils.DataStorage;
import com.obvifen.everyone.rent.R;
import com.obvifen.everyone.rent.api.Article;
import com.obvifen.everyone.rent.api.Token;
import com.obvifen.everyone.rent.api.Upload;
import com.obvifen.everyone.rent.api.User;
import com.obvifen.everyone.rent.app.BaseAty;
import com.obvifen.everyone.rent.app.RentApplication;
import com.obvifen.everyone.rent.apply.ApplyFgt;
import com.obvifen.everyone.rent.apply.PayRentAty;
import com.obvifen.everyone.rent.entity.Body;
import com.obvifen.everyone.rent.entity.UserInfo;
import com.obvifen.everyone.rent.index.IndexFgt;
import com.obvifen.everyone.rent.jpush.AliasTags;
import com.obvifen.everyone.rent.jpush.TagAliasHelper;
import com.obvifen.everyone.rent.listener.OnRegisterProtocolReadListener;
import com.obvifen.everyone.rent.mine.MineFgt;
import com.obvifen.everyone.rent.utils.FileBaseUrl;
import com.obvifen.everyone.rent.utils.RentDialog;

public class MainAty extends BaseAty implements RadioGroup.OnCheckedChangeListener
{
    @ViewInject(R.id.fgt_index)
    private FrameLayout       fgt_index;
    @ViewInject(R.id.rg_menu)
    private RadioGroup        rg_menu;

    @ViewInject(R.id.rb_index)
    private RadioButton       rb_index;

    @ViewInject(R.id.rb_apply)
    private RadioButton       rb_apply;

    @ViewInject(R.id.rb_mine)
    private RadioButton       rb_mine;

    /**
     * Created and registered in onPrepare and unregistered in onDestroy; the null check there
     * skips unregistering if it was never created.
     */
    private MainReceiver      receiver;

    private User              user;

    private Upload            upload;

    private Article           article;

    /**
     * Index of the last tab actually shown, 0 for index and 1 for apply; it is never set to 2, so
     * a blocked tap on the mine tab can fall back to it.
     */
    private int               position      = 0;

    /**
     * Index of the last tab tapped, 0, 1 or 2; MainReceiver compares it to decide between
     * refreshing the current fragment and switching tabs.
     */
    private int               clickPosition = 0;

    /**
     * Last answer from the protocol dialog, passed back into the dialog as its initial state;
     * false on each new instance.
     */
    private boolean           isAgreed;

    @Override
    protected int setContentLayoutById()
    {
        return R.layout.aty_main;
    }

    @Override
    protected int setFragmentContainerViewById()
    {
        return R.id.fgt_index;
    }

    @Override
    protected void onPrepare()
    {
        super.onPrepare();
        user = new User();
        upload = new Upload();
        article = new Article();
        setStatusBarColor(R.color.color_white);
        // The index fragment is added directly rather than through onCheckedChanged, which is only
        // attached on the next line.
        addFragment(IndexFgt.class, null);

        rg_menu.setOnCheckedChangeListener(this);

        receiver = new MainReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_look_order");
        filter.addAction("action_look_product");
        registerReceiver(receiver, filter);

        // All permissions are requested together; onRequestPermissionsSucceed then starts the
        // profile request and application init.
        checkRunTimePermissions(new String[] { Manifest.permission.CALL_PHONE,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
        });

        // Any non-null "type" opens the apply tab through a simulated click; "2" also opens
        // PayRentAty on top, while for example "1" only switches tabs.
        String type = getIntent().getStringExtra("type");
        if (type != null)
        {
            rb_apply.performClick();
            if (type.equals("2"))
            {
                startActivity(PayRentAty.class, null);
            }
        }

    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Resume is forwarded to whichever fragment the container currently shows.
        getCurrentFragment().onResume();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        switch (checkedId)
        {
            case R.id.rb_index:
                position = 0;
                clickPosition = 0;
                setStatusBarColor(R.color.color_white);
                addFragment(IndexFgt.class, null);
                break;
            case R.id.rb_apply:
                position = 1;
                clickPosition = 1;
                setStatusBarColor(R.color.color_white);
                addFragment(ApplyFgt.class, null);
                break;
            // The mine tab needs a login; position is not updated here, so a blocked tap can
            // return to the tab shown before it.
            case R.id.rb_mine:
                clickPosition = 2;
                // When logged out, re-clicking the previous tab fires this listener again and
                // resets clickPosition to 0 or 1, then the login screen opens; MineFgt is not
                // added.
                if (!isLogin())
                {
                    if (position == 0)
                    {
                        rb_index.performClick();
                    }
                    if (position == 1)
                    {
                        rb_apply.performClick();
                    }
                    startActivity(LoginAty.class, null);
                    return;
                }
                setStatusBarColor(R.color.colorBlue);
                addFragment(MineFgt.class, null);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (receiver != null)
        {
            unregisterReceiver(receiver);
        }
    }

    @Override
    public void onBackPressed()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainAty.this);
        builder.translucent(true);
        builder.msg("是否退出人人租?");
        builder.confirm("确认");
        builder.cancel("取消");
        builder.listener(new AlertDialog.OnAlertDialogListener()
        {
            @Override
            public void onAlertDialogCancel(Dialog dialog)
            {
                dialog.dismiss();
            }

            @Override
            public void onAlertDialogConfirm(Dialog dialog)
            {
                // Confirm hands off to ActivityManager to remove all activities it tracks; cancel
                // only closes the dialog.
                ActivityManager.getInstance().removeAllActivity();
            }
        });
        builder.build().show();
    }

    @Override
    public void onHttpRequest()
    {
        super.onHttpRequest();
        // The file base URL is requested on every call, but the protocol config (key "6") only
        // while "isMainFirst" is still true, its default.
        upload.queryUrl(this);
        boolean isFirst = DataStorage.with(RentApplication.app).getBoolean("isMainFirst", true);
        if (isFirst)
        {
            article.getSysConfigInfo("6", this);
        }
    }

    @Override
    public void onHttpSucceed(HttpResponse response)
    {
        super.onHttpSucceed(response);
        // Responses are told apart by a substring of their URL; a code other than "0" shows the
        // server message, and URLs matching no branch are ignored.
        Body body = JsonParser.parseJSONObject(Body.class, response.body());
        if (body.getCode().equals("0"))
        {
            if (response.url().contains("queryUrl"))
            {
                FileBaseUrl.put(body.getItems());
            }
            if (response.url().contains("getPersonalInfoByUserId"))
            {
                UserInfo userInfo = JsonParser.parseJSONObject(UserInfo.class, body.getItems());
                setJPushAliasTags(userInfo);
            }

            if (response.url().contains("getSysConfigInfo"))
            {
                String content = body.getItemsMap().get("value");
                RentDialog.showRegisterProtocol(MainAty.this, false, content, isAgreed, new OnRegisterProtocolReadListener()
                {
                    @Override
                    public void onRegisterProtocolRead(boolean isRead)
                    {
                        // Any answer, agree or not, ends the first-run dialog; the agreement is
                        // stored under "isAgreedRegisterProtocol", which RegisterAty reads to
                        // pre-check its box.
                        isAgreed = isRead;
                        DataStorage.with(RentApplication.app).put("isMainFirst", false);
                        DataStorage.with(RentApplication.app).put("isAgreedRegisterProtocol", isRead);
                    }
                });
            }
        }
        else
        {
            showToast(body.getMsg());
        }
    }

    @Override
    public void onRequestPermissionsSucceed(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsSucceed(requestCode, permissions, grantResults);
        // The profile request waits for permission success, and its response leads to
        // setJPushAliasTags.
        user.getPersonalInfoByUserId(this);
        RentApplication application = (RentApplication) getApplication();
        application.init();
    }

    /**
     * Resumes JPush if it is stopped, then after 400 ms uses Token.userId() as both alias and tags
     * through TagAliasHelper and AliasTags. The Handler runs on the calling thread's looper.
     */
    private void setJPushAliasTags(final UserInfo info)
    {
        if (JPushInterface.isPushStopped(getApplicationContext()))
        {
            JPushInterface.resumePush(getApplicationContext());
        }
        // Register the JPush alias and tags shortly after the push service resumes
        Handler handler = new Handler()
        {
            @Override
            public void handleMessage(Message msg)
            {
                super.handleMessage(msg);
                // The sequence is read from Token, used for this registration and then written
                // back to Token as a string.
                AliasTags.sequence = Token.sequence();
                AliasTags.name = Token.userId();

                TagAliasHelper.with(BaseApplication.app).addAlias(Token.userId());
                TagAliasHelper.with(BaseApplication.app).addTags(Token.userId());

                AliasTags.setAlias(AliasTags.name);

                Token.setSequence("" + AliasTags.sequence);

                AliasTags.setAlias(AliasTags.name);
                AliasTags.setTags(AliasTags.name);

                Log.i("RRL", getClass().getSimpleName() + "---[ConnectionState - 1]---->"
                        + JPushInterface.getConnectionState(getApplicationContext()));

                Log.i("RRL", getClass().getSimpleName() + "---[alias]---->" + AliasTags.name + ",sequence:"
                        + AliasTags.sequence);
            }
        };
        handler.sendEmptyMessageDelayed(0, 400);
    }

    /**
     * Inner receiver for the two actions registered in onPrepare, so it reads clickPosition and
     * the radio buttons directly.
     */
    private class MainReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();
            if (action.equals("action_look_product"))
            {
                // Product action: if the index tab is already current (clickPosition 0), the
                // current fragment gets onRelive; otherwise a simulated click switches to index
                // and adds IndexFgt.
                if (clickPosition == 0)
                {
                    getCurrentFragment().onRelive();
                }
                else
                {
                    rb_index.performClick();
                }
            }
            if (action.equals("action_look_order"))
            {
                // Order action works the same way for the apply tab, which is clickPosition 1.
                if (clickPosition == 1)
                {
                    getCurrentFragment().onRelive();
                }
                else
                {
                    rb_apply.performClick();
                }
            }
        }
    }

}
