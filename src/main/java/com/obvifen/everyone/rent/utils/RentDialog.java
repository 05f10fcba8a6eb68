/*
 * Builds and shows the app's pop-ups from static methods. Most of them follow one sequence:
 * configure a Dialog.Builder (position, size, theme, layout, cancel rules, animation), build it,
 * let ViewUtils.inject fill a small holder class from the dialog's content view, fill and wire the
 * views, and call show last. Button handlers close the dialog first. They then pass the chosen
 * value on only when the caller's listener is not null, so a null listener makes a dialog
 * display-only. The specification dialog is the only one with shared state: the static
 * productAttrResult is written when it opens and on each change the detail activity reports, and
 * it is read when the user applies. The other dialogs keep their state in local variables captured
 * by their click handlers, and every method touches views, so each must run on the main thread.
 */
package com.obvifen.everyone.rent.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CalendarView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.annotation.ViewInject;
import com.android.annotation.ViewUtils;
import com.android.app.dialog.AlertDialog;
import com.android.app.dialog.Dialog;
import com.android.utils.DataStorage;
import com.android.utils.Price;
import com.android.utils.Screen;
import com.android.utils.WebLoader;
import com.android.view.LoopView;
import com.android.view.ShapeButton;
import com.obvifen.everyone.rent.R;
import com.obvifen.everyone.rent.adapter.DialogProductParamsAdapter;
import com.obvifen.everyone.rent.adapter.ProductSpecificationAdapter;
import com.obvifen.everyone.rent.app.BaseAty;
import com.obvifen.everyone.rent.app.BaseFgt;
import com.obvifen.everyone.rent.app.RentApplication;
import com.obvifen.everyone.rent.entity.ProductAttrResult;
import com.obvifen.everyone.rent.entity.ProductAttribute;
import com.obvifen.everyone.rent.entity.ProductOptions;
import com.obvifen.everyone.rent.index.ProductDetailAty;
import com.obvifen.everyone.rent.index.ProductRentAty;
import com.obvifen.everyone.rent.listener.OnBottomMenuSelectedListener;
import com.obvifen.everyone.rent.listener.OnContractListener;
import com.obvifen.everyone.rent.listener.OnDepositPayListener;
import com.obvifen.everyone.rent.listener.OnProductParamsChangeListener;
import com.obvifen.everyone.rent.listener.OnProductParamsSelectApplyListener;
import com.obvifen.everyone.rent.listener.OnProductParamsSelectListener;
import com.obvifen.everyone.rent.listener.OnRegisterProtocolReadListener;
import com.obvifen.everyone.rent.listener.OnRentPeriodsSelectedListener;
import com.obvifen.everyone.rent.listener.OnSexCheckListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹框工具
 */
public class RentDialog {

    // 当前选中的商品规格结果
    private static ProductAttrResult productAttrResult;

    /** 选择规格弹框 **/
    public static void showSelectProductSpecification(final ProductDetailAty aty,
                                                      final List<ProductAttribute> params,
                                                      ProductAttrResult result,
                                                      final OnProductParamsSelectListener listener,
                                                      final OnProductParamsSelectApplyListener applyListener) {
        // Opens the bottom sheet where the user picks a product's specification and quantity.
        // params fills the option list, result fills the header, listener is handed to the list
        // adapter, and applyListener receives the final choice. aty must be the ProductDetailAty
        // because the dialog registers a parameter-change listener on it and asks it for the
        // selected option names.
        Dialog.Builder builder = new Dialog.Builder(aty);
        builder.gravity(Gravity.BOTTOM);                                                                                            // 指定dialog弹出的位置
        builder.width(ViewGroup.LayoutParams.MATCH_PARENT);                                                                         // 指定Dialog宽度
        builder.height(ViewGroup.LayoutParams.WRAP_CONTENT);                                                                        // 指定Dialog高度
        builder.themeResId(Dialog.THEME_TRANSLUCENT);                                                                               // 指定dialog的背景主题
        builder.layoutResId(R.layout.dialog_product_specification);                                                                 // 指定dialog的布局文件
        builder.canceledOnTouchOutside(true);                                                                                       // 指定点击Dialog外部，该Dialog是否消失
        builder.cancelable(true);                                                                                                   // 指定点击back键时，该Dialog是否消失
        builder.animResId(Dialog.ANIM_BOTTOM);                                                                                      // 指定Dialog显示和隐藏的动画
        final Dialog dialog = builder.build();                                                                                      // 构建Dialog

        final ProductSpecificationViewHolder holder = new ProductSpecificationViewHolder();                                         // 构建Dialog的view注解对象
        // Holder fields are only usable after this call, so every later holder access depends on
        // injecting first.
        ViewUtils.inject(holder, dialog.contentView);                                                                               // 注解Dialog的view，可以直接使用holder对象直接获取到Dialog布局中的控件

        // 商品头像
        ImageLoader.show("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1564642860649&di=8088dac81752dbd89ef8501b00aca26b&imgtype=0&src=http%3A%2F%2Fimg2.zol.com.cn%2Fproduct%2F196%2F53%2FceQ1jgZ7vlT8.jpg", holder.iv_product);

        // 申请
        holder.btn_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aty.startActivity(ProductRentAty.class, null);
            }
        });

        // Seeds the shared field so that applying without touching any option still sends the
        // starting specification. A null result is stored as null and would reach applyListener as
        // null.
        productAttrResult = result;

        // 更新商品信息
        showProductInfo(aty, holder, result);

        // 隐藏加载提示
        holder.fl_loading.setVisibility(View.GONE);

        // 商品参数变化监听
        aty.setOnProductParamsChangeListener(new OnProductParamsChangeListener() {
            // Registered on the activity so that parameter changes and loading states reported
            // while the dialog is open update its header and overlay.
            @Override
            public void onProductParamsChange(ProductAttrResult result) {
                // Overwrites the shared choice on every change, so apply sends the most recently
                // reported result rather than the one the dialog opened with.
                productAttrResult = result;
                // A null result is still stored above, while showProductInfo returns early for it
                // and leaves the header as it was.
                showProductInfo(aty, holder, result);
            }

            @Override
            public void onProductParamsLoading(boolean isShow) {
                Log.i("RRL", "-[onProductParamsLoading]->isShow:" + isShow);
                // True shows the loading overlay at once; false hides it only after a delay.
                if (isShow) {
                    holder.fl_loading.setVisibility(View.VISIBLE);
                    // Giving the overlay a click listener, even an empty one, makes it clickable.
                    // Taps while loading are then consumed by it instead of reaching the option
                    // list and buttons underneath.
                    holder.fl_loading.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    // 开始动画
                    AnimationDrawable drawable = (AnimationDrawable) holder.iv_loading.getBackground();
                    // The cast above requires iv_loading's background to be an AnimationDrawable,
                    // or it throws ClassCastException; this check covers only a view with no
                    // background at all.
                    if (drawable != null) {
                        drawable.start();
                    }
                } else {
                    // The blocking listener is dropped before the overlay is scheduled to
                    // disappear.
                    holder.fl_loading.setOnClickListener(null);
                    // Hides the overlay 500 ms later instead of immediately. A show immediately
                    // followed by a hide therefore still leaves the animation visible for half a
                    // second.
                    new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            holder.fl_loading.setVisibility(View.GONE);
                        }
                    }.sendEmptyMessageDelayed(0, 500);
                }
            }

            // An empty parameter result gets no reaction here, so the overlay and header stay in
            // whatever state they were in.
            @Override
            public void onProductParamsEmpty() {
            }
        });

        // A one-element array lets the anonymous click handlers change the count, because captured
        // locals must be effectively final. The count starts at 0 whatever tv_number shows from
        // the layout.
        final int[] number = {0};

        holder.tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap adds one, with no upper bound checked here.
                number[0]++;
                holder.tv_number.setText(number[0] + "");
            }
        });

        holder.tv_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                number[0]--;
                // Clamps at zero. From 0 a tap gives -1, which is reset to 0; from 3 it gives 2,
                // which is kept. The count therefore never goes below 0.
                number[0] = number[0]<1? 0 : number[0];
                holder.tv_number.setText(number[0] + "");
            }
        });

        // Closes first, then hands over the latest stored specification and the current count. The
        // count is 0 if add was never pressed.
        holder.btn_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (applyListener != null) {
                    applyListener.onProductParamsSelectApply(productAttrResult, number[0]);
                }
            }
        });

        // 初始化列表
        final LinearLayoutManager manager = new LinearLayoutManager(aty);
        // LinearLayoutManager built from a context alone lays the option rows out vertically.
        holder.rv_params.setLayoutManager(manager);

        // The adapter is given the per-option listener, and its rows come from params.
        final ProductSpecificationAdapter adapter = new ProductSpecificationAdapter(aty, listener);
        adapter.setItems(params);
        holder.rv_params.setAdapter(adapter);
        // Draws a divider in #F8F8F8 between rows, using the vertical orientation to match the
        // layout manager above.
        holder.rv_params.addItemDecoration(new DividerItemDecoration(DividerItemDecoration.VERTICAL, Color.parseColor("#F8F8F8")));

        // 显示弹框
        dialog.show();
    }

    /**
     * Refreshes the header from one specification result: cover image, price range, and the
     * selected option names as formatted by the activity. A null result changes nothing, so on
     * first open with null the header keeps the layout defaults and the image loaded earlier.
     */
    private static void showProductInfo(ProductDetailAty aty, ProductSpecificationViewHolder holder, ProductAttrResult result) {
        if (result == null)
            return;

        ImageLoader.show(result.getGoodsCoverUrl(), holder.iv_product);
        // Joins the lowest and highest reference prices, each run through Price.format, as
        // "¥low~¥high". Both ends are shown even when they are equal.
        holder.tv_rent_price.setText("¥" + Price.format(result.getSkuReferenceLowestPrice()) + "~¥" + Price.format(result.getSkuReferenceHighestPrice()));
        // The selected names are whatever aty.getSelectParamsName returns for this result,
        // prefixed with "已选：".
        holder.tv_select_name.setText("已选：" + aty.getSelectParamsName(result));
    }

    /**
     * Field holder for dialog_product_specification, filled by ViewUtils.inject through the ids in
     * the annotations. Each id must match a view in that layout.
     */
    public static class ProductSpecificationViewHolder {
        @ViewInject(R.id.fl_loading) private FrameLayout fl_loading;
        @ViewInject(R.id.iv_loading) private ImageView iv_loading;

        @ViewInject(R.id.iv_product) private ImageView iv_product;
        @ViewInject(R.id.rv_params) private RecyclerView rv_params;
        @ViewInject(R.id.btn_apply) private ShapeButton btn_apply;
        @ViewInject(R.id.tv_rent_price) private TextView tv_rent_price;
        @ViewInject(R.id.tv_select_name) private TextView tv_select_name;

        @ViewInject(R.id.tv_reduce) private TextView tv_reduce;
        @ViewInject(R.id.tv_add) private TextView tv_add;
        @ViewInject(R.id.tv_number) private TextView tv_number;
    }

    /** 租赁期数选择弹框 **/
    public static void showRentPeriods(BaseAty aty, final OnRentPeriodsSelectedListener listener) {
        // Bottom wheel picker for the number of rental periods. OK reports the picked label;
        // cancel reports nothing.
        Dialog.Builder builder = new Dialog.Builder(aty);
        builder.gravity(Gravity.BOTTOM);                                                                                            // 指定dialog弹出的位置
        builder.width(ViewGroup.LayoutParams.MATCH_PARENT);                                                                         // 指定Dialog宽度
        // The cast truncates, for example 1920 * 0.3 = 576 pixels on a 1920-pixel-tall screen.
        builder.height((int) (Screen.height()*0.3));                                                                                // 指定Dialog高度
        builder.themeResId(Dialog.THEME_TRANSLUCENT);                                                                               // 指定dialog的背景主题
        builder.layoutResId(R.layout.dialog_rent_periods);                                                                          // 指定dialog的布局文件
        builder.canceledOnTouchOutside(true);                                                                                       // 指定点击Dialog外部，该Dialog是否消失
        builder.cancelable(true);                                                                                                   // 指定点击back键时，该Dialog是否消失
        builder.animResId(Dialog.ANIM_BOTTOM);                                                                                      // 指定Dialog显示和隐藏的动画
        final Dialog dialog = builder.build();                                                                                      // 构建Dialog

        final RentPeriodsViewHolder holder = new RentPeriodsViewHolder();                                                           // 构建Dialog的view注解对象
        ViewUtils.inject(holder, dialog.contentView);                                                                               // 注解Dialog的view，可以直接使用holder对象直接获取到Dialog布局中的控件

        final List<String> items = new ArrayList<>();
        // Starts at 6 and steps by 3 while below 13, giving exactly three labels: "6期", "9期" and
        // "12期".
        for (int i=6;i<13;i+=3) {
            items.add(i + "期");
        }
        holder.loopView.setItems(items);
        // Index 2 is the last of the three items, so the wheel opens on "12期". If the loop bounds
        // change, this index must stay below items.size().
        holder.loopView.setInitPosition(2);

        holder.tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        holder.tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    // The wheel's selected index points into the same list it was given, so the
                    // listener receives the full label, for example "9期", not a bare number.
                    String number = items.get(holder.loopView.getSelectedItem());
                    listener.onRentPeriodsSelected(number);
                }
            }
        });

        // 显示弹框
        dialog.show();
    }

    /**
     * Field holder for dialog_rent_periods, filled by id through ViewUtils.inject.
     */
    public static class RentPeriodsViewHolder {
        @ViewInject(R.id.loopView)  private LoopView loopView;
        @ViewInject(R.id.tv_cancel) private TextView tv_cancel;
        @ViewInject(R.id.tv_ok)     private TextView tv_ok;
    }

    /** 底部菜单弹框 **/
    public static void showBottomMenu(Context context, String[] params, String current, final OnBottomMenuSelectedListener listener) {
        // Generic bottom wheel picker over params, opened on the entry equal to current. The
        // listener receives the chosen text and its 1-based position as a string.
        Dialog.Builder builder = new Dialog.Builder(context);
        builder.gravity(Gravity.BOTTOM);                                                                                            // 指定dialog弹出的位置
        builder.width(ViewGroup.LayoutParams.MATCH_PARENT);                                                                         // 指定Dialog宽度
        builder.height((int) (Screen.height()*0.3));                                                                                // 指定Dialog高度
        builder.themeResId(Dialog.THEME_TRANSLUCENT);                                                                               // 指定dialog的背景主题
        builder.layoutResId(R.layout.dialog_bottom_menu);                                                                           // 指定dialog的布局文件
        builder.canceledOnTouchOutside(true);                                                                                       // 指定点击Dialog外部，该Dialog是否消失
        builder.cancelable(true);                                                                                                   // 指定点击back键时，该Dialog是否消失
        builder.animResId(Dialog.ANIM_BOTTOM);                                                                                      // 指定Dialog显示和隐藏的动画
        final Dialog dialog = builder.build();                                                                                      // 构建Dialog

        final BottomMenuViewHolder holder = new BottomMenuViewHolder();                                                             // 构建Dialog的view注解对象
        ViewUtils.inject(holder, dialog.contentView);                                                                               // 注解Dialog的view，可以直接使用holder对象直接获取到Dialog布局中的控件

        final List<String> items = new ArrayList<>();
        // Stays 0 when current matches no entry or is null, so the wheel then opens on the first
        // item.
        int currentPosition = 0;
        for (int i=0;i<params.length;i++) {
            items.add(params[i]);
            // There is no break, so with duplicates the last match wins: for params {"A","B","B"}
            // and current "B", currentPosition ends at 2. Every params entry must be non-null, or
            // equals throws NullPointerException.
            if (params[i].equals(current))
                currentPosition = i;
        }
        holder.loopView.setItems(items);
        // The start position is computed from current, not fixed, so reopening with the previous
        // answer shows it selected.
        holder.loopView.setInitPosition(currentPosition);

        holder.tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        holder.tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    int position = holder.loopView.getSelectedItem();
                    // The position is made 1-based. Picking the first item of {"A","B","C"} sends
                    // ("A","1"), and the third sends ("C","3").
                    listener.onBottomMenuSelected(items.get(position), (position+1) + "");
                }
            }
        });

        // 显示弹框
        dialog.show();
    }
    /**
     * Field holder for dialog_bottom_menu. It uses the same ids as RentPeriodsViewHolder but is
     * injected from a different layout.
     */
    public static class BottomMenuViewHolder {
        @ViewInject(R.id.loopView)  private LoopView loopView;
        @ViewInject(R.id.tv_cancel) private TextView tv_cancel;
        @ViewInject(R.id.tv_ok)     private TextView tv_ok;
    }

    /** 注册协议弹框 **/
    public static void showRegisterProtocol(BaseAty aty, boolean show, String content, boolean agree, final OnRegisterProtocolReadListener listener) {
        // Full-screen, centred protocol dialog that shows content in a WebView. Back and outside
        // taps are disabled, so only the agree and disagree buttons close it. Each button reports
        // the choice to the listener as a boolean.
        Dialog.Builder builder = new Dialog.Builder(aty);
        builder.gravity(Gravity.CENTER);                                                                                            // 指定dialog弹出的位置
        builder.width(Screen.width());                                                                                              // 指定Dialog宽度
        builder.height(Screen.height());                                                                                            // 指定Dialog高度
        builder.themeResId(Dialog.THEME_TRANSPARENT);                                                                               // 指定dialog的背景主题
        builder.layoutResId(R.layout.dialog_regauth);                                                                               // 指定dialog的布局文件
        builder.canceledOnTouchOutside(false);                                                                                      // 指定点击Dialog外部，该Dialog是否消失
        builder.cancelable(false);                                                                                                  // 指定点击back键时，该Dialog是否消失
        builder.animResId(Dialog.ANIM_ZOOM);                                                                                        // 指定Dialog显示和隐藏的动画
        final Dialog dialog = builder.build();                                                                                      // 构建Dialog

        RegisterProtocolViewHolder holder = new RegisterProtocolViewHolder();                                                       // 构建Dialog的view注解对象
        ViewUtils.inject(holder, dialog.contentView);                                                                               // 注解Dialog的view，可以直接使用holder对象直接获取到Dialog布局中的控件

        // The title view is hidden every time this dialog is shown.
        holder.dialog_auth_title.setVisibility(View.GONE);

        // 加载内容
        WebLoader.Builder builder1 = new WebLoader.Builder(holder.wb_content);
        // content is passed as data to load into the WebView, not as an address to fetch.
        builder1.data(content);
        builder1.build();

        // 避免误触
        if (agree) {
            // When the user has already agreed, the button gets its final label right away and no
            // countdown is started.
            holder.bt_dialogauth_agree.setText("同意");
        } else {
            if (show) {
                // Not yet agreed and show true: a ProtocolCountTimer is started on the agree
                // button with 10 000 ms in total and a 1000 ms interval. With show false the
                // button keeps its layout text and no timer runs.
                new ProtocolCountTimer(holder.bt_dialogauth_agree, 10 * 1000, 1000).start();
            }
        }

        // 点击了同意
        holder.bt_dialogauth_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes before reporting true; the disagree handler below does the same with
                // false.
                dialog.dismiss();
                if (listener != null) {
                    listener.onRegisterProtocolRead(true);
                }
            }
        });

        // 点击了不同意
        holder.bt_dialogauth_disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onRegisterProtocolRead(false);
                }
            }
        });

        // 显示弹框
        dialog.show();
    }
    /**
     * Field holder for dialog_regauth, filled by id through ViewUtils.inject.
     */
    public static class RegisterProtocolViewHolder {
        @ViewInject(R.id.dialog_auth_title)         private TextView dialog_auth_title;
        @ViewInject(R.id.wb_content)                private WebView wb_content;
        @ViewInject(R.id.bt_dialogauth_disagree)    private ShapeButton bt_dialogauth_disagree;
        @ViewInject(R.id.bt_dialogauth_agree)       private ShapeButton bt_dialogauth_agree;
    }

    /** 押金支付确认弹框 **/
    public static void showDeposit(BaseAty aty, final String price, final OnDepositPayListener listener) {
        // Centred payment confirmation at 75% of screen width, for example 810 pixels on a
        // 1080-pixel-wide screen. Back and outside taps are disabled, so it closes only through
        // the close icon or the pay button.
        Dialog.Builder builder = new Dialog.Builder(aty);
        builder.gravity(Gravity.CENTER);                                                                                            // 指定dialog弹出的位置
        builder.width((int) (Screen.width()*0.75f));                                                                                // 指定Dialog宽度
        builder.height(ViewGroup.LayoutParams.WRAP_CONTENT);                                                                        // 指定Dialog高度
        builder.themeResId(Dialog.THEME_TRANSLUCENT);                                                                               // 指定dialog的背景主题
        builder.layoutResId(R.layout.dialog_confirmpay);                                                                            // 指定dialog的布局文件
        builder.canceledOnTouchOutside(false);                                                                                      // 指定点击Dialog外部，该Dialog是否消失
        builder.cancelable(false);                                                                                                  // 指定点击back键时，该Dialog是否消失
        builder.animResId(Dialog.ANIM_ZOOM);                                                                                        // 指定Dialog显示和隐藏的动画
        final Dialog dialog = builder.build();                                                                                      // 构建Dialog

        DepositViewHolder holder = new DepositViewHolder();                                                                         // 构建Dialog的view注解对象
        ViewUtils.inject(holder, dialog.contentView);                                                                               // 注解Dialog的view，可以直接使用holder对象直接获取到Dialog布局中的控件

        // price is shown exactly as passed, with no formatting, and the same string is later
        // handed to onDepositPay.
        holder.tv_price.setText(price);
        holder.iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing through the icon does not call the listener, so the caller gets no
                // cancel event.
                dialog.dismiss();
            }
        });

        holder.btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onDepositPay(price);
                }
            }
        });

        // 显示弹框
        dialog.show();
    }
    /**
     * Field holder for dialog_confirmpay, filled by id through ViewUtils.inject.
     */
    public static class DepositViewHolder {
        @ViewInject(R.id.iv_close)  private ImageView iv_close;
        @ViewInject(R.id.tv_price)  private TextView tv_price;
        @ViewInject(R.id.btn_pay)   private ShapeButton btn_pay;
    }

    /** 性别选择弹框 **/
    public static void showSex(BaseAty aty, final String sex, final OnSexCheckListener listener) {
        // Centred sex picker at 80% of screen width. Sex is coded as "1" for man and "2" for
        // woman, both on input and in the reported value.
        Dialog.Builder builder = new Dialog.Builder(aty);
        builder.gravity(Gravity.CENTER);                                                                                            // 指定dialog弹出的位置
        builder.width((int) (Screen.width()*0.8f));                                                                                 // 指定Dialog宽度
        builder.height(ViewGroup.LayoutParams.WRAP_CONTENT);                                                                        // 指定Dialog高度
        builder.themeResId(Dialog.THEME_TRANSLUCENT);                                                                               // 指定dialog的背景主题
        builder.layoutResId(R.layout.dialog_sex);                                                                                   // 指定dialog的布局文件
        builder.canceledOnTouchOutside(false);                                                                                      // 指定点击Dialog外部，该Dialog是否消失
        builder.cancelable(false);                                                                                                  // 指定点击back键时，该Dialog是否消失
        builder.animResId(Dialog.ANIM_ZOOM);                                                                                        // 指定Dialog显示和隐藏的动画
        final Dialog dialog = builder.build();                                                                                      // 构建Dialog

        final SexViewHolder holder = new SexViewHolder();                                                                           // 构建Dialog的view注解对象
        ViewUtils.inject(holder, dialog.contentView);                                                                               // 注解Dialog的view，可以直接使用holder对象直接获取到Dialog布局中的控件

        // Any value other than "1", such as "2", preselects the woman button. sex must not be
        // null, because equals is called on it.
        holder.rg.check(sex.equals("1")? R.id.rb_man : R.id.rb_women);

        holder.tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes without calling the listener.
                dialog.dismiss();
            }
        });

        holder.tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    // Reads the man button at submit time: "1" if it is checked, otherwise "2".
                    listener.onSexChecked(holder.rb_man.isChecked()? "1" : "2");
                }
            }
        });

        // 显示弹框
        dialog.show();
    }
    /**
     * Field holder for dialog_sex, filled by id through ViewUtils.inject.
     */
    public static class SexViewHolder {
        @ViewInject(R.id.tv_cancel) private TextView tv_cancel;
        @ViewInject(R.id.tv_submit) private TextView tv_submit;
        @ViewInject(R.id.rg)        private RadioGroup rg;
        @ViewInject(R.id.rb_man)    private RadioButton rb_man;
        @ViewInject(R.id.rb_women)  private RadioButton rb_women;
    }

    /** 电话弹框 **/
    public static void showCallUp(final Context context, final String tel) {
        // Asks for confirmation before calling tel. Confirming starts ACTION_CALL, which dials
        // directly and needs the CALL_PHONE permission granted, or startActivity throws
        // SecurityException.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.translucent(true);                                          // 是否半透明
        builder.msg("是否拨打客服电话?");                                      // 提示内容
        builder.confirm("拨打");                                             // 确定按钮名称
        builder.cancel("取消");                                              // 取消按钮名称
        builder.listener(new AlertDialog.OnAlertDialogListener() {
            @Override
            public void onAlertDialogCancel(android.app.Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onAlertDialogConfirm(android.app.Dialog dialog) {
                dialog.dismiss();

                //用intent启动拨打电话
                Uri uri = Uri.parse("tel:" + tel);
                // The Uri is "tel:" followed by tel as passed, so 12345 becomes tel:12345.
                Intent intent = new Intent(Intent.ACTION_CALL,uri);
                context.startActivity(intent);
            }
        });
        builder.build().show();
    }

    /** 商品参数弹框 **/
    public static void showProductParams(BaseAty aty, List<ProductOptions> options) {
        // Bottom sheet at 85% of screen height that lists options for reading only. It has no
        // buttons or listener, so back or an outside tap closes it.
        Dialog.Builder builder = new Dialog.Builder(aty);
        builder.gravity(Gravity.BOTTOM);                                                                                            // 指定dialog弹出的位置
        builder.width(ViewGroup.LayoutParams.MATCH_PARENT);                                                                         // 指定Dialog宽度
        // For example, a 2000-pixel-tall screen gives 1700 pixels.
        builder.height((int) (Screen.height()*0.85f));                                                                              // 指定Dialog高度
        builder.themeResId(Dialog.THEME_TRANSLUCENT);                                                                               // 指定dialog的背景主题
        builder.layoutResId(R.layout.dialog_product_params);                                                                        // 指定dialog的布局文件
        builder.canceledOnTouchOutside(true);                                                                                       // 指定点击Dialog外部，该Dialog是否消失
        builder.cancelable(true);                                                                                                   // 指定点击back键时，该Dialog是否消失
        builder.animResId(Dialog.ANIM_BOTTOM);                                                                                      // 指定Dialog显示和隐藏的动画
        final Dialog dialog = builder.build();                                                                                      // 构建Dialog

        ParamsViewHolder holder = new ParamsViewHolder();                                                                           // 构建Dialog的view注解对象
        ViewUtils.inject(holder, dialog.contentView);                                                                               // 注解Dialog的view，可以直接使用holder对象直接获取到Dialog布局中的控件

        // The adapter renders each ProductOptions entry as a row of the ListView.
        DialogProductParamsAdapter adapter = new DialogProductParamsAdapter(aty);
        adapter.setItems(options);
        holder.lv_content.setAdapter(adapter);

        // 显示弹框
        dialog.show();
    }
    /**
     * Field holder for dialog_product_params, filled by id through ViewUtils.inject.
     */
    public static class ParamsViewHolder {
        @ViewInject(R.id.lv_content) private ListView lv_content;
    }

    /** 联系人授权弹框 **/
    public static void showAddressBook(BaseAty aty, final OnContractListener listener) {
        // Prompt for contacts access. The answer is stored under "contract_auth" before the dialog
        // closes, then reported as 1 for OK or -1 for cancel. Because back and outside taps are
        // enabled, closing that way stores and reports nothing.
        Dialog.Builder builder = new Dialog.Builder(aty);
        builder.gravity(Gravity.CENTER);                                                                                            // 指定dialog弹出的位置
        builder.height(ViewGroup.LayoutParams.WRAP_CONTENT);                                                                        // 指定Dialog高度
        builder.width((int) (Screen.width() * 0.75f));                                                                              // 指定Dialog宽度
        builder.themeResId(Dialog.THEME_TRANSLUCENT);                                                                               // 指定dialog的背景主题
        builder.layoutResId(R.layout.dialog_address_book);                                                                          // 指定dialog的布局文件
        builder.canceledOnTouchOutside(true);                                                                                       // 指定点击Dialog外部，该Dialog是否消失
        builder.cancelable(true);                                                                                                   // 指定点击back键时，该Dialog是否消失
        builder.animResId(Dialog.ANIM_ZOOM);                                                                                        // 指定Dialog显示和隐藏的动画
        final Dialog dialog = builder.build();                                                                                      // 构建Dialog

        AddressBookHolder holder = new AddressBookHolder();                                                                         // 构建Dialog的view注解对象
        ViewUtils.inject(holder, dialog.contentView);                                                                               // 注解Dialog的view，可以直接使用holder对象直接获取到Dialog布局中的控件

        holder.tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Written through the application-wide RentApplication.app context, so the answer
                // is kept beyond this dialog and activity. It is written before the listener is
                // called.
                DataStorage.with(RentApplication.app).put("contract_auth", true);
                dialog.dismiss();
                if (listener != null) {
                    listener.onContract(1);
                }
            }
        });

        holder.tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataStorage.with(RentApplication.app).put("contract_auth", false);
                dialog.dismiss();
                if (listener != null) {
                    listener.onContract(-1);
                }
            }
        });

        // 显示弹框
        dialog.show();
    }
    /**
     * Field holder for dialog_address_book, filled by id through ViewUtils.inject.
     */
    public static class AddressBookHolder {
        @ViewInject(R.id.tv_d_title) private TextView tv_d_title;
        @ViewInject(R.id.v_line)     private View v_line;
        @ViewInject(R.id.tv_hint)    private TextView tv_hint;
        @ViewInject(R.id.tv_cancel)  private TextView tv_cancel;
        @ViewInject(R.id.tv_ok)      private TextView tv_ok;
    }

    /** 人脸识别结果弹框 **/
    public static void showFaceAuth(BaseAty aty, boolean result) {
        // Shows the face-verification outcome. True picks the success icon and texts, and false
        // picks the failure ones. Both the close icon and OK only close the dialog; nothing is
        // reported back.
        Dialog.Builder builder = new Dialog.Builder(aty);
        builder.gravity(Gravity.CENTER);                                                                                            // 指定dialog弹出的位置
        builder.width((int) (Screen.width()*0.85f));                                                                                // 指定Dialog宽度
        builder.height(ViewGroup.LayoutParams.MATCH_PARENT);                                                                        // 指定Dialog高度
        builder.themeResId(Dialog.THEME_TRANSLUCENT);                                                                               // 指定dialog的背景主题
        builder.layoutResId(R.layout.dialog_face_auth);                                                                             // 指定dialog的布局文件
        builder.canceledOnTouchOutside(false);                                                                                      // 指定点击Dialog外部，该Dialog是否消失
        builder.cancelable(false);                                                                                                  // 指定点击back键时，该Dialog是否消失
        builder.animResId(Dialog.ANIM_ZOOM);                                                                                        // 指定Dialog显示和隐藏的动画
        final Dialog dialog = builder.build();                                                                                      // 构建Dialog

        FaceAuthViewHolder holder = new FaceAuthViewHolder();                                                                       // 构建Dialog的view注解对象
        ViewUtils.inject(holder, dialog.contentView);                                                                               // 注解Dialog的view，可以直接使用holder对象直接获取到Dialog布局中的控件

        holder.iv_tag.setImageResource(result? R.mipmap.ic_face_auth_right : R.mipmap.ic_face_auth_error);
        holder.tv_title.setText(result? "恭喜您，认证成功" : "抱歉，认证失败");
        holder.tv_msg.setText(result? "您的身份证信息与本人一致" : "您的身份证信息与本人不一致");
        // One listener instance serves both controls because they do the same thing.
        View.OnClickListener dismiss = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };
        holder.iv_close.setOnClickListener(dismiss);
        holder.btn_ok.setOnClickListener(dismiss);

        // 显示弹框
        dialog.show();
    }
    /**
     * Field holder for dialog_face_auth, filled by id through ViewUtils.inject.
     */
    public static class FaceAuthViewHolder {
        @ViewInject(R.id.iv_close)  private ImageView iv_close;
        @ViewInject(R.id.iv_tag)    private ImageView iv_tag;
        @ViewInject(R.id.tv_title)  private TextView tv_title;
        @ViewInject(R.id.tv_msg)    private TextView tv_msg;
        @ViewInject(R.id.btn_ok)    private ShapeButton btn_ok;
    }

    /** 日历选择弹框 **/
    public static void showCalendar(BaseFgt fgt, final OnCalendarChangeListener listener) {
        // getContext() returns null for a fragment that is not attached, so call this only while
        // fgt is attached.
        Dialog.Builder builder = new Dialog.Builder(fgt.getContext());
        builder.gravity(Gravity.CENTER);                                                                                            // 指定dialog弹出的位置
        builder.width((int) (Screen.width() * 0.85f));                                                                              // 指定Dialog宽度
        builder.height(ViewGroup.LayoutParams.WRAP_CONTENT);                                                                        // 指定Dialog高度
        builder.themeResId(Dialog.THEME_TRANSLUCENT);                                                                               // 指定dialog的背景主题
        builder.layoutResId(R.layout.dialog_salary);                                                                                // 指定dialog的布局文件
        builder.canceledOnTouchOutside(false);                                                                                      // 指定点击Dialog外部，该Dialog是否消失
        builder.cancelable(false);                                                                                                  // 指定点击back键时，该Dialog是否消失
        builder.animResId(Dialog.ANIM_ZOOM);                                                                                        // 指定Dialog显示和隐藏的动画
        final Dialog dialog = builder.build();                                                                                      // 构建Dialog

        CalendarViewHolder holder = new CalendarViewHolder();                                                                        // 构建Dialog的view注解对象
        ViewUtils.inject(holder, dialog.contentView);                                                                               // 注解Dialog的view，可以直接使用holder对象直接获取到Dialog布局中的控件

        // Picking any day closes the dialog at once and reports the date; there is no separate
        // confirm step. With back and outside taps disabled, choosing a day is the only way to
        // leave.
        holder.calendar.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                dialog.dismiss();
                if (listener != null) {
                    // month follows CalendarView's 0-based numbering, so March arrives as 2. Add 1
                    // where a month from 1 to 12 is needed.
                    listener.onSelectedDayChange(year, month, dayOfMonth);
                }
            }
        });

        // 显示弹框
        dialog.show();
    }
    /**
     * Field holder for dialog_salary, filled by id through ViewUtils.inject.
     */
    public static class CalendarViewHolder {
        @ViewInject(R.id.calendar) private CalendarView calendar;
    }
    /**
     * Callback for showCalendar. It receives year, a 0-based month (0 to 11) and the day of the
     * month, exactly as CalendarView delivers them.
     */
    public interface OnCalendarChangeListener {
        void onSelectedDayChange(int year, int month, int dayOfMonth);
    }
}
