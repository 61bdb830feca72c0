/*
 * Hosts GoodsListWriteFragment in main_fl and exposes, through getters and setters, the company id
 * and EasemobName read from the start intent in initData. Back asks for confirmation before
 * finishing.
 */
package com.prinonia.prinonia.home;

import com.cydeno.app.R;
import com.prinonia.NongmaiBaseActivity;
import com.prinonia.dialog.CDialog;
import com.prinonia.dialog.base.CDialogType;
import com.prinonia.dialog.interf.OnCDialogActListener;
import com.prinonia.prinonia.home.fragment.GoodsListWriteFragment;
import com.prinonia.util.DisplayUtil;

/**
 * 商品填写界面
 * */
public class GoodsListWriteActivity extends NongmaiBaseActivity {
	private String companyId;
	private GoodsListWriteFragment glw;
	private String EasemobName;

	@Override
	protected int setLayoutResID() {
		return R.layout.activity_goods_list_write;
	}

	@Override
	protected void initData() {
		// Expects both extras; getExtras() must not be null.
		companyId = getIntent().getExtras().getString("id");
		EasemobName = getIntent().getExtras().getString("EasemobName");
		glw = new GoodsListWriteFragment();
		if (getSupportFragmentManager() != null)
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.main_fl, glw).commit();
	}

	public String getCompanyId() {
		return companyId;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	public String getEasemobName() {
		return EasemobName;
	}

	public void setEasemobName(String easemobName) {
		EasemobName = easemobName;
	}

	@Override
	public void onBackPressed() {
		// super is never called, so the back key alone does not close the screen; only the
		// dialog's confirm button does. The dialog is seven eighths of the screen wide.
		CDialog.Builder(this, CDialogType.C_TYPE_TEXT)
				.showContent("提示", "退出此次编辑", "确认退出", "取消")
				.addDialogSize(7 * DisplayUtil.getScreenSize(this)[0] / 8, -2)
				.addDialogListener(new OnCDialogActListener() {

					@Override
					public boolean okBtnClick(CDialog dialog) {
						// The isFinishing check skips a second finish when the activity is already
						// closing.
						if (!isFinishing())
							GoodsListWriteActivity.this.finish();
						return true;
					}
				});
	}
}
