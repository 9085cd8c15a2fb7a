/*
 * Holds one realm row and the children listed under it. The three-argument constructor sets the
 * realm id, the realm name and the child list. twoProductId and twoProductName stay 0 and null
 * until their setters run. Each ProductChildBean carries its own list of LabelAuthItemBean, so a
 * realm holds two levels of lists: its children, and the brands of each child.
 */
package com.galvavo.supai.model;

import java.util.ArrayList;

/**
 * One realm (product domain) row of the label auth screen with its second-level product and the
 * products/brands chosen under it.
 */
public class ProductAuthBean {
    private int realmId;
    private String realmName;
    private int twoProductId;
    private String twoProductName;
    /**
     * Holds the list passed to the constructor or setter, as that same object, so changes a caller
     * makes to it show here. It is null if null was passed.
     */
    private ArrayList<ProductChildBean> productBrands;

    public ProductAuthBean(int realmId, String realmName, ArrayList<ProductChildBean> productBrands) {
        this.realmId = realmId;
        this.realmName = realmName;
        // Only the realm fields and the child list are set here. Code that reads the second-level
        // product must call setTwoProductId and setTwoProductName first, or it sees 0 and null.
        this.productBrands = productBrands;
    }

    public int getRealmId() {
        return realmId;
    }

    public void setRealmId(int realmId) {
        this.realmId = realmId;
    }

    public String getRealmName() {
        return realmName;
    }

    public void setRealmName(String realmName) {
        this.realmName = realmName;
    }

    public int getTwoProductId() {
        return twoProductId;
    }

    public void setTwoProductId(int twoProductId) {
        this.twoProductId = twoProductId;
    }

    public String getTwoProductName() {
        return twoProductName;
    }

    public void setTwoProductName(String twoProductName) {
        this.twoProductName = twoProductName;
    }

    public ArrayList<ProductChildBean> getProductBrands() {
        return productBrands;
    }

    public void setProductBrands(ArrayList<ProductChildBean> productBrands) {
        this.productBrands = productBrands;
    }

    /**
     * A product under the realm with the brands chosen for it; showTitle is the text of the row.
     * A child with productId 0 is the "添加" row.
     */
    public static class ProductChildBean {
        private int productId;
        private String productName;
        private int threeProductId;
        private String threeProductName;
        private int brandId;
        private String brandName;
        private String showTitle;
        /**
         * Starts as an empty list, so getBrands returns a list a caller can add to, even on a
         * child that no setter has touched.
         */
        private ArrayList<LabelAuthItemBean> brands = new ArrayList<>();

        /**
         * Leaves every id at 0 and every string null, including showTitle.
         */
        public ProductChildBean() {
        }

        /**
         * Sets only the row text. productId, threeProductId and brandId stay 0.
         */
        public ProductChildBean(String showTitle) {
            this.showTitle = showTitle;
        }

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public int getThreeProductId() {
            return threeProductId;
        }

        public void setThreeProductId(int threeProductId) {
            this.threeProductId = threeProductId;
        }

        public String getThreeProductName() {
            return threeProductName;
        }

        public void setThreeProductName(String threeProductName) {
            this.threeProductName = threeProductName;
        }

        public int getBrandId() {
            return brandId;
        }

        public void setBrandId(int brandId) {
            this.brandId = brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getShowTitle() {
            return showTitle;
        }

        public void setShowTitle(String showTitle) {
            this.showTitle = showTitle;
        }

        public ArrayList<LabelAuthItemBean> getBrands() {
            return brands;
        }

        /**
         * Replaces the list instead of copying into it. Passing null makes getBrands return null,
         * which removes the guarantee of an empty list.
         */
        public void setBrands(ArrayList<LabelAuthItemBean> brands) {
            this.brands = brands;
        }
    }
}
