/*
 * Builds a month grid of TextViews in a TableLayout, and showMonth rebuilds it on each navigation.
 * Each day cell gets its own click and long-click listeners, which keep that day's Calendar. The
 * shift letter in each cell comes from Schedule_Service.shiftOf and the shift_date preferences, so
 * cells show no letters until both the crew and the reference day are saved. Marks added through
 * the nested dialog listeners go to DatabaseHandler when shiftHrs is "8" and to DatabaseHandler_12
 * otherwise. That setting is read again on every add, so a changed setting applies at once.
 */
package com.zenvoro.helmets;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvoro.helmets.SQLite_Classes.CP;
import com.zenvoro.helmets.SQLite_Classes.DatabaseHandler;
import com.zenvoro.helmets.SQLite_Classes.DatabaseHandler_12;
import com.zenvoro.helmets.SQLite_Classes.NOTE;
import com.zenvoro.helmets.SQLite_Classes.OT;
import com.zenvoro.helmets.SQLite_Classes.PA;
import com.zenvoro.helmets.SQLite_Classes.PV;
import com.zenvoro.helmets.SQLite_Classes.SC;
import com.zenvoro.helmets.SQLite_Classes.SICK;

import java.util.Calendar;

import unnamed.LogCatBroadcaster;

/**
 * The HELMETS calendar view of the schedule: the month's days, seven to a row, each with the
 * user's crew's shift. A tap shows the day's marks, a long press adds one to the database of the
 * saved shift hours.
 */
public class MainActivity extends Activity implements View.OnClickListener {

	// Labels of the marks, in the order the other screens list them.
	private static final String[] MARKS = { "PV", "CP", "PA", "Sick", "Shift Change", "Note", "Overtime" };

	private Button prevMonth, nextMonth;
	private TextView currentMonth;
	private TableLayout tableLayout;
	private Calendar month;
	private SharedPreferences settings;

	/**
	 * There is one store per shift length, and is8Hours picks which one each add goes to.
	 */
	private DatabaseHandler db_8 = new DatabaseHandler(this);
	private DatabaseHandler_12 db_12 = new DatabaseHandler_12(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		LogCatBroadcaster.start(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle(" Schedule");
		actionBar.setBackgroundDrawable(new ColorDrawable(Color.LTGRAY));

		settings = getSharedPreferences(Setting.PREFS_SHIFT_DATE, MODE_PRIVATE);
		month = Calendar.getInstance();
		// With day 1, DAY_OF_WEEK in showMonth gives the month's first weekday, and month.add
		// moves from the first of one month to the first of the next.
		month.set(Calendar.DAY_OF_MONTH, 1);

		prevMonth = (Button) findViewById(R.id.prevMonth);
		prevMonth.setOnClickListener(this);
		nextMonth = (Button) findViewById(R.id.nextMonth);
		nextMonth.setOnClickListener(this);
		currentMonth = (TextView) findViewById(R.id.currentMonth);
		tableLayout = (TableLayout) findViewById(R.id.tableLayout1);
		showMonth();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			startActivity(new Intent(getApplicationContext(), MainMenu.class));
			finish();
			return true;
		case R.id.marks:
			startActivity(new Intent(this, popup_AllMarks_list.class));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public void onClick(View v) {
		// Only the two arrow buttons register this listener, so any view other than prevMonth
		// moves a month forward.
		month.add(Calendar.MONTH, v == prevMonth ? -1 : 1);
		showMonth();
	}

	/**
	 * Lays the month out from its first weekday, a cell a day with the day's number and the shift
	 * letter of the saved crew.
	 */
	private void showMonth() {
		currentMonth.setText(DateFormat.format("MMMM yyyy", month));
		// Drops the previous month's rows before the new ones are added.
		tableLayout.removeAllViews();

		String crew = settings.getString("shift", "No data");
		// shiftOf parses the saved reference date, so it is called only once a crew and a day are
		// stored.
		boolean saved = !crew.equals("No data") && !settings.getString("day", "No data").equals("No data");
		int monthDays = month.getActualMaximum(Calendar.DAY_OF_MONTH);
		// Gives the number of blank cells before day 1, with Sunday giving 0. For example, a month
		// starting on Wednesday (4) gets 3 blanks, so day 1 sits in the fourth column.
		int blanks = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;

		TableRow row = null;
		// Cells cover blanks plus days, and a new row starts every seven. For example, 3 blanks
		// and 31 days make 34 cells in five rows, the last holding six.
		for (int cell = 0; cell < blanks + monthDays; cell++) {
			if (cell % 7 == 0) {
				row = new TableRow(this);
				tableLayout.addView(row);
			}
			TextView dayView = new TextView(this);
			dayView.setGravity(Gravity.CENTER);
			dayView.setPadding(2, 12, 2, 12);
			// Blank cells get no text and no listeners.
			if (cell >= blanks) {
				// Each cell clones the month, so its listeners keep their own day rather than the
				// shared field that onClick moves.
				Calendar day = (Calendar) month.clone();
				day.set(Calendar.DAY_OF_MONTH, cell - blanks + 1);
				// shiftOf returns a char, and valueOf turns it into the one-letter line under the
				// day number.
				String shift = saved ? String.valueOf(Schedule_Service.shiftOf(settings, crew, day)) : "";
				dayView.setText((cell - blanks + 1) + "\n" + shift);
				dayView.setOnClickListener(new DayClickListener(day, monthDays));
				dayView.setOnLongClickListener(new DayLongClickListener(day));
			}
			row.addView(dayView);
		}
	}

	// Marks are stored as day-month-year with no zero padding and months from 1.
	private static String dateOf(Calendar day) {
		// Calendar.MONTH counts from 0, hence the +1. Day 5 of the third month gives "5-3-"
		// followed by the year.
		return day.get(Calendar.DAY_OF_MONTH) + "-" + (day.get(Calendar.MONTH) + 1) + "-" + day.get(Calendar.YEAR);
	}

	private boolean is8Hours() {
		// Any other value, including no saved value, selects the 12-hour store.
		return settings.getString("shiftHrs", "No data").equals("8");
	}

	/**
	 * Opens the day's marks with the extras popup_mark_list reads.
	 */
	class DayClickListener implements View.OnClickListener {

		private final Calendar day;
		private final int monthDays;

		DayClickListener(Calendar day, int monthDays) {
			this.day = day;
			this.monthDays = monthDays;
		}

		public void onClick(View v) {
			Intent i = new Intent(MainActivity.this, popup_mark_list.class);
			i.putExtra("date", dateOf(day));
			i.putExtra("dateTag", dateOf(day));
			i.putExtra("day", String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
			// The month goes as an int counted from 1, while day goes as a String.
			i.putExtra("month", day.get(Calendar.MONTH) + 1);
			i.putExtra("year", day.get(Calendar.YEAR));
			i.putExtra("monthDays", monthDays);
			startActivity(i);
		}
	}

	/**
	 * Offers the seven marks for the pressed day.
	 */
	class DayLongClickListener implements View.OnLongClickListener {

		private final Calendar day;

		DayLongClickListener(Calendar day) {
			this.day = day;
		}

		public boolean onLongClick(View v) {
			// Returning true consumes the long press, so the cell's click listener does not also
			// fire.
			new AlertDialog.Builder(MainActivity.this).setTitle("Add a mark on " + dateOf(day))
					.setItems(MARKS, new AddMarkListener(day)).show();
			return true;
		}
	}

	/**
	 * CP, PA and Sick are added at once; PV asks its end date, Shift Change and Note their text and
	 * Overtime its details.
	 */
	class AddMarkListener implements DialogInterface.OnClickListener {

		private final String d, m, y;
		private final Calendar day;

		/**
		 * d, m and y are fixed here as unpadded strings, with the month counted from 1, matching
		 * dateOf.
		 */
		AddMarkListener(Calendar day) {
			this.day = day;
			d = String.valueOf(day.get(Calendar.DAY_OF_MONTH));
			m = String.valueOf(day.get(Calendar.MONTH) + 1);
			y = String.valueOf(day.get(Calendar.YEAR));
		}

		public void onClick(DialogInterface dialog, int which) {
			LayoutInflater inflater = LayoutInflater.from(MainActivity.this);
			// which is the index into MARKS, so the cases follow its order.
			switch (which) {
			case 0:
				// The picker opens on the pressed day, and the date chosen there becomes the PV's
				// end date.
				new DatePickerDialog(MainActivity.this, new PvEndListener(), day.get(Calendar.YEAR),
						day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)).show();
				return;
			case 1:
				if (is8Hours()) {
					db_8.addCP(new CP(d, m, y));
				} else {
					db_12.addCP(new CP(d, m, y));
				}
				// addCP says "CP Added..." itself.
				return;
			case 2:
				if (is8Hours()) {
					db_8.addPA(new PA(d, m, y));
				} else {
					db_12.addPA(new PA(d, m, y));
				}
				// Unlike the returns, break falls through to the toast after the switch.
				break;
			case 3:
				if (is8Hours()) {
					db_8.addSICK(new SICK(d, m, y));
				} else {
					db_12.addSICK(new SICK(d, m, y));
				}
				break;
			case 4:
			case 5:
				// Shift Change and Note share one prompt layout, and which tells TextMarkListener
				// which table the text goes to.
				View text_prompt = inflater.inflate(R.layout.sc_note_prompt, null);
				new AlertDialog.Builder(MainActivity.this).setTitle(which == 4 ? "Shift change with" : "Note")
						.setView(text_prompt).setPositiveButton("Add", new TextMarkListener(which, text_prompt))
						.setNegativeButton("Cancel", null).show();
				return;
			// Covers index 6, Overtime.
			default:
				View ot_prompt = inflater.inflate(R.layout.ot_prompt, null);
				new AlertDialog.Builder(MainActivity.this).setTitle("Overtime").setView(ot_prompt)
						.setPositiveButton("Add", new OvertimeListener(ot_prompt)).setNegativeButton("Cancel", null)
						.show();
				return;
			}
			// Only PA and Sick reach this line. The prompt-based cases toast from their own
			// listeners once the user confirms.
			added(which);
		}

		private void added(int which) {
			// MARKS[which] names the mark; for example, which 3 gives "Sick added.".
			Toast.makeText(MainActivity.this, MARKS[which] + " added.", Toast.LENGTH_SHORT).show();
		}

		class PvEndListener implements DatePickerDialog.OnDateSetListener {
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				// The start is the pressed day and the end is the picked one. monthOfYear counts
				// from 0, so +1 keeps the stored form.
				PV pv = new PV(d, m, y, String.valueOf(dayOfMonth), String.valueOf(monthOfYear + 1), String.valueOf(year));
				if (is8Hours()) {
					db_8.addPV(pv);
				} else {
					db_12.addPV(pv);
				}
				added(0);
			}
		}

		class TextMarkListener implements DialogInterface.OnClickListener {

			private final int which;
			private final View prompt;

			TextMarkListener(int which, View prompt) {
				this.which = which;
				this.prompt = prompt;
			}

			public void onClick(DialogInterface dialog, int id) {
				// The text is read when Add is pressed, so an empty field stores an empty string.
				String text = ((EditText) prompt.findViewById(R.id.editTextDialogUserInput)).getText().toString();
				if (which == 4) {
					if (is8Hours()) {
						db_8.addSC(new SC(d, m, y, text));
					} else {
						db_12.addSC(new SC(d, m, y, text));
					}
				} else {
					if (is8Hours()) {
						db_8.addNOTE(new NOTE(d, m, y, text));
					} else {
						db_12.addNOTE(new NOTE(d, m, y, text));
					}
				}
				added(which);
			}
		}

		/**
		 * Stores the shift time as M, A or N, the hours, and yes or no for rest day, second off and
		 * holiday: the labels of the checked options.
		 */
		class OvertimeListener implements DialogInterface.OnClickListener {

			private final View prompt;

			OvertimeListener(View prompt) {
				this.prompt = prompt;
			}

			private String checked(int group) {
				// Returns the label of the checked button. The stored values are these labels, so
				// renaming an option in the layout changes what is saved.
				int option = ((RadioGroup) prompt.findViewById(group)).getCheckedRadioButtonId();
				return ((RadioButton) prompt.findViewById(option)).getText().toString();
			}

			public void onClick(DialogInterface dialog, int id) {
				OT ot = new OT(d, m, y, checked(R.id.group_ot_time), checked(R.id.group_ot_hours),
						checked(R.id.group_ot_rest_day), checked(R.id.group_ot_second_off), checked(R.id.group_ot_holiday));
				if (is8Hours()) {
					db_8.addOT(ot);
				} else {
					db_12.addOT(ot);
				}
				// 6 is Overtime's index in MARKS.
				added(6);
			}
		}
	}
}
