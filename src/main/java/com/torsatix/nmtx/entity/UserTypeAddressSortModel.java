package com.torsatix.nmtx.entity;

/**
 * 身份信息所属地区，按拼音首字母排序
 */
public class UserTypeAddressSortModel extends SortModel {
}
