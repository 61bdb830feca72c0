/*
 * Runs the real-name verification screen, where the user enters a name and ID card number and
 * attaches a front and a back photo of the card before submitting. Photos come from the camera or
 * the album and are cropped; the results come back through onActivityResult, keyed by request
 * code, and set the uploadphoto and isupdate flags for each side. Submitting validates the input
 * and then takes one of two paths. If both photos are new, it uploads the front, then the back,
 * then saves the card record with both returned image ids. If neither photo changed, it saves only
 * the name and number, together with the image ids already stored for the user. One loading dialog
 * is created at the start of the chain, passed from step to step, and dismissed by whichever step
 * ends it.
 */
package com.cydeno.activity.wode;

import com.torsatix.nmtx.utils.NmtxStr;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.image.SmartImageView;
import com.cydeno.app.R;
import com.prinonia.prinonia.commons.widget.NetworkLayout;
import com.prinonia.util.IDTools;
import com.torsatix.nmtx.activity.BaseActivityJump;
import com.torsatix.nmtx.app.NmtxApp;
import com.torsatix.nmtx.entity.GetUserInfoMode;
import com.torsatix.nmtx.entity.ShenFenZhengListMode;
import com.torsatix.nmtx.entity.ShenFenZhengMode;
import com.torsatix.nmtx.myinterface.OnTitleRightTextOkCallBack;
import com.torsatix.nmtx.myview.LoadingDialogProgress;
import com.torsatix.nmtx.utils.NmtxUtils;
import com.torsatix.nmtx.utils.PhotoTools;
import com.torsatix.nmtx.utils.PhotoToolsFan;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.ParseException;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class WoDeUserInfoRenZheng extends BaseActivityJump{

	//姓名 身份证号
	private EditText et_userInfo_renZheng_IdCardName,
					 et_userInfo_renZheng_IdCardNo;
	private LinearLayout ll_userInfo_renZheng_zheng,
						 ll_userInfo_renZheng_fan,
						 ll_userInfo_renZheng_zhengPhoto,
						 ll_userInfo_renZheng_fanPhoto;
	//照片页
	private SmartImageView iv_userInfo_renZheng_zhengPhoto,
						   iv_userInfo_renZheng_fanPhoto;
	//提示页
	private TextView tv_userInfo_renZheng_zhengHint,
					 tv_userInfo_renZheng_fanHint;
	//删除按钮
	private ImageView iv_userInfo_renZheng_del1,
					  iv_userInfo_renZheng_del2;
	
	/**
	 * Set to this activity in initData.
	 */
	private WoDeUserInfoRenZheng main;
	private PhotoTools image;
	//表示 是否上传过 照片
	private boolean uploadphoto1 = false;
	private boolean uploadphoto2 = false;
	//判断是否已经更改了照片信息
	private boolean isupdate1 = false;
	private boolean isupdate2 = false;
	//选中的身份证正面、反面照片文件
	private File tupian = null;
	private File tupianfan = null;
	
	
	/**
	 * Read from shared preferences in initData, defaulting to empty strings, and sent with every
	 * save request.
	 */
	private String IMEI,Token;
	private SharedPreferences sp;
	private AsyncHttpClient http;
	/**
	 * Ids returned in "ImagesId" by the two uploads, joined as "front,back"; for example 12 and 34
	 * become "12,34". optInt yields 0 when the key is absent.
	 */
	private int zhengImgId,fanImgId;
	/**
	 * Kept in fields so that onBackPressed can dismiss an open picker sheet before leaving the
	 * screen.
	 */
	private AlertView fan,zheng;
	private NetworkLayout nl_renZheng_noNet;
	private LinearLayout ll_renZheng_haveNet;
	private GetUserInfoMode user;//用户信息
	private ShenFenZhengMode shenFenZhengMode;

	/**
	 * Holds either the message returned by IDTools or the message of its ParseException; only the
	 * exact success text lets submission continue.
	 */
	private String erroStr;
	private PhotoToolsFan imageFan;
	
	@Override
	protected int setLayoutResID() {
		return R.layout.activity_wode_userinfo_renzheng;
	}

	@Override
	protected void initData() {
		main = this;
		http = NmtxApp.getNmtxAppInstance().getHttpClientInstance();
		sp = NmtxApp.getNmtxAppInstance().getSPInstance();
		IMEI = sp.getString("IMEI", "");
		Token = sp.getString("token", "");
		// Two separate helpers keep the sides apart: the front uses request codes 100, 301 and
		// 302, the back uses 990, 991 and 992.
		image = new PhotoTools(baseActivityJump);
		imageFan = new PhotoToolsFan(baseActivityJump);
		user = NmtxApp.getNmtxAppInstance().getUserInfo();
		shenFenZhengMode = NmtxApp.getNmtxAppInstance().getShenFenZhengMode();
	}

	@Override
	protected void initView() {
		setTitleCenterText("实名认证");
		setTitleRightText("完成", true, false);
		setTitleLeftImg(true);
		
		et_userInfo_renZheng_IdCardName = (EditText) view.findViewById(R.id.et_userInfo_renZheng_IdCardName);
		et_userInfo_renZheng_IdCardName.clearFocus();//让EditText失去焦点
		et_userInfo_renZheng_IdCardNo = (EditText) view.findViewById(R.id.et_userInfo_renZheng_IdCardNo);
		ll_userInfo_renZheng_zheng = (LinearLayout) view.findViewById(R.id.ll_userInfo_renZheng_zheng);
		ll_userInfo_renZheng_fan = (LinearLayout) view.findViewById(R.id.ll_userInfo_renZheng_fan);
		//照片页
		ll_userInfo_renZheng_zhengPhoto = (LinearLayout) view.findViewById(R.id.ll_userInfo_renZheng_zhengPhoto);
		ll_userInfo_renZheng_fanPhoto = (LinearLayout) view.findViewById(R.id.ll_userInfo_renZheng_fanPhoto);
		iv_userInfo_renZheng_zhengPhoto = (SmartImageView) view.findViewById(R.id.iv_userInfo_renZheng_zhengPhoto);
		iv_userInfo_renZheng_fanPhoto = (SmartImageView) view.findViewById(R.id.iv_userInfo_renZheng_fanPhoto);
		//删除页
		iv_userInfo_renZheng_del1 = (ImageView) view.findViewById(R.id.iv_userInfo_renZheng_del1);
		iv_userInfo_renZheng_del2 = (ImageView) view.findViewById(R.id.iv_userInfo_renZheng_del2);
		//提示页
		tv_userInfo_renZheng_zhengHint = (TextView) view.findViewById(R.id.tv_userInfo_renZheng_zhengHint);
		tv_userInfo_renZheng_fanHint = (TextView) view.findViewById(R.id.tv_userInfo_renZheng_fanHint);
		
		// Prefill happens only when the stored record has at least two images; index 0 is shown as
		// the front and index 1 as the back.
		if (NmtxApp.getNmtxAppInstance().isGetShenFenZhengModeNull()) {
			List<ShenFenZhengListMode> images = shenFenZhengMode.getImages();
			if (images != null && images.size() > 1) {
				ll_userInfo_renZheng_zhengPhoto.setVisibility(View.VISIBLE);
				tv_userInfo_renZheng_zhengHint.setVisibility(View.INVISIBLE);
				iv_userInfo_renZheng_del1.setImageResource(R.drawable.btn_delete2x);

				ll_userInfo_renZheng_fanPhoto.setVisibility(View.VISIBLE);
				tv_userInfo_renZheng_fanHint.setVisibility(View.INVISIBLE);
				iv_userInfo_renZheng_del2.setImageResource(R.drawable.btn_delete2x);
				
				
				et_userInfo_renZheng_IdCardName.setText(shenFenZhengMode.getUserName());
				et_userInfo_renZheng_IdCardNo.setText(shenFenZhengMode.getUserIdNo());
				iv_userInfo_renZheng_zhengPhoto.setImageUrl(shenFenZhengMode.getImages().get(0).getImageUrl());
				iv_userInfo_renZheng_fanPhoto.setImageUrl(shenFenZhengMode.getImages().get(1).getImageUrl());
				
				// The slots count as filled while isupdate stays false, so submitting without new
				// photos takes the saveZhengImg2 path.
				uploadphoto1 = true;
				uploadphoto2 = true;
			}
		}
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void setOnListene() {
		ll_userInfo_renZheng_zheng.setOnClickListener(baseActivityJump);
		ll_userInfo_renZheng_fan.setOnClickListener(baseActivityJump);
		
		baseActivityJump.setOnTitleRightTextOkCallBack(new OnTitleRightTextOkCallBack() {

			@Override
			public void onTitleRightTextOkCallBack() {
				
				// Compares the untrimmed text with an empty string; the name is trimmed only when
				// it is sent.
				if(TextUtils.equals(et_userInfo_renZheng_IdCardName.getText().toString(),"")){
					NmtxUtils.showToast(baseActivityJump, "姓名不能为空");
					
				}else{
					try {
						// IDCardValidate returns a message string rather than a boolean; any
						// message other than the success text is shown as a toast.
						erroStr = IDTools.IDCardValidate(et_userInfo_renZheng_IdCardNo.getText().toString());
					} catch (ParseException e) {
						erroStr = e.getMessage();
					}
					
					if(!TextUtils.equals(erroStr, "身份证验证成功！")){
						NmtxUtils.showToast(baseActivityJump, erroStr);
						
					}else if(!uploadphoto1) {
						NmtxUtils.showToast(baseActivityJump, "请上传身份证正面照");
						
					}else if(!uploadphoto2) {
						NmtxUtils.showToast(baseActivityJump, "请上传身份证反面照");
						
					}else if(!isupdate1 && isupdate2){
						NmtxUtils.showToast(baseActivityJump, "请修改身份证正面");
						
					}else if(isupdate1 && !isupdate2){
						NmtxUtils.showToast(baseActivityJump, "请修改身份证反面");
						
					}else if(isupdate1 && isupdate2){
						System.out.println("-----------" + "isupdate上" + isupdate1);
						System.out.println("-----------" +"isupdate上" + isupdate2);
						loadZhengImg();
						
					}else {
						System.out.println("-----------" +"isupdate下" + isupdate1);
						System.out.println("-----------" +"isupdate下" + isupdate2);
						saveZhengImg2();
					}
				}
				
			}
		});
		
		baseActivityJump.setOnTitleLeftImgOkCallBack(new OnTitleLeftImgOkCallBack() {
			
			@Override
			public void onTitleLeftImgOkCallBack() {
				// Any text in the name field triggers the unsaved-changes prompt; an empty field
				// leaves the screen at once.
				String content = et_userInfo_renZheng_IdCardName.getText().toString();
				int length = content.length();
				if(length >= 1){
					showDailog();
				}else{
					finish();
				}
				
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		// A filled slot is cleared on tap, which acts as delete, and its isupdate flag is reset;
		// an empty slot opens the photo picker.
		switch (v.getId()) {
		//正面
		case R.id.ll_userInfo_renZheng_zheng:
			if(uploadphoto1){
				ll_userInfo_renZheng_zhengPhoto.setVisibility(View.GONE);
				tv_userInfo_renZheng_zhengHint.setVisibility(View.VISIBLE);
				iv_userInfo_renZheng_del1.setImageResource(R.drawable.icon_right);
				// Clearing both flags forces a new photo for this side before submission can pass
				// the checks.
				uploadphoto1 = false;
				isupdate1 = false;
			}else{
				MeDailog1();			
			}
			break;
		//反面
		case R.id.ll_userInfo_renZheng_fan:
			if(uploadphoto2){
				ll_userInfo_renZheng_fanPhoto.setVisibility(View.GONE);
				tv_userInfo_renZheng_fanHint.setVisibility(View.VISIBLE);
				iv_userInfo_renZheng_del2.setImageResource(R.drawable.icon_right);
				uploadphoto2 = false;
				isupdate2 = false;
			}else{
				MeDailog2();
			}
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * Opens an action sheet for the front side: position 0 takes a camera photo, position 1 picks
	 * from the album, and other positions do nothing.
	 */
	private void MeDailog1(){
		zheng = new AlertView("上传头像", null, "取消", null,
                 new String[]{"拍照", "从相册中选择"},
                 this, AlertView.Style.ActionSheet, new OnItemClickListener(){
             public void onItemClick(Object o,int position){
              switch(position){
              case 0:
                	  image.takeCameraOnly();
                break;
              case 1:
            	  image.takeAlbumCropPath();
                break;
              
              }
             }
         });
		zheng.show();
		
	}
	
	/**
	 * Same sheet as MeDailog1, but it routes to imageFan so that the results come back under the
	 * back-side request codes.
	 */
	private void MeDailog2(){
		fan = new AlertView("上传头像", null, "取消", null,
                 new String[]{"拍照", "从相册中选择"},
                 this, AlertView.Style.ActionSheet, new OnItemClickListener(){
             public void onItemClick(Object o,int position){
              switch(position){
              case 0:
            	  imageFan.takeCameraOnly();
                break;
              case 1:
            	  imageFan.takeAlbumCropPath();
                break;
              
              }
             }
         });
		fan.show();
		
	}
	
	/**
	 * Only RESULT_OK results are handled, so cancelled camera, album or crop actions leave the
	 * state unchanged.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode==RESULT_OK)
		{
			switch (requestCode) 
			{
				case 100://拍照完成回调这个  
					// The camera result is cropped at a 5:3 aspect to 800x480 output, which is
					// also 5:3 (800/480 = 5/3); the crop result arrives as 301.
					image.cropcamer(PhotoTools.imageUri, 5, 3, 800, 480);
					System.out.println("888888111"); 
					break;
					
					
				case 301://裁剪完成回调这个  
					System.out.println("888888000+"+image.getTempFile());
					if(image.getTempFile() != null){
						// Decodes the cropped file only to check it and show a preview; the file
						// itself, not the bitmap, is what gets uploaded.
						Bitmap bitmap = BitmapFactory.decodeFile(image.getTempFile().getAbsolutePath(), null);//获得上传bitmap
			            if (bitmap != null) {
			            	// The scaled bitmap is used only for the on-screen preview.
			            	Bitmap scaleBitmap = image.setScaleBitmap(bitmap, 2);
			            	tupian = image.getTempFile();
			            	System.out.println("888888222");
			            	
			            	ll_userInfo_renZheng_zhengPhoto.setVisibility(View.VISIBLE);
							tv_userInfo_renZheng_zhengHint.setVisibility(View.INVISIBLE);
							iv_userInfo_renZheng_del1.setImageResource(R.drawable.btn_delete2x);
							// The flags are set only after a successful decode, so a crop that
							// fails to decode leaves the slot empty.
							uploadphoto1 = true;
			            	
							iv_userInfo_renZheng_zhengPhoto.setImageBitmap(scaleBitmap);
							isupdate1 = true;
			            }
					}
					break;
				case 302: //相册选完回调这个
					// Resolves the album Uri to a file path, then crops it with the same 5:3,
					// 800x480 settings; the result returns as 301.
					String picPath = image.parsePicturePath(baseActivityJump,data.getData());
					
					File file = new File(picPath);
					Uri uri = Uri.fromFile(file);
					
					image.cropImg(uri, 5, 3, 800, 480);
					System.out.println("888888000");
					break;
					
				// Album result for the back side; it mirrors case 302 through imageFan, and its
				// crop returns as 992.
				case 990: //相册选完回调这个
					String picPathFan = imageFan.parsePicturePath(baseActivityJump,data.getData());
					
					File file2 = new File(picPathFan);
					Uri uriFan = Uri.fromFile(file2);
					
					imageFan.cropImg(uriFan, 5, 3, 800, 480);
					System.out.println("888888sss0");
					break;
					
				case 991://拍照完成回调这个  
					// Camera result for the back side, cropped the same way as the front.
					imageFan.cropcamer(PhotoToolsFan.imageUri, 5, 3, 800, 480);
					System.out.println("888888sss1"); 
					break;
						
						
				// Crop result for the back side; it mirrors case 301 using tupianfan and the
				// back-side views and flags.
				case 992://裁剪完成回调这个  
					System.out.println("888888sss2+"+imageFan.getTempFile());
					if(imageFan.getTempFile() != null){
						Bitmap bitmap = BitmapFactory.decodeFile(imageFan.getTempFile().getAbsolutePath(), null);//获得上传bitmap
			            if (bitmap != null) {
			            	Bitmap scaleBitmap = imageFan.setScaleBitmap(bitmap, 2);
			            	tupianfan = imageFan.getTempFile();
			            	System.out.println("888888sss3");
			            	
			            	ll_userInfo_renZheng_fanPhoto.setVisibility(View.VISIBLE);
							tv_userInfo_renZheng_fanHint.setVisibility(View.INVISIBLE);
							iv_userInfo_renZheng_del2.setImageResource(R.drawable.btn_delete2x);
							uploadphoto2 = true;
			            	
							iv_userInfo_renZheng_fanPhoto.setImageBitmap(scaleBitmap);
							isupdate2 = true;
			            }
					}
					break;
					
			}
		}
	}
	
	/**
	 * First step of the upload chain. It shows the loading dialog and posts the front photo with
	 * SType 1 and FuncId 72.
	 */
	private void loadZhengImg() {
		final LoadingDialogProgress loadingProgress = LoadingDialogProgress.show(baseActivityJump, "加载中...", true, null);
		//上传正面图片
		RequestParams params = new RequestParams();
		try {
			params.put("SType", 1);
			params.put("FuncId", 72);//所属模块
			params.put("File", tupian);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		
		http.post(NmtxStr.SEVER_URL + "pictures/uploadimages.ashx",params,
				new AsyncHttpResponseHandler() {
					
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						String json = new String(responseBody);
						System.out.println("------上传正证" + json);
						try {
							JSONObject obj = new JSONObject(json);
							// On success, stores the front image id and hands the same dialog to
							// loadFanImg; any other outcome dismisses the dialog here.
							if(isSuccess(json)){
								zhengImgId = obj.optInt("ImagesId");
								loadFanImg(loadingProgress);
							}else{
								loadingProgress.dismiss();
							}
						} catch (JSONException e) {
							e.printStackTrace();
							loadingProgress.dismiss();
							NmtxUtils.showToast(baseActivityJump, "设置失败");
						}
						
					}
					
					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						loadingProgress.dismiss();
					}
				});
	}

	/**
	 * Last step of the chain. It saves the name, the trimmed ID number and both uploaded image
	 * ids, then closes the screen on success.
	 */
	public void saveZhengImg(final LoadingDialogProgress progress){
		System.out.println("--------zhengImgId" + zhengImgId);
		System.out.println("--------fanImgId" + fanImgId);
		String idCardUserName = et_userInfo_renZheng_IdCardName.getText().toString().trim();
		String idCardNum = et_userInfo_renZheng_IdCardNo.getText().toString().trim();
		
		RequestParams rp = new RequestParams();
		rp.put("IMEI", IMEI);
		rp.put("Token", Token);
		rp.put("UserIDNo", idCardNum);
		rp.put("UserName", idCardUserName);
		// Depends on loadZhengImg and loadFanImg having both succeeded, since each id is set only
		// in its own success callback.
		rp.put("ImgId", String.valueOf(zhengImgId) + "," + String.valueOf(fanImgId));//保存证件照图片ID，多个以,分割
		
		http.post(NmtxStr.SEVER_URL + "user/addusercard.ashx", rp, new AsyncHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
					String json = new String(responseBody);
					System.out.println("------保存" + json);
				try {
					if(isSuccess(json)){
						
						NmtxUtils.showToast(baseActivityJump, "设置成功");
						finish();
					}else {
						NmtxUtils.showToast(baseActivityJump, "设置失败");
					}
					// The dialog is dismissed on both the success and failure answers; on success,
					// finish has already been called.
					progress.dismiss();
				} catch (JSONException e) {
					progress.dismiss();
					e.printStackTrace();
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				progress.dismiss();
				NmtxUtils.showToast(baseActivityJump, "网络异常");
			}
		});
		
	}
	
	//仅仅修改 姓名和身份证号码
	public void saveZhengImg2(){
		// Shows its own dialog because it is reached directly from submit, not through the upload
		// chain.
		final LoadingDialogProgress loadingProgress = LoadingDialogProgress.show(baseActivityJump, "加载中...", true, null);
		String idCardUserName = et_userInfo_renZheng_IdCardName.getText().toString().trim();
		String idCardNum = et_userInfo_renZheng_IdCardNo.getText().toString().trim();
		
		RequestParams rp = new RequestParams();
		rp.put("IMEI", IMEI);
		rp.put("Token", Token);
		rp.put("UserIDNo", idCardNum);
		rp.put("UserName", idCardUserName);
		// Reuses the image id string from the stored record, so the photos already on file stay
		// linked to the card.
		rp.put("ImgId", shenFenZhengMode.getCardImg());//保存证件照图片ID，多个以,分割
		
		http.post(NmtxStr.SEVER_URL + "user/addusercard.ashx", rp, new AsyncHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
					String json = new String(responseBody);
					System.out.println("------保存" + json);
				try {
					if(isSuccess(json)){
						
						NmtxUtils.showToast(baseActivityJump, "设置成功");
						finish();
					}else {
						NmtxUtils.showToast(baseActivityJump, "设置失败");
					}
					loadingProgress.dismiss();
				} catch (JSONException e) {
					e.printStackTrace();
					loadingProgress.dismiss();
					
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				loadingProgress.dismiss();
				NmtxUtils.showToast(baseActivityJump, "网络异常");
			}
		});
		
	}
	
	
	/**
	 * Second step of the chain. It uploads the back photo with the same parameters as the front,
	 * then continues to saveZhengImg with the dialog it was passed.
	 */
	private void loadFanImg(final LoadingDialogProgress loadingProgress) {
		//上传反面图片
		RequestParams params = new RequestParams();
		try {
			params.put("SType", 1);
			params.put("FuncId", 72);//所属模块
			params.put("File", tupianfan);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		
		http.post(NmtxStr.SEVER_URL + "pictures/uploadimages.ashx",params,
				new AsyncHttpResponseHandler() {
					
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						String json = new String(responseBody);
						System.out.println("---------上传反面---" + json);
						try {
							JSONObject obj = new JSONObject(json);
							if(isSuccess(json)){
								// The back id is stored before saveZhengImg reads both ids.
								fanImgId = obj.optInt("ImagesId");
								saveZhengImg(loadingProgress);
							}else{
								loadingProgress.dismiss();
								NmtxUtils.showToast(baseActivityJump, "设置失败");
							}
						} catch (JSONException e) {
							e.printStackTrace();
							loadingProgress.dismiss();
						}
					}
					
					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						loadingProgress.dismiss();
					}
				});
	}
	
	/**
	 * Confirmation before leaving with unsaved input: position 1, "确认", finishes the activity, and
	 * position 0 just closes the dialog.
	 */
	private void showDailog(){
		 new AlertView("提示", 
				 		"尚未保存，确认退出？", 
				 		null, 
				 		null,
                        new String[]{"取消","确认"},
                        baseActivityJump,
                        AlertView.Style.Alert, 
                        new OnItemClickListener(){
	                    public void onItemClick(Object o,int position){
	                		if(position == 1){
	                			finish();
	                		}
	                    }
                       }).show();
	}
	
	@Override
	public void onBackPressed() {
		// The system back button first closes whichever photo picker sheet is open, and falls
		// through to the default back behaviour only when none is showing.
		if (zheng != null && zheng.isShowing()){
			zheng.dismiss();
        }else if(fan != null && fan.isShowing()){
        	fan.dismiss();
        }else {
        	super.onBackPressed();
        }
	}
}
