/*
 * Lists verification items, each with an icon, a name and a state text, separated by dividers.
 * Tapping a row passes it to the item click listener unless the tap is blocked. An item flagged to
 * perform a click fires that same tap as soon as it is bound.
 */
package com.obvifen.everyone.rent.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.annotation.ViewInject;
import com.android.annotation.ViewUtils;
import com.android.app.page.BaseActivity;
import com.android.widget.RecyclerAdapter;
import com.obvifen.everyone.rent.R;
import com.obvifen.everyone.rent.api.Order;
import com.obvifen.everyone.rent.entity.AuthItem;

public class InfoAuthAdapter extends RecyclerAdapter<AuthItem, InfoAuthAdapter.ViewHolder> {

    public class ViewHolder extends RecyclerAdapter.ViewHolder {

        @ViewInject(R.id.cl_item)
        private ConstraintLayout cl_item;
        @ViewInject(R.id.iv_authinfo_icon)
        private ImageView iv_authinfo_icon;
        @ViewInject(R.id.tv_authinfo_describe)
        private TextView tv_authinfo_describe;
        @ViewInject(R.id.tv_authinfo_status)
        private TextView tv_authinfo_status;
        @ViewInject(R.id.view_authinfo_divider)
        private View view_authinfo_divider;

        public ViewHolder(View itemView) {
            super(itemView);
            ViewUtils.inject(this, itemView);
        }
    }

    public InfoAuthAdapter(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void onBindView(ViewHolder holder, final int position) {
        holder.iv_authinfo_icon.setImageResource(getItem(position).getIco());
        holder.tv_authinfo_describe.setText(getItem(position).getName());
        holder.tv_authinfo_status.setText(getItem(position).getState());
        // The divider is hidden only under the last row; with four items, only position 3 hides
        // it.
        holder.view_authinfo_divider.setVisibility(position + 1 == getItemCount() ? View.GONE : View.VISIBLE);
        holder.cl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first row only shows a toast when its state equals the fixed verified text
                // and a fresh Order query returns 0. That query runs again on every such tap.
                if (getItem(position).getState().equals("已认证") && position == 0
                        && new Order().queryByOrderStatus() == 0) {
                    getActivity().showToast("您已认证不需要重新认证");
                    return;
                }
                // Rows with no target class do nothing when tapped.
                if (getItems().get(position).getCls() == null) {
                    return;
                }
                if (getOnItemClickListener() != null) {
                    getOnItemClickListener().onItemClick(holder.itemView, getItems(), position);
                }
            }
        });

        // This must come after setOnClickListener. performClick runs the handler just set,
        // synchronously during binding, so the same blocking rules apply to it.
        if (getItem(position).isPerformClick()) {
            holder.cl_item.performClick();
        }
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        int resId = R.layout.item_info_auth;
        View view = createView(resId, parent);
        return new ViewHolder(view);
    }
}
