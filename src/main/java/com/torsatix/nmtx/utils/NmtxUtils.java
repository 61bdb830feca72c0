package com.torsatix.nmtx.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.widget.Toast;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.baidu.location.LocationClient;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.cydeno.app.R;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.easeui.model.EaseNotifier;
import com.torsatix.nmtx.app.NmtxApp;
import com.torsatix.nmtx.entity.HXdata;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 公共工具：提示、网络、登录状态、输入校验、版本、对话框、定位、环信、分享
 */
public class NmtxUtils {

	/** 环信联系人（昵称、头像）缓存，清除缓存时重置 */
	public static List<HXdata> hxList = new ArrayList<HXdata>();

	/** 分享用的应用页面 */
	private static final String APP_PAGE_URL = "http://app.qq.com/#id=detail&appid=YOUR_APP_ID";

	/** showAlw 的回调：position 1 为“确定”，0 为“取消” */
	public interface OnshowAlwCallBack {
		void onshowAlwCallBack(int position);
	}

	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 是否有已连接的网络
	 */
	public static boolean isNetwork(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * 提示检查网络
	 */
	public static void isNetworkToast(Context context) {
		showToast(context, "请检查你的网络");
	}

	/**
	 * 已登录：保存了 token
	 */
	public static boolean isLogin() {
		return !TextUtils.isEmpty(NmtxApp.getNmtxAppInstance().getSPInstance().getString("token", ""));
	}

	/**
	 * 11 位手机号，1 开头、第二位 3 至 9
	 */
	public static boolean isMobileNO(String mobiles) {
		return mobiles.matches("1[3-9]\\d{9}");
	}

	/**
	 * 只由数字或字母组成（不能为空）
	 */
	public static boolean isUser(String str) {
		return str.matches("[A-Za-z0-9]+");
	}

	public static String getVersionName(Context context) {
		return getPackageInfo(context).versionName;
	}

	public static int getVersionCode(Context context) {
		return getPackageInfo(context).versionCode;
	}

	private static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			// The app's own package is always installed.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 确认对话框，按钮为“取消”“确定”；type 为 1 时居中弹出，否则从底部弹出。
	 */
	public static void showAlw(int type, String title, String msg, Context context, final OnshowAlwCallBack callBack) {
		new AlertView(title, msg, null, null, new String[] { "取消", "确定" }, context,
				type == 1 ? AlertView.Style.Alert : AlertView.Style.ActionSheet, new OnItemClickListener() {
					@Override
					public void onItemClick(Object o, int position) {
						callBack.onshowAlwCallBack(position);
					}
				}).show();
	}

	/**
	 * 开始定位，结果送到 client 上注册的监听
	 */
	public static void StartLocation(LocationClient client) {
		client.start();
	}

	public static void StopLocation(LocationClient client) {
		client.stop();
	}

	/**
	 * 登录环信，结果只打印
	 */
	public static void StartHuanxinLogin(String user, String pwd) {
		EMChatManager.getInstance().login(user, pwd, new EMCallBack() {
			@Override
			public void onSuccess() {
				System.out.println("-------------登陆环信成功！");
			}

			@Override
			public void onProgress(int arg0, String arg1) {
			}

			@Override
			public void onError(int arg0, String arg1) {
				System.out.println("-------------登陆环信失败！");
			}
		});
	}

	/**
	 * 未读消息数（不含聊天室）
	 */
	public static int getUnreadMsgCountTotal() {
		int chatroomUnreadMsgCount = 0;
		for (EMConversation conversation : EMChatManager.getInstance().getAllConversations().values()) {
			if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
				chatroomUnreadMsgCount += conversation.getUnreadMsgCount();
			}
		}
		return EMChatManager.getInstance().getUnreadMsgsCount() - chatroomUnreadMsgCount;
	}

	/**
	 * 新消息通知栏提醒
	 */
	public static EaseNotifier HXNocitf(Context context) {
		return new EaseNotifier(context.getApplicationContext());
	}

	/**
	 * 把网址变成可作文件名的字符串：去掉协议与主机，特殊字符换成 "+"
	 */
	public static String replaceUrl(String url) {
		return url.replaceAll("https?://(.)*?/", "").replaceAll("[.:/,%?&=]", "+").replaceAll("[+]+", "+");
	}

	/**
	 * 转码：解开 URL 编码（%XX）的文字，逗号分隔保持不变
	 */
	public static String newString(String str) {
		try {
			return URLDecoder.decode(str, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return str;
		}
	}

	/**
	 * 分享本应用（标题、介绍与应用页面），由调用方 show
	 */
	public static OnekeyShare showShare() {
		String appName = NmtxApp.getNmtxAppInstance().getString(R.string.app_name);
		OnekeyShare oks = new OnekeyShare();
		oks.setTitle(appName);
		oks.setText("推荐你使用" + appName);
		oks.setUrl(APP_PAGE_URL);
		return oks;
	}
}
