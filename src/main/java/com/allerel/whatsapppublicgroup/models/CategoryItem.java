/*
 * Plain holder for one category as the grid shows it: a numeric id passed on to the group list, a
 * display name, and an image path that may be empty.
 */
package com.allerel.whatsapppublicgroup.models;

public class CategoryItem {

    private int categoryId;
    private String categoryName;
    private String image;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
