/*
 * Lists StoreBody entries by name and turns a tap on a name into a store choice. The click first
 * dismisses the supplied popup window, then reports the tapped entry to the OnStoreCheckListener.
 * Both collaborators come in through the constructor, and each may be null.
 */
package com.obvifen.everyone.rent.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.annotation.ViewInject;
import com.android.app.page.BaseActivity;
import com.android.widget.Adapter;
import com.obvifen.everyone.rent.R;
import com.obvifen.everyone.rent.entity.StoreBody;
import com.obvifen.everyone.rent.listener.OnStoreCheckListener;

public class StoreAdapter extends Adapter<StoreBody, StoreAdapter.ViewHolder>
{
    private OnStoreCheckListener listener;
    private PopupWindow popupWindow;

    public StoreAdapter(BaseActivity activity, OnStoreCheckListener listener, PopupWindow popupWindow)
    {
        super(activity);
        this.popupWindow = popupWindow;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateHolder(View itemView, ViewGroup parent, int viewType)
    {
        // The itemView argument is not used; the row view is created from item_store under parent.
        return new ViewHolder(createView(R.layout.item_store, parent));
    }

    @Override
    public void onBindView(ViewHolder holder, final int position)
    {
        holder.tv_name.setText(getItem(position).getStoreName());
        // position is captured when the row is bound, and getItem(position) is evaluated only when
        // the click happens.
        holder.tv_name.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (popupWindow != null)
                {
                    // The popup closes before the listener runs, so the listener's work starts
                    // after the dismissal.
                    popupWindow.dismiss();
                }
                if (listener != null)
                {
                    listener.onStoreChecked(getItem(position));
                }
            }
        });
    }

    public class ViewHolder extends Adapter.ViewHolder
    {
        @ViewInject(R.id.tv_name)
        private TextView tv_name;

        public ViewHolder(View itemView)
        {
            super(itemView);
        }
    }
}
