/*
 * Exercises the home module's supplier and purchaser lists, their shop pages, the goods sheet, and
 * the order and payment path against the backend, driving screens as a user would. Tests log in or
 * register where they need a user, then open screens with Robolectric, type into fields, tap
 * views, and wait on the main looper for rows, toasts or finishing screens. A started activity is
 * launched with next, read without launching through started, or answered with a result through
 * answer. answer takes the place of the photo, variety, place and bank pickers. The order test
 * first binds a bank card for the seller, because the payment path reads the shop's account from
 * it.
 */
package com.prinonia.prinonia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cydeno.activity.wode.WoDeMyOrder;
import com.cydeno.activity.wode.WoDeUserInfoAddBankCard;
import com.cydeno.app.AppTest;
import com.cydeno.app.R;
import com.prinonia.prinonia.home.entity.SuppliermanagementList;
import com.prinonia.pulltorefresh.library.PullToRefreshListView;
import com.torsatix.nmtx.activity.ChatActivity;
import com.torsatix.nmtx.activity.LoginActivity;
import com.torsatix.nmtx.activity.MainActivity;
import com.torsatix.nmtx.entity.MyOrderPayMoneyAdapterMode;

/** Home module B: suppliers, purchasers, the goods sheet, order and payment. */
public class HomeOrderTest extends AppTest {

	@Test
	public void suppliersPageAndFilterByVarietyTypeAndOriginAndARowOpensTheShopWithItsGoods() throws Exception {
		SupplierActivity a = fromHome(R.id.ll_home_gys, SupplierActivity.class);
		ListView list = list(a);
		// The seeded suppliers must show before paging starts, because the paging loop counts rows
		// from the first page.
		waitUntil(() -> names(list).containsAll(Arrays.asList("王建国", "黄秀英", "李志强")));
		// Pull-up adds pages of 10 (however many suppliers earlier tests registered) until the last one.
		for (int shown = 0; names(list).size() > shown;) {
			// Every full page adds 10 rows, so the count before each pull is a multiple of 10.
			// With 23 suppliers the count goes 10, 20, 23, and the pull at 23 adds nothing, which
			// ends the loop.
			assertEquals(0, shown % 10);
			int before = shown = names(list).size();
			a.onPullUpToRefresh((PullToRefreshListView) a.findViewById(R.id.listView));
			// Runs half a second of posted work, so any delayed load that the pull schedules gets
			// to run.
			ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
			// A pull that adds no rows ends the wait through the toast instead, and the loop
			// condition then fails.
			waitUntil(() -> names(list).size() > before || ShadowToast.getTextOfLatestToast() != null);
		}
		assertEquals("已经是最后一页", ShadowToast.getTextOfLatestToast());

		a.findViewById(R.id.rel_good_type).performClick();
		// Each picker level fills only after the level above is tapped, so pick waits for the row
		// to appear before tapping it.
		pick(a, R.id.optional_add_category_listview, "水果");
		pick(a, R.id.optional_add_type_listview, "苹果");
		pick(a, R.id.optional_add_breed_listview, "红富士");
		waitUntil(() -> !names(list).contains("李志强"));
		assertEquals("王建国", names(list).get(0));
		assertEquals("红富士", text(a, R.id.tv_good_type));
		a.findViewById(R.id.rel_good_type).performClick();
		// Choosing the top "全部" entry clears the variety filter, so the next wait shows the
		// business-type filter acting alone.
		pick(a, R.id.optional_add_category_listview, "全部");
		a.findViewById(R.id.rel_purchae_supple_type).performClick();
		pick(a, R.id.optional_add_type_listview, "产地批发商");
		waitUntil(() -> !names(list).contains("王建国") && names(list).contains("李志强"));
		a.findViewById(R.id.reL_produce_area).performClick();
		pick(a, R.id.optional_add_category_listview, "广西壮族自治区");
		pick(a, R.id.optional_add_type_listview, "全部");
		// A province with no matching supplier leaves the list empty and makes the noDate view
		// visible.
		waitUntil(() -> names(list).isEmpty() && a.findViewById(R.id.noDate).getVisibility() == View.VISIBLE);
		a.findViewById(R.id.reL_produce_area).performClick();
		pick(a, R.id.optional_add_category_listview, "山东省");
		pick(a, R.id.optional_add_type_listview, "烟台市");
		pick(a, R.id.optional_add_breed_listview, "莱阳市");
		waitUntil(() -> names(list).equals(Arrays.asList("李志强")));
		assertEquals("莱阳市", text(a, R.id.reL_produce_area_tv));

		// Tapping the row starts the shop screen; next checks its class and launches it with the
		// app's own intent.
		pick(a, R.id.listView, "李志强");
		SupplierDetailActivity shop = next(SupplierDetailActivity.class);
		waitUntil(() -> text(shop, R.id.tv_base_name).equals("莱阳果蔬批发行"));
		assertEquals("山东省烟台市莱阳市", text(shop, R.id.tv_area_name));
		assertEquals(View.GONE, shop.findViewById(R.id.lin_purchasing_type).getVisibility());
		shows(shop, R.id.clv_primaryGoods_list, "年销2000吨");
		shows(shop, R.id.listView, "大白菜包心紧实");
	}

	@Test
	public void aSupplierIsFavouredAndUnfavouredAndChattedWithOnceLoggedIn() throws Exception {
		// Favouring without a login opens a dialog, and confirming it starts the login screen.
		SupplierDetailActivity shop = shop(SupplierDetailActivity.class, "101");
		shop.findViewById(R.id.rl_favorite).performClick();
		dialogText("确认").performClick();
		next(LoginActivity.class);

		login("13800000202", "123456");
		shop = shop(SupplierDetailActivity.class, "101");
		favourite(shop);
		// A fresh shop screen for the same id reads the state back from the server, so the label
		// shows the favourite was stored.
		assertEquals("取消", text(shop(SupplierDetailActivity.class, "101"), R.id.tv_favorite));
		shop.findViewById(R.id.rl_favorite).performClick();
		waitUntil(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("收藏", text(shop(SupplierDetailActivity.class, "101"), R.id.tv_favorite));
		shop.findViewById(R.id.btn_chat).performClick();
		// The chat id is built from the shop owner's phone number, which the dial dialog below
		// also lists.
		assertEquals("nm13800000101", started(ChatActivity.class).getStringExtra("userId"));
		shop.findViewById(R.id.rl_dial_phone_02).performClick();
		dialogText("13800000101").performClick();
		// The number in the dial dialog starts an intent whose data is a tel: URI for it.
		assertEquals("tel:13800000101", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
	}

	@Test
	public void purchasersFilterByVarietyTypeAndMarketAndTheShopTakesAFavouriteAChatAndAGoodsSheet() throws Exception {
		login("13800000103", "123456");
		PurchasingAgentActivity a = fromHome(R.id.ll_home_cgs, PurchasingAgentActivity.class);
		ListView list = list(a);
		waitUntil(() -> names(list).containsAll(Arrays.asList("陈伟", "刘芳")));
		a.findViewById(R.id.rel_good_type).performClick();
		pick(a, R.id.optional_add_category_listview, "水果");
		pick(a, R.id.optional_add_type_listview, "苹果");
		pick(a, R.id.optional_add_breed_listview, "红富士");
		waitUntil(() -> names(list).contains("陈伟") && !names(list).contains("刘芳"));
		a.findViewById(R.id.rel_good_type).performClick();
		pick(a, R.id.optional_add_category_listview, "全部");
		waitUntil(() -> names(list).contains("刘芳"));
		a.findViewById(R.id.rel_purchae_supple_type).performClick();
		pick(a, R.id.optional_add_type_listview, "超市");
		waitUntil(() -> !names(list).contains("陈伟"));
		// The chosen type's label replaces the selector's text.
		assertEquals("超市", text(a, R.id.tv_business_type));
		a.findViewById(R.id.rel_purchae_supple_type).performClick();
		pick(a, R.id.optional_add_type_listview, "全部");
		waitUntil(() -> names(list).contains("陈伟"));
		a.findViewById(R.id.rel_market_place).performClick();
		pick(a, R.id.optional_add_category_listview, "广东省");
		pick(a, R.id.optional_add_type_listview, "广州果菜批发市场");
		waitUntil(() -> names(list).equals(Arrays.asList("陈伟")));
		assertEquals("广州果菜批发市场", text(a, R.id.tv_market_purchase));

		pick(a, R.id.listView, "陈伟");
		PurchasingAgentDetailActivity shop = next(PurchasingAgentDetailActivity.class);
		waitUntil(() -> text(shop, R.id.tv_shop_name).equals("陈记水果档口"));
		assertEquals("广州果菜批发市场", text(shop, R.id.tv_market_name));
		shows(shop, R.id.clv_primaryGoods_list, "日收30吨");
		favourite(shop);
		shop.findViewById(R.id.rl_favorite).performClick();
		waitUntil(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
		shop.findViewById(R.id.btn_chat).performClick();
		assertEquals("nm13800000201", started(ChatActivity.class).getStringExtra("userId"));
		// The goods-sheet button passes on the purchaser's id and chat name, which the sheet uses
		// to address the buyer.
		shop.findViewById(R.id.btn_add_car).performClick();
		Intent sheet = started(GoodsListWriteActivity.class);
		assertEquals("201", sheet.getStringExtra("id"));
		assertEquals("nm13800000201", sheet.getStringExtra("EasemobName"));
	}

	@Test
	public void aGoodsSheetIsPublishedForTheBuyerShowsInTheSellersShopAndOpensChatWithAnOrderCard() throws Exception {
		login("13800000103", "123456");
		GoodsListWriteActivity a = sheet();
		// The contact field is filled once the logged-in user's data arrives, and the sheet is
		// only used after that.
		waitUntil(() -> text(a, R.id.edit_user_name).equals("李志强"));
		a.findViewById(R.id.iv_add_photo).performClick();
		dialogText("从相册选择").performClick();
		ArrayList<String> photos = new ArrayList<>(Arrays.asList(photo("sheet.jpg")));
		// Here the gallery answer is a list of paths, while the payment screen below gets a single
		// path string.
		answer(a, "com.prinonia.prinonia.commons.GalleryActivity", new Intent().putExtra("image_url", photos));
		a.findViewById(R.id.rl_select_breed).performClick();
		answer(a, "com.prinonia.prinonia.optional.OptionalAddActivity", variety("白菜", "21", "大白菜", "211"));
		// The variety answer adds one spec group to container. Tapping position 1 of its grid
		// picks that group's second option.
		waitUntil(() -> ((ViewGroup) a.findViewById(R.id.container)).getChildCount() == 1);
		((AdapterView<?>) a.findViewById(R.id.gv_fruit_big)).performItemClick(null, 1, 0);
		type(a, R.id.et_price_lower, "0.8");
		type(a, R.id.et_price_high, "1.2");
		a.findViewById(R.id.rl_select_position).performClick();
		answer(a, "com.prinonia.prinonia.release.SelectedAddressActivity", place());
		a.findViewById(R.id.rl_realease_date).performClick();
		// The date dialog's confirm button accepts the date it already shows.
		ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
		type(a, R.id.edit_deliguty, "25");
		type(a, R.id.edit_des, "冷库大白菜");
		a.findViewById(R.id.tv_right).performClick();
		waitUntil(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
		Intent chat = started(ChatActivity.class);
		// Publishing opens chat with an order card built from the sheet. The price comes from the
		// lower bound 0.8, the place joins province, city and area, and the image URL points at
		// the local server.
		assertEquals("1", chat.getStringExtra("order"));
		assertEquals("白菜 大白菜", chat.getStringExtra("productName"));
		assertEquals("0.8元/斤", chat.getStringExtra("price"));
		assertEquals("山东省烟台市莱阳市", chat.getStringExtra("place"));
		assertEquals("25", chat.getStringExtra("supplyNumber"));
		assertTrue(chat.getStringExtra("productImageUrl").startsWith("http://127.0.0.1"));
		// The supply field is emptied after a successful publish.
		assertEquals("", text(a, R.id.edit_deliguty));

		SupplierDetailActivity shop = shop(SupplierDetailActivity.class, "103");
		// The sheet shows up among the goods of seller 103's shop.
		shows(shop, R.id.listView, "冷库大白菜");
	}

	@Test
	public void theGoodsSheetChecksItsFieldsInOrderBeforeSending() throws Exception {
		// A freshly registered supplier has no earlier sheet data, so the checks below fire in
		// turn from a nearly empty form.
		register("13966080001", 0);
		GoodsListWriteActivity a = sheet();
		waitUntil(() -> text(a, R.id.edit_user_phone).equals("13966080001"));
		// Each submit taps send and expects the toast of the first check that fails, so the order
		// of the calls below is the order of the checks.
		submit(a, "请选择品种");
		a.findViewById(R.id.rl_select_breed).performClick();
		answer(a, "com.prinonia.prinonia.optional.OptionalAddActivity", variety("苹果", "11", "红富士", "111"));
		waitUntil(() -> ((ViewGroup) a.findViewById(R.id.container)).getChildCount() == 1);
		submit(a, "请选择产地");
		a.findViewById(R.id.rl_select_position).performClick();
		answer(a, "com.prinonia.prinonia.release.SelectedAddressActivity", place());
		submit(a, "请输入你的供货量");
		type(a, R.id.edit_deliguty, "0");
		submit(a, "供货量不应小于0");
		type(a, R.id.edit_deliguty, "123.456");
		// The supply field keeps at most two decimals, and 123.456 is cut to 123.45 rather than
		// rounded.
		assertEquals("123.45", text(a, R.id.edit_deliguty));
		submit(a, "请选择上市时间");
		a.findViewById(R.id.rl_realease_date).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
		submit(a, "暂无规格记录");
		ViewGroup groups = a.findViewById(R.id.containers);
		((AdapterView<?>) groups.getChildAt(0).findViewById(R.id.gv_fruit_big)).performItemClick(null, 0, 0);
		submit(a, "请选择所有的商品规格");
		((AdapterView<?>) groups.getChildAt(1).findViewById(R.id.gv_fruit_big)).performItemClick(null, 0, 0);
		type(a, R.id.et_price_lower, "4");
		type(a, R.id.et_price_high, "3");
		// A high price of 3 below a low price of 4 is rejected before the contact check.
		submit(a, "商品的最高价不能低于最低价");
		type(a, R.id.et_price_high, "5");
		submit(a, "请输入联系人");
		type(a, R.id.edit_user_name, "赵农");
		type(a, R.id.edit_user_phone, "1234");
		// A four-digit phone fails the phone format check.
		submit(a, "手机号码格式错误");
	}

	@Test
	public void anOrderIsPlacedTheBankDialogLeadsToPaymentAndThePaymentPutsTheOrderUnderReview() throws Exception {
		login("13800000102", "123456");
		// The seller's card is bound first, while logged in as the seller, so the payment screen
		// can fill in the shop's account later.
		WoDeUserInfoAddBankCard card = Robolectric.buildActivity(WoDeUserInfoAddBankCard.class).setup().get();
		card.findViewById(R.id.ll_wode_userInfo_addBankCard_bankName).performClick();
		answer(card, "com.cydeno.activity.wode.WoDeUserInfoChangYongBank", new Intent().putExtra("bankNameContent", "中国银行"));
		type(card, R.id.et_wode_userInfo_addBankCard_zhiHang, "南宁武鸣支行");
		type(card, R.id.et_wode_userInfo_addBankCard_userName, "黄秀英");
		type(card, R.id.et_wode_userInfo_addBankCard_bankId, "6216600000000000102");
		card.findViewById(R.id.ll_base_jump_rightText).performClick();
		waitUntil(card::isFinishing);

		login("13800000202", "123456");
		NewGoodOrderActivity form = order("3");
		form.findViewById(R.id.tv_right).performClick();
		waitUntil(() -> ShadowDialog.getLatestDialog() instanceof BankAccountDialog);
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		// Totals as the dialog shows them: 1.5 per 斤 × 2 tonnes × 2000 斤 per tonne = 6000.0.
		assertEquals("1.5元/斤", ((TextView) dialog.findViewById(R.id.tv_price)).getText().toString());
		assertEquals("2.0吨", ((TextView) dialog.findViewById(R.id.tv_buy_num)).getText().toString());
		assertEquals("6000.0元", ((TextView) dialog.findViewById(R.id.tv_count)).getText().toString());
		dialog.findViewById(R.id.tv_commit).performClick();
		// peek leaves the intent queued, so next can still launch it below.
		waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent payIntent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
		assertEquals("102", payIntent.getStringExtra("shopId"));
		assertEquals("6000.0", payIntent.getStringExtra("PayAamount"));
		// The order id is kept so the order can be found in the review tab at the end.
		int orderId = Integer.parseInt(payIntent.getStringExtra("orderId"));
		AddInformaitonActivity pay = next(AddInformaitonActivity.class);

		pay.findViewById(R.id.iv_add_photo).performClick();
		dialogText("从相册选择").performClick();
		answer(pay, "com.prinonia.prinonia.commons.GalleryActivity", new Intent().putExtra("image_url", photo("pay.jpg")));
		pay.findViewById(R.id.rl_nongmai_bank).performClick();
		waitUntil(() -> ShadowDialog.getLatestDialog() instanceof NongMaiBankListDialog);
		// tvSure accepts the dialog's current choice. The first confirm fills the nongmai account
		// field, and the second fills the shop account field with the card bound above.
		ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
		assertEquals("6228480000000000011", text(pay, R.id.nongmai_input_account));
		type(pay, R.id.fukuanren_username, "刘芳");
		pay.findViewById(R.id.rl_shop_select_bank).performClick();
		// isShowing is checked too, because the latest dialog may still be the one the first
		// confirm dismissed.
		waitUntil(() -> ShadowDialog.getLatestDialog() instanceof NongMaiBankListDialog
				&& ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
		assertEquals("6216600000000000102", text(pay, R.id.shop_input_account));
		pay.findViewById(R.id.tv_right).performClick();
		waitUntil(pay::isFinishing);
		assertEquals("提交成功，等待审核", ShadowToast.getTextOfLatestToast());
		// A successful payment also finishes the order form that led to it.
		assertTrue(form.isFinishing());

		WoDeMyOrder orders = Robolectric.buildActivity(WoDeMyOrder.class).setup().get();
		orders.findViewById(R.id.rbtn_wode_myOrder_shenHe).performClick();
		// The review tab's list is looked up only once it exists, and its adapter is then searched
		// for the kept order id.
		waitUntil(() -> orders.findViewById(R.id.clv_shenHe_list) != null
				&& orderIds(list(orders, R.id.clv_shenHe_list)).contains(orderId));
	}

	@Test
	public void theOrderFormAndThePaymentScreenCheckTheirFieldsAndASellerWithoutACardEndsTheOrder() throws Exception {
		login("13800000202", "123456");
		// Supply 1 belongs to shop 101, which has no bound card, so this form ends at the bank
		// dialog.
		NewGoodOrderActivity form = Robolectric.buildActivity(NewGoodOrderActivity.class,
				new Intent().putExtra("id", "1").putExtra("shopId", "101")).setup().get();
		waitUntil(() -> text(form, R.id.tv_input_userName).equals("刘芳"));
		submit(form, "请选择销售模式");
		form.findViewById(R.id.rl_select_mark).performClick();
		dialogText("代卖").performClick();
		submit(form, "请填写价格");
		type(form, R.id.tv_selcect_price, "0.345");
		// The price keeps at most two decimals, so 0.345 becomes 0.34.
		assertEquals("0.34", text(form, R.id.tv_selcect_price));
		submit(form, "请填写采购量");
		type(form, R.id.tv_selcect_number, "3");
		// The amount updates as you type: 0.34 × 3 tonnes × 2000 = 2040.0.
		assertEquals("2040.0", text(form, R.id.tv_selcect_money));
		// Clearing the price brings its check back even though the quantity is filled.
		type(form, R.id.tv_selcect_price, "");
		submit(form, "请填写价格");
		type(form, R.id.tv_selcect_price, "0.34");
		submit(form, "请选择采购地");
		form.findViewById(R.id.rl_select_position).performClick();
		answer(form, "com.prinonia.prinonia.release.SelectedAddressActivity", place());
		submit(form, "请填写详细地址");
		type(form, R.id.tv_select_detail, "超市路2号");
		form.findViewById(R.id.tv_right).performClick();
		waitUntil(() -> ShadowDialog.getLatestDialog() instanceof BankAccountDialog);
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit).performClick();
		waitUntil(form::isFinishing);
		// Without a seller card, confirming finishes the form with a toast instead of starting the
		// payment screen.
		assertEquals("已通知卖家绑定银行卡，请稍后再试", ShadowToast.getTextOfLatestToast());

		// The payment screen is built directly with the extras the order path would pass.
		AddInformaitonActivity pay = Robolectric.buildActivity(AddInformaitonActivity.class, new Intent()
				.putExtra("orderId", "1").putExtra("shopId", "101").putExtra("PayAamount", "2040.0")).setup().get();
		submit(pay, "请上传文件");
		pay.findViewById(R.id.iv_add_photo).performClick();
		dialogText("从相册选择").performClick();
		answer(pay, "com.prinonia.prinonia.commons.GalleryActivity", new Intent().putExtra("image_url", photo("check.jpg")));
		submit(pay, "请选择银行");
		pay.findViewById(R.id.rl_nongmai_bank).performClick();
		waitUntil(() -> ShadowDialog.getLatestDialog() instanceof NongMaiBankListDialog);
		ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
		submit(pay, "请输入付款人姓名");
		type(pay, R.id.fukuanren_username, "刘芳");
		// The same bank message comes back after the payer name, and the screen stays open.
		submit(pay, "请选择银行");
		assertFalse(pay.isFinishing());
	}

	// ---- helpers ----

	/** Opens a module from the home tab of the main screen. */
	private static <T extends Activity> T fromHome(int button, Class<T> screen) throws Exception {
		// The home tab's buttons exist only after the main screen loads, hence the wait before the
		// click.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitUntil(() -> main.findViewById(button) != null);
		main.findViewById(button).performClick();
		return next(screen);
	}

	/**
	 * Both shop screens must have tv_purchae_name. Its text being non-empty marks that the shop
	 * data has arrived.
	 */
	private static <T extends Activity> T shop(Class<T> screen, String id) throws Exception {
		T shop = Robolectric.buildActivity(screen, new Intent().putExtra("id", id)).setup().get();
		waitUntil(() -> text(shop, R.id.tv_purchae_name).length() > 0);
		return shop;
	}

	private static void favourite(Activity shop) throws Exception {
		shop.findViewById(R.id.rl_favorite).performClick();
		waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		// The label changes as soon as the favourite succeeds, without reloading the screen.
		assertEquals("取消", text(shop, R.id.tv_favorite));
	}

	/** The goods sheet for buyer 201 as its shop's button opens it. */
	private static GoodsListWriteActivity sheet() throws Exception {
		// The sheet opens from buyer 201's shop, so its order card addresses that buyer.
		PurchasingAgentDetailActivity shop = shop(PurchasingAgentDetailActivity.class, "201");
		shop.findViewById(R.id.btn_add_car).performClick();
		return next(GoodsListWriteActivity.class);
	}

	/** The order form as the supply detail's order button opens it, filled: 购销, 1.5 元/斤, 2 吨, a place and an address. */
	private static NewGoodOrderActivity order(String supply) throws Exception {
		NewGoodsDetialActivity detail = Robolectric.buildActivity(NewGoodsDetialActivity.class,
				new Intent().putExtra("PublicSupplyID", supply)).setup().get();
		waitUntil(() -> text(detail, R.id.tv_supply_position).length() > 0);
		// The order button must be visible on this supply's page; the test stops here if it is
		// hidden.
		assertTrue(detail.findViewById(R.id.btn_add_car).isShown());
		detail.findViewById(R.id.btn_add_car).performClick();
		NewGoodOrderActivity form = next(NewGoodOrderActivity.class);
		waitUntil(() -> text(form, R.id.tv_input_phone).length() > 0);
		form.findViewById(R.id.rl_select_mark).performClick();
		dialogText("购销").performClick();
		type(form, R.id.tv_selcect_price, "1.5");
		type(form, R.id.tv_selcect_number, "2");
		assertEquals("6000.0", text(form, R.id.tv_selcect_money));
		form.findViewById(R.id.rl_select_position).performClick();
		answer(form, "com.prinonia.prinonia.release.SelectedAddressActivity", place());
		type(form, R.id.tv_select_detail, "超市路2号");
		return form;
	}

	/**
	 * Builds the extras under the names the variety picker returns.
	 */
	private static Intent variety(String good, String goodId, String model, String modelId) {
		return new Intent().putExtra("goodTypeName", good).putExtra("goodTypeId", goodId).putExtra("modelTypeName", model)
				.putExtra("modelTypeId", modelId);
	}

	private static Intent place() {
		return new Intent().putExtra("province", "山东省").putExtra("city", "烟台市").putExtra("area", "莱阳市");
	}

	/**
	 * Only rows holding MyOrderPayMoneyAdapterMode count; any other item in the adapter is
	 * skipped.
	 */
	private static List<Integer> orderIds(ListView list) {
		List<Integer> ids = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (list.getAdapter().getItem(i) instanceof MyOrderPayMoneyAdapterMode) {
				ids.add(Integer.parseInt(((MyOrderPayMoneyAdapterMode) list.getAdapter().getItem(i)).getId()));
			}
		}
		return ids;
	}

	private static ListView list(Activity screen) {
		return list(screen, R.id.listView);
	}

	/**
	 * The pull-to-refresh widget wraps the inner ListView, whose adapter holds the rows.
	 */
	private static ListView list(Activity screen, int id) {
		return ((PullToRefreshListView) screen.findViewById(id)).getRefreshableView();
	}

	/** The names in the shop rows of a list. */
	private static List<String> names(ListView list) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Items that are not SuppliermanagementList are skipped, so the result holds only shop
			// rows.
			if (list.getAdapter().getItem(i) instanceof SuppliermanagementList) {
				names.add(((SuppliermanagementList) list.getAdapter().getItem(i)).getUsername());
			}
		}
		return names;
	}

	/** Waits for the row showing the text in a list of the screen, and taps it. */
	private static void pick(Activity screen, int id, String text) throws Exception {
		View view = screen.findViewById(id);
		// Accepts either a plain ListView or the pull-to-refresh wrapper under the id.
		ListView list = view instanceof PullToRefreshListView ? ((PullToRefreshListView) view).getRefreshableView()
				: (ListView) view;
		waitUntil(() -> row(list, text) >= 0);
		// The row is searched again at tap time, so the position used is the one in the current
		// adapter.
		list.performItemClick(list.getAdapter().getView(row(list, text), null, list), row(list, text), 0);
	}

	/** Waits until a list of the screen shows a row with the text. */
	private static void shows(Activity screen, int id, String text) throws Exception {
		// The view under the id must be a ListView; it is looked up again on every poll.
		waitUntil(() -> row(screen.findViewById(id), text) >= 0);
	}

	/**
	 * Builds each row with getView and no recycled view, and returns the first row that shows the
	 * text. It returns -1 when no row does or when there is no adapter yet.
	 */
	private static int row(ListView list, String text) {
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			if (find(list.getAdapter().getView(i, null, list), text) != null) {
				return i;
			}
		}
		return -1;
	}

	/** The activity the app asked to start, checked by class, without starting it. */
	private static Intent started(Class<?> screen) {
		// Removes the intent from the queue without launching the screen, so the next started
		// activity can be read after it.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Checks the picker the screen started and hands its result back. */
	private static void answer(Activity screen, String picker, Intent result) {
		// The picker intent is checked and consumed; the screen then gets RESULT_OK with the given
		// extras, just as if the picker had answered.
		Intent asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(picker, asked.getComponent().getClassName());
		shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, result);
	}

	/** A small picture file, as the gallery hands it back. */
	private static String photo(String name) throws Exception {
		// Writes a four-byte file in the app's cache directory and returns its absolute path, as a
		// gallery answer would give it.
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
		}
		return file.getAbsolutePath();
	}

	private static void submit(Activity screen, String message) {
		screen.findViewById(R.id.tv_right).performClick();
		// The check compares against the latest toast. If a failing check showed no toast, the
		// previous toast's text would be compared instead.
		assertEquals(message, ShadowToast.getTextOfLatestToast());
	}

	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}
}
