/*
 * Checks backup and restore end to end. backupRestore registers a fresh user through the real
 * screens, adds one mark of each kind in the calendar when asked, and opens Backup_Restore from
 * Setting. Backup is checked by fetching the user's marksdata file back from the server as JSON.
 * Restore is checked by pressing Restore, waiting for the loading dialog, and flattening the
 * "Restored marks" list into strings. The expected marks fall on days 3 to 7 of the current month,
 * built with date.
 */
package com.zenvoro.helmets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BackupTest {

	@Before
	public void setUp() {
		// Runs before each test, since every flow below talks to the server from its first screen.
		Helmets.server();
	}

	/**
	 * A new user registers from the launcher, picks KNPC, saves 8-hour settings, adds a mark of every
	 * kind in the calendar, or none, and opens Backup from Setting.
	 */
	private static Backup_Restore backupRestore(String name, boolean marks) throws Exception {
		Registration registration = RegistrationTest.open();
		RegistrationTest.type(registration, name, "", "", "");
		// check_btn is pressed with only the name typed, before the full form is filled and
		// submitted.
		registration.findViewById(R.id.check_btn).performClick();
		RegistrationTest.type(registration, name, "pass123", "pass123", "backup@mail.example");
		registration.findViewById(R.id.add_user).performClick();
		// add_user's result arrives in the background, so the flow goes on only once an activity
		// start is recorded.
		Helmets.waitFor(() -> shadowOf(registration).peekNextStartedActivity() != null);
		Choose_Company choose = Helmets.next(registration, Choose_Company.class);
		choose.findViewById(R.id.knpc_btn).performClick();
		Setting setting = Helmets.next(choose, Setting.class);
		setting.findViewById(R.id.b_submit).performClick();
		MainMenu menu = Helmets.next(setting, MainMenu.class);
		// With marks false the calendar is never opened, so the user has nothing to back up.
		if (marks) {
			menu.findViewById(R.id.img).performClick();
			CalendarTest.addEveryMark(Helmets.next(menu, MainActivity.class));
		}
		menu.findViewById(R.id.setting_img).performClick();
		Setting settings = Helmets.next(menu, Setting.class);
		settings.findViewById(R.id.b_backup).performClick();
		return Helmets.next(settings, Backup_Restore.class);
	}

	private static String date(int day) {
		Calendar now = Calendar.getInstance();
		// Builds the unpadded day-month-year form that marks are stored in, for the given day of
		// the current month.
		return day + "-" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.YEAR);
	}

	/** The restored list's rows as image, date and extra, after Restore has run. */
	private static List<String> restore(Backup_Restore backup) {
		backup.findViewById(R.id.restore_btn).performClick();
		// The latest dialog right after the click is taken as the loading dialog, and its closing
		// marks the end of the restore.
		android.app.Dialog loading = ShadowDialog.getLatestDialog();
		Helmets.waitFor(() -> !loading.isShowing());
		AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
		List<String> rows = new ArrayList<String>();
		// Rows are read only when the latest alert is the "Restored marks" list. Any other
		// outcome, such as an error alert or no alert, gives an empty list, which the last two
		// tests rely on.
		if (shown != null && "Restored marks".equals(shadowOf(shown).getTitle().toString())) {
			ListAdapter adapter = ((ListView) shadowOf(shown).getView().findViewById(R.id.mark_list_view)).getAdapter();
			for (int i = 0; i < adapter.getCount(); i++) {
				HashMap<?, ?> row = (HashMap<?, ?>) adapter.getItem(i);
				// For example, CP's row is cp_button, its date and an empty extra, hence the space
				// before the comma in the expected list.
				rows.add(row.get("img") + " " + row.get("date") + " " + row.get("extra"));
			}
		}
		return rows;
	}

	@Test
	public void backupSendsTheMarksInTheDocumentedForm() throws Exception {
		Backup_Restore backup = backupRestore("Backer", true);
		backup.findViewById(R.id.backup_btn).performClick();
		// The toast text is the sign that the upload completed.
		assertEquals("Sending complete!", ShadowToast.getTextOfLatestToast());

		// marksdata names the server file holding this user's backup.
		String file = RegistrationTest.serverUser("Backer").getString("marksdata");
		JSONObject marks = new JSONParser().getJSONFromUrl(CommonUtilities.SERVER_URL + "/q8hrsshift/android/data/" + file)
				.getJSONObject("marks");
		// A PV is stored as start_end, here days 3 and 5.
		assertEquals("[\"" + date(3) + "_" + date(5) + "\"]", marks.getJSONArray("pv").toString());
		assertEquals(date(4), marks.getJSONArray("cp").getString(0));
		assertEquals(date(7) + "_With  Ali", marks.getJSONArray("sc").getString(0));
		assertEquals(date(3) + "_Bring boots", marks.getJSONArray("note").getString(0));
		// Overtime's text spells out each option: here night, 12 hours and a holiday only.
		assertEquals(date(3) + "_Was in N for 12 hours, was not a second off, was not a restday, was a holiday",
				marks.getJSONArray("ot").getString(0));
	}

	@Test
	public void restoreListsTheBackedUpMarksWithTheirDatesAndTexts() throws Exception {
		Backup_Restore backup = backupRestore("Restorer", true);
		backup.findViewById(R.id.backup_btn).performClick();
		List<String> rows = restore(backup);
		// Rows follow the MARKS order: PV, CP, PA, Sick, Shift Change, Note, Overtime.
		assertEquals("[pv_button0 " + date(3) + " " + date(5) + ", cp_button " + date(4) + " , pa_button " + date(5)
				+ " , sick " + date(6) + " , sc_button " + date(7) + " With  Ali, note_mark " + date(3) + " Bring boots, "
				+ "animated_dollar_gold_frame19 " + date(3)
				+ " Was in N for 12 hours, was not a second off, was not a restday, was a holiday]", rows.toString());

		ListView list = (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView().findViewById(R.id.mark_list_view);
		// PV's row shows its start in mark_label and its end in mark_message. CP's row has no
		// extra, so mark_message is hidden.
		View pv = list.getAdapter().getView(0, null, list);
		assertEquals(date(3), ((TextView) pv.findViewById(R.id.mark_label)).getText().toString());
		assertEquals(date(5), ((TextView) pv.findViewById(R.id.mark_message)).getText().toString());
		assertNotEquals(View.VISIBLE, list.getAdapter().getView(1, null, list).findViewById(R.id.mark_message).getVisibility());
	}

	@Test
	public void restoreWithNoBackupListsNoMarks() throws Exception {
		// This user never backs up, so the restore has nothing to list.
		assertEquals("[]", restore(backupRestore("Nobody", false)).toString());
	}

	@Test
	public void restoreWithTheServerUnreachableListsNoMarks() throws Exception {
		Backup_Restore backup = backupRestore("Offline", false);
		// Points Backup_Restore's users URL at a local port that refuses connections. The previous
		// value it returns is put back in finally, so later tests are unaffected.
		String users = Helmets.url(Backup_Restore.class, "http://127.0.0.1:1/q8hrsshift/android/get_users.php");
		try {
			assertEquals("[]", restore(backup).toString());
		} finally {
			Helmets.url(Backup_Restore.class, users);
		}
	}
}
