/*
 * Tests Schedule_Service and the home screen widget that shows its result. The service works out
 * which crew is on shift now and next from the reference saved in the shift_date preferences. Some
 * tests move the local clock by changing the default time zone, so the zone is saved per test and
 * restored afterwards. Service runs are built with Robolectric from an UPDATE intent, either the
 * one the app started or one made here. Their output is checked in the widge_shifts preferences
 * and in the widget's text, and the last test pins the rotation itself with fixed dates.
 */
package com.zenvoro.helmets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.zenvoro.helmets.widget.WidgetProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.Calendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {

	/**
	 * The zone is read when the test instance is built, before any test changes it.
	 */
	private final TimeZone zone = TimeZone.getDefault();
	private final Context app = RuntimeEnvironment.getApplication();

	@After
	public void restoreZone() {
		// TimeZone.setDefault changes the whole process, so without this the next test would
		// inherit a moved clock.
		TimeZone.setDefault(zone);
	}

	/** Puts the local clock at the given time of day, give or take a minute, by the time zone. */
	private static void clockAt(int hour, int minute) {
		// This is the minutes since UTC midnight; seconds are dropped, so the result can be off by
		// a minute.
		long utcMinutes = System.currentTimeMillis() / 60000 % 1440;
		// For example, at 22:00 UTC (1320) asking for 3:30 (210) gives an offset of -1110, which
		// is the zone GMT-18:30.
		long offset = hour * 60 + minute - utcMinutes;
		TimeZone.setDefault(TimeZone.getTimeZone(
				String.format("GMT%s%02d:%02d", offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60)));
	}

	private static void runService() {
		// The service intent is taken from those the app itself started, for instance by a widget
		// update.
		Intent update = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		Robolectric.buildService(Schedule_Service.class, update).create().startCommand(0, 1);
	}

	/** Runs the service as MainMenu asks it: UPDATE for every widget. */
	private void updateAll() {
		// Widget id 0 here matches the id used when the menu updates every widget.
		Intent update = new Intent(app, Schedule_Service.class).setAction("UPDATE").putExtra("appWidgetId", 0);
		Robolectric.buildService(Schedule_Service.class, update).create().startCommand(0, 1);
	}

	private String widgetText(ShadowAppWidgetManager widgets, int id) {
		return ((TextView) widgets.getViewFor(id).findViewById(R.id.w_shifts)).getText().toString();
	}

	@Test
	public void updateStoresAndShowsTheCrewsTheSavedSettingsGive() {
		clockAt(3, 30);
		// Setting is submitted with option001, so the saved reference comes from the real Setting
		// screen.
		SettingTest.submit(SettingTest.open("KNPC"), R.id.option001);
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
		int id = widgets.createWidget(WidgetProvider.class, R.layout.shifts_appwidget_layout);
		// Creating the widget may start the service too; clearing the started services leaves only
		// the explicit run below.
		shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();

		updateAll();

		SharedPreferences settings = app.getSharedPreferences(Setting.PREFS_SHIFT_DATE, 0);
		// The expected crews are computed from the same preferences and the same moved clock as
		// the service.
		String[] expected = Schedule_Service.current_and_next(settings, Calendar.getInstance());
		SharedPreferences stored = app.getSharedPreferences("widge_shifts", 0);
		assertArrayEquals(expected, new String[] { stored.getString("current_sft", null), stored.getString("next_sft", null) });
		// The widget text has three spaces between the current and the next crew.
		assertEquals("Now " + expected[0] + "   Next " + expected[1], widgetText(widgets, id));
	}

	@Test
	public void aWidgetUpdateStartsTheServiceAndEndsShowingTheCrews() {
		clockAt(14, 30);
		SettingTest.submit(SettingTest.open("KNPC"), R.id.option2);
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
		int id = widgets.createWidget(WidgetProvider.class, R.layout.shifts_appwidget_layout);
		// Creating the widget is what started the service that runs here.
		runService();
		String[] expected = Schedule_Service.current_and_next(app.getSharedPreferences(Setting.PREFS_SHIFT_DATE, 0),
				Calendar.getInstance());
		assertEquals("Now " + expected[0] + "   Next " + expected[1], widgetText(widgets, id));

		int second = widgets.createWidget(WidgetProvider.class, R.layout.shifts_appwidget_layout);
		shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
		View logo = widgets.getViewFor(second).findViewById(R.id.logo);
		logo.performClick();
		Intent again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals("UPDATE", again.getAction());
		// Clicking the logo asks for an update for the widget that was clicked, identified by its
		// id.
		assertEquals(second, again.getIntExtra("appWidgetId", 0));
	}

	@Test
	public void withoutSettingsTheStoredShiftsStay() {
		app.getSharedPreferences("widge_shifts", 0).edit().putString("current_sft", "B").commit();
		updateAll();
		// With no shift_date settings the run writes nothing, so an earlier stored crew stays.
		assertEquals("B", app.getSharedPreferences("widge_shifts", 0).getString("current_sft", null));
	}

	private SharedPreferences rule(String shiftHrs, String day, String month, String year, String hour) {
		SharedPreferences settings = app.getSharedPreferences(Setting.PREFS_SHIFT_DATE, 0);
		settings.edit().putString("shiftHrs", shiftHrs).putString("day", day).putString("month", month)
				.putString("year", year).putString("hour", hour).commit();
		return settings;
	}

	private static Calendar at(int year, int month, int day, int hour) {
		Calendar time = Calendar.getInstance();
		// clear() zeroes minutes, seconds and milliseconds, so the built time is exact; the month
		// argument is one-based.
		time.clear();
		time.set(year, month - 1, day, hour, 0);
		return time;
	}

	@Test
	public void theRotationAcrossDaysNightsAndTheReferenceDate() {
		SharedPreferences eight = rule("8", "12", "8", "2011", "7");
		// The eight-hour reference is day 12 of month 8, 2011, with the first shift starting at 7.
		// At 10 that day A is on and B is next.
		assertArrayEquals(new String[] { "A", "B" }, Schedule_Service.current_and_next(eight, at(2011, 8, 12, 10)));
		assertArrayEquals(new String[] { "B", "C" }, Schedule_Service.current_and_next(eight, at(2011, 8, 12, 15)));
		assertArrayEquals(new String[] { "C", "A" }, Schedule_Service.current_and_next(eight, at(2011, 8, 12, 23)));
		// At 3 the next morning C is still on, so the night shift runs past midnight.
		assertArrayEquals(new String[] { "C", "A" }, Schedule_Service.current_and_next(eight, at(2011, 8, 13, 3)));
		// A day earlier at 10, B is on: the rotation moves by one crew each day.
		assertArrayEquals(new String[] { "B", "C" }, Schedule_Service.current_and_next(eight, at(2011, 8, 11, 10)));
		// At 6 on the reference day, before the 7 o'clock start, D is on and A is next.
		assertArrayEquals(new String[] { "D", "A" }, Schedule_Service.current_and_next(eight, at(2011, 8, 12, 6)));
		assertArrayEquals(new String[] { "D", "A" }, Schedule_Service.current_and_next(eight, at(2011, 8, 14, 10)));
		assertEquals('O', Schedule_Service.shiftOf(eight, "D", at(2011, 8, 12, 0)));
		// Two days after the reference, crew D's letter for the day changes from 'O' to 'M'.
		assertEquals('M', Schedule_Service.shiftOf(eight, "D", at(2011, 8, 14, 0)));

		SharedPreferences sixOClock = rule("8", "12", "8", "2011", "6");
		// A saved start hour of 6 moves the change, so at 6 A is already on.
		assertArrayEquals(new String[] { "A", "B" }, Schedule_Service.current_and_next(sixOClock, at(2011, 8, 12, 6)));

		SharedPreferences twelve = rule("12", "21", "12", "2012", "7");
		assertArrayEquals(new String[] { "A", "B" }, Schedule_Service.current_and_next(twelve, at(2012, 12, 21, 10)));
		// With twelve-hour shifts only two crews work each day, so the next crew after B is A
		// again.
		assertArrayEquals(new String[] { "B", "A" }, Schedule_Service.current_and_next(twelve, at(2012, 12, 21, 20)));
		// At 2 the next morning B is still on, so the twelve-hour night also runs past midnight.
		assertArrayEquals(new String[] { "B", "A" }, Schedule_Service.current_and_next(twelve, at(2012, 12, 22, 2)));
		// Two days before the reference, C holds the night and B follows.
		assertArrayEquals(new String[] { "C", "B" }, Schedule_Service.current_and_next(twelve, at(2012, 12, 19, 20)));
		assertEquals('O', Schedule_Service.shiftOf(twelve, "C", at(2012, 12, 21, 0)));
	}
}
