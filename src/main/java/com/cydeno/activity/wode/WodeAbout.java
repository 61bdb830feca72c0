/*
 * Shows an About screen with the installed version name and four tappable rows: check for updates,
 * share, rate, and feedback. A version check sends an HTTP GET to the server's getversion
 * endpoint. When the reply's Success flag is "1", Gson parses it into the data field and
 * SHOW_DAILOG is posted to the handler, so showDailog runs from the handler's queue. showDailog
 * compares the server version code with the installed one. It either reports that the app is
 * current or offers a dialog whose confirm button starts Myservice with the download URL.
 */
package com.cydeno.activity.wode;

import com.torsatix.nmtx.utils.NmtxStr;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.cydeno.app.R;
import com.torsatix.nmtx.activity.BaseActivityJump;
import com.torsatix.nmtx.app.NmtxApp;
import com.torsatix.nmtx.entity.VersionUpteda;
import com.torsatix.nmtx.myview.LoadingDialogProgress;
import com.torsatix.nmtx.sever.Myservice;
import com.torsatix.nmtx.utils.NmtxUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class WodeAbout extends BaseActivityJump{
	private TextView tv_wode_gynm_version;
	/**
	 * Filled by the version-check response and read later by showDailog and its confirm handler;
	 * stays null until a reply with Success "1" has been parsed.
	 */
	private VersionUpteda data;
	private String Updatecontent;//更新内容
	private String versionName;
	private AsyncHttpClient http;
	private LoadingDialogProgress loadingProgress;
	/**
	 * Installed version code, compared against the server's code when deciding whether to offer an
	 * update.
	 */
	private int versionCode;
	/**
	 * What-code the response callback sends to hanlder to ask for the update dialog.
	 */
	private final int SHOW_DAILOG=12;
	@Override
	protected int setLayoutResID() {
		return R.layout.activity_wode_about;
	}

	@Override
	protected void initData() {
		// initView puts versionName into the version label, so both values must be read here
		// first.
		versionName=NmtxUtils.getVersionName(baseActivityJump);
		versionCode=NmtxUtils.getVersionCode(baseActivityJump);
		//数据
		http=NmtxApp.getNmtxAppInstance().getHttpClientInstance();
	}

	@Override
	protected void initView() {
		setTitleCenterText("关于谷穗");
		
		tv_wode_gynm_version=(TextView) findViewById(R.id.tv_wode_gynm_version);
		tv_wode_gynm_version.setText("谷穗网v."+versionName);
	}
	@Override
	protected void setOnListene() {
		//版本更新
		findViewById(R.id.ll_wode_gynm_versionUpteda).setOnClickListener(baseActivityJump);
		//分享应用
		findViewById(R.id.ll_wode_gynm_fxyy).setOnClickListener(baseActivityJump);
		//给我们评价
		findViewById(R.id.ll_wode_gynm_gwmpj).setOnClickListener(baseActivityJump);
		//意见反馈
		findViewById(R.id.ll_wode_gynm_yjfk).setOnClickListener(baseActivityJump);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_wode_gynm_versionUpteda:
			// Only shows a loader and starts the request; the user sees the outcome later through
			// showDailog or a toast.
			GetSeverVersionCode();
			break;
		//分享应用
		case R.id.ll_wode_gynm_fxyy:
			NmtxUtils.showShare().show(baseActivityJump);
			break;
		
		//给我们评价
		case R.id.ll_wode_gynm_gwmpj:
			String url="http://app.qq.com/#id=detail&appid=YOUR_APP_ID";
			// Opens the rating page in whichever app handles ACTION_VIEW for this URL.
			Intent intent=new Intent("android.intent.action.VIEW", Uri.parse(url));
			startActivity(intent);
			break;
		//意见反馈
		case R.id.ll_wode_gynm_yjfk:
			isIntentLogin(WodeAboutFeedback.class);
			break;
		default:
			break;
		}
	}
	@Override
	protected void onResume() {
		
		super.onResume();
		
	}
	private void showDailog(){
		if(data!=null){
			// Builds a numbered change list, one line per details entry; for example details
			// {"a","b"} gives "1.a\n2.b\n".
			StringBuffer sb=new StringBuffer();
			String[] str=data.getDetails();
			for (int i = 0; i < str.length; i++) {
				sb.append((i+1)+"."+str[i]+"\n");
			}
			this.Updatecontent=sb.toString();
			data.getVersionname().toString();
			int vcode=data.getVersioncode();
			// A server code equal to or lower than the installed one means there is nothing newer,
			// so only a toast is shown and no dialog appears.
			if(vcode<=versionCode){
				NmtxUtils.showToast(baseActivityJump, "当前已经是最新版本");
			}else{
				//显示dailog
				new AlertView("发现新版本", Updatecontent, null,
						null, new String[] { "取消", "确定" }, baseActivityJump,
						AlertView.Style.Alert, new OnItemClickListener() {

							@Override
							public void onItemClick(Object o, int position) {
								// Position 1 is the second button, "确定"; any other position does
								// nothing in this handler.
								if(position==1){	//点击确定
									if(NmtxUtils.isNetwork(baseActivityJump)){
										NmtxUtils.showToast(baseActivityJump, "后台开始下载中.....");
										Intent i=new Intent(baseActivityJump,Myservice.class);
										// The download URL is handed to Myservice under the key
										// "urls", and the download runs in that service rather
										// than in this activity.
										i.putExtra("urls", data.getDownloadurl().toString());
										System.out.println("------------data.getDownloadurl().toString()---"+data.getDownloadurl().toString());
										baseActivityJump.startService(i);
									}else{
										NmtxUtils.isNetworkToast(baseActivityJump);
									}
									
									
								}
								

							}
						}).show();
			}
		}
		
	}
	
	/**
	 * Built without a Looper argument, so it binds to the looper of the thread that creates the
	 * activity, the main thread, where the dialog is shown.
	 */
	private Handler hanlder=new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case SHOW_DAILOG:
				showDailog();
				break;

			default:
				break;
			}
		};
	};
	//判断服务器是否有新版本
	private void GetSeverVersionCode(){
		// Kept in a field so that every branch of both response callbacks can dismiss it.
		loadingProgress = LoadingDialogProgress.show(this, "加载中...", true, null);
		String url=NmtxStr.SEVER_URL + "basedata/getversion.ashx";
		http.get(url, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {
				String json=new String(responseBody);
				System.out.println("---------------json"+json);
				try {
					JSONObject object=new JSONObject(json);
					String one=object.optString("Success");
					// When Success is absent or anything other than "1", only the loader is closed
					// and the user gets no message.
					if(one.equals("1")){
						loadingProgress.dismiss();
						// The same JSON text is mapped onto VersionUpteda; the dialog step is
						// posted through the handler rather than called directly.
						data=new Gson().fromJson(json, VersionUpteda.class);
						hanlder.sendEmptyMessage(SHOW_DAILOG);
					}else{
						loadingProgress.dismiss();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					loadingProgress.dismiss();
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				// A failed request closes the loader and shows the network warning toast.
				loadingProgress.dismiss();
				NmtxUtils.isNetworkToast(baseActivityJump);
			}
		});
	}
	
}
