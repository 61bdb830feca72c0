/*
 * Holds one supply listing as a mutable, serializable record: each private field has a matching
 * getter and setter that reads or overwrites it directly, with no validation, conversion or
 * derived values. The price fields DPrice, DLlowPrice and LowPrice are kept as strings, while
 * Price alone is a double, so a DPrice of "12.5" and a Price of 12.5 hold the same amount in two
 * types and need a parse before they can be compared or added. The record also carries three
 * id/name pairs for types (TypesId, PTypesId, GPTypesId), image references and a recommend flag.
 */
package com.prinonia.prinonia.home.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure; adding, removing
 * or retyping a field changes it, and forms serialized before the change then fail to deserialize.
 */
public class NewGoodSupplyList implements Serializable {

    /**
     * 新品发布所需要的数据类
     */
    /**
     * 公供应ID
     */
    private String PublicSupplyID;
    /**
     * 产品名称
     */
    private String Productname;
    /**
     * 型号名称
     */
    private String ModelsName;
    /**
     * 规格名称
     */
    private String TypesName;
    /**
     * 销售零售价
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
     * 销售价格
     */
    private double Price;
    /**
     * 销售单位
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
     * 产放地址三
     */
    private String Place3;
    /**
     * 供应市场
     */
    private String MarketName;
    /**
     * 创建时间
     */
    private String CreateDate;
    /**
     * 介绍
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

    /**
     * 规格ID
     */
    private String TypesId;
    /**
     * 属性ID
     */
    private String PTypesId;
    /**
     * 属性名称
     */
    private String PTypesName;
    /**
     * 通用ID
     */
    private String GPTypesId;
    /**
     * 通用名称
     */
    private String GPTypesName;
    /**
     * 其他照片url
     */
    private String ImageUrl;
    /**
     * 联系人
     */
    private String Contacts;
    /**
     * 是否推荐
     */
    private boolean recommend;
    /**
     * 推荐图片
     */
    private String recommendImg;


    /**
     * Contacts has no initializer, so this returns null until setContacts is called.
     */
    public String getContacts() {
        return Contacts;
    }

    public void setContacts(String contacts) {
        Contacts = contacts;
    }

    /**
     * ImageUrl is one string, not a list; it returns whatever was last set, including null or an
     * empty string.
     */
    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    /**
     * The flag is false until setRecommend(true) is called, so a record that was never populated
     * reads as not recommended.
     */
    public boolean isRecommend() {
        return recommend;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    /**
     * recommendImg is independent of recommend: nothing here clears the image when the flag is
     * false or requires one when it is true.
     */
    public String getRecommendImg() {
        return recommendImg;
    }

    public void setRecommendImg(String recommendImg) {
        this.recommendImg = recommendImg;
    }

    /**
     * ImagesId and ImageUrl are stored separately and never checked against each other, so one can
     * be set while the other is null.
     */
    public String getImagesId() {
        return ImagesId;
    }

    public void setImagesId(String imagesId) {
        ImagesId = imagesId;
    }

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

    /**
     * Returned as stored text; an empty or non-numeric value passes through unchanged, and callers
     * parse it themselves.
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
     * Price is the only numeric price here; it reads 0.0 when never set, which cannot be told
     * apart from an explicit zero price.
     */
    public double getPrice() {
        return Price;
    }

    /**
     * Any double is stored as given, including negative values or NaN; no range check is made.
     */
    public void setPrice(double price) {
        Price = price;
    }

    public String getUnitName() {
        return UnitName;
    }

    public void setUnitName(String unitName) {
        UnitName = unitName;
    }

    /**
     * Place1 to Place3 are three separate strings; none is required and no combined address is
     * built from them here.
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
     * CreateDate is plain text, so no date parsing or format check happens on set or get.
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

    public String getTypesId() {
        return TypesId;
    }

    public void setTypesId(String typesId) {
        TypesId = typesId;
    }

    /**
     * Each id and its name (PTypesId/PTypesName, GPTypesId/GPTypesName) are set independently, so
     * an id and its name can disagree; no lookup ties them together.
     */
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
}
