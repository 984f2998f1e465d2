/*
 * Shows a menu screen with two image buttons that each open Calculate_OverTime, passing the
 * "calculate" extra as "daily" or "hourly" so that screen knows which inputs to show. The action
 * bar's up button starts MainMenu and closes this screen, while the back button only closes it.
 */
package com.zenvoro.helmets;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import unnamed.LogCatBroadcaster;

public class Calculate extends Activity implements
		android.view.View.OnClickListener {

	private ImageView calculate_daily_overtime, calculate_hourly_overtime;

	@Override
	public void onBackPressed() {

		finish();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:

			// Up navigation starts a new MainMenu and then finishes this activity, rather than
			// returning to an earlier instance.
			Intent parentActivityIntent = new Intent(getApplicationContext(), MainMenu.class);
			startActivityForResult(parentActivityIntent, 0);

			finish();
			return true;

		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// No items are added, so the options menu stays empty.
		return true;
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		LogCatBroadcaster.start(this);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.calculate_main_view);

		ActionBar ab = getActionBar();
		ab.setDisplayHomeAsUpEnabled(true);

		ab.setTitle(" Overtime Calculator");

		ColorDrawable colorDrawable = new ColorDrawable(Color.LTGRAY);
		ab.setBackgroundDrawable(colorDrawable);

		calculate_daily_overtime = (ImageView) findViewById(R.id.calc_day);
		calculate_daily_overtime.setOnClickListener(this);

		calculate_hourly_overtime = (ImageView) findViewById(R.id.calc_hour);
		calculate_hourly_overtime.setOnClickListener(this);

	}

	public void onClick(View v) {

		// Views are matched by reference. Both branches launch the same activity with a different
		// mode value, which Calculate_OverTime reads in onCreate.
		if (v == calculate_daily_overtime) {
			Intent i = new Intent(this, Calculate_OverTime.class);
			i.putExtra("calculate", "daily");
			startActivity(i);
		}

		if (v == calculate_hourly_overtime) {
			Intent i = new Intent(this, Calculate_OverTime.class);
			i.putExtra("calculate", "hourly");
			startActivity(i);
		}

	}

}
