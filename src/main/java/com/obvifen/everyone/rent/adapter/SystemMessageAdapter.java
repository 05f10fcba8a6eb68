package com.obvifen.everyone.rent.adapter;

import android.os.Bundle;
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
import com.obvifen.everyone.rent.entity.MessageBody;
import com.obvifen.everyone.rent.mine.SystemMessageDetailAty;
import com.obvifen.everyone.rent.utils.ImageLoader;

/**
 * Lists system messages with icon, unread dot, theme, publish time and content. Tapping a row
 * opens SystemMessageDetailAty.
 */
public class SystemMessageAdapter extends RecyclerAdapter<MessageBody, SystemMessageAdapter.ViewHolder>
{
    public SystemMessageAdapter(BaseActivity activity)
    {
        super(activity);
    }

    @Override
    public SystemMessageAdapter.ViewHolder onCreateHolder(ViewGroup viewGroup, int viewType)
    {
        View view = createView(R.layout.item_system_message, viewGroup);
        return new SystemMessageAdapter.ViewHolder(view);
    }

    @Override
    public void onBindView(SystemMessageAdapter.ViewHolder viewHolder, final int position)
    {
        ImageLoader.show(getItem(position).getIco(), viewHolder.iv_ico);
        // The unread dot shows only when isRead is exactly "N". Any other value hides it.
        viewHolder.tv_dot.setVisibility(getItem(position).getIsRead().equals("N") ? View.VISIBLE : View.GONE);
        viewHolder.tv_des.setText(getItem(position).getTheme());
        viewHolder.tv_date.setText(getItem(position).getPublishTime());
        viewHolder.tv_content.setText(getItem(position).getContent());

        // The click is set on the whole row layout, not a single text view.
        viewHolder.cl_item.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Bundle bundle = new Bundle();
                // Passes the whole MessageBody under the key "messageBody". putSerializable needs
                // MessageBody to stay Serializable.
                bundle.putSerializable("messageBody", getItem(position));
                getActivity().startActivity(SystemMessageDetailAty.class, bundle);
            }
        });
    }

    /**
     * Holds the row layout, icon and text views from item_system_message, filled by inject in the
     * constructor.
     */
    public class ViewHolder extends RecyclerAdapter.ViewHolder
    {
        @ViewInject(R.id.cl_item)
        private ConstraintLayout cl_item;

        @ViewInject(R.id.iv_ico)
        private ImageView iv_ico;

        @ViewInject(R.id.tv_des)
        private TextView tv_des;

        @ViewInject(R.id.tv_content)
        private TextView tv_content;

        @ViewInject(R.id.tv_date)
        private TextView tv_date;

        @ViewInject(R.id.tv_dot)
        private TextView tv_dot;

        public ViewHolder(View itemView)
        {
            super(itemView);
            ViewUtils.inject(this, itemView);
        }
    }
}
