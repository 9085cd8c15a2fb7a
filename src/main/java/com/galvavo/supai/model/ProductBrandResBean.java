/*
 * Models a response that carries a Result code, a Message and a list of category entries. Each
 * category holds its brands and each brand holds its series, giving three levels of nested static
 * classes. None of the classes declares a constructor, so strings and lists start null and ids
 * start at zero until setters run. Getters return the stored lists themselves, not copies, so
 * edits made through them change this object.
 */
package com.galvavo.supai.model;

import java.util.List;

public class ProductBrandResBean {

    /**
     * Null until setData is called, so code that iterates it must check for null first.
     */
    private List<DataBean> Data;
    private String Message;
    private int Result;
    public List<DataBean> getData() {
        return Data;
    }

    public String getMessage() {
        return Message;
    }

    public int getResult() {
        return Result;
    }

    /**
     * Keeps the caller's list reference as it is, so the caller and this bean share one list.
     */
    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setResult(int Result) {
        this.Result = Result;
    }

    /**
     * One category entry, linked to its brands through Brands; Id, ProductCategoryLv1 and the name
     * strings are plain values with no checks.
     */
    public static class DataBean {
        private List<BrandsBean> Brands;
        private int Id;
        private String ProductCategoryEnName;
        private int ProductCategoryLv1;
        private String ProductCategoryLv1Str;
        private String ProductCategoryName;

        public List<BrandsBean> getBrands() {
            return Brands;
        }

        public int getId() {
            return Id;
        }

        public String getProductCategoryEnName() {
            return ProductCategoryEnName;
        }

        public int getProductCategoryLv1() {
            return ProductCategoryLv1;
        }

        public String getProductCategoryLv1Str() {
            return ProductCategoryLv1Str;
        }

        public String getProductCategoryName() {
            return ProductCategoryName;
        }

        public void setBrands(List<BrandsBean> Brands) {
            this.Brands = Brands;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public void setProductCategoryEnName(String ProductCategoryEnName) {
            this.ProductCategoryEnName = ProductCategoryEnName;
        }

        public void setProductCategoryLv1(int ProductCategoryLv1) {
            this.ProductCategoryLv1 = ProductCategoryLv1;
        }

        public void setProductCategoryLv1Str(String ProductCategoryLv1Str) {
            this.ProductCategoryLv1Str = ProductCategoryLv1Str;
        }

        public void setProductCategoryName(String ProductCategoryName) {
            this.ProductCategoryName = ProductCategoryName;
        }

        /**
         * One brand inside a category; its Series list stays null until setSeries stores one.
         */
        public static class BrandsBean {
            private int BrandId;
            private String BrandName;
            private List<SeriesBean> Series;

            public int getBrandId() {
                return BrandId;
            }

            public String getBrandName() {
                return BrandName;
            }

            public List<SeriesBean> getSeries() {
                return Series;
            }

            public void setBrandId(int BrandId) {
                this.BrandId = BrandId;
            }

            public void setBrandName(String BrandName) {
                this.BrandName = BrandName;
            }

            public void setSeries(List<SeriesBean> Series) {
                this.Series = Series;
            }

            /**
             * Leaf of the tree: a series id and name with no further children.
             */
            public static class SeriesBean {
                private int SeriesId;
                private String SeriesName;

                public int getSeriesId() {
                    return SeriesId;
                }

                public String getSeriesName() {
                    return SeriesName;
                }

                public void setSeriesId(int SeriesId) {
                    this.SeriesId = SeriesId;
                }

                public void setSeriesName(String SeriesName) {
                    this.SeriesName = SeriesName;
                }
            }
        }
    }
}
