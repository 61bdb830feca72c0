/*
 * Drives the Optional tab end to end under Robolectric: a user is registered, the tab is opened,
 * and the add screen toggles named categories, types and breeds before 完成 hands the result back to
 * the tab. The tests then read the tab's pull-to-refresh list, counting rows as the adapter's
 * count minus two, and pull up from its end to load later pages. The detail screen is also built
 * directly from its two id extras, and its market and address pickers are driven to check that the
 * sell and buy helper figures follow the choice. Each test uses its own phone number, so the
 * accounts' followed lists stay apart.
 */
package com.prinonia.prinonia.optional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cydeno.app.AppTest;
import com.cydeno.app.R;
import com.prinonia.prinonia.release.SelectedAddressActivity;
import com.prinonia.pulltorefresh.library.PullToRefreshListView;
import com.torsatix.nmtx.activity.MainActivity;

/** The followed list, following and unfollowing, the detail's sell and buy pages. */
public class OptionalTest extends AppTest {

	/** Registers a new user and opens the Optional tab. */
	private static MainActivity optionalTab(String phone) throws Exception {
		register(phone, 0);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.ll_btn_optional).performClick();
		// The add button is only looked up once the tab's content is on screen; clicking before it
		// exists would hit a null view.
		waitUntil(() -> main.findViewById(R.id.optional_add) != null);
		return main;
	}

	/** Opens the add screen from the tab and taps the named categories, types and breeds. */
	private static OptionalAddActivity toggle(MainActivity main, String... names) throws Exception {
		main.findViewById(R.id.optional_add).performClick();
		OptionalAddActivity add = next(OptionalAddActivity.class);
		// Tapping rows before the category list has loaded would find nothing, so the list holding
		// 水果 must show first.
		waitUntil(() -> listWith(add.getWindow().getDecorView(), "水果") != null);
		// Names are tapped in the given order, so a group has to come before the rows it reveals;
		// tapping an already followed breed takes it back off.
		for (String name : names) {
			tapRow(add.getWindow().getDecorView(), name);
		}
		return add;
	}

	/** Follows/unfollows on the add screen, submits with 完成 and hands the result to the tab. */
	private static void follow(MainActivity main, String... names) throws Exception {
		OptionalAddActivity add = toggle(main, names);
		add.findViewById(R.id.optional_add_finish).performClick();
		// The add screen finishes after 完成, and only then is its result handed back to the tab.
		waitUntil(add::isFinishing);
		handBack(main, add);
	}

	private static PullToRefreshListView followed(MainActivity main) {
		return (PullToRefreshListView) main.findViewById(R.id.optional_listview);
	}

	/** The followed rows shown: the list's items without the refresh header and footer. */
	private static int rows(MainActivity main) {
		// With ten followed rows, for example, the adapter reports 12.
		return followed(main).getRefreshableView().getAdapter().getCount() - 2;
	}

	/** Drags the list up from its end, as a user pulls to load the next page. */
	private static void pullUp(PullToRefreshListView pull) {
		ListView list = pull.getRefreshableView();
		// Index count - 2 is the last followed row, just above the footer, so the list sits at its
		// end before the drag; the short idle lets that selection settle.
		list.setSelection(list.getAdapter().getCount() - 2);
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		long t = SystemClock.uptimeMillis();
		// The drag starts 10 px above the bottom edge and, over ten 40 px moves at 10 ms steps,
		// ends 400 px higher when released at 120 ms.
		float x = pull.getWidth() / 2f, y = pull.getHeight() - 10;
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			pull.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 40, 0));
		}
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - 400, 0));
	}

	@Test
	public void theFollowedListShowsWhatWasFollowedInPagesAndARowOpensTheDetail() throws Exception {
		MainActivity main = optionalTab("13900091901");
		// Before anything is followed, the empty notice shows.
		assertEquals(View.VISIBLE, main.findViewById(R.id.optional_not_data).getVisibility());
		// Fourteen taps end in ten followed rows, so not every tapped name is a followed breed.
		follow(main, "红富士", "嘎啦", "黄元帅", "柑橘", "砂糖橘", "脐橙", "香蕉", "巴西蕉", "粉蕉", "蔬菜", "大白菜", "娃娃菜",
				"番茄", "粉番茄");
		waitUntil(() -> rows(main) == 10);
		follow(main, "蔬菜", "番茄", "樱桃番茄", "粮油", "籼米", "粳米", "茶叶", "龙井", "碧螺春", "黄山毛峰", "信阳毛尖", "六安瓜片",
				"太平猴魁", "竹叶青");
		waitUntil(() -> rows(main) == 20);
		// A twenty-first follow: the list still shows 20 rows, so a page holds at most 20 and the
		// rest waits for a pull.
		follow(main, "茶叶", "安吉白茶");
		waitUntil(() -> listWith(followed(main), "安吉白茶") != null);
		assertEquals(20, rows(main));
		assertEquals(View.GONE, main.findViewById(R.id.optional_not_data).getVisibility());

		pullUp(followed(main));
		// The first pull loads the one remaining row.
		waitUntil(() -> rows(main) == 21);
		pullUp(followed(main));
		// The second pull finds nothing more and toasts instead; the idle gives that toast time to
		// appear.
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		assertEquals("已经是最后一页", ShadowToast.getTextOfLatestToast());
		assertEquals(21, rows(main));

		tapRow(followed(main), "安吉白茶");
		// Tapping the row starts the detail screen with the row's type and model ids as string
		// extras.
		Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(OptionalDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("41", detail.getStringExtra("TypesId"));
		assertEquals("418", detail.getStringExtra("ModelsId"));
	}

	@Test
	public void followingAndUnfollowingChangesTheListAndAnEleventhAtOnceIsRefused() throws Exception {
		MainActivity main = optionalTab("13900092001");
		// Four taps leave three followed rows.
		follow(main, "红富士", "嘎啦", "蔬菜", "大白菜");
		waitUntil(() -> rows(main) == 3);
		// Tapping 嘎啦 again unfollows it while 粳米 is added, so the count stays at 3.
		follow(main, "嘎啦", "粮油", "粳米");
		waitUntil(() -> listWith(followed(main), "粳米") != null);
		assertEquals(3, rows(main));
		assertNull(listWith(followed(main), "嘎啦"));
		assertNotNull(listWith(followed(main), "红富士"));

		// The add screen is left open here without 完成, so nothing is submitted and the limit
		// applies to the selections of this one visit.
		OptionalAddActivity add = toggle(main, "嘎啦", "黄元帅", "柑橘", "砂糖橘", "脐橙", "香蕉", "巴西蕉", "粉蕉", "蔬菜", "娃娃菜",
				"番茄", "粉番茄", "樱桃番茄", "粮油", "籼米");
		// Fifteen taps, including a refollow of 嘎啦, stay within the limit and bring no refusal.
		assertNotEquals("每次最多可添加10个品种", ShadowToast.getTextOfLatestToast());
		tapRow(add.getWindow().getDecorView(), "茶叶");
		tapRow(add.getWindow().getDecorView(), "龙井");
		// One more breed, 龙井, would be the eleventh at once and is refused with the limit toast.
		assertEquals("每次最多可添加10个品种", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theDetailShowsSellAndBuyPagesAndThePickersChangeTheHelpers() throws Exception {
		// The detail is built straight from its extras, without the tab, and waits for both the
		// market list and the sell helper's weight from the first load.
		OptionalDetailActivity detail = Robolectric.buildActivity(OptionalDetailActivity.class,
				new Intent().putExtra("TypesId", "11").putExtra("ModelsId", "111")).setup().get();
		View root = detail.getWindow().getDecorView();
		waitUntil(() -> find(root, "烟台果品批发市场") != null
				&& "300吨".equals(text(detail, R.id.optional_detail_sell_helper_max_weight)));
		assertEquals("广州果菜批发市场", text(detail, R.id.optional_detail_sell_helper_location));
		assertEquals("50元/吨", text(detail, R.id.optional_detail_sell_helper_money_door));
		// The type's specification labels show as well, here the fruit-diameter field.
		assertNotNull(find(root, "果径："));

		// Picking a province, then a market, and confirming reloads the sell helper for that
		// market, so its weight changes from 300吨 to 180吨.
		detail.findViewById(R.id.market_layout).performClick();
		OptionalSellMarketSelectActivity market = next(OptionalSellMarketSelectActivity.class);
		waitUntil(() -> listWith(market.findViewById(R.id.firstListView), "北京市") != null);
		tapRow(market.findViewById(R.id.firstListView), "北京市");
		waitUntil(() -> listWith(market.findViewById(R.id.secondListView), "北京农产品批发市场") != null);
		tapRow(market.findViewById(R.id.secondListView), "北京农产品批发市场");
		market.findViewById(R.id.tv_right).performClick();
		waitUntil(() -> "180吨".equals(text(detail, R.id.optional_detail_sell_helper_max_weight)));
		assertEquals("北京农产品批发市场", text(detail, R.id.optional_detail_sell_helper_location));
		// The seller button switches to a list that must show the expected seller.
		detail.findViewById(R.id.optional_detail_sell_seller).performClick();
		waitUntil(() -> find(root, "陈伟") != null);

		// Switching to buy loads that page's own helper for its first place.
		detail.findViewById(R.id.optional_detail_buy).performClick();
		waitUntil(() -> "山东省烟台市栖霞市".equals(text(detail, R.id.optional_detail_buy_helper_item_location)));
		assertEquals("5000吨", text(detail, R.id.optional_detail_buy_helper_item_length));
		// Choosing a province, city and county through the three lists and confirming reloads the
		// buy helper for that county, from 5000吨 to 1800吨.
		detail.findViewById(R.id.il_location_layout).performClick();
		SelectedAddressActivity address = next(SelectedAddressActivity.class);
		waitUntil(() -> listWith(address.findViewById(R.id.firstListView), "山东省") != null);
		tapRow(address.findViewById(R.id.firstListView), "山东省");
		tapRow(address.findViewById(R.id.secondListView), "烟台市");
		tapRow(address.findViewById(R.id.thirdListView), "莱阳市");
		address.findViewById(R.id.tv_right).performClick();
		waitUntil(() -> "1800吨".equals(text(detail, R.id.optional_detail_buy_helper_item_length)));
		assertEquals("山东省烟台市莱阳市", text(detail, R.id.optional_detail_buy_helper_item_location));
		detail.findViewById(R.id.optional_detail_buy_seller).performClick();
		waitUntil(() -> find(root, "王建国") != null);
		// The source button lists supplies, one of which must show its description.
		detail.findViewById(R.id.optional_detail_buy_source).performClick();
		waitUntil(() -> find(root, "冷库红富士，果面光洁") != null);
	}
}
