/*
 * Turns a monthly salary into overtime pay, either from counts of shift days (mode "daily") or
 * from counts of overtime hours (mode "hourly"). onCreate reads the "calculate" extra, hides every
 * input and then shows only the set for that mode. onClick later branches on the same stored mode,
 * parses the fields and applies rate multipliers to an hourly base of salary × 12 / 2080. It then
 * writes per-category amounts and a total into result views. The daily path also depends on a
 * "shiftHrs" string read from the "shift_date" preferences, and invalid input ends in an alert
 * dialog instead of results.
 */
package com.zenvoro.helmets;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.regex.Pattern;

import unnamed.LogCatBroadcaster;

public class Calculate_OverTime extends Activity implements View.OnClickListener {

	public static final String PREFS_NAME = "shift";

	private EditText salary, morning, afternoon, night, normal, special,
			holiday, holiday_days_Edit, rest_D_Edit, rest_D_Edit_ot;
	private TextView morning_label, afternoon_label, night_label, normal_label,
			special_label, holiday_label, normal_hour, rest_days, rest_days_ot,
			rest_result, rest_result_ot;
	private LinearLayout Afternoon_LinearLayout, Afternoon_Edit_LinearLayout,
			rest_layout, rest_ot_layout;
	private TextView txtv, normal_res, special_res, holiday_res,
			night_holiday_res;
	private Button calculate;
	/**
	 * Set once in onCreate from the launching intent. onClick compares it with "daily" and
	 * "hourly", and any other value leaves both branches inactive.
	 */
	private String calculate_mode;
	/**
	 * Written by onRadioButtonClicked as "M", "A" or "N". It stays null until one of those options
	 * is checked.
	 */
	private String shiftTime;

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:

			// Up navigation starts a new Calculate screen and finishes this one.
			Intent parentActivityIntent = new Intent(getApplicationContext(), Calculate.class);
			startActivityForResult(parentActivityIntent, 0);

			finish();
			return true;

		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	// used to dismiss keyboard for non textView elements
	public void setupUI(View view) {

		// Set up touch listener for non-text box views to hide keyboard.
		if (!(view instanceof EditText)) {
			view.setOnTouchListener(new HideKeyboardOnTouchListener());
		}

		// If a layout container, iterate over children and seed recursion.
		if (view instanceof ViewGroup) {
			// Walks the view tree depth-first so that nested containers and all their children
			// also get the listener.
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View innerView = ((ViewGroup) view).getChildAt(i);
				setupUI(innerView);
			}
		}
	}

	/**
	 * Hides the keyboard on any touch and returns false, so the touch is not consumed and the
	 * touched view still handles it; a button still receives its click, for example.
	 */
	class HideKeyboardOnTouchListener implements View.OnTouchListener {

		public boolean onTouch(View v, MotionEvent event) {
			hideSoftKeyboard(v);
			return false;
		}
	}

	public void hideSoftKeyboard(View v) {

		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		// Any attached view's window token identifies the window whose keyboard is hidden.
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		LogCatBroadcaster.start(this);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.calculate_overtime_view);

		ActionBar ab = getActionBar();
		ab.setDisplayHomeAsUpEnabled(true);

		ab.setTitle(" Daily/Monthly Overtime Calculator");

		ColorDrawable colorDrawable = new ColorDrawable(Color.LTGRAY);
		ab.setBackgroundDrawable(colorDrawable);

		// Installs the hide-keyboard listener on every non-text view under the Scroll container.
		setupUI(findViewById(R.id.Scroll));

		salary = (EditText) findViewById(R.id.salary);
		morning_label = (TextView) findViewById(R.id.d_morning);
		// Every mode-specific input starts hidden, and the mode branches below show only their own
		// set again.
		morning_label.setVisibility(View.GONE);
		afternoon_label = (TextView) findViewById(R.id.d_afternoon);
		afternoon_label.setVisibility(View.GONE);
		night_label = (TextView) findViewById(R.id.d_night);
		night_label.setVisibility(View.GONE);
		morning = (EditText) findViewById(R.id.morning_days);
		morning.setVisibility(View.GONE);
		afternoon = (EditText) findViewById(R.id.afternoon_days);
		afternoon.setVisibility(View.GONE);
		night = (EditText) findViewById(R.id.night_days);
		night.setVisibility(View.GONE);

		normal_label = (TextView) findViewById(R.id.m_normal);
		normal_label.setVisibility(View.GONE);
		special_label = (TextView) findViewById(R.id.m_special);
		special_label.setVisibility(View.GONE);
		holiday_label = (TextView) findViewById(R.id.m_holiday);
		holiday_label.setVisibility(View.GONE);
		normal = (EditText) findViewById(R.id.normal_hrs);
		normal.setVisibility(View.GONE);
		special = (EditText) findViewById(R.id.special_hrs);
		special.setVisibility(View.GONE);
		holiday = (EditText) findViewById(R.id.holiday_hrs);
		holiday.setVisibility(View.GONE);
		holiday_days_Edit = (EditText) findViewById(R.id.holiday_days);

		normal_res = (TextView) findViewById(R.id.normal_result);
		special_res = (TextView) findViewById(R.id.special_result);
		holiday_res = (TextView) findViewById(R.id.holiday_result);
		night_holiday_res = (TextView) findViewById(R.id.night_holiday_result);

		rest_layout = (LinearLayout) findViewById(R.id.rest_layout);
		rest_D_Edit = (EditText) findViewById(R.id.rest_Days);

		normal_hour = (TextView) findViewById(R.id.normalHour);
		normal_hour.setVisibility(View.GONE);

		rest_days = (TextView) findViewById(R.id.txt_restDays);
		rest_result = (TextView) findViewById(R.id.txt_rest_result);

		rest_ot_layout = (LinearLayout) findViewById(R.id.rest_ot_layout);

		Afternoon_LinearLayout = (LinearLayout) findViewById(R.id.afternoon_linearLayout);
		Afternoon_LinearLayout.setVisibility(View.GONE);

		Afternoon_Edit_LinearLayout = (LinearLayout) findViewById(R.id.Edit_afternoon_linearLayout);
		Afternoon_Edit_LinearLayout.setVisibility(View.GONE);

		txtv = (TextView) findViewById(R.id.result);
		calculate = (Button) findViewById(R.id.bCalcutate);
		calculate.setOnClickListener(this);
		// The button becomes visible only in a recognised mode, so an unknown mode leaves no way
		// to start the calculation.
		calculate.setVisibility(View.GONE);

		LinearLayout holiday_layer = (LinearLayout) findViewById(R.id.holiday_layer);

		// Accepting extras from the calculate selection Daily or Hourly
		Bundle bundle = getIntent().getExtras();
		// Expects the launching intent to carry extras. The value must be exactly "daily" or
		// "hourly" for any inputs to appear.
		calculate_mode = bundle.getString("calculate");

		// hide the rest overtime layout
		rest_ot_layout.setVisibility(View.GONE);

		// show different views for the daily and hourly inputs
		if (calculate_mode.equals("daily")) {

			Afternoon_LinearLayout.setVisibility(View.VISIBLE);
			Afternoon_Edit_LinearLayout.setVisibility(View.VISIBLE);

			normal_label.setVisibility(View.GONE);
			normal.setVisibility(View.GONE);
			special_label.setVisibility(View.GONE);
			special.setVisibility(View.GONE);
			holiday_label.setVisibility(View.GONE);
			holiday.setVisibility(View.GONE);

			rest_layout.setVisibility(View.VISIBLE);
			rest_D_Edit.setText("");

			morning_label.setVisibility(View.VISIBLE);
			morning.setVisibility(View.VISIBLE);
			morning.setText("");
			afternoon_label.setVisibility(View.VISIBLE);
			afternoon.setVisibility(View.VISIBLE);
			afternoon.setText("");
			night_label.setVisibility(View.VISIBLE);
			night.setVisibility(View.VISIBLE);
			night.setText("");
			calculate.setVisibility(View.VISIBLE);

		}

		// The hourly layout hides the shift-day fields, the holiday-day layer and the rest-day
		// section, and shows the three hour fields instead.
		if (calculate_mode.equals("hourly")) {

			Afternoon_LinearLayout.setVisibility(View.VISIBLE);
			Afternoon_Edit_LinearLayout.setVisibility(View.VISIBLE);

			morning_label.setVisibility(View.GONE);
			morning.setVisibility(View.GONE);
			afternoon_label.setVisibility(View.GONE);
			afternoon.setVisibility(View.GONE);
			night_label.setVisibility(View.GONE);
			night.setVisibility(View.GONE);
			holiday_layer.setVisibility(View.GONE);

			rest_layout.setVisibility(View.GONE);

			normal_label.setVisibility(View.VISIBLE);
			normal.setVisibility(View.VISIBLE);
			normal.setText("");
			special_label.setVisibility(View.VISIBLE);
			special.setVisibility(View.VISIBLE);
			special.setText("");
			holiday_label.setVisibility(View.VISIBLE);
			holiday.setVisibility(View.VISIBLE);
			holiday.setText("");
			calculate.setVisibility(View.VISIBLE);
		}

	}

	public void onClick(View v) {

		// An empty salary makes the click do nothing at all, while a non-empty value that cannot
		// be parsed shows the alert. Decimals are accepted here because Double.valueOf is used,
		// unlike the day and hour fields.
		if (v == calculate && (!salary.getText().toString().equals(""))) {

			Double initial_salary, morningDays, afternoonDays, nightDays, holidayDays, restDays;

			try {
				initial_salary = Double.valueOf(salary.getText().toString());
			} catch (NumberFormatException e) {
				showSimplePopUp("Please fill up the fields.");
				return;
			}

			if (calculate_mode.equals("daily")) {

				// Blank fields are set to "0" in the view itself, so the user sees the default. An
				// all-blank form then reaches the total check instead of failing as non-numeric.
				if (morning.getText().toString().equals("")) {
					morning.setText("0");
				}
				if (afternoon.getText().toString().equals("")) {
					afternoon.setText("0");
				}
				if (night.getText().toString().equals("")) {
					night.setText("0");
				}
				if (holiday_days_Edit.getText().toString().equals("")) {
					holiday_days_Edit.setText("0");
				}
				if (rest_D_Edit.getText().toString().equals("")) {
					rest_D_Edit.setText("0");
				}

				if ((TextUtils.isEmpty(morning.getText().toString()))
						&& (TextUtils.isEmpty(afternoon.getText().toString()))
						&& (TextUtils.isEmpty(night.getText().toString()))
						&& (TextUtils.isEmpty(holiday_days_Edit.getText()
								.toString()))
						&& (TextUtils.isEmpty(rest_D_Edit.getText().toString()))) {

					showSimplePopUp("Please fill up the fields.");
				} else if (!isNumeric(morning.getText().toString())
						|| (!isNumeric(afternoon.getText().toString()))
						|| (!isNumeric(night.getText().toString()))
						|| (!isNumeric(holiday_days_Edit.getText().toString()))
						|| (!isNumeric(rest_D_Edit.getText().toString()))) {

					showSimplePopUp("(Please fill up the fields.");

				} else {

					// Parsed only now that the checks above have passed
					morningDays = Double.valueOf(morning.getText().toString());
					afternoonDays = Double.valueOf(afternoon.getText().toString());
					nightDays = Double.valueOf(night.getText().toString());
					holidayDays = Double.valueOf(holiday_days_Edit.getText().toString());
					restDays = Double.valueOf(rest_D_Edit.getText().toString());

					Double morning_d, after_d, night_d, holiday_d, cmp_D;

					morning_d = 0.0;
					after_d = 0.0;
					night_d = 0.0;
					holiday_d = 0.0;
					cmp_D = 0.0;

					// The rates depend on the stored shift length. Only the exact strings "8" and
					// "12" select a formula. Any other value, including the "No data" default,
					// leaves every rate at 0.0, so the total is 0 and the alert is shown.
					SharedPreferences settings = getSharedPreferences(
							"shift_date", Context.MODE_PRIVATE);

					String savedShiftHours = settings.getString("shiftHrs",
							"No data");

					if (savedShiftHours.equals("8")) {

						// Example with salary 2080: the base hour is 2080 × 12 / 2080 = 12. That
						// gives morning_d = 12 × 1.25 × 8 = 120, after_d = 12 × 1.5 × 7 + 120 / 8
						// = 141, night_d = 60 + 70.5 = 130.5 and holiday_d = 12 × 2 × 8 = 192.
						morning_d = (initial_salary * 12) / (2080)
								* 1.25 * 8;

						after_d = ((initial_salary * 12) / (2080)
								* 1.5 * 7) + ((morning_d) / 8);

						night_d = morning_d / 2 + after_d / 2;

						holiday_d = (initial_salary * 12) / (2080)
								* 2 * 8;

						// cmp_D is a plain daily wage over a 365-day year, with no overtime
						// multiplier. For salary 2080 it is 24960 / 365 ≈ 68.384.
						cmp_D = (initial_salary * 12) / (365);

					} else if (savedShiftHours.equals("12")) {

						// With the same salary 2080 on 12-hour shifts: morning_d = 12 × 1.25 × 12
						// = 180, after_d = 12 × 1.25 × 5 + 12 × 1.5 × 7 = 75 + 126 = 201 and
						// holiday_d = 12 × 2 × 12 = 288. night_d is not set in this branch and
						// stays 0.0, so afternoon days add nothing here.
						morning_d = (initial_salary * 12) / (2080)
								* 1.25 * 12;
						after_d = ((initial_salary * 12) / (2080) * 1.25 * 5) + ((initial_salary * 12)
										/ (2080) * 1.5 * 7);

						holiday_d = (initial_salary * 12) / (2080)
								* 2 * 12;

						cmp_D = (initial_salary * 12) / (365);
					}

					// after_d is applied to the night days, night_d to the afternoon days
					Double dailyCount = morning_d * morningDays
							+ after_d * nightDays + night_d
							* afternoonDays + holiday_d * holidayDays + cmp_D
							* restDays;

					// A zero total, from all-zero counts or an unrecognised shift length, shows
					// the alert instead of results. So does a negative total, which is possible
					// because isNumeric accepts a leading minus.
					if (dailyCount > 0) {

						normal_hour.setVisibility(View.VISIBLE);
						// Each value is formatted to three decimals, so the rounded parts shown
						// may differ slightly from the rounded total.
						normal_hour.setText("Your normal hour is   "
								+ String.format("%.3f", (initial_salary * 12) / (2080)));

						rest_result.setText(String.format("%.3f", cmp_D * restDays));

						normal_res.setText(String.format("%.3f", morning_d * morningDays));

						night_holiday_res.setText(String.format("%.3f",
								after_d * nightDays));
						special_res.setText(String.format("%.3f", night_d * afternoonDays));

						holiday_res.setText(String.format("%.3f", holiday_d * holidayDays));

						txtv.setText("Your OverTime money total is " + String.format("%.3f", dailyCount));

					} else {

						showSimplePopUp("(Please fill up the fields.");
					}
				}

				// Runs whether or not a result was shown, so the keyboard closes after every daily
				// attempt that gets past the salary check.
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

				imm.hideSoftInputFromWindow(morning.getWindowToken(), 0);
				imm.hideSoftInputFromWindow(afternoon.getWindowToken(), 0);
				imm.hideSoftInputFromWindow(night.getWindowToken(), 0);
				imm.hideSoftInputFromWindow(rest_D_Edit.getWindowToken(), 0);
			}

			// Checked separately from the daily branch. The mode holds a single value, so at most
			// one branch runs.
			if (calculate_mode.equals("hourly")) {

				// Blank hour fields are set to "0" in the views, as on the daily path.
				if (normal.getText().toString().equals("")) {
					normal.setText("0");
				}
				if (special.getText().toString().equals("")) {
					special.setText("0");
				}
				if (holiday.getText().toString().equals("")) {
					holiday.setText("0");
				}

				if ((TextUtils.isEmpty(normal.getText().toString()))
						&& (TextUtils.isEmpty(special.getText().toString()))
						&& (TextUtils.isEmpty(holiday.getText().toString()))) {

					showSimplePopUp("Please fill up the fields.");

				} else if (!isNumeric(normal.getText().toString())
						|| (!isNumeric(special.getText().toString()))
						|| (!isNumeric(holiday.getText().toString()))) {

					showSimplePopUp("Please fill up the fields.");

				} else {

					Double normalHourWork, specialHourWork, holidayHourWork;

					normalHourWork = Double.valueOf(normal.getText().toString());
					specialHourWork = Double.valueOf(special.getText().toString());
					holidayHourWork = Double.valueOf(holiday.getText().toString());

					// The multipliers over the base hour are 1.25 for normal, 1.5 for special and
					// 2 for holiday hours. With salary 2080 the rates are 15, 18 and 24, so 2, 1
					// and 1 hours give 30 + 18 + 24 = 72.
					Double normalHour = (initial_salary * 12)
							/ (2080) * 1.25;

					Double specialHour = (initial_salary * 12)
							/ (2080) * 1.5;

					Double holidayHour = (initial_salary * 12) / (2080) * 2;

					Double hourAdd = normalHour * normalHourWork
							+ specialHour * specialHourWork + holidayHour
							* holidayHourWork;

					// A zero or negative total shows the alert instead of results.
					if (hourAdd > 0) {

						normal_hour.setVisibility(View.VISIBLE);

						normal_hour.setText("Your normal hour is   "
								+ String.format("%.3f", (initial_salary * 12) / (2080)));

						txtv.setText("Your OverTime money total is " + String.format("%.3f", hourAdd));

						normal_res.setText(String.format("%.3f", normalHour * normalHourWork));

						special_res.setText(String.format("%.3f", specialHour * specialHourWork));

						// The holiday-hour amount is shown in night_holiday_res.
						night_holiday_res.setText(String.format("%.3f",
								holidayHour * holidayHourWork));

					} else {

						showSimplePopUp("Please fill up the fields.");
					}

				}
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

				imm.hideSoftInputFromWindow(normal.getWindowToken(), 0);
				imm.hideSoftInputFromWindow(special.getWindowToken(), 0);
				imm.hideSoftInputFromWindow(holiday.getWindowToken(), 0);
			}
		}

	}

	/**
	 * Accepts an optional sign followed by at least one digit. "-3" matches, a lone "+" and "12.5"
	 * do not. Null or empty returns false.
	 */
	public static boolean isNumeric(String str) {
		if (TextUtils.isEmpty(str)) {
			return false;
		}

		// matches() requires the whole string to fit the pattern, so spaces or trailing text fail.
		return Pattern.compile("[-+]?[0-9]+").matcher(str).matches();
	}

	// Simple methods to reduce some code
	private void showSimplePopUp(String message) {
		// We need an Builder object
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		// set a title
		builder.setTitle("Check the fields");
		// set the message
		builder.setMessage(message);

		// add an Ok button that just closes the dialog
		builder.setPositiveButton("Ok", new DismissAlertListener());

		// Create the dialog and show it
		builder.create().show();
	}

	/* Closes the alert dialog without further action. */
	class DismissAlertListener implements DialogInterface.OnClickListener {

		public void onClick(DialogInterface dialog, int which) {

		}

	}

	/**
	 * Receives the clicked RadioButton. Only the ids option1, option2 and option3 set shiftTime,
	 * and a button that reports itself unchecked leaves the previous value in place.
	 */
	public void onRadioButtonClicked(View view) {
		// Is the button now checked?
		boolean checked = ((RadioButton) view).isChecked();

		// Check which radio button was clicked
		switch (view.getId()) {
		case R.id.option1:
			if (checked)
				shiftTime = "M";

			break;

		case R.id.option2:
			if (checked)
				shiftTime = "A";
			break;

		case R.id.option3:
			if (checked)
				shiftTime = "N";

			break;
		}

	}

}
