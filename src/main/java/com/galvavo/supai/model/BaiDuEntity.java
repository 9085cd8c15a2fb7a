package com.galvavo.supai.model;

/**
 * Reply of the map key request; Data holds the key.
 */
public class BaiDuEntity {
    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * The map key.
     */
    public static class DataBean {
        private String Key;

        public String getKey() {
            return Key;
        }

        public void setKey(String Key) {
            this.Key = Key;
        }
    }
}
