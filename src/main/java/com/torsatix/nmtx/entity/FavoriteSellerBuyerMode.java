/*
 * Holds one followed party for display: an int photo, name, organisation, a verified flag,
 * address, an int rating and three fruit strings. The fields carry buyer names while most
 * accessors carry supplier names, so getSupplierrName reads buyerName, getJiGou reads buyerJiGou
 * and getSupplierrAddress reads buyerAddress. toString also uses the accessor-style labels.
 */
package com.torsatix.nmtx.entity;

public class FavoriteSellerBuyerMode {
	/**
	 * buyerPhoto is an int and is read and written only through getSupplierPhoto and
	 * setSupplierPhoto.
	 */
	private int buyerPhoto;
	private String buyerName;
	private String buyerJiGou;
	private boolean isRenZheng;
	private String buyerAddress;
	private String fruit1;
	private String fruit2;
	private String fruit3;
	private int buyerPinjia;
	public FavoriteSellerBuyerMode() {
		super();
	}
	/**
	 * Argument order differs from field order: buyerPinjia is declared after buyerAddress and the
	 * three fruits, but it is passed sixth, ahead of the fruits. For example, (p, name, org, true,
	 * addr, 4, a, b, c) stores 4 in buyerPinjia and a, b, c in fruit1 to fruit3.
	 */
	public FavoriteSellerBuyerMode(int supplierPhoto, String supplierrName,
			String jiGou, boolean isRenZheng, String supplierrAddress,
			int buyerPinjia,String fruit1, String fruit2, String fruit3 ) {
		super();
		this.buyerPhoto = supplierPhoto;
		this.buyerName = supplierrName;
		this.buyerJiGou = jiGou;
		this.isRenZheng = isRenZheng;
		this.buyerAddress = supplierrAddress;
		this.buyerPinjia = buyerPinjia;
		this.fruit1 = fruit1;
		this.fruit2 = fruit2;
		this.fruit3 = fruit3;
	}
	public int getSupplierPhoto() {
		return buyerPhoto;
	}
	public void setSupplierPhoto(int supplierPhoto) {
		this.buyerPhoto = supplierPhoto;
	}
	public String getSupplierrName() {
		return buyerName;
	}
	public void setSupplierrName(String supplierrName) {
		this.buyerName = supplierrName;
	}
	public String getJiGou() {
		return buyerJiGou;
	}
	public void setJiGou(String jiGou) {
		this.buyerJiGou = jiGou;
	}
	public boolean isRenZheng() {
		return isRenZheng;
	}
	public void setRenZheng(boolean isRenZheng) {
		this.isRenZheng = isRenZheng;
	}
	public String getSupplierrAddress() {
		return buyerAddress;
	}
	public void setSupplierrAddress(String supplierrAddress) {
		this.buyerAddress = supplierrAddress;
	}
	public int getBuyerPinjia() {
		return buyerPinjia;
	}
	public void setBuyerPinjia(int buyerPinjia) {
		this.buyerPinjia = buyerPinjia;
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
	/**
	 * The labels use the supplier-style names, so the buyerName value prints after supplierrName=
	 * and buyerAddress prints after supplierrAddress=.
	 */
	@Override
	public String toString() {
		return "FavoriteSellerBuyerMode [supplierPhoto=" + buyerPhoto
				+ ", supplierrName=" + buyerName + ", jiGou=" + buyerJiGou + ", isRenZheng="
				+ isRenZheng + ", supplierrAddress=" + buyerAddress+", buyerPinjia=" + buyerPinjia +", fruit1=" +fruit1 +", fruit2=" +fruit2 +", fruit3=" +fruit3+ "]";
	}
	
	
}
