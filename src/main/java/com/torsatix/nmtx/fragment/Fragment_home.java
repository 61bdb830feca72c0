/*
 * Builds the home tab: an auto-scrolling image banner, a message-count badge and three card
 * sections, called helper, producer and shop, each with up to three slots. onCreateView runs
 * initData, initView and requestData in that order, because the response handlers write into the
 * views that initView finds and into the list that initData creates. requestData starts five
 * requests through HomeNewGoodModel, and onHandBack handles the matching task ids by passing each
 * result to initHelper, initProducer, initShop, the banner setup or the badge. Taps on buttons,
 * cards and banner pages start list or detail activities and pass the chosen item's id as an
 * intent extra.
 */
package com.torsatix.nmtx.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.CBPageAdapter;
import com.bigkoo.convenientbanner.CBViewHolderCreator;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.loopj.android.http.AsyncHttpClient;
import com.cydeno.app.R;
import com.prinonia.NongmaiBaseFragment;
import com.prinonia.prinonia.cfg.MessageDef;
import com.prinonia.prinonia.home.HomeHelperActivity;
import com.prinonia.prinonia.home.MarketConditionActivity;
import com.prinonia.prinonia.home.NewGoodsActivity;
import com.prinonia.prinonia.home.NewGoodsDetialActivity;
import com.prinonia.prinonia.home.PurchasingAgentActivity;
import com.prinonia.prinonia.home.PurchasingAgentDetailActivity;
import com.prinonia.prinonia.home.SearchGoodActivity;
import com.prinonia.prinonia.home.SupplierActivity;
import com.prinonia.prinonia.home.SupplierDetailActivity;
import com.prinonia.prinonia.home.WebBaseActivity;
import com.prinonia.prinonia.home.entity.GradePositionBean;
import com.prinonia.prinonia.home.entity.GradeShopBean;
import com.prinonia.prinonia.home.entity.HomeImageBean;
import com.prinonia.prinonia.home.entity.RecommendSupplyBean;
import com.prinonia.prinonia.home.message.GradePositionRspMsg;
import com.prinonia.prinonia.home.message.GradeShopRspMsg;
import com.prinonia.prinonia.home.message.HomeImageResp;
import com.prinonia.prinonia.home.message.MainReadRespmsg;
import com.prinonia.prinonia.home.message.RecommendSupplyListRspMsg;
import com.prinonia.prinonia.home.model.HomeNewGoodModel;
import com.torsatix.nmtx.app.NmtxApp;
import com.torsatix.nmtx.utils.ImageTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 第一个tabhost:首页
 */
public class Fragment_home extends NongmaiBaseFragment implements OnClickListener{
	/**定义View,FindViewById就靠它了*/
	private View mView=null;
	//广告栏
	private ConvenientBanner<HomeImageBean> convenientBanner;
	//农帮手
	private LinearLayout mHelperHeader;
	/**
	 * Helper slots a, b and c each have a clickable layout, a title, an address and an image.
	 * initHelper fills them from list items 0, 1 and 2, and shows them only when at least three
	 * items arrive.
	 */
	private LinearLayout mHelperFirstLayout;
	private TextView mHelperFirstTitle;
	private TextView mHelperFirstAddress;
	private ImageView mHelperFirstImage;
	private LinearLayout mHelperSecondLayout;
	private TextView mHelperSecondTitle;
	private TextView mHelperSecondAddress;
	private ImageView mHelperSecondImage;
	private LinearLayout mHelperThirdLayout;
	private TextView mHelperThirdTitle;
	private TextView mHelperThirdAddress;
	private ImageView mHelperThirdImage;
	//消息记数(小红点)
	private TextView tv_num;
	/**
	 * tv_num holds the count text and il_num is its container. Both are hidden on a zero count.
	 * Tapping the new-goods button also hides il_num.
	 */
	private LinearLayout il_num;
	/**
	 * Shared HTTP client, taken from the application singleton in initData.
	 */
	private AsyncHttpClient http;
	//产地君
	private LinearLayout mProducerHeader;
	/**
	 * Producer slots. The header and all three layouts start GONE in initView, and initProducer
	 * shows as many as the response has items, up to three. The Title fields are ImageViews that
	 * receive the head image, not text.
	 */
	private RelativeLayout mProducerFirstLayout;
	private ImageView mProducerFirstImage;
	private ImageView mProducerFirstTitle;
	private TextView mProducerFirstMarket;
	private TextView mProducerFirstAddress;
	private RelativeLayout mProducerSecondLayout;
	private ImageView mProducerSecondImage;
	private ImageView mProducerSecondTitle;
	private TextView mProducerSecondMarket;
	private TextView mProducerSecondAddress;
	private RelativeLayout mProducerThirdLayout;
	private ImageView mProducerThirdImage;
	private ImageView mProducerThirdTitle;
	private TextView mProducerThirdMarket;
	private TextView mProducerThirdAddress;
	//采购君
	private LinearLayout mShopHeader;
	/**
	 * Shop slots, with the same layout as the producer slots: hidden at first, then shown by
	 * initShop per item count. The Market view takes the stall or company name.
	 */
	private RelativeLayout mShopFirstLayout;
	private ImageView mShopFirstImage;
	private ImageView mShopFirstTitle;
	private TextView mShopFirstMarket;
	private TextView mShopFirstAddress;
	private RelativeLayout mShopSecondLayout;
	private ImageView mShopSecondImage;
	private ImageView mShopSecondTitle;
	private TextView mShopSecondMarket;
	private TextView mShopSecondAddress;
	private RelativeLayout mShopThirdLayout;
	private ImageView mShopThirdImage;
	private ImageView mShopThirdTitle;
	private TextView mShopThirdMarket;
	private TextView mShopThirdAddress;
	//到农货去看看
	private RelativeLayout btn_home_adapter_b1;
	//请求参数
	private String Token;
	private String IMEI;
	private int PageSize;
	private int PageNow;
	//首页流水的对象的集合
	private List<HomeImageBean> homeImageBeans;
	private MyViewPagerHolder myViewPagerHolder;
	
	/**
	 * View.inflate is given a null root, so the layout is not attached to container here. The
	 * fragment framework attaches the returned view.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		//加载Fragment的布局文件
		mView=View.inflate(getActivity(), R.layout.fragment_home, null);
		//数据初始化
		initData();
		//视图初始化
		initView();
		//请求网络
		requestData();
		// The view is returned before any response arrives. All sections stay in their initial
		// layout state until onHandBack fills them.
		return mView;
	}
	
	/**网络请求数据*/
	private void requestData() {
		//获取首页流水
		HomeNewGoodModel.getReleaseModel().getHomeImages(mediatorName);
		//取消息记数
		HomeNewGoodModel.getReleaseModel().getMainReadots(mediatorName);
		//取农帮手的商品列表
		HomeNewGoodModel.getReleaseModel().getReCommendSupplyList(mediatorName);
		//取首页产地君
		HomeNewGoodModel.getReleaseModel().getGradePosition(mediatorName);
		//首页采购君栏目
		HomeNewGoodModel.getReleaseModel().getGradeShop(mediatorName);
	}

	//初始化数据
	private void initData() {
		// Runs once per view creation. homeImageBeans is recreated here too, so a recreated view
		// starts with an empty banner list.
		http = NmtxApp.getNmtxAppInstance().getHttpClientInstance();
		//首页流水对象初始化
		homeImageBeans = new ArrayList<HomeImageBean>();
	}
	
	/**初始化视图*/
	private void initView() {
		//广告栏
		convenientBanner = (ConvenientBanner<HomeImageBean>) mView.findViewById(R.id.ll_guangao);
		//首页两个按钮，行情，新货
		mView.findViewById(R.id.ll_fragment_home_market).setOnClickListener(this);
		// The two top buttons and the three section entries below all go to this fragment's
		// onClick, which tells them apart by view id.
		mView.findViewById(R.id.ll_fragment_home_newGoods).setOnClickListener(this);
		//助手，采购君，供应君
		mView.findViewById(R.id.ll_home_amzs).setOnClickListener(this);
		mView.findViewById(R.id.ll_home_cgs).setOnClickListener(this);
		mView.findViewById(R.id.ll_home_gys).setOnClickListener(this);
		//到农货去看看
		btn_home_adapter_b1 = (RelativeLayout) mView.findViewById(R.id.btn_home_adapter_b1);
		//农帮手
		mHelperHeader = (LinearLayout) mView.findViewById(R.id.home_supply_header);
		mHelperFirstLayout = (LinearLayout) mView.findViewById(R.id.home_supply_layout_a);
		mHelperFirstTitle = (TextView) mView.findViewById(R.id.home_supply_title_a);
		mHelperFirstAddress = (TextView) mView.findViewById(R.id.home_supply_address_a);
		mHelperFirstImage = (ImageView) mView.findViewById(R.id.home_supply_image_a);
		
		mHelperSecondLayout = (LinearLayout) mView.findViewById(R.id.home_supply_layout_b);
		mHelperSecondTitle = (TextView) mView.findViewById(R.id.home_supply_title_b);
		mHelperSecondAddress = (TextView) mView.findViewById(R.id.home_supply_address_b);
		mHelperSecondImage = (ImageView) mView.findViewById(R.id.home_supply_image_b);
		
		mHelperThirdLayout = (LinearLayout) mView.findViewById(R.id.home_supply_layout_c);
		mHelperThirdTitle = (TextView) mView.findViewById(R.id.home_supply_title_c);
		mHelperThirdAddress = (TextView) mView.findViewById(R.id.home_supply_address_c);
		mHelperThirdImage = (ImageView) mView.findViewById(R.id.home_supply_image_c);
		//消息数
		tv_num = (TextView) mView.findViewById(R.id.tv_num);
		il_num = (LinearLayout) mView.findViewById(R.id.il_num);
		//产地君
		mProducerHeader = (LinearLayout) mView.findViewById(R.id.home_position_header);
		// Producer and shop sections start hidden so that nothing empty shows before data arrives.
		// Helper visibility is left to the layout until initHelper runs.
		mProducerHeader.setVisibility(View.GONE);

		mProducerFirstLayout = (RelativeLayout) mView.findViewById(R.id.home_position_layout_a);
		mProducerFirstImage = (ImageView) mView.findViewById(R.id.home_position_image_a);
		mProducerFirstLayout.setVisibility(View.GONE);
		mProducerFirstTitle = (ImageView) mView.findViewById(R.id.home_position_title_a);
		mProducerFirstMarket = (TextView) mView.findViewById(R.id.home_position_location_a);
		mProducerFirstAddress = (TextView) mView.findViewById(R.id.home_position_address_a);
		
		mProducerSecondLayout = (RelativeLayout) mView.findViewById(R.id.home_position_layout_b);
		mProducerSecondLayout.setVisibility(View.GONE);
		mProducerSecondTitle = (ImageView) mView.findViewById(R.id.home_position_title_b);
		mProducerSecondImage = (ImageView) mView.findViewById(R.id.home_position_image_b);
		mProducerSecondMarket = (TextView) mView.findViewById(R.id.home_position_location_b);
		mProducerSecondAddress = (TextView) mView.findViewById(R.id.home_position_address_b);
		
		mProducerThirdLayout = (RelativeLayout) mView.findViewById(R.id.home_position_layout_c);
		mProducerThirdImage = (ImageView) mView.findViewById(R.id.home_position_image_c);
		mProducerThirdLayout.setVisibility(View.GONE);
		mProducerThirdTitle = (ImageView) mView.findViewById(R.id.home_position_title_c);
		mProducerThirdMarket = (TextView) mView.findViewById(R.id.home_position_location_c);
		mProducerThirdAddress = (TextView) mView.findViewById(R.id.home_position_address_c);
		//采购君
		mShopHeader = (LinearLayout) mView.findViewById(R.id.home_shop_header);
		mShopHeader.setVisibility(View.GONE);
		mShopFirstLayout = (RelativeLayout) mView.findViewById(R.id.home_shop_layout_a);
		mShopFirstImage = (ImageView) mView.findViewById(R.id.home_shop_image_a);
		mShopFirstLayout.setVisibility(View.GONE);
		mShopFirstTitle = (ImageView) mView.findViewById(R.id.home_shop_title_a);

		mShopFirstMarket = (TextView) mView.findViewById(R.id.home_shop_location_a);
		mShopFirstAddress = (TextView) mView.findViewById(R.id.home_shop_address_a);
		
		mShopSecondLayout = (RelativeLayout) mView.findViewById(R.id.home_shop_layout_b);
		mShopSecondImage = (ImageView) mView.findViewById(R.id.home_shop_image_b);
		mShopSecondLayout.setVisibility(View.GONE);
		mShopSecondTitle = (ImageView) mView.findViewById(R.id.home_shop_title_b);
		mShopSecondMarket = (TextView) mView.findViewById(R.id.home_shop_location_b);
		mShopSecondAddress = (TextView) mView.findViewById(R.id.home_shop_address_b);
		
		mShopThirdLayout = (RelativeLayout) mView.findViewById(R.id.home_shop_layout_c);
		mShopThirdImage = (ImageView) mView.findViewById(R.id.home_shop_image_c);
		mShopThirdLayout.setVisibility(View.GONE);
		mShopThirdTitle = (ImageView) mView.findViewById(R.id.home_shop_title_c);
		mShopThirdMarket = (TextView) mView.findViewById(R.id.home_shop_location_c);
		mShopThirdAddress = (TextView) mView.findViewById(R.id.home_shop_address_c);
		
		// The goods-search entry is wired last, after its view was looked up near the top of
		// initView.
		btn_home_adapter_b1.setOnClickListener(this);
	}

	/**首页按钮点击事件*/
	@Override
	public void onClick(View v) {
		// Dispatches on view id. An id without a case does nothing. Card layouts and banner images
		// get their own listeners elsewhere in this class.
		switch (v.getId()) {
		//到农货去看看
		case R.id.btn_home_adapter_b1:
			startActivity(new Intent(getActivity(),SearchGoodActivity.class));
			break;
		//行情
		case R.id.ll_fragment_home_market:
			startActivity(new Intent(getActivity(),MarketConditionActivity.class));
			break;
		//新货
		case R.id.ll_fragment_home_newGoods:
			// Only the badge container is hidden here, and only locally. It reappears only when a
			// later red-dot response with a non-zero count sets it VISIBLE again.
			il_num.setVisibility(View.GONE);
			startActivity(new Intent(getActivity(),NewGoodsActivity.class));
			break;
		//助手跳转
		case R.id.ll_home_amzs:
			startActivity(new Intent(getActivity(),HomeHelperActivity.class));
			break;
		//采购君的跳转
		case R.id.ll_home_cgs:
			startActivity(new Intent(getActivity(),PurchasingAgentActivity.class));
			break;
		//供应君的跳转
		case R.id.ll_home_gys:
			startActivity(new Intent(getActivity(),SupplierActivity.class));
			break;
		}
	}
	
	/**
	 * 初始化首页流水的方法
	 */
	private void initConvenientBanner(){
		// Registers the pages from homeImageBeans. The creator returns a fresh MyViewPagerHolder
		// each time the library asks for one, so every holder binds its own image view.
		convenientBanner.setPages(new CBViewHolderCreator<MyViewPagerHolder>() {
			@Override
			public MyViewPagerHolder createHolder() {
		    	return new MyViewPagerHolder();
			}
		}, homeImageBeans);
		// Two drawables are passed as the images for the banner's page dots.
		convenientBanner.setPageIndicator(new int[]{R.drawable.point_fff, R.drawable.point_ccc});
  	}
	
	//广告栏的ViewHolder
	private class MyViewPagerHolder implements CBPageAdapter.Holder<HomeImageBean>{
		//指定当前页的ImageView
		ImageView image1;
		
		/**创建View和绑定UI*/
		@Override
		public View createView(Context context){
			//加载当前ViewPager的item布局文件
			View view=View.inflate(context, R.layout.adapter_home_advertisement, null);
			//绑定View
			image1=(ImageView) view.findViewById(R.id.iv_home_adapter_ad);
			// image1 is kept on the holder so that UpdateUI can bind into the view created here.
			// createView therefore has to run before UpdateUI for the same holder.
			return view;
		}

		/**
		 * Called with each page's bean and position. An empty URL skips the image load, but the
		 * click listener is still attached.
		 */
		@Override
		public void UpdateUI(Context context, int position, final HomeImageBean data) {
			if(!TextUtils.isEmpty(data.getUrl())){
				// Uses the home default display options, unlike the head images in the shop and
				// producer sections, which load without options.
				ImageTools.getImageLoader().displayImage(data.getUrl(), image1, ImageTools.getHomeOptionsDefaults());
			}
			// Each bind sets a new listener that captures the current bean. A reused holder
			// therefore navigates for the bean it was bound to last.
			image1.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent;
					Bundle bundle;
					//按首页流水判断传递到指定页面
					switch (data.getTurnType()) {
					//URL型
					case 1:
						// turnType 1 opens a web page with turnValue under the key mUrl. Adding ""
						// turns a null turnValue into the text "null" instead of passing null.
						intent = new Intent(getActivity(),WebBaseActivity.class);
						Bundle bundler=new Bundle();
						bundler.putString("mUrl", data.getTurnValue()+"");
						intent.putExtras(bundler);
						startActivity(intent);
						break;
					//新货型
					case 2:
						// turnType 2 opens new-goods detail with turnValue as PublicSupplyID, the
						// same key that doHelper uses.
						intent = new Intent(getActivity(),NewGoodsDetialActivity.class);
						bundle = new Bundle();
						bundle.putString("PublicSupplyID", data.getTurnValue());
						intent.putExtras(bundle);
						startActivity(intent);
						break;
					//产地君
					case 3:
						// turnTypes 3 and 4 pass turnValue under the key id, matching doProducer
						// and doShop. Any other turnType leaves the tap without effect.
						intent = new Intent(getActivity(),SupplierDetailActivity.class);
						intent.putExtra("id", data.getTurnValue());
						startActivity(intent);
						break;
					//采购君
					case 4:
						intent = new Intent(getActivity(),PurchasingAgentDetailActivity.class);
						intent.putExtra("id", data.getTurnValue());
						startActivity(intent);
						break;
					}
				}
			});
		}
	}
	
	//页面显示时，开启自动滚动
	@Override
	public void onResume() {
		super.onResume();
		Log.i("http","onResume()");
		// Scrolls every 3000 ms while the fragment is visible. This is paired with stopTurning in
		// onPause so that scrolling stops once the fragment is paused.
		convenientBanner.startTurning(3000);
	}
	
	//页面暂停时，取消自动滚动
	@Override
	public void onPause() {
		super.onPause();
		Log.i("http","onStop()");
		// Stopping here balances startTurning in onResume, so each resume starts exactly one
		// scroll cycle again.
		convenientBanner.stopTurning();
	}
	
	/**UI线程网络请求回调方法*/
	@Override
	public void onHandBack(Object obj, int taskId) {
		// super runs first. In each branch a null obj returns without touching that section, so it
		// keeps its current state.
		super.onHandBack(obj, taskId);
		// Each task id is paired with one response type. The cast in a branch only succeeds if obj
		// has the type paired with that id.
		if (taskId == MessageDef.HOME_NET_RECOMMEND_SUPPLY) {	
			if (obj != null) {
				RecommendSupplyListRspMsg msg = (RecommendSupplyListRspMsg) obj;
				//获取推荐农帮手Bean集合
				List<RecommendSupplyBean> list = msg.getRecommendSupplyList();
				//绑定农帮手
				initHelper(list);
			}
		} else if (taskId == MessageDef.HOME_NET_GRADE_POSITION) {
			if (obj != null) {
				GradePositionRspMsg msg = (GradePositionRspMsg) obj;
				List<GradePositionBean> list = msg.getGradePositionList();
				//绑定产地君
				initProducer(list);
			}
		} else if (taskId == MessageDef.HOME_NET_SHOP_GRADE) {
			if (obj != null) {
				GradeShopRspMsg msg = (GradeShopRspMsg) obj;
				List<GradeShopBean> list = msg.getGradeShopList();
				//绑定采购君
				initShop(list);
			}
		} else if (taskId == MessageDef.HOME_NET_GET_HOME_IMAGES) {
			//广告栏的数据
			if (obj != null) {
				// The backing list is cleared even when the new list is empty. With a null or
				// empty list the list ends up empty and the banner is not rebuilt.
				HomeImageResp homRsg = (HomeImageResp) obj;
				List<HomeImageBean> list = homRsg.getHomeImageBeans();
				//清空原数据
				homeImageBeans.clear();
				//判断网络请求是否有数据,如果有就加载到数据集
				if (list != null && list.size() > 0) {
					// initConvenientBanner runs only with at least one image. It registers the
					// pages again on each non-empty response, replacing the earlier setup.
					homeImageBeans.addAll(list);
					//初始化首页流水
					initConvenientBanner();
				}
			}
		} else if(taskId == MessageDef.HOME_GET_MAIN_RED_DOT){
			// Here the cast comes before the null check. A null obj casts without error and is
			// then caught by the return below.
			MainReadRespmsg supplyMsg = (MainReadRespmsg)obj;
			if (supplyMsg == null) {
				return;
			}
			// A zero count hides both the number and its container, so the badge disappears
			// completely.
			if (supplyMsg.getCounts() == 0) {
				tv_num.setVisibility(View.GONE);
				il_num.setVisibility(View.GONE);
			}	else {
				il_num.setVisibility(View.VISIBLE);
				tv_num.setVisibility(View.VISIBLE);
				// Counts of 99 or more are capped: 150 and 99 both show "99+", while 42 shows
				// "42".
				if (supplyMsg.getCounts() >= 99) {
					tv_num.setText("99+");
				} else {
					tv_num.setText(supplyMsg.getCounts()+"");
				}
			}
		}
	}
	
	/**加载采购君*/
	private void initShop(List<GradeShopBean> list) {
		// Shows up to three shop cards from items 0 to 2; any items beyond that are ignored.
		// Example: 5 items show three slots, 2 items hide the third slot, 1 item hides the second
		// and third. A null or empty list takes the outer else and hides everything.
		if (list != null && list.size() > 0) {
			GradeShopBean first = null;
			GradeShopBean second = null;
			GradeShopBean third = null;
			mShopHeader.setVisibility(View.VISIBLE);
			//显示的数量不一样也需要判断.
			//如果采购君数量>=3就显示3个布局
			if (list.size() >= 3) {
				//设置3条布局可见
				mShopFirstLayout.setVisibility(View.VISIBLE);
				mShopSecondLayout.setVisibility(View.VISIBLE);
				mShopThirdLayout.setVisibility(View.VISIBLE);
				// Only the slots picked here get a bean. The unpicked ones stay null, and the
				// binding blocks below skip them.
				first = list.get(0);
				second = list.get(1);
				third = list.get(2);
				//如果数量等于2,就显示2条布局
			} else if(list.size() == 2){
				mShopFirstLayout.setVisibility(View.VISIBLE);
				mShopSecondLayout.setVisibility(View.VISIBLE);
				mShopThirdLayout.setVisibility(View.GONE);
				first = list.get(0);
				second = list.get(1);
				//如果数量等于1,就显示1条布局
			} else if(list.size() == 1){
				mShopFirstLayout.setVisibility(View.VISIBLE);
				mShopSecondLayout.setVisibility(View.GONE);
				mShopThirdLayout.setVisibility(View.GONE);
				first = list.get(0);
			} else {
				//如果数量不大于0就不显示
				mShopHeader.setVisibility(View.GONE);
				mShopFirstLayout.setVisibility(View.GONE);
				mShopSecondLayout.setVisibility(View.GONE);
				mShopThirdLayout.setVisibility(View.GONE);
			}
			//对数据源中存在的数据进行加载
			//采购君第一条Bean不为空
			if (first != null) {
				//设置采购君第一条数据体信息
				//名称
				if (!TextUtils.isEmpty(first.getStallname())) {
					// The stall name is shown when present. If it is null or empty, the company
					// name is shown instead.
					mShopFirstMarket.setText(first.getStallname());
				} else {
					mShopFirstMarket.setText(first.getCompanyname());
				}
				//地址
				mShopFirstAddress.setText(first.getMarketname());
				//获取ID
				final String id = first.getId();
				//添加点击事件
				mShopFirstLayout.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// id was copied into a final local before the listener was created, so a
						// tap opens the shop that was bound when this response arrived.
						doShop(id);
					}
				});
				
				// The recommend image loads only when its URL is non-empty. Otherwise the image
				// view keeps what it showed before, possibly from an earlier response.
				if (!TextUtils.isEmpty(first.getRecommendImg())) {
						ImageTools.getImageLoader().displayImage(first.getRecommendImg(), mShopFirstImage,ImageTools.getHomeOptionsDefaults());
				}
				
				if (!TextUtils.isEmpty(first.getHeadimg())) {
					// The head image goes into the Title ImageView with the loader's default
					// options.
					ImageTools.getImageLoader().displayImage(first.getHeadimg(), mShopFirstTitle);
				}
			}
			//采购君第二条Bean不为空
			if (second != null) {
				// Second slot, bound the same way as the first: name fallback, market as address,
				// captured id, then the two images.
				if (!TextUtils.isEmpty(second.getStallname())) {
					mShopSecondMarket.setText(second.getStallname());
				} else {
					mShopSecondMarket.setText(second.getCompanyname());
				}
				mShopSecondAddress.setText(second.getMarketname());
				final String id = second.getId();
				mShopSecondLayout.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						doShop(id);
					}
				});
				if (!TextUtils.isEmpty(second.getRecommendImg())) {
					ImageTools.getImageLoader().displayImage(second.getRecommendImg(), mShopSecondImage,ImageTools.getHomeOptionsDefaults());
				}
				if (!TextUtils.isEmpty(second.getHeadimg())) {
					ImageTools.getImageLoader().displayImage(second.getHeadimg(), mShopSecondTitle);
				}
			}
			//采购君第三条Bean不为空
			if (third != null) {
				// Third slot, bound like the first two. It is reached only when the list has three
				// or more items.
				if (!TextUtils.isEmpty(third.getStallname())) {
					mShopThirdMarket.setText(third.getStallname());
				} else {
					mShopThirdMarket.setText(third.getCompanyname());
				}
				mShopThirdAddress.setText(third.getMarketname());
				final String id = third.getId();
				mShopThirdLayout.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						doShop(id);
					}
				});
				if (!TextUtils.isEmpty(third.getRecommendImg())) {
					ImageTools.getImageLoader().displayImage(third.getRecommendImg(), mShopThirdImage,ImageTools.getHomeOptionsDefaults());
				}
				if (!TextUtils.isEmpty(third.getHeadimg())) {
					ImageTools.getImageLoader().displayImage(third.getHeadimg(), mShopThirdTitle);
				}
			}
			//如果为空就都不可见
		} else {
			mShopHeader.setVisibility(View.GONE);
			mShopFirstLayout.setVisibility(View.GONE);
			mShopSecondLayout.setVisibility(View.GONE);
			mShopThirdLayout.setVisibility(View.GONE);
		}
	}

	/**加载产地君*/
	private void initProducer(List<GradePositionBean> list) {
		//首页列表数据不为空
		if (list != null && list.size() > 0) {
			// Uses the same slot rules as initShop: the item count decides which of the three
			// layouts show, and extra items are ignored.
			GradePositionBean first = null;
			GradePositionBean second = null;
			GradePositionBean third = null;
			mProducerHeader.setVisibility(View.VISIBLE);
			//显示的数量不一样也需要判断.如果产地君数量>=3就显示3个布局
			if (list.size() >= 3) {
				//设置3条布局可见
				mProducerFirstLayout.setVisibility(View.VISIBLE);
				mProducerSecondLayout.setVisibility(View.VISIBLE);
				mProducerThirdLayout.setVisibility(View.VISIBLE);
				// Items 0 to 2 fill slots a to c in order. This matches the order of the server
				// list.
				first = list.get(0);
				second = list.get(1);
				third = list.get(2);
			//如果数量等于2,就显示2条布局
			} else if(list.size() == 2){
				mProducerFirstLayout.setVisibility(View.VISIBLE);
				mProducerSecondLayout.setVisibility(View.VISIBLE);
				mProducerThirdLayout.setVisibility(View.GONE);
				first = list.get(0);
				second = list.get(1);
			//如果数量等于1,就显示1条布局
			} else if(list.size() == 1){
				mProducerFirstLayout.setVisibility(View.VISIBLE);
				mProducerSecondLayout.setVisibility(View.GONE);
				mProducerThirdLayout.setVisibility(View.GONE);
				first = list.get(0);
			//如果数量不大于0就不显示
			} else {
				mProducerHeader.setVisibility(View.GONE);
				mProducerFirstLayout.setVisibility(View.GONE);
				mProducerSecondLayout.setVisibility(View.GONE);
				mProducerThirdLayout.setVisibility(View.GONE);
			}
			//对数据源中存在的数据进行加载
			//产地君第一条Bean不为空
			if (first != null) {
				//公司名称
				mProducerFirstMarket.setText(first.getCompanyname());
				//公司地址
				mProducerFirstAddress.setText(first.getPlace1()+""+first.getPlace2()+first.getPlace3());
				//获取公司ID
				final String id = first.getId();
				//为当前公司添加点击事件
				mProducerFirstLayout.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Opens producer detail for the id captured when this card was bound.
						doProducer(id);
					}
				});
				//判断图片不为空
				if(!TextUtils.isEmpty(first.getRecommendImg())){
					//加载图片
					ImageTools.getImageLoader().displayImage(first.getRecommendImg(), mProducerFirstImage,ImageTools.getHomeOptionsDefaults());
				}
				// The head image loads into the Title ImageView and skips the home display
				// options.
				if (!TextUtils.isEmpty(first.getHeadimg())) {
					ImageTools.getImageLoader().displayImage(first.getHeadimg(), mProducerFirstTitle);
				}
			}
			//产地君第二条Bean不为空
			if (second != null ) {
				mProducerSecondMarket.setText(second.getCompanyname());
				// The address joins place1, place2 and place3 with no separator. For example, A, B
				// and C give ABC, and a null part is written as the text null.
				mProducerSecondAddress.setText(second.getPlace1()+""+second.getPlace2()+second.getPlace3());
				final String id = second.getId();
				mProducerSecondLayout.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						doProducer(id);
					}
				});
				// As with the first slot, an empty image URL leaves the previous image in place.
				if(!TextUtils.isEmpty(second.getRecommendImg())){
					ImageTools.getImageLoader().displayImage(second.getRecommendImg(), mProducerSecondImage,ImageTools.getHomeOptionsDefaults());
				}
				if (!TextUtils.isEmpty(second.getHeadimg())) {
					ImageTools.getImageLoader().displayImage(second.getHeadimg(), mProducerSecondTitle);
				}
			}
			//产地君第三条Bean不为空
			if (third != null) {
				mProducerThirdMarket.setText(third.getCompanyname());
				mProducerThirdAddress.setText(third.getPlace1()+""+third.getPlace2()+third.getPlace3());
				final String id = third.getId();
				mProducerThirdLayout.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						doProducer(id);
					}
				});
				// The third producer card loads both images under the same empty-URL rule as the
				// other slots.
				if(!TextUtils.isEmpty(third.getRecommendImg())){
					ImageTools.getImageLoader().displayImage(third.getRecommendImg(), mProducerThirdImage,ImageTools.getHomeOptionsDefaults());
				}
				if (!TextUtils.isEmpty(third.getHeadimg())) {
					ImageTools.getImageLoader().displayImage(third.getHeadimg(), mProducerThirdTitle);
				}
			}
		} else {
			// A null or empty producer list hides the header and all three slots.
			mProducerHeader.setVisibility(View.GONE);
			mProducerFirstLayout.setVisibility(View.GONE);
			mProducerSecondLayout.setVisibility(View.GONE);
			mProducerThirdLayout.setVisibility(View.GONE);
		}
	}

	/**加载农帮手*/
	private void initHelper(List<RecommendSupplyBean> list) {
		//首页列表数据不少于3条
		if (list != null && list.size() >= 3) {
			//显示农帮手标题
			mHelperHeader.setVisibility(View.VISIBLE);
			//显示第一条布局
			mHelperFirstLayout.setVisibility(View.VISIBLE);
		    //显示第二条布局
			mHelperSecondLayout.setVisibility(View.VISIBLE);
			//显示第三条布局
			mHelperThirdLayout.setVisibility(View.VISIBLE);
    		//列表数据源的第一条数据
    		final RecommendSupplyBean first = list.get(0);
    		//不为空设置信息
    		if (first != null) {
    			//商品名称
    			mHelperFirstTitle.setText(first.getTypesName());
    			//商品地址
    			mHelperFirstAddress.setText(first.getPlace1()+"*"+first.getPlace2());
    			// The image loads only for recommended items. The address is place1 and place2
    			// joined by an asterisk, so X and Y become X*Y.
    			if(first.isRecommend()){
    				//商品图片
    				ImageTools.getImageLoader().displayImage(first.getRecommendImg(), mHelperFirstImage);
    			}
    			//商品添加点击事件
    			mHelperFirstLayout.setOnClickListener(new OnClickListener() {
    				@Override
    				public void onClick(View v) {
    					// first is read when the tap happens, so getPublicSupplyID is called on
    					// click rather than being copied at bind time.
    					doHelper(first.getPublicSupplyID());
    				}
    			});
    			//列表数据源的第二条数据
    			RecommendSupplyBean second = list.get(1);
    			//第二条不为空
    			if(second != null){
        			//商品名称
    				mHelperSecondTitle.setText(second.getTypesName());
    				//地址
    				mHelperSecondAddress.setText(second.getPlace1()+"*"+second.getPlace2());
    				// second and third are bound only when each item before them is non-null. A
    				// null first item leaves all three visible layouts with whatever they showed
    				// before.
    				if(second.isRecommend()){
    					//商品图片
    					ImageTools.getImageLoader().displayImage(second.getRecommendImg(), mHelperSecondImage);
    				}
    				//添加点击事件
    				mHelperSecondLayout.setOnClickListener(new OnClickListener() {

    					@Override
    					public void onClick(View v) {
    						
    						// second is never reassigned, so the listener can capture it. Its id
    						// is read at tap time.
    						doHelper(second.getPublicSupplyID());
    					}
    				});
    				//列表数据源的第三条数据
    				RecommendSupplyBean third = list.get(2);
    				//第三条不为空
    				if(third != null){
    					//商品名称
    					mHelperThirdTitle.setText(third.getTypesName());
    					//商品地址
    					mHelperThirdAddress.setText(third.getPlace1()+"*"+third.getPlace2());
    					// Only the third slot gets this placeholder background. It is set as the
    					// background, so it stays behind any image the loader puts in the view.
    					mHelperThirdImage.setBackgroundResource(R.drawable.optional_not_data);
    					if(third.isRecommend()){
    						//商品图片
    						ImageTools.getImageLoader().displayImage(third.getRecommendImg(), mHelperThirdImage);
    					}
    					//添加点击事件
    					mHelperThirdLayout.setOnClickListener(new OnClickListener() {
    						@Override
    						public void onClick(View v) {
    							// Opens new-goods detail for the third item, through the same path
    							// as the first two.
    							doHelper(third.getPublicSupplyID());
    						}
    					});
    				}
    			}
    		}
		} else {
			// A null list or fewer than three items hides the whole helper section. Unlike shop
			// and producer, there is no partial display, so two items show nothing.
			mHelperHeader.setVisibility(View.GONE);
			mHelperFirstLayout.setVisibility(View.GONE);
			mHelperSecondLayout.setVisibility(View.GONE);
			mHelperThirdLayout.setVisibility(View.GONE);
		}
	}

	/**农帮手的跳转*/
	private void doHelper(String id) {
    	// The id goes under PublicSupplyID, the same key that banner turnType 2 uses for this
    	// detail screen.
    	Bundle bundle = new Bundle();
    	//传递商品ID
    	bundle.putString("PublicSupplyID", id);
    	//启动跳转农帮手
    	Intent intent = new Intent(getActivity(), NewGoodsDetialActivity.class);
    	// putExtras copies the bundle's entries into the intent, so the bundle is not needed after
    	// this call.
    	intent.putExtras(bundle);
    	//跳转
    	startActivity(intent);
	}
	
	/**产地君的跳转*/
	private void doProducer(String id){
		// The producer and shop detail screens both read their id from the extra key id.
		Intent intent = new Intent(getActivity(), SupplierDetailActivity.class);
    	intent.putExtra("id",id);
    	startActivity(intent);
	}
	
	/**采购君的跳转*/
	private void doShop(String id){
		// Opens purchasing-agent detail. Called from every shop card listener with the id captured
		// at bind time.
		Intent intent = new Intent(getActivity(), PurchasingAgentDetailActivity.class);
    	intent.putExtra("id",id);
    	startActivity(intent);
	}
	

}
