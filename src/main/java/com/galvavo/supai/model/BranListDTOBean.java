package com.galvavo.supai.model;

/**
 * 品牌实体类: a brand under an authorised product (AuthOperationVOSBean.branList).
 */
public class BranListDTOBean {
    private String brandName;

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }
}
