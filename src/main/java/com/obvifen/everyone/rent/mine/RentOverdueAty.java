/*
 * Shows the user's overdue records as a paged list with pull-to-refresh and load-more. page and
 * limit are sent as strings on every request. A refresh sets page back to 1 and replaces the list,
 * while a load-more raises page and appends to the list. If a request fails or returns an error
 * code, page is stepped back, so the next load-more asks for the same page again. The empty hint
 * is visible only when the merged list has no items.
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
import com.android.widget.SwipeRequestLayout;
import com.obvifen.everyone.rent.R;
import com.obvifen.everyone.rent.adapter.RentOverdueAdapter;
import com.obvifen.everyone.rent.api.Rent;
import com.obvifen.everyone.rent.app.BaseAty;
import com.obvifen.everyone.rent.entity.Body;
import com.obvifen.everyone.rent.entity.RentOverdue;
import com.obvifen.everyone.rent.utils.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

//逾期状态
public class RentOverdueAty extends BaseAty implements SwipeRequestLayout.OnSwipeRefreshListener, SwipeRequestLayout.OnSwipeLoadListener {

    @ViewInject(R.id.tv_navigation)
    private TextView tv_navigation;
    @ViewInject(R.id.ll_top)
    private LinearLayout ll_top;

    @ViewInject(R.id.srl)
    private SwipeRequestLayout srl;
    @ViewInject(R.id.rv_content)
    private RecyclerView rv_content;

    @ViewInject(R.id.ll_empty)
    private LinearLayout ll_empty;
    @ViewInject(R.id.tv_empty_hint)
    private TextView tv_empty_hint;

    private RentOverdueAdapter adapter;
    private Rent rent;
    /**
     * Pages start at 1, and each request asks for up to limit records.
     */
    private int page = 1;
    private int limit = 70;
    private List<RentOverdue> list;

    @Override
    protected void onPrepare() {
        super.onPrepare();
        tv_navigation.setText("逾期状态");
        tv_empty_hint.setText("无逾期信息");
        setStatusBarColor(R.color.color_white);
        ll_top.setVisibility(View.VISIBLE);

        rent = new Rent();
        list = new ArrayList<>();
        adapter = new RentOverdueAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_content.setLayoutManager(manager);
        rv_content.addItemDecoration(new DividerItemDecoration(DividerItemDecoration.VERTICAL));
        rv_content.setAdapter(adapter);
        // Binds an empty list at once, so the adapter already has items before the first reply
        // arrives.
        adapter.setItems(list);

        srl.setOnSwipeRefreshListener(this);
        srl.setOnSwipeLoadListener(this);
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
        showLoadingDialog(LoadingMode.DIALOG);
        // Only this first load shows the loading dialog; swipe-triggered requests rely on the
        // layout's own indicators.
        rent.overdueByUserId(limit + "", page + "", this);
    }

    @Override
    public void onHttpSucceed(HttpResponse response) {
        super.onHttpSucceed(response);

        Body body = JsonParser.parseJSONObject(Body.class, response.body());
        if (body.getCode().equals("0")) {
            // Page 1 swaps in a freshly parsed list, which drops earlier pages; later pages are
            // appended to that list.
            if (page == 1) {
                list = JsonParser.parseJSONArray(RentOverdue.class, body.getItems());
            } else {
                list.addAll(JsonParser.parseJSONArray(RentOverdue.class, body.getItems()));
            }
            int size = ListUtils.getSize(list);
            adapter.setItems(list);
            // The empty view follows the total count across all loaded pages, not just the latest
            // reply.
            ll_empty.setVisibility(size == 0 ? View.VISIBLE : View.GONE);
        } else {
            showToast(body.getMsg());
            // Rolls the counter back after a failed load-more; for example, a failure on page 3
            // resets it to 2, so the next swipe asks for page 3 again.
            if (page > 1) page--;
        }
        // Both indicators are cleared whichever gesture started the request, since this callback
        // does not know which one it was.
        srl.setRefreshing(false);
        srl.setLoading(false);
    }

    @Override
    public void onHttpFailure(HttpResponse response) {
        super.onHttpFailure(response);
        // Network failures roll the page back in the same way as server error codes.
        if (page > 1) page--;

        srl.setRefreshing(false);
        srl.setLoading(false);
    }

    @Override
    public void onSwipeLoad() {
        // The page is raised before the request is sent and is undone in the error paths if the
        // request fails.
        page++;
        rent.overdueByUserId(limit + "", page + "", this);
    }

    @Override
    public void onSwipeRefresh() {
        // A refresh restarts from page 1, and the success branch then replaces the whole list.
        page = 1;
        rent.overdueByUserId(limit + "", page + "", this);
    }

    @Override
    protected int setContentLayoutById() {
        return R.layout.aty_rent_overdue;
    }
}
