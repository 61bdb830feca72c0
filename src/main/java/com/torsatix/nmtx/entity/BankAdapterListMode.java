/*
 * Carries one bank-card entry as nine Strings, and BankAdapterMode holds a list of them. An entry
 * is built empty and filled by setters, or filled in one call by the full constructor. It
 * implements Serializable without declaring a serialVersionUID, so Java derives one from the class
 * shape, and adding or renaming a member changes that id.
 */
package com.torsatix.nmtx.entity;

import java.io.Serializable;

/**
 * 银行
 * 
 */
public class BankAdapterListMode implements Serializable {
	private String Id;
	 private String BankName;
	 private String BankBranchName;
	 private String HostName;
	 private String CardId;
	 private String CheckStatus;
	 private String CheckDate;
	 private String CheckReason;
	 private String BankPictureUrl;
	/**
	 * Leaves every field null, for code that fills the entry through setters.
	 */
	public BankAdapterListMode() {
		super();
	}
	/**
	 * Takes all nine values in field order. Every parameter is a String, so swapping two arguments
	 * still compiles and silently stores them in the wrong fields.
	 */
	public BankAdapterListMode(String id, String bankName,
			String bankBranchName, String hostName, String cardId,
			String checkStatus, String checkDate, String checkReason,
			String bankPictureUrl) {
		super();
		Id = id;
		BankName = bankName;
		BankBranchName = bankBranchName;
		HostName = hostName;
		CardId = cardId;
		CheckStatus = checkStatus;
		CheckDate = checkDate;
		CheckReason = checkReason;
		BankPictureUrl = bankPictureUrl;
	}
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	public String getBankName() {
		return BankName;
	}
	public void setBankName(String bankName) {
		BankName = bankName;
	}
	public String getBankBranchName() {
		return BankBranchName;
	}
	public void setBankBranchName(String bankBranchName) {
		BankBranchName = bankBranchName;
	}
	public String getHostName() {
		return HostName;
	}
	public void setHostName(String hostName) {
		HostName = hostName;
	}
	public String getCardId() {
		return CardId;
	}
	public void setCardId(String cardId) {
		CardId = cardId;
	}
	/**
	 * The check status is kept as text, so callers compare strings rather than numbers.
	 */
	public String getCheckStatus() {
		return CheckStatus;
	}
	public void setCheckStatus(String checkStatus) {
		CheckStatus = checkStatus;
	}
	public String getCheckDate() {
		return CheckDate;
	}
	public void setCheckDate(String checkDate) {
		CheckDate = checkDate;
	}
	public String getCheckReason() {
		return CheckReason;
	}
	public void setCheckReason(String checkReason) {
		CheckReason = checkReason;
	}
	public String getBankPictureUrl() {
		return BankPictureUrl;
	}
	public void setBankPictureUrl(String bankPictureUrl) {
		BankPictureUrl = bankPictureUrl;
	}
}
