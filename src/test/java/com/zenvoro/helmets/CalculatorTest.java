/*
 * Drives the overtime calculator through the app's own screens: Setting is submitted with an hours
 * option, the main menu opens Calculate, and a mode button opens Calculate_OverTime. Helmets.next
 * checks each hop and builds the next screen from the started intent. Each test types into the
 * EditTexts, clicks calculate, and reads the result TextViews and the latest AlertDialog. A salary
 * of 1040 gives an hourly rate of 6, so every expected amount can be traced by hand. Bad input
 * must leave the result empty and raise a popup, while a form left mostly blank raises nothing.
 */
package com.zenvoro.helmets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

	/** The calculator in the given mode, opened from the main menu of a KNPC user with the hours option. */
	private static Calculate_OverTime calculator(int hours, int mode) {
		Setting setting = SettingTest.open("KNPC");
		// An hours value of 0 clicks nothing, so Setting keeps whatever hours option it opens
		// with.
		if (hours != 0) {
			setting.findViewById(hours).performClick();
		}
		setting.findViewById(R.id.b_submit).performClick();
		// Each next call fails unless the started activity has the expected class, and it builds
		// that activity from the real intent so its extras arrive.
		MainMenu menu = Helmets.next(setting, MainMenu.class);
		menu.findViewById(R.id.calculate_img).performClick();
		Calculate calculate = Helmets.next(menu, Calculate.class);
		calculate.findViewById(mode).performClick();
		// The mode button's click is what starts Calculate_OverTime, so its intent carries the
		// chosen mode.
		return Helmets.next(calculate, Calculate_OverTime.class);
	}

	private static void type(Calculate_OverTime calculator, int id, String text) {
		((EditText) calculator.findViewById(id)).setText(text);
	}

	private static String shown(Calculate_OverTime calculator, int id) {
		return ((TextView) calculator.findViewById(id)).getText().toString();
	}

	/** Salary 1040 makes the hourly rate 1040 * 12 / 2080 = 6. */
	private static String daily(Calculate_OverTime calculator, String morning, String afternoon, String night) {
		// Holiday and rest days are fixed at 1, so between calls only the three shift-day counts
		// change.
		type(calculator, R.id.salary, "1040");
		type(calculator, R.id.morning_days, morning);
		type(calculator, R.id.afternoon_days, afternoon);
		type(calculator, R.id.night_days, night);
		type(calculator, R.id.holiday_days, "1");
		type(calculator, R.id.rest_Days, "1");
		calculator.findViewById(R.id.bCalcutate).performClick();
		// The result stays empty when the calculation is refused, which lets callers tell a
		// refusal from a sum.
		return shown(calculator, R.id.result);
	}

	@Test
	public void calculateOpensEitherModeAndGoesUpToTheMainMenu() {
		Calculate_OverTime daily = calculator(0, R.id.calc_day);
		// The mode travels to Calculate_OverTime as the "calculate" string extra, "daily" or
		// "hourly".
		assertEquals("daily", daily.getIntent().getStringExtra("calculate"));
		Calculate_OverTime hourly = calculator(0, R.id.calc_hour);
		assertEquals("hourly", hourly.getIntent().getStringExtra("calculate"));

		// Calculate is built here without an intent, to show that the home button leads to
		// MainMenu even then.
		Calculate calculate = org.robolectric.Robolectric.buildActivity(Calculate.class).setup().get();
		shadowOf(calculate).clickMenuItem(android.R.id.home);
		Helmets.next(calculate, MainMenu.class);
	}

	@Test
	public void dailyOvertimeFollowsTheFormulasFor8Hours() {
		Calculate_OverTime calculator = calculator(R.id.option1, R.id.calc_day);
		// Daily mode hides the hours field, since it works in days.
		assertEquals(View.GONE, calculator.findViewById(R.id.normal_hrs).getVisibility());
		// The total is the sum of the five parts checked below: 120 + 65.25 + 70.5 + 96 + 34.192 =
		// 385.942.
		assertEquals("Your OverTime money total is 385.942", daily(calculator, "2", "1", "1"));
		// The normal hour is the monthly salary times 12 over 2080 hours: 1040 * 12 / 2080 = 6.
		assertEquals("Your normal hour is   6.000", shown(calculator, R.id.normalHour));
		assertEquals("120.000", shown(calculator, R.id.normal_result));
		assertEquals("65.250", shown(calculator, R.id.special_result));
		assertEquals("70.500", shown(calculator, R.id.night_holiday_result));
		assertEquals("96.000", shown(calculator, R.id.holiday_result));
		assertEquals("34.192", shown(calculator, R.id.txt_rest_result));
	}

	@Test
	public void hourlyOvertimeShowsOnlyTheHoursAndUsesTheHourlyRates() {
		Calculate_OverTime calculator = calculator(R.id.option1, R.id.calc_hour);
		// Hourly mode hides the day counts and the whole holiday block, leaving only the hour
		// fields.
		assertEquals(View.GONE, calculator.findViewById(R.id.morning_days).getVisibility());
		assertEquals(View.GONE, calculator.findViewById(R.id.holiday_layer).getVisibility());
		type(calculator, R.id.salary, "1040");
		type(calculator, R.id.normal_hrs, "2");
		type(calculator, R.id.special_hrs, "1");
		type(calculator, R.id.holiday_hrs, "1");
		calculator.findViewById(R.id.bCalcutate).performClick();
		// The total is 15 + 9 + 12 = 36. Each part divided by its hours times the rate of 6 gives
		// multipliers of 1.25, 1.5 and 2.
		assertEquals("Your OverTime money total is 36.000", shown(calculator, R.id.result));
		assertEquals("15.000", shown(calculator, R.id.normal_result));
		assertEquals("9.000", shown(calculator, R.id.special_result));
		assertEquals("12.000", shown(calculator, R.id.night_holiday_result));
	}

	private static String popup() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void aLoneSignOrAMalformedNumberGetsThePopup() {
		Calculate_OverTime daily = calculator(R.id.option1, R.id.calc_day);
		// A lone minus sign in the morning days refuses the whole calculation, so the result stays
		// empty and a popup appears.
		assertEquals("", daily(daily, "-", "1", "1"));
		assertEquals("(Please fill up the fields.", popup());
		// The other fields keep their earlier values, so only the bare point in the salary can
		// trigger this popup.
		type(daily, R.id.salary, ".");
		daily.findViewById(R.id.bCalcutate).performClick();
		assertEquals("Please fill up the fields.", popup());

		// Clearing the recorded dialogs makes popup() read the dialog raised by the next screen
		// rather than a leftover one.
		ShadowAlertDialog.reset();
		Calculate_OverTime hourly = calculator(R.id.option1, R.id.calc_hour);
		type(hourly, R.id.salary, "1040");
		// A number with two decimal points counts as malformed in hourly mode as well.
		type(hourly, R.id.normal_hrs, "1.2.3");
		hourly.findViewById(R.id.bCalcutate).performClick();
		assertEquals("Please fill up the fields.", popup());
	}

	@Test
	public void ratesFollowTheSavedHoursAndTheChecksHold() {
		// 12 hours: 90 a morning day, 100.5 a night day, nothing for afternoon days.
		assertEquals("Your OverTime money total is 368.692", daily(calculator(R.id.option2, R.id.calc_day), "1", "1", "1"));

		Calculate_OverTime noHours = calculator(0, R.id.calc_day);
		// shiftHrs is removed after the screen has opened, so the calculation itself finds no
		// saved hours.
		noHours.getSharedPreferences(Setting.PREFS_SHIFT_DATE, 0).edit().remove("shiftHrs").commit();
		assertEquals("", daily(noHours, "1", "1", "1"));
		assertEquals("Check the fields", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

		// After the reset, the assertNull below proves that this screen showed no dialog at all.
		ShadowAlertDialog.reset();
		Calculate_OverTime empty = calculator(R.id.option1, R.id.calc_day);
		// Only the morning days are filled; with the salary blank the click yields neither a
		// result nor a popup.
		type(empty, R.id.morning_days, "2");
		empty.findViewById(R.id.bCalcutate).performClick();
		assertEquals("", shown(empty, R.id.result));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
