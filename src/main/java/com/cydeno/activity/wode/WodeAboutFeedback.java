/*
 * Collects free-text feedback and posts it to the server's addsuggest endpoint together with the
 * app version, a stored phone model and an id cut from the stored huanxinid. initData reads these
 * values from the app's SharedPreferences and version info. initView attaches the text watcher and
 * the title bar's right-hand callback, which checks connectivity and then calls submitContent.
 * Leaving through the title's left text or the back key asks for confirmation through showDailog
 * when the box holds text. A successful submission shows a thank-you toast and closes the screen.
 */
package com.cydeno.activity.wode;

import com.torsatix.nmtx.utils.NmtxStr;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.cydeno.app.R;
import com.torsatix.nmtx.activity.BaseActivityJump;
import com.torsatix.nmtx.app.NmtxApp;
import com.torsatix.nmtx.entity.GetUserInfoMode;
import com.torsatix.nmtx.myinterface.OnTitleRightTextOkCallBack;
import com.torsatix.nmtx.myview.LoadingDialogProgress;
import com.torsatix.nmtx.utils.NmtxUtils;

import org.apache.http.Header;
import org.json.JSONException;

/**
 * 意见反馈
 */
public class WodeAboutFeedback extends BaseActivityJump{
	private EditText et_wode_about_feedback_edit;
	/**
	 * Application-wide preferences; the source of PhoneModel and huanxinid.
	 */
	private SharedPreferences sp;
	private String PhoneModel;
	/**
	 * Last 11 characters of huanxinid, sent as both AccoutName and Tel.
	 */
	private String str;
	private String Version;
	private GetUserInfoMode user;
	private AsyncHttpClient http;
	/**
	 * Created in submitContent and dismissed from each response callback.
	 */
	LoadingDialogProgress loadingProgress;
	/**
	 * Raw, untrimmed text captured when the back key is released.
	 */
	private String content;
	@Override
	protected int setLayoutResID() {
		return R.layout.activity_wode_about_feedback;
	}

	@Override
	protected void initData() {
		http =NmtxApp.getNmtxAppInstance().getHttpClientInstance();
		sp=NmtxApp.getNmtxAppInstance().getSPInstance();
		PhoneModel=sp.getString("PhoneModel","");
		//版本号
	    Version =NmtxUtils.getVersionName(baseActivityJump);
	    user = NmtxApp.getNmtxAppInstance().getUserInfo();
		String huanxinid = sp.getString("huanxinid", "");
		// Keeps only the final 11 characters; for a 15-character id that is substring(4, 15),
		// indexes 4 through 14.
		str = huanxinid.substring(huanxinid.length() - 11, huanxinid.length());
	}

	@Override
	protected void initView() {
		setTitleCenterText("意见反馈");
		setTitleRightText("完成", true, false);
		setTitleLeftText("取消");
		
		et_wode_about_feedback_edit=(EditText) view.findViewById(R.id.et_wode_about_feedback_edit);
		et_wode_about_feedback_edit.addTextChangedListener(tw);
		//点击完成回调函数
        
		baseActivityJump.setOnTitleRightTextOkCallBack(new OnTitleRightTextOkCallBack() {
				@Override
				public void onTitleRightTextOkCallBack() {
					// Connectivity is checked before submitContent, so an offline tap only shows a
					// toast and the typed text stays.
					if(NmtxUtils.isNetwork(baseActivityJump)){
						//提交服务器
						submitContent();
					}else{
						NmtxUtils.showToast(WodeAboutFeedback.this, "请检查你的网络");
					}
				}
		});
	}

	@Override
	protected void setOnListene() {
		//设置点击左边文字的回调函数
		baseActivityJump.setOnTitleLeftTextFinishCallBack(new OnTitleLeftTextFinishCallBack() {
			@Override
			public void onTitleLeftTextFinishCallBack() {
				// Empty or whitespace-only text closes the screen at once; any other text brings
				// up the discard confirmation instead.
				if(et_wode_about_feedback_edit.getText().toString().trim().length()==0){
					finish();
				}
				if(et_wode_about_feedback_edit.getText().toString().trim().length()>=1){
					showDailog();
				}else{
					finish();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		
	}
	/**
	 * 输入达到100字时提示
	 */
	private TextWatcher tw=new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Fires on every change once the length reaches 100 or more, so each further keystroke
			// repeats the toast; the text itself is not shortened here.
			if(s.length()>=100){
				NmtxUtils.showToast(baseActivityJump, "内容不能超过100个字");
			}
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			
		}
		@Override
		public void afterTextChanged(Editable s) {
			
		}
	};
	private void showDailog(){
		//显示dailog
		new AlertView("提示", "尚未保存，确认退出？", null,
				null, new String[] { "取消", "确认" }, baseActivityJump,
				AlertView.Style.Alert, new OnItemClickListener() {

					@Override
					public void onItemClick(Object o, int position) {
						// Position 1 is "确认", which leaves through onBackPressed; "取消" does
						// nothing here, so the user stays on the screen.
						if(position==1){	//点击确认，返回
							onBackPressed();
						}
					}
				}).show();
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
		//点击后退键
		case KeyEvent.KEYCODE_BACK:
            content = et_wode_about_feedback_edit.getText().toString();
			// Unlike the title-bar path, this test does not trim, so whitespace-only text still
			// brings up the confirmation.
			if(content.length()>=1){
				showDailog();
			}else{
				onBackPressed();
			}
			break;
		default:
			break;
		}
		// Returning true for every key marks the release as consumed, so the back action happens
		// only through onBackPressed or the dialog above.
		return true;
	}
	/**
	 * 意见反馈就写入发表内容，无需上传图片，上传一个接口
	 */
	private void submitContent(){
		// Whitespace-only text counts as empty and nothing is sent to the server.
		if(et_wode_about_feedback_edit.getText().toString().trim().length()==0){
			NmtxUtils.showToast(baseActivityJump, "内容不能为空");
		}else{
			loadingProgress = LoadingDialogProgress.show(baseActivityJump, "加载中...", true, null);
			RequestParams params=new RequestParams();
			// The same id string fills both the account and phone fields.
			params.put("AccoutName", str);
			params.put("Tel", str);
			params.put("Plat", "android");
			params.put("Version", Version);
			params.put("PhoneModel", PhoneModel);
			params.put("Content", et_wode_about_feedback_edit.getText().toString().trim());
			http.post(NmtxStr.SEVER_URL + "user/addsuggest.ashx", params, new AsyncHttpResponseHandler() {

				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					String json=new String(responseBody);
					try {
						
						// isSuccess can throw JSONException; the catch then only closes the
						// loader, with no message to the user.
						if(isSuccess(json)){
							NmtxUtils.showToast(WodeAboutFeedback.this, "您的意见对我们非常重要，谢谢！");
							// Only a successful reply closes the screen; on a failed submit the
							// typed text remains for another try.
							finish();
						}else{
							NmtxUtils.showToast(WodeAboutFeedback.this, "提交失败");
						}
						loadingProgress.dismiss();
					} catch (JSONException e) {
						e.printStackTrace();
						loadingProgress.dismiss();
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
					// A transport failure closes the loader and shows a network error toast while
					// keeping the text.
					loadingProgress.dismiss();
					NmtxUtils.showToast(WodeAboutFeedback.this, "网络异常");
				}
			});
		}
	}
	
}
