/*
 * Runs a three-step province, city and district picker whose final choice is saved to the server
 * as the user's address. The area tree comes from a cached JSON string or, if there is none, from
 * a network request; JXjson flattens it into three code-and-name lists and shows the provinces.
 * Each tap in the list advances the field counter i: the first tap filters cities by the province
 * code, the second filters districts by the city code, and the third posts the address through
 * setAdress. The header label accumulates the chosen names and is later split to recover the three
 * parts.
 */
package com.cydeno.activity.wode;

import com.torsatix.nmtx.utils.NmtxStr;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.cydeno.app.R;
import com.torsatix.json.data.cache.ConfigCacheUtils;
import com.torsatix.nmtx.utils.JsonDataCaheStr;
import com.torsatix.nmtx.activity.BaseActivityJump;
import com.torsatix.nmtx.adapter.SortAdapter;
import com.torsatix.nmtx.app.NmtxApp;
import com.torsatix.nmtx.entity.AdressItem;
import com.torsatix.nmtx.entity.GetUserInfoMode;
import com.torsatix.nmtx.entity.SortModel;
import com.torsatix.nmtx.http.AsyncHttpClientUtlis;
import com.torsatix.nmtx.myview.ClearEditText;
import com.torsatix.nmtx.myview.LoadingDialogProgress;
import com.torsatix.nmtx.myview.SideBar;
import com.torsatix.nmtx.utils.CharacterParser;
import com.torsatix.nmtx.utils.NmtxUtils;
import com.torsatix.nmtx.utils.PinyinComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WoDeUserInfoUserProvinceAddress extends BaseActivityJump {
	private AsyncHttpClient http;
	private SharedPreferences sp;
	/**
	 * place1 to place3 hold the saved province, city and district read from shared preferences;
	 * they are only used to fill the header label at start.
	 */
	private String IMEI, Token, place1, place2, place3;
	private GetUserInfoMode user;
	private TextView wode_userInfo_province_address_now;
	private ClearEditText mClearEditText;
	private PinyinComparator pinyinComparator;
	private CharacterParser characterParser;
	/**
	 * Flat lists of every province, city and district with its code; JXjson fills them, and the
	 * tap handler filters the lower levels by code prefix.
	 */
	private List<AdressItem> listsheng, listshi, listxian;
	/**
	 * Names shown at each level; JXjson fills stringsheng, and the tap handler appends to
	 * stringshi and stringxian.
	 */
	private List<String> stringsheng, stringshi, stringxian;
	private String cityJson;
	private SortAdapter adapter;
	private List<SortModel> SourceDateList;
	private ListView sortListView;
	private WoDeUserInfoUserProvinceAddress main;
	private TextView dialog, dingwei_tv;
	private SideBar sideBar;
	private String content;
	private String shengShiQu, sheng, shi, qu;
	private String[] address;
	/**
	 * Tap counter that selects the drill level: 1 is province, 2 is city, 3 is district.
	 * retryDistrict sets it back to 2.
	 */
	private int i = 0;
	private LoadingDialogProgress loadingProgress;

	@Override
	protected int setLayoutResID() {
		return R.layout.activity_wode_userinfo_province_address;

	}

	@Override
	protected void initData() {
		main = this;
		http = NmtxApp.getNmtxAppInstance().getHttpClientInstance();
		sp = NmtxApp.getNmtxAppInstance().getSPInstance();
		IMEI = sp.getString("IMEI", "");
		Token = sp.getString("token", "");
		place1 = sp.getString("province", "");
		place2 = sp.getString("city", "");
		place3 = sp.getString("district", "");
		user = NmtxApp.getNmtxAppInstance().getUserInfo();
		listsheng = new ArrayList<AdressItem>();
		listshi = new ArrayList<AdressItem>();
		listxian = new ArrayList<AdressItem>();
		stringsheng = new ArrayList<String>();
		stringshi = new ArrayList<String>();
		stringxian = new ArrayList<String>();
		// An empty cache result sends initView to the network path instead of parsing.
		cityJson = ConfigCacheUtils.getUrlCache(JsonDataCaheStr.CITY_DATA, ConfigCacheUtils.ConfigCacheModel.CONFIG_CACHE_MODEL_LONG);
	}

	@Override
	protected void initView() {
		setTitleCenterText("地区");
		setTitleLeftImg(true);
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator();
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		dialog = (TextView) findViewById(R.id.dialog);
		dingwei_tv = (TextView) findViewById(R.id.dingwei_tv);
		sideBar.setTextView(dialog);
		sortListView = (ListView) findViewById(R.id.country_lvcountry);

		wode_userInfo_province_address_now = (TextView) findViewById(R.id.wode_userInfo_province_address_now);
		// Shows the stored address until the first tap replaces it.
		wode_userInfo_province_address_now.setText(place1 + " " + place2 + " " + place3);

		if (!TextUtils.isEmpty(cityJson)) {
			JXjson(cityJson);

		} else {
			if (NmtxUtils.isNetwork(WoDeUserInfoUserProvinceAddress.this)) {
				getCity();
			} else {
				NmtxUtils.showToast(WoDeUserInfoUserProvinceAddress.this, "请检查你的网络");
			}

		}

	}

	@Override
	protected void setOnListene() {
		sideBar.setOnTouchingLetterChangedListener(touchListener);
		sortListView.setOnItemClickListener(listener);

		baseActivityJump.setOnTitleLeftImgOkCallBack(new OnTitleLeftImgOkCallBack() {
			@Override
			public void onTitleLeftImgOkCallBack() {
				// A non-empty header label leads to the confirm-exit dialog; an empty one closes
				// the page directly.
				content = wode_userInfo_province_address_now.getText().toString();
				if (content.length() >= 1) {
					showDailog();
				} else {
					finish();
				}

			}
		});

	}

	/** 离开此页面时，弹出的提示 **/
	private void showDailog() {
		new AlertView("提示", "尚未保存，确认退出？", null, null, new String[] { "取消", "确认" }, baseActivityJump,
				AlertView.Style.Alert, new OnItemClickListener() {
					@Override
					public void onItemClick(Object o, int position) {
						// Buttons are indexed in array order, so position 1 is the confirm button;
						// cancel only dismisses the dialog.
						switch (position) {

						case 1:
							finish();
							break;

						default:
							break;
						}
					}
				}).show();
	}

	private SideBar.OnTouchingLetterChangedListener touchListener = new SideBar.OnTouchingLetterChangedListener() {

		@Override
		public void onTouchingLetterChanged(String s) {
			if (adapter == null) {
				return;
			}
			// 该字母首次出现的位置
			int position = adapter.getPositionForSection(s.charAt(0));
			// A value of -1 means no entry starts with the touched letter, so the list is left
			// where it is.
			if (position != -1) {
				sortListView.setSelection(position);
			}

		}
	};

	private void hide() {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			content = wode_userInfo_province_address_now.getText().toString();
			if (content.length() >= 1) {
				showDailog();
			} else {
				finish();
			}

			// Returning false after handling back stops the default back action from closing the
			// page without the dialog.
			return false;
		} else
			return super.onKeyDown(keyCode, event);

	}

	/**
	 * 为ListView填充数据
	 */
	private List<SortModel> filledData(List<String> date) {
		List<SortModel> mSortList = new ArrayList<SortModel>();
		String sortString;
		String pinyin;
		for (int i = 0; i < date.size(); i++) {
			SortModel sortModel = new SortModel();
			sortModel.setName(date.get(i));
			// This name gets a fixed spelling instead of the parser's output, so it sorts under C.
			if (TextUtils.equals("重庆市", date.get(i))) {
				pinyin = "chongqingshi";
			} else {
				// 汉字转换成拼音
				pinyin = characterParser.getSelling(date.get(i));
			}
			// The first letter of the pinyin becomes the index letter; anything outside A to Z is
			// grouped under "#".
			sortString = pinyin.substring(0, 1).toUpperCase();

			if (sortString.matches("[A-Z]")) {
				sortModel.setSortLetters(sortString.toUpperCase());
			} else {
				sortModel.setSortLetters("#");
			}

			mSortList.add(sortModel);
		}
		return mSortList;

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}

	}

	private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The counter is incremented before the checks, so the first tap is level 1; taps
			// after level 3 do nothing unless retryDistrict has lowered the counter.
			i++;
			SortModel sm = adapter.getItem(position);
			String string = wode_userInfo_province_address_now.getText().toString();
			if (i == 1) {
				wode_userInfo_province_address_now.setText("");
				dingwei_tv.setVisibility(View.GONE);
				// The leading space makes the later split put an empty string at index 0, so the
				// names land at indexes 1 to 3.
				wode_userInfo_province_address_now.setText(" " + sm.getName());
				
				for (int j = 0; j < listsheng.size(); j++) {
					if (TextUtils.equals(sm.getName(), listsheng.get(j).getName())) {
						// The first two code characters identify the province; for example, a
						// province coded 12xxxx lists every city whose code also starts with 12.
						String code = listsheng.get(j).getCode().substring(0,2);
						
						for (int k = 0; k < listshi.size(); k++) {
							
							if (TextUtils.equals(code, listshi.get(k).getCode().substring(0,2))) {
								stringshi.add(listshi.get(k).getName());
							}
						}
						SourceDateList = filledData(stringshi);
						Collections.sort(SourceDateList, pinyinComparator);
						adapter = new SortAdapter(main, SourceDateList);
						sortListView.setAdapter(adapter);
						// Stops after the first name match, so a duplicate province name only uses
						// the first entry.
						break;
					}
				}

			} else if (i == 2) {
				wode_userInfo_province_address_now.setText(string + " " + sm.getName());
				
				for (int j = 0; j < listshi.size(); j++) {
					if (TextUtils.equals(sm.getName(), listshi.get(j).getName())) {
						// City and district codes are matched on their first four characters, for
						// example a city coded 1201xx and its districts coded 1201yy.
						String codes = listshi.get(j).getCode().substring(0,4);
						
						for (int k = 0; k < listxian.size(); k++) {
							
							if (TextUtils.equals(codes, listxian.get(k).getCode().substring(0,4))) {
								stringxian.add(listxian.get(k).getName());
							}
						}
						SourceDateList = filledData(stringxian);
						Collections.sort(SourceDateList, pinyinComparator);
						adapter = new SortAdapter(main, SourceDateList);
						sortListView.setAdapter(adapter);
						break;
					}
				}

			} else if (i == 3) {
				// string is the label read before this tap, so the district name is appended to "
				// province city".
				wode_userInfo_province_address_now.setText(string + " " + sm.getName());
				shengShiQu = wode_userInfo_province_address_now.getText().toString();
				// For example, " P C D" splits into ["", "P", "C", "D"], which gives sheng P, shi
				// C and qu D.
				address = shengShiQu.split(" ");

				sheng = address[1];
				shi = address[2];
				qu = address[3];
				System.out.println("---------shengShiQu-------" + shengShiQu);
				System.out.println("---------sheng-------" + sheng);
				System.out.println("---------shi-------" + shi);
				System.out.println("---------qu-------" + qu);
				final String stringd = wode_userInfo_province_address_now.getText().toString();
				setAdress(stringd);

			}

		}
	};
	


	public void getCity() {
		loadingProgress =  LoadingDialogProgress.show(baseActivityJump, "加载中...", true, null);
		RequestParams params = new RequestParams();
		params.put("IMEI", IMEI);
		params.put("Token", Token);
		params.put("ParentId", 0);
		AsyncHttpClientUtlis.get(baseActivityJump, NmtxStr.SEVER_URL + "basedata/areasall.ashx", params,
				new AsyncHttpClientUtlis.OnAsyncHttpClientCallBack() {

			@Override
			public void onSuccess(String json) {
				try {
					if (isSuccess(json)) {
						// Only a successful response is cached, so later visits can read it in
						// initData without a request.
						ConfigCacheUtils.setUrlCache(json, JsonDataCaheStr.CITY_DATA);
						JXjson(json);
					}
					// The progress dialog is dismissed on every path: success, rejected response,
					// parse error and failure.
					loadingProgress.dismiss();
				} catch (JSONException e) {
					loadingProgress.dismiss();
					e.printStackTrace();
				}

			}

			@Override
			public void onFailure(byte[] responseBody) {
				loadingProgress.dismiss();
			}
		});

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		i=0;
	}

	public void setAdress(final String stringd) {

		RequestParams rp = new RequestParams();
		rp.put("IMEI", IMEI);
		rp.put("Token", Token);
		// Sends the three names parsed at the district tap; the fields must be set before this
		// call.
		rp.put("Place1", sheng);
		rp.put("Place2", shi);
		rp.put("Place3", qu);
		AsyncHttpClientUtlis.post(baseActivityJump, NmtxStr.SEVER_URL + "user/userinfo.ashx", rp,
				new AsyncHttpClientUtlis.OnAsyncHttpClientCallBack() {

			@Override
			public void onSuccess(String json) {
				try {
					if (isSuccess(json)) {
						NmtxUtils.showToast(baseActivityJump, "设置成功");
						// Updates the in-memory user so other screens see the new address without
						// refetching.
						if (user != null) {
							user.setPlace1(sheng);
							user.setPlace2(shi);
							user.setPlace3(qu);

						}
						Intent intent = new Intent(main, WoDeUserInfo.class);
						intent.putExtra("address", stringd);
						// -1 is the value of Activity.RESULT_OK; the caller gets the full label
						// under "address".
						setResult(-1, intent);
						finish();
					} else {
						NmtxUtils.showToast(baseActivityJump, "设置失败");
						// A rejected save lets the user choose a district again without restarting
						// from the province.
						retryDistrict(stringd);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					NmtxUtils.showToast(baseActivityJump, "设置失败");
					retryDistrict(stringd);
				}

			}

			@Override
			public void onFailure(byte[] responseBody) {
				NmtxUtils.showToast(baseActivityJump, "网络异常");
				// A network failure closes the page without setting a result.
				finish();
			}
		});

	}

	private void retryDistrict(String stringd) {
		i = 2;
		// Drops the last name and resets the counter to 2, so the next tap is handled as a
		// district again; " P C D" becomes " P C".
		wode_userInfo_province_address_now.setText(stringd.substring(0, stringd.lastIndexOf(" ")));
	}

	private void JXjson(String json) {
		try {
			JSONObject obj = new JSONObject(json);
			if (isSuccess(json)) {
				// Expects Data to be an array of provinces, each with Name, Code and a SubArea of
				// cities, and each city with its own SubArea of districts.
				JSONArray arry = obj.getJSONArray("Data");
				for (int i = 0; i < arry.length(); i++) {
					JSONObject oby = arry.getJSONObject(i);
					String shengfen = oby.optString("Name");
					String code = oby.optString("Code");
						listsheng.add(new AdressItem(code, shengfen));
						stringsheng.add(shengfen);
						// getJSONArray throws if SubArea is missing; the catch below then leaves
						// the lists only partly filled and no adapter set.
						JSONArray arry2 = oby.getJSONArray("SubArea");
						for (int j = 0; j < arry2.length(); j++) {
							JSONObject oby2 = arry2.getJSONObject(j);
							String chengshi = oby2.getString("Name");
							String code2 = oby2.optString("Code");
								listshi.add(new AdressItem(code2, chengshi));
								JSONArray arry3 = oby2.getJSONArray("SubArea");
								for (int k = 0; k < arry3.length(); k++) {
									JSONObject oby3 = arry3.getJSONObject(k);
									String code3 = oby3.optString("Code");
									String xian = oby3.getString("Name");
										listxian.add(new AdressItem(code3, xian));
								}
						}
				}
				// Only provinces are shown at first; cities and districts wait in the flat lists
				// until the taps filter them.
				SourceDateList = filledData(stringsheng);
				Collections.sort(SourceDateList, pinyinComparator);
				adapter = new SortAdapter(main, SourceDateList);
				sortListView.setAdapter(adapter);

			}

		} catch (JSONException e) {
			// A parse error is only printed, so the list stays empty and nothing is shown to the
			// user.
			System.out.println("======JSONException" + e.getMessage());

		}
	}
	
	
}
