/*
 * Orders SortModel entries by their sort letters using plain string comparison, except that a "#"
 * entry sorts after all the others.
 */
package com.torsatix.nmtx.utils;

import com.torsatix.nmtx.entity.SortModel;

import java.util.Comparator;

/**
 * 地区按首字母 A-Z 排序，"#" 排在最后
 */
public class PinyinComparator implements Comparator<SortModel> {

	@Override
	public int compare(SortModel o1, SortModel o2) {
		boolean other1 = o1.getSortLetters().equals("#");
		boolean other2 = o2.getSortLetters().equals("#");
		// When exactly one side is "#", that side goes last; for example, ("#", "A") gives 1.
		if (other1 != other2) {
			return other1 ? 1 : -1;
		}
		return o1.getSortLetters().compareTo(o2.getSortLetters());
	}
}
