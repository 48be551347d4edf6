/*
 * Retrofit interface in which every call is a form-encoded POST to the same api path, so the form
 * map passed in decides which action the server runs. The methods differ only in how the reply
 * body is parsed. All of them except fetchCategories wrap their payload in ApiResponse;
 * fetchCategories parses directly into ResponseCategoryProNew. Each call returns a cold
 * Observable, so nothing is sent until something subscribes.
 */
package com.valrizo.shoppingguide.network;

import com.valrizo.shoppingguide.model.ApiResponse;
import com.valrizo.shoppingguide.model.GoodsBean;
import com.valrizo.shoppingguide.model.GoodsPage;
import com.valrizo.shoppingguide.model.MessageBean;
import com.valrizo.shoppingguide.model.RushBuyRoundBean;
import com.valrizo.shoppingguide.model.UserStateBean;
import com.valrizo.shoppingguide.model.db.Goods_Search_Hot_New;
import com.valrizo.shoppingguide.page.index.nine.bean.NineNavBean;
import com.valrizo.shoppingguide.page.index.nine.bean.NineNewTabBean;
import com.valrizo.shoppingguide.page.point.bean.OrderBean;
import com.valrizo.shoppingguide.page.point.bean.OrderTabBean;
import com.valrizo.shoppingguide.page.index.category.bean.ResponseCategoryProNew;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 接口：表单字段 r 为路由
 */
public interface ApiService {

    /**
     * Goods for a list route; the reply carries the page's items together with a total.
     */
    @FormUrlEncoded
    @POST("api")
    Observable<ApiResponse<GoodsPage>> fetchGoods(@FieldMap Map<String, String> params);

    /**
     * Favorites come back as a flat list, not a GoodsPage, so no total is returned.
     */
    @FormUrlEncoded
    @POST("api")
    Observable<ApiResponse<List<GoodsBean>>> fetchFavorites(@FieldMap Map<String, String> params);

    /**
     * 删除收藏，返回删除的条数
     */
    @FormUrlEncoded
    @POST("api")
    Observable<ApiResponse<Integer>> deleteFavorites(@FieldMap Map<String, String> params);

    /**
     * DiscountActivityPresenterImpl requests its column tabs through this method via
     * TabPagerHelper.
     */
    @FormUrlEncoded
    @POST("api")
    Observable<ApiResponse<List<NineNewTabBean>>> fetchTabs(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api")
    Observable<ApiResponse<List<NineNavBean>>> fetchNineNav(@FieldMap Map<String, String> params);

    /**
     * HalfFareNewPresenter requests its rounds through this method via TabPagerHelper.
     */
    @FormUrlEncoded
    @POST("api")
    Observable<ApiResponse<List<RushBuyRoundBean>>> fetchRushRounds(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api")
    Observable<ApiResponse<List<OrderTabBean>>> fetchOrderTabs(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api")
    Observable<ApiResponse<List<OrderBean>>> fetchOrders(@FieldMap Map<String, String> params);

    /**
     * Returns a single OrderBean rather than a list.
     */
    @FormUrlEncoded
    @POST("api")
    Observable<ApiResponse<OrderBean>> searchOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api")
    Observable<ApiResponse<List<Goods_Search_Hot_New>>> fetchHotSearch(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api")
    Observable<ApiResponse<List<MessageBean>>> fetchMessages(@FieldMap Map<String, String> params);

    //    user/state 与 user/sign 都答用户状态
    @FormUrlEncoded
    @POST("api")
    Observable<ApiResponse<UserStateBean>> fetchUserState(@FieldMap Map<String, String> params);

    /**
     * The only method with no ApiResponse envelope; the body is parsed directly into
     * ResponseCategoryProNew.
     */
    @FormUrlEncoded
    @POST("api")
    Observable<ResponseCategoryProNew> fetchCategories(@FieldMap Map<String, String> params);
}
