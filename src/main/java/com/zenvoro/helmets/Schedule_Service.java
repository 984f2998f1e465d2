package com.zenvoro.helmets;

import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.zenvoro.helmets.widget.WidgetProvider;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Works out the crew on shift now and the next one from the saved settings, keeps them in
 * "widge_shifts" for MainMenu's voice and shows them on the widgets. It also holds the rotation
 * that the calendar (MainActivity) shows.
 *
 * Each crew repeats an 8-day cycle. On the reference date saved by Setting crew A is on day 1 of
 * its cycle, and B, C and D are each two days further on, so each day every working shift has
 * exactly one crew.
 */
public class Schedule_Service extends Service {

	// One letter a day: Morning, Afternoon, Night or Off; Day, Night or Off for 12 hours.
	private static final String CYCLE_8 = "MMAANNOO";
	private static final String CYCLE_12 = "DDNNOOOO";
	private static final String CREWS = "ABCD";

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null && "UPDATE".equals(intent.getAction())) {
			update(intent.getIntExtra("appWidgetId", 0));
		}
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	/**
	 * appWidgetId 0 updates every widget of WidgetProvider, another id that widget alone.
	 */
	private void update(int appWidgetId) {
		SharedPreferences settings = getSharedPreferences(Setting.PREFS_SHIFT_DATE, MODE_PRIVATE);
		// Before the settings are saved there is no rotation: the stored shifts stay as they are.
		if (settings.getString("day", "No data").equals("No data")) {
			return;
		}
		String[] shifts = current_and_next(settings, Calendar.getInstance());

		SharedPreferences.Editor editor = getSharedPreferences("widge_shifts", MODE_PRIVATE).edit();
		editor.putString("current_sft", shifts[0]);
		editor.putString("next_sft", shifts[1]);
		editor.commit();

		AppWidgetManager manager = AppWidgetManager.getInstance(this);
		int[] ids = { appWidgetId };
		if (appWidgetId == 0) {
			ids = manager.getAppWidgetIds(new ComponentName(this, WidgetProvider.class));
		}
		for (int id : ids) {
			RemoteViews views = new RemoteViews(getPackageName(), R.layout.shifts_appwidget_layout);
			views.setTextViewText(R.id.w_shifts, "Now " + shifts[0] + "   Next " + shifts[1]);
			// The views replace the widget's, so the logo asks for an update again, as WidgetProvider set it.
			Intent clickIntent = new Intent(this, Schedule_Service.class);
			clickIntent.setAction("UPDATE");
			clickIntent.putExtra("appWidgetId", id);
			views.setOnClickPendingIntent(R.id.logo, PendingIntent.getService(this, 0, clickIntent, 0));
			manager.updateAppWidget(id, views);
		}
	}

	/**
	 * The crew on shift at the given time and the crew of the shift that follows. The morning (or
	 * day) shift starts at the saved start hour and each shift lasts 8 or 12 hours, so the hours
	 * before the start hour belong to the previous day's night.
	 */
	static String[] current_and_next(SharedPreferences settings, Calendar now) {
		boolean is8Hours = settings.getString("shiftHrs", "No data").equals("8");
		String shifts = is8Hours ? "MAN" : "DN";
		int hours = now.get(Calendar.HOUR_OF_DAY) - Integer.parseInt(settings.getString("hour", "7"));

		Calendar day = (Calendar) now.clone();
		if (hours < 0) {
			hours += 24;
			day.add(Calendar.DAY_OF_MONTH, -1);
		}
		int current = hours / (is8Hours ? 8 : 12);
		String current_crew = crewOn(settings, day, shifts.charAt(current));

		int next = current + 1;
		if (next == shifts.length()) {
			next = 0;
			day.add(Calendar.DAY_OF_MONTH, 1);
		}
		return new String[] { current_crew, crewOn(settings, day, shifts.charAt(next)) };
	}

	private static String crewOn(SharedPreferences settings, Calendar day, char shift) {
		for (int i = 0; i < CREWS.length(); i++) {
			String crew = CREWS.substring(i, i + 1);
			if (shiftOf(settings, crew, day) == shift) {
				return crew;
			}
		}
		return "";
	}

	/**
	 * The letter of crew's shift on the given day, counted from the saved reference date. Days
	 * before it count back the same way.
	 */
	static char shiftOf(SharedPreferences settings, String crew, Calendar day) {
		String cycle = settings.getString("shiftHrs", "No data").equals("8") ? CYCLE_8 : CYCLE_12;
		long reference = epochDay(Integer.parseInt(settings.getString("year", "")),
				Integer.parseInt(settings.getString("month", "")) - 1, Integer.parseInt(settings.getString("day", "")));
		long days = epochDay(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)) - reference;
		return cycle.charAt((int) Math.floorMod(days + 2 * CREWS.indexOf(crew), 8L));
	}

	// Whole days since 1970, on a calendar with no daylight saving.
	private static long epochDay(int year, int month, int day) {
		Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		utc.clear();
		utc.set(year, month, day);
		return Math.floorDiv(utc.getTimeInMillis(), 86400000L);
	}
}
