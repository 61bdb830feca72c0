/*
 * Write-only market quote row: every field has a setter but no getter here, and price, spec,
 * market and time are all plain strings.
 */
package com.prinonia.prinonia.optional.entity;

/**
 * 销售市场行情
 */
public class OptionalSellMarketBean {

	//品种
	private String breed;
	//价格
	private String money;
	//规格
	private String norms;
	//市场
	private String address;
	//时间
	private String time;

	public void setBreed(String breed) {
		this.breed = breed;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public void setNorms(String norms) {
		this.norms = norms;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
