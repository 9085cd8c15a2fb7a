/*
 * Wraps one page of product results. TotalPages and TotalRows are plain ints stored as set. List
 * holds the ListBean rows, each pairing a product's ID, name and image URL with a domain ID and
 * name.
 */
package com.galvavo.supai.model;

public class ReleaseProductRespBean {

    private int TotalPages;
    private int TotalRows;
    /**
     * The file imports nothing, so the type is written in full as java.util.List; the field
     * happens to share that simple name.
     */
    private java.util.List<ListBean> List;

    public java.util.List<ListBean> getList() {
        return List;
    }

    public int getTotalPages() {
        return TotalPages;
    }

    public int getTotalRows() {
        return TotalRows;
    }

    public void setList(java.util.List<ListBean> List) {
        this.List = List;
    }

    public void setTotalPages(int TotalPages) {
        this.TotalPages = TotalPages;
    }

    public void setTotalRows(int TotalRows) {
        this.TotalRows = TotalRows;
    }

    /**
     * One product row; DomainId and DomainName are stored independently, with no check that they
     * agree.
     */
    public static class ListBean {

        private int DomainId;
        private String DomainName;
        private int ProductId;
        private String ProductImgUrl;
        private String ProductName;

        public int getDomainId() {
            return DomainId;
        }

        public String getDomainName() {
            return DomainName;
        }

        public int getProductId() {
            return ProductId;
        }

        public String getProductImgUrl() {
            return ProductImgUrl;
        }

        public String getProductName() {
            return ProductName;
        }

        public void setDomainId(int DomainId) {
            this.DomainId = DomainId;
        }

        public void setDomainName(String DomainName) {
            this.DomainName = DomainName;
        }

        public void setProductId(int ProductId) {
            this.ProductId = ProductId;
        }

        public void setProductImgUrl(String ProductImgUrl) {
            this.ProductImgUrl = ProductImgUrl;
        }

        public void setProductName(String ProductName) {
            this.ProductName = ProductName;
        }
    }
}
