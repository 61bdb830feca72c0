/*
 * Drives the order screens, favourites, My publishes and main products end to end under
 * Robolectric. Orders, favourites and publishes are created through the app's own screens, while
 * an order's review result is set directly on SERVER. The buyer and order helpers place orders
 * from a supply's detail screen, publish publishes a supply, and favourite favourites a detail
 * page. List checks go through list, rows, row, click and id, which account for the header row
 * each pull-to-refresh list holds before its data. Picker screens are answered with receiveResult
 * or tap, and waitUntil holds each step until the asynchronous replies arrive.
 */
package com.cydeno.activity.wode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cydeno.app.AppTest;
import com.cydeno.app.R;
import com.prinonia.prinonia.home.AddInformaitonActivity;
import com.prinonia.prinonia.home.BankAccountDialog;
import com.prinonia.prinonia.home.NewGoodOrderActivity;
import com.prinonia.prinonia.home.NewGoodsDetialActivity;
import com.prinonia.prinonia.home.PurchasingAgentDetailActivity;
import com.prinonia.prinonia.home.SupplierDetailActivity;
import com.prinonia.prinonia.release.ReleaseMainActivity;
import com.prinonia.pulltorefresh.library.PullToRefreshListView;
import com.torsatix.nmtx.entity.MyOrderPayMoneyAdapterMode;

/** Orders, favourite sellers and goods, my publishes and main products, on data made through the app. */
public class MeOrdersTest extends AppTest {

	@Test
	public void ordersShowInTheirTabsByStatusAndARowOpensItsDetail() throws Exception {
		buyer("13812000001", "3", 3);
		ListView all = list(orders(), R.id.clv_order_list);
		waitUntil(() -> rows(all) == 3);
		// Row 0 stays unpaid, row 1 is rejected and row 2 approved, so each of the three status
		// tabs below should hold exactly one order.
		SERVER.reviewOrder(id(all, 1), false);
		SERVER.reviewOrder(id(all, 2), true);
		// A fresh order screen is built so its tabs load after the reviews; the older list is kept
		// only to read the order ids.
		WoDeMyOrder orders = orders();
		// Each entry pairs a tab's radio button with the list that tab shows; tab i is expected to
		// hold row i of the All list.
		int[][] tabs = {{R.id.rbtn_wode_myOrder_payMoney, R.id.clv_payMoney_list}, {R.id.rbtn_wode_myOrder_shenHe,
				R.id.clv_shenHe_list}, {R.id.rbtn_wode_myOrder_finish, R.id.clv_finish_list}};
		// The action each tab's row offers: submit payment for the unpaid order, resubmit the
		// rejected one, delete the finished one.
		String[] shown = {"提交付款信息", "重新提交", "删除订单"};
		for (int i = 0; i < 3; i++) {
			orders.findViewById(tabs[i][0]).performClick();
			int tab = tabs[i][1];
			// The wait checks that the list view exists before counting, since it can be absent
			// right after the tab is clicked.
			waitUntil(() -> orders.findViewById(tab) != null && rows(list(orders, tab)) == 1);
			assertEquals(id(all, i), id(list(orders, tab), 0));
			assertNotNull(find(row(list(orders, tab), 0), shown[i]));
			assertNotNull(find(row(list(orders, tab), 0), "等级:一级"));
		}

		// Opening the finished order's detail is expected to close the order screen as well, which
		// the last assertion checks.
		click(list(orders, R.id.clv_finish_list), 0);
		WoDePublishDetails detail = next(WoDePublishDetails.class);
		waitUntil(() -> text(detail, R.id.tv_wdfb__xq_zt).equals("凭证审核通过，订单完成"));
		assertEquals("武鸣香蕉专业合作社", text(detail, R.id.tv_wddd_xq_skr_name));
		// 4000.0 is the total of the 1-ton order that order places.
		assertEquals("4000.0", text(detail, R.id.tv_wddd_xq_zongjia));
		assertEquals("等级:一级", text(detail, R.id.tv_wddd_xq_guige1));
		assertTrue(orders.isFinishing());
	}

	@Test
	public void anUnpaidOrderIsPaidOnThePaymentScreenWithItsIdShopAndAmountAndItsSellerIsAskedForACard() throws Exception {
		buyer("13812000002", "1", 1);
		WoDeMyOrder orders = orders();
		ListView all = list(orders, R.id.clv_order_list);
		waitUntil(() -> rows(all) == 1);
		// The row's pay button here and the detail's pay button below must both start the payment
		// screen with the same order id, shop and amount.
		find(row(all, 0), "提交付款信息").performClick();
		payment(id(all, 0));
		click(all, 0);
		WoDePublishDetails detail = next(WoDePublishDetails.class);
		waitUntil(() -> text(detail, R.id.tv_wdfb_xq_fk).equals("提交付款信息"));
		detail.findViewById(R.id.tv_wdfb_xq_fk).performClick();
		payment(id(all, 0));

		// The account logged in here sees the same order as its first row, with an action asking
		// it to bind a bank card.
		login("13800000101", "123456");
		ListView sold = list(orders(), R.id.clv_order_list);
		waitUntil(() -> rows(sold) > 0 && id(sold, 0) == id(all, 0));
		find(row(sold, 0), "请绑定银行卡").performClick();
		// The card screen is started asynchronously, so the test waits for the started intent
		// before next takes it.
		waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		next(WoDeUserInfoAddBankCard.class);
		click(sold, 0);
		WoDePublishDetails sale = next(WoDePublishDetails.class);
		waitUntil(() -> text(sale, R.id.tv_wdfb_xq_fk).equals("绑定银行卡"));
		// The seller's detail shows the buyer's contact name and phone that order typed into the
		// form.
		assertEquals("陈买家", text(sale, R.id.tv_wddd_xq_skr_name));
		assertEquals("13912345678", text(sale, R.id.tv_wddd_xq_skr_dianhua));
		sale.findViewById(R.id.tv_wdfb_xq_fk).performClick();
		next(WoDeUserInfoAddBankCard.class);
	}

	@Test
	public void theOrderListPagesByTenAndARowOfTheSecondPageOpensItsOwnOrder() throws Exception {
		// Eleven orders make a full first page of ten plus one order on the second page.
		buyer("13812000008", "1", 11);
		WoDeMyOrder orders = orders();
		ListView all = list(orders, R.id.clv_order_list);
		waitUntil(() -> rows(all) == 10);
		pullUp(orders);
		waitUntil(() -> rows(all) == 11);
		// Row 10 is the only row loaded by the second page; its detail must receive that row's own
		// id.
		int oldest = id(all, 10);
		click(all, 10);
		// The detail receives the order id as a string extra.
		assertEquals(String.valueOf(oldest), next(WoDePublishDetails.class).getIntent().getStringExtra("WodeGoodsOrderId"));
		// There is no third page, so a further pull gives the last-page toast instead of new rows.
		pullUp(orders);
		assertEquals("已经是最后一页", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aCompletedOrderIsDeletedFromItsRowAndFromItsDetail() throws Exception {
		buyer("13812000003", "1", 3);
		ListView all = list(orders(), R.id.clv_order_list);
		waitUntil(() -> rows(all) == 3);
		int[] ids = {id(all, 0), id(all, 1), id(all, 2)};
		for (int id : ids) {
			// All three are approved, so every row offers the delete action.
			SERVER.reviewOrder(id, true);
		}
		// A fresh screen loads the approved rows.
		WoDeMyOrder orders = orders();
		ListView done = list(orders, R.id.clv_order_list);
		waitUntil(() -> rows(done) == 3);
		// Deleting the middle row must leave the other two in their original order.
		find(row(done, 1), "删除订单").performClick();
		waitUntil(() -> rows(done) == 2);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals(ids[0], id(done, 0));
		assertEquals(ids[2], id(done, 1));

		// Row 1 is now the order ids[2]; for a completed order its detail's bottom button reads
		// 删除订单.
		click(done, 1);
		WoDePublishDetails detail = next(WoDePublishDetails.class);
		waitUntil(() -> text(detail, R.id.tv_wodefabu_dibu_canoma).equals("删除订单"));
		// Deleting from the detail closes it, and its toast carries a trailing "!" that the row's
		// delete toast lacks.
		detail.findViewById(R.id.ll_btn_wodefabu_dibu).performClick();
		waitUntil(detail::isFinishing);
		assertEquals("删除成功!", ShadowToast.getTextOfLatestToast());
		// A new order screen confirms that only ids[0] is left.
		ListView left = list(orders(), R.id.clv_order_list);
		waitUntil(() -> rows(left) == 1);
		assertEquals(ids[0], id(left, 0));
	}

	@Test
	public void favouriteSuppliersAndPurchasersAreListedOpenTheirPageAndAreDeleted() throws Exception {
		register("13812000004", 1);
		// Supplier 101's and purchaser 201's pages are favourited, each after it shows its name.
		favourite(Robolectric.buildActivity(SupplierDetailActivity.class, new Intent().putExtra("id", "101")).setup().get(),
				"栖霞红果种植基地");
		favourite(Robolectric.buildActivity(PurchasingAgentDetailActivity.class, new Intent().putExtra("id", "201")).setup()
				.get(), "陈记水果档口");
		WoDeFavoriteSeller sellers = Robolectric.buildActivity(WoDeFavoriteSeller.class).setup().get();
		// Each entry holds a tab's radio button, its list, and the view shown when that list is
		// empty.
		int[][] tabs = {{R.id.rbtn_wode_favoriteSeller_supplier, R.id.clv_buyer_list, R.id.wode_suppll_nodata},
				{R.id.rbtn_wode_favoriteSeller_buyer, R.id.clv_favoriteSeller_buyer_list, R.id.wode_buyer_nodata}};
		// The label each tab's row carries after the seller's name.
		String[] names = {"（基地）", "（批发商）"};
		Class<?>[] pages = {SupplierDetailActivity.class, PurchasingAgentDetailActivity.class};
		for (int i = 0; i < 2; i++) {
			sellers.findViewById(tabs[i][0]).performClick();
			int tab = tabs[i][1];
			waitUntil(() -> sellers.findViewById(tab) != null && rows(list(sellers, tab)) == 1);
			ListView list = list(sellers, tab);
			assertNotNull(find(row(list, 0), names[i]));
			click(list, 0);
			// getNextStartedActivity removes the intent it returns, so the next pass of the loop
			// sees only newer starts.
			Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			assertEquals(pages[i].getName(), page.getComponent().getClassName());
			assertEquals(i == 0 ? "101" : "201", page.getStringExtra("id"));
			// Cancelling the only favourite empties the list and shows the tab's no-data view.
			cancel(row(list, 0));
			waitUntil(() -> rows(list) == 0);
			assertEquals(View.VISIBLE, sellers.findViewById(tabs[i][2]).getVisibility());
		}
	}

	@Test
	public void favouriteGoodsAreListedOpenTheirDetailAndAreDeleted() throws Exception {
		register("13812000005", 1);
		favourite(supply("1"), "红富士");
		// Supply 3 is favourited after supply 1, and the list shows it first: after row 0 is
		// cancelled, the remaining row opens supply 1.
		favourite(supply("3"), "巴西蕉");
		WoDeFavoriteGoods goods = Robolectric.buildActivity(WoDeFavoriteGoods.class).setup().get();
		ListView list = list(goods, R.id.clv_favoriteGoods_list);
		waitUntil(() -> rows(list) == 2);
		// The row shows the supply's grade text.
		assertNotNull(find(row(list, 0), "等级:一级"));
		cancel(row(list, 0));
		waitUntil(() -> rows(list) == 1);
		click(list, 0);
		Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("1", detail.getStringExtra("PublicSupplyID"));
		cancel(row(list, 0));
		waitUntil(() -> rows(list) == 0);
		assertEquals(View.VISIBLE, goods.findViewById(R.id.wode_favgoods_nodata).getVisibility());
	}

	@Test
	public void aPublishIsEditedAndAMinimumAboveTheMaximumGetsTheCodesMessage() throws Exception {
		register("13812000006", 0);
		WoDeMyPublish mine = publish();
		ListView list = list(mine, R.id.clv_publish_list);
		waitUntil(() -> rows(list) == 1);
		row(list, 0).findViewById(R.id.ll_item_wode_mypublish_edit).performClick();
		WoDeMyPublishEdit edit = next(WoDeMyPublishEdit.class);
		// The edit form starts with the published lower price 3.5.
		assertEquals("3.5", text(edit, R.id.et_wode_myPublish_edit_price1));
		// A lower price of 5 above an upper price of 4.5 must give the min-above-max message and
		// keep the form open.
		type(edit, R.id.et_wode_myPublish_edit_price1, "5");
		type(edit, R.id.et_wode_myPublish_edit_price2, "4.5");
		done(edit, "开始价格不能大于结束价格!");
		// A valid range and a quantity of 66 are then saved.
		type(edit, R.id.et_wode_myPublish_edit_price1, "4.2");
		type(edit, R.id.et_wode_myPublish_edit_price2, "5.8");
		type(edit, R.id.et_wode_myPublish_edit_goodsNum, "66");
		edit.findViewById(R.id.ll_base_jump_rightText).performClick();
		waitUntil(edit::isFinishing);
		assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
		// A new publish screen must show the edited lower price of 4.2 per jin.
		WoDeMyPublish again = Robolectric.buildActivity(WoDeMyPublish.class).setup().get();
		ListView shown = list(again, R.id.clv_publish_list);
		waitUntil(() -> rows(shown) == 1);
		assertNotNull(find(row(shown, 0), "4.2元/斤"));
	}

	@Test
	public void aMainProductIsAddedWithCategoryBreedsAndProvincesThenModifiedAndDeleted() throws Exception {
		register("13812000007", 0);
		// The controller is kept so the screen can be paused and resumed later to reload its list.
		ActivityController<WoDePrimaryGoods> screen = Robolectric.buildActivity(WoDePrimaryGoods.class).setup();
		WoDePrimaryGoods goods = screen.get();
		ListView list = list(goods, R.id.clv_primaryGoods_list);
		// Waits for rl_wode_fabu to become visible before the pull below.
		waitUntil(() -> goods.findViewById(R.id.rl_wode_fabu).getVisibility() == View.VISIBLE);
		// The screen's pull-up handler is called directly with no view, and the main looper then
		// runs 500 ms so the delayed load and its last-page toast happen.
		goods.onPullUpToRefresh(null);
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		assertEquals("已经是最后一页", ShadowToast.getTextOfLatestToast());
		goods.findViewById(R.id.ll_base_jump_img).performClick();
		WoDePrimaryGoodsAdd add = next(WoDePrimaryGoodsAdd.class);
		add.findViewById(R.id.ll_wode_primaryGoods_add_pinZhong_item).performClick();
		WoDePrimaryGoodsAddList kinds = next(WoDePrimaryGoodsAddList.class);
		waitUntil(() -> ((ListView) kinds.findViewById(R.id.lv_mainlist)).getCount() > 0);
		// Choosing 水果 > 苹果 > 红富士 and then switching the first column to 蔬菜 leaves a half-chosen
		// path, which 完成 rejects as incomplete.
		tap(kinds, R.id.lv_mainlist, "水果");
		tap(kinds, R.id.lv_morelist, "苹果");
		tap(kinds, R.id.lv_sanlist, "红富士");
		tap(kinds, R.id.lv_mainlist, "蔬菜");
		kinds.findViewById(R.id.ll_base_jump_rightText).performClick();
		assertEquals("添加产品不完善！", ShadowToast.getTextOfLatestToast());
		// A full path ending in 嘎啦 is accepted and handed back to the add screen.
		tap(kinds, R.id.lv_mainlist, "水果");
		tap(kinds, R.id.lv_morelist, "苹果");
		tap(kinds, R.id.lv_sanlist, "嘎啦");
		kinds.findViewById(R.id.ll_base_jump_rightText).performClick();
		handBack(add, kinds);
		add.findViewById(R.id.ll_wode_primaryGoods_add_zhuXiaoSheng_item).performClick();
		WoDeListData provinces = next(WoDeListData.class);
		waitUntil(() -> ((ListView) provinces.findViewById(R.id.wode_list_dara_city_shuiguo)).getCount() > 0);
		// 广东省 is tapped before 北京市, yet the field reads "北京市,广东省", so the text does not follow tap
		// order.
		tap(provinces, R.id.wode_list_dara_city_shuiguo, "广东省");
		tap(provinces, R.id.wode_list_dara_city_shuiguo, "北京市");
		provinces.findViewById(R.id.ll_base_jump_rightText).performClick();
		handBack(add, provinces);
		assertEquals("北京市,广东省", text(add, R.id.tv_wode_primaryGoods_add_zhuXiaoSheng));
		// Scale is the last required field; 300亩 is then checked on the saved row.
		type(add, R.id.et_wode_primaryGoods_add_guiMo, "300亩");
		add.findViewById(R.id.ll_base_jump_rightText).performClick();
		waitUntil(add::isFinishing);
		assertEquals("添加成功!", ShadowToast.getTextOfLatestToast());

		// Pausing and resuming the kept screen reloads its list with the new product.
		screen.pause().resume();
		waitUntil(() -> rows(list) == 1);
		assertNotNull(find(row(list, 0), "300亩"));
		click(list, 0);
		WoDePrimaryGoodsAdd modify = next(WoDePrimaryGoodsAdd.class);
		// For a saved product the breed row opens WoDeListDatas, a single list of breeds, instead
		// of the three-column picker.
		modify.findViewById(R.id.ll_wode_primaryGoods_add_pinZhong_item).performClick();
		WoDeListDatas breeds = next(WoDeListDatas.class);
		waitUntil(() -> ((ListView) breeds.findViewById(R.id.wode_list_dara_city_shuiguo)).getCount() > 0);
		tap(breeds, R.id.wode_list_dara_city_shuiguo, "红富士");
		tap(breeds, R.id.wode_list_dara_city_shuiguo, "黄元帅");
		breeds.findViewById(R.id.ll_base_jump_rightText).performClick();
		handBack(modify, breeds);
		type(modify, R.id.et_wode_primaryGoods_add_guiMo, "800亩");
		modify.findViewById(R.id.ll_base_jump_rightText).performClick();
		waitUntil(modify::isFinishing);
		assertEquals("修改成功!", ShadowToast.getTextOfLatestToast());

		screen.pause().resume();
		waitUntil(() -> rows(list) == 1 && find(row(list, 0), "800亩") != null);
		// After tapping 红富士 and 黄元帅 the saved row lists the breeds 嘎啦,黄元帅 under 苹果.
		assertNotNull(find(row(list, 0), "嘎啦,黄元帅"));
		assertNotNull(find(row(list, 0), "苹果"));
		// Position 1 is data row 0 after the header; the confirm dialog's 确定 then deletes the
		// product.
		list.getOnItemLongClickListener().onItemLongClick(list, row(list, 0), 1, 0);
		dialogText("确定").performClick();
		waitUntil(() -> rows(list) == 0);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void thePublishEditChecksSayWhatIsWrong() throws Exception {
		register("13812000010", 0);
		ListView list = list(publish(), R.id.clv_publish_list);
		waitUntil(() -> rows(list) == 1);
		row(list, 0).findViewById(R.id.ll_item_wode_mypublish_edit).performClick();
		WoDeMyPublishEdit edit = next(WoDeMyPublishEdit.class);
		// Each case is lower price, upper price, quantity and the expected toast: empty price,
		// zero price, empty quantity, zero quantity.
		String[][] cases = {{"", "5", "10", "价格输入不能为空!"}, {"0", "5", "10", "价格请不要输入0"},
				{"3", "5", "", "必须填供货量!"}, {"3", "5", "0", "供货量不能为0"}};
		for (String[] c : cases) {
			type(edit, R.id.et_wode_myPublish_edit_price1, c[0]);
			type(edit, R.id.et_wode_myPublish_edit_price2, c[1]);
			type(edit, R.id.et_wode_myPublish_edit_goodsNum, c[2]);
			done(edit, c[3]);
		}
		// No case passes the checks, so the form must still be open.
		assertFalse(edit.isFinishing());
	}

	@Test
	public void theMainProductScreensSayWhatIsMissing() throws Exception {
		register("13812000012", 0);
		// The "add" extra opens the form for a new product rather than an existing one.
		WoDePrimaryGoodsAdd add = Robolectric.buildActivity(WoDePrimaryGoodsAdd.class,
				new Intent().putExtra("WodeGoods", "add")).setup().get();
		// Each done checks the message for the first missing field, in the order breed, main
		// provinces, scale.
		done(add, "请选择品种");
		add.findViewById(R.id.ll_wode_primaryGoods_add_pinZhong_item).performClick();
		WoDePrimaryGoodsAddList kinds = next(WoDePrimaryGoodsAddList.class);
		waitUntil(() -> ((ListView) kinds.findViewById(R.id.lv_mainlist)).getCount() > 0);
		// 完成 with nothing chosen counts as incomplete.
		done(kinds, "添加产品不完善！");
		// 柑橘 is picked without touching the first column, and tapping 脐橙 twice leaves nothing
		// chosen, which gives a different message from an incomplete path.
		tap(kinds, R.id.lv_morelist, "柑橘");
		tap(kinds, R.id.lv_sanlist, "脐橙");
		tap(kinds, R.id.lv_sanlist, "脐橙");
		done(kinds, "未选择任何产品！");
		// A third tap chooses 脐橙 again so the picker is accepted.
		tap(kinds, R.id.lv_sanlist, "脐橙");
		kinds.findViewById(R.id.ll_base_jump_rightText).performClick();
		handBack(add, kinds);
		done(add, "请选择主销省");
		add.findViewById(R.id.ll_wode_primaryGoods_add_zhuXiaoSheng_item).performClick();
		WoDeListData provinces = next(WoDeListData.class);
		waitUntil(() -> ((ListView) provinces.findViewById(R.id.wode_list_dara_city_shuiguo)).getCount() > 0);
		// 完成 on the province list with no province chosen is rejected.
		done(provinces, "请至少选择一个城市");
		tap(provinces, R.id.wode_list_dara_city_shuiguo, "广东省");
		provinces.findViewById(R.id.ll_base_jump_rightText).performClick();
		handBack(add, provinces);
		done(add, "请输入经营规模");
	}

	/** Registers a purchaser (no name in the profile) and places the given number of orders of a seed supply. */
	private static void buyer(String phone, String supply, int orders) throws Exception {
		register(phone, 1);
		for (int i = 0; i < orders; i++) {
			order(supply);
		}
	}

	/**
	 * Orders 1 ton at 2 yuan (4000 yuan) of a seed supply (1: supplier 101's, 3: 102's) from its detail screen,
	 * typing the contact 陈买家 and the phone 13912345678 into the form.
	 */
	private static void order(String supply) throws Exception {
		// The add button on the supply's detail opens the order form for that supply.
		supply(supply).findViewById(R.id.btn_add_car).performClick();
		NewGoodOrderActivity form = next(NewGoodOrderActivity.class);
		// Waits until the form has filled in the phone itself, so the values typed next come after
		// that load.
		waitUntil(() -> text(form, R.id.tv_input_phone).length() > 0);
		type(form, R.id.tv_input_userName, "陈买家");
		type(form, R.id.tv_input_phone, "13912345678");
		// The mark is chosen from a dialog; 购销 is taken.
		form.findViewById(R.id.rl_select_mark).performClick();
		dialogText("购销").performClick();
		type(form, R.id.tv_selcect_price, "2");
		type(form, R.id.tv_selcect_number, "1");
		// The position picker's started intent is answered with a result, as if the picker
		// returned 广东省 广州市 天河区.
		form.findViewById(R.id.rl_select_position).performClick();
		shadowOf(form).receiveResult(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(),
				Activity.RESULT_OK, new Intent().putExtra("province", "广东省").putExtra("city", "广州市")
						.putExtra("area", "天河区"));
		type(form, R.id.tv_select_detail, "天河路1号");
		form.findViewById(R.id.tv_right).performClick();
		// The BankAccountDialog appearing after submit is what the helper waits on before the next
		// order.
		waitUntil(() -> ShadowDialog.getLatestDialog() instanceof BankAccountDialog);
	}

	/** The detail screen of a supply once it has loaded. */
	private static NewGoodsDetialActivity supply(String id) throws Exception {
		NewGoodsDetialActivity detail = Robolectric.buildActivity(NewGoodsDetialActivity.class,
				new Intent().putExtra("PublicSupplyID", id)).setup().get();
		// The position text being filled shows the supply has loaded.
		waitUntil(() -> text(detail, R.id.tv_supply_position).length() > 0);
		return detail;
	}

	/** Taps the favourite button of a detail page once it shows the given text, and waits for the reply. */
	private static void favourite(Activity page, String shown) throws Exception {
		// Waits for the page to show the given text before tapping, then for the 收藏成功 toast.
		waitUntil(() -> find(page.getWindow().getDecorView(), shown) != null);
		page.findViewById(R.id.rl_favorite).performClick();
		waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Publishes a 红富士 supply (3.5-4.2 元/斤) on the publish screen and returns the My publishes screen it opens. */
	private static WoDeMyPublish publish() throws Exception {
		ReleaseMainActivity form = Robolectric.buildActivity(ReleaseMainActivity.class).setup().get();
		// The breed picker is answered with type ids 11 and 111 for 苹果 and 红富士.
		form.findViewById(R.id.rl_select_breed).performClick();
		shadowOf(form).receiveResult(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(),
				Activity.RESULT_OK, new Intent().putExtra("goodTypeId", "11").putExtra("modelTypeId", "111")
						.putExtra("goodTypeName", "苹果").putExtra("modelTypeName", "红富士"));
		ViewGroup specs = form.findViewById(R.id.container);
		// The spec container gains one child once the breed's specs have loaded.
		waitUntil(() -> specs.getChildCount() == 1);
		ViewGroup groups = specs.findViewById(R.id.containers);
		// The first option of every spec grid is chosen so each spec has a value.
		for (int i = 0; i < groups.getChildCount(); i++) {
			((AdapterView<?>) groups.getChildAt(i).findViewById(R.id.gv_fruit_big)).performItemClick(null, 0, 0);
		}
		type(form, R.id.et_price_lower, "3.5");
		type(form, R.id.et_price_high, "4.2");
		form.findViewById(R.id.rl_select_position).performClick();
		shadowOf(form).receiveResult(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(),
				Activity.RESULT_OK, new Intent().putExtra("province", "山东省").putExtra("city", "烟台市")
						.putExtra("area", "栖霞市"));
		// The date dialog is confirmed with whatever date it shows.
		form.findViewById(R.id.rl_realease_date).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
		type(form, R.id.edit_deliguty, "30");
		type(form, R.id.edit_user_name, "周农");
		type(form, R.id.edit_user_phone, "13812000006");
		form.findViewById(R.id.tv_right).performClick();
		// Submitting starts the My publishes screen, which next then opens.
		waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		return next(WoDeMyPublish.class);
	}

	/** Taps a favourite row's 取消收藏 area. */
	private static void cancel(View row) {
		((View) find(row, "取消收藏").getParent()).performClick();
	}

	/** Pulls the All tab's list up past its end: the list hands the pull to the tab, which loads after 500 ms. */
	private static void pullUp(WoDeMyOrder orders) {
		// The All tab is found among the screen's fragments and its pull-up handler called
		// directly.
		for (Fragment tab : orders.getSupportFragmentManager().getFragments()) {
			if (tab instanceof WodeMyOrderAll_Fragment) {
				((WodeMyOrderAll_Fragment) tab).onPullUpToRefresh(null);
			}
		}
		// The All tab loads 500 ms after the pull, so the main looper is advanced by that much.
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
	}

	private static WoDeMyOrder orders() {
		// A new screen each call, so its lists load afresh from the server.
		return Robolectric.buildActivity(WoDeMyOrder.class).setup().get();
	}

	/** Checks that the payment screen was started for the order, its seller 101 and its 4000 yuan, and opens it. */
	private static void payment(int order) {
		// peekNextStartedActivity leaves the intent in place for next to open.
		Intent pay = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
		assertEquals(String.valueOf(order), pay.getStringExtra("orderId"));
		assertEquals("101", pay.getStringExtra("shopId"));
		// The amount arrives as the text 4000.0 under the PayAamount key.
		assertEquals("4000.0", pay.getStringExtra("PayAamount"));
		next(AddInformaitonActivity.class);
	}

	private static ListView list(Activity screen, int id) {
		// The id names the pull-to-refresh wrapper; the ListView inside it holds the adapter.
		return ((PullToRefreshListView) screen.findViewById(id)).getRefreshableView();
	}

	/** The data rows of a pull-to-refresh list (without its header and footer). */
	private static int rows(ListView list) {
		// For example, three orders give an adapter count of 5, and rows returns 3.
		return list.getAdapter().getCount() - 2;
	}

	/** The view of data row i as the list draws it. */
	private static View row(ListView list, int i) {
		// Passing no convert view builds a fresh row, so it reflects the adapter's current data.
		return list.getAdapter().getView(i + 1, null, list);
	}

	private static void click(ListView list, int i) {
		// The click goes to adapter position i + 1, past the header row.
		list.performItemClick(row(list, i), i + 1, 0);
	}

	private static int id(ListView list, int i) {
		// The adapter item at i + 1 holds the order, whose id is a string parsed here to an int.
		return Integer.parseInt(((MyOrderPayMoneyAdapterMode) list.getAdapter().getItem(i + 1)).getId());
	}

	/** Taps the row of a plain list whose text is the given text. */
	private static void tap(Activity screen, int id, String text) {
		ListView list = screen.findViewById(id);
		// Each row is rendered and searched for the text; the first match is clicked.
		for (int i = 0; i < list.getCount(); i++) {
			if (find(list.getAdapter().getView(i, null, list), text) != null) {
				list.performItemClick(null, i, 0);
				return;
			}
		}
		// Fails the test when no row shows the text.
		throw new AssertionError("no row " + text);
	}

	/** Hands a finished picker's result back to the screen that started it. */

	/** Taps 完成 in the title bar and checks the toast it gives. */
	private static void done(Activity screen, String toast) {
		// The title bar's right text is the screen's confirm button.
		screen.findViewById(R.id.ll_base_jump_rightText).performClick();
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}

	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}
}
