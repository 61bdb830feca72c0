/*
 * Wraps a list of FavoriteSellerSupplierMode records with a success String and two int counts. In
 * the sample above, Success is the string "true" rather than a boolean. Only the four-argument
 * constructor exists.
 */
package com.torsatix.nmtx.entity;

import java.util.List;

/*"Success": "true",
    "Total": 5,
    "CountTotal": 5,
    "Data": [
        {
            "Id": "1",
            "UserId": "",
            "CTime": "",
            "BuyId": "",
            "CompanyName": "",
            "Place1": "广东省",
            "Place2": "东莞市",
            "Place3": "塘厦镇大朗",
            "LegalPersons": "",
            "Description": "",
            "authentication": false,
            "grade": 0,
            "headimg": "",
            "TypesNames": "",
            "CodeName": "公司级别",
            "CodeValue": "",
            "ParentCode": "",
            "ParentCodeName": "",
            "Contact": "张三"
        }
    ]
}*/
public class GsFavoriteSeller {
    private String Success;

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

    public List<FavoriteSellerSupplierMode> getData() {
        return Data;
    }

    public void setData(List<FavoriteSellerSupplierMode> data) {
        Data = data;
    }

    public int getCountTotal() {
        return CountTotal;
    }

    public void setCountTotal(int countTotal) {
        CountTotal = countTotal;
    }

    /**
     * In the sample, Total and CountTotal are both 5 while Data holds one record, so neither count
     * gives the size of Data; getData().size() does.
     */
    private int Total;

    public GsFavoriteSeller(String success, int total, List<FavoriteSellerSupplierMode> data, int countTotal) {
        Success = success;
        Total = total;
        Data = data;
        CountTotal = countTotal;
    }

    /**
     * These fields are declared after the constructor but are ordinary instance fields, which the
     * constructor and getters above read and set.
     */
    private List<FavoriteSellerSupplierMode> Data;
    private int CountTotal;
}
