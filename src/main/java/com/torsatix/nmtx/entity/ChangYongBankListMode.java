/*
 * Pairs a bank name with its picture URL for one list item; the no-argument constructor leaves
 * both null for setters to fill.
 */
package com.torsatix.nmtx.entity;

public class ChangYongBankListMode {

private String BankName;
private String BankPictureUrl;
public ChangYongBankListMode() {
	super();
}
public ChangYongBankListMode(String bankName, String bankPictureUrl) {
	super();
	BankName = bankName;
	BankPictureUrl = bankPictureUrl;
}
public String getBankName() {
	return BankName;
}
public void setBankName(String bankName) {
	BankName = bankName;
}
public String getBankPictureUrl() {
	return BankPictureUrl;
}
public void setBankPictureUrl(String bankPictureUrl) {
	BankPictureUrl = bankPictureUrl;
}
}
