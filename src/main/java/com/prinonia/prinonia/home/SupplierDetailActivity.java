package com.prinonia.prinonia.home;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bigkoo.convenientbanner.CBPageAdapter;
import com.bigkoo.convenientbanner.CBViewHolderCreator;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.cydeno.app.R;
import com.prinonia.NongmaiBaseActivity;
import com.prinonia.dialog.PDialog;
import com.prinonia.dialog.interf.OnPDialogClickListener;
import com.prinonia.prinonia.cfg.MessageDef;
import com.prinonia.prinonia.commons.entity.MenuHoverItem;
import com.prinonia.prinonia.commons.model.AppUserModel;
import com.prinonia.prinonia.home.adapter.MainAndSupplyAdapter;
import com.prinonia.prinonia.home.entity.SupplierMaageMentDetail;
import com.prinonia.prinonia.home.fragment.MianProductFragment;
import com.prinonia.prinonia.home.fragment.Supplier02Fragment;
import com.prinonia.prinonia.home.message.AddCollectionRspMsg;
import com.prinonia.prinonia.home.message.AttentionRespMsg;
import com.prinonia.prinonia.home.message.CommanyDetailRspMsg;
import com.prinonia.prinonia.home.model.HomeNewGoodModel;
import com.prinonia.prinonia.home.utils.ViewUtil;
import com.torsatix.nmtx.activity.ChatActivity;
import com.torsatix.nmtx.activity.LoginActivity;
import com.torsatix.nmtx.activity.MainActivity;
import com.torsatix.nmtx.adapter.MyOrderFragmentAdapter;
import com.torsatix.nmtx.adapter.PrimaryGoodsAdapter;
import com.torsatix.nmtx.utils.ImageTools;

import java.util.ArrayList;
import java.util.List;

public class SupplierDetailActivity extends NongmaiBaseActivity implements View.OnClickListener {
	private RelativeLayout rel_pop,rel_back, rel_iv;
	private LinearLayout lin_main, lin_purchasing_type,lin_meg;
	private View rl_dial_phone_02, rl_favorite;
	private TextView tv_favorite, tv_purchasing_type,tv_purchae_name, tv_item_favoriteSeller_buyers_renZheng, tv_purchasing_type_name,
			tv_base_name, tv_area_name,tv_phone_num, btn_chat;
	private RatingBar roomRatingBar;
	private ImageView iv_point,iv_head,iv_reddot_02;
	private RadioGroup rg_wode_myOder_group;
	private RadioButton rbtn_main, rbtn_supply;
	private View view_slider_1 = null;
	private LinearLayout.LayoutParams param = null;
	private FragmentManager mFragmentManager;
	private int mFragmentId;
	private MianProductFragment mianProductFragment;
	private Supplier02Fragment supplierFragment;
	private MyOrderFragmentAdapter orderAdapter;
	private PrimaryGoodsAdapter pAdapter;
	private MainAndSupplyAdapter main_supplyAdapter;
	ViewPager vp_main_supply;
	private List<Fragment> list;
	private int view4Width = 0;
	private int addCollectionID;
	private ConvenientBanner ll_guangao;
	private boolean isAtten = false;
	private SupplierMaageMentDetail currentGt;
	private int currentID;
	private List<String> ImageUrls;
	private ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageSelected(int position) {
			switch (position) {
			case 0:
				rbtn_main.setChecked(true);

				break;
			case 1:
				rbtn_supply.setChecked(true);

				break;
			}

		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
			param.leftMargin = (int) ((position + positionOffset) * view4Width);
			view_slider_1.setLayoutParams(param);

		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	};

	@Override
	protected int setLayoutResID() {
		return R.layout.activity_supplier_detail;
	}

	@Override
	protected void initView() {

	}

	@Override
	protected void initData() {
		mFragmentManager = getSupportFragmentManager();
		mFragmentId = R.id.helper_body;
		rl_favorite = findViewById(R.id.rl_favorite);
		rl_dial_phone_02 = findViewById(R.id.rl_dial_phone_02);
		tv_favorite = (TextView) findViewById(R.id.tv_favorite);
		lin_main=(LinearLayout) findViewById(R.id.lin_main);
		lin_meg=(LinearLayout) findViewById(R.id.lin_meg);
		lin_purchasing_type = (LinearLayout) findViewById(R.id.lin_purchasing_type);
		btn_chat = (TextView) findViewById(R.id.btn_chat);
		statusHeigh=findViewById(R.id.statusHeigh);
		setStatusVisibile(statusHeigh);
		rg_wode_myOder_group = (RadioGroup) findViewById(R.id.rg_wode_myOder_group);
		rbtn_main = (RadioButton) findViewById(R.id.rbtn_wode_myOrder_all);
		ll_guangao=(ConvenientBanner) findViewById(R.id.ll_guangao_for_supply);
		rbtn_supply = (RadioButton) findViewById(R.id.rbtn_wode_myOrder_payMoney);
		view_slider_1 = findViewById(R.id.view_slider_1);
		tv_purchae_name=(TextView) findViewById(R.id.tv_purchae_name);
		tv_purchasing_type_name = (TextView) findViewById(R.id.tv_purchasing_type_name);
		tv_item_favoriteSeller_buyers_renZheng= (TextView) findViewById(R.id.tv_item_favoriteSeller_buyers_renZheng);
		tv_purchasing_type = (TextView) findViewById(R.id.tv_purchasing_type);
		tv_base_name = (TextView) findViewById(R.id.tv_base_name);
		tv_area_name = (TextView) findViewById(R.id.tv_area_name);
		iv_head = (ImageView) findViewById(R.id.iv_head);
		rel_pop=(RelativeLayout) findViewById(R.id.rel_pop);
		roomRatingBar=(RatingBar)findViewById(R.id.ratingbar);
		rel_iv=(RelativeLayout)findViewById(R.id.rel_iv);
		tv_phone_num = (TextView) findViewById(R.id.tv_phone_number);
		inAnimation = ViewUtil.getInAnimation();
		outAnimation = ViewUtil.getOutAnimation(outAnimationListener);
		rel_back=(RelativeLayout) findViewById(R.id.rel_back);
		list = new ArrayList<Fragment>();
		supplierFragment = new Supplier02Fragment();
		mianProductFragment = new MianProductFragment();
		
		mianProductFragment.updateData(0);
		list.add(mianProductFragment);
		list.add(supplierFragment);
		vp_main_supply = (ViewPager) findViewById(R.id.vp_main_supply);
		main_supplyAdapter = new MainAndSupplyAdapter(getSupportFragmentManager(), list);
		vp_main_supply.setAdapter(main_supplyAdapter);
		vp_main_supply.setOnPageChangeListener(listener);
		iv_point=(ImageView) findViewById(R.id.iv_point);
		iv_reddot_02= (ImageView) findViewById(R.id.iv_reddot_02);
		param = (LinearLayout.LayoutParams) view_slider_1
				.getLayoutParams();
		view4Width = getResources().getDisplayMetrics().widthPixels / 3;
		param.width = view4Width;
		view_slider_1.setLayoutParams(param);
		param.leftMargin = 0;
		rbtn_main.setChecked(true);
		vp_main_supply.setCurrentItem(0);
		btn_chat = (TextView) findViewById(R.id.btn_chat);
		ImageUrls =new ArrayList<String>();
		initFragment();
		showFragmenrView(1);
		String stid=getIntent().getStringExtra("id");
		currentID=Integer.valueOf(stid);
		if (currentID!=0) {
			HomeNewGoodModel.getReleaseModel().getCommanyDetail(currentID,
					mediatorName);
		}
	}

	private void showDailog_go_login() {
		new AlertView("提示",  "你尚未登录，是否登录？", null,
				null, new String[] {"取消", "确认"}, SupplierDetailActivity.this, AlertView.Style.Alert, new OnItemClickListener(){
					@Override
					public void onItemClick(Object o,int position) {
						if (position==1) {
							startActivity(new Intent(SupplierDetailActivity.this, LoginActivity.class));
						}
					}
				}).show();
	}
	Animation.AnimationListener outAnimationListener = new Animation.AnimationListener() {

		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			if (rel_pop != null) {
				rel_pop.setVisibility(View.GONE);
			}
		}
	};
	private AnimationSet inAnimation = new AnimationSet(true);
	private AnimationSet outAnimation = new AnimationSet(true);
	@Override
	protected void initSetLiseter() {
		rel_back.setOnClickListener(this);
		rel_iv.setOnClickListener(this);
		rl_favorite.setOnClickListener(this);
		rl_dial_phone_02.setOnClickListener(this);
		btn_chat.setOnClickListener(this);
		lin_meg.setOnClickListener(this);
		lin_main.setOnClickListener(this);
		rg_wode_myOder_group
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						if (checkedId == R.id.rbtn_wode_myOrder_all) {
							showFragmenrView(1);
							vp_main_supply.setCurrentItem(0);

						} else if (checkedId == R.id.rbtn_wode_myOrder_payMoney) {

							showFragmenrView(2);
							vp_main_supply.setCurrentItem(1);

						}
					}
				});
	}

	private void initFragment() {
		// 创建碎片处理对象
		FragmentTransaction ft = mFragmentManager.beginTransaction();
		// 添加碎片
		ft.add(mFragmentId, mianProductFragment);
		ft.add(mFragmentId, supplierFragment);
		// 注意：一个事务中最后应该调用commit().
		ft.commit();
	}

	private void showFragmenrView(int STATE_SALE) {
		// 创建碎片处理对象
		FragmentTransaction ft = mFragmentManager.beginTransaction();

		ft.hide(mianProductFragment);
		ft.hide(supplierFragment);

		if (1 == STATE_SALE) {

			ft.show(mianProductFragment);
			param.leftMargin = 0;
			view_slider_1.setLayoutParams(param);
		} else if (2 == STATE_SALE) {
			ft.show(supplierFragment);
			param.leftMargin = view4Width * 1;
			view_slider_1.setLayoutParams(param);
		}
		ft.commit();
	}
	boolean isDisplay=false;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rel_back:
			finish();
			break;
		case R.id.rel_iv:
			if(!isDisplay){
				rel_pop.setVisibility(View.VISIBLE);
				rel_pop.startAnimation(inAnimation);
				isDisplay=true;
			}else{
				rel_pop.startAnimation(outAnimation);
				isDisplay=false;
			}

			break;
		case R.id.lin_meg:
			Intent intent=new Intent(SupplierDetailActivity.this, MainActivity.class);
			intent.putExtra("HXLT", "HXLT");
			startActivity(intent);
			finish();
			break;
		case R.id.lin_main:
			startActivity(new Intent(SupplierDetailActivity.this, MainActivity.class));
			finish();
			break;
		case R.id.rl_favorite:
			if (!TextUtils.isEmpty(AppUserModel.getMIntance().getUserToken())) {
				if(!isAtten){//没有添加收藏
					addFavorite();
				}else
				{
					deleteFavorite();
				}
			}else {
				showDailog_go_login();
			}
			
			break;
		case R.id.btn_chat:
			if (TextUtils.isEmpty(AppUserModel.getMIntance().getUserToken())) {
				showDailog_go_login();
				return;
			}
			Intent intent1 = new Intent(SupplierDetailActivity.this,
					ChatActivity.class);
			intent1.putExtra("userId", currentGt.getEasemobName());
			startActivity(intent1);

			break;
		case R.id.rl_dial_phone_02:
			if (TextUtils.isEmpty(AppUserModel.getMIntance().getUserToken())) {
				showDailog_go_login();
				return;
			}
			if (currentGt!=null) {
				if (!TextUtils.isEmpty(currentGt.getContactTel())) {
					showMenu();
				}
				else {
					showToast("联系方式为空");
				}
			}
			break;

		default:
			break;
		}

	}

	@Override
	public void onHandBack(Object obj, int taskId) {
		dimssProgress();
		if (taskId == MessageDef.HOME_NET_COMMPANY_DETAIL) {
			if (obj != null) {
				CommanyDetailRspMsg msg=(CommanyDetailRspMsg) obj;
				currentGt=msg.getGoodsRealTimeDetail();
				if (currentGt!=null) {
					setdata(currentGt);
				}
			}
		} else if (taskId == MessageDef.HOME_NET_ADD_COLLECTION) {
			if (obj != null) {

				AddCollectionRspMsg attent = (AddCollectionRspMsg) obj;
				addCollectionID=attent.getCollectionId();
				showToast("收藏成功");
				isAtten=true;
				if (isAtten) {
					tv_favorite.setText("取消");
				} else {
					tv_favorite.setText("收藏");
				}
			}
		}else if (taskId == MessageDef.HOME_GET_IS_COLLECTIONED) {
			if (obj != null) {

				AttentionRespMsg attent = (AttentionRespMsg) obj;
				isAtten=attent.isIsCollectioned();
				addCollectionID=attent.getCollectionId();
				if (isAtten) {
					tv_favorite.setText("取消");
				} else {
					tv_favorite.setText("收藏");
				}
			}
		}else if (taskId == MessageDef.HOME_NET_DELETE_COLLECTION) {
			if (obj != null) {
				showToast("取消收藏");
				AddCollectionRspMsg msg=(AddCollectionRspMsg) obj;
				addCollectionID=0;
				isAtten=false;
				if (isAtten) {
					tv_favorite.setText("取消");
				} else {
					tv_favorite.setText("收藏");
				}
			}
		}
	}

	private class MyViewPagerHolder implements CBPageAdapter.Holder<String> {
		ImageView image1;

		@Override
		public View createView(Context context) {
			View view = View.inflate(context,
					R.layout.adapter_home_advertisement, null);
			image1 = (ImageView) view.findViewById(R.id.iv_home_adapter_ad);
			return view;
		}

		@Override
		public void UpdateUI(Context context, int position, String data) {
			if (!TextUtils.isEmpty(data)) {
				ImageTools.getImageLoader().displayImage(data, image1,
						ImageTools.getHomeOptionsDefaults());

			}
		}

	}
	private void initConvenientBanner() {
		ll_guangao.setPages(new CBViewHolderCreator<MyViewPagerHolder>() {

			@Override
			public MyViewPagerHolder createHolder() {

				return new MyViewPagerHolder();
			}
		}, ImageUrls);

		ll_guangao.setPageIndicator(new int[] { R.drawable.point_fff,
				R.drawable.point_ccc });
	}

	private void setdata(SupplierMaageMentDetail gt) {
		tv_purchae_name.setText(gt.getUsername());
		if (gt.isAuthentication()) {
			tv_item_favoriteSeller_buyers_renZheng.setVisibility(View.VISIBLE);
		} else {
			tv_item_favoriteSeller_buyers_renZheng.setVisibility(View.GONE);
		}
		if(!"".equals(gt.getHeadimg())&&gt.getHeadimg()!=null){
			ImageTools.getImageLoader().displayImage(gt.getHeadimg(), iv_head,ImageTools.getHomeOptionsDefaults());
		}
		tv_purchasing_type.setText(gt.getUserTypeName());
		if ("代办".equals(gt.getUserTypeName()) || "其他".equals(gt.getUserTypeName())||"产地批发商".equals(gt.getUserTypeName())) {
			lin_purchasing_type.setVisibility(View.GONE);
		} else {
			lin_purchasing_type.setVisibility(View.VISIBLE);
		}
		tv_purchasing_type_name.setText(gt.getUserTypeName()+"名称："); 
		tv_base_name.setText(gt.getCompanyname());
		String str_adress = gt.getPlace1() + gt.getPlace2() + gt.getPlace3();
		tv_area_name.setText(str_adress);
		supplierFragment.updateList(gt.getSupplys());
		mianProductFragment.updateList(gt.getPrimaryBusiness());
		tv_phone_num.setText(gt.getContactTel());
		addCollectionID=gt.getCollectionId();
		if (gt.getCollectionId()==0) {
			isAtten=false;
			tv_favorite.setText("收藏");
		}else {
			isAtten=true;
			tv_favorite.setText("取消");
		}
		if(gt.getmStrings()!=null&&gt.getmStrings().size()>0){
			ImageUrls=gt.getmStrings();
			initConvenientBanner();
		}
		else {
			showToast("暂无图片数据");
		}
		if (TextUtils.isEmpty(gt.getEasemobName())) {
			btn_chat.setBackgroundResource(R.color.gray);
			btn_chat.setEnabled(false);
		}else {
			btn_chat.setBackgroundResource(R.color.title_my_backgroud);
			btn_chat.setEnabled(true);
		}
		try {
			roomRatingBar.setRating(Integer.valueOf(gt.getGrade()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		statusHeigh.setFocusable(true);
		statusHeigh.setFocusableInTouchMode(true);
		statusHeigh.requestFocus();
		showNewMsg();
	}
	

	/**
	 * 添加收藏
	 */
	private void addFavorite() {
		showProgress("正在收藏...");
		HomeNewGoodModel.getReleaseModel().getAddCollection(3,
				currentID, mediatorName);
	}
	private void deleteFavorite() {
		if (addCollectionID!=0) {
			HomeNewGoodModel.getReleaseModel().getDeleteCollection(addCollectionID,
					mediatorName);
			
		}
	}
	private void showMenu() {

		  PDialog.Builder(this).addItem(new MenuHoverItem(2,R.layout.view_item_single_textview,  currentGt.getContactTel()))
		                       .addItem(new MenuHoverItem(-2, R.layout.pitem_blank, ""))
		                       .addItem(new MenuHoverItem(-1, R.layout.view_item_single_textview, "取消"))
		                       .addItemClickListener(new OnPDialogClickListener() {
		                           @Override
		                           public void onPItemClick(PDialog dialog, int id) {
		                               switch (id) {
		                                   case -1:
		                                       dialog.dismiss();
		                                       break;
		                                   case 2:
		                                	   AppUserModel.getMIntance().dialNumber(SupplierDetailActivity.this, currentGt.getContactTel());
		                                	   dialog.dismiss();
		                                       break;
		                               }
		                           }
		                       }).showFromBottom();

	}

	@Override
	public void onException(int taskId, Object mesage) {
		super.onException(taskId, mesage);
		dimssProgress();
	}

	@Override
	public void onHandCommand(int cmdId, Object data) {
		super.onHandCommand(cmdId, data);

	}
	private void showNewMsg() {
		int unreadMsgCountTotal = getUnreadMsgCountTotal();
		if (unreadMsgCountTotal > 0) {
			iv_point.setVisibility(View.VISIBLE);
			iv_reddot_02.setVisibility(View.VISIBLE);
		} else {
			iv_point.setVisibility(View.INVISIBLE);
			iv_reddot_02.setVisibility(View.INVISIBLE);
		}
	}
	/**
	 * 获取未读消息数（不含聊天室）
	 */
	public int getUnreadMsgCountTotal() {
		int unreadMsgCountTotal = 0;
		int chatroomUnreadMsgCount = 0;
		unreadMsgCountTotal = EMChatManager.getInstance()
				.getUnreadMsgsCount();
		for (EMConversation conversation : EMChatManager.getInstance()
				.getAllConversations().values()) {
			if (conversation.getType() == EMConversation.EMConversationType.ChatRoom)
				chatroomUnreadMsgCount = chatroomUnreadMsgCount
						+ conversation.getUnreadMsgCount();
		}
		return unreadMsgCountTotal - chatroomUnreadMsgCount;
	}

}
