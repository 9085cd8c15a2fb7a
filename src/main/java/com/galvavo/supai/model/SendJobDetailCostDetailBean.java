/*
 * Describes one expandable cost-detail block of a job: a title, an open flag and a nested
 * DetailInfoBean holding the amounts and a ticket list. The outer bean carries the type int to
 * BaseSendJobDetailBean. The nested bean is plain storage with getters and setters and does no
 * arithmetic, so totalAmount is whatever was stored, not a sum of the other amounts.
 */
package com.galvavo.supai.model;

import java.util.List;

public class SendJobDetailCostDetailBean extends BaseSendJobDetailBean {

    /**
     * isOpen : false
     * title : 明细1
     * useData : {"depositAmount":"","extraAmount":"","extraAmountTitle":"","serviceAmount":"","supplementAmount":"","ticketList":"","totalAmount":""}
     */
    private boolean isOpen;
    private String title;
    /**
     * Held by reference: the constructor and setUseData store the given instance, so later changes
     * to that DetailInfoBean show through getUseData.
     */
    private DetailInfoBean useData;

    /**
     * Only the type is set; isOpen starts false and title and useData start null.
     */
    public SendJobDetailCostDetailBean(int type) {
        super(type);
    }

    public SendJobDetailCostDetailBean(int type, boolean isOpen, String title, DetailInfoBean useData) {
        super(type);
        this.isOpen = isOpen;
        this.title = title;
        this.useData = useData;
    }

    public String getTitle() {
        return title;
    }

    public DetailInfoBean getUseData() {
        return useData;
    }

    /**
     * Returns the stored open flag; after construction setOpen is the only way to change it.
     */
    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUseData(DetailInfoBean useData) {
        this.useData = useData;
    }

    /**
     * Plain holder for the amounts of one cost block. Every amount is a String, so callers must
     * parse before doing sums, and an absent value stays null.
     */
    public static class DetailInfoBean {
        /**
         * depositAmount :
         * extraAmount :
         * extraAmountTitle :
         * serviceAmount :
         * supplementAmount :
         * ticketList :
         * totalAmount :
         */
        private String depositAmount;
        private String extraAmount;
        private String extraAmountTitle;
        private String serviceAmount;
        private String supplementAmount;
        /**
         * Unlike the amount fields this is a typed list of JobDetailCostItemBean entries; it is
         * null until setTicketList is called.
         */
        private List<JobDetailCostItemBean> ticketList;
        private String totalAmount;

        public String getDepositAmount() {
            return depositAmount;
        }

        public String getExtraAmount() {
            return extraAmount;
        }

        public String getExtraAmountTitle() {
            return extraAmountTitle;
        }

        public String getServiceAmount() {
            return serviceAmount;
        }

        public String getSupplementAmount() {
            return supplementAmount;
        }

        public List<JobDetailCostItemBean> getTicketList() {
            return ticketList;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setDepositAmount(String depositAmount) {
            this.depositAmount = depositAmount;
        }

        public void setExtraAmount(String extraAmount) {
            this.extraAmount = extraAmount;
        }

        public void setExtraAmountTitle(String extraAmountTitle) {
            this.extraAmountTitle = extraAmountTitle;
        }

        public void setServiceAmount(String serviceAmount) {
            this.serviceAmount = serviceAmount;
        }

        public void setSupplementAmount(String supplementAmount) {
            this.supplementAmount = supplementAmount;
        }

        public void setTicketList(List<JobDetailCostItemBean> ticketList) {
            this.ticketList = ticketList;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }
    }
}
