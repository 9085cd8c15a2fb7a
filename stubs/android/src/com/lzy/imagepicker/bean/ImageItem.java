// Stand-in for com.lzy.imagepicker.bean.ImageItem (com.lzy.widget:imagepicker, not served by Maven
// Central): one picked image, identified by its file path. Serializable so a list of them can travel
// in an Intent.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {

    public String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
