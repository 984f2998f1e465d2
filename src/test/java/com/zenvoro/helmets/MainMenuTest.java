/*
 * Checks MainMenu after Setting has been submitted with its default choices for a company. It
 * covers the date shown, the UPDATE service the menu starts, the spoken shifts, what each button
 * starts, the options menu's portal entry and the alert shown without a network. Expected shifts
 * come from Schedule_Service.current_and_next on the same saved preferences, so the test holds on
 * any day. Started intents are read back from the shadow activity one at a time, in the order the
 * clicks made them.
 */
package com.zenvoro.helmets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	/** The main menu a new user of the company reaches by submitting Setting. */
	private static MainMenu mainMenu(String company) {
		Setting setting = SettingTest.open(company);
		setting.findViewById(R.id.b_submit).performClick();
		return Helmets.next(setting, MainMenu.class);
	}

	private static String started(MainMenu menu) {
		Intent intent = shadowOf(menu).getNextStartedActivity();
		// Explicit intents give their short class name and implicit ones their action and data, so
		// both kinds compare as one string.
		return intent.getComponent() != null ? intent.getComponent().getShortClassName() : intent.getAction() + " " + intent.getData();
	}

	@Test
	public void buttonsOpenTheirScreensAndTheVoiceSpeaksTheShifts() {
		MainMenu menu = mainMenu("KNPC");
		// The date box shows only the day of the month, unpadded.
		assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)),
				((TextView) menu.findViewById(R.id.topDate)).getText().toString());

		Intent update = shadowOf(menu).getNextStartedService();
		assertEquals("UPDATE", update.getAction());
		// Running the service the menu started stores the shifts the voice button reads.
		Robolectric.buildService(Schedule_Service.class, update).create().startCommand(0, 1);
		String[] shifts = Schedule_Service.current_and_next(menu.getSharedPreferences(Setting.PREFS_SHIFT_DATE, 0),
				Calendar.getInstance());
		// Before it is pressed, the voice button shows the sound icon drawable.
		assertEquals(R.drawable.sound_icon, shadowOf(menu.findViewById(R.id.voice_img).getBackground()).getCreatedFromResId());
		menu.findViewById(R.id.voice_img).performClick();
		// The spoken text joins the current and next crews, with a comma and no space after
		// "current shift".
		assertEquals("current shift," + shifts[0] + ", next shift, " + shifts[1],
				shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());

		menu.findViewById(R.id.img).performClick();
		assertEquals(".MainActivity", started(menu));
		menu.findViewById(R.id.calculate_img).performClick();
		assertEquals(".Calculate", started(menu));
		menu.findViewById(R.id.email_img).performClick();
		assertEquals("android.intent.action.VIEW https://exchange.knpc.net/CookieAuth.dll?GetLogon?curl=Z2FowaZ2F&reason=0&formdir=1",
				started(menu));
		menu.findViewById(R.id.contactus_img).performClick();
		// Contact opens a chooser, and the send intent it offers sits in its EXTRA_INTENT.
		assertEquals(Intent.ACTION_SEND,
				shadowOf(menu).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
		menu.findViewById(R.id.setting_img).performClick();
		// Setting is told it was opened from the menu, not on first use.
		assertEquals("mainmenu", shadowOf(menu).getNextStartedActivity().getStringExtra("first_time"));

		menu.findViewById(R.id.notification_img).performClick();
		assertEquals("Under construction.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void hrOpensThePortalForKnpcOnly() {
		MainMenu knpc = mainMenu("KNPC");
		shadowOf(knpc).clickMenuItem(R.id.hr);
		// The portal entry opens a web page for this company.
		assertEquals("android.intent.action.VIEW https://application.knpc.com/KNPCapps/index.html", started(knpc));

		MainMenu koc = mainMenu("KOC");
		shadowOf(koc).clickMenuItem(R.id.hr);
		// For the other company the same entry only shows a message.
		assertEquals("No portal available at this time.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void withoutANetworkItSaysSo() {
		Context app = RuntimeEnvironment.getApplication();
		// With no active network the menu warns as soon as it opens, before any click.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		mainMenu("KNPC");
		assertEquals("No Internet Connection", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}
}
