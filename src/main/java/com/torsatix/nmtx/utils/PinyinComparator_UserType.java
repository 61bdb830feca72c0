package com.torsatix.nmtx.utils;

/**
 * 身份信息所属地区按首字母 A-Z 排序，"#" 排在最后
 */
public class PinyinComparator_UserType extends PinyinComparator {
}
