package com.cydeno.activity.wode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cydeno.app.AppTest;
import com.cydeno.app.R;
import com.torsatix.nmtx.activity.LoginActivity;
import com.torsatix.nmtx.activity.MainActivity;
import com.torsatix.nmtx.app.NmtxApp;
import com.torsatix.nmtx.bigview.ShowBigPictrue;

/** The Me tab, the profile, avatar, address, real-name check, identity and bank cards. */
public class MeInfoTest extends AppTest {

	@Test
	public void theMeTabShowsTheUsersSummaryAndItsRowsOpenTheirScreens() throws Exception {
		// While logged out, the user row opens the login screen rather than the profile.
		MainActivity main = meTab();
		main.findViewById(R.id.rl_me_userInfo).performClick();
		assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());

		login("13800000202", "123456");
		MainActivity me = meTab();
		// The name shows only after the user info reply has been handled, so the looper is run
		// until it appears.
		waitUntil(() -> text(me, R.id.tv_me_userName).equals("刘芳"));
		assertEquals("采购商", text(me, R.id.tv_me_type));
		assertEquals("超市", text(me, R.id.tv_me_type_child));
		assertEquals("主营产品", text(me, R.id.tv_me_zycp_text));
		assertEquals("1", text(me, R.id.tv_me_zycp));
		// rows[i] and screens[i] are paired by index, so both arrays must keep the same order and
		// length.
		int[] rows = {R.id.rl_me_userInfo, R.id.ll_me_zycp, R.id.ll_me_wdfb, R.id.ll_me_wddd, R.id.ll_me_sjsc,
				R.id.ll_me_spsc, R.id.ll_me_gynm, R.id.ll_me_sz};
		Class<?>[] screens = {WoDeUserInfo.class, WoDePrimaryGoods.class, WoDeMyPublish.class, WoDeMyOrder.class,
				WoDeFavoriteSeller.class, WoDeFavoriteGoods.class, WodeAbout.class, WoDeSetting.class};
		for (int i = 0; i < rows.length; i++) {
			// started() consumes the intent of each click before the next click, so every row is
			// checked against the screen it opened.
			me.findViewById(rows[i]).performClick();
			assertEquals(screens[i].getName(), started().getComponent().getClassName());
		}
	}

	@Test
	public void theNameAndTheThreeLevelAddressAreChangedAndShownAgainThenTheUserLogsOut() throws Exception {
		// Each test registers its own phone so that users stay apart on the shared server; group 0
		// registers a 供应商.
		register("13711260001", 0);
		WoDeUserInfo info = userInfo();
		info.findViewById(R.id.ll_wode_userInfo_userName).performClick();
		WoDeUserInfoUserName name = next(WoDeUserInfoUserName.class);
		((EditText) name.findViewById(R.id.et_wode_userInfo_userName_edit)).setText("周明");
		name.findViewById(R.id.ll_base_jump_rightText).performClick();
		// Saving finishes the name screen only after the server answers, so the looper is run
		// until then.
		waitUntil(name::isFinishing);
		assertEquals("设置成功", ShadowToast.getTextOfLatestToast());

		info.findViewById(R.id.ll_wode_userInfo_address).performClick();
		WoDeUserInfoUserProvinceAddress address = next(WoDeUserInfoUserProvinceAddress.class);
		AdapterView<?> places = address.findViewById(R.id.country_lvcountry);
		// pick() waits for each level's row to appear, so province, city and county are chosen in
		// turn in the same list.
		for (String place : new String[] {"山东省", "烟台市", "栖霞市"}) {
			pick(places, place);
		}
		waitUntil(address::isFinishing);
		// The result is delivered by hand; the text shown right after picking carries a leading
		// space that the reloaded value below does not have.
		handBack(info, address);
		assertEquals(" 山东省 烟台市 栖霞市", text(info, R.id.tv_wode_userInfo_address));

		// Logging in again reloads the profile from the server, so the asserts that follow check
		// what was stored rather than what was last shown.
		login("13711260001", "123456");
		WoDeUserInfo again = userInfo();
		assertEquals("周明", text(again, R.id.tv_wode_userInfo_userName));
		assertEquals("山东省 烟台市 栖霞市", text(again, R.id.tv_wode_userInfo_address));
		// The phone number is masked: 13711260001 keeps its first three and last four digits.
		assertEquals("137****0001", text(again, R.id.tv_wode_userInfo_phone));
		again.findViewById(R.id.btn_wode_userInfo_outLogin).performClick();
		assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
		// Logging out removes the saved token and then opens the main screen.
		assertNull(token());
		next(MainActivity.class);
	}

	@Test
	public void anAvatarPickedFromTheAlbumIsUploadedAndShown() throws Exception {
		register("13711260002", 0);
		WoDeUserInfo info = userInfo();
		info.findViewById(R.id.ll_wode_userInfo_photo).performClick();
		// album() answers the sheet opened by this click with a 50×30 JPEG.
		album(info);
		waitUntil(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
		waitUntil(() -> showsPicture(info.findViewById(R.id.civ_wode_userInfo_photo)));
		// A fresh main screen loads the avatar again, which shows the upload also reached the Me
		// tab.
		MainActivity me = meTab();
		waitUntil(() -> showsPicture(me.findViewById(R.id.civ_me_headImg)));
	}

	@Test
	public void aRealNameCheckWithAValidNumberAndTwoPhotosIsSent() throws Exception {
		register("13711260003", 0);
		WoDeUserInfo info = userInfo();
		// A new user starts as 未认证; the wait also makes sure the user info has loaded.
		waitUntil(() -> text(info, R.id.tv_wode_userInfo_renZheng).equals("未认证"));
		info.findViewById(R.id.ll_wode_userInfo_renZheng).performClick();
		WoDeUserInfoRenZheng check = next(WoDeUserInfoRenZheng.class);
		((EditText) check.findViewById(R.id.et_userInfo_renZheng_IdCardName)).setText("周明");
		((EditText) check.findViewById(R.id.et_userInfo_renZheng_IdCardNo)).setText("11010519491231002X");
		// The two photo rows each open their own sheet, and each gets one picture before sending;
		// the refusal test shows that both are required.
		check.findViewById(R.id.ll_userInfo_renZheng_zheng).performClick();
		album(check);
		check.findViewById(R.id.ll_userInfo_renZheng_fan).performClick();
		album(check);
		check.findViewById(R.id.ll_base_jump_rightText).performClick();
		waitUntil(check::isFinishing);
		assertEquals("设置成功", ShadowToast.getTextOfLatestToast());

		// Once the check is sent, the status reads 审核中 and the row opens WoDeUserInfoRenZhengOk
		// instead of the form.
		WoDeUserInfo again = userInfo();
		waitUntil(() -> text(again, R.id.tv_wode_userInfo_renZheng).equals("审核中"));
		again.findViewById(R.id.ll_wode_userInfo_renZheng).performClick();
		WoDeUserInfoRenZhengOk ok = next(WoDeUserInfoRenZhengOk.class);
		assertEquals("周明", text(ok, R.id.et_userInfo_renZheng_bankUserName_ok));
		// The 18-character number keeps its first three and last three characters, and the 12
		// characters between them become *.
		assertEquals("110************02X", text(ok, R.id.et_userInfo_renZheng_icCard_ok));
	}

	@Test
	public void theRealNameCheckRefusesAMissingNameAnInvalidNumberWithIdToolsMessageAndMissingPhotos() throws Exception {
		// Built directly with no login, because the toasts are read right after each click without
		// waiting for any reply.
		WoDeUserInfoRenZheng check = Robolectric.buildActivity(WoDeUserInfoRenZheng.class).setup().get();
		EditText name = check.findViewById(R.id.et_userInfo_renZheng_IdCardName);
		EditText number = check.findViewById(R.id.et_userInfo_renZheng_IdCardNo);
		// The cases run in order on one screen. The 13-digit number fails the length rule,
		// 110105194912310021 differs from the valid number only in its last character, month 13
		// fails the birthday check, and the valid number moves on to the photo check.
		String[][] cases = {{"", "", "姓名不能为空"}, {"周明", "1101051949123", "身份证号码长度应该为15位或18位。"},
				{"周明", "110105194912310021", "身份证无效，不是合法的身份证号码"},
				{"周明", "110105194913310028", "身份证生日无效。"}, {"周明", "11010519491231002X", "请上传身份证正面照"}};
		for (String[] c : cases) {
			name.setText(c[0]);
			number.setText(c[1]);
			check.findViewById(R.id.ll_base_jump_rightText).performClick();
			assertEquals(c[2], ShadowToast.getTextOfLatestToast());
		}
		// With one photo picked, the next refusal asks for the other photo.
		check.findViewById(R.id.ll_userInfo_renZheng_zheng).performClick();
		album(check);
		check.findViewById(R.id.ll_base_jump_rightText).performClick();
		assertEquals("请上传身份证反面照", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theIdentityScreenSavesACompanyNameAnAddressAndPhotos() throws Exception {
		register("13711260004", 0);
		WoDeUserInfo info = userInfo();
		// For a 供应商, the name title reads 基地名称.
		info.findViewById(R.id.ll_wode_userInfo_userType).performClick();
		WoDeUserInfoUserType type = next(WoDeUserInfoUserType.class);
		assertEquals("基地名称", text(type, R.id.tv_wode_userInfo_userType_jiGouTitle));
		type.findViewById(R.id.ll_wode_userInfo_userType_JiGouName).performClick();
		WoDeUserInfoUserTypeJiDiName name = next(WoDeUserInfoUserTypeJiDiName.class);
		((EditText) name.findViewById(R.id.et_wode_userInfo_UserType_JiDiName)).setText("青山果园");
		name.findViewById(R.id.ll_base_jump_rightText).performClick();
		// Results are not delivered on their own, so the name screen's result is handed back
		// before the address row is used.
		handBack(type, name);

		type.findViewById(R.id.ll_wode_userInfo_userType_Address).performClick();
		WoDeUserInfoUserTypeAddress address = next(WoDeUserInfoUserTypeAddress.class);
		AdapterView<?> places = address.findViewById(R.id.lv_userTyep_address);
		// Province, city and district are picked level by level in one list.
		for (String place : new String[] {"广东省", "深圳市", "福田区"}) {
			pick(places, place);
		}
		waitUntil(address::isFinishing);
		handBack(type, address);

		// The first photo comes from the take-photo button; the loop then taps the grid's last
		// position twice, so three photos are picked in all.
		type.findViewById(R.id.iv_btn_takePhoto_manys).performClick();
		album(type);
		AdapterView<?> grid = type.findViewById(R.id.gv_imageSelect);
		for (int i = 0; i < 2; i++) {
			grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
			album(type);
		}
		// Two of the three photos are deleted through the viewer before saving.
		deleteFirstPhoto(type);
		deleteFirstPhoto(type);
		type.findViewById(R.id.ll_base_jump_rightText).performClick();
		waitUntil(type::isFinishing);
		assertEquals("设置成功", ShadowToast.getTextOfLatestToast());

		login("13711260004", "123456");
		userInfo().findViewById(R.id.ll_wode_userInfo_userType).performClick();
		WoDeUserInfoUserType again = next(WoDeUserInfoUserType.class);
		assertEquals("青山果园", text(again, R.id.tv_wode_userInfo_userType_jiGouName));
		// The reloaded address joins the three levels with no spaces.
		assertEquals("广东省深圳市福田区", text(again, R.id.tv_wode_userInfo_userType_address));
		AdapterView<?> photos = again.findViewById(R.id.gv_imageSelect);
		assertEquals(2, photos.getAdapter().getCount());
		deleteFirstPhoto(again);
		assertEquals(1, photos.getAdapter().getCount());
	}

	@Test
	public void aBuyersIdentitySavesItsMarket() throws Exception {
		// Group 1 registers a 采购商, whose identity screen asks for a 档口名称 and a 所属市场.
		register("13711260005", 1);
		userInfo().findViewById(R.id.ll_wode_userInfo_userType).performClick();
		WoDeUserInfoUserType type = next(WoDeUserInfoUserType.class);
		assertEquals("档口名称", text(type, R.id.tv_wode_userInfo_userType_jiGouTitle));
		assertEquals("所属市场", text(type, R.id.tv_wode_userInfo_userType_AddressTitle));
		type.findViewById(R.id.ll_wode_userInfo_userType_Address).performClick();
		// For this group the address row opens the market picker: first a province, then a market,
		// in the same list.
		WoDeUserInfoUserTypeCaiGouAddress market = next(WoDeUserInfoUserTypeCaiGouAddress.class);
		AdapterView<?> places = market.findViewById(R.id.lv_userTyep_caiGou_address);
		pick(places, "广东省");
		pick(places, "深圳农产品批发市场");
		handBack(type, market);
		// The province and market are joined with no separator.
		assertEquals("广东省深圳农产品批发市场", text(type, R.id.tv_wode_userInfo_userType_address));
		type.findViewById(R.id.ll_base_jump_rightText).performClick();
		waitUntil(type::isFinishing);

		login("13711260005", "123456");
		userInfo().findViewById(R.id.ll_wode_userInfo_userType).performClick();
		assertEquals("广东省深圳农产品批发市场",
				text(next(WoDeUserInfoUserType.class), R.id.tv_wode_userInfo_userType_address));
	}

	@Test
	public void bankCardsAreAddedWithACommonBankListedOpenedAndOneSwipedFromItsNumberAndDeleted() throws Exception {
		register("13711260006", 0);
		// Kept as a controller so that this same screen can be paused and resumed below.
		ActivityController<WoDeUserInfo> info = Robolectric.buildActivity(WoDeUserInfo.class).setup();
		waitUntil(() -> text(info.get(), R.id.tv_wode_userInfo_renZheng).length() > 2);
		info.get().findViewById(R.id.ll_wode_userInfo_bankCardNum).performClick();
		WoDeUserInfoBank bank = next(WoDeUserInfoBank.class);
		// The empty view shows once the server reports no cards, so adding starts from zero.
		waitUntil(() -> bank.findViewById(R.id.ll_userInfo_bank_noAddBank).isShown());
		for (String[] card : new String[][] {{"中国农业银行", "6228480000000012345"}, {"中国建设银行", "6217000000001234"}}) {
			bank.findViewById(R.id.ll_base_jump_img).performClick();
			WoDeUserInfoAddBankCard add = next(WoDeUserInfoAddBankCard.class);
			addCard(add, card[0], card[1]);
			waitUntil(add::isFinishing);
			assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		}
		info.pause().resume();	// shows the stored count and fetches the new one
		waitUntil(() -> NmtxApp.getNmtxAppInstance().getUserInfo().getTotalBankCard().equals("2"));
		// Only this second resume displays the 2 that the first resume fetched.
		info.pause().resume();
		assertEquals("2张", text(info.get(), R.id.tv_wode_userInfo_bankCardNum));
		assertTrue(info.get().findViewById(R.id.tv_wode_userInfo_bankCardNum).isShown());

		// A fresh list screen loads its rows from the server, with both cards.
		WoDeUserInfoBank list = Robolectric.buildActivity(WoDeUserInfoBank.class).setup().get();
		ListView cards = list.findViewById(R.id.slv_userInfo_bank_list);
		waitUntil(() -> cards.getChildCount() == 2);
		View row = cards.getChildAt(0);
		// Row 0 holds the card added second, and it is still 未审核.
		assertNotNull(find(row, "中国建设银行"));
		assertNotNull(find(row, "未审核"));
		cards.performItemClick(row, 0, 0);
		WoDeUserInfoBankDeatil detail = next(WoDeUserInfoBankDeatil.class);
		// The 16-digit number is shown in four groups, with only the first and last groups in
		// clear.
		assertEquals("6217 **** **** 1234", text(detail, R.id.tv_userInfo_bank_deatil_bankId));
		assertEquals("深圳福田支行", text(detail, R.id.tv_userInfo_bank_deatil_zhiHang));
		assertEquals("周明", text(detail, R.id.tv_userInfo_bank_deatil_name));

		View number = row.findViewById(R.id.tv_userInfo_bank_bankId);
		// Touches go to the list itself, so positions are converted from window coordinates to the
		// list's own coordinates.
		float[] at = centre(cards, number);
		touch(cards, MotionEvent.ACTION_DOWN, at[0], at[1]);
		// Six moves of 20 px drag the finger 120 px to the left. On release, the row is asserted
		// to be scrolled open by exactly the width of its right-hand view, which the next tap uses
		// to delete.
		for (int dx = 20; dx <= 120; dx += 20) {
			touch(cards, MotionEvent.ACTION_MOVE, at[0] - dx, at[1]);
		}
		touch(cards, MotionEvent.ACTION_UP, at[0] - 120, at[1]);
		assertEquals(row.findViewById(R.id.item_right).getWidth(), row.getScrollX());
		float[] delete = centre(cards, row.findViewById(R.id.item_right));
		touch(cards, MotionEvent.ACTION_DOWN, delete[0], delete[1]);
		touch(cards, MotionEvent.ACTION_UP, delete[0], delete[1]);
		// The adapter drops to one row only after the server answers the delete.
		waitUntil(() -> cards.getAdapter().getCount() == 1);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		// The card that remains is the first one added.
		assertNotNull(find(cards.getAdapter().getView(0, null, cards), "中国农业银行"));

		// A new list screen shows that the deletion was stored on the server.
		ListView kept = Robolectric.buildActivity(WoDeUserInfoBank.class).setup().get()
				.findViewById(R.id.slv_userInfo_bank_list);
		waitUntil(() -> kept.getChildCount() == 1);
		// A real tap through touch events, rather than performItemClick, so the list's own touch
		// handling has to turn it into a click.
		float[] tap = centre(kept, kept.getChildAt(0));	// on the card's number
		touch(kept, MotionEvent.ACTION_DOWN, tap[0], tap[1]);
		touch(kept, MotionEvent.ACTION_UP, tap[0], tap[1]);
		// ListView posts its click after the pressed-state duration, so the looper is advanced
		// past that delay before the detail screen is taken.
		ShadowLooper.idleMainLooper(ViewConfiguration.getPressedStateDuration() + 1, TimeUnit.MILLISECONDS);
		assertEquals("中国农业银行", text(next(WoDeUserInfoBankDeatil.class), R.id.tv_userInfo_bank_deatil_bankName));
	}

	@Test
	public void aCardNumberOtherThan16Or19DigitsGetsTheCodesMessage() throws Exception {
		// This must be an existing account; no card is saved in this test.
		login("13800000201", "123456");
		Robolectric.buildActivity(WoDeUserInfoBank.class).setup().get().findViewById(R.id.ll_base_jump_img).performClick();
		WoDeUserInfoAddBankCard add = next(WoDeUserInfoAddBankCard.class);
		// Sending with no bank chosen is refused before any other check.
		add.findViewById(R.id.ll_base_jump_rightText).performClick();
		assertEquals("请选择银行卡", ShadowToast.getTextOfLatestToast());
		// The number has 17 digits, so the length rule refuses it and the screen stays open.
		addCard(add, "招商银行", "62258800000012345");
		assertEquals("您输入的银行卡号必须为16位或者19位", ShadowToast.getTextOfLatestToast());
		assertFalse(add.isFinishing());
	}

	/** The main screen on its Me tab. */
	private static MainActivity meTab() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.ll_btn_me).performClick();
		// Lets the tab switch and any posted work finish before returning.
		ShadowLooper.idleMainLooper();
		// Drops the intents queued so far, so that next() and started() see only what later taps
		// start.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		return main;
	}

	/** The user info screen, opened from the Me tab's user row, once its user info has come back. */
	private static WoDeUserInfo userInfo() throws Exception {
		meTab().findViewById(R.id.rl_me_userInfo).performClick();
		WoDeUserInfo info = next(WoDeUserInfo.class);
		// The status text grows past two characters, as in 未认证 or 审核中, once the user info reply
		// has been shown.
		waitUntil(() -> text(info, R.id.tv_wode_userInfo_renZheng).length() > 2);
		return info;
	}

	/** Taps the identity screen's first photo and deletes it in the big-picture viewer. */
	private static void deleteFirstPhoto(WoDeUserInfoUserType type) {
		((AdapterView<?>) type.findViewById(R.id.gv_imageSelect)).performItemClick(null, 0, 0);
		// The viewer is built from the intent that the grid tap started, and 确定 then confirms the
		// delete in its dialog.
		ActivityController<ShowBigPictrue> viewer = Robolectric.buildActivity(ShowBigPictrue.class, started()).setup();
		viewer.get().findViewById(R.id.deletes).performClick();
		dialogText("确定").performClick();
		// Its result is handed back to the identity screen, whose grid then reflects the deletion.
		handBack(type, viewer.get());
		viewer.destroy();
	}

	/** Chooses a common bank unless one is chosen, types branch, holder and card number, and taps 完成. */
	private static void addCard(WoDeUserInfoAddBankCard add, String bank, String number) throws Exception {
		// Skips the bank list when a bank is already shown, so a retry on the same screen keeps
		// its bank.
		if (text(add, R.id.tv_wode_userInfo_addBankCard_bankName).isEmpty()) {
			add.findViewById(R.id.ll_wode_userInfo_addBankCard_bankName).performClick();
			WoDeUserInfoChangYongBank banks = next(WoDeUserInfoChangYongBank.class);
			pick(banks.findViewById(R.id.lv_wode_userInfo_changYong_bank_list), bank);
			handBack(add, banks);
		}
		((EditText) add.findViewById(R.id.et_wode_userInfo_addBankCard_zhiHang)).setText("深圳福田支行");
		((EditText) add.findViewById(R.id.et_wode_userInfo_addBankCard_userName)).setText("周明");
		((EditText) add.findViewById(R.id.et_wode_userInfo_addBankCard_bankId)).setText(number);
		add.findViewById(R.id.ll_base_jump_rightText).performClick();
	}

	/** Where the view's centre is in the list's own coordinates. */
	private static float[] centre(View list, View view) {
		int[] l = new int[2], v = new int[2];
		list.getLocationInWindow(l);
		view.getLocationInWindow(v);
		// Example: a view at window position (100, 300) of size 80×40, in a list at (0, 200),
		// gives (140, 120).
		return new float[] {v[0] - l[0] + view.getWidth() / 2f, v[1] - l[1] + view.getHeight() / 2f};
	}

	/** A finger's event at (x, y) in the list's coordinates, run to its end on the main looper. */
	private static void touch(View list, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are both now, and the trailing 0 is the meta state.
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		list.dispatchTouchEvent(event);
		// Recycled after dispatch, since obtain takes the event from a shared pool.
		event.recycle();
		// Lets work posted by the list run before the next event is sent.
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Picks a photo through the screen's open sheet ("从相册中选择"), answering as the album and the
	 * crop apps would: the album returns a picture file, the crop writes the picture to its output.
	 */
	private static void album(Activity screen) throws Exception {
		// The sheet is the newest dialog, opened by the caller's tap just before this call.
		dialogText("从相册中选择").performClick();
		File picture = File.createTempFile("album", ".jpg");
		jpeg(picture);
		// The first started intent is the album request; answering it with the file's uri makes
		// the screen start the crop.
		shadowOf(screen).receiveResult(started(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		Intent crop = started();
		// The crop intent carries its output uri in EXTRA_OUTPUT, and the picture is written there
		// as a crop app would.
		jpeg(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		// An empty result intent is enough, because the picture is already at the output path.
		shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent());
	}

	/** Whether the image view shows the album's picture (50×30, halved by the app before upload). */
	private static boolean showsPicture(ImageView view) {
		return view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == 25;
	}

	/**
	 * Writes a blank 50×30 bitmap as a JPEG at quality 90, replacing the file's contents.
	 */
	private static void jpeg(File file) throws Exception {
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(50, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
	}

	/** Waits for a row showing the text, then taps it. */
	private static void pick(AdapterView<?> list, String text) throws Exception {
		waitUntil(() -> row(list, text) >= 0);
		// Searched again, since the wait only proved that such a row exists.
		int i = row(list, text);
		// Passes the row's view, position and id, as a real tap would hand them to the list's
		// listener.
		list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
	}

	/**
	 * Returns the position of the first row whose view holds a TextView with exactly this text, or
	 * -1. A null adapter counts as no rows, so waitUntil can poll before the list is filled.
	 */
	private static int row(AdapterView<?> list, String text) {
		ListAdapter adapter = (ListAdapter) list.getAdapter();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			if (find(adapter.getView(i, null, list), text) != null) {
				return i;
			}
		}
		return -1;
	}

	/** Hands the finished screen's result back to the screen that started it for a result. */

	private static Intent started() {
		// Takes the next started intent without building its activity, unlike next(), and fails
		// when none is queued.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull("nothing started", intent);
		return intent;
	}
}
