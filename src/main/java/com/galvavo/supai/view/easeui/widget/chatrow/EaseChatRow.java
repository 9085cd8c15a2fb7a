/*
 * The base chat list row: an outer LinearLayout holds one bubble LinearLayout, and all content
 * goes into the bubble. A presenter creates the row once and calls setUpView for each message.
 * setUpView swaps in the message, aligns and colors the bubble by direction, clears it and calls
 * onSetUpView. Subclasses override that hook and fill the bubble through addLine or bubbleLayout
 * directly.
 */
package com.galvavo.supai.view.easeui.widget.chatrow;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvavo.supai.view.easeui.utils.EaseCommonUtils;
import com.galvavo.supai.view.easeui.utils.EaseSmileUtils;
import com.hyphenate.chat.EMMessage;

/**
 * 聊天列表的一行：一个气泡，收到的靠左（白底）、发出的靠右（浅绿底）。
 * setUpView 换上一条消息并重建气泡内容；本类显示消息摘要（带表情），各自定义行覆写 onSetUpView。
 */
public class EaseChatRow extends LinearLayout {
    protected final Context context;
    protected EMMessage message;
    protected int position;
    protected final BaseAdapter adapter;
    protected final LinearLayout bubbleLayout;

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.context = context;
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        int padding = dp(10);
        setPadding(padding, dp(5), padding, dp(5));
        bubbleLayout = new LinearLayout(context);
        bubbleLayout.setOrientation(VERTICAL);
        bubbleLayout.setPadding(padding, padding, padding, padding);
        // The bubble wraps its content, so the gravity set in setUpView moves it to one side of
        // the row.
        addView(bubbleLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setBubbleClickListener(OnClickListener listener) {
        bubbleLayout.setOnClickListener(listener);
    }

    public void setUpView(EMMessage message, int position) {
        this.message = message;
        this.position = position;
        boolean received = message.direct() == EMMessage.Direct.RECEIVE;
        // START and END follow the layout direction, so the sides swap in right-to-left layouts.
        setGravity(received ? Gravity.START : Gravity.END);
        bubbleLayout.setBackgroundColor(received ? Color.WHITE : Color.parseColor("#A0E75A"));
        // The bubble is cleared before onSetUpView so a row reused for another message does not
        // keep the previous message's views.
        bubbleLayout.removeAllViews();
        onSetUpView();
    }

    /**
     * 往气泡里加内容；默认是消息摘要
     */
    protected void onSetUpView() {
        addLine(EaseSmileUtils.getSmiledText(context, EaseCommonUtils.getMessageDigest(message, context)), 15, "#333333");
    }

    protected TextView addLine(CharSequence text, int sp, String color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(Color.parseColor(color));
        // Caps each line at 240dp so long text wraps instead of widening the bubble.
        tv.setMaxWidth(dp(240));
        bubbleLayout.addView(tv);
        return tv;
    }

    protected int dp(float value) {
        // Rounds to the nearest pixel; for example, 10 at density 2.75 is 27.5, plus 0.5 gives 28.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
