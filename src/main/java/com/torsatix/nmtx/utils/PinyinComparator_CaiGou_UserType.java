package com.torsatix.nmtx.utils;

import com.torsatix.nmtx.entity.UserTypeCaiGouAddressSortModel;

import java.util.Comparator;

/**
 * 采购商省份或市场按首字母 A-Z 排序，"#" 排在最后
 */
public class PinyinComparator_CaiGou_UserType implements Comparator<UserTypeCaiGouAddressSortModel> {

	@Override
	public int compare(UserTypeCaiGouAddressSortModel o1, UserTypeCaiGouAddressSortModel o2) {
		boolean other1 = o1.getSortLetters().equals("#");
		boolean other2 = o2.getSortLetters().equals("#");
		if (other1 != other2) {
			return other1 ? 1 : -1;
		}
		return o1.getSortLetters().compareTo(o2.getSortLetters());
	}
}
