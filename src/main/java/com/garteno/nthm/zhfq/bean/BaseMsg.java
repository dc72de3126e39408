package com.garteno.nthm.zhfq.bean;

/**
 * The backend's reply envelope {"success":…,"data":…,"total":…}. data is declared T, so Gson
 * reads an array or object there without failing; JsonGet re-reads it with the type it needs.
 */
public class BaseMsg<T> {
    private boolean success;
    private T data;
    private int total;

    public boolean isSuccess() {
        return success;
    }

    public T getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}
