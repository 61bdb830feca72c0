package com.torsatix.nmtx.adapter;

import android.content.Context;

import com.torsatix.nmtx.entity.UserTypeCaiGouAddressSortModel;

import java.util.List;

/**
 * Provinces, then markets, of the buyer address picker, sorted by first letter.
 */
public class UserTypeCaiGouSortAdapter extends SortAdapter<UserTypeCaiGouAddressSortModel> {

	public UserTypeCaiGouSortAdapter(Context mContext, List<UserTypeCaiGouAddressSortModel> list) {
		super(mContext, list);
	}
}
