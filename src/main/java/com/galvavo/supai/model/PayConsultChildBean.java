/*
 * Describes one paid consultation entry. It holds two user code strings, the original and actual
 * amounts as text, a numeric status with its label, a chat group id, two time strings, two message
 * counters and a hint string. It also keeps lastMsg, an EMMessage from the com.hyphenate.chat
 * library that the sample data lacks and only setLastMsg fills. The class computes nothing;
 * counts, label and hint are stored as given.
 */
package com.galvavo.supai.model;

import com.hyphenate.chat.EMMessage;

public class PayConsultChildBean {


    /**
     * Id : 338
     * ConsultAmount : 10.00
     * ConsultStatus : 3
     * Title : 测试3
     * IsCanChat : false
     * ConsultMsgCount : 0
     * ConsultedMsgCount : 0
     * StrConsultStatus : 待私聊
     * HintMessage : 距离回复期限还有 4小时39分钟 55秒
     * RealAmount : 0
     */

    private int Id;
    private String ConsultUserCode;
    private String ConsultedUserCode;
    /**
     * Both amounts are Strings, so a value like 10.00 keeps its two decimals. Any arithmetic has
     * to parse them first, and parsing fails on null or empty text.
     */
    private String ConsultAmount;    //原始金额
    private String RealAmount;      //实际支付金额
    /**
     * A numeric code stored next to StrConsultStatus; the sample pairs 3 with its label. Nothing
     * here keeps the two in agreement when one of them changes.
     */
    private int ConsultStatus;
    private String EasemobGroupId;
    private String CreateTime;
    private String Title;
    /**
     * ReplyTime and CreateTime are plain Strings; no date parsing happens in this class.
     */
    private String ReplyTime;
    /**
     * Its getter is isIsCanChat, with the is prefix added to a name that already starts with Is;
     * callers must use that exact name.
     */
    private boolean IsCanChat;
    /**
     * Two separate counters, both 0 in the sample. The class neither sums nor compares them.
     */
    private int ConsultMsgCount;
    private int ConsultedMsgCount;
    private String StrConsultStatus; //咨询状态
    private String HintMessage;     //提示信息
    /**
     * Not part of the sample data. It is null until setLastMsg is called.
     */
    private EMMessage lastMsg;//每条会话的最后一条消息

    public String getConsultAmount() {
        return ConsultAmount;
    }

    public int getConsultMsgCount() {
        return ConsultMsgCount;
    }

    public int getConsultStatus() {
        return ConsultStatus;
    }

    public String getConsultUserCode() {
        return ConsultUserCode;
    }

    public int getConsultedMsgCount() {
        return ConsultedMsgCount;
    }

    public String getConsultedUserCode() {
        return ConsultedUserCode;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getEasemobGroupId() {
        return EasemobGroupId;
    }

    public String getHintMessage() {
        return HintMessage;
    }

    public int getId() {
        return Id;
    }

    public EMMessage getLastMsg() {
        return lastMsg;
    }

    public String getRealAmount() {
        return RealAmount;
    }

    public String getReplyTime() {
        return ReplyTime;
    }

    public String getStrConsultStatus() {
        return StrConsultStatus;
    }

    public String getTitle() {
        return Title;
    }

    public boolean isIsCanChat() {
        return IsCanChat;
    }

    public void setConsultAmount(String consultAmount) {
        ConsultAmount = consultAmount;
    }

    public void setConsultMsgCount(int consultMsgCount) {
        ConsultMsgCount = consultMsgCount;
    }

    public void setConsultStatus(int consultStatus) {
        ConsultStatus = consultStatus;
    }

    public void setConsultUserCode(String consultUserCode) {
        ConsultUserCode = consultUserCode;
    }

    public void setConsultedMsgCount(int consultedMsgCount) {
        ConsultedMsgCount = consultedMsgCount;
    }

    public void setConsultedUserCode(String consultedUserCode) {
        ConsultedUserCode = consultedUserCode;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setEasemobGroupId(String easemobGroupId) {
        EasemobGroupId = easemobGroupId;
    }

    public void setHintMessage(String hintMessage) {
        HintMessage = hintMessage;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setIsCanChat(boolean isCanChat) {
        IsCanChat = isCanChat;
    }

    public void setLastMsg(EMMessage lastMsg) {
        this.lastMsg = lastMsg;
    }

    public void setRealAmount(String realAmount) {
        RealAmount = realAmount;
    }

    public void setReplyTime(String replyTime) {
        ReplyTime = replyTime;
    }

    public void setStrConsultStatus(String strConsultStatus) {
        StrConsultStatus = strConsultStatus;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
