/*
 * Holds one company listing with location parts, legal person, contact, category codes, an
 * authentication flag and a grade. It can be built empty and filled by setters, or filled in one
 * step by a nineteen-argument constructor whose parameters follow field order. The BuyId field is
 * exposed only through getSellId and setSellId, and the constructor fills it from its sellId
 * argument.
 */
package com.torsatix.nmtx.entity;

public class Companylist {
	/**
	 * Id is an int, unlike the String UserId, so an unset id reads as 0 rather than null.
	 */
	private int Id;
	private String UserId;
	private String CTime;
	private String BuyId;
	private String CompanyName;
	/**
	 * Place1 to Place3 hold three separate location parts, and no method joins them.
	 */
	private String Place1;
	private String Place2;
	private String Place3;
	private String LegalPersons;
	private String Description;
	// authentication是否认证
	private boolean authentication;
	// grade 关注值
	private int grade;
	private String headimg;
	// TypesNames 供应（产品类别）
	private String TypesNames;
	/**
	 * The code fields come as name and value pairs for the item and for its parent, all kept as
	 * independent Strings; nothing here checks that they agree.
	 */
	private String CodeName;
	private String CodeValue;
	private String ParentCode;
	private String ParentCodeName;
	private String Contact;

	public Companylist() {
		super();
	}

	/**
	 * Many parameters are consecutive Strings, so a misordered call still compiles and fills the
	 * wrong fields. The fourth argument, sellId, is stored in BuyId.
	 */
	public Companylist(int id, String userId, String cTime, String sellId,
			String companyName, String place1, String place2, String place3,
			String legalPersons, String description, boolean authentication,
			int grade, String headimg, String typesNames, String codeName,
			String codeValue, String parentCode, String parentCodeName,
			String contact) {
		super();
		Id = id;
		UserId = userId;
		CTime = cTime;
		BuyId = sellId;
		CompanyName = companyName;
		Place1 = place1;
		Place2 = place2;
		Place3 = place3;
		LegalPersons = legalPersons;
		Description = description;
		this.authentication = authentication;
		this.grade = grade;
		this.headimg = headimg;
		TypesNames = typesNames;
		CodeName = codeName;
		CodeValue = codeValue;
		ParentCode = parentCode;
		ParentCodeName = parentCodeName;
		Contact = contact;
	}

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public String getCTime() {
		return CTime;
	}

	public void setCTime(String cTime) {
		CTime = cTime;
	}

	/**
	 * Reads BuyId even though the accessor name says sell, so a search for BuyId accessors finds
	 * only this pair.
	 */
	public String getSellId() {
		return BuyId;
	}

	public void setSellId(String sellId) {
		this.BuyId = sellId;
	}

	public String getCompanyName() {
		return CompanyName;
	}

	public void setCompanyName(String companyName) {
		CompanyName = companyName;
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

	public String getLegalPersons() {
		return LegalPersons;
	}

	public void setLegalPersons(String legalPersons) {
		LegalPersons = legalPersons;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	/**
	 * This boolean getter uses the is prefix, so bean-style tools see a property named
	 * authentication.
	 */
	public boolean isAuthentication() {
		return authentication;
	}

	public void setAuthentication(boolean authentication) {
		this.authentication = authentication;
	}

	public int getGrade() {
		return grade;
	}

	public void setGrade(int grade) {
		this.grade = grade;
	}

	public String getHeadimg() {
		return headimg;
	}

	public void setHeadimg(String headimg) {
		this.headimg = headimg;
	}

	public String getTypesNames() {
		return TypesNames;
	}

	public void setTypesNames(String typesNames) {
		TypesNames = typesNames;
	}

	public String getCodeName() {
		return CodeName;
	}

	public void setCodeName(String codeName) {
		CodeName = codeName;
	}

	public String getCodeValue() {
		return CodeValue;
	}

	public void setCodeValue(String codeValue) {
		CodeValue = codeValue;
	}

	public String getParentCode() {
		return ParentCode;
	}

	public void setParentCode(String parentCode) {
		ParentCode = parentCode;
	}

	public String getParentCodeName() {
		return ParentCodeName;
	}

	public void setParentCodeName(String parentCodeName) {
		ParentCodeName = parentCodeName;
	}

	public String getContact() {
		return Contact;
	}

	public void setContact(String contact) {
		Contact = contact;
	}
}
