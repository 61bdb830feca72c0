/*
 * Holds one followed entry for the purchase screen: an int photo, legal person, organisation, an
 * authentication flag, address, an int grade and three fruit strings. Besides the empty
 * constructor, two partial constructors set only the legal person with authentication, or only the
 * grade. Every other field keeps its default until a setter runs.
 */
package com.torsatix.nmtx.entity;

/**
 * 我的采购界面我的关注模型
 * @ClassName: FavoriteSellerBuyerMode1  
 *
 */
public class FavoriteSellerBuyerMode1 {
	private int buyerPhoto;
	private String LegalPersons;
	private String buyerJiGou;
	private boolean authentication;
	 private String buyerAddress;
	private int grade;
	private String fruit1;
	private String fruit2;
	private String fruit3;
	public FavoriteSellerBuyerMode1() {
		super();
	}
	
	
	/**
	 * Leaves grade and buyerPhoto at 0 and the other Strings null, so a caller must set them
	 * separately.
	 */
	public FavoriteSellerBuyerMode1(String legalPersons, boolean authentication) {
		super();
		LegalPersons = legalPersons;
		this.authentication = authentication;
	}


	/**
	 * Leaves LegalPersons null and authentication false; a caller that needs both grade and name
	 * must add them through setters.
	 */
	public FavoriteSellerBuyerMode1(int grade) {
		super();
		this.grade = grade;
	}


	public int getBuyerPhoto() {
		return buyerPhoto;
	}
	public void setBuyerPhoto(int buyerPhoto) {
		this.buyerPhoto = buyerPhoto;
	}
	public String getLegalPersons() {
		return LegalPersons;
	}
	public void setLegalPersons(String legalPersons) {
		LegalPersons = legalPersons;
	}
	public String getBuyerJiGou() {
		return buyerJiGou;
	}
	public void setBuyerJiGou(String buyerJiGou) {
		this.buyerJiGou = buyerJiGou;
	}
	public boolean isAuthentication() {
		return authentication;
	}
	public void setAuthentication(boolean authentication) {
		this.authentication = authentication;
	}
	public String getBuyerAddress() {
		return buyerAddress;
	}
	public void setBuyerAddress(String buyerAddress) {
		this.buyerAddress = buyerAddress;
	}
	public int getGrade() {
		return grade;
	}
	public void setGrade(int grade) {
		this.grade = grade;
	}
	public String getFruit1() {
		return fruit1;
	}
	public void setFruit1(String fruit1) {
		this.fruit1 = fruit1;
	}
	public String getFruit2() {
		return fruit2;
	}
	public void setFruit2(String fruit2) {
		this.fruit2 = fruit2;
	}
	public String getFruit3() {
		return fruit3;
	}
	public void setFruit3(String fruit3) {
		this.fruit3 = fruit3;
	}
	
}
