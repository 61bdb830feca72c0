/*
 * Shows the user agreement layout with no data or view setup; its only behaviour is the back
 * control, which calls onBackPressed.
 */
package com.torsatix.nmtx.activity;

import android.view.View;

import com.cydeno.app.R;
import com.prinonia.NongmaiBaseActivity;

/**  
 * 用户协议
 *  
 */
public class UserAgreementActivity extends NongmaiBaseActivity {

	@Override
	protected int setLayoutResID() {
		return R.layout.activity_user_agreement;
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initView() {

	}

	@Override
	protected void initSetLiseter() {
		findViewById(R.id.ll_user_ag_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

}
