/*
 * Describes one selected item for display, holding what to show on screen, the real file path and
 * a numeric type.
 */
package com.galvavo.supai.model;

import java.io.Serializable;

/**
 * @名称 CommonFileSelectBean()
 */

public class CommonFileSelectBean implements Serializable {
    /**
     * The three type constants are 1, 2 and 3. The field default of -1 matches none of them, so an
     * instance built with the no-arg constructor reports -1 until setType runs.
     */
    public static final int TYPE_DEFAULT=1;
    public static final int TYPE_FILE=2;
    public static final int TYPE_IMAGE=3;
    /**
     * Typed as Object, so it can hold any kind of display source, unlike realPath, which is a
     * String.
     */
    private Object showToViewPath;//显示在界面上的图片地址
    private String realPath;//真实的文件地址
    private int type=-1;//文件类型，1：默认，2：文件，3：图片
    public CommonFileSelectBean() {
    }




    /**
     * Leaves realPath null. Use the three-argument form when the real path is known.
     */
    public CommonFileSelectBean(Object showToViewPath, int type) {
        this.showToViewPath = showToViewPath;
        this.type = type;
    }
    public CommonFileSelectBean(Object showToViewPath, String realPath, int type) {
        this.showToViewPath = showToViewPath;
        this.realPath = realPath;
        this.type = type;
    }

    public String getRealPath() {
        return realPath;
    }

    public Object getShowToViewPath() {
        return showToViewPath;
    }

    public int getType() {
        return type;
    }

    public void setRealPath(String realPath) {
        this.realPath = realPath;
    }

    public void setShowToViewPath(Object showToViewPath) {
        this.showToViewPath = showToViewPath;
    }

    public void setType(int type) {

        this.type = type;
    }
}
