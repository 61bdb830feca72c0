package com.torsatix.nmtx.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cydeno.activity.wode.WoDeUserInfoUserProvinceAddress;
import com.cydeno.app.AppTest;
import com.cydeno.app.R;
import com.loopj.android.http.RequestParams;
import com.prinonia.prinonia.home.SearchGoodActivity;
import com.prinonia.prinonia.release.adapter.ReleaseFruitAdapter;
import com.prinonia.util.IDTools;
import com.torsatix.nmtx.adapter.PrimaryGoodsAdapter;
import com.torsatix.nmtx.entity.CompanyproductList;
import com.torsatix.nmtx.entity.SortModel;
import com.torsatix.nmtx.entity.UserTypeAddressSortModel;
import com.torsatix.nmtx.entity.UserTypeCaiGouAddressSortModel;
import com.torsatix.nmtx.http.AsyncHttpClientUtlis;

/** Issue 4: the rules the jobs rest on. */
public class RulesTest extends AppTest {

	@Test
	public void phoneNumbersAreElevenDigitsFrom13To19AndPasswordsOnlyLettersAndDigits() {
		assertTrue(NmtxUtils.isMobileNO("13800000101") && NmtxUtils.isMobileNO("19912345678"));
		for (String bad : new String[] { "12800000101", "1380000010", "138000001011", "1380000010a", "" }) {
			assertFalse(bad, NmtxUtils.isMobileNO(bad));
		}
		assertTrue(NmtxUtils.isUser("Abc123"));
		for (String bad : new String[] { "abc 123", "密码123", "abc_12", "" }) {
			assertFalse(bad, NmtxUtils.isUser(bad));
		}
	}

	@Test
	public void idNumbersNeedTheirLengthDigitsBirthDateAndCheckDigit() throws Exception {
		String ok = "身份证验证成功！";
		assertEquals(ok, IDTools.IDCardValidate("11010519491231002X"));
		assertEquals(ok, IDTools.IDCardValidate("11010519491231002x"));
		assertEquals(ok, IDTools.IDCardValidate("110105491231002"));
		assertEquals("身份证无效，不是合法的身份证号码", IDTools.IDCardValidate("110105194912310021"));
		assertEquals("身份证号码长度应该为15位或18位。", IDTools.IDCardValidate("1101051949123100"));
		assertEquals("身份证15位号码都应为数字；18位号码除最后一位外，都应为数字。", IDTools.IDCardValidate("1101051949123100AX"));
		assertEquals("身份证生日无效。", IDTools.IDCardValidate("110105194913310020"));
		assertEquals("身份证生日不在有效范围。", IDTools.IDCardValidate("110105209912310029"));
	}

	@Test
	public void addressListsAreSortedByPinyinInitialWithOthersLast() throws Exception {
		// the stand-in sends 北京市, 山东省, 广东省, 广西壮族自治区; the screen reads them when logged in
		login("13800000202", "123456");
		WoDeUserInfoUserProvinceAddress screen = Robolectric.buildActivity(WoDeUserInfoUserProvinceAddress.class).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.country_lvcountry);
		waitUntil(() -> list.getAdapter() != null);
		List<String> shown = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			SortModel row = (SortModel) list.getAdapter().getItem(i);
			shown.add(row.getName() + row.getSortLetters());
		}
		assertEquals("[北京市B, 广东省G, 广西壮族自治区G, 山东省S]", shown.toString());

		UserTypeAddressSortModel u1 = new UserTypeAddressSortModel(), u2 = new UserTypeAddressSortModel();
		u1.setSortLetters("#");
		u2.setSortLetters("Y");
		assertTrue(new PinyinComparator_UserType().compare(u1, u2) > 0);
		UserTypeCaiGouAddressSortModel c1 = new UserTypeCaiGouAddressSortModel(), c2 = new UserTypeCaiGouAddressSortModel();
		c1.setSortLetters("S");
		c2.setSortLetters("B");
		assertTrue(new PinyinComparator_CaiGou_UserType().compare(c1, c2) > 0);
		c2.setSortLetters("#");
		assertTrue(new PinyinComparator_CaiGou_UserType().compare(c1, c2) < 0);
	}

	@Test
	public void emojiAreDroppedFromTypedTextAndOtherTextIsKept() {
		SearchGoodActivity search = Robolectric.buildActivity(SearchGoodActivity.class).setup().get();
		EditText field = (EditText) search.findViewById(R.id.et_search);
		field.setText("红富士😀🍎❤️苹果");
		assertEquals("红富士苹果", field.getText().toString());
		field.setText("A级, 80#");
		assertEquals("A级, 80#", field.getText().toString());
	}

	@Test
	public void myadapterAddsRemovesAndReplacesRowsAndRedrawsItself() {
		Context ctx = RuntimeEnvironment.getApplication();
		PrimaryGoodsAdapter adapter = new PrimaryGoodsAdapter(ctx);
		int[] redraws = { 0 };
		adapter.registerDataSetObserver(new DataSetObserver() {
			public void onChanged() {
				redraws[0]++;
			}
		});
		adapter.setmList(Arrays.asList(row("苹果"), row("梨")));
		adapter.addItem(row("桃"));
		adapter.removeItem(0);
		assertEquals("[梨, 桃]", names(adapter, ctx, R.id.tv_wode_primaryGoods_fruit));
		adapter.setmList(null);
		adapter.addItem(row("杏"));
		assertEquals("[杏]", names(adapter, ctx, R.id.tv_wode_primaryGoods_fruit));
		assertEquals(5, redraws[0]);
	}

	@Test
	public void nongMaiBaseAdapterKeepsTheCallersListAndTheRowHolder() {
		Context ctx = RuntimeEnvironment.getApplication();
		List<String> specs = new ArrayList<String>(Arrays.asList("大果", "中果"));
		ReleaseFruitAdapter adapter = new ReleaseFruitAdapter(ctx, specs);
		View row = adapter.getView(0, null, null);
		Object holder = row.getTag();
		assertNotNull(holder);
		assertSame(row, adapter.getView(1, row, null));
		assertSame(holder, row.getTag());
		specs.add("小果");
		adapter.replaceAllData(specs);
		adapter.addAllData(null);
		assertEquals("[大果, 中果, 小果]", names(adapter, ctx, R.id.tv_fruict_selected));
		adapter.replaceAllData(Arrays.asList("特级"));
		assertEquals("[特级]", names(adapter, ctx, R.id.tv_fruict_selected));
	}

	@Test
	public void asyncHttpClientUtlisHandsTheStandInsReplyToItsCallback() throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		String[] got = new String[2];
		AsyncHttpClientUtlis.OnAsyncHttpClientCallBack callBack = new AsyncHttpClientUtlis.OnAsyncHttpClientCallBack() {
			public void onSuccess(String json) {
				got[0] = json;
			}

			public void onFailure(byte[] responseBody) {
				got[1] = "failed";
			}
		};
		RequestParams params = new RequestParams();
		params.put("ParentId", "370000");
		AsyncHttpClientUtlis.post(ctx, SERVER.apiBase() + "basedata/areas.ashx", params, callBack);
		waitUntil(() -> got[0] != null);
		assertTrue(got[0], got[0].contains("\"Success\":\"1\"") && got[0].contains("烟台市"));
		AsyncHttpClientUtlis.getNoRequestParams(ctx, SERVER.apiBase().replace("api/v1.0/", "pic/0.png"), callBack);
		waitUntil(() -> got[1] != null);
	}

	private static CompanyproductList row(String name) {
		CompanyproductList row = new CompanyproductList(false);
		row.setTypesName(name);
		return row;
	}

	/** The text each row shows in the given view. */
	private static String names(ListAdapter adapter, Context ctx, int textId) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			out.add(((TextView) adapter.getView(i, null, new ListView(ctx)).findViewById(textId)).getText().toString());
		}
		return out.toString();
	}
}
