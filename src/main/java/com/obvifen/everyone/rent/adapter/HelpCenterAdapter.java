/*
 * Shows a help chat as two kinds of rows. Messages whose sender field is the literal "robot" use
 * the left layout and a fixed bot avatar, and all others use the right layout and a default
 * avatar. getItemViewType picks the kind, onCreateHolder inflates the matching layout, and
 * onBindView fills it. A bot message that carries questions is rendered as a greeting followed by
 * one clickable span per question. Tapping a span reports that question's id and text to the
 * listener set through setListener.
 */
package com.obvifen.everyone.rent.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.annotation.ViewInject;
import com.android.annotation.ViewUtils;
import com.android.app.page.BaseActivity;
import com.android.utils.ListUtils;
import com.android.widget.RecyclerAdapter;
import com.obvifen.everyone.rent.R;
import com.obvifen.everyone.rent.entity.HelpMessage;
import com.obvifen.everyone.rent.entity.HelpQuestion;
import com.obvifen.everyone.rent.listener.OnHelpCenterQuestionClickListener;
import com.obvifen.everyone.rent.utils.ImageLoader;
import com.obvifen.everyone.rent.utils.SpannableClickableSpan;

public class HelpCenterAdapter extends RecyclerAdapter<HelpMessage, HelpCenterAdapter.ViewHolder> {

    public static final int LEFT = 0;
    public static final int RIGHT = 1;

    /**
     * Optional; while it is null, taps on question spans do nothing.
     */
    private OnHelpCenterQuestionClickListener listener;

    public void setListener(OnHelpCenterQuestionClickListener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerAdapter.ViewHolder {

        @ViewInject(R.id.iv_head)
        private ImageView iv_head;
        @ViewInject(R.id.tv_content)
        private TextView tv_content;

        public ViewHolder(View itemView) {
            super(itemView);
            ViewUtils.inject(this, itemView);
        }
    }

    public HelpCenterAdapter(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void onBindView(ViewHolder holder, int position) {
        if (holder.getItemViewType() == LEFT) {
            ImageLoader.show(R.mipmap.ic_help_left_head, holder.iv_head);
            StringBuffer sb = new StringBuffer("");

            // The question list's size decides the path: zero falls back to the message's plain
            // content, and any other count builds the clickable question text.
            int size = ListUtils.getSize(getItem(position).getHelpQuestionList());
            Log.i("RRL", "------[size]-------->" + size);

            //判断，再拼接
            HelpQuestion question;
            if (size != 0) {
                sb.append("\n");
                sb.append("\n");
                // endLog[i] records the length of sb right after question i is appended, so it
                // marks where that question's span ends relative to the start of sb.
                int endLog[] = new int[size];
                for (int i = 0; i < size; i++) {

                    question = getItem(position).getHelpQuestionList().get(i);
                    sb.append(question.getQuestion());
                    sb.append("\n");
                    // Questions are separated by a blank line, but the last one ends with a single
                    // newline.
                    if (i != size - 1) {
                        sb.append("\n");
                    }
                    endLog[i] = sb.length();
                }

                Log.i("RRL", "-------------->" + sb.toString());

                SpannableString spannedString = new SpannableString("您好，我是人人租APP客服小A，很高兴为您服务。您可以用“产品名称+问题关键字”形式问我。以下是大家经常问到的问题" + sb.toString());
                // the greeting above is 57 characters long; each question span is offset by it
                int startLog = 57;
                int location = 0;
                //点击事件
                for (int i = 0; i < endLog.length; i++) {
                    // The span is built with its question index. On a tap the callback looks the
                    // question up by the index it receives, reading the item at this row's
                    // position at tap time.
                    SpannableClickableSpan clickableSpan = new SpannableClickableSpan(i);
                    clickableSpan.setOnClickListener(new SpannableClickableSpan.OnClickListener() {
                        @Override
                        public void onClick(View view, int index) {

                            String question = getItem(position).getHelpQuestionList().get(index).getQuestion();
                            String questionId = getItem(position).getHelpQuestionList().get(index).getId();

                            if (listener != null) {
                                listener.onHelpCenterQuestionClick(questionId, question);
                            }
                        }
                    });


                    // Spans tile the text with no gaps, each starting where the previous one
                    // ended. For questions "A" and "BC", sb is two newlines, A, two newlines, BC
                    // and one newline, so endLog is {5, 8} and the spans are 57–62 and 62–65. The
                    // first span also covers the two leading newlines.
                    location = 57 + endLog[i];

                    spannedString.setSpan(clickableSpan, startLog, location, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    startLog = location;
                }
                // LinkMovementMethod is what lets the TextView dispatch taps to its clickable
                // spans; without it the spans are drawn but never fire.
                holder.tv_content.setMovementMethod(LinkMovementMethod.getInstance());
                holder.tv_content.setHighlightColor(Color.parseColor("#2AA9F7"));
                holder.tv_content.setText(spannedString);
            } else {

                holder.tv_content.setText(getItem(position).getContent());
            }
        }


        if (holder.getItemViewType() == RIGHT) {

            ImageLoader.show(R.mipmap.ic_head_default, holder.iv_head);
            holder.tv_content.setText(getItem(position).getContent());
        }
    }

    @Override
    public int getItemViewType(int position) {

        if (getItem(position).getFrom().equals("robot")) {
            return LEFT;
        } else {
            return RIGHT;
        }
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        int resId = R.layout.item_help_left;
        if (viewType != LEFT) {
            resId = R.layout.item_help_right;
        }

        View view = createView(resId, parent);
        return new ViewHolder(view);
    }
}
