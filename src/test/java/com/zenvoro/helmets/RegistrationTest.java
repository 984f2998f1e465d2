/*
 * Covers the first screens a user meets: Registration, reached through Helmets.launch, and
 * Choose_Company. Registration loads the user list from the local server, and registering or
 * logging in talks to it in the background. Helmets.waitFor drives the main looper until those
 * results land. Users can also be put on the server directly and read back from its user list.
 * That lets a test check both what the screen saved in the myinfo preferences and what reached the
 * server. Failure paths are checked by the title of the latest alert.
 */
package com.zenvoro.helmets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

	@Before
	public void setUp() {
		// Every test needs the server. Helmets.server ignores a BindException, so a server already
		// bound to the port is used as it is.
		Helmets.server();
	}

	/** The Registration screen the launcher leads a new user to, with the server's users loaded. */
	static Registration open() throws Exception {
		Registration registration = Helmets.next(Helmets.launch(), Registration.class);
		// The screen shows a dialog while it loads the user list; waiting until the latest dialog
		// closes means the list is in.
		Helmets.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		return registration;
	}

	static void type(Activity activity, String username, String password, String confirm, String email) {
		((EditText) activity.findViewById(R.id.et_username)).setText(username);
		((EditText) activity.findViewById(R.id.et_password)).setText(password);
		((EditText) activity.findViewById(R.id.et_confirm)).setText(confirm);
		((EditText) activity.findViewById(R.id.et_email)).setText(email);
	}

	private static String alertTitle() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
	}

	static JSONObject serverUser(String clientid) throws Exception {
		JSONArray users = new JSONParser().getJSONFromUrl(CommonUtilities.SERVER_URL + "/q8hrsshift/android/get_users.php")
				.getJSONArray("users");
		for (int i = 0; i < users.length(); i++) {
			// The match on clientid is exact, and null is returned when no user has that id.
			if (users.getJSONObject(i).getString("clientid").equals(clientid)) {
				return users.getJSONObject(i);
			}
		}
		return null;
	}

	private static void addServerUser(String clientid, String password, String email) {
		Map<String, String> user = new HashMap<String, String>();
		user.put("clientid", clientid);
		user.put("password", password);
		user.put("email", email);
		// Registering straight through ServerUtilities puts the user on the server before the
		// screen loads its list.
		ServerUtilities.register(RuntimeEnvironment.getApplication(), user);
	}

	@Test
	public void newUserRegistersAndGoesOnToChooseTheCompany() throws Exception {
		Registration registration = open();
		type(registration, "Newcomer", "", "", "");
		registration.findViewById(R.id.check_btn).performClick();
		// An unused name passes the check; only the username field needs a value for it.
		assertEquals("Available", alertTitle());
		type(registration, "Newcomer", "pass123", "pass123", "new@mail.example");

		registration.findViewById(R.id.add_user).performClick();
		// Registration finishes in the background, so the test waits for the next screen to start
		// before reading what was saved.
		Helmets.waitFor(() -> shadowOf(registration).peekNextStartedActivity() != null);

		SharedPreferences myinfo = registration.getSharedPreferences("myinfo", 0);
		assertEquals("Newcomer", myinfo.getString("clientid", null));
		assertEquals("new@mail.example", myinfo.getString("email", null));
		// The server record keeps the typed password in its phonenumber field.
		assertEquals("pass123", serverUser("Newcomer").getString("phonenumber"));
		// The registration id saved on the device must match the server's copy, and it must not be
		// empty.
		assertEquals(myinfo.getString("gcm_regid", null), serverUser("Newcomer").getString("gcm_regid"));
		assertFalse(myinfo.getString("gcm_regid", "").isEmpty());
		assertEquals("yes", shadowOf(registration).getNextStartedActivity().getStringExtra("first_time"));
	}

	@Test
	public void knownUserLogsInWithTheRightPasswordOnly() throws Exception {
		addServerUser("Veteran", "secret9", "veteran@mail.example");
		Registration registration = open();
		// The name is typed in lower case while the server holds it capitalised, so the taken
		// check ignores case.
		type(registration, "veteran", "", "", "");
		registration.findViewById(R.id.check_btn).performClick();
		assertEquals("Username Taken", alertTitle());
		// A taken name turns the add button into Login and clears the password and email fields.
		assertEquals("Login", ((Button) registration.findViewById(R.id.add_user)).getText().toString());
		assertEquals("", ((EditText) registration.findViewById(R.id.et_password)).getText().toString());
		assertEquals("", ((EditText) registration.findViewById(R.id.et_email)).getText().toString());

		registration.findViewById(R.id.add_user).performClick();
		AlertDialog login = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(login).getView()).setText("wrong");
		login.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// A wrong password keeps the user on Registration behind a "Login Error!" alert.
		assertEquals("Login Error!", alertTitle());

		registration.findViewById(R.id.add_user).performClick();
		login = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(login).getView()).setText("secret9");
		login.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Helmets.waitFor(() -> shadowOf(registration).peekNextStartedActivity() != null);
		assertEquals(Choose_Company.class.getName(),
				shadowOf(registration).getNextStartedActivity().getComponent().getClassName());
		// After login the email is taken from the server's record of the user.
		assertEquals("veteran@mail.example", registration.getSharedPreferences("myinfo", 0).getString("email", null));
	}

	@Test
	public void withTheServerUnreachableNoUsersAreListed() throws Exception {
		addServerUser("Earlier", "pass123", "earlier@mail.example");
		// Reading the user back first proves the server is up and holds a user, so the empty list
		// below comes only from the changed url.
		serverUser("Earlier");
		// The screen's static url now points at a local port where nothing listens, so loading the
		// users fails.
		String users = Helmets.url(Registration.class, "http://127.0.0.1:1/q8hrsshift/android/get_users.php");
		try {
			assertTrue(open().usersList.isEmpty());
		} finally {
			// The url field is static and outlives this test, so it is put back even when the
			// assertion fails.
			Helmets.url(Registration.class, users);
		}
	}

	@Test
	public void registrationRefusesBadInputEachWithItsOwnAlert() throws Exception {
		addServerUser("Taken", "pass123", "taken@mail.example");
		Registration registration = open();
		// Each row holds a username, password, confirmation, email and the alert title it must
		// raise. "taken" differs in case from the user added above.
		String[][] cases = {
				{ "Somebody", "", "", "", "Registration Error!" },
				{ "taken", "pass123", "pass123", "some@mail.example", "UserName Taken" },
				{ "Somebody", "pass123", "pass124", "some@mail.example", "Password Error!" },
				{ "Somebody", "abc", "abc", "some@mail.example", "Password Length Error!" },
				{ "Somebody", "pass123", "pass123", "somemail.example", "Email Error!" },
				{ "Somebody", "pass123", "pass123", "s@m.ex", "Email Error!" } };
		for (String[] input : cases) {
			type(registration, input[0], input[1], input[2], input[3]);
			registration.findViewById(R.id.add_user).performClick();
			// The failure message names the username and email, so a failing row can be found.
			assertEquals(input[0] + "/" + input[3], input[4], alertTitle());
		}
		type(registration, "abc", "", "", "");
		registration.findViewById(R.id.check_btn).performClick();
		// The check button refuses this short name with its own title, distinct from the add
		// button's alerts.
		assertEquals("Error !", alertTitle());
		// After all the refusals, no clientid was ever saved.
		assertFalse(registration.getSharedPreferences("myinfo", 0).contains("clientid"));
	}

	@Test
	public void choosingTheCompanySavesItAndOpensSetting() throws Exception {
		Choose_Company choose = Robolectric.buildActivity(Choose_Company.class,
				new android.content.Intent(RuntimeEnvironment.getApplication(), Choose_Company.class).putExtra("first_time", "yes"))
				.setup().get();
		choose.findViewById(R.id.koc_btn).performClick();
		assertEquals("KOC", choose.getSharedPreferences("myinfo", 0).getString("company", null));
		Setting setting = Helmets.next(choose, Setting.class);
		// The first_time flag is passed on to Setting.
		assertEquals("yes", setting.getIntent().getStringExtra("first_time"));
	}

	@Test
	public void aSavedUserComesBackThroughChooseCompanyToTheMainMenu() throws Exception {
		android.content.Context app = RuntimeEnvironment.getApplication();
		// A saved clientid and company, with a saved shift reference, mark a returning user.
		app.getSharedPreferences("myinfo", 0).edit().putString("clientid", "Veteran").putString("company", "KNPC").commit();
		app.getSharedPreferences("shift_date", 0).edit().putString("day", "12").putString("month", "8")
				.putString("year", "2011").putString("shift", "A").putString("shiftHrs", "8").putString("hour", "7").commit();
		Choose_Company choose = Helmets.next(Helmets.launch(), Choose_Company.class);
		// With everything saved, Choose_Company passes straight through to the main menu.
		Helmets.next(choose, MainMenu.class);

		Registration registration = Robolectric.buildActivity(Registration.class).setup().get();
		// Registration opened directly also sends a saved user on to the main menu.
		Helmets.next(registration, MainMenu.class);
	}

	@Test
	public void aPushedMessageShowsWhileRegistrationIsOpen() throws Exception {
		open();
		CommonUtilities.displayMessage(RuntimeEnvironment.getApplication(), "Shift swapped");
		// The pushed message reaches the screen asynchronously, so the test waits for its alert
		// title.
		Helmets.waitFor(() -> "Message Recieved".equals(alertTitle()));
		assertEquals("Shift swapped", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
