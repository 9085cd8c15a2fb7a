/*
 * Describes one menu button as an int type code, an image URL and a display name, with plain
 * accessors.
 */
package com.galvavo.supai.model;

public class MenuBean {
    /**
     * 1销售报价单
     2采购询价单
     3创建动态
     可自定义                130合同管理 ，131客户管理 ，132项目管理
     */
    private int ButtonType;
    private String ImgUrl;
    private String Name;

    public int getButtonType() {
        return ButtonType;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public String getName() {
        return Name;
    }

    /**
     * Any int is accepted; nothing restricts the value to the codes listed above.
     */
    public void setButtonType(int buttonType) {
        ButtonType = buttonType;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public void setName(String name) {
        Name = name;
    }
}
