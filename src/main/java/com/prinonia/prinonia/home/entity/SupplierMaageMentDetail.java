/*
 * Holds a supplier's detail record as one mutable, serializable object: profile strings, address
 * parts, two boolean flags, a count kept as text, and two nested lists, one of SupplyBean entries
 * and one of PrimaryBusinessBean entries. Fields are declared between the accessors rather than at
 * the top, so reading in order does not show all state at once. Each field still has exactly one
 * getter and one setter, which read or overwrite it directly with no checks or derived values.
 */
package com.prinonia.prinonia.home.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing an instance also serializes the objects in Supplys and PrimaryBusiness, so those
 * elements must be serializable too; with no serialVersionUID declared, Java derives one from the
 * class structure, and any field change alters it.
 */
public class SupplierMaageMentDetail implements Serializable {

    /**
     * CollectionId is an int that reads 0 until set, while Id is a string that reads null.
     */
    private int CollectionId;
    private String Id;

    /**
     * TypesNames, ParentTypeName and UserTypeName are separate strings; none is derived from
     * another.
     */
    public String getTypesNames() {
        return TypesNames;
    }

    public void setTypesNames(String typesNames) {
        TypesNames = typesNames;
    }

    public String getParentTypeName() {
        return ParentTypeName;
    }

    public void setParentTypeName(String parentTypeName) {
        ParentTypeName = parentTypeName;
    }

    public String getUserTypeName() {
        return UserTypeName;
    }

    public void setUserTypeName(String userTypeName) {
        UserTypeName = userTypeName;
    }

    private String TypesNames;
    private String ParentTypeName;
    private String UserTypeName;

    public String getLegalpersons() {
        return legalpersons;
    }

    public void setLegalpersons(String legalpersons) {
        this.legalpersons = legalpersons;
    }

    private String legalpersons;
    private String crdate;

    public String getCrdate() {
        return crdate;
    }

    public void setCrdate(String crdate) {
        this.crdate = crdate;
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

    private String Place1;
    private String Place2;
    private String Place3;

    public int getCollectionId() {
        return CollectionId;
    }

    public void setCollectionId(int collectionId) {
        CollectionId = collectionId;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    /**
     * The flag is false until setAuthentication(true) is called, so a record that was never
     * populated reads as not authenticated.
     */
    public boolean isAuthentication() {
        return authentication;
    }

    public void setAuthentication(boolean authentication) {
        this.authentication = authentication;
    }

    public String getMarketId() {
        return marketId;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public String getStallname() {
        return stallname;
    }

    public void setStallname(String stallname) {
        this.stallname = stallname;
    }

    /**
     * recommend and recommendImg are set independently; nothing here clears the image when the
     * flag is false.
     */
    public boolean isRecommend() {
        return recommend;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    public String getRecommendImg() {
        return recommendImg;
    }

    public void setRecommendImg(String recommendImg) {
        this.recommendImg = recommendImg;
    }



    private String grade;

    private boolean authentication;

    private String companyname;

    private String marketId;

    private String stallname;

    private boolean recommend;

    private String recommendImg;



    public String getCompanyname() {
        return companyname;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    /**
     * The matching setter is declared further down the class, next to the description field
     * itself.
     */
    public String getDescription() {
        return description;
    }

    public String getEasemobName() {
        return EasemobName;
    }

    /**
     * ImageUrls is one string and mStrings a separate list; nothing here builds one from the
     * other.
     */
    public String getImageUrls() {
        return ImageUrls;
    }

    public void setImageUrls(String imageUrls) {
        ImageUrls = imageUrls;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it show up in this object; null
     * until set.
     */
    public List<String> getmStrings() {
        return mStrings;
    }

    public void setmStrings(List<String> mStrings) {
        this.mStrings = mStrings;
    }

    public void setEasemobName(String easemobName) {
        EasemobName = easemobName;
    }

    private String ImageUrls;

    private List<String> mStrings;

    private String EasemobName;  //环信用户ID

    public String getContactTel() {
        return ContactTel;
    }

    public void setContactTel(String contactTel) {
        ContactTel = contactTel;
    }

    private String ContactTel;
    private String UserId;

    private String SupplysTotal;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    /**
     * SupplysTotal is text and is not computed from Supplys: with three entries in Supplys it
     * still reads whatever was last set, or null.
     */
    public String getSupplysTotal() {
        return SupplysTotal;
    }

    public void setSupplysTotal(String supplysTotal) {
        SupplysTotal = supplysTotal;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    private String description;

    /**
     * marketname and marketId are stored independently, so the name and the id can disagree.
     */
    public String getMarketname() {
        return marketname;
    }

    public void setMarketname(String marketname) {
        this.marketname = marketname;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRegisteredcapital() {
        return registeredcapital;
    }

    public void setRegisteredcapital(String registeredcapital) {
        this.registeredcapital = registeredcapital;
    }

    private String marketname;  //市场名称

    private String headimg; //头像

    private String username;    //用户名称

    private String address; //住址

    /**
     * Registered capital is kept as text, so no numeric parsing or range check happens here.
     */
    private String registeredcapital;   //注册资金

    private String message;

    private List<SupplyBean> Supplys;

    private List<PrimaryBusinessBean> PrimaryBusiness;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored list itself, not a copy; it is null until setSupplys is called, so
     * callers check before iterating.
     */
    public List<SupplyBean> getSupplys() {
        return Supplys;
    }

    public void setSupplys(List<SupplyBean> supplys) {
        Supplys = supplys;
    }

    /**
     * Same as getSupplys: the list itself is returned, and it is null until set.
     */
    public List<PrimaryBusinessBean> getPrimaryBusiness() {
        return PrimaryBusiness;
    }

    public void setPrimaryBusiness(List<PrimaryBusinessBean> primaryBusiness) {
        PrimaryBusiness = primaryBusiness;
    }
}
