/*
 * Presenter for customer-service chat rows about a published or accepted job. It renders them with
 * SpChatCustomerServiceRowText. When the bubble is tapped, it parses the message text as JSON and
 * opens the matching job detail screen.
 */
package com.galvavo.supai.view.easeui.widget.presenter;

import android.content.Context;
import android.content.Intent;
import android.widget.BaseAdapter;

import com.galvavo.supai.activity.ActAcceptJobDetail;
import com.galvavo.supai.activity.ActSendJobDetail;
import com.galvavo.supai.model.SpChatCustomerServiceRowBean;
import com.galvavo.supai.utils.GsonUtils;
import com.galvavo.supai.view.easeui.widget.chatrow.EaseChatRow;
import com.galvavo.supai.view.easeui.widget.chatrow.SpChatCustomerServiceRowText;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

/**
 * description:发布和接单任务的客服会话Presenter
 */
public class SpChatCustomerServicePresenter extends EaseChatRowPresenter {


    @Override
    public void onBubbleClick(EMMessage message) {
        super.onBubbleClick(message);
        // The body is cast straight to a text body, so the rows this presenter handles are
        // expected to carry their data as JSON in the message text.
        String title = ((EMTextMessageBody) message.getBody()).getMessage();
        SpChatCustomerServiceRowBean spChatCustomerServiceRowBean = GsonUtils.fromJson2(title, SpChatCustomerServiceRowBean.class);
        // fromJson2 yields null when the text does not parse into the bean; in that case the tap
        // does nothing beyond the superclass handling.
        if (spChatCustomerServiceRowBean != null){
            // Both screens receive the same "id" and "type" extras; only the target activity
            // depends on whether the current user sent the job.
            if(spChatCustomerServiceRowBean.isJobSender()){
                Intent intent = new Intent(getContext(), ActSendJobDetail.class);
                intent.putExtra("id", spChatCustomerServiceRowBean.getJobId());
                intent.putExtra("type", spChatCustomerServiceRowBean.getPageRoute());
                getContext().startActivity(intent);
            }else{
                //我接的单
                Intent intent = new Intent(getContext(), ActAcceptJobDetail.class);
                intent.putExtra("id", spChatCustomerServiceRowBean.getJobId());
                intent.putExtra("type", spChatCustomerServiceRowBean.getPageRoute());
                getContext().startActivity(intent);
            }
        }
    }

    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        return new SpChatCustomerServiceRowText(cxt, message, position, adapter);
    }
}
