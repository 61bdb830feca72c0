/*
 * A bank card record shown as one wheel-picker row; showText returns only the bank name, so two
 * cards of the same bank look alike in the wheel.
 */
package com.prinonia.prinonia.home.entity;

import com.prinonia.prinonia.commons.widget.WheelViewBean;

/**
 * 银行卡信息（bank/get、basedata/nomaibank），滚轮中显示银行名称
 */
public class BankListInfo extends WheelViewBean {

	//银行名称
	private String BankName;
	//开户行
	private String BankBranchName;
	//卡号
	private String BankAccount;
	//开户人
	private String BankUserName;

	public String getBankName() {
		return BankName;
	}

	public String getBankBranchName() {
		return BankBranchName;
	}

	public String getBankAccount() {
		return BankAccount;
	}

	public String getBankUserName() {
		return BankUserName;
	}

	@Override
	public String showText() {
		return BankName;
	}
}
