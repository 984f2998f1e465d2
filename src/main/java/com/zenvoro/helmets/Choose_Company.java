package com.zenvoro.helmets;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import unnamed.LogCatBroadcaster;

/**
 * Lets the user pick KNPC or KOC, saves it as "company" in "myinfo" and opens Setting with the
 * first_time it was given. Coming from the splash with the settings already saved, it goes
 * straight to the main menu.
 */
public class Choose_Company extends Activity implements View.OnClickListener {

	private ImageButton knpc_btn, koc_btn;
	private String first_time;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		LogCatBroadcaster.start(this);
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		first_time = intent.getStringExtra("first_time");

		// Settings are saved once shift_date holds a day, the test Registration uses too.
		String shift_day = getSharedPreferences(Setting.PREFS_SHIFT_DATE, MODE_PRIVATE).getString("day", "No data");
		if ("yes".equals(intent.getStringExtra("from_splash")) && !shift_day.equals("No data")) {
			startActivity(new Intent(this, MainMenu.class));
			finish();
			return;
		}

		setContentView(R.layout.choose_company);
		ActionBar ab = getActionBar();
		ab.setTitle(" Choose your company");
		ab.setBackgroundDrawable(new ColorDrawable(Color.LTGRAY));

		knpc_btn = (ImageButton) findViewById(R.id.knpc_btn);
		knpc_btn.setOnClickListener(this);
		koc_btn = (ImageButton) findViewById(R.id.koc_btn);
		koc_btn.setOnClickListener(this);
	}

	public void onClick(View v) {
		SharedPreferences.Editor editor = getSharedPreferences("myinfo", MODE_PRIVATE).edit();
		editor.putString("company", v == knpc_btn ? "KNPC" : "KOC");
		editor.commit();

		Intent i = new Intent(this, Setting.class);
		i.putExtra("first_time", first_time);
		startActivity(i);
		finish();
	}
}
