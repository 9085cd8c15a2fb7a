package com.galvavo.supai.model;

import java.util.List;

/**
 * Answer of the JS bridge's image picker: code 1 with the uploaded image URLs, or code 0.
 */
public class JsTackImage {
    private int code;
    private String msg;
    private List<String> imageResults;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<String> getImageResults() {
        return imageResults;
    }

    public void setImageResults(List<String> imageResults) {
        this.imageResults = imageResults;
    }
}
