/*
 * Pairs a list of FavoriteGoodsAdapterMode items with a Success string and the int counters Total
 * and CountTotal. The only constructor sets all four.
 */
package com.torsatix.nmtx.entity;

import java.util.List;

public class Gsfagoods {

    private String Success;

    public int getCountTotal() {
        return CountTotal;
    }

    public void setCountTotal(int countTotal) {
        CountTotal = countTotal;
    }

    public String getSuccess() {

        return Success;
    }

    public void setSuccess(String success) {

        Success = success;
    }

    private int Total;
    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {

        Total = total;
    }

    /**
     * getData returns the stored list itself, so a caller that changes it changes this object's
     * contents. A null list passed in is returned as null.
     */
    private List<FavoriteGoodsAdapterMode> Data;
    public List<FavoriteGoodsAdapterMode> getData() {
        return Data;
    }
    public void setData(List<FavoriteGoodsAdapterMode> data) {
        Data = data;
    }

    private int CountTotal;

    /**
     * No empty constructor exists, so every instance starts with values for all four fields.
     */
    public Gsfagoods(String success, int total, List<FavoriteGoodsAdapterMode> data, int countTotal) {

        Success = success;
        Total = total;
        Data = data;
        CountTotal = countTotal;
    }
}
