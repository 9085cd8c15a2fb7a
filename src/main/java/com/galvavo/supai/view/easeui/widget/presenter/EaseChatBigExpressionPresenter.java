/*
 * Chat row presenter for big-expression messages: it builds an EaseChatRowBigExpression row and
 * reuses EaseChatTextPresenter for everything else, except receipt handling.
 */
package com.galvavo.supai.view.easeui.widget.presenter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.galvavo.supai.view.easeui.widget.chatrow.EaseChatRow;
import com.galvavo.supai.view.easeui.widget.chatrow.EaseChatRowBigExpression;
import com.hyphenate.chat.EMMessage;

public class EaseChatBigExpressionPresenter extends EaseChatTextPresenter {


    /**
     * create chatrow for big expression
     */
    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter){
        return new EaseChatRowBigExpression(cxt, message, position, adapter);
    }

    /**
     * Empty override, so a received big-expression message triggers no receive-side work in this
     * presenter.
     */
    @Override
    protected void handleReceiveMessage(EMMessage message){
    }
}
