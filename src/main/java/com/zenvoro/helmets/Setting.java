/*
 * Shows and saves a user's work settings: shift letter, morning start hour, operation or fire
 * mode, shift length and a voice on/off switch. onCreate first sets built-in defaults, then
 * per-company overrides based on the company stored in "myinfo", then any choices already saved
 * under PREFS_SHIFT_DATE, so saved values win. The "first_time" launch extra decides whether the
 * submit button and the action-bar home button are shown. Radio clicks and switch toggles keep the
 * string fields in step with the visible checks and reveal a pulsing submit. Submit writes every
 * field and a company-based reference day, month and year to PREFS_SHIFT_DATE, then opens
 * MainMenu.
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
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

import unnamed.LogCatBroadcaster;

public class Setting extends Activity implements View.OnClickListener {
	private Button submit;
	private Button backup_restore;
	private EditText day;
	private EditText month;
	private EditText year;
	private LinearLayout date_layout;
	/**
	 * Day, Month and Year are only assigned in onClick, and only for the two company strings it
	 * tests; for any other company they are still null when written.
	 */
	private String Day;
	private String Month;
	private String Year;
	private AlertDialogManager alert = new AlertDialogManager();
	/**
	 * Starts at "on", the same value VoiceSwitchListener writes when the switch is checked; it
	 * changes only through a saved "switch" value or a toggle.
	 */
	private String switch_string = "on";
	/**
	 * Read from the "myinfo" preferences, not from PREFS_SHIFT_DATE; submit and koc_auto_submit
	 * copy it into PREFS_SHIFT_DATE under "company".
	 */
	private String company;
	private String hour_6_7;
	private Switch voiceSwitch;
	private String shift;
	private String shiftHrs;
	private String operation_fire;
	private RadioGroup group_shift;
	private RadioGroup group_hour_6_7;
	private RadioGroup group_operation_fire;
	private RadioGroup group_shiftHrs;
	private ActionBar actionBar;
	private Context context = this;
	private boolean isFromCompany = false;

	/**
	 * The home item opens MainMenu and finishes this screen, returning true. The company item
	 * opens Choose_Company with "first_time" set to "no" and finishes, and its return value comes
	 * from the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean check;
		switch (item.getItemId()) {
		case android.R.id.home:
			Intent mintent = new Intent(getApplicationContext(), MainMenu.class);
			startActivityForResult(mintent, 0);
			finish();
			check = true;
			break;
		case R.id.company:
			Intent nIntent = new Intent(Setting.this, Choose_Company.class);
			nIntent.putExtra("first_time", "no");
			startActivity(nIntent);
			finish();
			// falls through to the default handling
		default:
			check = super.onOptionsItemSelected(item);
		}
		return check;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		Log.d("  THIS IS Setting  onCreateOptionsMenu  ", "  THIS IS Setting  onCreateOptionsMenu  ");
		MenuInflater inflater = getMenuInflater();
		// company_menu supplies the R.id.company item handled in onOptionsItemSelected.
		inflater.inflate(R.menu.company_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		LogCatBroadcaster.start(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_view);
		Log.d("  THIS IS Setting  ", "  THIS IS Setting  ");
		submit = (Button) findViewById(R.id.b_submit);
		// Hidden at first; the launch-extra checks near the end of onCreate, a radio change or a
		// switch toggle make it visible.
		submit.setVisibility(View.GONE);
		submit.setOnClickListener(this);
		// create Action bar
		actionBar = getActionBar();
		// Home-up starts off and is only turned on when the launch extras show the user reached
		// this screen from the main menu or already has a saved shift.
		actionBar.setDisplayHomeAsUpEnabled(false);
		actionBar.setTitle(" Settings");
		actionBar.setBackgroundDrawable(new ColorDrawable(Color.LTGRAY));
		Log.d("  THIS IS Setting  2  ", "  THIS IS Setting  2  ");
		voiceSwitch = (Switch) findViewById(R.id.voiceSwitch);
		voiceSwitch.setOnCheckedChangeListener(new VoiceSwitchListener());
		date_layout = (LinearLayout) findViewById(R.id.layout_date);
		// The date row is never shown, but the three fields are still filled per company below;
		// only koc_auto_submit reads them.
		date_layout.setVisibility(View.GONE);
		day = (EditText) findViewById(R.id.et_day);
		month = (EditText) findViewById(R.id.et_month);
		year = (EditText) findViewById(R.id.et_year);
		Log.d("  THIS IS Setting  3  ", "  THIS IS Setting  3  ");
		// get the selected company
		SharedPreferences info = getSharedPreferences("myinfo", MODE_PRIVATE);
		// The "No data" fallback matches neither company string, so in that case only the base
		// defaults below apply.
		company = info.getString("company", "No data");
		// buttons_info
		TextView text_shiftHrs = (TextView) findViewById(R.id.text_shifthrs);
		group_shiftHrs = (RadioGroup) findViewById(R.id.buttongroup_shifthrs);

		TextView text_hour6_7 = (TextView) findViewById(R.id.text_hour6_7);
		group_hour_6_7 = (RadioGroup) findViewById(R.id.buttongroup_hour_6_7);

		TextView text_operation_fire = (TextView) findViewById(R.id.text_opration_fire);
		group_operation_fire = (RadioGroup) findViewById(R.id.buttongroup_opration_fire);

		group_shift = (RadioGroup) findViewById(R.id.buttongroup_shift);
		// Each default sets the radio check and the matching string field together, so the field
		// always agrees with what the user sees before any click.
		group_shift.check(R.id.option_A);// default check A
		shift = "A";
		group_hour_6_7.check(R.id.option002);// default check 7
		hour_6_7 = "7";
		group_shiftHrs.check(R.id.option1);// default check 8
		shiftHrs = "8";
		group_operation_fire.check(R.id.option_operation);// default check operation
		operation_fire = "operation";

		// display 8/12 buttons only if its knpc company
		if (company.equals("KNPC")) {
			// default
			group_hour_6_7.check(R.id.option002);// default check 7
			hour_6_7 = "7";
			group_shiftHrs.check(R.id.option1);// default check 8
			shiftHrs = "8";
			group_operation_fire.check(R.id.option_operation);// default check operation
			operation_fire = "operation";
			day.setText("12");
			month.setText("8");
			year.setText("2011");
		} else if (company.equals("KOC")) {
			// The second company hides the shift-hours and start-hour choices and fixes shiftHrs
			// to "12", but the saved-settings block below can still overwrite both fields.
			group_shiftHrs.setVisibility(View.GONE);
			text_shiftHrs.setVisibility(View.GONE);
			shiftHrs = "12";// KOC only works with 12 hours
			group_hour_6_7.setVisibility(View.GONE);
			text_hour6_7.setVisibility(View.GONE);
			hour_6_7 = "7";// default check 7
			group_operation_fire.check(R.id.option_operation);// default check operation
			operation_fire = "operation";
			day.setText("9");
			month.setText("9");
			year.setText("2013");
		}

		// get user settings
		SharedPreferences savedValues = getSharedPreferences(PREFS_SHIFT_DATE, MODE_PRIVATE);
		// These reads run after the company defaults on purpose, so any saved choice replaces the
		// default. A missing key gives "No data", which leaves the default untouched.
		String savedShift = savedValues.getString("shift", "No data");
		String savedMorningStartHour = savedValues.getString("hour", "No data");
		String savedOperation_or_Fire = savedValues.getString("op_fire", "No data");
		String savedShiftHours = savedValues.getString("shiftHrs", "No data");
		String savedSwichValue = savedValues.getString("switch", "No data");
		// Shift A
		if (!savedShift.equals("No data")) {
			if (savedShift.equals("A")) {
				group_shift.check(R.id.option_A);
				shift = "A";
			}
			if (savedShift.equals("B")) {
				group_shift.check(R.id.option_B);
				shift = "B";
			}
			if (savedShift.equals("C")) {
				group_shift.check(R.id.option_C);
				shift = "C";
			}
			if (savedShift.equals("D")) {
				group_shift.check(R.id.option_D);
				shift = "D";
			}
		}
		if (!savedMorningStartHour.equals("No data")) {
			if (savedMorningStartHour.equals("6")) {
				group_hour_6_7.check(R.id.option001);
				hour_6_7 = "6";
			}
			if (savedMorningStartHour.equals("7")) {
				group_hour_6_7.check(R.id.option002);
				hour_6_7 = "7";
			}

		}
		if (!savedOperation_or_Fire.equals("No data")) {
			if (savedOperation_or_Fire.equals("operation")) {
				group_operation_fire.check(R.id.option_operation);
				operation_fire = "operation";
			}
			// A saved "fire" first forces 8 hours, but the shift-hours block runs next. For
			// example, saved op_fire "fire" with shiftHrs "12" ends with shiftHrs "12" and option2
			// checked.
			if (savedOperation_or_Fire.equals("fire")) {
				group_operation_fire.check(R.id.option_fire);
				operation_fire = "fire";
				// requried shift hours else there will be null pointer expection or autocorrect red color
				group_shiftHrs.check(R.id.option1);// default check 8
				shiftHrs = "8";// requried here else there will be null pointer expection or autocorrect red color
			}
		}

		if (!savedShiftHours.equals("No data")) {
			// Any saved value other than "8" is treated as 12 hours.
			if (savedShiftHours.equals("8")) {
				group_shiftHrs.check(R.id.option1);
				shiftHrs = "8";
			} else {
				group_shiftHrs.check(R.id.option2);
				shiftHrs = "12";
			}
		}
		if (!savedSwichValue.equals("No data")) {
			// Any saved value other than "on" means off. Because the listener is already attached,
			// setChecked runs VoiceSwitchListener when it changes the checked state, which also
			// reveals the pulsing submit.
			if (savedSwichValue.equals("on")) {
				voiceSwitch.setChecked(true);
				voiceSwitch.setText("Switch is ON");
				switch_string = "on";
			} else {
				voiceSwitch.setChecked(false);
				voiceSwitch.setText("Switch is OFF");
				switch_string = "off";
			}
		}
		Log.d("  THIS IS Setting  shift  ", shift);
		Log.d("  THIS IS Setting  shiftHrs  ", shiftHrs);
		Log.d("  THIS IS Setting  hour_6_7  ", hour_6_7);
		Log.d("  THIS IS Setting  operation_fire  ", operation_fire);
		Log.d("  THIS IS Setting  switch_string  ", switch_string);
		Log.d("  THIS IS Setting  savedShift  ", savedShift);
		Log.d("  THIS IS Setting  savedShiftHours  ", savedShiftHours);
		Log.d("  THIS IS Setting  savedMorningStartHour  ", savedMorningStartHour);
		Log.d("  THIS IS Setting  savedOperation_or_Fire  ", savedOperation_or_Fire);
		Log.d("  THIS IS Setting  savedSwichValue  ", savedSwichValue);
		backup_restore = (Button) findViewById(R.id.b_backup);
		backup_restore.setOnClickListener(this);

		Intent intent = getIntent();
		Bundle ext = intent.getExtras();
		// Routing by "first_time": "yes" shows submit with home disabled, while any other value
		// with a saved shift hides submit and enables home. The second check then overrides this.
		// Any value but "mainmenu" shows a pulsing submit and disables home, so "no" from
		// Choose_Company ends with submit visible.
		if (ext.containsKey("first_time")) {
			String show_view = intent.getStringExtra("first_time");
			Log.d("  show_view  ", show_view);

			if (show_view.equals("yes")) {
				actionBar.setDisplayHomeAsUpEnabled(false);
				actionBar.setHomeButtonEnabled(false);
				submit.setVisibility(View.VISIBLE);
				isFromCompany = true;

			} else {
				// if user status is already saved as shift then return saved shift values
				SharedPreferences savedValues2 = getSharedPreferences(Setting.PREFS_SHIFT_DATE, MODE_PRIVATE);
				String savedShift2 = savedValues2.getString("shift", "No data");
				// if user is not a new user
				if (!savedShift2.equals("No data")) {
					actionBar.setDisplayHomeAsUpEnabled(true);
					actionBar.setHomeButtonEnabled(true);
					submit.setVisibility(View.GONE);
					isFromCompany = false;
				}
			}

			if (!show_view.equals("mainmenu")) {
				Log.d("  show_view  ", " show_view.equals( ! mainmenu)");
				submit.setVisibility(View.VISIBLE);
				actionBar.setDisplayHomeAsUpEnabled(false);
				actionBar.setHomeButtonEnabled(false);
				Animation anim = AnimationUtils.loadAnimation(this, R.anim.pulse_animation);
				submit.startAnimation(anim);

			} else if (show_view.equals("mainmenu")) {
				Log.d("  show_view  ", " show_view.equals(mainmenu)");
				submit.setVisibility(View.GONE);
				actionBar.setDisplayHomeAsUpEnabled(true);
				actionBar.setHomeButtonEnabled(true);
			}
		} else {
			// With no "first_time" key, the screen behaves like a non-"mainmenu" launch: submit
			// visible and pulsing, home disabled.
			Log.d("  show_view  ", " extras.containsKey(first_time)");
			submit.setVisibility(View.VISIBLE);
			actionBar.setDisplayHomeAsUpEnabled(false);
			actionBar.setHomeButtonEnabled(false);
			Animation anim = AnimationUtils.loadAnimation(this, R.anim.pulse_animation);
			submit.startAnimation(anim);

		}

	}

	@Override
	public void onClick(View v) {
		// For the first company string, the reference date depends on shiftHrs: "8" picks one
		// fixed day, month and year and "12" another. The second company always gets one fixed
		// date whatever the hours.
		if (v == submit) {
			// day month year required only from knpc
			if (company.equals("KNPC")) {
				if (shiftHrs.equals("8")) {
					if (shiftHrs.equals("8")) {
						Day = "12";
						Month = "8";
						Year = "2011";
					}

				} else if (shiftHrs.equals("12")) {
					// set Date (Day/Month/Year) 12 hours to 21/12/2012 only
					if (shiftHrs.equals("12")) {
						Day = "21";
						Month = "12";
						Year = "2012";
					}
				}
			}
			if (company.equals("KOC")) {

				Day = "9";
				Month = "9";
				Year = "2013";
			}
			SharedPreferences pref = getSharedPreferences(PREFS_SHIFT_DATE, MODE_PRIVATE);
			SharedPreferences.Editor editor = pref.edit();
			editor.putString("company", company);
			editor.putString("shift", shift);
			editor.putString("op_fire", operation_fire);
			editor.putString("shiftHrs", shiftHrs);

			editor.putString("hour", hour_6_7);
			editor.putString("switch", switch_string);

			editor.putString("day", Day);
			editor.putString("month", Month);
			editor.putString("year", Year);

			// commit writes synchronously, so every key is stored before MainMenu starts; its
			// boolean result is not checked.
			editor.commit();

			Intent nIntent = new Intent(Setting.this, MainMenu.class);
			nIntent.putExtra("Value1", "This value one for MainMenu");
			startActivity(nIntent);
			finish();
		}

		// Backup_Restore opens on top without finishing this screen, so Back returns here with
		// unsaved choices intact.
		if (v == backup_restore) {
			Intent intent = new Intent(context, Backup_Restore.class);
			String message = "message";
			intent.putExtra("EXTRA_MESSAGE", message);
			startActivity(intent);
		}

	}

	/**
	 * Each case compares the clicked option with the current field before assigning it. Only a
	 * real change reveals submit and disables home. The field is updated only if the button ends
	 * up checked.
	 */
	public void onRadioButtonClicked(View view) {
		// Is the button now checked?
		boolean checked = ((RadioButton) view).isChecked();

		// Check which radio button was clicked
		switch (view.getId()) {
		case R.id.option1:// 8 hrs
			if (!shiftHrs.equals("8")) {// only if change
				// submit button animation
				actionBar.setDisplayHomeAsUpEnabled(false);
				actionBar.setHomeButtonEnabled(false);
				submit.setVisibility(View.VISIBLE);
			}
			if (checked) {
				shiftHrs = "8";
			}
			break;
		case R.id.option2:// 12 hrs
			if (!shiftHrs.equals("12")) {// only if change
				// submit button animation
				actionBar.setDisplayHomeAsUpEnabled(false);
				actionBar.setHomeButtonEnabled(false);
				submit.setVisibility(View.VISIBLE);
			}
			if (checked) {
				shiftHrs = "12";
			}
			break;
		case R.id.option_A:
			if (!shift.equals("A")) {// only if change
				// submit button animation
				actionBar.setDisplayHomeAsUpEnabled(false);
				actionBar.setHomeButtonEnabled(false);
				submit.setVisibility(View.VISIBLE);
			}
			if (checked) {
				shift = "A";
			}
			break;
		case R.id.option_B:
			if (!shift.equals("B")) {// only if change
				// submit button animation
				actionBar.setDisplayHomeAsUpEnabled(false);
				actionBar.setHomeButtonEnabled(false);
				submit.setVisibility(View.VISIBLE);
			}
			if (checked) {
				shift = "B";
			}
			break;
		case R.id.option_C:
			if (!shift.equals("C")) {// only if change
				// submit button animation
				actionBar.setDisplayHomeAsUpEnabled(false);
				actionBar.setHomeButtonEnabled(false);
				submit.setVisibility(View.VISIBLE);
			}
			if (checked) {
				shift = "C";
			}
			break;
		case R.id.option_D:
			if (!shift.equals("D")) {// only if change
				// submit button animation
				actionBar.setDisplayHomeAsUpEnabled(false);
				actionBar.setHomeButtonEnabled(false);
				submit.setVisibility(View.VISIBLE);
			}
			if (checked) {
				shift = "D";
			}
			break;
		case R.id.option_operation:// operation
			if (!operation_fire.equals("operation")) {// only if change
				// submit button animation
				actionBar.setDisplayHomeAsUpEnabled(false);
				actionBar.setHomeButtonEnabled(false);
				submit.setVisibility(View.VISIBLE);
			}
			if (checked) {
				operation_fire = "operation";
			}
			break;
		case R.id.option_fire:// fire
			if (!operation_fire.equals("fire")) {// only if change
				// submit button animation
				actionBar.setDisplayHomeAsUpEnabled(false);
				actionBar.setHomeButtonEnabled(false);
				submit.setVisibility(View.VISIBLE);
			}
			// Choosing fire forces the 12-hour option and field together. This differs from
			// onCreate, where a saved "fire" with no saved hours falls back to 8.
			if (checked) {
				operation_fire = "fire";
				// requried shift hours else there will be null pointer expection or autocorrect red color
				group_shiftHrs.check(R.id.option2);// default check 12
				shiftHrs = "12";// requried here else there will be null pointer expection or autocorrect red
								// color
			}
			break;
		case R.id.option001:// 6
			if (!hour_6_7.equals("6")) {// only if change
				// submit button animation
				actionBar.setDisplayHomeAsUpEnabled(false);
				actionBar.setHomeButtonEnabled(false);
				submit.setVisibility(View.VISIBLE);
			}
			if (checked) {
				hour_6_7 = "6";
			}
			break;
		case R.id.option002:// 7
			if (!hour_6_7.equals("7")) {// only if change
				// submit button animation
				actionBar.setDisplayHomeAsUpEnabled(false);
				actionBar.setHomeButtonEnabled(false);
				submit.setVisibility(View.VISIBLE);
			}
			if (checked) {
				hour_6_7 = "7";
			}

			break;
		}
		// The pulse runs after every click, including an unchanged choice or an id no case
		// matches.
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.pulse_animation);
		submit.startAnimation(anim);
	}

	/**
	 * Shows a fixed attention dialog through AlertDialogManager, passing a title, a message and
	 * true.
	 */
	public void work_details(View v) {
		alert.showAlertDialog_Attention(this, "Not Available", "Under construction.", true);
	}

	/**
	 * The Ok handler does nothing, so pressing Ok only dismisses the dialog.
	 */
	class PopUpOkListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
		}
	}

	/**
	 * The title carries today's day of month and the message the number of days in the current
	 * month. For example, the 5th of a 30-day month gives 5 in the title and 30 in the message.
	 */
	private void showSimplePopUp() {
		Calendar currentDateTime;

		// Get current date
		currentDateTime = Calendar.getInstance(Locale.getDefault());
		int currentDay = currentDateTime.get(Calendar.DAY_OF_MONTH);

		// Get number of days in the current month
		int daysInMonth = currentDateTime.getActualMaximum(Calendar.DATE);

		// Instantiate a pop up form
		AlertDialog.Builder helpBuilder = new AlertDialog.Builder(this);
		helpBuilder.setTitle("Pop Up" + "/n" + "today is" + " " + String.valueOf(currentDay));
		helpBuilder.setMessage("This is a Simple Pop Up" + " " + String.valueOf(daysInMonth));
		helpBuilder.setPositiveButton("Ok", new PopUpOkListener());

		// Instantiate the dialog box
		AlertDialog helpDialog = helpBuilder.create();

		// Show the pop up
		helpDialog.show();
	}

	/**
	 * Only runs its save when no "day" key exists yet; otherwise it does nothing. It stores the
	 * text from the three date fields filled in onCreate, but not "shift" or "op_fire", then opens
	 * MainMenu and finishes.
	 */
	private void koc_auto_submit() {

		SharedPreferences pref = getSharedPreferences(PREFS_SHIFT_DATE, MODE_PRIVATE);

		String savedday = pref.getString("day", "No data");
		if (savedday.equals("No data")) {
			// save work details
			String day_str = day.getText().toString();
			String month_str = month.getText().toString();
			String year_str = year.getText().toString();

			SharedPreferences.Editor editor = pref.edit();
			editor.putString("shiftHrs", shiftHrs);
			editor.putString("day", day_str);
			editor.putString("month", month_str);
			editor.putString("year", year_str);
			editor.putString("company", company);
			editor.putString("hour", hour_6_7);
			editor.putString("switch", switch_string);
			editor.commit();

			Intent nIntent = new Intent(Setting.this, MainMenu.class);
			nIntent.putExtra("Value1", "This value one for MainMenu");
			startActivity(nIntent);
			finish();
		}
	}

	/**
	 * Every toggle updates the label and switch_string, then reveals the pulsing submit with home
	 * disabled, so the change must be submitted to be saved.
	 */
	class VoiceSwitchListener implements CompoundButton.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (isChecked) {
				voiceSwitch.setText("Switch is ON");
				switch_string = "on";
			} else {
				voiceSwitch.setText("Switch is OFF");
				switch_string = "off";
			}
			// submit button animation
			submit.setVisibility(View.VISIBLE);
			actionBar.setDisplayHomeAsUpEnabled(false);
			actionBar.setHomeButtonEnabled(false);
			Animation anim = AnimationUtils.loadAnimation(Setting.this, R.anim.pulse_animation);
			submit.startAnimation(anim);

		}

	}

	/**
	 * Name of the preferences file holding company, shift, op_fire, shiftHrs, hour, switch, day,
	 * month and year; onCreate, onClick and koc_auto_submit all read or write it.
	 */
	public static final String PREFS_SHIFT_DATE = "shift_date";

}
