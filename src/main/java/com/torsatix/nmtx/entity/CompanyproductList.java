/*
 * Holds one product line of a company: type id and name, place, scale, model names and ids, and a
 * boolean isTagzxs marker. There is no no-argument constructor. The one-argument form sets only
 * the marker and leaves both int ids at 0 and every String null.
 */
package com.torsatix.nmtx.entity;

/**
 * ************************* 产品业务类 **********************************
 * */
public class CompanyproductList {
	private int Id;
	private String CreateTime;
	private String Companyid;
	private int ProductTypesId;
	private String TypesName;
	private String Place1;
	private String Scale;
	private String ModelsNames;
	/**
	 * ModelsIds and ModelsNames are single Strings, so any list inside them stays in whatever text
	 * form the caller supplied.
	 */
	private String ModelsIds;
	private boolean isTagzxs;

	public CompanyproductList(boolean isTagzxs) {
		super();
		this.isTagzxs = isTagzxs;
	}

	/**
	 * Takes every field in declaration order, with the marker last; the two int ids sit among
	 * Strings, so moving a String argument is not caught by type.
	 */
	public CompanyproductList(int id, String createTime, String companyid,
			int productTypesId, String typesName, String place1, String scale,
			String modelsNames, String modelsIds, boolean isTagzxs) {
		super();
		Id = id;
		CreateTime = createTime;
		Companyid = companyid;
		ProductTypesId = productTypesId;
		TypesName = typesName;
		Place1 = place1;
		Scale = scale;
		ModelsNames = modelsNames;
		ModelsIds = modelsIds;
		this.isTagzxs = isTagzxs;
	}

	/**
	 * The getter and setter drop the is from the field name, so bean-style tools see a property
	 * named tagzxs.
	 */
	public boolean isTagzxs() {
		return isTagzxs;
	}

	public void setTagzxs(boolean isTagzxs) {
		this.isTagzxs = isTagzxs;
	}

	public String getModelsIds() {
		return ModelsIds;
	}

	public void setModelsIds(String modelsIds) {
		ModelsIds = modelsIds;
	}

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public String getCompanyid() {
		return Companyid;
	}

	public void setCompanyid(String companyid) {
		Companyid = companyid;
	}

	public int getProductTypesId() {
		return ProductTypesId;
	}

	public void setProductTypesId(int productTypesId) {
		ProductTypesId = productTypesId;
	}

	public String getTypesName() {
		return TypesName;
	}

	public void setTypesName(String typesName) {
		TypesName = typesName;
	}

	public String getPlace1() {
		return Place1;
	}

	public void setPlace1(String place1) {
		Place1 = place1;
	}

	public String getScale() {
		return Scale;
	}

	public void setScale(String scale) {
		Scale = scale;
	}

	public String getModelsNames() {
		return ModelsNames;
	}

	public void setModelsNames(String modelsNames) {
		ModelsNames = modelsNames;
	}
}
