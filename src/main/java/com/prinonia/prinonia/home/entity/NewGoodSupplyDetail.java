/*
 * Holds the full detail of one supply listing as mutable fields: company and contact data, four
 * price strings with units, a market period, three places, user type values, images, a collection
 * id, an authentication flag, a list of OtherSupply entries and a list of strings. Accessors get
 * and set each field directly with no checks, so Strings and lists are null, CollectionId is 0 and
 * Authentication is false until set. Total and Success are Strings here, unlike the ints
 * MessageHead decodes under the same names, so values move between them only with conversion.
 */
package com.prinonia.prinonia.home.entity;

import java.io.Serializable;
import java.util.List;

public class NewGoodSupplyDetail implements Serializable
{

    /**
     * With the id pinned to 1, Java deserialization tolerates added or removed fields, giving
     * missing ones their defaults and skipping unknown ones, but changing a field's type still
     * fails.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The only int field; 0 is both its default and what an unset value looks like.
     */
    private int CollectionId;

    /**
     * SupplyNum and SupplyNumUnitName are set separately, so keeping the unit matched to the
     * amount is left to the caller.
     */
    private String SupplyNum;

    private String SupplyNumUnitName;

    private String CompanyId;

    private String CompanyName;

    private String Contacts;

    private String ContactsTel;

    /**
     * Text, not a number, and nothing ties it to ImagesUrl, so the two can disagree.
     */
    private String CountImages;

    private String CreateDate;

    private String Description;

    /**
     * DLlowPrice, DPrice, LowPrice and Price are four independent price strings with no ordering
     * or numeric format enforced; as text "100" sorts before "20", so parse before comparing.
     */
    private String DLlowPrice;

    private String DPrice;

    private String DrpUnitName;

    private String EasemobName;

    private String Grade;

    /**
     * A single String, while mStrings below is a list; nothing here splits one into the other.
     */
    private String ImagesUrl;

    private String LowPrice;

    private String MarketName;

    private String Price;

    private String Productname;

    private String PublicSupplyID;

    private String PublicSupplyUserName;

    private String SupplySpec;

    private String TypesName;

    private String ModelsName;

    private String Place1;

    private String Place2;

    private String Place3;

    /**
     * OnMarketBDate and OnMarketEDate are free text; nothing checks that the first precedes the
     * second.
     */
    private String OnMarketBDate;

    private String OnMarketEDate;

    private String Source;

    private String UnitName;

    /**
     * UserFirstType with UserFirstTypeName, and UserType with UserTypeName, are pairs of a value
     * and a Name string set separately, so each pair can drift apart.
     */
    private String UserFirstType;

    private String UserFirstTypeName;

    private String UserType;

    private String UserTypeName;

    private String UserId;

    /**
     * Total and Success are Strings, so a check for success must compare text, for example
     * "1".equals(getSuccess()), which also copes with the null an unset value gives.
     */
    private String Total;

    private String Success;

    /**
     * A primitive boolean, so a missing value cannot be told apart from false.
     */
    private boolean Authentication;

    /**
     * The field shares its name with the element type; Java reads OtherSupply as the type inside
     * List<> and as the field in expressions, so both coexist. For the object to serialize, the
     * list implementation and every OtherSupply element must be Serializable, otherwise
     * writeObject throws NotSerializableException.
     */
    private List<OtherSupply> OtherSupply;

    /**
     * The same rule holds here: a list implementation that is not Serializable makes serialization
     * of the whole object fail, while ArrayList works.
     */
    private List<String> mStrings;

    public int getCollectionId()
    {
        return CollectionId;
    }

    public void setCollectionId(int collectionId)
    {
        CollectionId = collectionId;
    }

    public String getSupplyNum()
    {
        return SupplyNum;
    }

    public void setSupplyNum(String supplyNum)
    {
        SupplyNum = supplyNum;
    }

    public String getSupplyNumUnitName()
    {
        return SupplyNumUnitName;
    }

    public void setSupplyNumUnitName(String supplyNumUnitName)
    {
        SupplyNumUnitName = supplyNumUnitName;
    }

    /**
     * Uses the isX form because the field is a primitive boolean.
     */
    public boolean isAuthentication()
    {
        return Authentication;
    }

    public void setAuthentication(boolean authentication)
    {
        Authentication = authentication;
    }

    public String getCompanyId()
    {
        return CompanyId;
    }

    public void setCompanyId(String companyId)
    {
        CompanyId = companyId;
    }

    public String getCompanyName()
    {
        return CompanyName;
    }

    public void setCompanyName(String companyName)
    {
        CompanyName = companyName;
    }

    public String getContacts()
    {
        return Contacts;
    }

    public void setContacts(String contacts)
    {
        Contacts = contacts;
    }

    public String getContactsTel()
    {
        return ContactsTel;
    }

    public void setContactsTel(String contactsTel)
    {
        ContactsTel = contactsTel;
    }

    public String getCountImages()
    {
        return CountImages;
    }

    public void setCountImages(String countImages)
    {
        CountImages = countImages;
    }

    public String getCreateDate()
    {
        return CreateDate;
    }

    public void setCreateDate(String createDate)
    {
        CreateDate = createDate;
    }

    public String getDescription()
    {
        return Description;
    }

    public void setDescription(String description)
    {
        Description = description;
    }

    public String getDLlowPrice()
    {
        return DLlowPrice;
    }

    public void setDLlowPrice(String dLlowPrice)
    {
        DLlowPrice = dLlowPrice;
    }

    public String getDPrice()
    {
        return DPrice;
    }

    public void setDPrice(String dPrice)
    {
        DPrice = dPrice;
    }

    public String getDrpUnitName()
    {
        return DrpUnitName;
    }

    public void setDrpUnitName(String drpUnitName)
    {
        DrpUnitName = drpUnitName;
    }

    public String getModelsName()
    {
        return ModelsName;
    }

    public void setModelsName(String modelsName)
    {
        ModelsName = modelsName;
    }

    public String getOnMarketBDate()
    {
        return OnMarketBDate;
    }

    public void setOnMarketBDate(String onMarketBDate)
    {
        OnMarketBDate = onMarketBDate;
    }

    public String getPublicSupplyID()
    {
        return PublicSupplyID;
    }

    public void setPublicSupplyID(String publicSupplyID)
    {
        PublicSupplyID = publicSupplyID;
    }

    public String getProductname()
    {
        return Productname;
    }

    public void setProductname(String productname)
    {
        Productname = productname;
    }

    public String getTypesName()
    {
        return TypesName;
    }

    public void setTypesName(String typesName)
    {
        TypesName = typesName;
    }

    public String getEasemobName()
    {
        return EasemobName;
    }

    public void setEasemobName(String easemobName)
    {
        EasemobName = easemobName;
    }

    public String getGrade()
    {
        return Grade;
    }

    public void setGrade(String grade)
    {
        Grade = grade;
    }

    public String getImagesUrl()
    {
        return ImagesUrl;
    }

    public void setImagesUrl(String imagesUrl)
    {
        ImagesUrl = imagesUrl;
    }

    public String getLowPrice()
    {
        return LowPrice;
    }

    public void setLowPrice(String lowPrice)
    {
        LowPrice = lowPrice;
    }

    public String getMarketName()
    {
        return MarketName;
    }

    public void setMarketName(String marketName)
    {
        MarketName = marketName;
    }

    public String getPrice()
    {
        return Price;
    }

    public void setPrice(String price)
    {
        Price = price;
    }

    public String getUnitName()
    {
        return UnitName;
    }

    public void setUnitName(String unitName)
    {
        UnitName = unitName;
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

    public String getOnMarketEDate()
    {
        return OnMarketEDate;
    }

    public void setOnMarketEDate(String onMarketEDate)
    {
        OnMarketEDate = onMarketEDate;
    }

    public String getSource()
    {
        return Source;
    }

    public void setSource(String source)
    {
        Source = source;
    }

    public String getUserFirstType()
    {
        return UserFirstType;
    }

    public void setUserFirstType(String userFirstType)
    {
        UserFirstType = userFirstType;
    }

    public String getUserFirstTypeName()
    {
        return UserFirstTypeName;
    }

    public void setUserFirstTypeName(String userFirstTypeName)
    {
        UserFirstTypeName = userFirstTypeName;
    }

    public String getPublicSupplyUserName()
    {
        return PublicSupplyUserName;
    }

    public void setPublicSupplyUserName(String publicSupplyUserName)
    {
        PublicSupplyUserName = publicSupplyUserName;
    }

    public String getSupplySpec()
    {
        return SupplySpec;
    }

    public void setSupplySpec(String supplySpec)
    {
        SupplySpec = supplySpec;
    }

    public String getUserType()
    {
        return UserType;
    }

    public void setUserType(String userType)
    {
        UserType = userType;
    }

    public String getUserTypeName()
    {
        return UserTypeName;
    }

    public void setUserTypeName(String userTypeName)
    {
        UserTypeName = userTypeName;
    }

    public String getUserId()
    {
        return UserId;
    }

    public void setUserId(String userId)
    {
        UserId = userId;
    }

    public String getTotal()
    {
        return Total;
    }

    public void setTotal(String total)
    {
        Total = total;
    }

    public String getSuccess()
    {
        return Success;
    }

    public void setSuccess(String success)
    {
        Success = success;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public List<OtherSupply> getOtherSupply()
    {
        return OtherSupply;
    }

    /**
     * Keeps the given reference as is, so later changes to the caller's list are visible here, and
     * null is accepted.
     */
    public void setOtherSupply(List<OtherSupply> otherSupply)
    {
        OtherSupply = otherSupply;
    }

    /**
     * Returns the live list, so it is shared with the caller in the same way as getOtherSupply.
     */
    public List<String> getmStrings()
    {
        return mStrings;
    }

    /**
     * Stores the reference without copying; passing null clears the list.
     */
    public void setmStrings(List<String> mStrings)
    {
        this.mStrings = mStrings;
    }

}
