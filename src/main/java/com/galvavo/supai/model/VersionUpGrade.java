/*
 * Holds an app-update reply: a result code, a message, and a data block with a file URL, a version
 * text, a title, a message text and two flag fields. The outer class extends BaseModel and the
 * inner one does not. All values are stored and returned unchanged, with null or 0 when unset.
 */
package com.galvavo.supai.model;

import com.galvavo.supai.base.BaseModel;

public class VersionUpGrade extends BaseModel {

    private VersionUpGrades Data;
    private String Message;
    private int Result;

    public VersionUpGrades getData() {
        return Data;
    }

    public String getMessage() {
        return Message;
    }

    public int getResult() {
        return Result;
    }

    public void setData(VersionUpGrades Data) {
        this.Data = Data;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setResult(int Result) {
        this.Result = Result;
    }

    public static class VersionUpGrades {

        private String FileUrl;
        /**
         * ForceUpdate and IsShowDialog are Strings, not booleans, so callers must compare their
         * text, and each reads null when not set.
         */
        private String ForceUpdate;
        private String IsShowDialog;
        /**
         * Separate from the outer class's Message, so one reply can carry two different message
         * texts.
         */
        private String Message;
        private String Title;
        /**
         * Kept as text; String comparison is not numeric, so "1.10".compareTo("1.9") is negative
         * even though 10 is greater than 9.
         */
        private String Version;

        public String getFileUrl() {
            return FileUrl;
        }

        public String getForceUpdate() {
            return ForceUpdate;
        }

        public String getIsShowDialog() {
            return IsShowDialog;
        }

        public String getMessage() {
            return Message;
        }

        public String getTitle() {
            return Title;
        }

        public String getVersion() {
            return Version;
        }

        public void setFileUrl(String FileUrl) {
            this.FileUrl = FileUrl;
        }

        public void setForceUpdate(String ForceUpdate) {
            this.ForceUpdate = ForceUpdate;
        }

        public void setIsShowDialog(String IsShowDialog) {
            this.IsShowDialog = IsShowDialog;
        }

        public void setMessage(String Message) {
            this.Message = Message;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public void setVersion(String Version) {
            this.Version = Version;
        }
    }
}
