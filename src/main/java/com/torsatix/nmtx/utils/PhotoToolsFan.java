package com.torsatix.nmtx.utils;

import android.app.Activity;

/**
 * 身份证反面用的 PhotoTools：请求码为拍照 991、相册 990、裁剪 992，与正面的区分开。
 * imageUri 与 PhotoTools 共用（同一时间只有一次拍照）。
 */
public class PhotoToolsFan extends PhotoTools {

	public PhotoToolsFan(Activity activity) {
		super(activity, 991, 990, 992);
	}
}
