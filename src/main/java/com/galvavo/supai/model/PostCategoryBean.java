/*
 * Pairs a category's int Id with its CategoryName through plain getters and setters; Id defaults
 * to 0 and the name to null.
 */
package com.galvavo.supai.model;

public class PostCategoryBean {

    private String CategoryName;
    private int Id;

    public String getCategoryName() {
        return CategoryName;
    }

    public int getId() {
        return Id;
    }

    public void setCategoryName(String CategoryName) {
        this.CategoryName = CategoryName;
    }

    public void setId(int Id) {
        this.Id = Id;
    }
}
