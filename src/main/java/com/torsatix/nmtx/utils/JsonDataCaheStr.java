package com.torsatix.nmtx.utils;

/**
 * Json本地数据缓存存储名称
 * 
 *
 */
public class JsonDataCaheStr {
	
	/** 城市数据 **/
	public static final String CITY_DATA = "city"; 
	/** 省份数据 **/
	public static final String SHENG = "sheng"; 
	
	/** 菜篮子分类 **/
	public static final String GOODS_TYPES = "wocaonimMa"; 

}
