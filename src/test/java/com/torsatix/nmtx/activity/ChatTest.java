/*
 * Robolectric tests that play both ends of a chat by logging in as one phone number after another.
 * The sender drives a ChatActivity through the send helper. Each test then logs back in as the
 * receiver before waiting on a MainActivity built earlier. That screen's message dot, the
 * NotificationManager's posted notifications, the contact table and the conversation list are then
 * checked. The expected names and texts depend on the data each account has.
 */
package com.torsatix.nmtx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.cydeno.activity.wode.WoDeSettingMessage;
import com.cydeno.app.AppTest;
import com.cydeno.app.R;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.prinonia.prinonia.home.NewGoodsDetialActivity;
import com.torsatix.nmtx.app.NmtxApp;
import com.torsatix.nmtx.entity.HXdata;
import com.torsatix.nmtx.hx.user.db.HXuserSqlite;

/** The conversation list and the chat screen, through the in-process chat stand-in. */
public class ChatTest extends AppTest {

	/**
	 * The decor view covers the whole window, so a text search from it also reaches views outside
	 * the content layout.
	 */
	private static View root(Activity activity) {
		return activity.getWindow().getDecorView();
	}

	/**
	 * Robolectric's shadow keeps every notification posted through the application's
	 * NotificationManager, so the count covers all senders in the test.
	 */
	private static List<Notification> notifications() {
		return shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	/** Types the text into the chat screen's input and taps send. */
	private static void send(ChatActivity chat, String text) throws Exception {
		// The input is taken as child 0 of the send button's parent, so this helper breaks if the
		// layout moves the EditText elsewhere in that group.
		waitUntil(() -> find(root(chat), "发送") != null);
		((EditText) ((ViewGroup) find(root(chat), "发送").getParent()).getChildAt(0)).setText(text);
		find(root(chat), "发送").performClick();
	}

	@Test
	public void aSentTextShowsWithTheSendersNameCarriesItsAttributesAndListsTheConversation() throws Exception {
		login("13800000201", "123456");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		NewGoodsDetialActivity detail = Robolectric.buildActivity(NewGoodsDetialActivity.class,
				new Intent().putExtra("PublicSupplyID", "3")).setup().get();
		// Clicking before the supply has loaded could open the chat without its target, so this
		// waits for both the enabled button and the supply's description.
		waitUntil(() -> detail.findViewById(R.id.btn_chat).isEnabled() && find(root(detail), "青蕉可催熟，整车发货") != null);
		detail.findViewById(R.id.btn_chat).performClick();
		ChatActivity chat = next(ChatActivity.class);
		send(chat, "香蕉还有货吗");
		waitUntil(() -> find(root(chat), "香蕉还有货吗") != null);
		assertNotNull(find(root(chat), "陈伟"));
		// Chat ids are "nm" plus the phone number; supply 3 belongs to 13800000102, so the detail
		// screen's chat button starts a conversation with nm13800000102.
		EMMessage sent = EMChatManager.getInstance().getConversation("nm13800000102").getLastMessage();
		assertEquals("陈伟", sent.getStringAttribute("nickname"));
		assertEquals(NmtxApp.getNmtxAppInstance().getUserInfo().getHeadImg(), sent.getStringAttribute("avatarURLPath"));
		assertEquals("nm13800000201", sent.getStringAttribute("huanxinid"));

		// The main screen was built before the message was sent; opening its message tab must
		// still list the new conversation with its last text.
		main.findViewById(R.id.ll_btn_message).performClick();
		waitUntil(() -> find(root(main), "香蕉还有货吗") != null);
	}

	@Test
	public void anotherUsersMessageSetsTheDotCountsAsUnreadSavesTheSenderAndItsRowOpensTheChat() throws Exception {
		login("13800000103", "123456");
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		View dot = main.findViewById(R.id.iv_message_pointTip);
		// The receiver starts with nothing unread, so the dot must not be shown yet.
		assertNotEquals(View.VISIBLE, dot.getVisibility());

		login("13800000202", "123456");
		// getUserInfo follows the current login, so the sender's avatar has to be read here,
		// before switching back to 103.
		String avatar = NmtxApp.getNmtxAppInstance().getUserInfo().getHeadImg();
		send(Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("userId", "nm13800000103")).setup().get(), "白菜什么价");
		login("13800000103", "123456");
		// The main screen was built while 103 was logged in; it must react to the message once 103
		// is logged in again.
		waitUntil(() -> dot.getVisibility() == View.VISIBLE);
		assertEquals(1, notifications().size());
		// Exactly one row shows the sender was saved once, with the nickname and avatar carried by
		// the message.
		assertEquals(1, saved(main, "nm13800000202 刘芳 " + avatar));

		main.findViewById(R.id.ll_btn_message).performClick();
		waitUntil(() -> find(root(main), "白菜什么价") != null);
		// Each text sits two levels below its list row, so the grandparent is the row that holds
		// the name and the unread badge.
		View row = (View) find(root(main), "白菜什么价").getParent().getParent();
		assertNotNull(find(row, "刘芳"));
		// The "1" is the unread count for the single message.
		assertNotNull(find(row, "1"));
		ListView list = (ListView) row.getParent();
		// The item click is what opens the chat, so it is passed the row's real position in the
		// list.
		list.performItemClick(row, list.getPositionForView(row), 0);
		ChatActivity chat = next(ChatActivity.class);
		waitUntil(() -> find(root(chat), "白菜什么价") != null);
		assertNotNull(find(root(chat), "刘芳"));
		controller.pause().resume();
		// The dot must clear once the conversation has been read and the main screen has gone
		// through pause and resume.
		waitUntil(() -> dot.getVisibility() != View.VISIBLE);

		// after another sender's message, a second one from the same sender keeps its one saved row
		login("13800000101", "123456");
		send(Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("userId", "nm13800000103")).setup().get(), "苹果要吗");
		login("13800000202", "123456");
		send(Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("userId", "nm13800000103")).setup().get(), "白菜还要");
		login("13800000103", "123456");
		// With 101 in between, 202's second message comes after another sender's, yet the table
		// must still hold one row for 202 and not a duplicate.
		assertEquals(1, saved(main, "nm13800000202 刘芳 " + avatar));
	}

	/** How many rows of the app's chat contact table hold this "id nickname avatar". */
	private static int saved(Activity screen, String contact) {
		int rows = 0;
		for (HXdata c : HXuserSqlite.getInstance(screen).quey()) {
			// Joins the row's fields with single spaces, e.g. "nm13800000202 刘芳 " plus the avatar,
			// and counts exact matches. A missing contact gives 0, and a duplicate gives 2 or
			// more.
			rows += (c.getHxId() + " " + c.getNickname() + " " + c.getImage()).equals(contact) ? 1 : 0;
		}
		return rows;
	}

	@Test
	public void withMessageNoticesSwitchedOffANewMessageSetsTheDotButPostsNoNotification() throws Exception {
		login("13800000202", "123456");
		WoDeSettingMessage settings = Robolectric.buildActivity(WoDeSettingMessage.class).setup().get();
		// Tapping the toggle once turns message notices off; the "已关闭" label confirms the change
		// before the receiver's main screen is built.
		settings.findViewById(R.id.tbtn_wode_setting_message_notice).performClick();
		waitUntil(() -> find(root(settings), "已关闭") != null);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

		login("13800000101", "123456");
		send(Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("userId", "nm13800000202")).setup().get(), "明天发车");
		login("13800000202", "123456");
		waitUntil(() -> main.findViewById(R.id.iv_message_pointTip).getVisibility() == View.VISIBLE);
		// The dot still shows the unread message, but with notices off nothing may be posted.
		assertEquals(0, notifications().size());
	}

	@Test
	public void anOrderCardFromTheGoodsSheetShowsItsFieldsAndATapOpensTheSupply() throws Exception {
		login("13800000201", "123456");
		// The "order" extra makes the chat open with a goods card filled from the other extras. An
		// empty image URL checks the card still renders without a picture.
		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("userId", "nm13800000101")
				.putExtra("order", "1").putExtra("productName", "苹果 红富士").putExtra("price", "3.5元/斤")
				.putExtra("productImageUrl", "").putExtra("place", "山东省烟台市栖霞市").putExtra("supplyNumber", "20")
				.putExtra("productID", "1")).setup().get();
		waitUntil(() -> find(root(chat), "货源信息") != null);
		// The screen adds labels and a unit the extras lack: place shows as "产   地：" plus the
		// place, and supply 20 as "供货量：20吨".
		for (String field : new String[] {"苹果 红富士", "3.5元/斤", "产   地：山东省烟台市栖霞市", "供货量：20吨"}) {
			assertNotNull(field, find(root(chat), field));
		}
		// The card's tap target should open the supply named by productID, here 1, whose detail
		// screen shows its description.
		chat.findViewById(R.id.ll_kuzhan_qp).performClick();
		NewGoodsDetialActivity detail = next(NewGoodsDetialActivity.class);
		waitUntil(() -> find(root(detail), "冷库红富士，果面光洁") != null);
	}
}
