/*
 * Carries one record as a plain mutable bean whose private fields each have a getter and setter
 * pair that stores or returns the value as given, with no validation or conversion between them.
 * Every field is a String except recommend, so ids, amounts and times travel as text and any
 * arithmetic or date handling is left to the caller. Java serialization can write the whole object
 * because String and boolean are both serializable.
 */
package com.prinonia.prinonia.home.entity;

import java.io.Serializable;

public class AmpurchaseDetail implements Serializable {

    /**
     * Null until set, like every String field here; no constructor fills in defaults, so a new
     * object returns null from each String getter.
     */
    private String Id;
    private String CreateId;
    private String CreateTime;
    private String Updateid;
    private String Updatetime;
    private String ProductTypesId;
    private String ProductModelsId;
    private String MarketId;
    /**
     * Amounts are kept as text: setAmnumber("12.5") stores exactly "12.5", and adding two amounts
     * needs a parse such as Double.parseDouble by the caller, which throws NumberFormatException
     * on non-numeric text.
     */
    private String Amnumber;
    private String Am_unitid;
    private String AmUnitName;
    private String Place1;
    private String Place2;
    private String Place3;
    /**
     * Stored as raw text with no format check; string order matches date order only for
     * fixed-width formats such as yyyy-MM-dd, so other formats need parsing before sorting.
     */
    private String PurchaseDate;
    private String AmpruchaseSpec;
    /**
     * The only primitive field: it starts as false on a new object, so an unset flag cannot be
     * told apart from one set to false.
     */
    private boolean recommend;
    private String Entrance;
    private String Parking;
    private String Buy;
    private String ModelsName;
    private String TypesName;
    private String marketname;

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

    public String getMarketId() {
        return MarketId;
    }

    public void setMarketId(String MarketId) {
        this.MarketId = MarketId;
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

    public String getPurchaseDate() {
        return PurchaseDate;
    }

    public void setPurchaseDate(String PurchaseDate) {
        this.PurchaseDate = PurchaseDate;
    }

    public String getAmpruchaseSpec() {
        return AmpruchaseSpec;
    }

    public void setAmpruchaseSpec(String AmpruchaseSpec) {
        this.AmpruchaseSpec = AmpruchaseSpec;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    public String getEntrance() {
        return Entrance;
    }

    /**
     * Assigns without this. because the lower-case parameter differs from the capitalised field;
     * renaming the parameter to Entrance would turn the line into a self-assignment and leave the
     * field unchanged.
     */
    public void setEntrance(String entrance) {
        Entrance = entrance;
    }

    public String getParking() {
        return Parking;
    }

    public void setParking(String parking) {
        Parking = parking;
    }

    public String getBuy() {
        return Buy;
    }

    public void setBuy(String buy) {
        Buy = buy;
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

    public String getMarketname() {
        return marketname;
    }

    public void setMarketname(String marketname) {
        this.marketname = marketname;
    }
}
