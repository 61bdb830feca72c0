/*
 * Lets the user pick goods categories from a three-level tree and returns the ticked third-level
 * entries to the caller as an activity result. The tree comes from a cached JSON string or, when
 * the cache is empty, from a server request. JXjson turns it into nested lists indexed by
 * top-level and second-level position. Clicks on the first two lists record those positions in
 * isTag and sanTag, which the third list's listener uses to find the list it toggles. The
 * title-bar Done action then joins the ticked names and ids into result extras.
 */
package com.cydeno.activity.wode;

import com.torsatix.nmtx.utils.NmtxStr;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.cydeno.app.R;
import com.torsatix.json.data.cache.ConfigCacheUtils;
import com.torsatix.nmtx.utils.JsonDataCaheStr;
import com.torsatix.nmtx.activity.BaseActivityJump;
import com.torsatix.nmtx.adapter.Myadapter;
import com.torsatix.nmtx.app.NmtxApp;
import com.torsatix.nmtx.http.AsyncHttpClientUtlis;
import com.torsatix.nmtx.myinterface.OnTitleRightTextOkCallBack;
import com.torsatix.nmtx.utils.NmtxUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**   
 * 选择产品类别
 */
public class WoDePrimaryGoodsAddList extends BaseActivityJump {
	private SharedPreferences sp;
	private String IMEI;
	private String Token;
	private ListView lv_mainlist;
	private ListView lv_morelist;
	private ListView lv_sanlist;
	private MainAdapter mainAdapter;
	private MoreAdapter moreAdapter;
	private SanAdapter sanAdapter;
	/**
	 * Top-level categories in server order; JXjson appends to it without clearing it first.
	 */
	private List<GoodsTypeMode> zuoList;
	/**
	 * One second-level list per top-level entry, at the same index as in zuoList.
	 */
	private List<List<GoodsPinZhongMode>> twoList;
	/**
	 * Aliases the second-level list of the current top-level entry after a second-level click; the
	 * local of the same name in JXjson does not touch this field.
	 */
	private List<GoodsPinZhongMode> youList;
	/**
	 * Indexed as [top-level index][second-level index], so sssanList.get(1).get(2) holds the
	 * children of the third row under the second top-level entry.
	 */
	private List<List<List<GoodsSanMode>>> sssanList;
	/**
	 * Position of the clicked top-level row, read by the other two listeners; it starts at 0,
	 * matching the preselection in JXjson.
	 */
	private int isTag;
	/**
	 * Position of the clicked second-level row within the isTag entry.
	 */
	private int sanTag;
	/**
	 * The third-level list last clicked into; it is the same list object held in sssanList, so
	 * toggling its items changes the shared tree, and Done reads only this list.
	 */
	private List<GoodsSanMode> houList;
	/**
	 * Name of the clicked second-level row, sent as the pingzhong extra; null until a second-level
	 * click and reset by every top-level click.
	 */
	private String twoStr;
	private String pingzhong;
	/**
	 * Sent as pingleiid: JXjson and top-level clicks store the top-level id, and a second-level
	 * click replaces it with the second-level id.
	 */
	private String oneid;

	@Override
	protected int setLayoutResID() {
		return R.layout.activity_wode_primarygoods_addlist;
	}

	@Override
	protected void initData() {
		sp = NmtxApp.getNmtxAppInstance().getSPInstance();
		// Both values are sent with the category request; a missing key becomes an empty string.
		IMEI = sp.getString("IMEI", "");
		Token = sp.getString("token", "");
		zuoList = new ArrayList<WoDePrimaryGoodsAddList.GoodsTypeMode>();
		youList = new ArrayList<WoDePrimaryGoodsAddList.GoodsPinZhongMode>();
		houList = new ArrayList<GoodsSanMode>();
	}

	@Override
	protected void initView() {
		setTitleCenterText("选择品类");
		setTitleRightText("完成", true, false);
		//三个品类列表
		lv_mainlist = (ListView) view.findViewById(R.id.lv_mainlist);
		lv_morelist = (ListView) view.findViewById(R.id.lv_morelist);
		lv_sanlist = (ListView) view.findViewById(R.id.lv_sanlist);
		mainAdapter = new MainAdapter(baseActivityJump);
		lv_mainlist.setAdapter(mainAdapter);
		lv_mainlist.setSelection(0);
		moreAdapter = new MoreAdapter(baseActivityJump);
		lv_morelist.setAdapter(moreAdapter);
		sanAdapter = new SanAdapter(baseActivityJump);
		lv_sanlist.setAdapter(sanAdapter);
		// A non-empty cached response skips the network; only getLeftPinLei writes this cache, and
		// only when the server reports Success "1".
		String jsondata = ConfigCacheUtils.getUrlCache(JsonDataCaheStr.GOODS_TYPES, ConfigCacheUtils.ConfigCacheModel.CONFIG_CACHE_MODEL_MEDIUM);
		if (!TextUtils.isEmpty(jsondata)) {
			JXjson(jsondata);
		}else {
			getLeftPinLei();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void setOnListene() {
		lv_mainlist.setOnItemClickListener(itemMainListen);
		lv_morelist.setOnItemClickListener(itemMoreListen);
		lv_sanlist.setOnItemClickListener(sanMoreListen);
		baseActivityJump.setOnTitleRightTextOkCallBack(new OnTitleRightTextOkCallBack() {
			
			@Override
			public void onTitleRightTextOkCallBack() {
				System.out.println("-------------------数据长度:"+houList.size());
				// houList is empty until a third-level row is clicked, and again after every
				// top-level click, which replaces it with a new list.
				if (houList.size()==0 || houList == null) {
					NmtxUtils.showToast(baseActivityJump,"添加产品不完善！" );
					return;
				}
				StringBuffer sb = new StringBuffer();
				StringBuffer sb2 = new StringBuffer();
				// Only ticked items are joined, each followed by its separator: ticked ids 12 and
				// 15 named A and B give "A丶B丶" and "12_15_".
				for (int i = 0; i < houList.size(); i++) {
					if (houList.get(i).sanisTextColol) {
						sb.append(houList.get(i).sanTypesName+"丶");
						sb2.append(houList.get(i).sanTypeId+"_");
					}
				}
				//select所选的孙子品类
				if (TextUtils.isEmpty(sb.toString())) {
					NmtxUtils.showToast(baseActivityJump,"未选择任何产品！" );
					return;
				}
				// Drop the trailing separators, giving "A丶B" and "12_15"; the empty check above
				// keeps this off an empty buffer.
				sb.deleteCharAt(sb.toString().length()-1);
				sb2.deleteCharAt(sb2.toString().length()-1);
				String pingz = sb.toString();
				String pingzs = sb2.toString();
				Intent data = new Intent(baseActivityJump,WoDePrimaryGoodsAdd.class);
				//品类
				data.putExtra("pinglei", pingzhong);
				data.putExtra("pingleiid", oneid);
				data.putExtra("pingzhong",twoStr);
				data.putExtra("sanname",pingz);
				data.putExtra("sanid",pingzs);
				// setResult hands this Intent to the caller's onActivityResult; no activity is
				// started from it.
				setResult(RESULT_OK, data);
				finish();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}
	//獲取品類總類
	private void getLeftPinLei(){
		// The progress shown here is dismissed in both callbacks.
		showProgress();
		RequestParams params = new RequestParams();
		params.put("IMEI", IMEI);
		params.put("Token", Token);
		params.put("ParentId", 0);
		AsyncHttpClientUtlis.post(baseActivityJump, NmtxStr.SEVER_URL + "basedata/goodstypesall.ashx", params, new AsyncHttpClientUtlis.OnAsyncHttpClientCallBack() {
			
			@Override
			public void onSuccess(String json) {
				try {
					// Only a response whose Success is "1" is cached; a parse error here is
					// ignored and JXjson still runs, reporting its own errors.
					if ("1".equals(new JSONObject(json).optString("Success"))) {
						ConfigCacheUtils.setUrlCache(json, JsonDataCaheStr.GOODS_TYPES);
					}
				} catch (JSONException e) {
				}
				JXjson(json);
				dimssProgress();
			}
			
			@Override
			public void onFailure(byte[] responseBody) {
				// On failure the lists stay empty and the request is not retried.
				dimssProgress();
			}
		});
	}
	//解析数据
	private void JXjson(String json){
		try {
			JSONObject obj = new JSONObject(json);
			obj.optString("Success");
			String Data = obj.optString("Data");
			// The nested lists are rebuilt on each call, while zuoList keeps growing.
			twoList = new ArrayList<List<GoodsPinZhongMode>>();
			sssanList = new ArrayList<List<List<GoodsSanMode>>>();
			if (isSuccess(json)) {
				JSONArray oneArray = new JSONArray(Data);
				for (int i = 0; i < oneArray.length(); i++) {
					JSONObject oneObj = oneArray.optJSONObject(i);
					//2级
					String SubItems = oneObj.optString("SubItems");
					String TypeId = oneObj.optString("TypeId");
					String TypesName = oneObj.optString("TypesName");
					zuoList.add(new GoodsTypeMode(TypeId, TypesName,false));
					//第一级
					List<GoodsPinZhongMode> youList = new ArrayList<WoDePrimaryGoodsAddList.GoodsPinZhongMode>();
					// SubItems is read as a string and parsed again as an array; a missing key
					// gives an empty string, whose parse throws the JSONException shown as a toast
					// below.
					JSONArray two = new JSONArray(SubItems);
					List<List<GoodsSanMode>> sanList = new ArrayList<List<GoodsSanMode>>();
					for (int j = 0; j < two.length(); j++) {
						JSONObject twoobj = two.optJSONObject(j);
						String ubItems = twoobj.optString("SubItems");
						String ypeId = twoobj.optString("TypeId");
						String ypesName = twoobj.optString("TypesName");
						youList.add(new GoodsPinZhongMode(ypeId, ypesName,false));
						//第二级
						JSONArray san = new JSONArray(ubItems);
						List<GoodsSanMode> goodsSanList = new ArrayList<GoodsSanMode>();
						for (int k = 0; k < san.length(); k++) {
							JSONObject sanobj = san.optJSONObject(k);
							//3级
							String sanypeId = sanobj.optString("TypeId");
							String sanypesName = sanobj.optString("TypesName");
							goodsSanList.add(new GoodsSanMode(sanypeId, sanypesName,false));
						}
						// One list is added per second-level row even when empty, which keeps
						// sssanList indices aligned with twoList.
						sanList.add(goodsSanList);
					}
					sssanList.add(sanList);
					twoList.add(youList);
				}
				// Preselect the first top-level entry and highlight its first second-level row so
				// the first two lists are not blank; twoStr stays null until a second-level row is
				// clicked.
				if (oneArray.length()>0) {
					pingzhong = zuoList.get(0).TypesName;
					oneid = zuoList.get(0).TypeId;
					zuoList.get(0).isTextColol = true;
					twoList.get(0).get(0).twoisTextColol = true;
					moreAdapter.setmList(twoList.get(0));
				}
				mainAdapter.setmList(zuoList);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			NmtxUtils.showToast(baseActivityJump, e.getMessage());
		}
	}
	
	/**
	 * 第一级列表点击
	 */
	public AdapterView.OnItemClickListener itemMainListen = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			isTag = position;
			for (int i = 0; i < zuoList.size(); i++) {
				zuoList.get(i).isTextColol = false;
			}
			zuoList.get(position).isTextColol = true;
			if (zuoList.get(position).isTextColol) {
				pingzhong = zuoList.get(position).TypesName;
				oneid = zuoList.get(position).TypeId;
			}
			// Clearing twoStr and houList forces a fresh lower-level choice; ticks already set in
			// sssanList remain and reappear when their list is shown again.
			twoStr = null;
			houList = new ArrayList<GoodsSanMode>();
			mainAdapter.notifyDataSetChanged();
			//二级数据更新
			moreAdapter.setmList(twoList.get(position));
			//清除三级数据
			if (sanAdapter.getCount() > 0) {
				sanAdapter.setmList(null);
				sanAdapter.notifyDataSetChanged();
				sanAdapter.notifyDataSetInvalidated();
			}
		}
	};

	/**
	 * 第二级列表点击
	 */
	public AdapterView.OnItemClickListener itemMoreListen = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			sanAdapter.setmList(null);
			// isTag is still 0 here if no top-level row has been clicked, matching the preselected
			// entry.
			youList = twoList.get(isTag);
			sanTag = position;
			sanAdapter.setmList(sssanList.get(isTag).get(position));
			for (int i = 0; i < youList.size(); i++) {
				youList.get(i).twoisTextColol = false;
			}
			youList.get(position).twoisTextColol = true;
			moreAdapter.notifyDataSetChanged();
			if (youList.get(position).twoisTextColol) {
				twoStr = youList.get(position).twoTypesName;
				// This replaces the top-level id, so pingleiid then carries the second-level id.
				oneid = youList.get(position).twoTypeId;
			}
		}
		
	};
	
	/**
	 * 第三级列表点击
	 */
	public AdapterView.OnItemClickListener sanMoreListen = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// houList is re-fetched by index so it becomes the shared list the Done action reads.
			houList = sssanList.get(isTag).get(sanTag);
			System.out.println("-----------------三级列表："+sanTag);
			// Each click flips the tick, so clicking a row twice unticks it.
			houList.get(position).sanisTextColol = !houList.get(position).sanisTextColol;
			sanAdapter.notifyDataSetChanged();
		}
	};
	
	/**
	 * 一级分类
	 */
	public class MainAdapter extends Myadapter<GoodsTypeMode> {

		public MainAdapter(Context mContext) {
			super(mContext);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A row is inflated only when no view is offered for reuse; HoldView stores itself as
			// the view's tag, which the next line reads back.
			if (convertView == null) {
				convertView = View.inflate(mContext, R.layout.item_wode_primarygoods_add_mainlist, null);
				new HoldView(convertView);
			}
			HoldView holdView = (HoldView) convertView.getTag();
			// Both branches set a colour so a recycled row loses the colour of its previous item:
			// blue_all when selected, black_text otherwise.
			if (((GoodsTypeMode) getItem(position)).isTextColol) {
				holdView.tv_mainlist_text.setTextColor(getResources().getColor(R.color.blue_all));
			}else {
				holdView.tv_mainlist_text.setTextColor(getResources().getColor(R.color.black_text));
			}
			holdView.tv_mainlist_text.setText(((GoodsTypeMode) getItem(position)).TypesName);
			return convertView;
		}

		public class HoldView {
			TextView tv_mainlist_text;

			public HoldView(View view) {
				tv_mainlist_text = (TextView) view.findViewById(R.id.tv_mainlist_text);
				view.setTag(this);
			}
		}
	}
	/**
	 * 二级分类
	 */
	public class MoreAdapter extends Myadapter<GoodsPinZhongMode> {

		public MoreAdapter(Context mContext) {
			super(mContext);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = View.inflate(mContext, R.layout.item_wode_primarygoods_add_morelist, null);
				new HoldView(convertView);
			}
			HoldView holdView = (HoldView) convertView.getTag();
			// Same colour rule as the top-level list, driven by twoisTextColol.
			if (((GoodsPinZhongMode) getItem(position)).twoisTextColol) {
				holdView.tv_moreItem_text.setTextColor(getResources().getColor(R.color.blue_all));
			}else {
				holdView.tv_moreItem_text.setTextColor(getResources().getColor(R.color.black_text));
			}
			holdView.tv_moreItem_text.setText(((GoodsPinZhongMode) getItem(position)).twoTypesName);
			return convertView;
		}

		public class HoldView {
			TextView tv_moreItem_text;

			public HoldView(View view) {
				tv_moreItem_text = (TextView) view.findViewById(R.id.tv_moreItem_text);
				view.setTag(this);
			}
		}
	}
	/**
	 * 三级分类
	 */
	public class SanAdapter extends Myadapter<GoodsSanMode> {

		public SanAdapter(Context mContext) {
			super(mContext);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = View.inflate(mContext, R.layout.item_wode_primarygoods_add_sanlist, null);
				new HoldView(convertView);
			}
			HoldView holdView = (HoldView) convertView.getTag();
			
			holdView.tv_sanItem_text.setText(((GoodsSanMode) getItem(position)).sanTypesName);
			// The tick image is shown for ticked rows and set to GONE otherwise, covering recycled
			// rows either way.
			if (((GoodsSanMode) getItem(position)).sanisTextColol) {
				holdView.iv_san_adapter_imge.setVisibility(View.VISIBLE);
			}else {
				holdView.iv_san_adapter_imge.setVisibility(View.GONE);
			}
			return convertView;
		}

		public class HoldView {
			TextView tv_sanItem_text;
			ImageView iv_san_adapter_imge;

			public HoldView(View view) {
				tv_sanItem_text = (TextView) view.findViewById(R.id.tv_sanItem_text);
				iv_san_adapter_imge = (ImageView) view.findViewById(R.id.iv_san_adapter_imge);
				view.setTag(this);
			}
		}
	}
	/**
	 * 一级的Mode
	 *
	 */
	private class GoodsTypeMode{
		private String TypeId;
		private String TypesName;
		private String SubItems;
		/**
		 * True for the highlighted row; itemMainListen keeps at most one entry true.
		 */
		private boolean isTextColol;
		public GoodsTypeMode(String typeId, String typesName,boolean isTextColol) {
			super();
			TypeId = typeId;
			TypesName = typesName;
			this.isTextColol = isTextColol;
		}
		
	}
	
	/**
	 * 二级的Mode
	 *
	 */
	private class GoodsPinZhongMode{
		private String twoTypeId;
		private String twoTypesName;
		private String twoSubItems;
		/**
		 * Highlight flag; itemMoreListen clears it across the current list before setting one, but
		 * a top-level click leaves it as is.
		 */
		private boolean twoisTextColol;
		public GoodsPinZhongMode(String twoTypeId, String twoTypesName,boolean twoisTextColol) {
			super();
			this.twoTypeId = twoTypeId;
			this.twoTypesName = twoTypesName;
			this.twoisTextColol = twoisTextColol;
		}
	}
	/**
	 * 三级的Mode
	 *
	 */
	private class GoodsSanMode{
		private String sanTypeId;
		private String sanTypesName;
		/**
		 * Tick flag, flipped by each third-level click and kept while the user moves between
		 * lists.
		 */
		private boolean sanisTextColol;
		public GoodsSanMode(String sanTypeId, String sanTypesName,boolean sanisTextColol) {
			super();
			this.sanTypeId = sanTypeId;
			this.sanTypesName = sanTypesName;
			this.sanisTextColol = sanisTextColol;
		}
	}
}
