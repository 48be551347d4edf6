/*
 * Read-only first-level category with a name, an image and second-level children; nothing in the
 * class sets any field, so each may be null.
 */
package com.valrizo.shoppingguide.page.index.category.bean;

import java.util.List;

/**
 * 一级分类：image 为空时没有图标，children 为其二级分类
 */
public class CategoryLevel1 {

    private String name;
    private String image;
    private List<CategoryLevel2> children;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public List<CategoryLevel2> getChildren() {
        return children;
    }
}
