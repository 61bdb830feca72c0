/*
 * Holds one specification entry as a mutable, serializable record: int ids, a name, a value
 * string, and a list of strings in mDatas that is stored separately from SpValue and never derived
 * from it.
 */
package com.prinonia.prinonia.home.entity;

import java.io.Serializable;
import java.util.List;

public class Specification implements Serializable{
    private int SpId;

    private String SpName;

    private String SpValue;

    private int GoodsTypesId;

    private List<String> mDatas;

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object; the
     * list is null until set.
     */
    public List<String> getmDatas() {
        return mDatas;
    }

    public void setmDatas(List<String> mDatas) {
        this.mDatas = mDatas;
    }

    public int getSpId() {
        return SpId;
    }

    public void setSpId(int spId) {
        SpId = spId;
    }

    public String getSpName() {
        return SpName;
    }

    public void setSpName(String spName) {
        SpName = spName;
    }

    public String getSpValue() {
        return SpValue;
    }

    public void setSpValue(String spValue) {
        SpValue = spValue;
    }

    public int getGoodsTypesId() {
        return GoodsTypesId;
    }

    public void setGoodsTypesId(int goodsTypesId) {
        GoodsTypesId = goodsTypesId;
    }
}
