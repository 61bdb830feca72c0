/*
 * Lets the user pick a market in two steps: first an area from a list that always begins with a
 * "全部" entry, then a market from a second list filled for that area. Areas come from a cached JSON
 * response when one exists, or else from a network request whose reply is handled in onHandBack.
 * Selecting an area stores its name in place1 and requests that area's markets. The reply is
 * accepted only if its place1 still matches. The right-hand title button sends a command holding
 * marketId and closes the screen, and initView depends on the lists and adapters that initData
 * creates.
 */
package com.prinonia.prinonia.optional;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cydeno.app.R;
import com.prinonia.NongmaiBaseActivity;
import com.prinonia.observer.cmd.bean.Command;
import com.prinonia.prinonia.cfg.MessageDef;
import com.prinonia.prinonia.commons.message.BaseRespMessage;
import com.prinonia.prinonia.commons.widget.NetworkLayout;
import com.prinonia.prinonia.home.adapter.AreasAdapter;
import com.prinonia.prinonia.home.config.HomeModuleConfig;
import com.prinonia.prinonia.home.entity.Area;
import com.prinonia.prinonia.home.entity.Market;
import com.prinonia.prinonia.home.message.GoodAreasRespMessage;
import com.prinonia.prinonia.home.message.MarkDataRespMessage;
import com.prinonia.prinonia.home.model.HomeNewGoodModel;
import com.prinonia.prinonia.optional.adapter.SelectMarketAdapter;
import com.prinonia.prinonia.release.widget.TitleView;
import com.torsatix.json.data.cache.ConfigCacheUtils;

import java.util.ArrayList;
import java.util.List;

public class OptionalSellMarketSelectActivity extends NongmaiBaseActivity implements View.OnClickListener {
	private TitleView titleView;
	private TextView tvRight;
	private ListView firstListView;
	private AreasAdapter firstAdapter;
	private ListView secondListView;
	private SelectMarketAdapter marketAdapter;
	private List<Area> areas;
	private List<Market> markets;
	private String place1;
	private int marketId;
	private NetworkLayout noNet;

	@Override
	protected int setLayoutResID() {
		return R.layout.select_market;
	}

	@Override
	protected void initData() {
		statusHeigh = (View) findViewById(R.id.statusHeigh);
		setStatusVisibile(statusHeigh);
		titleView = (TitleView) findViewById(R.id.titleView);
		tvRight = (TextView) titleView.findViewById(R.id.tv_right);
		tvRight.setVisibility(View.VISIBLE);
		noNet = (NetworkLayout) findViewById(R.id.noNet);
		noNet.setVisibleGone();
		firstListView = (ListView) findViewById(R.id.firstListView);
		secondListView = (ListView) findViewById(R.id.secondListView);
		tvRight.setText("确定");
		secondListView.setVisibility(View.GONE);

		areas = new ArrayList<Area>();
		firstAdapter = new AreasAdapter(this, areas);
		firstListView.setAdapter(firstAdapter);

		markets = new ArrayList<Market>();
		marketAdapter = new SelectMarketAdapter(this, markets);
		secondListView.setAdapter(marketAdapter);
	}

	@Override
	protected void initView() {
		// The cached response for the areas endpoint is read first, and the network is asked only
		// when the cache returns an empty string or null.
		String url = HomeModuleConfig.getServerUrl("basedata/areas.ashx");
		String data = ConfigCacheUtils.getUrlCache(url, ConfigCacheUtils.ConfigCacheModel.CONFIG_CACHE_MODEL_MEDIUM);
		if (TextUtils.isEmpty(data)) {
			showProgress();
			requestArea();
		} else {
			areas.clear();
			// Both the cache path and the network path put "全部" at index 0, ahead of the real
			// areas.
			areas.add(initArea());// 添加全部选项
			Gson gson = new Gson();
			List<Area> itemArea = gson.fromJson(data, new TypeToken<List<Area>>() {
			}.getType());
			if (null != itemArea && itemArea.size() > 0) {
				areas.addAll(itemArea);
			}
			firstAdapter.replaceAllData(areas);
		}
	}
	
	/**
	 * Only the name is set, and the click handler recognises this entry by that name alone.
	 */
	private Area initArea() {
		Area area = new Area();
		area.setAreaName("全部");
		return area;
	}

	private void requestArea() {
		HomeNewGoodModel.getReleaseModel().getGoodArea(0, mediatorName);
	}

	private void requestMarkData() {
		HomeNewGoodModel.getReleaseModel().getMarkData(mediatorName, place1);
	}

	@Override
	protected void initSetLiseter() {
		tvRight.setOnClickListener(this);
		firstListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (null != firstAdapter) {
					Area area = (Area) firstAdapter.getItem(position);
					firstAdapter.setItemSelected(position);
					// The market list is hidden until the reply for the new area arrives, or for
					// good if "全部" is picked.
					secondListView.setVisibility(View.GONE);
					// Choosing "全部" sends no request and sets marketId to 0, which also discards
					// any market picked earlier.
					if (area.getAreaName().equals("全部")) {
						marketId = 0;
					} else {
						// place1 records the latest area so that an older, slower reply can be
						// told apart from the current one in onHandBack.
						place1 = area.getAreaName();
						requestMarkData();// 请求市场列表
					}
					
					firstAdapter.notifyDataSetChanged();
				}
			}
		});

		secondListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (null != marketAdapter) {
					marketAdapter.setItemSelected(position);
					Market market = (Market) marketAdapter.getItem(position);
					// marketId changes on a tap here, and also on the automatic selection of row 0
					// after a market response.
					marketId = market.getMarketId();
					marketAdapter.notifyDataSetChanged();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_right:
			// The chosen market id is broadcast as a command before the activity finishes, so
			// listeners receive it even though no activity result is set.
			Command cmd = new Command(MessageDef.HOME_CMD_REFRES_XIAOQU);
			// Sends 0 when no market was selected and "全部" was not chosen, since 0 is the field's
			// default.
			cmd.setData(marketId);
			sendCommand(cmd);
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onHandBack(Object obj, int taskId) {
		super.onHandBack(obj, taskId);
		// The progress dialog is dismissed for every reply, including market replies that never
		// showed it.
		dimssProgress();
		if (taskId == MessageDef.HOME_NET_GET_GOOD_AREAS) {
			// A null reply shows the no-network layout and leaves both lists as they are.
			if (obj == null) {
				noNet.setVisible();
			} else {
				GoodAreasRespMessage respMsg = (GoodAreasRespMessage) obj;
				areas.clear();
				areas.add(initArea());// 添加全部选项
				List<Area> itemAreas = respMsg.getAreas();
				// replaceAllData runs only when at least one area came back, so an empty reply
				// does not push the list holding just "全部" to the adapter.
				if (null != itemAreas && itemAreas.size() > 0) {
					areas.addAll(itemAreas);
					firstAdapter.replaceAllData(areas);
				}
			}
		} else if (taskId == MessageDef.HOME_NET_MARK_DATA_LIST) {
			if (obj == null) {
				noNet.setVisible();
			} else {
				MarkDataRespMessage respMsg = (MarkDataRespMessage) obj;
				// Replaces the markets field with the response list. An empty or null list, or a
				// reply for an area other than the one picked last, leaves the second list hidden.
				markets = respMsg.getAreas();
				if (null != markets && markets.size() > 0 && TextUtils.equals(respMsg.getPlace1(), place1)) {
					secondListView.setVisibility(View.VISIBLE);
					marketAdapter.setItemSelected(0);
					// Row 0 is preselected, so confirming without a tap sends the first market's
					// id.
					marketId = markets.get(0).getMarketId();
					marketAdapter.replaceAllData(markets);
				}
			}
		}
	}

	@Override
	public void onException(int taskId, Object mesage) {
		super.onException(taskId, mesage);
		dimssProgress();
		// The error payload is cast to BaseRespMessage, and the server message in its head is
		// shown as a toast.
		if (mesage != null) {
			BaseRespMessage baseMesg = (BaseRespMessage) mesage;
			if (null != baseMesg) {
				showToast(baseMesg.getMessageHead().getMessage());
			}
		}
	}
}
