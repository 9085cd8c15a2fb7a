/*
 * Models a server reply holding image entries: an int result code, a message and a
 * ShufflingFigureDetails block. The block holds one bottom entry, a list of advert entries and a
 * list of news entries. Each entry has an id, an image title, an image URL and a jump address, and
 * adverts add an interaction flag plus a share image and a share description. The class extends
 * BaseModel but adds only fields, getters and setters; nothing here loads images or follows jump
 * addresses.
 */
package com.galvavo.supai.model;

import com.galvavo.supai.base.BaseModel;

import java.util.List;

public class ShufflingFigure extends BaseModel {

    /**
     * Data is null until set, and so are its lists and its bottom entry, so each level needs a
     * null check before use.
     */
    private ShufflingFigureDetails Data;
    private String Message;
    private int Result;

    public ShufflingFigureDetails getData() {
        return Data;
    }

    public String getMessage() {
        return Message;
    }

    /**
     * Result defaults to 0, and this class gives its values no meaning.
     */
    public int getResult() {
        return Result;
    }

    public void setData(ShufflingFigureDetails Data) {
        this.Data = Data;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setResult(int Result) {
        this.Result = Result;
    }

    public static class ShufflingFigureDetails {

        /**
         * Field names mix cases: bottomObj and newsList start lower case while AdvertsList starts
         * upper case. A mapper that matches by field name expects those exact key spellings.
         */
        private BottomObjBean bottomObj;
        private List<AdverListBean> AdvertsList;
        private List<NewsListBean> newsList;

        public List<AdverListBean> getAdvertsList() {
            return AdvertsList;
        }

        public BottomObjBean getBottomObj() {
            return bottomObj;
        }

        public List<NewsListBean> getNewsList() {
            return newsList;
        }

        public void setAdvertsList(List<AdverListBean> AdvertsList) {
            this.AdvertsList = AdvertsList;
        }

        public void setBottomObj(BottomObjBean bottomObj) {
            this.bottomObj = bottomObj;
        }

        public void setNewsList(List<NewsListBean> newsList) {
            this.newsList = newsList;
        }

        /**
         * News entries keep ImageUrl as an Object, unlike the String used by adverts and the
         * bottom entry, so callers must check its type before treating it as text.
         */
        public static class NewsListBean {

            private int ID;
            private String ImageTitle;
            private Object ImageUrl;
            private String JumpAddress;

            public int getID() {
                return ID;
            }

            public String getImageTitle() {
                return ImageTitle;
            }

            public Object getImageUrl() {
                return ImageUrl;
            }

            public String getJumpAddress() {
                return JumpAddress;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public void setImageTitle(String ImageTitle) {
                this.ImageTitle = ImageTitle;
            }

            public void setImageUrl(Object ImageUrl) {
                this.ImageUrl = ImageUrl;
            }

            public void setJumpAddress(String JumpAddress) {
                this.JumpAddress = JumpAddress;
            }
        }

        /**
         * Adverts carry the same four fields as the other entry kinds plus an Interaction flag,
         * which is false by default, and share image and share description strings that stay null
         * until set.
         */
        public static class AdverListBean {

            private int ID;
            private String ImageTitle;
            private String ImageUrl;
            private String JumpAddress;
            private boolean Interaction;
            private String SharedImage;
            private String SharedDescribe;

            public int getID() {
                return ID;
            }

            public String getImageTitle() {
                return ImageTitle;
            }

            public String getImageUrl() {
                return ImageUrl;
            }

            public String getJumpAddress() {
                return JumpAddress;
            }

            public String getSharedDescribe() {
                return SharedDescribe;
            }

            public String getSharedImage() {
                return SharedImage;
            }

            public boolean isInteraction() {
                return Interaction;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public void setImageTitle(String ImageTitle) {
                this.ImageTitle = ImageTitle;
            }

            public void setImageUrl(String ImageUrl) {
                this.ImageUrl = ImageUrl;
            }

            public void setInteraction(boolean Interaction) {
                this.Interaction = Interaction;
            }

            public void setJumpAddress(String JumpAddress) {
                this.JumpAddress = JumpAddress;
            }

            public void setSharedDescribe(String SharedDescribe) {
                this.SharedDescribe = SharedDescribe;
            }

            public void setSharedImage(String SharedImage) {
                this.SharedImage = SharedImage;
            }
        }

        /**
         * A single entry with the same four fields as a news entry, but with ImageUrl typed as
         * String.
         */
        public static class BottomObjBean {

            private int ID;
            private String ImageTitle;
            private String ImageUrl;
            private String JumpAddress;

            public int getID() {
                return ID;
            }

            public String getImageTitle() {
                return ImageTitle;
            }

            public String getImageUrl() {
                return ImageUrl;
            }

            public String getJumpAddress() {
                return JumpAddress;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public void setImageTitle(String ImageTitle) {
                this.ImageTitle = ImageTitle;
            }

            public void setImageUrl(String ImageUrl) {
                this.ImageUrl = ImageUrl;
            }

            public void setJumpAddress(String JumpAddress) {
                this.JumpAddress = JumpAddress;
            }
        }
    }
}
