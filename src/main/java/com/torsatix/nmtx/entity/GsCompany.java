/*
 * Wraps a list of Companylist entries with a success String and two int counts, Total and
 * CountTotal. Both counts are set independently of the list's length, and the list is held by
 * reference. Only the four-argument constructor exists, so new GsCompany() does not compile.
 */
package com.torsatix.nmtx.entity;

import java.util.List;

public class GsCompany {
    private String Success;

    public int getCountTotal() {
        return CountTotal;
    }

    public void setCountTotal(int countTotal) {
        CountTotal = countTotal;
    }

    private int Total;
    private List<Companylist> Data;
    private int CountTotal;


    public String getSuccess() {
        return Success;
    }

    public void setSuccess(String success) {
        Success = success;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        Total = total;
    }

    public List<Companylist> getData() {
        return Data;
    }

    public void setData(List<Companylist> data) {
        Data = data;
    }

    public GsCompany(String success, int total, List<Companylist> data, int countTotal) {
        Success = success;
        Total = total;
        Data = data;
        CountTotal = countTotal;
    }
}
