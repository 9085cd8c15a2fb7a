/*
 * Scans the emoji table for the id stored on the message. The first match becomes an image in the
 * bubble and ends the hook. If nothing matches, the hook falls through to EaseChatRow's summary
 * line.
 */
package com.galvavo.supai.view.easeui.widget.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galvavo.supai.broadcast.Constants;
import com.galvavo.supai.view.spemojicon.SpEmojiconBean;
import com.galvavo.supai.view.spemojicon.SpEmojiconDatas;
import com.hyphenate.chat.EMMessage;

/**
 * 大表情消息：按消息属性 em_expression_id 找到表情，显示成 100dp 的大图；找不到时显示正文。
 */
public class EaseChatRowBigExpression extends EaseChatRow {

    public EaseChatRowBigExpression(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onSetUpView() {
        // A missing attribute gives null, and equals(null) is false for any emoji text, so such a
        // message falls back to the summary.
        String emojiconId = message.getStringAttribute(Constants.MESSAGE_ATTR_EXPRESSION_ID, null);
        for (SpEmojiconBean bean : SpEmojiconDatas.getData()) {
            if (bean.getEmojiText().equals(emojiconId)) {
                ImageView imageView = new ImageView(context);
                imageView.setImageResource(bean.getIcon());
                // Uses the bubble's LinearLayout params, 100dp on each side; for example, that is
                // a 300px square at density 3.
                bubbleLayout.addView(imageView, new LayoutParams(dp(100), dp(100)));
                return;
            }
        }
        super.onSetUpView();
    }
}
