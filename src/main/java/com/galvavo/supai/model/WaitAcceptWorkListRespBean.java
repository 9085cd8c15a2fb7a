/*
 * Wraps one page of a job list response: a Result code and Message at the top, with Data holding
 * paging numbers, a receiver flag, banner entries and the job lines themselves as
 * WaitAcceptWorkListBean items. All types are plain holders filled by field, with no checks. The
 * class does not decide from Result whether Data is usable, and Data stays null when the JSON
 * omits it.
 */
package com.galvavo.supai.model;

import java.util.List;

public class WaitAcceptWorkListRespBean {

    private DataBean Data;
    private String Message;
    /**
     * Result is a primitive, so it reads 0 both when the server sends 0 and when the key is
     * missing.
     */
    private int Result;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public int getResult() {
        return Result;
    }

    public void setResult(int Result) {
        this.Result = Result;
    }

    public static class DataBean {

        private boolean IsReceiver;
        /**
         * PageNo and PageSize are copied as received; nothing here derives an offset or checks
         * that the number of lines fits PageSize.
         */
        private int PageNo;
        private int PageSize;
        private List<AppBannerListBean> AppBannerList;
        /**
         * Lines is null, not empty, when absent, and its elements use WaitAcceptWorkListBean's own
         * field-name binding.
         */
        private List<WaitAcceptWorkListBean> Lines;

        /**
         * The getter is named isIsReceiver because the field itself starts with Is; Gson binds the
         * key IsReceiver by the field name regardless of this name.
         */
        public boolean isIsReceiver() {
            return IsReceiver;
        }

        public void setIsReceiver(boolean IsReceiver) {
            this.IsReceiver = IsReceiver;
        }

        public int getPageNo() {
            return PageNo;
        }

        public void setPageNo(int PageNo) {
            this.PageNo = PageNo;
        }

        public int getPageSize() {
            return PageSize;
        }

        public void setPageSize(int PageSize) {
            this.PageSize = PageSize;
        }

        public List<AppBannerListBean> getAppBannerList() {
            return AppBannerList;
        }

        public void setAppBannerList(List<AppBannerListBean> appBannerList) {
            AppBannerList = appBannerList;
        }

        public List<WaitAcceptWorkListBean> getLines() {
            return Lines;
        }

        public void setLines(List<WaitAcceptWorkListBean> Lines) {
            this.Lines = Lines;
        }


    }

    /**
     * Banner entries bind by field name like the rest of this file, so keys such as ImageUrl and
     * JumpAddress must match exactly; Interaction defaults to false when absent.
     */
    public static class AppBannerListBean {
        /**
         * 图片id
         */
        private int ID;
        /**
         * 轮播图标题
         */
        private String ImageTitle;
        /**
         * 轮播图图片地址
         */
        private String ImageUrl;

        /**
         * 跳转地址
         */
        private String JumpAddress;
        /**
         * 是否有交互
         */
        private boolean Interaction;
        /**
         * 分享描述
         */
        private String SharedDescribe;
        /**
         * 分享图片
         */
        private String SharedImage;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getImageTitle() {
            return ImageTitle;
        }

        public void setImageTitle(String imageTitle) {
            ImageTitle = imageTitle;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String imageUrl) {
            ImageUrl = imageUrl;
        }

        public String getJumpAddress() {
            return JumpAddress;
        }

        public void setJumpAddress(String jumpAddress) {
            JumpAddress = jumpAddress;
        }

        public boolean isInteraction() {
            return Interaction;
        }

        public void setInteraction(boolean interaction) {
            Interaction = interaction;
        }

        public String getSharedDescribe() {
            return SharedDescribe;
        }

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
