package com.galvavo.supai.model;

/**
 * A tip line in the job flow list (item type ITEM_TYPE_FLOW_PATH_msg); only its text is shown.
 */
public class AcceptJobDetailFlowPathMsgBean extends BaseAcceptJobDetailBean {
    private String name;

    public AcceptJobDetailFlowPathMsgBean(int itemType, String name) {
        super(itemType);
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
