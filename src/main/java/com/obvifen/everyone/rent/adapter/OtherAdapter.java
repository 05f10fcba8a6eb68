/*
 * Shows image entries in a recycler list, where an entry with an empty URL stands for a
 * placeholder drawn from a bundled image with its delete icon hidden. Entries that have a URL load
 * that image with rounded corners and show the delete icon. Deleting the last remaining entry
 * swaps it for a new empty-URL entry, so the list keeps one placeholder instead of going empty.
 * Taps on a row go to the registered item click listener together with the full item list.
 */
package com.obvifen.everyone.rent.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.annotation.ViewInject;
import com.android.annotation.ViewUtils;
import com.android.app.page.BaseActivity;
import com.android.widget.RecyclerAdapter;
import com.obvifen.everyone.rent.R;
import com.obvifen.everyone.rent.entity.OtherImageEntity;
import com.obvifen.everyone.rent.utils.ImageLoader;

public class OtherAdapter extends RecyclerAdapter<OtherImageEntity,OtherAdapter.ViewHolder> {
    public OtherAdapter(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void onBindView(ViewHolder holder, int position) {
        // TextUtils.isEmpty treats null and "" alike, so either kind of URL gets the placeholder.
        if(TextUtils.isEmpty(getItem(position).getUrl())){
            ImageLoader.show(R.mipmap.ic_credentials,holder.iv_other);
            holder.iv_other_close.setVisibility(View.GONE);
        }else{
            ImageLoader.showRadius(getItem(position).getUrl(),holder.iv_other,10);
            holder.iv_other_close.setVisibility(View.VISIBLE);
        }
        holder.iv_other_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With one item left, removing it alone would empty the list. Instead the entry is
                // replaced by one whose url is "", and the empty-URL branch above draws it without
                // a close icon.
                if(getItemCount()==1){
                    getItems().remove(position);
                    OtherImageEntity entity = new OtherImageEntity();
                    entity.setUrl("");
                    getItems().add(entity);
                }else{
                    getItems().remove(position);
                }
                // A full refresh rebinds every row, so each listener captures the position its row
                // has after the removal shifted the items.
                notifyDataSetChanged();
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is optional; with none set, row taps do nothing.
                if (getOnItemClickListener() != null) {
                    getOnItemClickListener().onItemClick(view, getItems(), position);
                }
            }
        });
    }


    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = createView(R.layout.item_other, parent);
        return new ViewHolder(view);
    }

    /**
     * Holds the thumbnail and its close icon, both filled by ViewUtils.inject from the ids on
     * their annotations.
     */
    public class ViewHolder extends RecyclerAdapter.ViewHolder {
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
