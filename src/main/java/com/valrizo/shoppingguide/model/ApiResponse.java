/*
 * Reply envelope filled by Gson; callers treat status 0 as success before reading data, which may
 * be null.
 */
package com.valrizo.shoppingguide.model;

/**
 * 接口应答：status 为 0 时成功
 */
public class ApiResponse<T> {

    private int status;
    private T data;

    public int getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }
}
