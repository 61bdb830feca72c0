/*
 * A three-level picker of categories, types under the chosen category, and breeds under the chosen
 * type, all built from one all-good-types response. doInitData fills the first list and stores
 * each category's sub-items in mSecondAllDatas, keyed by type id. Picking a category copies its
 * types into the second list, stores their sub-items in mThirdAllDatas and auto-selects the first
 * type, which fills the breed list. With the "flag" extra, Finish returns the chosen type and
 * breed as a result. Otherwise breed taps toggle ids in mAddList or mDeleteList, and Finish sends
 * the delete request, then the add request, and closes with result code 1.
 */
package com.prinonia.prinonia.optional;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cydeno.app.R;
import com.prinonia.NongmaiBaseActivity;
import com.prinonia.prinonia.cfg.MessageDef;
import com.prinonia.prinonia.home.entity.AllGoodTypes;
import com.prinonia.prinonia.home.entity.Good;
import com.prinonia.prinonia.home.message.AllAttentionAddRspMsg;
import com.prinonia.prinonia.home.message.AllAttentionDeleteRspMsg;
import com.prinonia.prinonia.home.message.AllGoodTypsRspMsg;
import com.prinonia.prinonia.home.model.HomeNewGoodModel;
import com.prinonia.prinonia.optional.adapter.OptionalFristAdapter;
import com.prinonia.prinonia.optional.adapter.OptionalSecondAdapter;
import com.prinonia.prinonia.optional.adapter.OptionalThreeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@SuppressLint("UseSparseArrays")
public class OptionalAddActivity extends NongmaiBaseActivity implements
		View.OnClickListener,AdapterView.OnItemClickListener {

	private Context mContext;
	/**
	 * true means pick mode (return one selection); false means the screen edits followed breeds.
	 */
	private boolean mFlag;
	private TextView mBack;
	private TextView mFinish;
	
	private ListView mFirstListView;
	private List<Good> mFirstData;
	private OptionalFristAdapter mFirstAdapter;
	private int mFristPosition;
	
	private ListView mSecondListView;
	private List<Good> mSecondData;
	private OptionalSecondAdapter mSecondAdapter;
	private int mSecondPosition;
	
	private ListView mThridListView;
	private List<Good> mThirdData;
	private OptionalThreeAdapter mThreeAdapter;
	
	/**
	 * Index into the breed list; -1 means no breed is selected.
	 */
	private int mThirdPosition;
	
	/**
	 * Category type id mapped to that category's types as received; put never removes entries.
	 */
	Map<Integer,List<Good>> mSecondAllDatas = new HashMap<Integer, List<Good>>();
	/**
	 * Type id mapped to that type's breeds; it grows each time a category is opened.
	 */
	Map<Integer,List<Good>> mThirdAllDatas = new HashMap<Integer, List<Good>>();
	/**
	 * Key and value are both the breed id as a string, so the map works as a set. init hands these
	 * same map objects to OptionalThreeAdapter.
	 */
	private Map<String,String> mAddList = new HashMap<String, String>();
	private Map<String,String> mDeleteList = new HashMap<String, String>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int setLayoutResID() {
		return R.layout.optional_add;
	}

	@Override
	protected void initData() {
		statusHeigh = findViewById(R.id.statusHeigh);
	    setStatusVisibile(statusHeigh);
		init();
		findViews();
		setListeners();
		requestData();
	}

	private void init(){
		mContext = this;
		mFristPosition = 0;
		mSecondPosition = 0;
		// A missing extra gives false, which means edit mode.
		mFlag = getIntent().getBooleanExtra("flag", false);
		mFirstData = new ArrayList<Good>();
		mFirstAdapter = new OptionalFristAdapter(mContext, mFirstData);
		mSecondData = new ArrayList<Good>();
		mSecondAdapter = new OptionalSecondAdapter(mContext, mSecondData);
		mThirdData = new ArrayList<Good>();
		// init must run before findViews because findViews attaches these adapters to the lists.
		mThreeAdapter = new OptionalThreeAdapter(mContext, mThirdData,mAddList,mDeleteList,mFlag);
	}
	
	
	private void findViews(){
		mBack = (TextView) findViewById(R.id.optional_add_back);
		mFinish = (TextView) findViewById(R.id.optional_add_finish);
		mFirstListView = (ListView) findViewById(R.id.optional_add_category_listview);
		mFirstListView.setAdapter(mFirstAdapter);
		mSecondListView = (ListView) findViewById(R.id.optional_add_type_listview);
		mSecondListView.setAdapter(mSecondAdapter);
		mThridListView = (ListView) findViewById(R.id.optional_add_breed_listview);
		mThridListView.setAdapter(mThreeAdapter);
	}
	
	private void setListeners(){
		mBack.setOnClickListener(this);
		mFinish.setOnClickListener(this);
		mFirstListView.setOnItemClickListener(this);
		mSecondListView.setOnItemClickListener(this);
		mThridListView.setOnItemClickListener(this);
	}
	
	private void requestData(){
		// With no network the request is skipped and the lists stay empty; the progress shown here
		// is dismissed in onHandBack or onHandCommand.
		if(super.isNet()){
			super.showProgress("正在加载...");
			HomeNewGoodModel.getReleaseModel().getALLGoodTypes(mediatorName);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.optional_add_back:
			doBack();
			break;
		case R.id.optional_add_finish:
			doFinish();
			break;
		default:
			break;
		}
	}
	
	private void doBack(){
		finish();
	}
	
	/**
	 * 完成
	 * 1.如果mFlag为true，将选中的品种返回。
	 * 2.否则先调用删除关注接口，再调用添加关注接口，
	 * 	id都以逗号隔开组装成String对象
	 * 添加或删除成功之后，返回结果并关闭页面
	 */
	private void doFinish(){
		//1.
		if(mFlag){
			// -1 means no breed is selected after a deselecting tap or a category or type switch, so
			// the screen closes with no result. The
			// field starts at 0, so with no tap the first breed is returned.
			if(mThirdPosition == -1){
				finish();
			}else{
				// The breed count is checked before the type count, so an empty breed list shows
				// its toast first.
				if(mThreeAdapter.getCount()<=0){
					showToast("当前品类不存在品种");
				}else if(mSecondAdapter.getCount()<=0){
					showToast("不存在下一级品类");
				}else{
					Good third = (Good) mThreeAdapter.getItem(mThirdPosition);
					Good second = (Good) mSecondAdapter.getItem(mSecondPosition);
					Intent intent = new Intent();
					// Ids are sent as strings by concatenating them with an empty string.
					intent.putExtra("modelTypeId", third.getTypeId()+"");
					intent.putExtra("modelTypeName", third.getTypesName());
					intent.putExtra("goodTypeId", second.getTypeId()+"");
					intent.putExtra("goodTypeName", second.getTypesName());
					setResult(RESULT_OK,intent);
					finish();
				}
			}
		}else{
			//2.
			if(super.isNet()){
				// Deletions go first; the add request is then sent from onHandBack once the delete
				// succeeds.
				if(mDeleteList.size()>0){
					super.showProgress("正在加载...");
					// Example: keys "12" and "7" build "12,7," and the trailing comma is dropped
					// to give "12,7", in HashMap iteration order. size()>0 guarantees there is a
					// comma to remove.
					StringBuffer ids = new StringBuffer();
					Iterator<Map.Entry<String, String>> iterator = mDeleteList.entrySet().iterator();
					while(iterator.hasNext()){
						Map.Entry<String, String> mEntry = iterator.next();
						ids.append(mEntry.getKey()+",");
					}
					ids.deleteCharAt(ids.length()-1);
					HomeNewGoodModel.getReleaseModel().getDeleteAttention(mediatorName, ids.toString());
				}else if(mAddList.size()>0){
					super.showProgress("正在加载...");
					StringBuffer ids = new StringBuffer();
					Iterator<Map.Entry<String, String>> iterator = mAddList.entrySet().iterator();
					while(iterator.hasNext()){
						Map.Entry<String, String> mEntry = iterator.next();
						ids.append(mEntry.getKey()+",");
					}
					ids.deleteCharAt(ids.length()-1);
					HomeNewGoodModel.getReleaseModel().getAddAttention(mediatorName, ids.toString());
				}else{
					// Nothing is pending, so the screen closes without setting a result.
					doBack();
				}
			}
		}
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (parent.getId()) {
		case R.id.optional_add_category_listview:
			// Changing category or type clears the breed choice, so Finish in pick mode closes
			// without a result until a breed is tapped.
			mThirdPosition = -1;
			doFirstListView(position);
			break;
		case R.id.optional_add_type_listview:
			mThirdPosition = -1;
			doSecondListView(position);
			break;
		case R.id.optional_add_breed_listview:
			doThreeListView(position);
			break;
		default:
			break;
		}
	}
	
	private void doFirstListView(int position){
		mFristPosition = position;
		mSecondPosition = 0;
		mFirstAdapter.setItemSelected(mFristPosition);
		mFirstAdapter.notifyDataSetChanged();
		Good firstTypesVO = (Good) mFirstAdapter.getItem(position);
		List<Good> modelVOs = null;
		// The lookup does not depend on i, so it equals a single get. When the map is empty the
		// loop never runs, modelVOs stays null, and the second list is hidden.
		for(int i = 0 ; i<mSecondAllDatas.size();i++){
			modelVOs = mSecondAllDatas.get(firstTypesVO.getTypeId());
		}
		List<Good> mods = new ArrayList<Good>();
		if(modelVOs!=null){
			if(modelVOs.size()>0){
				for (int i = 0; i < modelVOs.size(); i++) {
					// Only parent id, type id and name are copied. Each type's breeds are kept in
					// mThirdAllDatas instead, keyed by type id.
					Good mod =  new Good();
					mod.setParentId(modelVOs.get(i).getParentId());
					mod.setTypeId(modelVOs.get(i).getTypeId());
					mod.setTypesName(modelVOs.get(i).getTypesName());
					mods.add(mod);
					List<Good> goodModelVOs = modelVOs.get(i).getSubItems();
					mThirdAllDatas.put(modelVOs.get(i).getTypeId(), goodModelVOs);
				}
				if(mods.size()>0){
					mThreeAdapter.setItemSelected(-1);
					mSecondListView.setVisibility(View.VISIBLE);
					mSecondData.clear();
					mSecondData.addAll(mods);
					mSecondAdapter.setItemSelected(mSecondPosition);
					mSecondAdapter.notifyDataSetChanged();
					// Cascades into the breed list for the auto-selected type.
					doSecondListView(mSecondPosition);
				}else{
					mSecondData.clear();
					mSecondAdapter.notifyDataSetChanged();
					mSecondListView.setVisibility(View.INVISIBLE);
					Toast.makeText(mContext, "服务器未返回二级数据", Toast.LENGTH_SHORT).show();
				}
			}else{
				mSecondData.clear();
				mSecondAdapter.notifyDataSetChanged();
				mSecondListView.setVisibility(View.INVISIBLE);
			}
		}else{
			mSecondData.clear();
			mSecondAdapter.notifyDataSetChanged();
			mSecondListView.setVisibility(View.INVISIBLE);
		}
	}
	
	private void doSecondListView(int position){
		mSecondPosition = position;
		mSecondAdapter.setItemSelected(mSecondPosition);
		mSecondAdapter.notifyDataSetChanged();
		// From doFirstListView this runs only when the type list is non-empty, so position 0 is
		// valid.
		Good modelVO = (Good) mSecondAdapter.getItem(position);
		List<Good> goodModelVOs = null;
		for(int i = 0;i<mThirdAllDatas.size();i++){
			goodModelVOs = mThirdAllDatas.get(modelVO.getTypeId());
		}
		List<Good> goods = new ArrayList<Good>();
		if(goodModelVOs!=null){
			if(goodModelVOs.size()>0){
				for (int i = 0; i < goodModelVOs.size(); i++) {
					Good good = new Good();
					good.setParentId(goodModelVOs.get(i).getParentId());
					good.setTypeId(goodModelVOs.get(i).getTypeId());
					good.setTypesName(goodModelVOs.get(i).getTypesName());
					// The attention flag is copied because doThreeListView uses it to choose the
					// delete or the add map.
					good.setIsAttention(goodModelVOs.get(i).isIsAttention());
					goods.add(good);
				}
				if(goods.size()>0){
					mThreeAdapter.setItemSelected(-1);
					mThridListView.setVisibility(View.VISIBLE);
					mThirdData.clear();
					mThirdData.addAll(goods);
					mThreeAdapter.notifyDataSetChanged();
				}else{
					mThirdAllDatas.clear();
					mThreeAdapter.notifyDataSetChanged();
					mThridListView.setVisibility(View.INVISIBLE);
					Toast.makeText(mContext, "服务器未返回三级数据", Toast.LENGTH_SHORT).show();
				}
			}else{
				mThirdData.clear();
				mThreeAdapter.notifyDataSetChanged();
				mThridListView.setVisibility(View.INVISIBLE);
			}
		}else{
			mThirdData.clear();
			mThreeAdapter.notifyDataSetChanged();
			mThridListView.setVisibility(View.INVISIBLE);
		}
	}
	
	private void doThreeListView(int position){
		// Once ten additions are pending, each further breed tap stops here with a toast, before
		// any selection or map change.
		if(mAddList.size() == 10){
			super.showToast("每次最多可添加10个品种");
			return;
		}
		// Tapping the selected breed again clears the selection; another breed moves it. The
		// toggle below runs either way. Example: for an unfollowed breed with id 5, the first tap
		// adds "5" to mAddList and the second tap removes it.
		if(position ==  mThreeAdapter.getItemSelected()){
			mThirdPosition = -1;
			mThreeAdapter.setItemSelected(-1);
		}else{
			mThirdPosition = position;
			mThreeAdapter.setItemSelected(mThirdPosition);
		}
		Good good = (Good) mThreeAdapter.getItem(position);
		int typeId = good.getTypeId();
		String id = typeId+"";
		// Followed breeds are toggled in the delete map; unfollowed ones in the add map.
		if(good.isIsAttention()){
			if(mDeleteList.containsKey(id)){
				mDeleteList.remove(id);
			}else{
				mDeleteList.put(id, id);
			}
		}else{
			if(mAddList.containsKey(id)){
				mAddList.remove(id);
			}else{
				mAddList.put(id, id);
			}
		}
		mThreeAdapter.notifyDataSetChanged();
	}
	
	
	@Override
	public void onHandBack(Object obj, int action) {
		// Progress is dismissed for every response before the action is dispatched.
		super.dimssProgress();
		if(action == MessageDef.HOME_NET_ALL_GOODTYPES){
			if(obj!=null)
				doInitData(obj);
		}else if(action == MessageDef.HOME_NET_ALL_DELETE_ATTENTION){
			AllAttentionDeleteRspMsg rspMsg = (AllAttentionDeleteRspMsg) obj;
			// On failure nothing further happens and the screen stays open.
			if(rspMsg.isSuccess()){
				if(mAddList.size()>0){
					super.showProgress("正在加载...");
					StringBuffer ids = new StringBuffer();
					Iterator<Map.Entry<String, String>> iterator = mAddList.entrySet().iterator();
					while(iterator.hasNext()){
						Map.Entry<String, String> mEntry = iterator.next();
						ids.append(mEntry.getKey()+",");
					}
					ids.deleteCharAt(ids.length()-1);
					HomeNewGoodModel.getReleaseModel().getAddAttention(mediatorName, ids.toString());
				}else{
					doAction();
				}
			}
		}else if(action == MessageDef.HOME_NET_ALL_ADD_ATTENTION){
			AllAttentionAddRspMsg rspMsg = (AllAttentionAddRspMsg) obj;
			if(rspMsg.isSuccess()){
				doAction();
			}
		}
	}
	private void doAction(){
		Intent intent = new Intent();
		// Closes with result code 1 and an empty intent after the server changes succeed.
		setResult(1, intent);
		finish();
	}
	
	private void doInitData(Object obj){
		AllGoodTypsRspMsg rspMsg = (AllGoodTypsRspMsg) obj;
		List<AllGoodTypes> modelVOs = rspMsg.getGoddModels();
		// An empty or missing list returns silently, leaving all three lists empty.
		if(modelVOs==null||modelVOs.size()==0){
			return;
		}
		List<Good> mods = new ArrayList<Good>();
		for (int i = 0; i < modelVOs.size(); i++) {
			Good mod =  new Good();
			mod.setParentId(modelVOs.get(i).getParentId());
			mod.setTypeId(modelVOs.get(i).getTypeId());
			mod.setTypesName(modelVOs.get(i).getTypesName());
			mods.add(mod);
			List<Good> goodModelVOs = modelVOs.get(i).getSubItems();
			mSecondAllDatas.put(modelVOs.get(i).getTypeId(), goodModelVOs);
		}
		if(mods.size()>0){
			mThreeAdapter.setItemSelected(-1);
			mFirstListView.setVisibility(View.VISIBLE);
			mFirstData.clear();
			mFirstData.addAll(mods);
			// mFristPosition is 0 on the first load, so the first category is opened
			// automatically.
			mFirstAdapter.setItemSelected(mFristPosition);
			mFirstAdapter.notifyDataSetChanged();
			doFirstListView(mFristPosition);
		}else{
			Toast.makeText(mContext, "服务器未返回一级数据", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onHandCommand(int cmdId, Object data) {
		// Dismisses progress after the base class handles the command, so the spinner never
		// outlives a command.
		super.onHandCommand(cmdId, data);
		dimssProgress();
	}
}
