/*
 * Wraps a list of supplier bank entries with a success flag and a total, both kept as Strings. The
 * list is stored and returned as the same reference, so edits made through getData show up in this
 * object.
 */
package com.torsatix.nmtx.entity;

import java.util.List;

/**
 * gson
 *
 * 供应商银行成功json数据
 */
public class GetSupplierBankListGsonMode {
    private String Success;
    private List<GetSupplierBankListMode> Data;
    private String Total;

    public GetSupplierBankListGsonMode(String success, List<GetSupplierBankListMode> data, String total) {
        Success = success;
        Data = data;
        Total = total;
    }

    public GetSupplierBankListGsonMode() {
    }

    public String getSuccess() {
        return Success;
    }

    public void setSuccess(String success) {
        Success = success;
    }

    public List<GetSupplierBankListMode> getData() {
        return Data;
    }

    public void setData(List<GetSupplierBankListMode> data) {
        Data = data;
    }

    public String getTotal() {
        return Total;
    }

    public void setTotal(String total) {
        Total = total;
    }


}
