/*
 * Holds the content of one tab as plain data: a featured JobServiceProductBean, plus lists of
 * adverts, scrolling text lines, service offers and products. Each field has a getter and setter
 * that store and return references as given, with no checks, and the lists are null until set. The
 * nested AdvertsListBean describes one advert, with its image, title, redirect data and sharing
 * text.
 */
package com.galvavo.supai.model;

import java.util.ArrayList;
import java.util.List;

public class HomeTabDataBean {


    /**
     * A single featured item of the same type as the elements of ServiceOfferList, null until set.
     */
    private JobServiceProductBean JobServiceOffer;
    private List<AdvertsListBean> AdvertsList;
    /**
     * Declared as ArrayList rather than List, so the setter accepts only an ArrayList and the
     * getter returns one.
     */
    private ArrayList<String> ScrollTextList;
    /**
     * Service offers here are JobServiceProductBean, a different type from the
     * HomeSearchSendJobBean offers in HomeSearchRespBean.
     */
    private List<JobServiceProductBean> ServiceOfferList;
    /**
     * The elements are JobServiceSendBean, and getProductList returns that type to callers.
     */
    private List<JobServiceSendBean> ProductList;


    public JobServiceProductBean getJobServiceOffer() {
        return JobServiceOffer;
    }

    public void setJobServiceOffer(JobServiceProductBean JobServiceOffer) {
        this.JobServiceOffer = JobServiceOffer;
    }

    public List<AdvertsListBean> getAdvertsList() {
        return AdvertsList;
    }

    public void setAdvertsList(List<AdvertsListBean> AdvertsList) {
        this.AdvertsList = AdvertsList;
    }

    public ArrayList<String> getScrollTextList() {
        return ScrollTextList;
    }

    public void setScrollTextList(ArrayList<String> ScrollTextList) {
        this.ScrollTextList = ScrollTextList;
    }

    public List<JobServiceProductBean> getServiceOfferList() {
        return ServiceOfferList;
    }

    public void setServiceOfferList(List<JobServiceProductBean> ServiceOfferList) {
        this.ServiceOfferList = ServiceOfferList;
    }

    public List<JobServiceSendBean> getProductList() {
        return ProductList;
    }

    public void setProductList(List<JobServiceSendBean> ProductList) {
        this.ProductList = ProductList;
    }


    /**
     * One advert entry. Fields are stored as given: ints are 0, strings null and Interaction false
     * until set.
     */
    public static class AdvertsListBean {

        private int AppPageCode;
        private int ID;
        private String ImageTitle;
        private String ImageUrl;
        private boolean Interaction;
        private String JumpAddress;
        /**
         * RedirectType and AppPageCode are plain ints with no constants or checks here.
         * JumpAddress is a separate string.
         */
        private int RedirectType;
        private String SharedDescribe;
        private String SharedImage;

        public int getAppPageCode() {
            return AppPageCode;
        }

        public void setAppPageCode(int AppPageCode) {
            this.AppPageCode = AppPageCode;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getImageTitle() {
            return ImageTitle;
        }

        public void setImageTitle(String ImageTitle) {
            this.ImageTitle = ImageTitle;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String ImageUrl) {
            this.ImageUrl = ImageUrl;
        }

        public boolean isInteraction() {
            return Interaction;
        }

        public void setInteraction(boolean Interaction) {
            this.Interaction = Interaction;
        }

        public String getJumpAddress() {
            return JumpAddress;
        }

        public void setJumpAddress(String JumpAddress) {
            this.JumpAddress = JumpAddress;
        }

        public int getRedirectType() {
            return RedirectType;
        }

        public void setRedirectType(int RedirectType) {
            this.RedirectType = RedirectType;
        }

        public String getSharedDescribe() {
            return SharedDescribe;
        }

        /**
         * The parameter name differs from the field only by case, so the assignment reaches the
         * field without this.
         */
        public void setSharedDescribe(String sharedDescribe) {
            SharedDescribe = sharedDescribe;
        }

        public String getSharedImage() {
            return SharedImage;
        }

        public void setSharedImage(String sharedImage) {
            SharedImage = sharedImage;
        }
    }
}
