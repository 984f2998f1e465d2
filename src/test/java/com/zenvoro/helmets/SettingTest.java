/*
 * Robolectric tests of the Setting screen. open builds Choose_Company as on a first run, with
 * extra first_time "yes", clicks a company button and hands the activity to Helmets.next to get
 * the Setting screen that follows. submit clicks option views, presses submit, expects MainMenu
 * next and returns the preferences file named by Setting.PREFS_SHIFT_DATE. The tests check the
 * saved strings, the reference date joined by date, the radio buttons on reopening and the screen
 * each button or menu item leads to.
 */
package com.zenvoro.helmets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

	/** Setting as Choose_Company opens it for a new user of the company. */
	static Setting open(String company) {
		Choose_Company choose = Robolectric.buildActivity(Choose_Company.class,
				new Intent(RuntimeEnvironment.getApplication(), Choose_Company.class).putExtra("first_time", "yes"))
				.setup().get();
		// Any company string other than "KNPC" clicks the KOC button.
		choose.findViewById(company.equals("KNPC") ? R.id.knpc_btn : R.id.koc_btn).performClick();
		return Helmets.next(choose, Setting.class);
	}

	/** Clicks the options, submits, and returns what Setting saved. */
	static SharedPreferences submit(Setting setting, int... options) {
		for (int option : options) {
			setting.findViewById(option).performClick();
		}
		setting.findViewById(R.id.b_submit).performClick();
		Helmets.next(setting, MainMenu.class);
		// Mode 0 is MODE_PRIVATE. The file is read after submit has been clicked, so it holds what
		// this submit saved.
		return setting.getSharedPreferences(Setting.PREFS_SHIFT_DATE, 0);
	}

	private static String date(SharedPreferences saved) {
		// A missing key shows up as the text "null" in the result, for example "null-null-null",
		// so the assertion fails with a readable value rather than throwing.
		return saved.getString("day", null) + "-" + saved.getString("month", null) + "-" + saved.getString("year", null);
	}

	@Test
	public void submitSavesTheChoicesAndOpensTheMainMenuWhereTheyShowAgain() {
		Setting setting = open("KNPC");
		((Switch) setting.findViewById(R.id.voiceSwitch)).setChecked(false);
		SharedPreferences saved = submit(setting, R.id.option_B, R.id.option2, R.id.option001);
		assertEquals("KNPC", saved.getString("company", null));
		assertEquals("B", saved.getString("shift", null));
		assertEquals("12", saved.getString("shiftHrs", null));
		assertEquals("6", saved.getString("hour", null));
		assertEquals("operation", saved.getString("op_fire", null));
		assertEquals("off", saved.getString("switch", null));
		assertEquals("21-12-2012", date(saved));

		// Extra first_time "mainmenu" opens Setting as it is reached from the main menu, and it
		// should show the saved choices.
		Setting again = Robolectric.buildActivity(Setting.class,
				new Intent(RuntimeEnvironment.getApplication(), Setting.class).putExtra("first_time", "mainmenu")).setup().get();
		assertTrue(((RadioButton) again.findViewById(R.id.option_B)).isChecked());
		assertTrue(((RadioButton) again.findViewById(R.id.option2)).isChecked());
		assertTrue(((RadioButton) again.findViewById(R.id.option001)).isChecked());
		assertEquals("Switch is OFF", ((Switch) again.findViewById(R.id.voiceSwitch)).getText().toString());

		// The shadow fires the options-menu item R.id.company without a real menu, and
		// Choose_Company must start next.
		shadowOf(again).clickMenuItem(R.id.company);
		Helmets.next(again, Choose_Company.class);
	}

	@Test
	public void backupButtonOpensBackupRestore() {
		Setting setting = open("KNPC");
		setting.findViewById(R.id.b_backup).performClick();
		Helmets.next(setting, Backup_Restore.class);
	}

	@Test
	public void companyRulesPickTheReferenceDateAndTheChoices() {
		// With no option clicked, KNPC saves 12-8-2011. Clicking option2 alone changes the date to
		// 21-12-2012, so the date follows that choice.
		assertEquals("12-8-2011", date(submit(open("KNPC"))));
		assertEquals("21-12-2012", date(submit(open("KNPC"), R.id.option2)));

		Setting koc = open("KOC");
		// For KOC both choice groups are hidden, yet submitting with no clicks still saves
		// shiftHrs "12".
		assertEquals(View.GONE, koc.findViewById(R.id.buttongroup_shifthrs).getVisibility());
		assertEquals(View.GONE, koc.findViewById(R.id.buttongroup_hour_6_7).getVisibility());
		SharedPreferences saved = submit(koc);
		assertEquals("9-9-2013", date(saved));
		assertEquals("12", saved.getString("shiftHrs", null));

		// Fire takes 12 hours when picked, and 8 when read back without saved hours.
		assertEquals("12", submit(open("KNPC"), R.id.option_fire).getString("shiftHrs", null));
		// The edit reaches the file the next open reads. commit writes it before the call returns,
		// so the reopened screen sees "fire" with no saved hours.
		saved.edit().putString("op_fire", "fire").remove("shiftHrs").commit();
		Setting reopened = open("KNPC");
		assertTrue(((RadioButton) reopened.findViewById(R.id.option_fire)).isChecked());
		assertTrue(((RadioButton) reopened.findViewById(R.id.option1)).isChecked());
	}
}
