/*
 * Vertical list of comment rows, each a single TextView built from spans: clickable names for the
 * commenter and the optional reply target, then clickable content. setData only swaps the list
 * reference; rows are rebuilt from it only by notifyDataSetChanged. Listeners are read at click
 * time, so they can be set before or after the rows exist.
 */
package com.galvavo.supai.view.comment;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvavo.supai.view.spemojicon.EmojiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 子评论列表：每行「评论人 回复 被回复人：内容」，名字可点（用户点击），内容可点（内容点击）。
 * setData 后调 notifyDataSetChanged 重建各行。
 */
public class CommentsView extends LinearLayout {
    private static final int NAME_COLOR = Color.parseColor("#4A6B9D");
    private static final int TEXT_COLOR = Color.parseColor("#333333");

    /**
     * Never null, because setData turns null into an empty list.
     */
    private List<CommentsBean> mDatas = new ArrayList<>();
    private OnContentClickListener contentClickListener;
    private OnUserNameClickListener userNameClickListener;

    public CommentsView(Context context) {
        this(context, null);
    }

    public CommentsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setData(List<CommentsBean> list) {
        mDatas = list == null ? new ArrayList<CommentsBean>() : list;
    }

    public void setContentClicklistener(OnContentClickListener listener) {
        this.contentClickListener = listener;
    }

    public void setUserNameClickListener(OnUserNameClickListener listener) {
        this.userNameClickListener = listener;
    }

    public void notifyDataSetChanged() {
        // Removes every old row first, so calling this again does not duplicate rows.
        removeAllViews();
        for (int i = 0; i < mDatas.size(); i++) {
            addView(createRow(i, mDatas.get(i)));
        }
    }

    private TextView createRow(final int index, final CommentsBean bean) {
        TextView tv = new TextView(getContext());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setTextColor(TEXT_COLOR);
        int padding = (int) (2 * getResources().getDisplayMetrics().density);
        tv.setPadding(0, padding, 0, padding);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // A null commenter adds nothing, so such a row starts directly with the colon.
        appendName(builder, bean.getCommentsUser());
        if (bean.getReplyUser() != null) {
            builder.append(" 回复 ");
            appendName(builder, bean.getReplyUser());
        }
        builder.append("：");
        // The content span starts after the colon: for names "A" and "B" and content "hi", A
        // covers 0..1, B covers 5..6, the colon sits at 6, and the content span runs from 7 to 9,
        // provided the emoji conversion leaves "hi" unchanged.
        int start = builder.length();
        builder.append(EmojiUtils.getSmiledText(bean.getContent() == null ? "" : bean.getContent()));
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (contentClickListener != null) {
                    // index is the row's position in the data list at the time the row was built.
                    contentClickListener.onContentClick(index, bean);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Keeps the content in the normal text colour with no underline, instead of the
                // default link look.
                ds.setColor(TEXT_COLOR);
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(builder);
        // Without LinkMovementMethod, the ClickableSpans would not receive taps.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        // Hides the highlight that would otherwise flash over a tapped span.
        tv.setHighlightColor(Color.TRANSPARENT);
        return tv;
    }

    private void appendName(SpannableStringBuilder builder, final CommentsUserBean user) {
        if (user == null) {
            return;
        }
        int start = builder.length();
        // A null name is appended as an empty string, so its span covers no characters.
        builder.append(user.getUserName() == null ? "" : user.getUserName());
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (userNameClickListener != null) {
                    userNameClickListener.onUserNameClick(user);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(NAME_COLOR);
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public interface OnContentClickListener {
        void onContentClick(int index, CommentsBean bean);
    }

    public interface OnUserNameClickListener {
        void onUserNameClick(CommentsUserBean user);
    }
}
