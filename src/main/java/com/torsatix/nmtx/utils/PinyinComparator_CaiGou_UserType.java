package com.torsatix.nmtx.utils;

/**
 * 采购商省份或市场按首字母 A-Z 排序，"#" 排在最后
 */
public class PinyinComparator_CaiGou_UserType extends PinyinComparator {
}
