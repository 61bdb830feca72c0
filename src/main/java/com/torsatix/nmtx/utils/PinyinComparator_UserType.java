package com.torsatix.nmtx.utils;

import com.torsatix.nmtx.entity.UserTypeAddressSortModel;

import java.util.Comparator;

/**
 * 身份信息所属地区按首字母 A-Z 排序，"#" 排在最后
 */
public class PinyinComparator_UserType implements Comparator<UserTypeAddressSortModel> {

	@Override
	public int compare(UserTypeAddressSortModel o1, UserTypeAddressSortModel o2) {
		boolean other1 = o1.getSortLetters().equals("#");
		boolean other2 = o2.getSortLetters().equals("#");
		if (other1 != other2) {
			return other1 ? 1 : -1;
		}
		return o1.getSortLetters().compareTo(o2.getSortLetters());
	}
}
