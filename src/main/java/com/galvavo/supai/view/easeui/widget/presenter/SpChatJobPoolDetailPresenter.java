/*
 * Presenter for job-pool rows, drawn with SpChatJobPoolDetailRowText. A tap on a text message
 * tagged with chat_sp_type 10002 parses its JSON text and opens the public job detail screen. It
 * first checks that a usable context is still available.
 */
package com.galvavo.supai.view.easeui.widget.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.BaseAdapter;

import com.galvavo.supai.activity.ActPublicJobDetail;
import com.galvavo.supai.model.SpChatJobPoolDetailRowBean;
import com.galvavo.supai.utils.GsonUtils;
import com.galvavo.supai.view.easeui.widget.chatrow.EaseChatRow;
import com.galvavo.supai.view.easeui.widget.chatrow.SpChatJobPoolDetailRowText;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;

/**
 * 工作池Presenter
 */

public class SpChatJobPoolDetailPresenter extends EaseChatRowPresenter {
    @Override
    public void onBubbleClick(EMMessage message) {
        super.onBubbleClick(message);
        EMMessageBody emMessageBody = message.getBody();
        if (emMessageBody instanceof EMTextMessageBody){
            // The default of -1 means a message without the chat_sp_type attribute never matches
            // 10002.
            if(message.getIntAttribute("chat_sp_type",-1) == 10002){
                if (this.getContext() == null){
                    return;
                }
                // Starting an activity from a finishing Activity is skipped, so a tap that lands
                // during teardown is ignored.
                if (getContext() instanceof Activity) {
                    Activity activity = (Activity) getContext();
                    if (activity.isFinishing()){
                        return;
                    }
                }
                String msg = ((EMTextMessageBody) emMessageBody).getMessage();
                SpChatJobPoolDetailRowBean jobPoolDetailRowBean = GsonUtils.fromJson2(msg,SpChatJobPoolDetailRowBean.class);
                // Unparseable text gives a null bean, and the tap is dropped.
                if (jobPoolDetailRowBean == null){
                    return;
                }
                Intent intent = new Intent(getContext(), ActPublicJobDetail.class);
                // This screen reads the id under "jobId", unlike the "id" extra used by the
                // customer-service presenter.
                intent.putExtra("jobId", jobPoolDetailRowBean.getJobId());
                getContext().startActivity(intent);
            }
        }
    }

    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        return new SpChatJobPoolDetailRowText(cxt, message, position, adapter);
    }
}
