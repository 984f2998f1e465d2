/*
 * Exercises the shift calendar in MainActivity and its marks. A user's Setting is submitted with
 * an hours option, the main menu opens the calendar, and day cells in the TableLayout are found by
 * the number that starts their text. Marks are added by long-pressing a day and picking from the
 * offered list, and each kind answers a follow-up dialog. The main looper is idled after each
 * click so dialog callbacks and later screens run. Tapping a day opens popup_mark_list for that
 * date. The options menu opens popup_AllMarks_list, whose rows are read from the adapter as image
 * plus title and deleted with a simulated swipe.
 */
package com.zenvoro.helmets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.foound.widget.AmazingListView;
import com.zenvoro.helmets.ListView_Section_Utility.Composer;
import com.zenvoro.helmets.SQLite_Classes.DatabaseHandler_12;
import com.zenvoro.helmets.SQLite_Classes.OT;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

	/** The calendar a new user of KNPC opens from the main menu, with the given hours option. */
	static MainActivity calendar(int hours) {
		Setting setting = SettingTest.open("KNPC");
		// The hours option decides the kind of user: option1 for the eight-hour tests and option2
		// for the twelve-hour one.
		setting.findViewById(hours).performClick();
		setting.findViewById(R.id.b_submit).performClick();
		MainMenu menu = Helmets.next(setting, MainMenu.class);
		menu.findViewById(R.id.img).performClick();
		return Helmets.next(menu, MainActivity.class);
	}

	static TextView day(MainActivity calendar, int day) {
		TableLayout table = (TableLayout) calendar.findViewById(R.id.tableLayout1);
		for (int r = 0; r < table.getChildCount(); r++) {
			TableRow row = (TableRow) table.getChildAt(r);
			for (int c = 0; c < row.getChildCount(); c++) {
				TextView cell = (TextView) row.getChildAt(c);
				// A cell's text is the day number, a newline, then the shift letters. Matching on
				// the number plus newline keeps day 1 from matching 10 to 19.
				if (cell.getText().toString().startsWith(day + "\n")) {
					return cell;
				}
			}
		}
		// A day the shown month lacks fails the test here instead of returning null.
		throw new AssertionError("no day " + day);
	}

	private static void idle() {
		// Clicks post their follow-up work, such as dialogs and started screens, to the main
		// looper, so tests idle it before looking.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void ok(AlertDialog dialog) {
		// The positive button's handler may post more work, so ok idles the looper right after the
		// click.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	/** Long-presses the day and adds the mark at index which of the offered list. */
	static void addMark(MainActivity calendar, int day, int which, String text) {
		day(calendar, day).performLongClick();
		// The position in the offered list picks the kind of mark. Positions 1 to 3 need no
		// further answer, so nothing more is done for them.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
		idle();
		if (which == 0) {
			DatePickerDialog end = (DatePickerDialog) ShadowDialog.getLatestDialog();
			// Position 0 asks for an end date: the picker keeps its year and month and only the
			// day changes, to text parsed as a number.
			end.updateDate(end.getDatePicker().getYear(), end.getDatePicker().getMonth(), Integer.parseInt(text));
			end.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			idle();
		} else if (which == 4 || which == 5) {
			AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
			((EditText) shadowOf(prompt).getView().findViewById(R.id.editTextDialogUserInput)).setText(text);
			ok(prompt);
		} else if (which == 6) {
			AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
			// Position 6 is answered by clicking three option views in its prompt before
			// confirming.
			shadowOf(prompt).getView().findViewById(R.id.option_n).performClick();
			shadowOf(prompt).getView().findViewById(R.id.option12).performClick();
			shadowOf(prompt).getView().findViewById(R.id.option_yes_holiday).performClick();
			ok(prompt);
		}
	}

	/** Adds one mark of every kind over days 3 to 7 of the shown month. */
	static void addEveryMark(MainActivity calendar) {
		// Day 3 gets a mark running to day 5, so the day popup shows a date range.
		addMark(calendar, 3, 0, "5");
		addMark(calendar, 4, 1, null);
		addMark(calendar, 5, 2, null);
		addMark(calendar, 6, 3, null);
		addMark(calendar, 7, 4, "Ali");
		// Three marks land on day 3, so one day can be checked holding several kinds at once.
		addMark(calendar, 3, 5, "Bring boots");
		addMark(calendar, 3, 6, null);
	}

	static String monthYear(MainActivity calendar) {
		TextView month = (TextView) calendar.findViewById(R.id.currentMonth);
		return month.getText().toString();
	}

	private static String date(int day) {
		Calendar now = Calendar.getInstance();
		// The format is day-month-year without zero padding. MONTH is zero-based, hence the +1, so
		// day 3 of August 2015 gives "3-8-2015".
		return day + "-" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.YEAR);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void theMonthShowsTheCrewsEightDayCycleAndChanges() {
		MainActivity calendar = calendar(R.id.option1);
		assertEquals(DateFormat.format("MMMM yyyy", Calendar.getInstance()).toString(), monthYear(calendar));
		StringBuilder shifts = new StringBuilder();
		for (int d = 1; d <= 16; d++) {
			// Each cell gives its shift letters by dropping the day number and the newline after
			// it.
			shifts.append(day(calendar, d).getText().toString().substring(String.valueOf(d).length() + 1));
		}
		// The letters for days 1 to 16 must appear inside three turns of the eight-day pattern, so
		// any starting point in the cycle passes.
		assertTrue(shifts.toString(), "MMAANNOOMMAANNOOMMAANNOO".contains(shifts));

		calendar.findViewById(R.id.nextMonth).performClick();
		Calendar next = Calendar.getInstance();
		// Moving to the first of the month before adding one gives the first of the following
		// month.
		next.set(Calendar.DAY_OF_MONTH, 1);
		next.add(Calendar.MONTH, 1);
		assertEquals(DateFormat.format("MMMM yyyy", next).toString(), monthYear(calendar));
		calendar.findViewById(R.id.prevMonth).performClick();
		// Going back one month from the next month must show the current month again.
		assertEquals(DateFormat.format("MMMM yyyy", Calendar.getInstance()).toString(), monthYear(calendar));

		shadowOf(calendar).clickMenuItem(android.R.id.home);
		Helmets.next(calendar, MainMenu.class);
	}

	@Test
	public void addedMarksShowOnTheirDayForA12HourUser() {
		MainActivity calendar = calendar(R.id.option2);
		addEveryMark(calendar);

		day(calendar, 3).performClick();
		popup_mark_list third = Helmets.next(calendar, popup_mark_list.class);
		// The tapped date reaches popup_mark_list as the "date" extra, in the same form date()
		// builds.
		assertEquals(date(3), third.getIntent().getStringExtra("date"));
		// The first label shows the span of the position-0 mark, from day 3 to the day-5 end
		// chosen in addEveryMark.
		assertEquals(date(3) + " to " + date(5), text(third.getWindow().getDecorView(), R.id.body_label1));
		assertEquals("Bring boots", text(third.getWindow().getDecorView(), R.id.body_label2));
		// The third label shows the position-6 overtime mark for the twelve-hour user.
		assertEquals("OverTime was in N for 12, was no and no", text(third.getWindow().getDecorView(), R.id.body_label3));

		day(calendar, 7).performClick();
		popup_mark_list seventh = Helmets.next(calendar, popup_mark_list.class);
		// The label text has two spaces before the typed name.
		assertEquals("With  Ali", text(seventh.getWindow().getDecorView(), R.id.body_label1));
	}

	@Test
	public void allMarksListsEachSectionAndDeletesASwipedRow() {
		MainActivity calendar = calendar(R.id.option1);
		addEveryMark(calendar);
		shadowOf(calendar).clickMenuItem(R.id.marks);
		popup_AllMarks_list all = Helmets.next(calendar, popup_AllMarks_list.class);
		AmazingListView list = (AmazingListView) all.findViewById(R.id.lsComposer);

		List<String> rows = rows(list.getAdapter());
		// Rows come section by section in the order of the offered list, each with the date of the
		// day it was added on.
		assertEquals("[pv_button0 " + date(3) + ", cp_button " + date(4) + ", pa_button " + date(5) + ", sick " + date(6)
				+ ", sc_button " + date(7) + ", note_mark " + date(3) + ", animated_dollar_gold_frame19 " + date(3) + "]",
				rows.toString());

		int cp = rows.indexOf("cp_button " + date(4));
		// The adapter's view for the row carries its section name in the header view.
		assertEquals("CP", text(list.getAdapter().getView(cp, null, list), R.id.header));
		swipeForDelete(list, cp).performClick();
		ok(ShadowAlertDialog.getLatestAlertDialog());

		rows = rows(list.getAdapter());
		// Once its only row is deleted, the section stays with a placeholder row, and the next
		// section is untouched.
		assertTrue(rows.toString(), rows.contains(" No CP..."));
		assertTrue(rows.contains("pa_button " + date(5)));
	}

	@Test
	public void deletingOneOfTwoNotesOfADayKeepsTheOther() {
		MainActivity calendar = calendar(R.id.option1);
		addMark(calendar, 3, 5, "Bring boots");
		addMark(calendar, 3, 5, "Call Ali");
		shadowOf(calendar).clickMenuItem(R.id.marks);
		AmazingListView list = (AmazingListView) Helmets.next(calendar, popup_AllMarks_list.class).findViewById(R.id.lsComposer);
		// Both notes share an image and a date, so lastIndexOf picks the one added second.
		int second = rows(list.getAdapter()).lastIndexOf("note_mark " + date(3));
		assertEquals("Call Ali", ((Composer) list.getAdapter().getItem(second))._post);

		View delete = swipeForDelete(list, second);
		delete.performClick();
		// The negative button cancels the deletion, so the same delete button can be clicked
		// again.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		delete.performClick();
		ok(ShadowAlertDialog.getLatestAlertDialog());

		int note = rows(list.getAdapter()).indexOf("note_mark " + date(3));
		assertEquals("Bring boots", ((Composer) list.getAdapter().getItem(note))._post);
		// indexOf and lastIndexOf agree, so exactly one note row remains for day 3.
		assertEquals(note, rows(list.getAdapter()).lastIndexOf("note_mark " + date(3)));
	}

	@Test
	public void aTwelveHourOvertimeUpdateKeepsTheNewRestDay() {
		DatabaseHandler_12 db = new DatabaseHandler_12(RuntimeEnvironment.getApplication());
		// This goes straight to the database with no screen involved, and the row's rest-day value
		// starts as "no".
		db.addOT(new OT("3", "8", "2015", "N", "12", "no", "no", "no"));
		OT ot = db.getAll_OTs().get(0);
		ot.setOT_Restday("yes");
		// Reading the rows back after the update shows that the new rest-day value was written.
		db.updateOT(ot);
		assertEquals("yes", db.getAll_OTs().get(0).getOT_Restday());
	}

	/** Swipes the row at the position from right to left and returns the delete button it shows. */
	private static View swipeForDelete(AmazingListView list, int position) {
		// A null convertView makes the adapter build a fresh row, and the swipe is then played on
		// that row.
		View row = list.getAdapter().getView(position, null, list);
		View layout = row.findViewById(R.id.layout_1);
		long now = SystemClock.uptimeMillis();
		layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 10, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 20, 10, 0));
		View delete = row.findViewById(R.id.delete_1);
		// The delete button only becomes visible after a swipe, so this also checks that the
		// gesture was recognised.
		assertEquals(View.VISIBLE, delete.getVisibility());
		return delete;
	}

	private static List<String> rows(ListAdapter adapter) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			Composer item = (Composer) adapter.getItem(i);
			// Each row becomes its image name, a space and its title, which is the form the tests
			// compare against.
			rows.add(item._image + " " + item._title);
		}
		return rows;
	}
}
