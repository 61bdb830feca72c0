/*
 * Runs the main screen: a bottom tab bar switches among four fragments (home, optional, message,
 * me), and a publish button opens a separate screen. Each tap goes through onClick, which
 * highlights the tab with checkImagView and records the target in index; ShowFragement then hides
 * the shown fragment, shows the target and keeps currentTabIndex in step. The activity also
 * registers chat SDK connection and event listeners. On a new message they may raise a
 * notification, post EC_CODE to the handler to refresh the unread dot, and store the sender's
 * nickname and avatar in a local table that getUserInfo serves to the chat UI. The optional,
 * message and publish buttons need a non-empty user token; without one a login prompt appears
 * instead.
 */
package com.torsatix.nmtx.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.easemob.EMConnectionListener;
import com.easemob.EMError;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.easeui.controller.EaseUI;
import com.easemob.easeui.domain.EaseUser;
import com.easemob.easeui.model.EaseNotifier;
import com.easemob.exceptions.EaseMobException;
import com.loopj.android.http.AsyncHttpClient;
import com.cydeno.app.R;
import com.prinonia.NongmaiBaseActivity;
import com.prinonia.prinonia.commons.model.AppUserModel;
import com.prinonia.prinonia.optional.OptionalMainFragment;
import com.prinonia.prinonia.release.ReleaseMainActivity;
import com.prinonia.util.AppContext;
import com.torsatix.nmtx.app.NmtxApp;
import com.torsatix.nmtx.entity.GetUserInfoMode;
import com.torsatix.nmtx.entity.HXdata;
import com.torsatix.nmtx.fragment.Fragment_home;
import com.torsatix.nmtx.fragment.Fragment_me;
import com.torsatix.nmtx.fragment.Fragment_message;
import com.torsatix.nmtx.hx.user.db.HXuserSqlite;
import com.torsatix.nmtx.utils.NmtxUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面--底部TAB栏 activity
 * 
 */
public class MainActivity extends NongmaiBaseActivity implements
		View.OnClickListener {

	// 底部TAB下标
	private static final int HOME = 0;
	/**
	 * Tab indices; HOME to ME are also positions in the fragments array built in initView, so the
	 * two orders must match. PUBLISH (4) has no fragment and only clears every tab highlight.
	 */
	private static final int OPTIONAL = 1;
	private static final int MESSAGE = 2;
	private static final int ME = 3;
	private static final int PUBLISH = 4;

	/*
	 * 网络请求
	 */
	private AsyncHttpClient http;
	/*
	 * SP
	 */
	private SharedPreferences sp;
	private String IMEI;
	private String Token;
	private int PicId;
	/**
	 * index is the tab picked by the latest tap and currentTabIndex is the one on screen; both
	 * start at 0 (HOME), matching the fragment shown first.
	 */
	private int index;
	private int currentTabIndex;
	private Fragment[] fragments;
	private LinearLayout ll_btn_home, ll_btn_optional, ll_btn_publish,
			ll_btn_message, ll_btn_me;
	private ImageView iv_home_pic, iv_optional_pic, iv_message_pic,
			iv_me_pic, iv_message_pointTip;
	private TextView tv_home_text, tv_optional_text, tv_message_text,
			tv_me_text;
	// 首页Fragment
	private Fragment_home home;
	// 农聊Fragment
	private Fragment_message message;
	// 我的Fragment
	private Fragment_me me;

	private OptionalMainFragment optional;

	@Override
	@SuppressLint("InlinedApi")
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Registers with the application object, whose exitApp is later called from the back-press
		// and forced-logout paths.
		NmtxApp.getNmtxAppInstance().addActivity(this);

		AppContext.getmIntence().setmActivity(this);

		// 沉浸式状态栏
		if (Build.VERSION.SDK_INT >= 19) {
			// The translucent status bar flag only exists from API 19, so older versions skip it.
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}

		// initOnClick dereferences the ll_btn_* fields, so initView must already have assigned
		// them when this line runs.
		initOnClick();

	}

	@Override
	protected int setLayoutResID() {

		return R.layout.activity_main;
	}

	@Override
	protected void initData() {

		// 网络请求实例化
		http = NmtxApp.getNmtxAppInstance().getHttpClientInstance();
		// SP
		sp = NmtxApp.getNmtxAppInstance().getSPInstance();
		// 手机IMEI
		IMEI = sp.getString("IMEI", "");
		// 网络请求参数
		Token = sp.getString("token", "");
		// 缓存头像
		PicId = sp.getInt("PicId", 0);

		// Local table of chat contacts' ids, nicknames and avatars, read by getUserInfo and
		// written by setHXuserData.
		instance = HXuserSqlite.getInstance(base);

		// Starts empty; each later query replaces the whole list.
		hxUserList = new ArrayList<HXdata>();

	}

	@Override
	protected void initView() {

		ll_btn_home = (LinearLayout) findViewById(R.id.ll_btn_home);
		ll_btn_optional = (LinearLayout) findViewById(R.id.ll_btn_optional);
		ll_btn_publish = (LinearLayout) findViewById(R.id.ll_btn_publish);
		ll_btn_message = (LinearLayout) findViewById(R.id.ll_btn_message);
		ll_btn_me = (LinearLayout) findViewById(R.id.ll_btn_me);

		iv_home_pic = (ImageView) findViewById(R.id.iv_home_pic);
		iv_optional_pic = (ImageView) findViewById(R.id.iv_optional_pic);
		iv_message_pic = (ImageView) findViewById(R.id.iv_message_pic);
		iv_me_pic = (ImageView) findViewById(R.id.iv_me_pic);

		iv_message_pointTip = (ImageView) findViewById(R.id.iv_message_pointTip);

		tv_home_text = (TextView) findViewById(R.id.tv_home_text);
		tv_optional_text = (TextView) findViewById(R.id.tv_optional_text);
		tv_message_text = (TextView) findViewById(R.id.tv_message_text);
		tv_me_text = (TextView) findViewById(R.id.tv_me_text);

		home = new Fragment_home();

		message = new Fragment_message();

		me = new Fragment_me();

		optional = new OptionalMainFragment();

		// Tapping a conversation opens ChatActivity with the conversation's user name as the
		// userId extra.
		message.setConversationListItemClickListener(new Fragment_message.EaseConversationListItemClickListener() {

			@Override
			public void onListItemClicked(EMConversation conversation) {

				startActivity(new Intent(MainActivity.this,
						ChatActivity.class).putExtra("userId",
						conversation.getUserName()));

			}
		});
		/**
		 * 默认点击首页
		 */
		checkImagView(HOME);
		/**
		 * 四个Fragment统一管理
		 */
		fragments = new Fragment[] { home, optional,
				message, me };
		/**
		 * 默认显示Fragment_home
		 */
		getSupportFragmentManager().beginTransaction().add(R.id.main_fl, home)
				.replace(R.id.main_fl, home).hide(home).show(home).commit();

		// The listeners created here are kept in fields so onDestroy can remove the same
		// instances.
		HXcallback();

		notifier = NmtxUtils.HXNocitf(base);

		// 显示环信联系人的用户名字与头像
		updateHXUser();

	}

	/*
	 * 初始化点击事件
	 */
	private void initOnClick() {

		ll_btn_home.setOnClickListener(this);
		ll_btn_optional.setOnClickListener(this);
		ll_btn_publish.setOnClickListener(this);
		ll_btn_message.setOnClickListener(this);
		ll_btn_me.setOnClickListener(this);

	}

	@Override
	protected void onResume() {

		super.onResume();

		// Any non-empty HXLT extra on the launching intent forces the message tab; it is checked
		// again on every resume.
		String hx = getIntent().getStringExtra("HXLT");

		System.out.println("--------主界面" + hx);

		if (!TextUtils.isEmpty(hx)) {

			checkImagView(MESSAGE);

			// index must be set before ShowFragement, which reads it to pick the fragment.
			index = MESSAGE;

			ShowFragement();

		}
		
		if(!TextUtils.isEmpty(AppUserModel.getMIntance().getUserToken())){
		// The unread dot is refreshed on resume only when logged in, through the same handler
		// message the event listener posts.
		handeler.sendEmptyMessage(EC_CODE);
		}

	}


	
	@Override
	protected void onDestroy() {

		// Removes the listeners added in HXcallback so the chat SDK stops calling back into this
		// destroyed activity.
		EMChatManager.getInstance().removeConnectionListener(connectionListener);
		EMChatManager.getInstance().unregisterEventListener(eventListener);

		super.onDestroy();

	}

	private void showDailog_go_login(){
		
		// Buttons are indexed in array order, so position 0 is cancel and only position 1 opens
		// LoginActivity.
		new AlertView("提示", "你尚未登录，是否登录？", null, null,
				new String[] {"取消", "确认" }, this, AlertView.Style.Alert,
				new com.bigkoo.alertview.OnItemClickListener() {
					
					@Override
					public void onItemClick(Object o, int position) {
						
						if(position == 1){
							startActivity(new Intent(MainActivity.this,LoginActivity.class));
						}
						
					}
				}).show();
		
	}
	

	@Override
	public void onClick(View v) {

		// Tab cases set the highlight and index, then the shared ShowFragement call switches. When
		// the login prompt is shown instead, index is left unchanged, so ShowFragement makes no
		// transaction.
		switch (v.getId()) {
		case R.id.ll_btn_home:

			checkImagView(HOME);

			index = HOME;

			break;

		case R.id.ll_btn_optional:

			if(!TextUtils.isEmpty(AppUserModel.getMIntance().getUserToken())){

				checkImagView(OPTIONAL);

				index = OPTIONAL;
			}else{
				
				showDailog_go_login();
				
			}

			break;

		case R.id.ll_btn_message:

			if(!TextUtils.isEmpty(AppUserModel.getMIntance().getUserToken())){
				
			checkImagView(MESSAGE);

			index = MESSAGE;
			}else{
				
				showDailog_go_login();
				
			}

			break;

		case R.id.ll_btn_me:

			checkImagView(ME);

			index = ME;

			break; 

		case R.id.ll_btn_publish:

			if (!TextUtils.isEmpty(AppUserModel.getMIntance().getUserToken())) {

				startActivity(new Intent(MainActivity.this,
						ReleaseMainActivity.class));

				// Returning skips ShowFragement, so the current tab stays shown and highlighted
				// while publish opens.
				return;

			}else{
				
				showDailog_go_login();
				
			}

			break;

		default:
			break;

		}

		ShowFragement();

	}

	/*
	 * 
	 * 点击切换Fragment
	 */
	private void ShowFragement() {

		// Tapping the tab already shown makes no transaction. Example: on HOME (0), tapping
		// message sets index 2; fragments[0] is hidden, fragments[2] is added to main_fl on its
		// first visit, then shown, and currentTabIndex becomes 2.
		if (currentTabIndex != index) {

			FragmentTransaction trx = getSupportFragmentManager()
					.beginTransaction();

			trx.hide(fragments[currentTabIndex]);

			// Each fragment is added only once; later switches just hide and show it, so its view
			// and state stay alive.
			if (!fragments[index].isAdded()) {
				trx.add(R.id.main_fl, fragments[index]);
			}

			trx.show(fragments[index]).commit();

		}

		currentTabIndex = index;

	}

	/**
	 * 点击切换图片,0：首页1：自选2：农聊3：我的
	 */
	public void checkImagView(int index) {

		// PUBLISH clears all four highlights, and an unknown index leaves them as they were.
		switch (index) {
		case HOME:

			setImageViewAndTextViewSelector(true, false, false, false);

			break;

		case OPTIONAL:

			setImageViewAndTextViewSelector(false, true, false, false);

			break;

		case MESSAGE:

			setImageViewAndTextViewSelector(false, false, true, false);

			break;

		case ME:

			setImageViewAndTextViewSelector(false, false, false, true);

			break;

		case PUBLISH:

			setImageViewAndTextViewSelector(false, false, false, false);

			break;

		default:
			break;

		}

	}

	/**
	 * 设置图片和文字的显示状态
	 */
	private void setImageViewAndTextViewSelector(boolean tag1, boolean tag2,
			boolean tag3, boolean tag4) {

		// tag1 to tag4 map to home, optional, message and me; icon and label get the same state,
		// so their selectors change together.
		iv_home_pic.setSelected(tag1);
		iv_optional_pic.setSelected(tag2);
		iv_message_pic.setSelected(tag3);
		iv_me_pic.setSelected(tag4);

		tv_home_text.setSelected(tag1);
		tv_optional_text.setSelected(tag2);
		tv_message_text.setSelected(tag3);
		tv_me_text.setSelected(tag4);

	}

	/**
	 * 环信
	 */
	private EaseNotifier notifier;

	/**
	 * The only message code the handler acts on; other codes are ignored.
	 */
	private final int EC_CODE = 123;
	/**
	 * A Handler created with no Looper binds to the thread building the activity, the main thread,
	 * so showNewMsg runs on the UI thread even when the SDK listener posts from another thread.
	 */
	public  Handler handeler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {

			case EC_CODE:// new message

				showNewMsg();

				break;

			default:
				break;
				
			}

		}

	};

	/*
	 * 环信数据库
	 */
	private HXuserSqlite instance;
	/*
	 * 环信名字与头像
	 */
	private List<HXdata> hxUserList;
	/*
	 * 环信关联用户信息的EaseUser对象
	 */
	private EaseUser easer;

	private EMConnectionListener connectionListener;

	private EMEventListener eventListener;

	/*
	 * 计算按返回键的时间间隔
	 */
	long times = 0;

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		switch (keyCode) {

		case KeyEvent.KEYCODE_BACK:

			// Two-second window: the first press shows the toast and stores its time in times. A
			// second press within 2000 ms exits; a later one shows the toast again. Because times
			// starts at 0, the first press always shows the toast.
			if (System.currentTimeMillis() - times > 2000) {

				Toast.makeText(MainActivity.this, "再按一次退出！", Toast.LENGTH_LONG)
						.show();

				times = System.currentTimeMillis();

			} else {

				// Clears the startapp preference before exiting.
				sp.edit().remove("startapp").commit();

				NmtxApp.getNmtxAppInstance().exitApp();

			}

			break;

		default:
			break;

		}

		// Returns true for every key, so all key-up events are consumed here.
		return true;
	}

	private void showNewMsg() {

		// 获取未读消息个数
		int unreadMsgCountTotal = NmtxUtils.getUnreadMsgCountTotal();

		// A positive total shows the dot; otherwise INVISIBLE hides it but keeps its layout space.
		if (unreadMsgCountTotal > 0) {

			iv_message_pointTip.setVisibility(View.VISIBLE);

		} else {

			iv_message_pointTip.setVisibility(View.INVISIBLE);

		}

	}

	/**
	 * 全局重新监听环信方法
	 */
	private void HXcallback() {

		EMChatManager.getInstance().addConnectionListener(connectionListener = new EMConnectionListener() {
			@Override
			public void onConnected() {
			}

			@Override
			public void onDisconnected(final int error) {
				// The SDK may report a disconnect off the UI thread, and showOutLogin builds a
				// dialog, so the handling moves to the UI thread.
				MainActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// A connection conflict deletes the token and shows the forced-logout
						// dialog; USER_REMOVED is only logged.
						if (error == EMError.CONNECTION_CONFLICT) {
							// 显示帐号在其他设备登陆
							System.out.println("---------------账号在其他设备登陆！");

							NmtxApp.getNmtxAppInstance().DeleToken();// 删除token

							showOutLogin();

						}
						if (error == EMError.USER_REMOVED) {
							// 显示帐号已经被移除
							System.out.println("---------------账号已经被移除！");
						}
					}
				});
			}
		});

		EMChatManager.getInstance().registerEventListener(eventListener = new EMEventListener() {

			@Override
			public void onEvent(EMNotifierEvent event) {

				switch (event.getEvent()) {
				case EventNewMessage: // 接收新消息

					EMMessage message = (EMMessage) event.getData();

					// 获取通知开关
					boolean Tag_hx_notifier = sp
							.getBoolean("tuisong", true);

					// tuisong defaults to true, so notifications stay on unless the preference is
					// stored as false.
					if (Tag_hx_notifier) {

						notifier.onNewMsg(message);

					}

					// The unread dot refresh is posted for every new message, whatever the
					// notification setting.
					handeler.sendEmptyMessage(EC_CODE);

					try {

						// The sender's profile comes from string attributes on the message; if any
						// read throws, setHXuserData is skipped for this message.
						String huanxinid = message.getStringAttribute("huanxinid");

						String nickname = message.getStringAttribute("nickname");

						String heaimag = message.getStringAttribute("avatarURLPath");

						System.out.println("------------扩展消息huanxinid：" + huanxinid);
						System.out.println("------------扩展消息nickname：" + nickname);

						setHXuserData(huanxinid, nickname,
								heaimag);


					} catch (EaseMobException e) {

						e.printStackTrace();

						System.out.println("-------------异常信息：" + e.getMessage());

					}

					break;

				case EventNewCMDMessage:

					// Command messages are only logged with their Username attribute.
					EMMessage cmdmessage = (EMMessage) event.getData();

					try {

						System.out.println("----------------------接收透传消息-mag"
								+ cmdmessage.getStringAttribute("Username"));

					} catch (EaseMobException e) {
						e.printStackTrace();
					}

					break;

				// 可以查看未读消息状态
				case EventReadAck:

					// A read ack hides the dot with GONE, which also frees its layout space,
					// unlike showNewMsg.
					MainActivity.this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							iv_message_pointTip.setVisibility(View.GONE);
						}
					});

					break;

				case EventOfflineMessage:

					List<EMMessage> msgs = (List<EMMessage>) event.getData();

					break;

				default:
					break;

				}

			}
		});

	}

	private void updateHXUser() {

		EaseUI easeUI = EaseUI.getInstance();

		// The chat UI asks this provider for each username it displays and uses the returned
		// nickname and avatar.
		easeUI.setUserProfileProvider(new EaseUI.EaseUserProfileProvider() {

			@Override
			public EaseUser getUser(String username) {

				return getUserInfo(username);

			}

		});

	}

	/**
	 * 获取用户信息
	 * 
	 * @param username
	 */
	private EaseUser getUserInfo(String username) {

		// Starts with only the username set; later steps override nickname and avatar in order.
		EaseUser user = new EaseUser(username);
		// 到数据库查询环信ID是否存在
		hxUserList = instance.quey();

		// For the logged-in account, with user info cached, the app's own nickname and head image
		// are used.
		GetUserInfoMode userInfo = NmtxApp.getNmtxAppInstance()
				.getUserInfo();

		String currentUser = EMChatManager.getInstance().getCurrentUser();

		// 判读是否为本人，是的，就用本人的信息覆盖环信的活动信息
		if (userInfo != null && username.equals(currentUser)) {

			user.setAvatar(userInfo.getHeadImg());// 头像

			user.setNick(userInfo.getUserName());// 昵称

		}

		// 通过对比数据库里面的环信账号与传入的账号
		for (int i = 0; i < hxUserList.size(); i++) {

			// Database rows are applied after the own-account step, so a row for the current user
			// overrides it; if several rows match, the last one wins.
			if (username.equals(hxUserList.get(i).getHxId())) {

				// 头像取数据库中对方的信息
				user.setAvatar(hxUserList.get(i).getImage());// 头像

				user.setNick(hxUserList.get(i).getNickname());// 昵称

			}

		}

		return user;

	}

	private void showOutLogin() {

		// 弹窗提示
		AlertView mAlertView = new AlertView("消息", "你的账号在其他地方登陆", null,
				null, new String[] { "确定" }, base,
				AlertView.Style.Alert,
				new com.bigkoo.alertview.OnItemClickListener() {

					@Override
					public void onItemClick(Object o, int position) {

						// 删除用户缓存数据（userInfo）
						NmtxApp.getNmtxAppInstance().setUserInfo(null);

						// User info is cleared first, then exitApp runs, then the login screen
						// starts with HX_xiaxian set to xian.
						NmtxApp.getNmtxAppInstance().exitApp();

						Intent intent = new Intent(base,
								LoginActivity.class);
						intent.putExtra("HX_xiaxian", "xian");
						startActivity(intent);

					}
				});

		mAlertView.show();

	}

	/**
	 * 检测环信的个人信息，并做本地数据的存储与更新
	 */
	private void setHXuserData(String huanxinid, String nickname,
			String heaimag) {

		// Reads the table fresh so the comparison sees the latest stored values.
		hxUserList = instance.quey();

		// 先判断数据库是否有环信ID，有就检测其他参数,没有就添加记录
		boolean stored = false;
		for (HXdata hxUser : hxUserList) {
			// stored becomes true if any row has this id.
			stored = stored || hxUser.getHxId().equals(huanxinid);
		}
		if (stored) {

			// Each of the three checks that holds calls update with both incoming values, so the
			// row ends with the message's nickname and avatar whichever of them differed. Example:
			// stored (a, Tom, x.png) and incoming (a, Tom, y.png) match only the avatar check,
			// giving one update.
			for (int i = 0; i < hxUserList.size(); i++) {

				if (hxUserList.get(i).getHxId().equals(huanxinid)) {

					// 名字，头像都不一样

					if (!hxUserList.get(i).getNickname().equals(nickname)
							&& !hxUserList.get(i).getImage().equals(heaimag)) {

						// 修改数据
						instance.update(nickname, heaimag, hxUserList.get(i)
								.getHxId());

						getUserInfo(hxUserList.get(i).getHxId());

					}

					// 名字不一样
					if (!hxUserList.get(i).getNickname().equals(nickname)) {

						// 修改数据
						instance.update(nickname, heaimag,
								hxUserList.get(i).getHxId());

						getUserInfo(hxUserList.get(i).getHxId());

					}

					// 头像不一样
					if (!hxUserList.get(i).getImage().equals(heaimag)) {

						// 修改数据
						instance.update(nickname,
								heaimag, hxUserList.get(i).getHxId());

						getUserInfo(hxUserList.get(i).getHxId());

					}

				}

			}

		} else {

			// 添加数据
			if (instance.insert(huanxinid, nickname, heaimag) != 0) {
				// Reached only when insert returns non-zero, which this code treats as a stored
				// row.
				System.out.println("--------------------环信数据添加成功!");

				getUserInfo(huanxinid);
			}

		}

	}

}
