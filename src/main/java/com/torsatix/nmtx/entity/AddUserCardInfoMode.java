/*
 * Holds eleven String fields for one returned user bank-card record; no constructor or accessor is
 * declared, so these private fields can only be reached reflectively.
 */
package com.torsatix.nmtx.entity;

/**
 * 添加用户银行卡返回的json实体类
 * @ClassName: AddUserCardInfoMode  
 *
 */
public class AddUserCardInfoMode {
	private String CheckDate;
	private String Crdate;
	private String Data;
	private String UserIdNo;
	private String CheckReason;
	private String CheckStatus;
	private String CardImg;
	private String UserName;
	private String Checker;
	private String Id;
	private String AccountId;
}
