/*
 * Carries one record as a plain mutable bean whose fields match those of AmpurchaseDetail one for
 * one, except that the unit id is held in unitid instead of Am_unitid. Each private field has
 * accessors that store or return the value unchanged, with no checks. Every field but recommend is
 * a String, so numbers and times stay as text. Copying between the two classes therefore has to
 * map the unit id by hand, since the accessor names differ: getUnitid here against getAm_unitid
 * there.
 */
package com.prinonia.prinonia.home.entity;

import java.io.Serializable;

public class AmpurchaseList implements Serializable {

    private String Id;
    private String CreateId;
    private String CreateTime;
    private String Updateid;
    private String Updatetime;
    private String ProductTypesId;
    private String ProductModelsId;
    private String MarketId;
    /**
     * Quantity stored as text, for example "300"; summing entries needs Integer.parseInt or a
     * similar parse at the caller, which throws NumberFormatException for non-numeric text.
     */
    private String Amnumber;
    /**
     * Sits where AmpurchaseDetail declares Am_unitid; a copy between the two classes that matches
     * accessor names skips this value and leaves it null.
     */
    private String unitid;
    private String AmUnitName;
    private String Place1;
    private String Place2;
    private String Place3;
    private String PurchaseDate;
    private String AmpruchaseSpec;
    /**
     * Primitive, so an object never given a value holds false rather than null; setRecommend
     * overwrites it outright.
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

    public String getUnitid() {
        return unitid;
    }

    public void setUnitid(String unitid) {
        this.unitid = unitid;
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

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    public String getEntrance() {
        return Entrance;
    }

    /**
     * The lower-case parameter name keeps it distinct from the field Entrance, which is why the
     * assignment can drop this.; giving the parameter the field's exact name would make the line
     * assign the parameter to itself.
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
