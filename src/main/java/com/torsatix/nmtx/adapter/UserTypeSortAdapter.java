package com.torsatix.nmtx.adapter;

import android.content.Context;

import com.torsatix.nmtx.entity.UserTypeAddressSortModel;

import java.util.List;

/**
 * Areas of the user-type address picker, sorted by first letter.
 */
public class UserTypeSortAdapter extends SortAdapter<UserTypeAddressSortModel> {

	public UserTypeSortAdapter(Context mContext, List<UserTypeAddressSortModel> list) {
		super(mContext, list);
	}
}
