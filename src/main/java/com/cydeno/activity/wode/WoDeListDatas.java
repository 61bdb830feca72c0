/*
 * Lets the user tick one or more goods models of the type given by the "id" extra and returns the
 * ticked names and ids to the caller. Models are requested from the server each time the screen
 * opens and parsed into rows. Rows whose name appears in the comma-separated "pingzhong" extra
 * start ticked. Tapping a row flips its flag, the adapter shows that flag as a check image, and
 * the title's right-hand text joins the ticked rows into the result.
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

public class WoDeListDatas extends BaseActivityJump {

	private ListView wode_list_dara_city_shuiguo;
	private List<TwoAdataEntity> list;
	private TwoListAdapter adapter;
	private String[] pz = null;
	private SharedPreferences sp;
	private int id;
	/**
	 * Holds the joined names with their trailing comma and is used only to test whether anything
	 * was ticked.
	 */
	private String strPz;
	private String pingzhong;

	@Override
	protected int setLayoutResID() {
		return R.layout.activity_wode_listview_two;
	}

	@Override
	protected void initData() {
		sp = NmtxApp.getNmtxAppInstance().getSPInstance();
		list = new ArrayList<TwoAdataEntity>();
		Intent dada = getIntent();
		// Without an "id" extra the type defaults to 291, which is sent as GoodsTypesId.
		id = dada.getIntExtra("id", 291);
		pingzhong = dada.getStringExtra("pingzhong");
		System.out.println("----------pingzhong" + pingzhong);
		// Splitting on commas gives the names to pre-tick, compared by exact equality with each
		// model's name.
		pz = pingzhong.split(",");
		System.out.println("-----------------two:" + id);
	}

	@Override
	protected void initView() {
		setTitleRightText("完成", true, false);
		adapter = new TwoListAdapter(baseActivityJump);
		wode_list_dara_city_shuiguo = (ListView) findViewById(R.id.wode_list_dara_city_shuiguo);
		wode_list_dara_city_shuiguo.setAdapter(adapter);
		wode_list_dara_city_shuiguo.setOnItemClickListener(oic);
		setTitleCenterText("选择品种");

		// 获取数据
		getGoodsModelsData();

		baseActivityJump.setOnTitleRightTextOkCallBack(new OnTitleRightTextOkCallBack() {

			@Override
			public void onTitleRightTextOkCallBack() {
				// Names are joined with commas and ids with underscores, in list order; ticked
				// models 5 "X" and 9 "Y" give "X,Y," and "5_9_".
				StringBuffer sb = new StringBuffer();
				StringBuffer sb2 = new StringBuffer();
				for (int i = 0; i < list.size(); i++) {
					if (list.get(i).isTag) {
						sb.append(list.get(i).ModelsName + ",");
						sb2.append(list.get(i).ModelsId + "_");
					}
				}
				strPz = sb.toString();
				if (TextUtils.isEmpty(strPz)) {
					NmtxUtils.showToast(baseActivityJump, "请至少选择一个品种");
				} else {
					// Removing the last separator gives "X,Y" and "5_9"; this runs only when at
					// least one row was ticked, so neither buffer is empty.
					sb.deleteCharAt(sb.toString().length() - 1);
					sb2.deleteCharAt(sb2.toString().length() - 1);
					String strId = sb2.toString();
					// This local shadows the field, so the extra gets the trimmed names while the
					// field keeps the untrimmed ones.
					String strPz = sb.toString();
					Intent data = new Intent(baseActivityJump,
							WoDePrimaryGoodsAdd.class);
					data.putExtra("strPz", strPz);
					data.putExtra("strId", strId);
					// setResult comes before finish so the caller receives RESULT_OK with "strPz"
					// and "strId".
					setResult(RESULT_OK, data);
					finish();
				}
			}

		});
	}

	private AdapterView.OnItemClickListener oic = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Flips the tapped row's flag for the done handler to read and redraws the rows so the
			// check image matches.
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

	private void getGoodsModelsData() {
		showProgress();
		RequestParams params = new RequestParams();
		params.put("IMEI", sp.getString("IMEI", ""));
		params.put("Token", sp.getString("token", ""));
		params.put("GoodsTypesId", id);

		String url = NmtxStr.SEVER_URL + "basedata/goodsmodels.ashx";
		AsyncHttpClientUtlis.get(baseActivityJump, url, params,
				new AsyncHttpClientUtlis.OnAsyncHttpClientCallBack() {

					@Override
					public void onSuccess(String json) {
						System.out.println("-----------------json" + json);
						try {
							JSONObject obj = new JSONObject(json);
							String success = obj.optString("Success");
							// Data is read as text and parsed as an array below, but only after
							// isSuccess accepts the whole reply.
							String data = obj.optString("Data");
							if (isSuccess(json)) {
								JSONArray array = new JSONArray(data);
								for (int i = 0; i < array.length(); i++) {
									JSONObject obj2 = array.optJSONObject(i);
									String ModelsId = obj2.optString("ModelsId");
									String ModelsName = obj2.optString("ModelsName");
									String TypesId = obj2.optString("TypesId");
									// Each entry becomes an unticked row, and absent fields become
									// empty strings through optString.
									list.add(new TwoAdataEntity(ModelsId,
											ModelsName, TypesId, false));
								}

								// Every saved name is checked against every row, so rows sharing a
								// name are all ticked and unknown names are ignored.
								if (pz != null && pz.length > 0) {
									for (int i = 0; i < pz.length; i++) {
										for (int j = 0; j < list.size(); j++) {
											if (list.get(j).ModelsName.equals(pz[i])) {
												list.get(j).isTag = true;
											}
										}
									}
								}

								adapter.setmList(list);

							}

						} catch (JSONException e) {
							// A parse error skips setmList, so no rows are shown, but the progress
							// indicator is still closed below.
							e.printStackTrace();
						}
						dimssProgress();
					}

					@Override
					public void onFailure(byte[] responseBody) {
						// On failure only the progress indicator closes, and the list stays empty.
						dimssProgress();
					}

				});
	}

	// 实体类
	private class TwoAdataEntity {
		private String ModelsId;
		private String ModelsName;
		private String TypesId;
		/**
		 * Selection flag, flipped by taps and read by the adapter and the done handler.
		 */
		private boolean isTag;

		public TwoAdataEntity(String ModelsId, String modelsName,
				String typesId, boolean isTag) {
			this.ModelsId = ModelsId;
			this.ModelsName = modelsName;
			this.TypesId = typesId;
			this.isTag = isTag;
		}

	}

	private class TwoListAdapter extends Myadapter<TwoAdataEntity> {

		public TwoListAdapter(Context mContext) {
			super(mContext);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Only a new row is inflated and given a HolderView, which stores itself as the tag
			// read back in the next step.
			if (convertView == null) {
				convertView = View.inflate(mContext,
						R.layout.adapter_two_list, null);
				new HolderView(convertView);
			}
			HolderView holderview = (HolderView) convertView.getTag();
			holderview.tv_wode_twolist_content.setText(getItem(position).ModelsName);

			// Both branches are needed because a recycled row may still show the previous row's
			// check state.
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
