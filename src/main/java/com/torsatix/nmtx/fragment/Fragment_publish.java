/*
 * Builds the shipping-publish screen by inflating its layout, sizing a spacer view to the status
 * bar height, and guarding the weight field against a second decimal point. onCreateView must
 * inflate layout before initData and initView run, because both look up their views inside it.
 */
package com.torsatix.nmtx.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.cydeno.app.R;
import com.torsatix.nmtx.utils.NmtxUtils;

/**
 * 发货
 */
public class Fragment_publish extends Fragment {
	private View layout = null;
	private EditText et_publish_kg;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		layout = View.inflate(getActivity(), R.layout.fragment_publish, null);
		initData();
		initView();
		return layout;
	}
	/**
	 * 获取数据
	 */
	private void initData() {
		View ceshi_view = layout.findViewById(R.id.ceshi_view);
		// Only on API level 19 and above is the spacer given the status bar height and made
		// visible. Below that, its layout values are left as they are.
		if(Build.VERSION.SDK_INT >= 19) {
			int wi = getStatusBarHeight();
			ViewGroup.LayoutParams layoutParams = ceshi_view.getLayoutParams();
			layoutParams.height = wi;
			ceshi_view.setLayoutParams(layoutParams);
			ceshi_view.setVisibility(View.VISIBLE);
		}
		
	}
	/**
	 * 初始化view
	 */
	private void initView() {
		et_publish_kg = (EditText)layout.findViewById(R.id.et_publish_kg);
		et_publish_kg.addTextChangedListener(tw);
		
	}
	
	// 获取状态栏高度
	private int getStatusBarHeight() {

		int result = 0;

		// Looks up the system dimension by name. A lookup that finds nothing gives 0, so result
		// stays 0 and the spacer gets zero height.
		int resourceId = getResources().getIdentifier("status_bar_height",
				"dimen", "android");

		if (resourceId > 0) {

			result = getResources().getDimensionPixelSize(resourceId);

		}

		return result;
	}
	private TextWatcher tw = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

			if (et_publish_kg.getText().toString().indexOf(".") >= 0) {
				// Searches for another dot after the first one. For "1.2." the first dot is at
				// index 1, the search from index 2 finds index 3, and the text becomes "1.2".
				if (et_publish_kg.getText().toString().indexOf(".", et_publish_kg.getText().toString().indexOf(".") + 1) > 0) {
					NmtxUtils.showToast(getActivity(), "请不要重复输入小数点");
					et_publish_kg.setText(et_publish_kg.getText().toString().substring(0, et_publish_kg.getText().toString().length() - 1));
					// setText resets the cursor, so it is moved back to the end. The setText above
					// runs this watcher again, which stops once one dot remains.
					et_publish_kg.setSelection(et_publish_kg.getText().toString().length());
				}
			}

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}

		@Override
		public void afterTextChanged(Editable s) {
			
		}
	};
}
