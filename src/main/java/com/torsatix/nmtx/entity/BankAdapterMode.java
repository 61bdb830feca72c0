/*
 * Wraps a list of BankAdapterListMode entries with a success flag and a total count. Both are held
 * as Strings, which callers must parse themselves.
 */
package com.torsatix.nmtx.entity;

import java.util.List;

public class BankAdapterMode {
	
private String Success;
private String Total;
private List<BankAdapterListMode> Data;
public BankAdapterMode() {
	super();
}

/**
 * Stores the given list reference itself, so later changes to that list show through getData.
 */
public BankAdapterMode(String success, String total,
		List<BankAdapterListMode> data) {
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
public List<BankAdapterListMode> getData() {
	return Data;
}
public void setData(List<BankAdapterListMode> data) {
	Data = data;
}


}
