/*
 * Groups a selected brand, a selected product and a list of brand entries into one holder, using
 * nested types of CommonGoodBrandBean and CommonGoodProductBean; no link is kept between
 * selectBrand and selectBrandData, so the selected brand need not be in that list.
 */
package com.galvavo.supai.model;

import java.util.List;

public class RegisterEngineerSelectProductBrandData {

    /**
     * No access modifier, so these fields are package-private and other classes in
     * com.galvavo.supai.model can set them without the setters.
     */
    CommonGoodBrandBean.BrandDataBean selectBrand;
    CommonGoodProductBean.ProductListBean selectGoodProduct;
    List<CommonGoodBrandBean.BrandDataBean> selectBrandData;

    public CommonGoodBrandBean.BrandDataBean getSelectBrand() {
        return selectBrand;
    }

    public List<CommonGoodBrandBean.BrandDataBean> getSelectBrandData() {
        return selectBrandData;
    }

    public CommonGoodProductBean.ProductListBean getSelectGoodProduct() {
        return selectGoodProduct;
    }

    public void setSelectBrand(CommonGoodBrandBean.BrandDataBean selectBrand) {
        this.selectBrand = selectBrand;
    }

    public void setSelectBrandData(List<CommonGoodBrandBean.BrandDataBean> selectBrandData) {
        this.selectBrandData = selectBrandData;
    }

    public void setSelectGoodProduct(CommonGoodProductBean.ProductListBean selectGoodProduct) {
        this.selectGoodProduct = selectGoodProduct;
    }
}
