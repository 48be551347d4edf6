/*
 * Read-only second-level category that carries only a name.
 */
package com.valrizo.shoppingguide.page.index.category.bean;

/**
 * 二级分类
 */
public class CategoryLevel2 {

    private String name;

    public String getName() {
        return name;
    }
}
