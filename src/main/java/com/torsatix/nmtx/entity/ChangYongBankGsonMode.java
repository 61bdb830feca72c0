/*
 * Has the same envelope shape as BankAdapterMode but over ChangYongBankListMode items: a String
 * success flag, a String total and the list.
 */
package com.torsatix.nmtx.entity;

import java.util.List;

public class ChangYongBankGsonMode {
private String Success;
private String Total;
private List<ChangYongBankListMode> Data;
public ChangYongBankGsonMode() {
	super();
}
public ChangYongBankGsonMode(String success, String total,
		List<ChangYongBankListMode> data) {
	super();
	Success = success;
	Total = total;
	Data = data;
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
/**
 * Returns the stored reference, which stays null until a list is passed to the constructor or to
 * setData.
 */
public List<ChangYongBankListMode> getData() {
	return Data;
}
public void setData(List<ChangYongBankListMode> data) {
	Data = data;
}

}
