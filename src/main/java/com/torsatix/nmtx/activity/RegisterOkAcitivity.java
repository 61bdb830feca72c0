/*
 * Lets a newly registered user pick a user type and sends that choice to the server. initData
 * reads the token and IMEI saved during registration. When online, GetCodetype downloads the type
 * groups, fills groupList and childList side by side, and only then builds the expandable list in
 * intiview; when offline it opens MainActivity instead. Tapping a child item makes it the single
 * selection and records its value in userType. The confirm button sends that value with the token
 * through NSURLRequest; when the callback reports "1", it calls DeleToken and closes the screen.
 */
package com.torsatix.nmtx.activity;

import com.torsatix.nmtx.utils.NmtxStr;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.cydeno.app.R;
import com.prinonia.NongmaiBaseActivity;
import com.torsatix.nmtx.adapter.ExAdapter;
import com.torsatix.nmtx.app.NmtxApp;
import com.torsatix.nmtx.entity.Child_model;
import com.torsatix.nmtx.entity.Group_model;
import com.torsatix.nmtx.http.NSURLRequest;
import com.torsatix.nmtx.myinterface.OnConnCallBack;
import com.torsatix.nmtx.myview.LoadingDialogProgress;
import com.torsatix.nmtx.utils.NmtxUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册完成后的页面
 */
public class RegisterOkAcitivity extends NongmaiBaseActivity implements View.OnClickListener
{
	/**
	 * groupList and childList are index-aligned: childList.get(i) holds the children of
	 * groupList.get(i), and both are handed to ExAdapter together.
	 */
	private List<Group_model> groupList = null;
	private List<List<Child_model>> childList = null;
	private String token;
	private SharedPreferences sp;
	private String IMEI;
	private NSURLRequest nsrrl;

	private ExpandableListView el_expandable;// 可扩展列表控件
	private LinearLayout ll_register_text_ok;// 选择好身份切换登陆

	private LoadingDialogProgress loadingProgress;
	private AsyncHttpClient http;
	private String group;
	private String child_text;
	private int userType;

	@Override
	protected int setLayoutResID()
	{
		return R.layout.activity_register_ok;
	}

	@Override
	protected void initData()
	{
		// 全局环境
		http = NmtxApp.getNmtxAppInstance().getHttpClientInstance();
		sp = NmtxApp.getNmtxAppInstance().getSPInstance();
		token = sp.getString("token", "");
		// Falls back to the literal "imei" when no IMEI was stored.
		IMEI = sp.getString("IMEI", "imei");
		System.out.println("------------------token-" + token);
		System.out.println("------------------IMEI-" + IMEI);
		nsrrl = NSURLRequest.getInstance();
		nsrrl.initData();
		// GetCodetype fills the lists from an asynchronous loopj callback that runs after initData
		// returns, so creating them below still comes before their first use.
		if (NmtxUtils.isNetwork(base))
		{
			GetCodetype();
		} else
		{
			startActivity(new Intent(base, MainActivity.class));
		}

		childList = new ArrayList<>();
		groupList = new ArrayList<>();
	}

	@Override
	protected void initView()
	{
		ll_register_text_ok = (LinearLayout) findViewById(R.id.ll_register_text_ok);
	}

	// 初始化用户类型的可扩展列表
	private void intiview()
	{
		// Called only after every group has been parsed, so the adapter is created with complete
		// lists.
		el_expandable = (ExpandableListView) findViewById(R.id.el_expandable);
		el_expandable.setGroupIndicator(null);// 去掉默认带的箭头
		final ExAdapter adapter = new ExAdapter(groupList, childList, this);
		el_expandable.setAdapter(adapter);

		el_expandable.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id)
			{
				// Returning false leaves the list's default expand and collapse behaviour in
				// place.
				return false;
			}
		});
		adapter.setClick(new ExAdapter.Onclick() {

			@Override
			public void showPosition(int groupPosition, int childPostion)
			{
				// 在点击的时候设置选中的状态为tru,那么在遍历的时候，会首选遍历所有项并把状态改为false
				for (int i = 0; i < adapter.getGroupCount(); i++)
				{
					for (int j = 0; j < adapter.childitemcount(i); j++)
					{
						Child_model cd = (Child_model) adapter.getChild(i, j);
						cd.setImageTag(false);
					}
				}
				// 在找到我们选中的状态
				Child_model cd = (Child_model) adapter.getChild(groupPosition, childPostion);
				// 选中并改变状态
				cd.setImageTag(true);
				group = groupList.get(groupPosition).getGroup_text();
				child_text = cd.getChild_text();
				// userType is the value that SetUserType later sends, so it always belongs to the
				// most recently tapped item.
				userType=cd.getIsTag();
				System.out.println("-------------child_text:" + child_text);
				System.out.println("-------------int:" + cd.getIsTag());
				// 刷新界面
				adapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	protected void initSetLiseter()
	{
		ll_register_text_ok.setOnClickListener(this);// 切换页面
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.ll_register_text_ok:
			System.out.println("------------点击事件有了");
			if (NmtxUtils.isNetwork(base))
			{
				// child_text stays null until an item is tapped; break leaves the switch without
				// sending anything.
				if (child_text == null)
				{
					NmtxUtils.showToast(base, "请选择身份");
					break;
				}
				// Sends the chosen type with the token and IMEI; the reply comes back through the
				// OnConnCallBack registered next.
				nsrrl.SetUserType(token, userType, IMEI);
				nsrrl.setConnCallBack(new OnConnCallBack() {
					public void GetRegisterCallBack(String IsExist)
					{
						// Only "1" closes the screen; any other value leaves the user on this page
						// with no message.
						if (IsExist.equals("1"))
						{
							onBackPressed();
							NmtxApp.getNmtxAppInstance().DeleToken();
							finish();
							System.out.println("-------------设置身份成功了！");
						}
					}
				});
				break;
			} else
			{
				// 如果网络没有链接
				startActivity(new Intent(base, MainActivity.class));
				NmtxUtils.isNetworkToast(base);
			}
		// The offline branch has no break and falls into default, which only breaks.
		default:
			break;
		}
	}

	// 从服务器获取用户类型数据
	private void GetCodetype()
	{
		loadingProgress = LoadingDialogProgress.show(this, "加载中...", true, null);
		// The reply's "Data" is an array of groups, each with "TypesName" and a "SubItems" array
		// of {"TypeId", "TypesName"} objects. Both arrays are read as strings and re-parsed.
		http.get(NmtxStr.SEVER_URL + "basedata/getusertype.ashx", new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
			{
				// 成功
				String json = new String(responseBody);
				System.out.println("---------------json" + json);
				try
				{
					JSONObject obj = new JSONObject(json);
					String Success = obj.optString("Success");
					if (Success.equals("1"))
					{
						String Data = obj.optString("Data");
						JSONArray grouparray = new JSONArray(Data);
						for (int i = 0; i < grouparray.length(); i++)
						{
							// 得到一个TypesName
							JSONObject obj2 = grouparray.optJSONObject(i);
							String TypesName = obj2.optString("TypesName");
							String SubItems = obj2.optString("SubItems");
							// 遍历子节点
							JSONArray childarray = new JSONArray(SubItems);
							System.out.println("-------------------TypesName-" + TypesName);
							// 为了子节点存储数据;
							List<Child_model> child_cao = new ArrayList<>();
							for (int j = 0; j < childarray.length(); j++)
							{
								JSONObject obj3 = childarray.optJSONObject(j);
								int cTypeId = obj3.optInt("TypeId");
								String cTypesName = obj3.optString("TypesName");
								child_cao.add(new Child_model(cTypesName, cTypeId));
							}
							// 把子节点列表加入子节点集合
							childList.add(child_cao);

							/** 父节点加入到Group中 **/
							groupList.add(new Group_model(childarray.length(), TypesName));
						}
						intiview();
						loadingProgress.dismiss();
					} else
					{
						loadingProgress.dismiss();
						NmtxUtils.showToast(base, "数据加载失败!");
					}

				} catch (JSONException e)
				{
					// A parse error closes the dialog without a message or a list; groups parsed
					// before the error remain in the lists.
					e.printStackTrace();
					loadingProgress.dismiss();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
			{
				loadingProgress.dismiss();
				NmtxUtils.showToast(base, "数据加载失败!");
			}
		});
	}
}
