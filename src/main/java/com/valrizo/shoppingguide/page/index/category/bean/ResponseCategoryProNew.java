package com.valrizo.shoppingguide.page.index.category.bean;

import com.valrizo.shoppingguide.model.ApiResponse;

import java.util.List;

/**
 * 分类接口 list/cates 的应答：data 为一级分类列表
 */
public class ResponseCategoryProNew extends ApiResponse<List<CategoryLevel1>> {
}
