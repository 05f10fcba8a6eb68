/*
 * Shows the agreement consent screen as a scrollable card built entirely in code. The card has a
 * fixed title, a message that lists each agreement name in blue as a clickable span, an agree
 * button and a decline link. showDialogActivity passes the agreement data in a Serializable extra,
 * and onCreate builds the views, wires the buttons and then reads that extra. Tapping a name opens
 * its HTML address in WebViewActivity. Agreeing reports success and declining reports an error to
 * the callback held by AgreementManager, and both finish the screen.
 */
package com.velletix.ocr.agrement.agrementui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velletix.ocr.agrement.AgreementManager;
import com.velletix.ocr.agrement.agrementhttp.entity.AgrementEntity;
import com.velletix.ocr.agrement.agrementutils.ErrorCode;
import com.velletix.ocr.agrement.agrementutils.LinkTouchListener;
import com.velletix.ocr.agrement.agrementutils.SpanClickListener;
import com.velletix.ocr.agrement.agrementutils.ItemClickSpan;
import com.velletix.ocr.agrement.callback.AgreementListener;
import com.velletix.ocr.agrement.ui.DisplayUtil;
import com.velletix.ocr.agrement.ui.DrawableBuilder;
import com.velletix.ocr.agrement.ui.ThrottledClickListener;
import com.velletix.ocr.agrement.view.FixedHeightScrooView;

import java.util.List;

public class PrivacyDialogActivity extends Activity {

    private TextView tvTitle;

    private TextView tvMessage;

    private TextView tvCancel;

    private TextView tvAgree;

    //标题栏title
    private static final String TITLE = "服务协议与隐私政策";
    //首段消息
    private static final String MESSAGE_FIRST = "本次服务由示例企业提供。\n依据国家最新法律要求，我们更新了“服务协议与隐私政策”，特此向您提示。为尊重您的隐私权及让您充分了解我们是如何搜集、使用与披露您的个人信息，建议您仔细阅读以下完整协议内容：";
    //尾段消息
    private static final String MESSAGE_AFTER = "\n我们深知个人信息对您的重要性，并会尽全力保护您的个人信息安全，在未得到您的个人授权时，我们不会向任何第三方提供您的信息。\n点击 “我同意”，即代表您已阅读并接受以上协议的全部内容。";

    /**
     * Extra key shared by showDialogActivity when writing and initData when reading; both must use
     * it for the data to arrive.
     */
    public static final String KEY_DATA = "data";

    /**
     * Agreement list from the last handleData call; span positions index into it, and it stays
     * null when no data arrived, which the click listener checks.
     */
    private List<AgrementEntity.DataBean.BaseAgreementsBean> data;


    /**
     * Receives the position stored in each ItemClickSpan and opens the matching agreement's HTML
     * address; positions are list indexes, not counts of visible names.
     */
    private SpanClickListener customClickListener = new SpanClickListener() {
        @Override
        public void onClick(View view, int position) {
            // The check covers both a null data field and a position past the end of the list; in
            // either case the tap does nothing.
            if (data != null && data.size() > position) {
                AgrementEntity.DataBean.BaseAgreementsBean bean = data.get(position);
                WebViewActivity.startActivity(view.getContext(), bean.getHtmlAddress());
            }

        }
    };

    /**
     * 将协议名称处理成可点击的
     */
    private void handleData(AgrementEntity.DataBean bean) {
        tvTitle.setText(TITLE);
        int color = Color.parseColor("#006eff");

        // The message is the first paragraph, then the agreement names back to back, then a full
        // stop and the closing paragraph. Example: agreements [A, null, B] give MESSAGE_FIRST,
        // then 《A》《B》。, then MESSAGE_AFTER, with spans for positions 0 and 2.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(MESSAGE_FIRST);
        if (bean != null && bean.getBaseAgreements() != null) {
            data = bean.getBaseAgreements();
            for (int i = 0; i < data.size(); i++) {
                AgrementEntity.DataBean.BaseAgreementsBean agrementBean = data.get(i);
                // Null entries are skipped but i keeps counting, so each span's position still
                // matches its index in data.
                if (agrementBean == null) continue;
                String name = "《" + agrementBean.getAgreementName() + "》";
                SpannableString spannableString= new SpannableString(name);
                // Both spans cover the whole bracketed name; EXCLUSIVE_EXCLUSIVE keeps them from
                // growing over text appended right after, such as the next name or the full stop.
                spannableString.setSpan(new ItemClickSpan(customClickListener, i),0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(color),0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(spannableString);
            }
        }
        // The full stop and closing paragraph are appended even when there is no data, so the
        // message still reads as complete text without any names.
        spannableStringBuilder.append("。");
        spannableStringBuilder.append(MESSAGE_AFTER);
        tvMessage.setText(spannableStringBuilder);
    }

    private void initData() {
        // Touches on the message go to the shared LinkTouchListener instance; this is the view
        // that carries the agreement spans.
        tvMessage.setOnTouchListener(LinkTouchListener.getInstance());
        Intent intent = getIntent();
        if (intent != null) {
            // The cast assumes the extra holds an AgrementEntity.DataBean, as showDialogActivity
            // puts it; a missing extra gives null, which handleData accepts by showing no names.
            AgrementEntity.DataBean bean = (AgrementEntity.DataBean) intent.getSerializableExtra(KEY_DATA);
            handleData(bean);
        }
    }

    /**
     * 动态布局
     */
    private View initDynamicView() {
        // White card holding the title, message and two buttons; it is placed inside a
        // FixedHeightScrooView so a long message can scroll.
        LinearLayout contentView = new LinearLayout(this);
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentView.setOrientation(LinearLayout.VERTICAL);
        int color = Color.parseColor("#ffffffff");
        Drawable background = DrawableBuilder.create(this, color, 14f);
        contentView.setBackgroundDrawable(background);
        contentView.setPadding(DisplayUtil.dpToPx(this, 20f), DisplayUtil.dpToPx(this, 20f), DisplayUtil.dpToPx(this, 20f), DisplayUtil.dpToPx(this, 20f));
        //标题
        tvTitle = new TextView(this);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextColor(Color.parseColor("#000000"));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
        contentView.addView(tvTitle);
        //内容
        tvMessage = new TextView(this);
        LinearLayout.LayoutParams messageLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        messageLayoutParams.setMargins(0, DisplayUtil.dpToPx(this, 20f), 0, 0);
        tvMessage.setLayoutParams(messageLayoutParams);
        // The message area stays at least 240dp tall even when few agreement names are shown.
        tvMessage.setMinimumHeight(DisplayUtil.dpToPx(this, 240f));
        tvMessage.setPadding(DisplayUtil.dpToPx(this, 5f), DisplayUtil.dpToPx(this, 5f), DisplayUtil.dpToPx(this, 5f), DisplayUtil.dpToPx(this, 5f));
        tvMessage.setTextColor(Color.parseColor("#000000"));
        tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        contentView.addView(tvMessage);

        //同意
        tvAgree = new TextView(this);
        LinearLayout.LayoutParams confirmLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        confirmLp.gravity = Gravity.CENTER;
        confirmLp.setMargins(DisplayUtil.dpToPx(this, 20f), DisplayUtil.dpToPx(this, 10f), DisplayUtil.dpToPx(this, 20f), 0);
        tvAgree.setLayoutParams(confirmLp);
        int colorConfirm = Color.parseColor("#ec6d67");
        Drawable agreeBackground = DrawableBuilder.create(this, colorConfirm, 20f);

        tvAgree.setBackgroundDrawable(agreeBackground);
        tvAgree.setGravity(Gravity.CENTER);
        tvAgree.setPadding(0, DisplayUtil.dpToPx(this, 10f), 0, DisplayUtil.dpToPx(this, 10f));
        tvAgree.setText("我同意");
        tvAgree.setTextColor(Color.parseColor("#ffffff"));
        tvAgree.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
        contentView.addView(tvAgree);
        //不同意
        tvCancel = new TextView(this);
        LinearLayout.LayoutParams cancelLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancelLp.gravity = Gravity.CENTER;
        tvCancel.setLayoutParams(cancelLp);
        tvCancel.setPadding(DisplayUtil.dpToPx(this, 10f), DisplayUtil.dpToPx(this, 10f), DisplayUtil.dpToPx(this, 10f), DisplayUtil.dpToPx(this, 10f));
        tvCancel.setText("不同意");
        tvCancel.setTextColor(Color.parseColor("#6e6e6e"));
        tvCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
        contentView.addView(tvCancel);
        //最外层滚动容器
        FixedHeightScrooView scrooView = new FixedHeightScrooView(this);
        // The scroll container is as wide as the screen in pixels from DisplayUtil, with 20dp
        // padding around the card.
        LinearLayout.LayoutParams scrolLp = new LinearLayout.LayoutParams(DisplayUtil.getScreenWidth(this), ViewGroup.LayoutParams.MATCH_PARENT);
        scrolLp.gravity = Gravity.CENTER;
        scrooView.setLayoutParams(scrolLp);
        scrooView.setPadding(DisplayUtil.dpToPx(this, 20f), DisplayUtil.dpToPx(this, 20f), DisplayUtil.dpToPx(this, 20f), DisplayUtil.dpToPx(this, 20f));
        scrooView.setVerticalScrollBarEnabled(false);
        scrooView.addView(contentView);

        return scrooView;
    }

    private void initListener() {
        // Agree goes through a ThrottledClickListener wrapper; it reports CODE_00000 through
        // onSigned and then finishes, whether or not a callback is registered.
        tvAgree.setOnClickListener(new ThrottledClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AgreementListener listener = AgreementManager.getInstance().getInternalCallback();
                if (listener != null) {
                    listener.onSigned(ErrorCode.CODE_00000.getErrorCode(), ErrorCode.CODE_00000.getErrorMsg());
                }
                finish();
            }
        }));

        // Decline reports CODE_C9999 through onError and finishes; with no callback registered the
        // screen still closes but nothing is reported.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AgreementListener listener = AgreementManager.getInstance().getInternalCallback();
                if (listener != null) {
                    listener.onError(ErrorCode.CODE_C9999.getErrorCode(), ErrorCode.CODE_C9999.getErrorMsg());
                }
                finish();
            }
        });
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as an application context, start
     * this screen.
     */
    public static void showDialogActivity(Context context, AgrementEntity.DataBean bean) {
        Intent intent = new Intent(context, PrivacyDialogActivity.class);
        intent.putExtra(KEY_DATA, bean);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must exist first, since initListener and initData both dereference the
        // TextView fields that initDynamicView sets.
        setContentView(initDynamicView());
        initListener();
        initData();
        // A touch outside the window does not finish the activity when it is shown as a dialog.
        this.setFinishOnTouchOutside(false);
    }

    /**
     * 禁止back事件
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returns true only for the back key, marking that key-up handled without calling super;
        // every other key returns false and is not passed to super either.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
