/*
 * Drives the home module's screens under Robolectric against the test server behind AppTest,
 * checking both what each screen shows and which screen it opens next. Most tests first put data
 * on the server through publish() or post(), then build an activity and poll with waitUntil until
 * the asynchronous load has filled the views. rows(), supplies() and quotes() read typed items
 * back out of list adapters, pick() drives the three-column filter panels, and pullUp() triggers
 * the next page. opened() checks the next started intent without starting it.
 */
package com.prinonia.prinonia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cydeno.app.AppTest;
import com.cydeno.app.R;
import com.prinonia.prinonia.home.entity.AllArea;
import com.prinonia.prinonia.home.entity.Area;
import com.prinonia.prinonia.home.entity.Good;
import com.prinonia.prinonia.home.entity.Market;
import com.prinonia.prinonia.home.entity.NewGoodSupplyList;
import com.prinonia.prinonia.home.entity.GoodsRealTimeDetail;
import com.prinonia.prinonia.home.entity.GoodsRealTimeQuote;
import com.prinonia.prinonia.home.entity.SearchLocal;
import com.prinonia.prinonia.home.entity.SuppliermanagementList;
import com.prinonia.prinonia.release.ReleaseMainActivity;
import com.prinonia.pulltorefresh.library.PullToRefreshListView;
import com.torsatix.nmtx.activity.ChatActivity;
import com.torsatix.nmtx.activity.LoginActivity;
import com.torsatix.nmtx.activity.MainActivity;

/** Home module A: home tab, new supplies, search, supply detail, quotes, helpers, web page. */
public class HomeTest extends AppTest {

	/** Publishes a supply of seed supplier 101 with publicsupply/batchadd, the publish screen's call. */
	private static String publish(String des, String place1, String place2, String place3, int type, int model) throws Exception {
		// Publishing needs a session, so the seed supplier logs in only when no token is held yet;
		// later calls reuse that session.
		if (token() == null) {
			login("13800000101", "123456");
		}
		// Only the location, type, model and description vary between calls; the price spec is a
		// JSON array with one row, sent as one form value.
		post("publicsupply/batchadd.ashx", "GoodsTypesId", "" + type, "GoodsModelsId", "" + model, "Place1", place1,
				"Place2", place2, "Place3", place3, "Description", des, "SupplyNumber", "12.0", "StartTime", "9月上旬",
				"EndTime", "10月下旬", "TelNumber", "13800000101", "Contact", "王建国",
				"SpecPrice", "[{\"SupplySpec\":\"果径:80mm\",\"MinPrice\":\"3.1\",\"MaxPrice\":\"3.9\"}]");
		// Returns the description so a test can later find this exact supply in a list or detail
		// screen.
		return des;
	}

	private static String unique(String prefix) {
		// Appends up to nine digits of the nanosecond clock, so repeated calls give distinct
		// keywords and descriptions across tests in practice, for example "搜索123456789".
		return prefix + System.nanoTime() % 1000000000L;
	}

	private static PullToRefreshListView pull(Activity a) {
		return (PullToRefreshListView) a.findViewById(R.id.listView);
	}

	/** The items of the given type a list shows. */
	private static <T> List<T> rows(ListView list, Class<T> type) {
		// Keeps only items of the requested type and casts them, so adapter items of any other
		// type are not counted; a list with no adapter yet gives an empty list.
		List<T> out = new ArrayList<>();
		Adapter a = list.getAdapter();
		// The null check sits in the loop condition so an unset adapter ends the loop at once
		// instead of throwing.
		for (int i = 0; a != null && i < a.getCount(); i++) {
			if (type.isInstance(a.getItem(i))) {
				out.add(type.cast(a.getItem(i)));
			}
		}
		return out;
	}

	private static List<NewGoodSupplyList> supplies(Activity a) {
		return rows(pull(a).getRefreshableView(), NewGoodSupplyList.class);
	}

	private static List<GoodsRealTimeQuote> quotes(Activity a) {
		return rows(pull(a).getRefreshableView(), GoodsRealTimeQuote.class);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Picks rows of the filter panel's columns one after the other, waiting for each column to show items of the type. */
	private static void pick(Activity a, int[] columns, Class<?> type, int... positions) throws Exception {
		for (int i = 0; i < positions.length; i++) {
			ListView column = (ListView) a.findViewById(columns[i]);
			int p = positions[i];
			// Each column is filled only after the previous pick, often from a network reply, so
			// clicking before the item at p exists and has the expected type would hit an empty or
			// stale column.
			waitUntil(() -> column.getAdapter() != null && column.getAdapter().getCount() > p
					&& type.isInstance(column.getAdapter().getItem(p)));
			// Passing a null view is enough because only the position reaches the list's
			// item-click listener.
			column.performItemClick(null, p, 0);
		}
	}

	/**
	 * Column ids of the new-supply screen's filter panel, in the order pick() walks them.
	 */
	private static final int[] NEW_PANEL = {R.id.firstListView, R.id.secondListView, R.id.thirdListView};
	/**
	 * Column ids of the shared filter panel used by the quote list and the helper screen; a test
	 * may pass a one-element slice of it to pick only in the second column.
	 */
	private static final int[] PANEL = {R.id.optional_add_category_listview, R.id.optional_add_type_listview,
			R.id.optional_add_breed_listview};

	/** Drags the list up from its end, as a user asks for the next page. */
	private static void pullUp(PullToRefreshListView p) {
		ListView l = p.getRefreshableView();
		// Scrolls a page at a time, at most fifty times, until the last row is visible, since the
		// pull-up gesture only works from the list's end.
		for (int i = 0; i < 50 && l.getLastVisiblePosition() < l.getCount() - 1; i++) {
			l.scrollListBy(l.getHeight());
		}
		float x = p.getWidth() / 2f;
		int h = p.getHeight();
		long t = SystemClock.uptimeMillis();
		// Press near the bottom, then drag to ten pixels from the top and release, an upward drag
		// of almost the full height; all four events share one timestamp.
		int[][] moves = {{MotionEvent.ACTION_DOWN, h - 10}, {MotionEvent.ACTION_MOVE, h - 40}, {MotionEvent.ACTION_MOVE, 10},
				{MotionEvent.ACTION_UP, 10}};
		for (int[] m : moves) {
			p.dispatchTouchEvent(MotionEvent.obtain(t, t, m[0], x, m[1], 0));
		}
	}

	/** The activity the app asked to open last, checked by class but not started. */
	private static Intent opened(Class<?> type) {
		// Takes the next queued start intent from the shadow application, so each call consumes
		// one entry and the activity is never actually created.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull("nothing opened", intent);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Clicks a view and waits for the toast it leads to. */
	private static void toast(View v, String expected) throws Exception {
		// Clears earlier toasts so the wait can only succeed on a toast produced after this click.
		ShadowToast.reset();
		v.performClick();
		// Runs the main looper forward so delayed posts from the click, such as a toast after a
		// short delay, run before polling starts.
		ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
		waitUntil(() -> expected.equals(getTextOfLatestToast()));
	}

	private static View home() throws Exception {
		// Builds the full main activity each time; the wait covers the server-backed pieces: a
		// seed shop name, the supply count badge, a seed recommendation and the banner adapter.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		View root = main.getWindow().getDecorView();
		waitUntil(() -> find(root, "陈记水果档口") != null && !text(root, R.id.tv_num).isEmpty()
				&& find(root, "香蕉") != null && banner(root).getAdapter() != null);
		return root;
	}

	private static ViewPager banner(View root) {
		// The banner pager is the first child of its container, so this cast depends on the layout
		// placing it there.
		return (ViewPager) ((ViewGroup) root.findViewById(R.id.ll_guangao)).getChildAt(0);
	}

	@Test
	public void theHomeTabShowsBannerCountAndRecommendationsAndOpensTheModules() throws Exception {
		// Reads the badge before publishing so the expected value can be derived from it.
		String before = text(home(), R.id.tv_num);
		publish(unique("首页"), "山东省", "济南市", "历下区", 11, 111);
		View root = home();
		// The badge is capped at "99+": before "5" the test expects "6", and before "98" or "99+"
		// it expects "99+", because 99 and above are shown capped.
		assertEquals(before.equals("99+") || before.equals("98") ? "99+" : "" + (Integer.parseInt(before) + 1),
				text(root, R.id.tv_num));
		ViewPager banner = banner(root);
		assertEquals(4, banner.getAdapter().getCount());
		// After three seconds of main-looper time the banner is expected to have moved on to page
		// 1 by itself.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertEquals(1, banner.getCurrentItem());
		assertEquals("香蕉", text(root, R.id.home_supply_title_a));
		assertEquals("广西壮族自治区*南宁市", text(root, R.id.home_supply_address_a));
		assertEquals("栖霞红果种植基地", text(root, R.id.home_position_location_a));
		assertEquals("山东省烟台市栖霞市", text(root, R.id.home_position_address_a));
		assertEquals("鲜果优选超市", text(root, R.id.home_shop_location_b));
		assertEquals(View.GONE, root.findViewById(R.id.home_shop_layout_c).getVisibility());

		// Drops intents queued while the activities were built, so each opened() below sees only
		// the intent from its own click.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		int[] buttons = {R.id.ll_fragment_home_market, R.id.ll_fragment_home_newGoods, R.id.ll_home_amzs, R.id.ll_home_cgs,
				R.id.ll_home_gys, R.id.btn_home_adapter_b1};
		Class<?>[] screens = {MarketConditionActivity.class, NewGoodsActivity.class, HomeHelperActivity.class,
				PurchasingAgentActivity.class, SupplierActivity.class, SearchGoodActivity.class};
		// The buttons and screens arrays are matched by index, so both must change together.
		for (int i = 0; i < buttons.length; i++) {
			root.findViewById(buttons[i]).performClick();
			opened(screens[i]);
		}
		root.findViewById(R.id.home_supply_layout_a).performClick();
		// Each recommendation passes its own key as an extra: a supply id for the supply card, a
		// user id for the two shop cards.
		assertEquals("3", opened(NewGoodsDetialActivity.class).getStringExtra("PublicSupplyID"));
		root.findViewById(R.id.home_position_layout_a).performClick();
		assertEquals("101", opened(SupplierDetailActivity.class).getStringExtra("id"));
		root.findViewById(R.id.home_shop_layout_b).performClick();
		assertEquals("202", opened(PurchasingAgentDetailActivity.class).getStringExtra("id"));
	}

	@Test
	public void theSupplyListPagesAndFiltersByOriginAndVariety() throws Exception {
		// Eleven matching supplies plus the tomato make twelve in 朝阳区, more than one page of ten.
		for (int i = 0; i < 11; i++) {
			publish(unique("娃娃菜"), "北京市", "北京市", "朝阳区", 21, 212);
		}
		String tomato = publish(unique("番茄"), "北京市", "北京市", "朝阳区", 22, 221);
		String other = publish(unique("丰台"), "北京市", "北京市", "丰台区", 21, 212);
		NewGoodsActivity a = Robolectric.buildActivity(NewGoodsActivity.class).setup().get();
		// The unfiltered first page holds ten rows, and the supply published last comes first.
		waitUntil(() -> supplies(a).size() == 10);
		assertEquals(other, supplies(a).get(0).getDescription());

		a.findViewById(R.id.il_filter_position).performClick();
		// The first index picks a province, the second a city and the third a district in each
		// column.
		pick(a, NEW_PANEL, AllArea.class, 1, 1, 1);
		waitUntil(() -> tomato.equals(supplies(a).get(0).getDescription()));
		assertEquals(10, supplies(a).size());
		assertEquals("朝阳区", text(a, R.id.tv_type_position));
		pullUp(pull(a));
		// One pull-up loads the two remaining rows, and every row still has to match the chosen
		// area.
		waitUntil(() -> supplies(a).size() == 12);
		for (NewGoodSupplyList s : supplies(a)) {
			assertEquals("北京市北京市朝阳区", s.getPlace1() + s.getPlace2() + s.getPlace3());
		}
		ShadowToast.reset();
		// A second pull-up finds no more rows and only shows the last-page toast, so the toast is
		// read directly after idling instead of waiting.
		pullUp(pull(a));
		ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
		assertEquals("已经是最后一页", getTextOfLatestToast());

		a.findViewById(R.id.il_filter_type).performClick();
		// The type filter keeps the area filter, so only the tomato is left.
		pick(a, NEW_PANEL, Good.class, 2, 2, 1);
		waitUntil(() -> supplies(a).size() == 1);
		assertEquals(tomato, supplies(a).get(0).getDescription());
		assertEquals("粉番茄", text(a, R.id.tv_type_name));
	}

	@Test
	public void aSearchFindsPublishedSuppliesByKeywordPagesThemAndKeepsTheHistory() throws Exception {
		String key = unique("搜索");
		for (int i = 0; i < 11; i++) {
			// Eleven supplies sharing one keyword give one full page plus one row on the second
			// page.
			publish(key + "号" + i, "广东省", "深圳市", "福田区", 13, 132);
		}
		ActivityController<SearchGoodActivity> c = Robolectric.buildActivity(SearchGoodActivity.class).setup();
		SearchGoodActivity s = c.get();
		((EditText) s.findViewById(R.id.et_search)).setText(key);
		s.findViewById(R.id.searchIcon).performClick();
		// A search with results finishes the search screen and opens the result list, which next()
		// returns.
		waitUntil(s::isFinishing);
		NewGoodsActivity r = next(NewGoodsActivity.class);
		assertEquals(10, supplies(r).size());
		pullUp(pull(r));
		waitUntil(() -> supplies(r).size() == 11);
		for (NewGoodSupplyList g : supplies(r)) {
			assertTrue(g.getDescription().startsWith(key));
		}

		// Destroying the controller is what writes the history file; the wait polls the app's
		// private files until it exists.
		c.destroy();
		waitUntil(() -> Arrays.asList(RuntimeEnvironment.getApplication().fileList()).contains("search_good"));
		SearchGoodActivity again = Robolectric.buildActivity(SearchGoodActivity.class).setup().get();
		List<SearchLocal> history = rows((ListView) again.findViewById(R.id.list_search), SearchLocal.class);
		// The newest keyword heads the history list on the next visit.
		assertEquals(key, history.get(0).getUserName());
	}

	@Test
	public void theDetailShowsAPublishedSupplyTogglesTheFavouriteAndReachesTheSeller() throws Exception {
		String des = publish(unique("详情"), "山东省", "烟台市", "栖霞市", 11, 113);
		NewGoodsActivity goods = Robolectric.buildActivity(NewGoodsActivity.class).setup().get();
		// Waits for more than one supply because the click below targets list position 1.
		waitUntil(() -> supplies(goods).size() > 1);
		pull(goods).getRefreshableView().performItemClick(null, 1, 0);
		NewGoodsDetialActivity d = next(NewGoodsDetialActivity.class);
		waitUntil(() -> des.equals(text(d, R.id.tv_supply_des)));
		assertEquals("黄元帅", text(d, R.id.tv_product_name));
		assertEquals("山东省烟台市栖霞市", text(d, R.id.tv_supply_position));
		assertEquals("栖霞红果种植基地", text(d, R.id.tv_shop_name));
		// Each spec row is inflated into the container; its label text comes from the part of the
		// spec before the colon.
		assertEquals("果径：", text(((ViewGroup) d.findViewById(R.id.container)).getChildAt(0), R.id.fruit_big));
		assertEquals("收藏", text(d, R.id.tv_favorite));
		toast(d.findViewById(R.id.rl_favorite), "收藏成功");
		assertEquals("取消", text(d, R.id.tv_favorite));
		// A fresh detail screen built from the same intent must load the favourite state from the
		// server, not from the first screen's memory.
		NewGoodsDetialActivity again = Robolectric.buildActivity(NewGoodsDetialActivity.class, d.getIntent()).setup().get();
		waitUntil(() -> "取消".equals(text(again, R.id.tv_favorite)));
		toast(again.findViewById(R.id.rl_favorite), "取消收藏");
		assertEquals("收藏", text(again, R.id.tv_favorite));

		again.findViewById(R.id.rl_dial_phone).performClick();
		assertNotNull(dialogText("13800000101"));
		again.findViewById(R.id.btn_chat).performClick();
		// The chat screen gets the seller's phone number with a fixed prefix as its user id.
		assertEquals("nm13800000101", opened(ChatActivity.class).getStringExtra("userId"));
		again.findViewById(R.id.btn_enter_shop).performClick();
		assertEquals("101", opened(SupplierDetailActivity.class).getStringExtra("id"));
	}

	@Test
	public void theQuoteListFiltersAndItsDetailShowsChartBuyersAndHelper() throws Exception {
		MarketConditionActivity a = Robolectric.buildActivity(MarketConditionActivity.class).setup().get();
		// Six quotes are seeded; each filter below narrows them and resetting the area brings back
		// six.
		waitUntil(() -> quotes(a).size() == 6);
		a.findViewById(R.id.rel_market_place).performClick();
		pick(a, PANEL, Area.class, 3);
		// Picking an area fills the second column with markets, not types, so the market is picked
		// from that column alone.
		pick(a, new int[] {PANEL[1]}, Market.class, 0);
		waitUntil(() -> quotes(a).size() == 1);
		assertEquals("红富士", quotes(a).get(0).getModelsName());
		assertEquals("广州果菜批发市场", text(a, R.id.rel_market_place_tv));
		a.findViewById(R.id.rel_market_place).performClick();
		// Picking position 0 in the area column clears the market filter, since the count returns
		// to six.
		pick(a, PANEL, Area.class, 0);
		waitUntil(() -> quotes(a).size() == 6);

		a.findViewById(R.id.rel_good_type).performClick();
		pick(a, PANEL, Good.class, 1, 1, 1);
		waitUntil(() -> quotes(a).size() == 2);
		assertEquals("红富士", text(a, R.id.rel_good_type_iv_tv));
		a.findViewById(R.id.rel_produce_area).performClick();
		// The origin filter combines with the type filter picked before it, leaving one quote.
		pick(a, PANEL, AllArea.class, 3, 1, 2);
		waitUntil(() -> quotes(a).size() == 1);
		assertEquals("广州果菜批发市场", quotes(a).get(0).getMarketName());

		pull(a).getRefreshableView().performItemClick(null, 1, 0);
		MarketConditionDatailActivity d = next(MarketConditionDatailActivity.class);
		waitUntil(() -> "3.80元/斤".equals(text(d, R.id.tv_price)));
		assertEquals("80吨", text(d, R.id.tv_shipment));
		assertEquals("广东省广州市白云区", text(d, R.id.tv_adress));
		assertEquals(2, ((ViewGroup) d.findViewById(R.id.standard_lin)).getChildCount());
		View root = d.getWindow().getDecorView();
		// The chart view is added to its layout after the detail data arrives, so the test waits
		// for exactly one child.
		waitUntil(() -> ((ViewGroup) root.findViewById(R.id.display_chart_layout)).getChildCount() == 1);
		// Switching to the buyer tab loads buyers into a second pull-to-refresh list with the same
		// view id.
		d.findViewById(R.id.rbtn_wode_favoriteSeller_buyer).performClick();
		ListView buyers = ((PullToRefreshListView) root.findViewById(R.id.listView)).getRefreshableView();
		waitUntil(() -> rows(buyers, SuppliermanagementList.class).size() == 1);
		assertEquals("陈伟", rows(buyers, SuppliermanagementList.class).get(0).getUsername());

		d.findViewById(R.id.btn_item_myOrder_all_do).performClick();
		// The helper screen gets the whole quote detail as a serializable extra, and its model id
		// identifies the breed.
		GoodsRealTimeDetail shown = (GoodsRealTimeDetail) opened(HomeHelperActivity.class)
				.getSerializableExtra("currentGoodsRealTimeDetail");
		assertEquals("111", shown.getGoodsModelsId());
	}

	@Test
	public void theHelpersShowTheFollowedBreedAndFilterBySalesAndProduction() throws Exception {
		login("13800000201", "123456");
		// Deleting and then adding the follow leaves the follow list in a known state whatever
		// earlier runs left behind.
		post("attention/delete2.ashx", "GoodsTypeId", "131");
		post("attention/add.ashx", "GoodsTypesId", "131");
		HomeHelperActivity h = Robolectric.buildActivity(HomeHelperActivity.class).setup().get();
		View root = h.getWindow().getDecorView();
		// The buy helper first shows the followed breed's production figures.
		waitUntil(() -> "8000吨".equals(text(root, R.id.optional_detail_buy_helper_item_length)));
		assertEquals("巴西蕉", text(root, R.id.optional_detail_buy_helper_item_breed));
		assertEquals("3000亩", text(root, R.id.optional_detail_buy_helper_item_size));

		h.findViewById(R.id.rel_filter_left).performClick();
		pick(h, PANEL, Good.class, 0, 0, 0);
		// Each filter changes the shown record, so waiting on the weight text proves that the
		// filter reached the server.
		waitUntil(() -> "5000吨".equals(text(root, R.id.optional_detail_buy_helper_item_length)));
		h.findViewById(R.id.rel_filter_right).performClick();
		pick(h, PANEL, AllArea.class, 1, 1, 1);
		waitUntil(() -> "1800吨".equals(text(root, R.id.optional_detail_buy_helper_item_length)));
		assertEquals("山东省烟台市莱阳市", text(root, R.id.optional_detail_buy_helper_item_location));
		assertEquals("莱阳市", text(h, R.id.home_helper_filter_product_title));

		// The sales tab swaps to the sell-helper fields, whose filters take a market rather than
		// an origin.
		h.findViewById(R.id.helper_sales).performClick();
		waitUntil(() -> "300吨".equals(text(root, R.id.optional_detail_sell_helper_max_weight)));
		LinearLayout specs = (LinearLayout) root.findViewById(R.id.optional_detail_sell_helper_norms_layout);
		assertEquals(2, specs.getChildCount());
		assertEquals("颜色：", text(specs.getChildAt(1), R.id.optional_detail_sell_helper_item_title));
		h.findViewById(R.id.rel_filter_left).performClick();
		pick(h, PANEL, Good.class, 0, 0, 0);
		h.findViewById(R.id.rel_filter_right).performClick();
		pick(h, PANEL, Area.class, 0);
		pick(h, new int[] {PANEL[1]}, Market.class, 0);
		waitUntil(() -> "180吨".equals(text(root, R.id.optional_detail_sell_helper_max_weight)));
		assertEquals("北京农产品批发市场", text(root, R.id.optional_detail_sell_helper_location));
		// two areas tapped before the first one's markets arrive: only the last one's are shown
		h.findViewById(R.id.rel_filter_right).performClick();
		// Both lists come from the shared panel: the first holds areas, the second the markets of
		// the chosen area.
		ListView areaList = (ListView) h.findViewById(PANEL[0]), marketList = (ListView) h.findViewById(PANEL[1]);
		areaList.performItemClick(null, 1, 0);
		areaList.performItemClick(null, 2, 0);
		ShadowLooper main = shadowOf(Looper.getMainLooper());
		// Runs queued main-thread tasks one at a time and sleeps when the queue is empty, for
		// about ten seconds of sleeping at most, so both market replies can arrive in either order
		// before the list is read.
		for (int i = 0; i < 400 && (marketList.getAdapter() == null || marketList.getAdapter().isEmpty()); i++) {
			if (main.isIdle()) {
				Thread.sleep(25);
			} else {
				main.runOneTask();
			}
		}
		// The market shown must be one belonging to the second area tapped.
		assertEquals("广州果菜批发市场", ((Market) marketList.getAdapter().getItem(0)).getMarketName());

		root.findViewById(R.id.optional_detail_sell_helper_submit).performClick();
		opened(ReleaseMainActivity.class);
	}

	@Test
	public void aBannerLinkOpensTheWebPage() throws Exception {
		View root = home();
		ViewPager banner = banner(root);
		// The ad image inside the first banner page carries the link click.
		banner.getChildAt(0).findViewById(R.id.iv_home_adapter_ad).performClick();
		WebBaseActivity web = next(WebBaseActivity.class);
		// The web screen loads the notice page from the local test server on its own port.
		assertEquals("http://127.0.0.1:" + SERVER.port() + "/page/notice.html",
				shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
		// A separate check that the selling-goods screen renders its title text.
		assertNotNull(find(Robolectric.buildActivity(SellingGoodsActivity.class).setup().get().getWindow().getDecorView(), "我要卖货"));
	}

	@Test
	public void aSearchWithoutMatchSaysSoAnEmptyOneSendsNothingAndTheHistoryClears() throws Exception {
		SearchGoodActivity s = Robolectric.buildActivity(SearchGoodActivity.class).setup().get();
		// With an empty keyword the click sends nothing: no toast and the screen stays open.
		s.findViewById(R.id.searchIcon).performClick();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertFalse(s.isFinishing());
		assertEquals(null, getTextOfLatestToast());

		((EditText) s.findViewById(R.id.et_search)).setText(unique("无此货源"));
		// A keyword with no match keeps the screen open with the no-data view, but still adds one
		// history entry.
		toast(s.findViewById(R.id.searchIcon), "暂无数据,换个搜搜");
		assertFalse(s.isFinishing());
		assertEquals(View.VISIBLE, s.findViewById(R.id.nodate).getVisibility());
		ListView history = (ListView) s.findViewById(R.id.list_search);
		assertEquals(1, rows(history, SearchLocal.class).size());
		// The clear button is a row inside the history list, so the test waits until the list has
		// laid it out.
		waitUntil(() -> history.findViewById(R.id.tv_clear) != null);
		history.findViewById(R.id.tv_clear).performClick();
		assertEquals(0, rows(history, SearchLocal.class).size());
		assertEquals(View.GONE, history.getVisibility());
	}

	@Test
	public void theDetailAsksALoggedOutUserToLogInAndReportsAMissingSupply() throws Exception {
		// The same intent object is reused below; putExtra replaces the supply id in place.
		Intent intent = new Intent().putExtra("PublicSupplyID", "1");
		NewGoodsDetialActivity d = Robolectric.buildActivity(NewGoodsDetialActivity.class, intent).setup().get();
		waitUntil(() -> "红富士".equals(text(d, R.id.tv_product_name)));
		d.findViewById(R.id.rl_favorite).performClick();
		// Without a login, tapping favourite opens a confirm dialog instead of calling the server.
		assertNotNull(find(dialogText("确认").getRootView(), "你尚未登录，是否登录？"));
		dialogText("确认").performClick();
		opened(LoginActivity.class);

		intent.putExtra("PublicSupplyID", "999999");
		Robolectric.buildActivity(NewGoodsDetialActivity.class, intent).setup();
		// Each poll first runs the main looper forward, since nothing else advances it while the
		// missing-supply reply is handled.
		waitUntil(() -> {
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			return "货源不存在".equals(getTextOfLatestToast());
		});
	}

	@Test
	public void theHelperWantsABreedBeforeAMarketAndALoginBeforePublishing() throws Exception {
		HomeHelperActivity h = Robolectric.buildActivity(HomeHelperActivity.class).setup().get();
		View root = h.getWindow().getDecorView();
		// No login has been made here, and the helper still loads its sell data.
		waitUntil(() -> "300吨".equals(text(root, R.id.optional_detail_sell_helper_max_weight)));
		h.findViewById(R.id.rel_filter_right).performClick();
		// Choosing a market before a breed only shows a dialog asking for the breed.
		assertNotNull(find(dialogText("确定").getRootView(), "请先选择品种"));
		// Publishing without a token shows the server's message, then the login screen opens.
		toast(root.findViewById(R.id.optional_detail_sell_helper_submit), "缺少Token，请先登录");
		opened(LoginActivity.class);
	}

	@Test
	public void filtersWithoutResultsShowNoData() throws Exception {
		NewGoodsActivity a = Robolectric.buildActivity(NewGoodsActivity.class).setup().get();
		waitUntil(() -> supplies(a).size() > 0);
		a.findViewById(R.id.il_filter_position).performClick();
		ShadowToast.reset();
		// The fifth province in the area column has no supplies, so the list empties, the toast
		// reports no data and the placeholder shows.
		pick(a, NEW_PANEL, AllArea.class, 4, 1, 1);
		waitUntil(() -> "暂无数据".equals(getTextOfLatestToast()));
		assertEquals(0, supplies(a).size());
		assertEquals(View.VISIBLE, a.findViewById(R.id.noDate).getVisibility());

		MarketConditionActivity m = Robolectric.buildActivity(MarketConditionActivity.class).setup().get();
		waitUntil(() -> quotes(m).size() == 6);
		m.findViewById(R.id.rel_produce_area).performClick();
		// The same origin path that filtered supplies leaves no quotes here.
		pick(m, PANEL, AllArea.class, 1, 1, 1);
		waitUntil(() -> quotes(m).isEmpty());
		assertEquals(View.VISIBLE, m.findViewById(R.id.noDate).getVisibility());
	}

	@Test
	public void theWebPageSaysSoWhenOfflineAndLoadsOnReload() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Keeps the online network info so it can be restored for the reload.
		NetworkInfo online = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		// The page URL is built from the API base so it follows the test server's port.
		String url = SERVER.apiBase().replace("api/v1.0/", "page/notice.html");
		WebBaseActivity web = Robolectric.buildActivity(WebBaseActivity.class, new Intent().putExtra("mUrl", url)).setup().get();
		ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
		assertEquals("暂无网络", getTextOfLatestToast());
		WebView view = (WebView) web.findViewById(R.id.webview);
		// Offline, the page is never requested, and the network-error layout is shown instead.
		assertEquals(null, shadowOf(view).getLastLoadedUrl());
		assertEquals(View.VISIBLE, web.findViewById(R.id.netWork).getVisibility());
		shadowOf(cm).setActiveNetworkInfo(online);
		// Tapping restart with the network back loads the same URL the intent passed in.
		web.findViewById(R.id.network_layout_restart).performClick();
		assertEquals(url, shadowOf(view).getLastLoadedUrl());
	}
}
