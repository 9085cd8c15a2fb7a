/*
 * Holds one exam-enrolment record as plain fields: ids for the account, paper, mark, train and the
 * record itself, strings for address, paper name, dates, status text and image, result, pass
 * status and refusal reason, and one boolean flag. No field has an initializer, so ints start at
 * 0, the boolean at false and every string at null until a setter assigns it. No setter checks or
 * converts its value.
 */
package com.galvavo.supai.model;

public class EnrollExamChildBean {
    private String BMBeiYong1;
    private int ApplicType;
    private int PaperId;
    private String ImageField;
    private String ExamAddress;
    private int CardIDPiPei;
    /**
     * AllowBuKao is a String, not a boolean, so it holds whatever text was set and callers compare
     * it as text.
     */
    private String AllowBuKao;
    private String BMBeiYong2;
    private String PaperName;
    private String RefuseReason;
    /**
     * ChangCiDateStr and ChangCiDate are independent strings; neither setter touches the other, so
     * changing one leaves the other as it was.
     */
    private String ChangCiDateStr;
    private String ExamStatusStr;
    private String ExamResult;
    private String ChangCiDate;
    private int AccId;
    /**
     * Its accessors are isShowChangCiButton and setShowChangCiButton, without the Is prefix, so
     * JavaBeans introspection sees a property named showChangCiButton.
     */
    private boolean IsShowChangCiButton;
    private String ExamStatusImage;
    private int MarkId;
    private int Id;
    private String PassStatus;
    /**
     * Stored and returned exactly as set, with no masking or transformation.
     */
    private String SendPassWord;
    /**
     * IsSend is an int rather than a boolean, and nothing limits its range.
     */
    private int IsSend;
    private String SendAccName;
    private int TrainId;

    public String getBMBeiYong1() {
        return BMBeiYong1;
    }

    public int getApplicType() {
        return ApplicType;
    }

    public int getPaperId() {
        return PaperId;
    }

    public String getImageField() {
        return ImageField;
    }

    public String getExamAddress() {
        return ExamAddress;
    }

    public int getCardIDPiPei() {
        return CardIDPiPei;
    }

    public String getAllowBuKao() {
        return AllowBuKao;
    }

    public String getBMBeiYong2() {
        return BMBeiYong2;
    }

    public String getPaperName() {
        return PaperName;
    }

    public String getRefuseReason() {
        return RefuseReason;
    }

    public String getChangCiDateStr() {
        return ChangCiDateStr;
    }

    public String getExamStatusStr() {
        return ExamStatusStr;
    }

    public String getExamResult() {
        return ExamResult;
    }

    public String getChangCiDate() {
        return ChangCiDate;
    }

    public int getAccId() {
        return AccId;
    }

    public boolean isShowChangCiButton() {
        return IsShowChangCiButton;
    }

    public String getExamStatusImage() {
        return ExamStatusImage;
    }

    public int getMarkId() {
        return MarkId;
    }

    public int getId() {
        return Id;
    }

    public String getPassStatus() {
        return PassStatus;
    }

    public String getSendPassWord() {
        return SendPassWord;
    }

    public int getIsSend() {
        return IsSend;
    }

    public String getSendAccName() {
        return SendAccName;
    }

    public int getTrainId() {
        return TrainId;
    }

    public void setBMBeiYong1(String BMBeiYong1) {
        this.BMBeiYong1 = BMBeiYong1;
    }

    public void setApplicType(int applicType) {
        ApplicType = applicType;
    }

    public void setPaperId(int paperId) {
        PaperId = paperId;
    }

    public void setImageField(String imageField) {
        ImageField = imageField;
    }

    public void setExamAddress(String examAddress) {
        ExamAddress = examAddress;
    }

    public void setCardIDPiPei(int cardIDPiPei) {
        CardIDPiPei = cardIDPiPei;
    }

    public void setAllowBuKao(String allowBuKao) {
        AllowBuKao = allowBuKao;
    }

    public void setBMBeiYong2(String BMBeiYong2) {
        this.BMBeiYong2 = BMBeiYong2;
    }

    public void setPaperName(String paperName) {
        PaperName = paperName;
    }

    public void setRefuseReason(String refuseReason) {
        RefuseReason = refuseReason;
    }

    public void setChangCiDateStr(String str) {
        this.ChangCiDateStr = str;
    }

    public void setExamStatusStr(String examStatusStr) {
        ExamStatusStr = examStatusStr;
    }

    public void setExamResult(String examResult) {
        ExamResult = examResult;
    }

    public void setChangCiDate(String changCiDate) {
        ChangCiDate = changCiDate;
    }

    public void setAccId(int accId) {
        AccId = accId;
    }

    public void setShowChangCiButton(boolean showChangCiButton) {
        IsShowChangCiButton = showChangCiButton;
    }

    public void setExamStatusImage(String examStatusImage) {
        ExamStatusImage = examStatusImage;
    }

    public void setMarkId(int markId) {
        MarkId = markId;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setPassStatus(String passStatus) {
        PassStatus = passStatus;
    }

    public void setSendPassWord(String sendPassWord) {
        SendPassWord = sendPassWord;
    }

    public void setIsSend(int isSend) {
        IsSend = isSend;
    }

    public void setSendAccName(String sendAccName) {
        SendAccName = sendAccName;
    }

    public void setTrainId(int trainId) {
        TrainId = trainId;
    }
}
