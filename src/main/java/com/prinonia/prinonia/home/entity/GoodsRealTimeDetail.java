/*
 * Carries the full detail of one real-time quote as mutable fields: ids for the quote, type,
 * model, market and price unit; names for type, model, market and units; min and max prices; a
 * cargo amount; three place strings; a description; a phone; a read count; a serial number; a
 * source; two time strings; and a message. Every field, ids and counts included, is a String set
 * and returned as is, so nothing is parsed, defaulted or validated and unset values are null. It
 * shares many field names with GoodsRealTimeQuote, but there GoodsRealTimeQuoteId is an int while
 * here it is a String.
 */
package com.prinonia.prinonia.home.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape and any field change
 * breaks reading instances serialized earlier.
 */
public class GoodsRealTimeDetail implements Serializable
{
    /**
     * CargoNum is paired with CargoNumUnitId and CargoNumUnitName; the three are set
     * independently, so keeping the unit consistent with the amount falls to the caller.
     */
    private String CargoNum;
    
    private String CargoNumUnitId;
    
    private String CargoNumUnitName;
    
    /**
     * CreateTime and Date are separate strings with no format or relation enforced between them.
     */
    private String CreateTime;
    
    private String Date;
    
    /**
     * Spelled Desription, and its accessors follow that spelling, as do those in
     * GoodsRealTimeQuote.
     */
    private String Desription;
    
    private String GoodsModelsId;
    
    /**
     * A String here, while GoodsRealTimeQuote stores the same-named id as an int, so copying
     * between them needs a conversion such as Integer.parseInt, which throws NumberFormatException
     * on null or non-numeric text.
     */
    private String GoodsRealTimeQuoteId;
    
    private String GoodsTypesId;
    
    private String MarketId;
    
    private String MarketName;
    
    /**
     * Both prices are text, so comparing them as Strings orders "100" before "20"; parse them
     * before ordering, and note that nothing here keeps MinPrice at or below MaxPrice.
     */
    private String MaxPrice;
    
    private String MinPrice;
    
    private String ModelsName;
    
    private String Phone;
    
    /**
     * Place1, Place2 and Place3 are independent; none is required and nothing orders or joins
     * them.
     */
    private String Place1;
    
    private String Place2;
    
    private String Place3;
    
    private String PriceUnitId;
    
    /**
     * ReadCount is text, so incrementing it means parsing and re-formatting outside this class.
     */
    private String ReadCount;
    
    private String SerialNum;
    
    private String Source;
    
    private String SpecificationValues;
    
    private String TypesName;
    
    private String UnitName;
    
    /**
     * Unlike the other fields it starts lower-case, but its accessors still follow the
     * getMessage/setMessage pattern used throughout.
     */
    private String message;
    
    public String getCargoNum()
    {
        return CargoNum;
    }
    
    public void setCargoNum(String cargoNum)
    {
        CargoNum = cargoNum;
    }
    
    public String getCargoNumUnitId()
    {
        return CargoNumUnitId;
    }
    
    public void setCargoNumUnitId(String cargoNumUnitId)
    {
        CargoNumUnitId = cargoNumUnitId;
    }
    
    public String getCargoNumUnitName()
    {
        return CargoNumUnitName;
    }
    
    public void setCargoNumUnitName(String cargoNumUnitName)
    {
        CargoNumUnitName = cargoNumUnitName;
    }
    
    public String getCreateTime()
    {
        return CreateTime;
    }
    
    public void setCreateTime(String createTime)
    {
        CreateTime = createTime;
    }
    
    public String getDate()
    {
        return Date;
    }
    
    public void setDate(String date)
    {
        Date = date;
    }
    
    public String getDesription()
    {
        return Desription;
    }
    
    public void setDesription(String desription)
    {
        Desription = desription;
    }
    
    public String getGoodsModelsId()
    {
        return GoodsModelsId;
    }
    
    public void setGoodsModelsId(String goodsModelsId)
    {
        GoodsModelsId = goodsModelsId;
    }
    
    public String getGoodsRealTimeQuoteId()
    {
        return GoodsRealTimeQuoteId;
    }
    
    public void setGoodsRealTimeQuoteId(String goodsRealTimeQuoteId)
    {
        GoodsRealTimeQuoteId = goodsRealTimeQuoteId;
    }
    
    public String getGoodsTypesId()
    {
        return GoodsTypesId;
    }
    
    public void setGoodsTypesId(String goodsTypesId)
    {
        GoodsTypesId = goodsTypesId;
    }
    
    public String getMarketId()
    {
        return MarketId;
    }
    
    public void setMarketId(String marketId)
    {
        MarketId = marketId;
    }
    
    public String getMarketName()
    {
        return MarketName;
    }
    
    public void setMarketName(String marketName)
    {
        MarketName = marketName;
    }
    
    public String getMaxPrice()
    {
        return MaxPrice;
    }
    
    public void setMaxPrice(String maxPrice)
    {
        MaxPrice = maxPrice;
    }
    
    public String getMinPrice()
    {
        return MinPrice;
    }
    
    public void setMinPrice(String minPrice)
    {
        MinPrice = minPrice;
    }
    
    public String getModelsName()
    {
        return ModelsName;
    }
    
    public void setModelsName(String modelsName)
    {
        ModelsName = modelsName;
    }
    
    public String getPhone()
    {
        return Phone;
    }
    
    public void setPhone(String phone)
    {
        Phone = phone;
    }
    
    public String getPlace1()
    {
        return Place1;
    }
    
    public void setPlace1(String place1)
    {
        Place1 = place1;
    }
    
    public String getPlace2()
    {
        return Place2;
    }
    
    public void setPlace2(String place2)
    {
        Place2 = place2;
    }
    
    public String getPlace3()
    {
        return Place3;
    }
    
    public void setPlace3(String place3)
    {
        Place3 = place3;
    }
    
    public String getPriceUnitId()
    {
        return PriceUnitId;
    }
    
    public void setPriceUnitId(String priceUnitId)
    {
        PriceUnitId = priceUnitId;
    }
    
    public String getReadCount()
    {
        return ReadCount;
    }
    
    public void setReadCount(String readCount)
    {
        ReadCount = readCount;
    }
    
    public String getSerialNum()
    {
        return SerialNum;
    }
    
    public void setSerialNum(String serialNum)
    {
        SerialNum = serialNum;
    }
    
    public String getSource()
    {
        return Source;
    }
    
    public void setSource(String source)
    {
        Source = source;
    }
    
    public String getSpecificationValues()
    {
        return SpecificationValues;
    }
    
    public void setSpecificationValues(String specificationValues)
    {
        SpecificationValues = specificationValues;
    }
    
    public String getTypesName()
    {
        return TypesName;
    }
    
    public void setTypesName(String typesName)
    {
        TypesName = typesName;
    }
    
    public String getUnitName()
    {
        return UnitName;
    }
    
    public void setUnitName(String unitName)
    {
        UnitName = unitName;
    }
    
    public String getMessage()
    {
        return message;
    }
    
    public void setMessage(String message)
    {
        this.message = message;
    }
    
}
