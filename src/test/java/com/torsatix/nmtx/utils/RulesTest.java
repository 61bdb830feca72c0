/*
 * Pins down input rules the app applies before anything reaches the backend: phone and password
 * formats, pinyin-initial ordering of the address list, and emoji being stripped from typed text.
 */
package com.torsatix.nmtx.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import android.widget.EditText;
import android.widget.ListView;

import com.cydeno.activity.wode.WoDeUserInfoUserProvinceAddress;
import com.cydeno.app.AppTest;
import com.cydeno.app.R;
import com.prinonia.prinonia.home.SearchGoodActivity;
import com.torsatix.nmtx.entity.SortModel;

/** The rules the jobs rest on. */
public class RulesTest extends AppTest {

	@Test
	public void phoneNumbersAreElevenDigitsFrom13To19AndPasswordsOnlyLettersAndDigits() {
		// Covers both ends of the allowed second digit, 3 and 9.
		assertTrue(NmtxUtils.isMobileNO("13800000101") && NmtxUtils.isMobileNO("19912345678"));
		// Rejects, in turn, a second digit of 2, ten digits, twelve digits, a letter, and empty
		// input.
		for (String bad : new String[] { "12800000101", "1380000010", "138000001011", "1380000010a", "" }) {
			assertFalse(bad, NmtxUtils.isMobileNO(bad));
		}
		assertTrue(NmtxUtils.isUser("Abc123"));
		// A space, Chinese characters, an underscore and empty input are each refused.
		for (String bad : new String[] { "abc 123", "密码123", "abc_12", "" }) {
			assertFalse(bad, NmtxUtils.isUser(bad));
		}
	}

	@Test
	public void addressListsAreSortedByPinyinInitial() throws Exception {
		// the stand-in sends 北京市, 山东省, 广东省, 广西壮族自治区; the screen reads them when logged in
		login("13800000202", "123456");
		WoDeUserInfoUserProvinceAddress screen = Robolectric.buildActivity(WoDeUserInfoUserProvinceAddress.class).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.country_lvcountry);
		// The adapter is set only after the areas arrive, so reading the list earlier would see
		// nothing.
		waitUntil(() -> list.getAdapter() != null);
		List<String> shown = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			SortModel row = (SortModel) list.getAdapter().getItem(i);
			// Name and initial are joined, e.g. 北京市 with B gives "北京市B", so one string checks both
			// the order and the letters.
			shown.add(row.getName() + row.getSortLetters());
		}
		// 山东省 must move after both G entries, so a list kept in the order sent fails here.
		assertEquals("[北京市B, 广东省G, 广西壮族自治区G, 山东省S]", shown.toString());
	}

	@Test
	public void emojiAreDroppedFromTypedTextAndOtherTextIsKept() {
		SearchGoodActivity search = Robolectric.buildActivity(SearchGoodActivity.class).setup().get();
		EditText field = (EditText) search.findViewById(R.id.et_search);
		// Each emoji, including the heart with its variation selector, must vanish, leaving
		// "红富士苹果".
		field.setText("红富士😀🍎❤️苹果");
		assertEquals("红富士苹果", field.getText().toString());
		// ASCII letters, digits, a comma, a space and "#" next to Chinese text must pass through
		// unchanged.
		field.setText("A级, 80#");
		assertEquals("A级, 80#", field.getText().toString());
	}
}
