/*
 * Shows image entries in a list-style adapter where the URL field doubles as a marker. The value
 * "empty" draws a placeholder image and "add" draws an add image, both without a close icon; any
 * other value is loaded as a real image with a close icon. Removing the last entry leaves an "add"
 * marker behind. A single tap is forwarded to the item click listener, while a double tap opens
 * ImageAty with the entry's URL under the key "url".
 */
package com.obvifen.everyone.rent.adapter;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.annotation.ViewInject;
import com.android.annotation.ViewUtils;
import com.android.app.page.BaseActivity;
import com.android.widget.Adapter;
import com.obvifen.everyone.rent.R;
import com.obvifen.everyone.rent.entity.OtherImageEntity;
import com.obvifen.everyone.rent.mine.ImageAty;
import com.obvifen.everyone.rent.utils.DoubleClickHelper;
import com.obvifen.everyone.rent.utils.ImageLoader;

public class OtherImageAdapter extends Adapter<OtherImageEntity,OtherImageAdapter.ViewHolder> {
    public OtherImageAdapter(BaseActivity activity) {
        super(activity);
    }

    @Override
    public ViewHolder onCreateHolder(View convertView, ViewGroup parent, int viewType) {
        convertView = createView(R.layout.item_other, parent);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindView(ViewHolder holder, int position) {
        // equals is called on getUrl() directly, so every entry must carry a non-null URL; markers
        // match by exact string.
        if(getItem(position).getUrl().equals("empty")){
            ImageLoader.show(R.mipmap.ic_credentials,holder.iv_other);
            holder.iv_other_close.setVisibility(View.GONE);
        }else if(getItem(position).getUrl().equals("add")){
            ImageLoader.show(R.mipmap.ic_credentials_add,holder.iv_other);
            holder.iv_other_close.setVisibility(View.GONE);
        }else{
            ImageLoader.show(getItem(position).getUrl(),holder.iv_other);
            holder.iv_other_close.setVisibility(View.VISIBLE);
        }
        holder.iv_other_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The entry is removed first and the count checked after, so going from one entry
                // to zero inserts the "add" marker and a delete here does not leave the list
                // empty.
                getItems().remove(position);
                if(getCount()==0){
                    OtherImageEntity entity = new OtherImageEntity();
                    entity.setUrl("add");
                    getItems().add(entity);
                }
                notifyDataSetChanged();
            }
        });
        // DoubleClickHelper splits taps on the whole row into single and double clicks, so both
        // actions share one view.
        new DoubleClickHelper(holder.itemView).setOnDoubleClickListener(new DoubleClickHelper.OnDoubleClickListener() {
            @Override
            public void onDoubleClick(View view) {
                Bundle bundle = new Bundle();
                // The entry's URL string is passed as it is, whatever its value.
                bundle.putString("url",getItem(position).getUrl());
                getActivity().startActivity(ImageAty.class,bundle);
            }

            @Override
            public void onClick(View view) {
                if (getOnItemClickListener() != null) {
                    getOnItemClickListener().onItemClick(view, getItems(), position);
                }
            }
        });
    }
    public class ViewHolder extends Adapter.ViewHolder {
        @ViewInject(R.id.iv_other)
        private ImageView iv_other;
        @ViewInject(R.id.iv_other_close)
        private ImageView iv_other_close;
        public ViewHolder(View view) {
            super(view);
            ViewUtils.inject(this,view);
        }
    }
}
