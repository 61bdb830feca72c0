/*
 * Lets the user tick one or more provinces from a server-supplied list and returns the ticked
 * names to the screen that opened it. The incoming "zxs" extra is split on commas, and rows with a
 * matching name start ticked. The province list comes from the long-lived cache when one is
 * stored; otherwise it comes from a GET request, whose successful reply is cached. Taps flip a
 * per-row flag that the adapter shows as a check image, and the title's right-hand text returns
 * the ticked names as the result.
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

public class WoDeListData extends BaseActivityJump {
	private ListView wode_list_dara_city_shuiguo;
	private List<TwoAdataEntity> list;
	private TwoListAdapter adapter;
	private SharedPreferences sp;
	private String str_zxs;
	private String city;
	/**
	 * Built the same way as city, so the "citys" and "provinces" extras carry identical text.
	 */
	private String jkcity;
	private String[] str_sz_zxs = null;

	@Override
	protected int setLayoutResID() {
		return R.layout.activity_wode_listview_two;
	}

	@Override
	protected void initData() {
		sp = NmtxApp.getNmtxAppInstance().getSPInstance();
		str_zxs = getIntent().getStringExtra("zxs");
		System.out.println("-----------str_zxs" + str_zxs);
		// Splitting on commas gives the names to pre-tick, and JXjson compares them by exact
		// equality, so "A, B" yields " B", which matches no row named "B".
		str_sz_zxs = str_zxs.split(",");
		// JXjson appends rows to this list without clearing it first.
		list = new ArrayList<TwoAdataEntity>();
	}

	@Override
	protected void initView() {
		setTitleRightText("完成", true, false);
		adapter = new TwoListAdapter(baseActivityJump);
		wode_list_dara_city_shuiguo = (ListView) findViewById(R.id.wode_list_dara_city_shuiguo);
		wode_list_dara_city_shuiguo.setAdapter(adapter);
		wode_list_dara_city_shuiguo.setOnItemClickListener(oic);
		setTitleCenterText("选择主销省");
		// An empty cached text sends control to the network request; otherwise the stored reply is
		// parsed directly.
		String urlCache = ConfigCacheUtils.getUrlCache(JsonDataCaheStr.CITY_DATA,
				ConfigCacheUtils.ConfigCacheModel.CONFIG_CACHE_MODEL_LONG);

		if (TextUtils.isEmpty(urlCache)) {
			getCityData();
		} else {
			JXjson(urlCache);
			System.out.println("-------读取的缓存文件夹数据");
		}

		baseActivityJump.setOnTitleRightTextOkCallBack(new OnTitleRightTextOkCallBack() {

			@Override
			public void onTitleRightTextOkCallBack() {
				// Both buffers receive the same ticked names in list order, each followed by a
				// comma, so ticked rows A and C give "A,C," in each.
				StringBuffer sb = new StringBuffer();
				StringBuffer sb2 = new StringBuffer();
				for (int i = 0; i < list.size(); i++) {
					if (list.get(i).isTag) {
						sb.append(list.get(i).name + ",");
						sb2.append(list.get(i).name + ",");
					}
				}
				city = sb.toString();
				// Checked before the trailing comma is removed: empty means no row is ticked, so a
				// toast asks for one and the screen stays open.
				if (TextUtils.isEmpty(city)) {
					NmtxUtils.showToast(baseActivityJump, "请至少选择一个城市");
				} else {

					// Dropping the final comma turns "A,C," into "A,C"; this branch runs only when
					// at least one name was appended, so neither buffer is empty here.
					sb.deleteCharAt(sb.toString().length() - 1);
					sb2.deleteCharAt(sb2.toString().length() - 1);
					city = sb.toString();
					jkcity = sb2.toString();
					Intent data = new Intent(baseActivityJump,
							WoDePrimaryGoodsAdd.class);
					data.putExtra("citys", city);
					data.putExtra("provinces", jkcity);
					// The result is set before leaving so the caller receives both extras under
					// RESULT_OK.
					setResult(RESULT_OK, data);
					onBackPressed();
				}
			}
		});
	}

	private AdapterView.OnItemClickListener oic=new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Flips the tapped row's flag, which the done handler reads later;
			// notifyDataSetChanged redraws the rows so the check image follows the new state.
			list.get(position).isTag = !list.get(position).isTag;
			adapter.notifyDataSetChanged();
		}
	};
	

	@Override
	protected void setOnListene() {

	}

	@Override
	public void onClick(View v) {

	}

	private void getCityData() {
		showProgress();
		RequestParams params = new RequestParams();
		// Credentials come from the app-wide SharedPreferences, and missing keys are sent as empty
		// strings.
		params.put("IMEI", sp.getString("IMEI", ""));
		params.put("Token", sp.getString("token", ""));
		params.put("ParentId", 0);
		String url = NmtxStr.SEVER_URL + "basedata/areasall.ashx";
		AsyncHttpClientUtlis.get(baseActivityJump, url, params,
				new AsyncHttpClientUtlis.OnAsyncHttpClientCallBack() {

					@Override
					public void onSuccess(String json) {
						System.out.println("-------向服务器请求数据");
						// Stores the raw response text only when it reports success, so later opens
						// parse the same text from the cache instead of requesting it again.
						try {
							if (new JSONObject(json).optInt("Success") == 1) {
								ConfigCacheUtils.setUrlCache(json, JsonDataCaheStr.CITY_DATA);
							}
						} catch (JSONException e) {
						}

						// Parsing runs whether or not the reply was cached; JXjson adds no rows
						// when Success is not 1.
						JXjson(json);
						dimssProgress();
					}

					@Override
					public void onFailure(byte[] responseBody) {
						// On failure only the progress indicator closes, and the list stays empty.
						dimssProgress();
					}
				});

	}

	// 解析json
	private void JXjson(String json) {
		try {
			JSONObject obj = new JSONObject(json);
			// getInt throws when Success is missing or not numeric; the catch then leaves the list
			// as it was.
			int success = obj.getInt("Success");
			if (success == 1) {
				JSONArray arry = obj.getJSONArray("Data");
				for (int i = 0; i < arry.length(); i++) {
					JSONObject oby = arry.getJSONObject(i);
					String shengfen = oby.optString("Name");
					String code = oby.optString("Code");
					// Each Data entry becomes an unticked row, and a missing Name or Code becomes
					// an empty string through optString.
					list.add(new TwoAdataEntity(code, shengfen, false));
				}
				// Every saved name is compared with every row, so rows sharing a name are all
				// ticked and a name with no matching row is ignored.
				if (str_sz_zxs != null && str_sz_zxs.length > 0) {
					for (int i = 0; i < str_sz_zxs.length; i++) {
						for (int j = 0; j < list.size(); j++) {
							if (list.get(j).name.equals(str_sz_zxs[i])) {
								list.get(j).isTag = true;
							}
						}
					}
				}
				// Handing the list to the adapter is what makes the rows appear; this step is
				// skipped when Success is not 1.
				adapter.setmList(list);
			}
		} catch (JSONException e) {
		}
	}

	// 实体类
	private class TwoAdataEntity {
		private String code;
		private String name;
		/**
		 * Selection flag, flipped by taps and read by both the adapter and the done handler.
		 */
		private boolean isTag;

		public TwoAdataEntity(String code, String name, boolean isTag) {
			this.code = code;
			this.name = name;
			this.isTag = isTag;
		}

	}

	private class TwoListAdapter extends Myadapter<TwoAdataEntity> {

		public TwoListAdapter(Context mContext) {
			super(mContext);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Only a newly inflated row gets a HolderView, which stores itself as the view's tag;
			// recycled rows reuse that tag in the next step.
			if (convertView == null) {
				convertView = View.inflate(mContext,
						R.layout.adapter_two_list, null);
				new HolderView(convertView);
			}
			HolderView holderview = (HolderView) convertView.getTag();
			holderview.tv_wode_twolist_content.setText(getItem(position).name);

			// Both branches set visibility because a recycled row may still show the previous
			// row's check state.
			if (getItem(position).isTag) {
				holderview.iv_chenx_two.setVisibility(View.VISIBLE);
			} else {
				holderview.iv_chenx_two.setVisibility(View.GONE);
			}
			return convertView;
		}

		class HolderView {
			TextView tv_wode_twolist_content;
			ImageView iv_chenx_two;

			public HolderView(View view) {
				tv_wode_twolist_content = (TextView) view
						.findViewById(R.id.tv_wode_twolist_content);
				iv_chenx_two = (ImageView) view.findViewById(R.id.iv_chenx_two);
				view.setTag(this);
			}
		}

	}
}
