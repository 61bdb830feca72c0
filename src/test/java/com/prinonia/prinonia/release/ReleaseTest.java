/*
 * Drives the supply publish form: a user is registered or logged in, the main screen's Publish
 * button opens the form, and helpers fill it by picking a variety on the add screen, ticking
 * specification options, choosing a place, spinning the date wheels and adding photos through the
 * gallery. Photos come from small JPEG files written to the app's storage and scanned into the
 * media store, so the gallery and viewer have real images to show. The tests check each form
 * refusal by its toast, follow a camera shot through confirm and crop, and count the photo grid
 * against its limit as photos are deleted and added.
 */
package com.prinonia.prinonia.release;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydeno.activity.wode.WoDeMyPublish;
import com.cydeno.app.AppTest;
import com.cydeno.app.R;
import com.prinonia.prinonia.commons.ConfimImageAct;
import com.prinonia.prinonia.commons.GalleryActivity;
import com.prinonia.prinonia.commons.MyImageActivity;
import com.prinonia.prinonia.commons.crop.CropImageActivity;
import com.prinonia.prinonia.commons.entity.GalleryBean;
import com.prinonia.prinonia.home.NewGoodsDetialActivity;
import com.prinonia.prinonia.optional.OptionalAddActivity;
import com.torsatix.nmtx.activity.MainActivity;
import com.torsatix.nmtx.entity.PublishList;

/** Publishing a supply, the photo screens (gallery, camera with confirm and crop, viewer). */
public class ReleaseTest extends AppTest {

	/** Writes a small JPEG picture. */
	private static void picture(File file) throws Exception {
		try (FileOutputStream out = new FileOutputStream(file)) {
			// An 80 by 60 bitmap at JPEG quality 90 gives a small but non-empty file, which is all
			// the screens need.
			Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
	}

	/** Puts n pictures on the phone: files in the app's storage, scanned into the media store. */
	private static void pictures(int n) throws Exception {
		for (int i = 0; i < n; i++) {
			// Files are named pic0.jpg up to pic(n-1).jpg, so a second call in the same test
			// overwrites the earlier ones.
			File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "pic" + i + ".jpg");
			picture(file);
			// Scanning adds the file to the media store, so it shows among the phone's pictures.
			MediaStore.scanFile(RuntimeEnvironment.getApplication().getContentResolver(), file);
		}
	}

	/** Logs in and opens the publish screen from the main screen's Publish button. */
	private static ReleaseMainActivity releaseScreen(String phone, boolean fresh) throws Exception {
		// A fresh phone is registered; an existing one logs in with password 123456.
		if (fresh) {
			register(phone, 0);
		} else {
			login(phone, "123456");
		}
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.ll_btn_publish).performClick();
		ReleaseMainActivity release = next(ReleaseMainActivity.class);
		// The form fills the contact phone from the logged-in user, and seeing the number there is
		// taken as the sign the form has loaded.
		waitUntil(() -> phone.equals(((EditText) release.findViewById(R.id.edit_user_phone)).getText().toString()));
		return release;
	}

	/** Taps the add-photo button, 从相册选择, checks the gallery tiles (0 is the camera) and 确定. */
	private static void gallery(ReleaseMainActivity release, View add, int... tiles) throws Exception {
		add.performClick();
		dialogText("从相册选择").performClick();
		GalleryActivity gallery = next(GalleryActivity.class);
		GridView grid = (GridView) gallery.findViewById(R.id.gridView);
		// Tiles are expected in rising order, so the last is the highest index; waiting for more
		// children than that means every tile to tick exists, for example at least 4 for tiles 1
		// and 3.
		waitUntil(() -> grid.getChildCount() > tiles[tiles.length - 1]);
		for (int tile : tiles) {
			grid.getChildAt(tile).findViewById(R.id.thumbnail_check).performClick();
		}
		// 确定 closes the gallery, and its result is then handed back to the form.
		gallery.findViewById(R.id.tv_right).performClick();
		handBack(release, gallery);
	}

	/** Drags a date wheel down by the given number of rows. */
	private static void spin(View wheel, int rows) {
		// A row is taken as 40 dp in pixels; on a density of 1, eight rows make a 320 px drag.
		float row = 40 * wheel.getResources().getDisplayMetrics().density;
		long t = SystemClock.uptimeMillis();
		// Down, one move and up all share x = 10, so the wheel sees a single vertical drag ending
		// rows × row pixels above where it began.
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 200, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 200 - rows * row, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 200 - rows * row, 0));
	}

	/** Picks the variety on the variety screen the form opens. */
	private static void variety(ReleaseMainActivity release, String breed) throws Exception {
		release.findViewById(R.id.rl_select_breed).performClick();
		OptionalAddActivity add = next(OptionalAddActivity.class);
		// The breed list has to load before its row can be tapped.
		waitUntil(() -> listWith(add.getWindow().getDecorView(), breed) != null);
		tapRow(add.getWindow().getDecorView(), breed);
		add.findViewById(R.id.optional_add_finish).performClick();
		handBack(release, add);
	}

	/** Picks the options of the last specification row and types its prices. */
	private static void spec(ReleaseMainActivity release, String low, String high, String... options) {
		LinearLayout rows = (LinearLayout) release.findViewById(R.id.container);
		// Only the last row is filled, since new rows are added at the end of the container.
		View row = rows.getChildAt(rows.getChildCount() - 1);
		for (String option : options) {
			tapRow(row, option);
		}
		((EditText) row.findViewById(R.id.et_price_lower)).setText(low);
		((EditText) row.findViewById(R.id.et_price_high)).setText(high);
	}

	private static void publish(ReleaseMainActivity release, String message) {
		// The toast is read straight after the click, so this only suits checks that refuse at
		// once, without waiting on the server.
		release.findViewById(R.id.tv_right).performClick();
		assertEquals(message, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aSupplyWithSpecsPlaceDateTwoPhotosAndContactIsPublishedAndShowsInMyPublishes() throws Exception {
		// Three pictures, so the gallery's tiles 1 to 3 exist.
		pictures(3);
		ReleaseMainActivity release = releaseScreen("13900092201", true);
		variety(release, "嘎啦");
		// Waits until the variety's specification row is on the form.
		waitUntil(() -> release.findViewById(R.id.tv_fruit_big) != null);
		// The chosen breed shows with its kind before it.
		assertEquals("苹果 嘎啦", ((TextView) release.findViewById(R.id.tv_selcect_breet)).getText().toString());
		spec(release, "3.5", "4.2", "70mm", "条红");

		release.findViewById(R.id.rl_select_position).performClick();
		SelectedAddressActivity address = next(SelectedAddressActivity.class);
		waitUntil(() -> listWith(address.findViewById(R.id.firstListView), "山东省") != null);
		tapRow(address.findViewById(R.id.firstListView), "山东省");
		tapRow(address.findViewById(R.id.secondListView), "烟台市");
		tapRow(address.findViewById(R.id.thirdListView), "栖霞市");
		address.findViewById(R.id.tv_right).performClick();
		handBack(release, address);

		// The date dialog's wheels are spun, then 确定 writes the period as the text asserted below.
		release.findViewById(R.id.rl_realease_date).performClick();
		spin(dialogText("确定").getRootView().findViewById(R.id.wheelView1), 8);
		spin(dialogText("确定").getRootView().findViewById(R.id.wheelView3), 9);
		spin(dialogText("确定").getRootView().findViewById(R.id.wheelView4), 1);
		dialogText("确定").performClick();
		assertEquals("9月上旬  10月中旬", ((TextView) release.findViewById(R.id.tv_select_date)).getText().toString());

		// Tiles 1 and 3 pick two of the three pictures, skipping 2; tile 0 would be the camera.
		gallery(release, release.findViewById(R.id.iv_add_photo), 1, 3);
		((EditText) release.findViewById(R.id.edit_deliguty)).setText("120");
		// With the quantity typed, the form still lacks a contact name and says so.
		publish(release, "请输入联系人");
		((EditText) release.findViewById(R.id.edit_user_name)).setText("赵果农");
		release.findViewById(R.id.tv_right).performClick();
		waitUntil(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));

		// After a publish the form opens the user's own publish list.
		WoDeMyPublish mine = next(WoDeMyPublish.class);
		waitUntil(() -> listWith(mine.getWindow().getDecorView(), "嘎啦") != null);
		AdapterView<?> rows = listWith(mine.getWindow().getDecorView(), "赵果农");
		// The supply id of the adapter item at position 1 is used to open that supply's detail.
		int id = ((PublishList) rows.getAdapter().getItem(1)).getPublicSupplyID();
		NewGoodsDetialActivity supply = Robolectric.buildActivity(NewGoodsDetialActivity.class,
				new Intent().putExtra("PublicSupplyID", String.valueOf(id))).setup().get();
		ViewPager photos = (ViewPager) ((ViewGroup) supply.findViewById(R.id.ll_guangao)).getChildAt(0);
		// The detail's photo pager holds the two pictures added.
		waitUntil(() -> photos.getAdapter() != null && photos.getAdapter().getCount() == 2);
	}

	@Test
	public void theFormsChecksStopAPublishWithTheirMessages() throws Exception {
		// An existing account, so the form opens already logged in.
		ReleaseMainActivity release = releaseScreen("13800000103", false);
		// Checks come in order: variety first, then place.
		publish(release, "请选择品种");
		variety(release, "红富士");
		waitUntil(() -> release.findViewById(R.id.tv_fruit_big) != null);
		publish(release, "请选择产地");
		View addRow = release.findViewById(R.id.tv_add_spec);
		// An add pressed while the only row is still empty is refused.
		addRow.performClick();
		assertEquals("暂无规格记录", ShadowToast.getTextOfLatestToast());
		// One option of the row and reversed prices: the options are checked before the prices, so
		// the toast asks for all specifications.
		spec(release, "5", "4", "80mm");
		addRow.performClick();
		assertEquals("请选择所有的商品规格", ShadowToast.getTextOfLatestToast());
		// With both options chosen, the reversed prices 5 and 4 are now refused.
		spec(release, "5", "4", "全红");
		addRow.performClick();
		assertEquals("商品的最高价不能低于最低价", ShadowToast.getTextOfLatestToast());
		spec(release, "4", "5");
		addRow.performClick();
		// Valid prices let the add go through, giving a second row.
		assertEquals(2, ((LinearLayout) release.findViewById(R.id.container)).getChildCount());

		release.findViewById(R.id.rl_realease_date).performClick();
		// Spinning only the first wheel, by three rows, leaves the end no later than the start, so
		// 确定 is refused and the dialog stays open to be cancelled.
		spin(dialogText("确定").getRootView().findViewById(R.id.wheelView1), 3);
		dialogText("确定").performClick();
		assertEquals("结束时间应该大于起始时间", ShadowToast.getTextOfLatestToast());
		dialogText("取消").performClick();
	}

	/**
	 * Runs under Robolectric's native graphics, so the shot's bitmap is decoded and drawn for real
	 * through confirm and crop.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aCameraShotIsConfirmedCroppedAndAdded() throws Exception {
		ReleaseMainActivity release = releaseScreen("13800000102", false);
		release.findViewById(R.id.iv_add_photo).performClick();
		dialogText("拍照").performClick();
		Intent camera = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// 拍照 starts the capture intent, carrying a media-store Uri where the picture is to be
		// written.
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// Android handed the camera the media store's Uri of the file the app asked for: write there.
		try (Cursor shot = release.getContentResolver().query(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), null, null, null, null)) {
			// Column 1 of the row is read as the file path that the picture is written to.
			shot.moveToFirst();
			picture(new File(shot.getString(1)));
		}
		// The camera's OK result is delivered with a null data intent, as the shot is already at
		// that Uri.
		shadowOf(release).receiveResult(camera, Activity.RESULT_OK, null);

		ConfimImageAct confirm = next(ConfimImageAct.class);
		confirm.findViewById(R.id.tv_right).performClick();
		dialogText("裁剪").performClick();
		CropImageActivity crop = next(CropImageActivity.class);
		// Crop's result returns to confirm, which then finishes on its own.
		handBack(confirm, crop);
		assertTrue(confirm.isFinishing());
		handBack(release, confirm);
		GridView grid = (GridView) release.findViewById(R.id.gv_add_photo);
		assertEquals(View.VISIBLE, grid.getVisibility());
		// Two adapter items: the new photo at position 0 and one more after it.
		assertEquals(2, grid.getAdapter().getCount());
		String photo = ((GalleryBean) grid.getAdapter().getItem(0)).getUri();
		// The photo's path must name a written JPEG, not an empty file.
		assertTrue(photo.endsWith(".jpg") && new File(photo).length() > 0);
	}

	@Test
	public void theViewerShowsAndDeletesOneOfFivePhotosAndTheGalleryKeepsToThePlacesLeft() throws Exception {
		// Seven pictures, more than the five ticked here and the three tried later.
		pictures(7);
		ReleaseMainActivity release = releaseScreen("13800000101", false);
		gallery(release, release.findViewById(R.id.iv_add_photo), 1, 2, 3, 4, 5);
		GridView grid = (GridView) release.findViewById(R.id.gv_add_photo);
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		// Five photos give six children, one more than the photos.
		assertEquals(6, grid.getChildCount());

		grid.getChildAt(0).findViewById(R.id.imgPic).performClick();
		MyImageActivity viewer = next(MyImageActivity.class);
		// The viewer opens on the first of five.
		assertEquals("1/5", ((TextView) viewer.findViewById(R.id.txt_title)).getText().toString());
		// The delete button asks for confirmation first.
		viewer.findViewById(R.id.search).performClick();
		assertNotNull(find(dialogText("确定").getRootView(), "确定要删除该照片吗？"));
		dialogText("确定").performClick();
		// Deleting one leaves an adapter of five, again one more than the four photos.
		waitUntil(() -> grid.getAdapter().getCount() == 5);
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

		// Child 4 is the item after the four photos; tapping it starts the add path, and three
		// tiles are ticked.
		gallery(release, grid.getChildAt(4).findViewById(R.id.imgPic), 1, 2, 3);
		// Only two places are left, so the third tick is refused.
		assertEquals("最多选择2张图片", ShadowToast.getTextOfLatestToast());
		// Four photos plus the two allowed make six items, and item 5 carries an image id other
		// than -1, so once the grid is full no extra item follows the photos.
		assertEquals(6, grid.getAdapter().getCount());
		assertTrue(((GalleryBean) grid.getAdapter().getItem(5)).getImageId() != -1);
	}
}
