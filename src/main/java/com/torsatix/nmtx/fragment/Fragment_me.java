/*
 * Builds the account tab: onCreateView inflates the layout, loads the shared preferences, binds
 * the views and registers click handling, in that order, because the listeners and the request
 * need the views and preferences. On every resume it either posts the stored IMEI and token to
 * user/getuserinfo.ashx when logged in, or goes straight to showData. A response with Success "1"
 * is parsed into GetUserInfoMode, stored on the app instance and written into the name, type and
 * count views, and then showData sets visibility from that stored user. Success codes "0", "-3",
 * "-4" and "-5" instead raise a dialog that clears the session and opens login.
 */
package com.torsatix.nmtx.fragment;

import com.torsatix.nmtx.utils.NmtxStr;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.cydeno.activity.wode.WoDeFavoriteGoods;
import com.cydeno.activity.wode.WoDeFavoriteSeller;
import com.cydeno.activity.wode.WoDeMyOrder;
import com.cydeno.activity.wode.WoDeMyPublish;
import com.cydeno.activity.wode.WoDePrimaryGoods;
import com.cydeno.activity.wode.WoDeSetting;
import com.cydeno.activity.wode.WoDeUserInfo;
import com.cydeno.activity.wode.WodeAbout;
import com.cydeno.app.R;
import com.torsatix.nmtx.activity.LoginActivity;
import com.torsatix.nmtx.app.NmtxApp;
import com.torsatix.nmtx.entity.GetUserInfoMode;
import com.torsatix.nmtx.http.AsyncHttpClientUtlis;
import com.torsatix.nmtx.myview.CircleImageView;
import com.torsatix.nmtx.utils.NmtxUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的
 */
public class Fragment_me extends Fragment implements View.OnClickListener {
private GetUserInfoMode user;
private TextView tv_me_wdfb,tv_me_userName,tv_me_type,tv_me_type_child,tv_me_wddd,tv_me_sjsc,tv_me_spsc,tv_me_zycp,tv_me_login_res,tv_me_zycp_text;
private CircleImageView civ_me_headImg;
private View layout = null;
private SharedPreferences sp;
private ImageView iv_me_user_tip;
private LinearLayout rl_me_userInfo,ll_me_message,ll_wode_userType;
/**
 * initView must run before initListener, which dereferences rl_me_userInfo and the other views it
 * finds; initData must run before getUseInfoMe, which reads sp.
 */
@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	layout = View.inflate(getActivity(), R.layout.fragment_me, null);
	initData();
	initView();
	initListener();
	return layout;
}

private void initData() {
	sp = NmtxApp.getNmtxAppInstance().getSPInstance();
}

private void initView() {
rl_me_userInfo = (LinearLayout) layout.findViewById(R.id.rl_me_userInfo);
tv_me_zycp=(TextView) layout.findViewById(R.id.tv_me_zycp);
tv_me_zycp_text=(TextView) layout.findViewById(R.id.tv_me_zycp_text);
tv_me_wddd=(TextView) layout.findViewById(R.id.tv_me_wddd);
tv_me_sjsc=(TextView) layout.findViewById(R.id.tv_me_sjsc);
tv_me_spsc=(TextView) layout.findViewById(R.id.tv_me_spsc);
tv_me_wdfb=(TextView) layout.findViewById(R.id.tv_me_wdfb);
tv_me_login_res=(TextView) layout.findViewById(R.id.tv_me_login_res);
ll_me_message=(LinearLayout) layout.findViewById(R.id.ll_me_message);
ll_wode_userType=(LinearLayout) layout.findViewById(R.id.ll_wode_userType);
tv_me_userName=(TextView) layout.findViewById(R.id.tv_me_userName);
tv_me_type=(TextView) layout.findViewById(R.id.tv_me_type);
tv_me_type_child=(TextView) layout.findViewById(R.id.tv_me_type_child);
civ_me_headImg=(CircleImageView) layout.findViewById(R.id.civ_me_headImg);
iv_me_user_tip=(ImageView) layout.findViewById(R.id.iv_me_user_tip);
}

/**
 * Runs on every return to this tab, so counts and login state are reloaded after the user comes
 * back from login, settings or any of the screens opened here.
 */
@Override
public void onResume() {
	super.onResume();
	//判断是否登录
	if(NmtxUtils.isLogin()){
		//已经登录
		getUseInfoMe();
	}else{
		//直接设置控件
		showData();
	}
}

private void initListener() {
	rl_me_userInfo.setOnClickListener(this);
	layout.findViewById(R.id.ll_me_zycp).setOnClickListener(this);// 主营产品
	layout.findViewById(R.id.ll_me_wdfb).setOnClickListener(this);// 我的发布
	layout.findViewById(R.id.ll_me_wddd).setOnClickListener(this);// 我的订单
	layout.findViewById(R.id.ll_me_spsc).setOnClickListener(this);//商品收藏
	layout.findViewById(R.id.ll_me_sjsc).setOnClickListener(this);// 商家收藏
	MListener(R.id.ll_me_sz);
	MListener(R.id.ll_me_gynm);
}

/**
 * Registers this fragment as the click listener for the view with the given id; onClick then
 * routes by that id.
 */
private void MListener(int id) {
layout.findViewById(id).setOnClickListener(this);
}

/**
 * The first six cases open their screen only when logged in and send the user to LoginActivity
 * otherwise; About and Settings open whatever the login state.
 */
@Override
public void onClick(View v) {
	switch (v.getId()) {
	case R.id.rl_me_userInfo:
		if(NmtxUtils.isLogin()){
		startActivity(new Intent(getActivity(), WoDeUserInfo.class));// 个人信息
		}else{
		startActivity(new Intent(getActivity(), LoginActivity.class));//登录
		}
		break;
	case R.id.ll_me_zycp:
		if(NmtxUtils.isLogin()){
			startActivity(new Intent(getActivity(), WoDePrimaryGoods.class));// 主营产品
			} else {
		startActivity(new Intent(getActivity(), LoginActivity.class));//登录
			}
		break;
	case R.id.ll_me_wdfb:
		if(NmtxUtils.isLogin()){
			startActivity(new Intent(getActivity(), WoDeMyPublish.class));// 我的发布
			}else{
		startActivity(new Intent(getActivity(), LoginActivity.class));//登录
			}
		break;
	case R.id.ll_me_wddd:
		if(NmtxUtils.isLogin()){
			startActivity(new Intent(getActivity(), WoDeMyOrder.class));// 我的订单
			}else{
		startActivity(new Intent(getActivity(), LoginActivity.class));//登录
			}
		break;
	case R.id.ll_me_sjsc:
		if(NmtxUtils.isLogin()){
			startActivity(new Intent(getActivity(), WoDeFavoriteSeller.class));// 商家收藏
			}else{
		startActivity(new Intent(getActivity(), LoginActivity.class));//登录
			}
		break;
	case R.id.ll_me_spsc:
		if(NmtxUtils.isLogin()){
			startActivity(new Intent(getActivity(), WoDeFavoriteGoods.class));// 商品收藏
			}else{
		startActivity(new Intent(getActivity(), LoginActivity.class));//登录
			}
		break;
	case R.id.ll_me_gynm://关于
		startActivity(new Intent(getActivity(), WodeAbout.class));
		break;
	case R.id.ll_me_sz://设置
		startActivity(new Intent(getActivity(), WoDeSetting.class));
		break;
	default:
		break;
	}
}
/***
 * 根据用户信息设置控件
 */
private void showData() {
	// Takes the logged-in layout when isUserInfoNull() returns true, reading the user the app
	// instance holds; otherwise it shows the locked avatar and login prompt and hides the message
	// area and every count badge.
	if (NmtxApp.getNmtxAppInstance().isUserInfoNull()) {
		user=NmtxApp.getNmtxAppInstance().getUserInfo();
		tv_me_login_res.setVisibility(View.GONE);
		ll_me_message.setVisibility(View.VISIBLE);
		ll_wode_userType.setVisibility(View.VISIBLE);
		// The two label checks are separate ifs on exact text, so a parent code name that matches
		// neither leaves tv_me_zycp_text as it was.
		if(user.getParentCodeName().equals("采购商")){
			tv_me_zycp_text.setText("主营产品");
		}
		if(user.getParentCodeName().equals("供应商")){
			tv_me_zycp_text.setText("种植产品");
		}
		// isIsUnFinished() true shows the tip icon; false hides it with GONE, which also frees its
		// space.
		if(!user.isIsUnFinished()){
			//false
			iv_me_user_tip.setVisibility(View.GONE);
		}else{
			//true
		iv_me_user_tip.setVisibility(View.VISIBLE);
		}
	} else {
		civ_me_headImg.setImageResource(R.drawable.me_icon_lock2x);
		tv_me_login_res.setVisibility(View.VISIBLE);
		ll_me_message.setVisibility(View.GONE);
		// tv_me_zycp is hidden with GONE while the other four badges use INVISIBLE, which keeps
		// their space; the success handler uses the same split.
		tv_me_zycp.setVisibility(View.GONE);
		tv_me_wddd.setVisibility(View.INVISIBLE);
		tv_me_sjsc.setVisibility(View.INVISIBLE);
		tv_me_spsc.setVisibility(View.INVISIBLE);
		tv_me_wdfb.setVisibility(View.INVISIBLE);
		iv_me_user_tip.setVisibility(View.INVISIBLE);
	}
}
/***
 * 获取用户信息
 */
public void getUseInfoMe() {
		RequestParams params = new RequestParams();
		// Both values fall back to an empty string when absent from the preferences; the stored
		// key is lowercase "token" while the request field is "Token".
		params.put("IMEI",sp.getString("IMEI", ""));
		params.put("Token", sp.getString("token", ""));
		AsyncHttpClientUtlis.post(getActivity(), NmtxStr.SEVER_URL + "user/getuserinfo.ashx", params, new AsyncHttpClientUtlis.OnAsyncHttpClientCallBack() {
			@Override
			public void onSuccess(String json) {
				JSONObject obj;
				try {
					obj = new JSONObject(json);
					System.out.println("--------fragmentsss---"+json);
					// optString yields an empty string when Success is missing, which matches none
					// of the handled codes, so nothing on screen changes.
					String Success = obj.optString("Success");
					if (Success.equals("1")) {
						Gson gson = new Gson();
					    GetUserInfoMode users = gson.fromJson(json, GetUserInfoMode.class);
						 // 给application添加userInfo
						NmtxApp.getNmtxAppInstance().setUserInfo(users);
						civ_me_headImg.setImageUrl(users.getHeadImg());
						tv_me_userName.setText(users.getUserName());
						tv_me_type.setText(users.getParentCodeName());
						tv_me_type_child.setText(users.getCodeName());
						// Each count is a String and its badge is hidden only on exactly "0"; for
						// example Orders "3" makes tv_me_wddd visible with the text 3.
						if(users.getCompanyProduct().equals("0")){
							tv_me_zycp.setVisibility(View.GONE);
						}else{
					    tv_me_zycp.setVisibility(View.VISIBLE);
					    tv_me_zycp.setText(users.getCompanyProduct());
						}
						if(users.getOrders().equals("0")){
							tv_me_wddd.setVisibility(View.INVISIBLE);
						}else{
						tv_me_wddd.setVisibility(View.VISIBLE);
						tv_me_wddd.setText(users.getOrders());
						}
						if(users.getCollCompany().equals("0")){
							tv_me_sjsc.setVisibility(View.INVISIBLE);
						}else{
					    tv_me_sjsc.setVisibility(View.VISIBLE);
					    tv_me_sjsc.setText(users.getCollCompany());
						}
						if(users.getCollSupply().equals("0")){
							tv_me_spsc.setVisibility(View.INVISIBLE);
						}else{
				tv_me_spsc.setVisibility(View.VISIBLE);
				tv_me_spsc.setText(users.getCollSupply());
						}
						showData();
					} else {
			    // Any other code that is not "1", such as "-1", is ignored and leaves the views as
			    // they were.
			    if(TextUtils.equals(Success, "0") || TextUtils.equals(Success, "-4")|| 
			    		TextUtils.equals(Success, "-3")|| TextUtils.equals(Success, "-5")){
			    	System.out.println("------------token不存在（超过30分钟时效）:"+Success);
					showDailog();
		    	}
					}
				} catch (JSONException e) {
				// A body that is not valid JSON only prints a stack trace; the views keep their
				// previous state.
				e.printStackTrace();
	  }
	}
			// Network failures do nothing, so the tab keeps whatever it last showed.
			@Override
			public void onFailure(byte[] responseBody) {
			}
		});
	}
/**
 * Single-button dialog. Tapping it clears the stored user and token, exits through the app
 * instance and then opens the login screen with the HX_xiaxian extra.
 */
private void showDailog() {
	new AlertView("消息", "登录超时或存在异常，请重新登录", null,null,
			new String[]{"确定"}, getActivity(), AlertView.Style.Alert, new OnItemClickListener(){
		@Override
		public void onItemClick(Object obj, int position) {
			getActivity().finish();
			NmtxApp.getNmtxAppInstance().setUserInfo(null);
			NmtxApp.getNmtxAppInstance().DeleToken();
			NmtxApp.getNmtxAppInstance().exitApp();
			startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("HX_xiaxian", "xian"));
		}
			}).show();
}
}
