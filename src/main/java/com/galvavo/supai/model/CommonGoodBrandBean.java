package com.galvavo.supai.model;

/**
 * Brands of the "good at" product screen (see BrandDataBean).
 */
public class CommonGoodBrandBean {

    /**
     * A brand of the chosen product; isSelect is 1 when it is picked.
     */
    public static class BrandDataBean {
        private int id;
        private String name;
        private int isSelect;

        public BrandDataBean() {
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(int isSelect) {
            this.isSelect = isSelect;
        }
    }
}
