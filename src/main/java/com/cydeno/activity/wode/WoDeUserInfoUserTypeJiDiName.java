/*
 * Lets the user edit one name, titled as a stall name for 采购商 and otherwise as a base or
 * cooperative name, prefilled from the typeName1 extra. Saving from the title's right text trims
 * the input, refuses empty text with a toast, and returns it to the caller in the "popo" extra
 * with RESULT_OK. The back arrow and the back key share one rule: non-empty text asks for
 * confirmation before closing, and empty text closes at once.
 */
package com.cydeno.activity.wode;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.loopj.android.http.AsyncHttpClient;
import com.cydeno.app.R;
import com.torsatix.nmtx.activity.BaseActivityJump;
import com.torsatix.nmtx.app.NmtxApp;
import com.torsatix.nmtx.entity.GetUserInfoUserTypeMode;
import com.torsatix.nmtx.myinterface.OnTitleRightTextOkCallBack;
import com.torsatix.nmtx.myview.LoadingDialogProgress;
import com.torsatix.nmtx.utils.NmtxUtils;

/**
 * 我的--》个人信息--》行业名称--》基地名称
 */
public class WoDeUserInfoUserTypeJiDiName extends BaseActivityJump
{

	private EditText et_wode_userInfo_UserType_JiDiName;
	private String CompanyName;
	private AsyncHttpClient http;
	private SharedPreferences sp;
	private String IMEI;
	private String Token;
	/**
	 * User-type model shared through the app object; its parent code name and code name choose the
	 * title.
	 */
	private GetUserInfoUserTypeMode mode;
	private LoadingDialogProgress loadingProgress;		//进度条

	@Override
	protected int setLayoutResID()
	{
		return R.layout.activity_wode_userinfo_usertype_jidiname;
	}

	@Override
	protected void initData()
	{
		http = NmtxApp.getNmtxAppInstance().getHttpClientInstance();
		sp = NmtxApp.getNmtxAppInstance().getSPInstance();
		IMEI = sp.getString("IMEI", "");
		Token = sp.getString("token", "");
		mode = NmtxApp.getNmtxAppInstance().getGetUserInfoUserTypeMode();
	}

	@Override
	protected void initView()
	{
		// The model and its names must be non-null, since they are compared directly. A code name
		// other than 基地 or 合作社 leaves the center title unset.
		if (mode.getParentCodeName().equals("采购商")) 
		{
			setTitleCenterText("档口名称");
		}
		else 
		{
			if (mode.getCodeName().equals("基地")) 
			{
				setTitleCenterText("基地名称");
			}
			else if (mode.getCodeName().equals("合作社")) 
			{
				setTitleCenterText("合作社名称");
			}
		}
		setTitleRightText("保存", true, false);
		setTitleLeftImg(true);
		et_wode_userInfo_UserType_JiDiName = (EditText)view.findViewById(R.id.et_wode_userInfo_UserType_JiDiName);
		// Prefill comes from the caller's typeName1 extra; if it is absent, the field starts with
		// no text.
		String typeName = getIntent().getStringExtra("typeName1");
		et_wode_userInfo_UserType_JiDiName.setText(typeName);
	}

	@Override
	protected void setOnListene()
	{
		baseActivityJump.setOnTitleRightTextOkCallBack(new OnTitleRightTextOkCallBack() 
		{

			@Override
			public void onTitleRightTextOkCallBack()
			{
				// Trimmed, so input made only of spaces counts as empty and is refused.
				String jidi = et_wode_userInfo_UserType_JiDiName.getText().toString().trim();
				if (jidi.length() == 0) 
				{
					NmtxUtils.showToast(baseActivityJump, "输入内容不能为空");
				}
				else 
				{
					Intent jidiintent = new Intent(baseActivityJump,WoDeUserInfoUserType.class);
					System.out.println("=======jidi2"+jidi);
					
					jidiintent.putExtra("popo", jidi);
					setResult(Activity.RESULT_OK, jidiintent);
					finish();
				}
			}
		});
		
		baseActivityJump.setOnTitleLeftImgOkCallBack(new OnTitleLeftImgOkCallBack() 
		{
			@Override
			public void onTitleLeftImgOkCallBack() 
			{
				// This check uses the untrimmed text, so spaces alone still bring up the
				// confirmation.
				CompanyName = et_wode_userInfo_UserType_JiDiName.getText().toString();
				if (CompanyName.length()>=1) 
				{
					showDailog();
				}
				else 
				{
					finish();
				}
			}
		});
	}
	
	/** 提示框 */
	private void showDailog()
	{
		    new AlertView("提示", "尚未保存，确认退出？", null, null, new String[]{"取消", "确认"},
	                baseActivityJump, AlertView.Style.Alert, new OnItemClickListener() 
	                {
	                    @Override
	                    public void onItemClick(Object o, int position) 
	                    {
	                        // Index 1 is 确认; 取消 keeps the user on the page.
	                        if (position == 1) 
	                        {
	                        	finish();
							}
	                    }
	                }).show();
	}
	
	@Override 
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// Back follows the same rule as the title's back arrow and returns false; other keys go to
		// the superclass.
		boolean flag = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) 
		{
			CompanyName = et_wode_userInfo_UserType_JiDiName.getText().toString();
			if (CompanyName.length()>=1) 
			{
				showDailog();
			}
			else 
			{
				finish();
			}
		} 
		else 
		{
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	@Override
	public void onClick(View v)
	{
		v.getId();
	}

}
