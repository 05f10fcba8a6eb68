/*
 * Shows one system message. Its theme, content and publish time are shown at once from the
 * MessageBody passed in the intent, then replaced by a fresh copy fetched by the message's id when
 * the base class calls onHttpRequest.
 */
package com.obvifen.everyone.rent.mine;

import android.view.View;
import android.widget.TextView;

import com.android.annotation.OnClick;
import com.android.annotation.ViewInject;
import com.android.json.JsonParser;
import com.android.net.HttpResponse;
import com.obvifen.everyone.rent.R;
import com.obvifen.everyone.rent.api.Message;
import com.obvifen.everyone.rent.app.BaseAty;
import com.obvifen.everyone.rent.entity.Body;
import com.obvifen.everyone.rent.entity.MessageBody;

public class SystemMessageDetailAty extends BaseAty {

    @ViewInject(R.id.tv_navigation)
    private TextView tv_navigation;
    @ViewInject(R.id.tv_content)
    private TextView tv_content;
    @ViewInject(R.id.tv_time)
    private TextView tv_time;

    private MessageBody messageBody;
    private Message message;

    @Override
    protected void onPrepare() {
        super.onPrepare();
        setStatusBarColor(R.color.color_white);
        message = new Message();
        // Requires the "messageBody" serializable extra, because getTheme is called on it right
        // away.
        messageBody = (MessageBody) getIntent().getSerializableExtra("messageBody");
        tv_navigation.setText(messageBody.getTheme());
        tv_content.setText(messageBody.getContent());
        tv_time.setText(messageBody.getPublishTime());
    }

    @OnClick({R.id.iv_back})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onHttpRequest() {
        super.onHttpRequest();
        // Fetches by the id of the passed-in message, without a loading dialog, so the fields
        // passed in stay visible until the reply arrives.
        message.getMessageById(messageBody.getId(), this);
    }

    @Override
    public void onHttpSucceed(HttpResponse response) {
        super.onHttpSucceed(response);

        Body body = JsonParser.parseJSONObject(Body.class, response.body());
        if (body.getCode().equals("0")) {
            // Overwrites the local copy, so any later request uses the id from this reply.
            messageBody = JsonParser.parseJSONObject(MessageBody.class, body.getItems());
            tv_navigation.setText(messageBody.getTheme());
            tv_content.setText(messageBody.getContent());
            tv_time.setText(messageBody.getPublishTime());
        } else {
            // On an error code the fields passed in stay on screen and only the message is shown.
            showToast(body.getMsg());
        }
    }

    @Override
    protected int setContentLayoutById() {
        return R.layout.aty_system_message_detail;
    }
}
