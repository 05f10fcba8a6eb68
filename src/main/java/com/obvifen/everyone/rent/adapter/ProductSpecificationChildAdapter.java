/*
 * Renders the options of one product attribute as buttons and keeps a single selection within that
 * attribute. Each option's selected flag is the string "Y" or "N". A tap sets "Y" on the tapped
 * option and "N" on every other option, redraws the buttons, writes the updated list back into the
 * parent attribute at parentPosition, and then notifies the listener with the parent list and both
 * positions. A tap that comes within 300 ms of the last handled tap is ignored.
 */
package com.obvifen.everyone.rent.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.android.annotation.ViewInject;
import com.android.app.page.BaseActivity;
import com.android.view.ShapeButton;
import com.android.widget.Adapter;
import com.obvifen.everyone.rent.R;
import com.obvifen.everyone.rent.entity.ProductAttribute;
import com.obvifen.everyone.rent.entity.ProductAttributeList;
import com.obvifen.everyone.rent.listener.OnProductParamsSelectListener;

import java.util.List;

public class ProductSpecificationChildAdapter extends Adapter<ProductAttributeList,ProductSpecificationChildAdapter.ViewHolder>{
    private List<ProductAttribute> parentList;
    private int parentPosition;
    private OnProductParamsSelectListener listener;

    /**
     * Time in milliseconds of the last handled tap; the starting value 0 lets the first tap
     * through. All buttons of this adapter share it, so the debounce covers the whole option group
     * and not just one button.
     */
    private long clickTime =0;
    public ProductSpecificationChildAdapter(BaseActivity activity,List<ProductAttribute> parentList,int parentPosition,OnProductParamsSelectListener listener) {
        super(activity);
        this.parentList=parentList;
        this.parentPosition=parentPosition;
        this.listener=listener;
    }

    @Override
    public ViewHolder onCreateHolder(View convertView, ViewGroup parent, int viewType) {
        convertView = createView(R.layout.item_product_specification_child, parent);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindView(ViewHolder holder, int position) {
        holder.btn_name.setText(getItem(position).getSellAttributeOptionValue());
        // equals is called on the flag directly, so the flag must be non-null. "Y" gives #20A5F7,
        // and any other value gives #E6E6E6.
        holder.btn_name.setSolid(Color.parseColor(getItem(position).getSellAttributeOptionValueSelected().equals("Y")?"#20A5F7":"#E6E6E6"));
        holder.btn_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long nowTime = System.currentTimeMillis();
                // For example, with clickTime at 1000 a tap at 1250 is dropped, while a tap at
                // 1300 is handled.
                if (nowTime - clickTime < 300)
                    return;
                for (int i = 0; i < getCount(); i++) {
                    // Only the tapped index ends up as "Y", so choosing a new option clears the
                    // previous choice.
                    getItems().get(i).setSellAttributeOptionValueSelected(position == i ? "Y" : "N");
                }
                notifyDataSetChanged();
                // The parent attribute gets the updated option list before the listener receives
                // parentList.
                parentList.get(parentPosition).setSellAttributeOptionList(getItems());
                if(listener!=null){
                    listener.onProductParamsSelect(parentList,parentPosition,position);
                }
                // The time is stamped after the work is done, so the 300 ms window starts when
                // handling finishes.
                clickTime = System.currentTimeMillis();
            }
        });
    }

    public class ViewHolder extends Adapter.ViewHolder {
        @ViewInject(R.id.btn_name)
        private ShapeButton btn_name;

        public ViewHolder(View view) {
            super(view);
        }
    }

}
