/*
 * Holds one search result as a mutable, serializable record of string fields, each read and
 * written through a plain getter and setter with no conversion or validation. It carries the same
 * listing data as NewGoodSupplyList except ModelsName, Contacts, ImageUrl, recommend and
 * recommendImg, and it stores Price as a String rather than a double. Every field is null until
 * set, including all price fields, so sorting or filtering on price needs a null check and a
 * parse: compared as text, "10" sorts before "8".
 */
package com.prinonia.prinonia.home.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the fields, and adding or retyping any
 * of them breaks reading instances serialized earlier.
 */
public class SearchGoodBean implements Serializable {

    /**
     * 搜索商品所需的bean类
     */


    /**
     * 公共供应id
     */
    private String PublicSupplyID;
    /**
     * Productname is a plain string with no check; its accessors are getProductname and
     * setProductname, with a lowercase n.
     */
    private String Productname;
    /**
     * 规格id
     */
    private String TypesId;
    /**
     * 规格名称
     */
    private String TypesName;
    /**
     * 属性id
     */
    private String PTypesId;
    /**
     * 属性名称
     */
    private String PTypesName;
    /**
     * 通用id
     */
    private String GPTypesId;
    /**
     * 通用名称
     */
    private String GPTypesName;
    /**
     * 零售价
     */
    private String DPrice;
    /**
     * 低零售价
     */
    private String DLlowPrice;
    /**
     * 大客户最低价
     */
    private String LowPrice;
    /**
     * 批发价
     */

    private String Price;
    /**
     * 供应单位
     */

    private String UnitName;
    /**
     * 存放地址一
     */

    private String Place1;
    /**
     * 存放地址二
     */

    private String Place2;
    /**
     * 存放地址三
     */
    private String Place3;

    /**
     * 市场名称
     */
    private String MarketName;

    /**
     * 创建时间
     */
    private String CreateDate;
    /**
     * 供应介绍
     */
    private String Description;
    /**
     * 销售单位
     */
    private String DrpUnitName;
    /**
     * 供应图片ID
     */
    private String ImagesId;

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

    /**
     * Type ids are strings here, while PurchaeAndSuppleType.TypeId is an int, so matching the two
     * needs a conversion.
     */
    public String getTypesId() {
        return TypesId;
    }

    public void setTypesId(String typesId) {
        TypesId = typesId;
    }

    public String getTypesName() {
        return TypesName;
    }

    public void setTypesName(String typesName) {
        TypesName = typesName;
    }

    public String getPTypesId() {
        return PTypesId;
    }

    public void setPTypesId(String PTypesId) {
        this.PTypesId = PTypesId;
    }

    public String getPTypesName() {
        return PTypesName;
    }

    public void setPTypesName(String PTypesName) {
        this.PTypesName = PTypesName;
    }

    public String getGPTypesId() {
        return GPTypesId;
    }

    public void setGPTypesId(String GPTypesId) {
        this.GPTypesId = GPTypesId;
    }

    public String getGPTypesName() {
        return GPTypesName;
    }

    public void setGPTypesName(String GPTypesName) {
        this.GPTypesName = GPTypesName;
    }

    /**
     * Returned as stored text, null when never set; an empty string or non-numeric text passes
     * through unchanged.
     */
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

    /**
     * A String here but a double in NewGoodSupplyList, so moving a value between the two needs a
     * parse or format step.
     */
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

    /**
     * Place1 to Place3 are independent strings; none is required and they are never joined here.
     */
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

    /**
     * CreateDate is kept as text, so no date parsing or format check happens on set or get.
     */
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

    /**
     * Only the image id is held; this class has no field for an image URL.
     */
    public String getImagesId() {
        return ImagesId;
    }

    public void setImagesId(String imagesId) {
        ImagesId = imagesId;
    }
}
