/*
 * Wraps a list of MyOrderPayMoneyAdapterMode rows with a Success string and the int counters Total
 * and CountTotal. It can be created fully in one call, or empty and filled by setters.
 */
package com.torsatix.nmtx.entity;

import java.util.List;

/**
 * Unlike its list items, this class does not implement Serializable, so writing the wrapper itself
 * to a Java object stream throws NotSerializableException.
 */
public class MyOrderPayMoneylGsonMode {

    /**
     * 提示：我的订单-待付款页面，解析实体类
     */
    private String Success;
    private List<MyOrderPayMoneyAdapterMode> Data;
    private int Total;
    private int CountTotal;

    public MyOrderPayMoneylGsonMode(String success, List<MyOrderPayMoneyAdapterMode> data, int total, int countTotal) {
        Success = success;
        Data = data;
        Total = total;
        CountTotal = countTotal;
    }

    /**
     * Leaves Success and Data null and both counters at 0 until they are set.
     */
    public MyOrderPayMoneylGsonMode() {
    }

    public String getSuccess() {
        return Success;
    }

    public void setSuccess(String success) {
        Success = success;
    }

    public List<MyOrderPayMoneyAdapterMode> getData() {
        return Data;
    }

    /**
     * Stores the given list reference, not a copy, so the caller and this object share one list.
     */
    public void setData(List<MyOrderPayMoneyAdapterMode> data) {
        Data = data;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        Total = total;
    }

    public int getCountTotal() {
        return CountTotal;
    }

    public void setCountTotal(int countTotal) {
        CountTotal = countTotal;
    }
}
