/*
 * Carries one record as a mutable bean whose fields and accessors mirror AmsupplyAreaDetail one
 * for one, so converting between the two is a straight copy from each getter into the setter of
 * the same name. Every accessor stores or returns the value unchanged, with no validation. All
 * fields but recommend are Strings, which keeps amounts and dates as text.
 */
package com.prinonia.prinonia.home.entity;

import java.io.Serializable;

public class AmsupplyAreaList implements Serializable {

    private String Id;
    private String CreateId;
    private String CreateTime;
    private String Updateid;
    private String Updatetime;
    private String ProductTypesId;
    private String ProductModelsId;
    /**
     * Quantity kept as text: with "20" and "5" stored, a string sort puts "20" first, so numeric
     * ordering needs Integer.parseInt or similar, which throws NumberFormatException on
     * non-numeric text.
     */
    private String Amnumber;
    private String Am_unitid;
    private String AmUnitName;
    private String Place1;
    private String Place2;
    private String Place3;
    private String SupplyDate;
    /**
     * Defaults to false; being primitive, a value never set cannot be told apart from an explicit
     * false.
     */
    private boolean recommend;
    private String ModelsName;
    private String TypesName;
    private String Scale;
    private String Province;

    /**
     * Returns null until setId is called, as does every String getter in this class; callers that
     * build keys or compare ids should check for null first.
     */
    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getCreateId() {
        return CreateId;
    }

    public void setCreateId(String CreateId) {
        this.CreateId = CreateId;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getUpdateid() {
        return Updateid;
    }

    public void setUpdateid(String Updateid) {
        this.Updateid = Updateid;
    }

    public String getUpdatetime() {
        return Updatetime;
    }

    public void setUpdatetime(String Updatetime) {
        this.Updatetime = Updatetime;
    }

    public String getProductTypesId() {
        return ProductTypesId;
    }

    public void setProductTypesId(String ProductTypesId) {
        this.ProductTypesId = ProductTypesId;
    }

    public String getProductModelsId() {
        return ProductModelsId;
    }

    public void setProductModelsId(String ProductModelsId) {
        this.ProductModelsId = ProductModelsId;
    }

    public String getAmnumber() {
        return Amnumber;
    }

    public void setAmnumber(String Amnumber) {
        this.Amnumber = Amnumber;
    }

    public String getAm_unitid() {
        return Am_unitid;
    }

    public void setAm_unitid(String Am_unitid) {
        this.Am_unitid = Am_unitid;
    }

    public String getAmUnitName() {
        return AmUnitName;
    }

    public void setAmUnitName(String AmUnitName) {
        this.AmUnitName = AmUnitName;
    }

    public String getPlace1() {
        return Place1;
    }

    public void setPlace1(String Place1) {
        this.Place1 = Place1;
    }

    public String getPlace2() {
        return Place2;
    }

    public void setPlace2(String Place2) {
        this.Place2 = Place2;
    }

    public String getPlace3() {
        return Place3;
    }

    public void setPlace3(String Place3) {
        this.Place3 = Place3;
    }

    public String getSupplyDate() {
        return SupplyDate;
    }

    public void setSupplyDate(String SupplyDate) {
        this.SupplyDate = SupplyDate;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    public String getModelsName() {
        return ModelsName;
    }

    public void setModelsName(String ModelsName) {
        this.ModelsName = ModelsName;
    }

    public String getTypesName() {
        return TypesName;
    }

    public void setTypesName(String TypesName) {
        this.TypesName = TypesName;
    }

    public String getScale() {
        return Scale;
    }

    public void setScale(String Scale) {
        this.Scale = Scale;
    }

    public String getProvince() {
        return Province;
    }

    /**
     * Accepts any value, including null, and replaces the old one outright; nothing ties it to
     * Place1 through Place3.
     */
    public void setProvince(String Province) {
        this.Province = Province;
    }
}
