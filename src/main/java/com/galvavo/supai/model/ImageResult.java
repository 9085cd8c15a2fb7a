/*
 * Holds a message, an integer result code and a list of ImageResults on top of whatever BaseModel
 * provides; each ImageResults entry wraps one image URL string.
 */
package com.galvavo.supai.model;

import com.galvavo.supai.base.BaseModel;

import java.util.List;

public class ImageResult extends BaseModel{

    private String Message;
    private int Result;
    private List<ImageResults> Data;

    /**
     * Each entry carries only imgUrl, so the list holds these wrapper objects rather than bare
     * strings.
     */
    public static class ImageResults{

        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl=imgUrl;
        }
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message=Message;
    }

    public int getResult() {
        return Result;
    }

    public void setResult(int Result) {
        this.Result=Result;
    }

    public List<ImageResults> getData() {
        return Data;
    }

    public void setData(List<ImageResults> Data) {
        this.Data=Data;
    }
}
