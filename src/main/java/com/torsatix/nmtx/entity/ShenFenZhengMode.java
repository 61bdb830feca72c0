/*
 * Holds one record of text fields plus a list of ShenFenZhengListMode image entries. The
 * no-argument constructor leaves every field null, and the full constructor takes all 13 values in
 * declaration order. Every accessor stores or returns its value directly, with no validation.
 * Status-like values such as Success, Total and CheckStatus are Strings, so callers compare them
 * as text.
 */
package com.torsatix.nmtx.entity;

import java.util.List;

public class ShenFenZhengMode {
	private String AccountId;
	private String CardImg;
	private String CheckDate;
	private String Checker;
	private String CheckReason;
	private String CheckStatus;
	private String Crdate;
	private String Id;
	/**
	 * The setter and the constructor keep the list reference they are given, and the getter
	 * returns that same list, so changes a caller makes to it after setting it show up here, and
	 * the other way round.
	 */
	private List<ShenFenZhengListMode> Images;
	private String Success;
	/**
	 * Total is a String independent of Images, so nothing keeps it equal to the list's size.
	 */
	private String Total;
	private String UserIdNo;
	private String UserName;

	public ShenFenZhengMode() {
		super();
	}

	public ShenFenZhengMode(String accountId, String cardImg, String checkDate, String checker, String checkReason,
			String checkStatus, String crdate, String id, List<ShenFenZhengListMode> images, String success,
			String total, String userIdNo, String userName) {
		super();
		AccountId = accountId;
		CardImg = cardImg;
		CheckDate = checkDate;
		Checker = checker;
		CheckReason = checkReason;
		CheckStatus = checkStatus;
		Crdate = crdate;
		Id = id;
		Images = images;
		Success = success;
		Total = total;
		UserIdNo = userIdNo;
		UserName = userName;
	}

	public String getAccountId() {
		return AccountId;
	}

	public void setAccountId(String accountId) {
		AccountId = accountId;
	}

	public String getCardImg() {
		return CardImg;
	}

	public void setCardImg(String cardImg) {
		CardImg = cardImg;
	}

	public String getCheckDate() {
		return CheckDate;
	}

	public void setCheckDate(String checkDate) {
		CheckDate = checkDate;
	}

	public String getChecker() {
		return Checker;
	}

	public void setChecker(String checker) {
		Checker = checker;
	}

	public String getCheckReason() {
		return CheckReason;
	}

	public void setCheckReason(String checkReason) {
		CheckReason = checkReason;
	}

	public String getCheckStatus() {
		return CheckStatus;
	}

	public void setCheckStatus(String checkStatus) {
		CheckStatus = checkStatus;
	}

	public String getCrdate() {
		return Crdate;
	}

	public void setCrdate(String crdate) {
		Crdate = crdate;
	}

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public List<ShenFenZhengListMode> getImages() {
		return Images;
	}

	public void setImages(List<ShenFenZhengListMode> images) {
		Images = images;
	}

	public String getSuccess() {
		return Success;
	}

	public void setSuccess(String success) {
		Success = success;
	}

	public String getTotal() {
		return Total;
	}

	public void setTotal(String total) {
		Total = total;
	}

	public String getUserIdNo() {
		return UserIdNo;
	}

	public void setUserIdNo(String userIdNo) {
		UserIdNo = userIdNo;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

}
