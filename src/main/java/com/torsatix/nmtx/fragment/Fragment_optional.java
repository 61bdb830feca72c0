/*
 * Shows a tab whose top spacer is sized to the status bar and whose ll_pbb row opens ChatActivity
 * with a fixed userId extra.
 */
package com.torsatix.nmtx.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cydeno.app.R;
import com.torsatix.nmtx.activity.ChatActivity;

public class Fragment_optional extends Fragment {
	private View view_optional ,layout = null;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		layout = View.inflate(getActivity(), R.layout.fragment_optional, null);
		initData();
		initView();
		return layout;
	}
	private void initData() {
		view_optional = layout.findViewById(R.id.view_optional);
		// On API 19 and above the spacer takes the status bar's pixel height and is made visible;
		// below 19 it keeps its layout size and visibility. If the height lookup fails, the spacer
		// is shown with height 0.
		if (Build.VERSION.SDK_INT >= 19) {
			int wi = getStatusBarHeight();
			ViewGroup.LayoutParams layoutParams = view_optional.getLayoutParams();
			layoutParams.height = wi;
			view_optional.setLayoutParams(layoutParams);
			view_optional.setVisibility(View.VISIBLE);
		}
	}
	private void initView() {
	layout.findViewById(R.id.ll_pbb).setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(getActivity(), ChatActivity.class);
			intent.putExtra("userId", "demo_service_user");
			startActivity(intent);
		}
	});
	}
	/***
	 * 获取状态栏高度，用于延伸布局
	 * 
	 * @return 状态栏高度（像素），取不到时为0
	 */
	private int getStatusBarHeight() {
		int result = 0;
		// Looks the height up by name among the platform's own dimension resources; getIdentifier
		// returns 0 when the name is absent.
		int resourceId = getResources().getIdentifier("status_bar_height",
				"dimen", "android");
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

}
