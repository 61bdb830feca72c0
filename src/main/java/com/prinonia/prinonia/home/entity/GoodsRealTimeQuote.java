/*
 * Holds one quote as mutable fields with direct accessors: an int GoodsRealTimeQuoteId plus String
 * values for prices, unit, description, model, type, market, creation time, specifications and the
 * related model, type and market ids. Apart from the int id, which reads 0 until set, every field
 * is null until its setter runs, and no accessor parses or checks its value.
 */
package com.prinonia.prinonia.home.entity;

import java.io.Serializable;

/**
 * 实时报价
 */
public class GoodsRealTimeQuote implements Serializable {

    /**
     * The only numeric field; GoodsModelsId, GoodsTypesId and MarketId below stay Strings, so
     * matching them against int ids elsewhere needs a conversion.
     */
    private int GoodsRealTimeQuoteId;

    /**
     * Prices are text: as Strings "10" sorts before "9.5", so parse them before ordering, and
     * nothing keeps MinPrice at or below MaxPrice.
     */
    private String MaxPrice;

    private String MinPrice;

    private String UnitName;

    private String Desription;

    private String ModelsName;

    private String TypesName;

    private String MarketName;

    /**
     * Free-text time with no format enforced; sorting quotes by it as Strings is only correct if
     * every value uses the same fixed-width layout.
     */
    private String CreateTime;

    /**
     * A single string; any splitting into separate specification values happens outside this
     * class.
     */
    private String SpecificationValues;

    private String GoodsModelsId;

    private String GoodsTypesId;

    private String MarketId;

    public int getGoodsRealTimeQuoteId() {
        return GoodsRealTimeQuoteId;
    }

    public void setGoodsRealTimeQuoteId(int goodsRealTimeQuoteId) {
        GoodsRealTimeQuoteId = goodsRealTimeQuoteId;
    }

    public String getMaxPrice() {
        return MaxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        MaxPrice = maxPrice;
    }

    public String getMinPrice() {
        return MinPrice;
    }

    public void setMinPrice(String minPrice) {
        MinPrice = minPrice;
    }

    public String getUnitName() {
        return UnitName;
    }

    public void setUnitName(String unitName) {
        UnitName = unitName;
    }

    public String getDesription() {
        return Desription;
    }

    public void setDesription(String desription) {
        Desription = desription;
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

    public String getMarketName() {
        return MarketName;
    }

    public void setMarketName(String marketName) {
        MarketName = marketName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getSpecificationValues() {
        return SpecificationValues;
    }

    public void setSpecificationValues(String specificationValues) {
        SpecificationValues = specificationValues;
    }

    public String getGoodsModelsId() {
        return GoodsModelsId;
    }

    public void setGoodsModelsId(String goodsModelsId) {
        GoodsModelsId = goodsModelsId;
    }

    public String getGoodsTypesId() {
        return GoodsTypesId;
    }

    public void setGoodsTypesId(String goodsTypesId) {
        GoodsTypesId = goodsTypesId;
    }

    public String getMarketId() {
        return MarketId;
    }

    public void setMarketId(String marketId) {
        MarketId = marketId;
    }

}
