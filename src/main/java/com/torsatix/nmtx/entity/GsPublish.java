/*
 * Groups a list of PublishList items with a Success string and two int counters, Total and
 * CountTotal, all set together by the constructor.
 */
package com.torsatix.nmtx.entity;

import java.util.List;

public class GsPublish {

    /**
     * Stores the caller's list reference rather than a copy, so later changes to that list show
     * through getData. super() only runs Object's constructor.
     */
    public GsPublish(String success, int total, List<PublishList> data, int countTotal) {

        super();

        Success = success;
        Total = total;
        Data = data;

        CountTotal = countTotal;

    }


    public int getCountTotal() {

        return CountTotal;
    }


    public void setCountTotal(int countTotal) {

        CountTotal = countTotal;
    }

    private String Success;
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

    private List<PublishList> Data;

    public List<PublishList> getData() {
        return Data;
    }

    public void setData(List<PublishList> data) {
        Data = data;

    }

    /**
     * CountTotal is set independently of Total and of the list size; nothing keeps them equal.
     */
    private int CountTotal;

}
