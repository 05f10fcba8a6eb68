/*
 * Fills the home category menu from ProductsClassify items, each cell an icon and a name, and
 * opens ClassifyAty on tap with an int "position" extra. One entry, matched by the fixed name
 * tested below, is handled specially both when shown and when tapped.
 */
package com.obvifen.everyone.rent.adapter;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.annotation.ViewInject;
import com.android.annotation.ViewUtils;
import com.android.app.page.BaseFragment;
import com.android.widget.RecyclerAdapter;
import com.obvifen.everyone.rent.R;
import com.obvifen.everyone.rent.entity.ProductsClassify;
import com.obvifen.everyone.rent.index.ClassifyAty;
import com.obvifen.everyone.rent.utils.ImageLoader;

public class IndexMenuAdapter extends RecyclerAdapter<ProductsClassify, IndexMenuAdapter.ViewHolder> {

    public class ViewHolder extends RecyclerAdapter.ViewHolder {

        @ViewInject(R.id.iv_ico)
        private ImageView iv_ico;
        @ViewInject(R.id.tv_name)
        private TextView tv_name;

        public ViewHolder(View itemView) {
            super(itemView);
            ViewUtils.inject(this, itemView);
        }
    }

    public IndexMenuAdapter(BaseFragment fragment) {
        super(fragment);
    }

    @Override
    public void onBindView(ViewHolder holder, int position) {
        // That special entry uses the bundled more icon instead of a remote image. Other entries
        // load their image URL and pass the same more icon resource to the loader as an extra
        // argument.
        if (getItem(position).getGoodsClassifyName().equals("更多")) {
            holder.iv_ico.setImageResource(R.mipmap.ic_index_more);
        }else {
            ImageLoader.show(getItem(position).getGoodsClassifyImgUrl(),holder.iv_ico,R.mipmap.ic_index_more);
        }
        holder.tv_name.setText(getItem(position).getGoodsClassifyName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The special entry opens the category page at index 0 and the others at their own
                // adapter position. With the special entry at position 7, tapping it passes 0,
                // while tapping position 3 passes 3.
                if (getItem(position).getGoodsClassifyName().equals("更多")) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("position",0);
                    getFragment().startActivity(ClassifyAty.class,bundle);
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("position",position);
                    getFragment().startActivity(ClassifyAty.class,bundle);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        int resId = R.layout.item_index_menu;
        View view = createView(resId, parent);
        return new ViewHolder(view);
    }
}
