/*
 * Presenter for system reminder rows, drawn with SpChatSystemWarnRowText. A tap reads the BtnType
 * and To attributes. If the reminder targets the current user, or targets nobody, it opens either
 * the comment screen for the chat partner or the membership web page.
 */
package com.galvavo.supai.view.easeui.widget.presenter;

import android.content.Context;
import android.content.Intent;
import android.widget.BaseAdapter;

import com.galvavo.supai.activity.ActImComment;
import com.galvavo.supai.activity.ActJsBridgeWebView;
import com.galvavo.supai.retrofit.ApiConfig;
import com.galvavo.supai.utils.StringUtils;
import com.galvavo.supai.utils.UserInfoUtils;
import com.galvavo.supai.utils.UserRoles;
import com.galvavo.supai.view.easeui.widget.chatrow.EaseChatRow;
import com.galvavo.supai.view.easeui.widget.chatrow.SpChatSystemWarnRowText;
import com.hyphenate.chat.EMMessage;

/**
 * description:系统提醒消息Presenter
 */
public class SpChatSystemWarnPresenter extends EaseChatRowPresenter {
    /**
     * The chat partner's username, given at construction and passed as the "id" extra to the
     * comment screen.
     */
    private String toChatUsername;
    public SpChatSystemWarnPresenter(String toChatUsername){
        this.toChatUsername = toChatUsername;
    }

    @Override
    public void onBubbleClick(EMMessage message) {
        super.onBubbleClick(message);
        int btnType = message.getIntAttribute("BtnType", -1);
        String toUser = message.getStringAttribute("To", "");
        // An empty or missing To attribute counts as addressed to everyone. Otherwise To must
        // equal the current user prefix, or the tap is ignored.
        if (StringUtils.isBlankOrNull(toUser) || (!StringUtils.isBlankOrNull(toUser) && UserRoles.getUserPrefix().equals(toUser))){
            // BtnType 1 opens the comment screen and 2 opens the web page. Any other value,
            // including the -1 default, does nothing.
            if(btnType == 1){
                Intent intent = new Intent(getContext(), ActImComment.class);
                intent.putExtra("id",toChatUsername);
                getContext().startActivity(intent);
            }else if(btnType == 2){
                String s = "";
                // The query key follows the role level: level 1 appends "userId=", level 2 appends
                // "companyId=", and any other level appends nothing. For example, at level 2 with
                // user id 42 the URL is BUY_VIP_URL + "companyId=42".
                if(UserRoles.getRoleLevel() == 1){
                    s = "userId=";
                }else if(UserRoles.getRoleLevel() == 2){
                    s = "companyId=";
                }
                Intent intent = new Intent(getContext(), ActJsBridgeWebView.class);
                intent.putExtra("url", ApiConfig.BUY_VIP_URL+s+ UserInfoUtils.getUserId());
                intent.putExtra("FLAG",false);
                intent.putExtra("title","示例会员中心");
                getContext().startActivity(intent);
            }
        }

    }

    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        return new SpChatSystemWarnRowText(cxt, message, position, adapter);
    }
}
