/*
 * Has the same shape as GsCompany but for CompanyproductList entries: a success String, Total and
 * CountTotal ints, and the list held by reference. The only constructor takes success, total, data
 * and countTotal in that order; no empty constructor is declared.
 */
package com.torsatix.nmtx.entity;

import java.util.List;

public class GsCompanyproduct {
    private String Success;

    public int getCountTotal() {
        return CountTotal;
    }

    public void setCountTotal(int countTotal) {
        CountTotal = countTotal;
    }

    private int Total;
    private List<CompanyproductList> Data;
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

    public List<CompanyproductList> getData() {
        return Data;
    }

    public void setData(List<CompanyproductList> data) {
        Data = data;
    }

    public GsCompanyproduct(String success, int total, List<CompanyproductList> data,int countTotal) {
        Success = success;
        Total = total;
        Data = data;
        CountTotal = countTotal;
    }
}
