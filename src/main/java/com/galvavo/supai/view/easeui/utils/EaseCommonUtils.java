/*
 * Chooses the summary by message type. For text messages it checks a flag attribute first, so
 * big-expression messages show a fixed label instead of their body.
 */
package com.galvavo.supai.view.easeui.utils;

import android.content.Context;

import com.galvavo.supai.broadcast.Constants;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

/**
 * 会话列表里最后一条消息的摘要：文字消息为正文，其他类型为「[图片]」「[语音]」等。
 */
public class EaseCommonUtils {

    public static String getMessageDigest(EMMessage message, Context context) {
        switch (message.getType()) {
            case TXT:
                // The attribute defaults to false, so text messages that lack it show their body
                // text.
                if (message.getBooleanAttribute(Constants.MESSAGE_ATTR_IS_BIG_EXPRESSION, false)) {
                    return "[动画表情]";
                }
                return ((EMTextMessageBody) message.getBody()).getMessage();
            case IMAGE:
                return "[图片]";
            case VOICE:
                return "[语音]";
            case VIDEO:
                return "[视频]";
            case LOCATION:
                return "[位置]";
            case FILE:
                // File summaries append the file name; for example, a.pdf gives [文件]a.pdf.
                return "[文件]" + ((EMFileMessageBody) message.getBody()).getFileName();
            default:
                // Any other type gives an empty string, never null.
                return "";
        }
    }
}
