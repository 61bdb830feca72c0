/*
 * Lets the user pick a province, city and area from three linked lists and hands back the chosen
 * names. The area tree comes from a cached copy of the areasall.ashx response when that parses to
 * a non-empty list, and otherwise from a network request whose reply arrives in onHandBack. Both
 * paths go through showData, which fills the first list and preselects the first entry at each
 * level. A click on a higher level replaces the lower lists and resets their selection to index 0,
 * keeping province, city and area in step with the highlighted rows. Confirming either sends the
 * names as a command or sets them as the activity result, then finishes.
 */
package com.prinonia.prinonia.release;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cydeno.app.R;
import com.prinonia.NongmaiBaseActivity;
import com.prinonia.observer.cmd.bean.Command;
import com.prinonia.prinonia.cfg.MessageDef;
import com.prinonia.prinonia.commons.entity.Address;
import com.prinonia.prinonia.commons.widget.NetworkLayout;
import com.prinonia.prinonia.home.config.HomeModuleConfig;
import com.prinonia.prinonia.home.entity.AllArea;
import com.prinonia.prinonia.home.message.AllAreaRespMsg;
import com.prinonia.prinonia.home.model.HomeNewGoodModel;
import com.prinonia.prinonia.release.widget.TitleView;
import com.torsatix.json.data.cache.ConfigCacheUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectedAddressActivity extends NongmaiBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,NetworkLayout.NoNetWorkLayoutCallback{
	/**
	 * Extra keys under which the confirm button puts the chosen names into the result Intent on
	 * the setResult path.
	 */
	public static final String KEY_PROVINCE="province";
	public static final String KEY_CITY="city";
	public static final String KEY_AREA="area";





	/**
	 * Read from the isFromAmai extra; on confirm it chooses between sending a command and setting
	 * the activity result.
	 */
	private boolean isFromAMai;
	private TitleView titleView;
	private TextView tvRight;






	private View address;
	private ListView firstListView;
	private ListView secondListView;
	private ListView thirdListView;

	private SelectAdapter firstAdapter;
	private SelectAdapter secondAdapter;
	private SelectAdapter thirdAdapter;

	//记录选中的三个地址
	private AllArea firstSelectArea;
	private AllArea secondSelectArea;
	private AllArea thirdSelectArea;


	/**
	 * Backing lists handed to the three adapters; the adapters show a list's contents after it is
	 * changed and notifyDataSetChanged is called.
	 */
	private List<AllArea> firstAreas;
	private List<AllArea> secondAreas;
	private List<AllArea> thirdAreas;


	/**
	 * firstAll collects every top-level area decoded from a response; showData later points
	 * secondAll and thirdAll at the first province's cities and that city's areas.
	 */
	List<AllArea> firstAll=new ArrayList<>();
	List<AllArea> secondAll=new ArrayList<>();
	List<AllArea> thirdAll=new ArrayList<>();




	private NetworkLayout noNet;

	private LinearLayout line;


	/**
	 * The names currently chosen at each level. These are what confirm sends, and they stay null
	 * until showData or a click sets them.
	 */
	private String province;
	private String city;
	private String area;


	@Override
	protected int setLayoutResID() {
		return R.layout.activity_select_address;
	}

	@Override
	protected void initData() {

		if (getIntent()!=null){
			// A missing extra reads as false, which leads to the setResult path.
			isFromAMai = getIntent().getBooleanExtra("isFromAmai",false);	
		}

		statusHeigh=findViewById(R.id.statusHeigh);
		setStatusVisibile(statusHeigh);
		titleView=(TitleView)findViewById(R.id.titleView);

		tvRight=(TextView)titleView.findViewById(R.id.tv_right);
		tvRight.setVisibility(View.VISIBLE);
		tvRight.setText("确定");


		address=findViewById(R.id.address);
		firstListView=(ListView)address.findViewById(R.id.firstListView);
		secondListView=(ListView)address.findViewById(R.id.secondListView);
		thirdListView=(ListView)address.findViewById(R.id.thirdListView);
		
		noNet = (NetworkLayout) findViewById(R.id.noNet);

		line=(LinearLayout)findViewById(R.id.line);
		line.setBackgroundResource(R.drawable.select_address_bg);

		firstAreas=new ArrayList<>();
		secondAreas=new ArrayList<>();
		thirdAreas=new ArrayList<>();

		firstAdapter=new SelectAdapter(this, firstAreas);
		secondAdapter=new SelectAdapter(this, secondAreas);
		thirdAdapter=new SelectAdapter(this, thirdAreas);

		firstListView.setAdapter(firstAdapter);
		secondListView.setAdapter(secondAdapter);
		thirdListView.setAdapter(thirdAdapter);
		noNet.setOnReloadListeners(this);


		//缓存
		String data = ConfigCacheUtils.getUrlCache(HomeModuleConfig.getServerUrl("basedata/areasall.ashx"), ConfigCacheUtils.ConfigCacheModel.CONFIG_CACHE_MODEL_MEDIUM);
		// An empty cache, or cached JSON that parses to null or to an empty list, falls back to a
		// network request.
		if ( TextUtils.isEmpty(data)) {
			requestData(0);
		} else {
			List<AllArea> areas = new Gson().fromJson(data, new TypeToken<List<AllArea>>() {
			}.getType());
			if (areas==null || areas.size()==0){
				requestData(0);
			}else{
				showData(areas);
			}
		}

	}

	/**
	 * Shows progress, then either starts the full area request, answered in onHandBack or
	 * onException, or, with no network, waits 500 ms before hiding progress and showing the
	 * no-network layout with its reload action.
	 */
	private void requestData(int parentId) {
		showProgress();
		if(isNet()){
			HomeNewGoodModel.getReleaseModel().getAllAreaData(mediatorName);
		}else{
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					dimssProgress();
					noNet.setVisible();
				}
			}, 500);
		}
	}

	@Override
	protected void initSetLiseter() {
		tvRight.setOnClickListener(this);
		firstListView.setOnItemClickListener(this);
		secondListView.setOnItemClickListener(this);
		thirdListView.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_right:
			if (isFromAMai) {
				Command command=new Command(MessageDef.HOME_CMD_REFRES_CHANQU);
				Address addres=new Address();
				addres.setProvince(province);
				addres.setCity(city);
				addres.setArea(area);
				command.setData(addres);
				sendCommand(command);
			}else{
				Intent intent=new Intent();
				intent.putExtra(KEY_PROVINCE, province);
				intent.putExtra(KEY_CITY, city);
				intent.putExtra(KEY_AREA, area);				
				setResult(Activity.RESULT_OK, intent);
			}
			// Both branches finish the activity; on the setResult path the caller gets RESULT_OK
			// with the three extras.
			finish();
			break;
		default:
			break;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (parent.getId()) {
		case R.id.firstListView:
			
			// Reads firstAreas directly, while the other two lists use the adapter's getItem.
			firstSelectArea=firstAreas.get(position);
			if(firstSelectArea!=null) {
				firstAdapter.setItemSelected(position);
				province=firstSelectArea.getName();
				firstAdapter.notifyDataSetChanged();
				secondAdapter.setItemSelected(0);
				// Changing the province selects index 0 in both lower lists and takes the first
				// city and that city's first area as the new names. This assumes every province
				// has at least one city and each such city at least one area.
				city=firstSelectArea.getSubArea().get(0).getName();
				thirdAdapter.setItemSelected(0);
				secondAdapter.replaceAllData(firstSelectArea.getSubArea());
				area=firstSelectArea.getSubArea().get(0).getSubArea().get(0).getName();
				thirdAdapter.replaceAllData(firstSelectArea.getSubArea().get(0).getSubArea());
				// The area list is hidden after a province change and shown again only when a city
				// is clicked, even though area already holds the first area's name.
				thirdListView.setVisibility(View.GONE);
			}
			break;
		case R.id.secondListView:
			
			secondSelectArea = secondAdapter.getItem(position);
			if(secondSelectArea!=null){
				city=secondSelectArea.getName();
				secondAdapter.setItemSelected(position);
				secondAdapter.notifyDataSetChanged();
				// Takes the clicked city's first area as the default, so that city needs at least
				// one sub area.
				area=secondSelectArea.getSubArea().get(0).getName();
				thirdAdapter.setItemSelected(0);
				thirdAdapter.replaceAllData(secondSelectArea.getSubArea());
				thirdListView.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.thirdListView:
			
			thirdSelectArea=thirdAdapter.getItem(position);
			area=thirdSelectArea.getName();
			thirdAdapter.setItemSelected(position);
			thirdAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Called by the no-network layout's reload action registered in initData; it repeats the full
	 * request.
	 */
	@Override
	public void reloadData() {
		requestData(0);
	}

	@Override
	public void onHandBack(Object obj, int taskId) {
		// Every reply hides progress and the no-network view, but only a non-null reply for
		// HOME_NET_ALL_AREA_DATA is shown.
		dimssProgress();
		noNet.setVisibleGone();
		if (obj != null) {
			if (taskId == MessageDef.HOME_NET_ALL_AREA_DATA) {

				AllAreaRespMsg areaResp = (AllAreaRespMsg) obj;
				List<AllArea> area = areaResp.getAreas();

				showData(area);


			}
		}
	}

	/**
	 * Selects the first province, its first city and that city's first area as defaults. Lists are
	 * appended to, not replaced. Nothing is selected when firstAll is empty.
	 */
	private void showData(List<AllArea> area) {
		//解析地址
		if(area != null && area.size() > 0) {
			// decodeArea copies only the top-level areas into firstAll; the cities and areas stay
			// nested inside each AllArea.
			decodeArea(area);
		}
		// With no provinces decoded, the lists and the three names are left untouched.
		if(firstAll.isEmpty()) {
			return;
		}
		firstAreas.addAll(firstAll);
		firstAdapter.notifyDataSetChanged();
		// The selection is set after the first notify, so the second notify is what draws the
		// highlight on row 0.
		firstAdapter.setItemSelected(0);
		province=firstAll.get(0).getName();
		firstAdapter.notifyDataSetChanged();

		// The city list is filled only when the first province has sub areas, and city comes from
		// its first entry, so that list must not be empty.
		if(firstAreas.get(0).getSubArea()!=null){			
			secondListView.setVisibility(View.VISIBLE);
			secondAll=firstAll.get(0).getSubArea();
			secondAreas.addAll(firstAreas.get(0).getSubArea());
			secondAdapter.setItemSelected(0);
			city=secondAll.get(0).getName();
			secondAdapter.notifyDataSetChanged();
		}

		// The area list needs both the first province and its first city to have sub areas.
		if(firstAreas.get(0).getSubArea()!=null && firstAreas.get(0).getSubArea().get(0).getSubArea()!=null){
			thirdListView.setVisibility(View.VISIBLE);
			thirdAll=firstAll.get(0).getSubArea().get(0).getSubArea();
			// this.area is the field for the chosen area name; the bare area is the parameter
			// list.
			this.area=thirdAll.get(0).getName();
			thirdAreas.addAll(firstAreas.get(0).getSubArea().get(0).getSubArea());
			thirdAdapter.notifyDataSetChanged();
		} 
	}



	@Override
	public void onException(int taskId, Object mesage) {
		dimssProgress();
		noNet.setVisible();
		// For the area task the message is cast to AllAreaRespMsg and its text shown as a toast.
		if (taskId == MessageDef.HOME_NET_ALL_AREA_DATA) {

			AllAreaRespMsg areaResp = (AllAreaRespMsg) mesage;
			showToast(areaResp.getMessage());
		}
	}

	public void decodeArea(List<AllArea> areas){
		for(AllArea item:areas){
			firstAll.add(item);
		}
	}

}
