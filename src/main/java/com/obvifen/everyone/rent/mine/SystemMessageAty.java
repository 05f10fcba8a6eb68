/*
 * Lists the user's system messages, fetching page 1 with a limit of 10. The first fetch comes from
 * onHttpRequest with a loading dialog, and onRelive fetches the same page again without one. Each
 * successful reply replaces the adapter's items completely. Nothing in this class changes page, so
 * only the first batch is ever requested.
 */
package com.obvifen.everyone.rent.mine;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.annotation.OnClick;
import com.android.annotation.ViewInject;
import com.android.app.mode.LoadingMode;
import com.android.json.JsonParser;
import com.android.net.HttpResponse;
import com.android.utils.ListUtils;
import com.obvifen.everyone.rent.R;
import com.obvifen.everyone.rent.adapter.SystemMessageAdapter;
import com.obvifen.everyone.rent.api.Message;
import com.obvifen.everyone.rent.app.BaseAty;
import com.obvifen.everyone.rent.entity.Body;
import com.obvifen.everyone.rent.entity.MessageBody;

import java.util.ArrayList;
import java.util.List;

public class SystemMessageAty extends BaseAty {

    @ViewInject(R.id.tv_navigation)
    private TextView tv_navigation;
    @ViewInject(R.id.rv_content)
    private RecyclerView rv_content;
    @ViewInject(R.id.ll_empty)
    private LinearLayout ll_empty;

    private SystemMessageAdapter adapter;
    private Message message;
    /**
     * Replaced as a whole by each successful reply rather than added to.
     */
    private List<MessageBody> messageList;

    private int limit = 10;
    private int page = 1;

    private int[] icos = new int[]{
            R.mipmap.ic_salemessage,
            R.mipmap.ic_trademessage,
            R.mipmap.ic_overtimemessage,
    };

    @Override
    protected void onPrepare() {
        super.onPrepare();
        setStatusBarColor(R.color.color_white);
        tv_navigation.setText("系统消息");
        message = new Message();
        messageList = new ArrayList<>();

        adapter = new SystemMessageAdapter(this);
        // The empty view is handed to the adapter here, rather than shown or hidden by this
        // activity.
        adapter.setEmptyView(ll_empty);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_content.setLayoutManager(manager);
        rv_content.setAdapter(adapter);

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
    protected void onRelive() {
        super.onRelive();
        // Fetches the same page again without a loading dialog, which refreshes the list when the
        // screen comes back.
        message.listMessageByUserId(limit + "", page + "", this);
    }

    @Override
    public void onHttpRequest() {
        super.onHttpRequest();
        showLoadingDialog(LoadingMode.DIALOG);
        message.listMessageByUserId(limit + "", page + "", this);
    }

    @Override
    public void onHttpSucceed(HttpResponse response) {
        super.onHttpSucceed(response);

        Body body = JsonParser.parseJSONObject(Body.class, response.body());
        if (body.getCode().equals("0")) {
            // Replies are checked by URL, and only listMessageByUserId updates the list.
            if (response.url().contains("listMessageByUserId")) {
                messageList = JsonParser.parseJSONArray(MessageBody.class, body.getItems());
                // Gives every message the same ic_salemessage icon, whatever kind of message it
                // is.
                for (int i = 0; i < ListUtils.getSize(messageList); i++) {
                    messageList.get(i).setIco(R.mipmap.ic_salemessage);
                }
                adapter.setItems(messageList);
            }
        } else {
            // Error codes only show the server's message; the list keeps its earlier contents.
            showToast(body.getMsg());
        }
    }

    @Override
    protected int setContentLayoutById() {
        return R.layout.aty_system_message;
    }
}
