/*
 * Represents one progress step as a BaseWorkDetailItemBean subtype. Its ids, status and step
 * number are ints, and its title, content and time are strings. The constructors forward straight
 * to the parent, and the remaining fields are filled only through the setters, so unset ints read
 * 0 and unset strings read null.
 */
package com.galvavo.supai.model;

import org.jetbrains.annotations.NotNull;

public class WorkDetailItemNewProgressBean extends BaseWorkDetailItemBean {

    private int engineerId;
    private String progressTitle;
    private int progressId;
    private String progressTime;
    private String progressContent;
    /**
     * progressStatus is an int here, while WorkDetailItemNewProgressTitleBean keeps its
     * progressStatus as a String, so copying one into the other needs a conversion.
     */
    private int progressStatus;
    /**
     * stepNum defaults to 0, and nothing here ties it to progressId or to the item's position in
     * any list.
     */
    private int stepNum;

    public WorkDetailItemNewProgressBean(int item_type) {
        super(item_type);
    }

    public int getEngineerId() {
        return engineerId;
    }

    public String getProgressContent() {
        return progressContent;
    }

    public int getProgressId() {
        return progressId;
    }

    public int getProgressStatus() {
        return progressStatus;
    }

    public String getProgressTime() {
        return progressTime;
    }

    public String getProgressTitle() {
        return progressTitle;
    }

    public int getStepNum() {
        return stepNum;
    }

    public void setEngineerId(int engineerId) {
        this.engineerId = engineerId;
    }

    public void setProgressContent(String progressContent) {
        this.progressContent = progressContent;
    }

    public void setProgressId(int progressId) {
        this.progressId = progressId;
    }

    public void setProgressStatus(int progressStatus) {
        this.progressStatus = progressStatus;
    }

    public void setProgressTime(String progressTime) {
        this.progressTime = progressTime;
    }

    public void setProgressTitle(String progressTitle) {
        this.progressTitle = progressTitle;
    }

    public void setStepNum(int stepNum) {
        this.stepNum = stepNum;
    }

    public WorkDetailItemNewProgressBean(int item_type, @NotNull String groupTitle) {
        super(item_type, groupTitle);
    }

    public WorkDetailItemNewProgressBean(int item_type, @NotNull String groupTitle, boolean isMainTitle, boolean isNeedDrawDivider) {
        super(item_type, groupTitle, isMainTitle, isNeedDrawDivider);
    }


}
