/*
 * This activity lets a user add a new product entry or edit an existing one. The "WodeGoods" extra
 * sets the mode: "add" sets isTag, and any other value fills the fields from intent extras. Picker
 * screens return through onActivityResult, which stores the picked ids and names in fields that
 * the save methods read later. The title-right "完成" callback checks the shown texts, then posts
 * either to the add URL or to the modify URL while a loading dialog is shown. initView reads
 * userType and IntentData, which initData sets, so initData has to run first.
 */
package com.cydeno.activity.wode;

import com.torsatix.nmtx.utils.NmtxStr;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.cydeno.app.R;
import com.torsatix.nmtx.activity.BaseActivityJump;
import com.torsatix.nmtx.app.NmtxApp;
import com.torsatix.nmtx.http.AsyncHttpClientUtlis;
import com.torsatix.nmtx.myinterface.OnTitleRightTextOkCallBack;
import com.torsatix.nmtx.myview.LoadingDialogProgress;
import com.torsatix.nmtx.utils.NmtxUtils;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 添加种养产品
 */
public class WoDePrimaryGoodsAdd extends BaseActivityJump {
	/**
	 * These are the three tappable rows for category, variety and main sales province; onClick
	 * handles only the variety and province rows.
	 */
	private LinearLayout ll_wode_primaryGoods_add_pinLei_item,
			ll_wode_primaryGoods_add_pinZhong_item,
			ll_wode_primaryGoods_add_zhuXiaoSheng_item;
	private TextView tv_wode_primaryGoods_add_pinLei,
			tv_wode_primaryGoods_add_pinZhong,
			tv_wode_primaryGoods_add_zhuXiaoSheng, tv_zxh_cd;
	private EditText et_wode_primaryGoods_add_guiMo;

	// id: 品种之前的品类的 id
	private String id, content;
	/**
	 * These request codes match each picker's result to its branch in onActivityResult.
	 */
	private static final int ACTION_PINLEI = 1;
	private static final int ACTION_PINZHONG = 2;
	private static final int ACTION_CITY = 3;
	private String IntentData, WodeGoodsName,userType;
	private Intent intent;
	/**
	 * This flag is true in add mode and false in edit mode. It chooses which picker the variety
	 * row opens and which request the "完成" button sends.
	 */
	private boolean isTag;
	/**
	 * updateId is sent as GoodsTypesId and also passed to the variety picker in edit mode.
	 * WodeGoodsUpdateId is sent as CompanyProductId.
	 */
	private int WodeGoodsUpdateId, updateId;
	private SharedPreferences sp;
	private LoadingDialogProgress loadingProgress;
    private String pinglei ; // 品类名称
    private String citys; // 主销省名称
    private String jxcity ; //主销县市
    
    private String pingzhong ; // 品种
    /**
     * pzid is sent as Models in both requests. In edit mode it starts from the "uppzid" extra, and
     * either picker result replaces it.
     */
    private String pzid ; // 品种id
    
	@Override
	protected int setLayoutResID() {
		return R.layout.activity_wode_primarygoods_add;
	}

	@Override
	protected void initData() {
		sp = NmtxApp.getNmtxAppInstance().getSPInstance();
		// If no "usertype" is stored, "1" is used, which shows the province row and makes the
		// province required.
		userType = sp.getString("usertype", "1");
		intent = getIntent();
		IntentData = intent.getStringExtra("WodeGoods");
	} 

	@Override
	protected void initView() {
		setTitleRightText("完成", true, false);
		ll_wode_primaryGoods_add_pinLei_item = (LinearLayout) view
				.findViewById(R.id.ll_wode_primaryGoods_add_pinLei_item);
		ll_wode_primaryGoods_add_pinZhong_item = (LinearLayout) view
				.findViewById(R.id.ll_wode_primaryGoods_add_pinZhong_item);
		ll_wode_primaryGoods_add_zhuXiaoSheng_item = (LinearLayout) view
				.findViewById(R.id.ll_wode_primaryGoods_add_zhuXiaoSheng_item);
		tv_wode_primaryGoods_add_pinLei = (TextView) view
				.findViewById(R.id.tv_wode_primaryGoods_add_pinLei);
		tv_wode_primaryGoods_add_pinZhong = (TextView) view
				.findViewById(R.id.tv_wode_primaryGoods_add_pinZhong);
		tv_wode_primaryGoods_add_zhuXiaoSheng = (TextView) view
				.findViewById(R.id.tv_wode_primaryGoods_add_zhuXiaoSheng);
		tv_zxh_cd = (TextView) view.findViewById(R.id.tv_zxh_cd);
		et_wode_primaryGoods_add_guiMo = (EditText) view
				.findViewById(R.id.et_wode_primaryGoods_add_guiMo);
		if(userType.equals("1")){
			content = "种植产品"; 
			tv_zxh_cd.setText("主销省");
			ll_wode_primaryGoods_add_zhuXiaoSheng_item.setVisibility(View.VISIBLE);
		}
		if(userType.equals("2")){
			content = "主营产品"; 
			tv_zxh_cd.setText("主销省");
			// User type 2 hides the province row, and the "完成" check skips the province test only
			// for type 1.
			ll_wode_primaryGoods_add_zhuXiaoSheng_item.setVisibility(View.GONE);
		}
		if (TextUtils.equals(IntentData, "add")) {
			setTitleCenterText("添加"+content);
			isTag = true;
		} else {
			setTitleCenterText("修改"+content);
			// If either extra is missing, both ids fall back to the same fixed number.
			updateId = intent.getIntExtra("WodeGoodsId",
					1234324323);
			WodeGoodsUpdateId = intent.getIntExtra("WodeGoodsUpdateId",
					1234324323);
			WodeGoodsName = intent.getStringExtra("WodeGoodsName");
			String ss = intent.getStringExtra("uppingzhong");
			String newString = NmtxUtils.newString(ss);
			tv_wode_primaryGoods_add_pinZhong.setText(newString);
			
			
			String upcheshi =  intent.getStringExtra("upcheshi");
			String newStrings = NmtxUtils.newString(upcheshi);
			tv_wode_primaryGoods_add_zhuXiaoSheng.setText(newStrings);
			String upguimo =intent.getStringExtra("upguimo");
			// Edit mode does not set id, jxcity or pingzhong. updateZhuyin does not read them; it
			// uses updateId and the shown province text instead.
			pzid = intent.getStringExtra("uppzid");
			
			et_wode_primaryGoods_add_guiMo.setText(upguimo);
			tv_wode_primaryGoods_add_pinLei.setText(WodeGoodsName);
			isTag = false;

		}
		setTitleLeftImg(true);
		baseActivityJump
		.setOnTitleLeftImgOkCallBack(new OnTitleLeftImgOkCallBack() {

			@Override
			public void onTitleLeftImgOkCallBack() {
				onBackPressed();
			}
		});

	}

	@Override
	protected void setOnListene() {
		ll_wode_primaryGoods_add_pinLei_item.setOnClickListener(baseActivityJump);
		ll_wode_primaryGoods_add_pinZhong_item.setOnClickListener(baseActivityJump);
		ll_wode_primaryGoods_add_zhuXiaoSheng_item
				.setOnClickListener(baseActivityJump);
		baseActivityJump.setOnTitleRightTextOkCallBack(new OnTitleRightTextOkCallBack() {
			@Override
			public void onTitleRightTextOkCallBack() {
				// Each check compares the displayed text, not the stored ids. A row that still
				// shows the literal "品类", "品种" or "请选择城市" counts as not chosen. A blank scale
				// field is also rejected, and only the first failing check shows a toast.
				if (TextUtils.equals(
						tv_wode_primaryGoods_add_pinZhong.getText().toString(),
						"品种")
						|| TextUtils
								.equals(tv_wode_primaryGoods_add_pinLei
										.getText().toString(), "品类")) {
					NmtxUtils.showToast(baseActivityJump, "请选择品种");
				} else if (userType.equals("1")&&TextUtils.equals(
						tv_wode_primaryGoods_add_zhuXiaoSheng.getText()
								.toString(), "请选择城市")) {
					NmtxUtils.showToast(baseActivityJump, "请选择主销省");
				} else if (TextUtils
						.isEmpty(et_wode_primaryGoods_add_guiMo.getText())) {
					NmtxUtils.showToast(baseActivityJump,
							"请输入经营规模");
				} else {
					if (isTag) {
						inserZhuyin();
					} else {
						updateZhuyin();
					}
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_wode_primaryGoods_add_pinZhong_item: {
			// In add mode, the list opened here returns category, sub-level and variety together
			// under ACTION_PINLEI. In edit mode, the current category id and variety text go to a
			// different list, so only the variety can change.
			if (isTag) {
				Intent intent = new Intent(baseActivityJump,
						WoDePrimaryGoodsAddList.class);
				startActivityForResult(intent, ACTION_PINLEI);
			} else {
				Intent intent = new Intent(baseActivityJump,
						WoDeListDatas.class);
				intent.putExtra("id", updateId);
				intent.putExtra("pingzhong", tv_wode_primaryGoods_add_pinZhong
						.getText().toString());
				startActivityForResult(intent, ACTION_PINZHONG);
			}

		}
			break;
		case R.id.ll_wode_primaryGoods_add_zhuXiaoSheng_item: {
			// The current province text is passed along so the city picker can start from it.
			Intent intent = new Intent(baseActivityJump, WoDeListData.class);
			intent.putExtra("zxs",
					tv_wode_primaryGoods_add_zhuXiaoSheng.getText().toString());
			startActivityForResult(intent, ACTION_CITY);
		}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		
		// Each result branch needs RESULT_OK, so a cancelled picker leaves the fields and text
		// views unchanged.
		if (requestCode == ACTION_PINLEI && resultCode == RESULT_OK) {
			// 二级列表的名称
			String pzids = data.getStringExtra("pingzhong");
			pinglei = data.getStringExtra("pinglei");  
			//品类级别的 ID
			id = data.getStringExtra("pingleiid");
			// The category row joins category and sub-level with a comma: with pinglei "A" and
			// pzids "B" it shows "A,B".
			tv_wode_primaryGoods_add_pinLei.setText(pinglei+","+pzids);
			////////////////////////以上代码为品类的点击回调/////////////////////////////////////
		    // 三级品种的名称
			pingzhong = data.getStringExtra("sanname");
			pzid = data.getStringExtra("sanid");
			// The variety row joins the sub-level and variety names with no separator: "B" and "C"
			// show as "BC".
			tv_wode_primaryGoods_add_pinZhong.setText(pzids+pingzhong);
		System.out.println("----------------------------pinglei"+pinglei);
		System.out.println("----------------------------一级列表的ID，获取品种需要的id"+id);
		System.out.println("----------------------------三级列表的名字"+pingzhong);
		System.out.println("----------------------------三级列表的id"+pzid);
		System.out.println("----------------------------二级列表"+pzids);
		}

		if (requestCode == ACTION_PINZHONG && resultCode == RESULT_OK) {
			String strPz = data.getStringExtra("strPz");
			
			//转码
			String newString = NmtxUtils.newString(strPz);
			// In edit mode only pzid and the variety text are updated; the category id is left as
			// it was.
			pzid = data.getStringExtra("strId");
			tv_wode_primaryGoods_add_pinZhong.setText(newString);
			System.out.println("-----------------------pzid"+pzid);
		}
		if (requestCode == ACTION_CITY && resultCode == RESULT_OK) { // 设置主销省
			citys = data.getStringExtra("citys");
			// "provinces" goes into jxcity, which inserZhuyin sends as Province, while the "citys"
			// value is only shown on screen.
			jxcity = data.getStringExtra("provinces");
			System.out.println("----------------------jxcity-"+jxcity);
			String newString = NmtxUtils.newString(citys);
			tv_wode_primaryGoods_add_zhuXiaoSheng.setText(newString);
		}

	}

	private void inserZhuyin() {
		// The dialog is dismissed in the failure callback, in the error branches, on a JSON error,
		// and when the add succeeds with Success "1".
		loadingProgress = LoadingDialogProgress.show(baseActivityJump, "加载中...",
				true, null);
		
		// Integer.parseInt throws NumberFormatException for a null or non-numeric id. This path
		// therefore relies on the ACTION_PINLEI result having set id before saving.
		int  parseInt = Integer.parseInt(id);
		RequestParams rp = new RequestParams();
		rp.put("IMEI", sp.getString("IMEI", ""));//设备id
		rp.put("Token", sp.getString("token", ""));//用户登录id
		rp.put("GoodsTypesId", parseInt);// 品类的级别id
		// Province comes from the picker's "provinces" value, not from the text shown in the row.
		rp.put("Province", jxcity);//主销省
		rp.put("Scale", et_wode_primaryGoods_add_guiMo.getText().toString());//规模
		rp.put("Models", pzid);//(品种id)发三级品种的id
		
		AsyncHttpClientUtlis.post(baseActivityJump, NmtxStr.SEVER_URL + "companyproduct/add.ashx", rp,
				new AsyncHttpClientUtlis.OnAsyncHttpClientCallBack() {

					@Override
					public void onSuccess(String json) {
						System.out.println("--------------添加"+json);
						JSONObject obj;
						try {
							obj = new  JSONObject(json);
							
							String success = obj.optString("Success");
						
							// The screen closes and the success toast appears only when isSuccess
							// passes and Success is "1". When isSuccess fails, the server's
							// Message is shown only if Success is "0".
							if (isSuccess(json)) {
								if (success.equals("1")) {

									// The toast after onBackPressed still uses this activity as
									// its context.
									onBackPressed();
									NmtxUtils.showToast(baseActivityJump,
											"添加成功!");
									loadingProgress.dismiss();
								}
							} else {
								if (success.equals("0")) { // 处理异常结果
									String Message = obj
											.optString("Message");
									NmtxUtils.showToast(baseActivityJump,
											Message);
								}
								loadingProgress.dismiss();
							}

						} catch (JSONException e) {
							e.printStackTrace();
							loadingProgress.dismiss();
						}

					}

					@Override
					public void onFailure(byte[] responseBody) {
						loadingProgress.dismiss();
					}
				});
	}

	// 修改
	private void updateZhuyin() {
		// The edit request sends the ids received through the launching intent, and variety and
		// province as they are on screen.
		loadingProgress = LoadingDialogProgress.show(baseActivityJump, "加载中...",
				true, null);
		RequestParams rp = new RequestParams();
		rp.put("IMEI", sp.getString("IMEI", ""));//设备id
		rp.put("Token", sp.getString("token", ""));//用户登录id
		rp.put("CompanyProductId",WodeGoodsUpdateId);//企业品类id
		rp.put("GoodsTypesId", updateId);// 品类id
		// Edit mode sends the province row's displayed text, whereas the add request sends the
		// picker's jxcity value.
		rp.put("Province", tv_wode_primaryGoods_add_zhuXiaoSheng.getText().toString());//省
		rp.put("Scale", et_wode_primaryGoods_add_guiMo.getText().toString());// 企业规模
		rp.put("Models",pzid);//三级品种id

		AsyncHttpClientUtlis.post(baseActivityJump, NmtxStr.SEVER_URL + "companyproduct/modify.ashx", rp,
				new AsyncHttpClientUtlis.OnAsyncHttpClientCallBack() {

					@Override
					public void onSuccess(String json) {
						System.out.println("--------------修改"+json);
						System.out.println("---------------------------------Models:"+pzid);
						System.out.println("----------------------------------Scale:"+et_wode_primaryGoods_add_guiMo.getText().toString());
						System.out.println("----------------------------------Province:"+tv_wode_primaryGoods_add_zhuXiaoSheng.getText().toString());
						System.out.println("----------------------------------GoodsTypesId:"+updateId);
						System.out.println("----------------------------------CompanyProductId:"+WodeGoodsUpdateId);
						JSONObject obj;
						try {
							obj = new  JSONObject(json);
							String success = obj.optString("Success");
							// The response is handled the same way as in inserZhuyin: Success "1"
							// closes the screen with a toast, and Success "0" shows the server
							// Message.
							if (isSuccess(json)) {
								if (success.equals("1")) {

									onBackPressed();
									NmtxUtils.showToast(baseActivityJump, "修改成功!");
									loadingProgress.dismiss();
								}
							} else {
								if (success.equals("0")) { // 处理异常结果
									String Message = obj.optString("Message");
									NmtxUtils.showToast(baseActivityJump,
											Message);
								}
								loadingProgress.dismiss();
							}

						} catch (JSONException e) {
							e.printStackTrace();
							loadingProgress.dismiss();
							System.out.println("-----------异常信息："+e.getMessage());
						}
					}

					@Override
					public void onFailure(byte[] responseBody) {
						// A failed request only dismisses the dialog, so the screen stays open
						// with its entered values.
						loadingProgress.dismiss();
					}
				});
	}

}
