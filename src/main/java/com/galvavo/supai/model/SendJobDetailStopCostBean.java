/*
 * Describes one expandable settlement-cost block: a title, an open flag and two DetailInfoBean
 * instances, origData and useData. Each instance holds a deposit, a difference amount with its
 * remark, a general remark and a true total. The outer bean stores references only. Nothing here
 * copies or compares the two snapshots, or derives trueTotalAmount from the other amounts.
 */
package com.galvavo.supai.model;

public class SendJobDetailStopCostBean extends BaseSendJobDetailBean {

    /**
     * isOpen : false
     * title : 明细2
     * origData : {"depositAmount":"","differAmount":"","differRemark":"","remark":"","trueTotalAmount":""}
     * useData : {"depositAmount":"","differAmount":"","differRemark":"","remark":"","trueTotalAmount":""}
     */
    private boolean isOpen;
    private String title;
    private DetailInfoBean origData;
    /**
     * May be the same object as origData if a caller passes one instance twice; then setters
     * called on either change both.
     */
    private DetailInfoBean useData;


    /**
     * Only the type is set; isOpen starts false, and title and both DetailInfoBean references
     * start null.
     */
    public SendJobDetailStopCostBean(int type) {
        super(type);
    }

    public SendJobDetailStopCostBean(int type, boolean isOpen, String title, DetailInfoBean origData, DetailInfoBean useData) {
        super(type);
        this.isOpen = isOpen;
        this.title = title;
        this.origData = origData;
        this.useData = useData;
    }


    public DetailInfoBean getOrigData() {
        return origData;
    }

    public String getTitle() {
        return title;
    }

    public DetailInfoBean getUseData() {
        return useData;
    }


    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setOrigData(DetailInfoBean origData) {
        this.origData = origData;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUseData(DetailInfoBean useData) {
        this.useData = useData;
    }

    /**
     * All five values are strings, so the caller must parse an amount such as differAmount before
     * any sum; an unset value stays null.
     */
    public static class DetailInfoBean {
        /**
         * depositAmount :
         * differAmount :
         * differRemark :
         * remark :
         * trueTotalAmount :
         */

        private String depositAmount;
        private String differAmount;
        /**
         * Set independently of differAmount; changing the amount never clears or updates this
         * remark.
         */
        private String differRemark;
        private String remark;
        private String trueTotalAmount;

        public String getDepositAmount() {
            return depositAmount;
        }

        public String getDifferAmount() {
            return differAmount;
        }

        public String getDifferRemark() {
            return differRemark;
        }

        public String getRemark() {
            return remark;
        }

        public String getTrueTotalAmount() {
            return trueTotalAmount;
        }

        public void setDepositAmount(String depositAmount) {
            this.depositAmount = depositAmount;
        }

        public void setDifferAmount(String differAmount) {
            this.differAmount = differAmount;
        }

        public void setDifferRemark(String differRemark) {
            this.differRemark = differRemark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setTrueTotalAmount(String trueTotalAmount) {
            this.trueTotalAmount = trueTotalAmount;
        }
    }
}
