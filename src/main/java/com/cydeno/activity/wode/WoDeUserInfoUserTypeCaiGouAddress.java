/*
 * Shows a pinyin-sorted list of provinces and, after one is tapped, the markets in that province,
 * then returns the chosen market to the caller. getSheng fetches and caches the province list, and
 * JXjson turns it into rows through filledData. The item listener uses the counter i to tell a
 * province tap from a market tap. The first tap posts the province, fills the parallel market
 * lists and swaps the adapter; the second sends back the market name, id and province with
 * RESULT_OK. The sidebar jumps to the first row for a letter, and leaving asks for confirmation
 * once a province label is shown.
 */
package com.cydeno.activity.wode;

import com.torsatix.nmtx.utils.NmtxStr;
import android.app.Activity;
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
import com.torsatix.nmtx.adapter.UserTypeCaiGouSortAdapter;
import com.torsatix.nmtx.app.NmtxApp;
import com.torsatix.nmtx.entity.GetUserInfoUserTypeMode;
import com.torsatix.nmtx.entity.MarketDataCaiGouGsonMode;
import com.torsatix.nmtx.entity.MarketDataCaiGouMode;
import com.torsatix.nmtx.entity.UserTypeCaiGouAddressSortModel;
import com.torsatix.nmtx.http.AsyncHttpClientUtlis;
import com.torsatix.nmtx.myview.SideBar;
import com.torsatix.nmtx.utils.CharacterParser;
import com.torsatix.nmtx.utils.NmtxUtils;
import com.torsatix.nmtx.utils.PinyinComparator_CaiGou_UserType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的 采购商 
 */
public class WoDeUserInfoUserTypeCaiGouAddress extends BaseActivityJump
{

	/**
	 * Null until the first list is parsed, which is why the sidebar listener checks it before use.
	 */
	private UserTypeCaiGouSortAdapter adapter;
	private AsyncHttpClient http;
	private SharedPreferences sp;
	private String IMEI;
	private String Token;
	private GetUserInfoUserTypeMode userTypeMode;
	private SideBar sidrbar_userType_caiGou_address;
	private TextView tv_userType_caiGou_address_dialog, tv_userType_caiGou_address_now; 
	private ListView lv_userTyep_caiGou_address;
	private List<MarketDataCaiGouMode> listxian;
	private List<MarketDataCaiGouGsonMode> listMarketGsonMode;
	private String[] address;
	private List<String> stringsheng;
	private List<String> stringxian;
	/**
	 * marketAddress, interg and place1 are appended in step for each market in a response, so
	 * index k in each describes the same market; filledData reads them by that shared index.
	 */
	private List<String> marketAddress;
	private List<Integer> interg;
	private List<String> place1;
	private PinyinComparator_CaiGou_UserType pinyinComparator;
	/**
	 * Endpoint returning the province list as JSON with a Success flag and a Data array of
	 * AreaName entries.
	 */
	private String GET_CAIGOU_ADDRESS = NmtxStr.SEVER_URL + "basedata/areas.ashx";
	private CharacterParser characterParser;
	/**
	 * Rows now on screen, built from provinces in JXjson and from markets after the first tap,
	 * then sorted with the pinyin comparator.
	 */
	private List<UserTypeCaiGouAddressSortModel> SourceDateList;
	/**
	 * Counts list taps. The first tap treats the row as a province and loads its markets; the
	 * second returns the chosen market. It is reset in onDestroy and when the market request fails.
	 */
	private int i = 0;
	
	private String content;
	private String shengShiQu;
	
	@Override
	protected int setLayoutResID() 
	{
		return R.layout.activity_wode_userinfo_usertype_caigou_address;
	}
	
	@Override
	protected void initData() 
	{
		// IMEI and token fall back to empty strings when missing from shared preferences; the
		// lists start empty and the code here only appends to them.
		http = NmtxApp.getNmtxAppInstance().getHttpClientInstance();
		sp = NmtxApp.getNmtxAppInstance().getSPInstance();
		IMEI = sp.getString("IMEI", "");
		Token = sp.getString("token", "");
		userTypeMode = NmtxApp.getNmtxAppInstance().getGetUserInfoUserTypeMode();
		listMarketGsonMode = new ArrayList<MarketDataCaiGouGsonMode>();
		listxian = new ArrayList<MarketDataCaiGouMode>();
		stringsheng = new ArrayList<String>();
		marketAddress = new ArrayList<String>();
		stringxian = new ArrayList<String>();
		place1 = new ArrayList<String>();
		interg = new ArrayList<Integer>();
	}

	@Override
	protected void initView() 
	{
		setTitleCenterText("市场");
		setTitleLeftImg(true);
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator_CaiGou_UserType();
		sidrbar_userType_caiGou_address = (SideBar)findViewById(R.id.sidrbar_userType_caiGou_address);
		tv_userType_caiGou_address_dialog = (TextView)findViewById(R.id.tv_userType_caiGou_address_dialog);
		// The sidebar shows the letter being touched in this dialog text view.
		sidrbar_userType_caiGou_address.setTextView(tv_userType_caiGou_address_dialog);
		
		lv_userTyep_caiGou_address = (ListView)findViewById(R.id.lv_userTyep_caiGou_address);
		tv_userType_caiGou_address_now = (TextView)findViewById(R.id.tv_userType_caiGou_address_now);
		// With no network at start, no province request is sent, so the list stays empty and the
		// adapter stays null.
		if (NmtxUtils.isNetwork(this)) 
		{
			getSheng();										//得到省
		}
	}

	@Override
	protected void setOnListene() 
	{
		sidrbar_userType_caiGou_address.setOnTouchingLetterChangedListener(touchListener);
		lv_userTyep_caiGou_address.setOnItemClickListener(listener);
		baseActivityJump.setOnTitleLeftImgOkCallBack(new OnTitleLeftImgOkCallBack() 
		{
			@Override
			public void onTitleLeftImgOkCallBack() 
			{
				// The label gets text only once a province has loaded its markets, so from then on
				// leaving needs confirmation; before that the screen closes at once.
				content = tv_userType_caiGou_address_now.getText().toString();
				if (content.length()>=1) 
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
		    // Button index 1 is 确认, so only that choice closes the screen; 取消 just dismisses the
		    // dialog.
		    new AlertView("提示", "尚未保存，确认退出？", null, null, new String[]{"取消", "确认"},
	                baseActivityJump, AlertView.Style.Alert, new OnItemClickListener() 
	                {
	                    @Override
	                    public void onItemClick(Object o, int position) 
	                    {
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
		// Back is handled here by the same rule as the title's back arrow and returns false; every
		// other key goes to the superclass.
		boolean flag = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) 
		{
			content = tv_userType_caiGou_address_now.getText().toString();
			if (content.length()>=1) 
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
	
	private SideBar.OnTouchingLetterChangedListener touchListener = new SideBar.OnTouchingLetterChangedListener() 
	{	
		@Override
		public void onTouchingLetterChanged(String s) 
		{
			if (adapter == null)
			{
				return;
			}
			// 该字母首次出现的位置
			int position = adapter.getPositionForSection(s.charAt(0));
			// -1 means no row starts with that letter, so the list stays where it is.
			if (position != -1)
			{
				lv_userTyep_caiGou_address.setSelection(position);
			}
		}
	};
	
	private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() 
	{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int pos,
				long id) 
		{
			final UserTypeCaiGouAddressSortModel name = (UserTypeCaiGouAddressSortModel) adapter.getItem(pos);
			final String name1 = name.getName();
			final int MarketId = name.getMarketId();
			final String sheng = name.getPlace1();
			// The counter is raised before branching: 1 means this tap picked a province, 2 means
			// it picked a market.
			i++;
			final String string = tv_userType_caiGou_address_now.getText().toString();
			if (i == 1) 
			{
				// Posts the tapped name as Place1 to fetch that province's markets; the list is
				// replaced only when the reply has Success 1.
				RequestParams params = new RequestParams();
				params.put("Place1", name1);
				AsyncHttpClientUtlis.post(baseActivityJump, NmtxStr.SEVER_URL + "basedata/marketlist.ashx", params, new AsyncHttpClientUtlis.OnAsyncHttpClientCallBack() 
				{
					@Override
					public void onSuccess(String json) 
					{
						try 
						{
							JSONObject obj = new JSONObject(json);
							if (obj.getInt("Success") == 1) 
							{
								JSONArray arry = obj.getJSONArray("Data");
								// This loop's local i shadows the tap counter, so parsing leaves
								// the counter untouched.
								for (int i = 0; i < arry.length(); i++) 
								{
									JSONObject oby = arry.getJSONObject(i);
									String MarketAddress = oby.optString("MarketName");
									int MarketId = oby.optInt("MarketId");
									String Place1 = oby.optString("Place1");
									oby.optString("Place2");
									oby.optString("Place3");
									marketAddress.add(MarketAddress);
									interg.add(MarketId);
									place1.add(Place1);
								}
								
								// The label now holds the province name, which the market tap
								// later puts in front of the market name.
								tv_userType_caiGou_address_now.setText(name1);
								SourceDateList = filledData(marketAddress,interg,place1);						//对数据进行填充
								
								Collections.sort(SourceDateList, pinyinComparator);								//根据a-z进行排序
								adapter = new UserTypeCaiGouSortAdapter(baseActivityJump, SourceDateList);		//采购商适配器
								lv_userTyep_caiGou_address.setAdapter(adapter);
							}
							else 
							{
								// A non-success reply resets the counter, so the next tap is again
								// treated as a province tap.
								i = 0;
							}
						} 
						catch (JSONException e) 
						{
							System.out.println("======JSONException" + e.getMessage());
						}
					}
					
					@Override
					public void onFailure(byte[] responseBody) 
					{
						// A failed request resets the counter in the same way.
						i = 0;
					}
				});
				
			}
			else if (i == 2 & !TextUtils.isEmpty(string)) 
			{
				// Second tap with the label set. For example, label P and market M give
				// userTypeMarket2 "PM", next to the bare market name, its id and its Place1
				// province.
				Intent intent = new Intent(baseActivityJump,WoDeUserInfoUserType.class);
				intent.putExtra("userTypeMarket2", string + name1);
				intent.putExtra("userTypeMarket", name1);					//市场名称
				intent.putExtra("MarketId", MarketId);						//市场id
				intent.putExtra("sheng", sheng);
				setResult(Activity.RESULT_OK, intent);
				finish();
			}
			else if (i == 2)
			{
				// Second tap while the label is still empty, for example while the market request
				// is pending. The counter drops back to 1, so the following tap is judged again as
				// a market tap.
				i = 1;
			}
		}
	};
	
	/**
	 * 为ListView填充数据
	 */
	private List<UserTypeCaiGouAddressSortModel> filledData(List<String> date,List<Integer> interg,List<String> places)
	{
		// Builds one row per name in date. When interg and places are non-empty they are read at
		// the same index, so they must be at least as long as date. Null or empty lists give
		// MarketId -1 and an empty Place1.
		List<UserTypeCaiGouAddressSortModel> mSortList = new ArrayList<UserTypeCaiGouAddressSortModel>();
		for (int i=0; i<date.size(); i++) 
		{
			UserTypeCaiGouAddressSortModel sortModel = new UserTypeCaiGouAddressSortModel();
			sortModel.setName(date.get(i));
			//汉字转换成拼音
			String piny = date.get(i);
			String pinyin = characterParser.getSelling(piny);
			// The first pinyin letter, upper-cased, becomes the section key. For example, pinyin
			// starting with "b" gives "B", while a leading non-letter files the row under "#".
			// Each name must yield non-empty pinyin for substring(0, 1) to succeed.
			String sortString = pinyin.substring(0, 1).toUpperCase();
			//正则表达式，判断首字母是否是英文字母
			if(sortString.matches("[A-Z]"))
			{
				sortModel.setSortLetters(sortString.toUpperCase());
			}
			else 
			{
				sortModel.setSortLetters("#");
			}
			
			if (interg != null && interg.size() > 0) 
			{
				sortModel.setMarketId(interg.get(i));			//市场id
			}
			else 
			{
				sortModel.setMarketId(-1);
			}
			
			if (places != null && places.size() > 0) 
			{
				sortModel.setPlace1(places.get(i));
			}
			else 
			{
				sortModel.setPlace1("");
			}
			mSortList.add(sortModel);
		}
		return mSortList; 
	}
	
	@Override
	public void onClick(View v) 
	{
	}
	
	/** 省 */
	public void getSheng()
	{
		// Fetches the province list with GET. When isSuccess accepts the reply, the raw JSON is
		// cached under the SHENG key before being parsed into rows. Failures are ignored, and the
		// list is left as it was.
		AsyncHttpClientUtlis.getNoRequestParams(baseActivityJump, GET_CAIGOU_ADDRESS, new AsyncHttpClientUtlis.OnAsyncHttpClientCallBack() 
		{
			@Override
			public void onSuccess(String json) 
			{
				try 
				{
					if (isSuccess(json)) 
					{
						ConfigCacheUtils.setUrlCache(json, JsonDataCaheStr.SHENG);
						JXjson(json);										//省
					}
				} catch (JSONException e) 
				{
					e.printStackTrace();
				}
			}
			
			@Override
			public void onFailure(byte[] responseBody) 
			{
			}
		});
	}
	
	/** 市场 */
	public void getMarket(String shengfen)
	{
		// Posts the province as Place1 to the market list endpoint and only prints the reply; the
		// list on screen is not changed here.
		RequestParams params = new RequestParams();
		params.put("Place1", shengfen);
		AsyncHttpClientUtlis.post(baseActivityJump, NmtxStr.SEVER_URL + "basedata/marketlist.ashx", params, new AsyncHttpClientUtlis.OnAsyncHttpClientCallBack() 
		{
			@Override
			public void onSuccess(String json) 
			{
				System.out.println("-------------json-" + json);
			}
			
			@Override
			public void onFailure(byte[] responseBody) 
			{
			}
		});
	}

	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		// Resets the tap counter when the screen is destroyed.
		i = 0;
	}
	
	private void JXjson(String json) 
	{
		try 
		{
			JSONObject obj = new JSONObject(json);
			if (obj.getInt("Success") == 1) 
			{
				JSONArray arry = obj.getJSONArray("Data");
				for (int i = 0; i < arry.length(); i++) 
				{
					JSONObject oby = arry.getJSONObject(i);
					String shengfen = oby.optString("AreaName");
					stringsheng.add(shengfen);
				}
				// Each AreaName has been appended to stringsheng; passing null for ids and places
				// gives every province row MarketId -1 and an empty Place1.
				SourceDateList = filledData(stringsheng,null,null);						//对数据进行填充
				
				Collections.sort(SourceDateList, pinyinComparator);						//根据a-z进行排序
				adapter = new UserTypeCaiGouSortAdapter(baseActivityJump, SourceDateList);		//采购商适配器
				lv_userTyep_caiGou_address.setAdapter(adapter);
			}
		} 
		catch (JSONException e) 
		{
			System.out.println("======JSONException" + e.getMessage());
		}
	}
}
