/*
 * Holds a supply listing as a mutable, serializable record whose eighteen fields are all strings,
 * each reached through a plain getter and setter with no conversion or checks. Unlike
 * NewGoodSupplyList, where Price is a double, Price here is a String, so copying between the two
 * needs a parse or format step, and an unset Price is null here but 0.0 there.
 */
package com.prinonia.prinonia.home.entity;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, Java derives one from the class structure, so any field
 * change alters it and breaks reading earlier serialized forms.
 */
public class OtherSupply implements Serializable{
    private String PublicSupplyID;
    private String Productname;
    private String ModelsName;
    private String TypesName;
    private String DPrice;
    private String DLlowPrice;
    private String LowPrice;
    /**
     * Text like every other field; a value such as "abc" is accepted and returned unchanged.
     */
    private String Price;
    /**
     * UnitName and DrpUnitName are two separate unit strings; neither is derived from or checked
     * against the other.
     */
    private String UnitName;
    private String Place1;
    private String Place2;
    private String Place3;
    private String MarketName;
    /**
     * CreateDate is kept as text with no parsing, so any format the caller supplies is stored as
     * is.
     */
    private String CreateDate;
    private String Description;
    private String DrpUnitName;
    private String Contacts;
    /**
     * Named ImagesUrl here but ImageUrl in NewGoodSupplyList, so code mapping between the two
     * classes must use each class's own accessor names.
     */
    private String ImagesUrl;

    public String getPublicSupplyID() {
        return PublicSupplyID;
    }

    public void setPublicSupplyID(String publicSupplyID) {
        PublicSupplyID = publicSupplyID;
    }

    public String getProductname() {
        return Productname;
    }

    public void setProductname(String productname) {
        Productname = productname;
    }

    public String getModelsName() {
        return ModelsName;
    }

    public void setModelsName(String modelsName) {
        ModelsName = modelsName;
    }

    public String getTypesName() {
        return TypesName;
    }

    public void setTypesName(String typesName) {
        TypesName = typesName;
    }

    public String getDPrice() {
        return DPrice;
    }

    public void setDPrice(String DPrice) {
        this.DPrice = DPrice;
    }

    public String getDLlowPrice() {
        return DLlowPrice;
    }

    public void setDLlowPrice(String DLlowPrice) {
        this.DLlowPrice = DLlowPrice;
    }

    public String getLowPrice() {
        return LowPrice;
    }

    public void setLowPrice(String lowPrice) {
        LowPrice = lowPrice;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getUnitName() {
        return UnitName;
    }

    public void setUnitName(String unitName) {
        UnitName = unitName;
    }

    public String getPlace1() {
        return Place1;
    }

    public void setPlace1(String place1) {
        Place1 = place1;
    }

    public String getPlace2() {
        return Place2;
    }

    public void setPlace2(String place2) {
        Place2 = place2;
    }

    public String getPlace3() {
        return Place3;
    }

    public void setPlace3(String place3) {
        Place3 = place3;
    }

    public String getMarketName() {
        return MarketName;
    }

    public void setMarketName(String marketName) {
        MarketName = marketName;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getDrpUnitName() {
        return DrpUnitName;
    }

    public void setDrpUnitName(String drpUnitName) {
        DrpUnitName = drpUnitName;
    }

    public String getContacts() {
        return Contacts;
    }

    public void setContacts(String contacts) {
        Contacts = contacts;
    }

    public String getImagesUrl() {
        return ImagesUrl;
    }

    public void setImagesUrl(String imagesUrl) {
        ImagesUrl = imagesUrl;
    }
}
