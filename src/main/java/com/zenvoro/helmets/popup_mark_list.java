/*
 * Shows a popup with the marks saved for one clicked calendar day. onCreate reads the day from the
 * launching intent's "date" extra and picks the 8-hour or 12-hour database from the saved shift
 * setting. It then scans each mark table in turn for a record whose day-month-year string equals
 * that date. PV, CP, PA, SICK and SC matches all write into the first row, so a later table
 * overwrites an earlier one; notes fill the second row and overtime the third. Each scan stops at
 * its first match, and toasts report the clicked date and what matched.
 */
package com.zenvoro.helmets;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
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

import java.util.ArrayList;
import java.util.List;

import unnamed.LogCatBroadcaster;

public class popup_mark_list extends Activity implements View.OnClickListener{

	private SimpleAdapter adapter;

	private static final String TAG_POST = "key";
	private static final String TAG_BODY = "value";
	private static final String TAG_IMAGE_NAME = "image";


	private String date_clicked;
	private String date_clicked_Tag;
	private String day;
	private int month;
	private int year;
	private int monthDays;
	private String pv_date;
	private String mark_kind;
	private String PV_Date;

	private Context context = this;
	private MainActivity mainActivity;
	private ArrayList<String> PV_stringList;

	private Button button;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		LogCatBroadcaster.start(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.single_list_item);

		// Fixed position and size of the popup window
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.x = -100;
		
		// WindowManager.LayoutParams takes width and height in pixels, so the popup keeps this
		// size whatever the screen density.
		int height = 1500;
		int width =1000;
		params.height = height;
		params.width = width;
		
		params.y = -50;

		Bundle extras = getIntent().getExtras(); 
		// The date is compared as an exact string below, so it must use the same day-month-year
		// form with hyphens that the loops build from each record.
		date_clicked = extras.getString("date");
		date_clicked_Tag=extras.getString("dateTag");
		day=extras.getString("day");
		month=extras.getInt("month");
		year=extras.getInt("year");
		monthDays=extras.getInt("monthDays");

		Toast.makeText(getBaseContext(), "$$$$  "+date_clicked,Toast.LENGTH_SHORT).show();
		
		TextView mark_label1 = (TextView) findViewById(R.id.mark_label1);
		TextView body_label1 = (TextView) findViewById(R.id.body_label1);
		TextView time_label1 = (TextView) findViewById(R.id.time_label1);
		ImageView img1=(ImageView) findViewById(R.id.img1);
		
		
		TextView mark_label2 = (TextView) findViewById(R.id.mark_label2);
		TextView body_label2 = (TextView) findViewById(R.id.body_label2);
		TextView time_label2 = (TextView) findViewById(R.id.time_label2);
		ImageView img2=(ImageView) findViewById(R.id.img2);
		
		TextView mark_label3 = (TextView) findViewById(R.id.mark_label3);
		TextView body_label3 = (TextView) findViewById(R.id.body_label3);
		TextView time_label3 = (TextView) findViewById(R.id.time_label3);
		ImageView img3=(ImageView) findViewById(R.id.img3);
		
		DatabaseHandler db = new DatabaseHandler(this);
		// The marks of the saved shift hours: "8" in DatabaseHandler, any other in DatabaseHandler_12.
		DatabaseHandler_12 db_12 = new DatabaseHandler_12(this);
		// When no shift has been saved, the default "No data" is not "8", so every read goes to
		// DatabaseHandler_12.
		boolean is8Hours = getSharedPreferences("shift_date", MODE_PRIVATE).getString("shiftHrs", "No data").equals("8");

		// Reading PV's Content ---------
		List<PV> pvs = is8Hours ? db.getAll_PVs() : db_12.getAll_PVs();
		String pv_Start_date = "";
		String pv_End_date = "";
		for (PV cn : pvs) {
			
			// Day, month and year are joined as they are stored, with no zero padding, so a
			// clicked date written with a leading zero would not match.
			String pv_Start = cn.getPV_Start_Day().toString() + "-" + cn.getPV_Start_Month().toString() + "-" + cn.getPV_start_year().toString();
			
			// Only the start day of a PV is matched; days inside its start-to-end range find
			// nothing here.
			if (date_clicked.equals(pv_Start)){

				pv_Start_date = cn.getPV_Start_Day().toString() + "-" + cn.getPV_Start_Month().toString() + "-" + cn.getPV_start_year().toString();
				pv_End_date = cn.getPV_End_Day().toString() + "-" + cn.getPV_End_Month().toString() + "-" + cn.getPV_End_Year().toString();			

				mark_label1.setText(pv_Start_date);
				body_label1.setText(pv_Start_date+ " to " +pv_End_date);
				img1.setBackgroundResource(R.drawable.pv_button0);
				time_label1.setVisibility(View.GONE);

				Toast.makeText(getBaseContext(), "$$$$  "+pv_Start_date,Toast.LENGTH_SHORT).show();
				
				break;
			}
		}
		
		// Reading CP's Content ---------
		String cp_pa_sick_sc = "";
		// The CP, PA, SICK and SC loops below reuse row 1. Since they run in this order after PV,
		// the last table with a match for the date decides row 1's label and image.
		List<CP> cps = is8Hours ? db.getAll_CPs() : db_12.getAll_CPs();
		for (CP cn : cps) {

			String cp_date = cn.getCP_Day().toString() + "-" + cn.getCP_Month().toString() + "-" + cn.getCP_year().toString();
					
			if (date_clicked.equals(cp_date)){

				mark_label1.setText(cp_date);
				img1.setBackgroundResource(R.drawable.cp_button);
				// A shift change on the same day shows body_label1 again, with its text.
				body_label1.setVisibility(View.GONE);
				time_label1.setVisibility(View.GONE);
				// cp_pa_sick_sc ends up holding the date from whichever of these four tables
				// matched last, or stays empty if none did.
				cp_pa_sick_sc = cn.getCP_Day().toString() + "-" + cn.getCP_Month().toString() + "-" + cn.getCP_year().toString();
	
				break;
			}
		}
		
		// Reading PA's Content ---------
		List<PA> pas = is8Hours ? db.getAll_PAs() : db_12.getAll_PAs();		
		for (PA cn : pas) {

			String pa_date = cn.getPA_Day().toString() + "-" + cn.getPA_Month().toString() + "-" + cn.getPA_year().toString();
					
			if (date_clicked.equals(pa_date)){

				mark_label1.setText(pa_date);
				img1.setBackgroundResource(R.drawable.pa_button);
				// Hiding body_label1 also hides any PV range text set earlier for the same date.
				body_label1.setVisibility(View.GONE);
				time_label1.setVisibility(View.GONE);
				cp_pa_sick_sc = cn.getPA_Day().toString() + "-" + cn.getPA_Month().toString() + "-" + cn.getPA_year().toString();
	
				break;
			}
		}		

		// Reading SICK's Content ---------
		List<SICK> sicks = is8Hours ? db.getAll_SICKs() : db_12.getAll_SICKs();		
		for (SICK cn : sicks) {

			String sick_date = cn.getSICK_Day().toString() + "-" + cn.getSICK_Month().toString() + "-" + cn.getSICK_year().toString();
					
			if (date_clicked.equals(sick_date.toString())){

				mark_label1.setText(sick_date.toString());
				img1.setBackgroundResource(R.drawable.sick);
				body_label1.setVisibility(View.GONE);
				time_label1.setVisibility(View.GONE);
				cp_pa_sick_sc = cn.getSICK_Day().toString() + "-" + cn.getSICK_Month().toString() + "-" + cn.getSICK_year().toString();
	
				break;
			}
		}

		// Reading SC's Content ---------
		List<SC> scs = is8Hours ? db.getAll_SCs() : db_12.getAll_SCs();		
		for (SC cn : scs) {

			String sc_date = cn.getSC_Day().toString() + "-" + cn.getSC_Month().toString() + "-" + cn.getSC_year().toString();
	    	// This text is built for every SC record, but it is only shown for the one whose date
	    	// matches.
	    	String sc_with = "With  "+cn.getSC_With();
					
			if (date_clicked.equals(sc_date)){

				mark_label1.setText(sc_date);
				body_label1.setText(sc_with);
				// Made visible again explicitly, because a CP, PA or SICK match on the same date
				// has already hidden it.
				body_label1.setVisibility(View.VISIBLE);
				img1.setBackgroundResource(R.drawable.sc_button);
				time_label1.setVisibility(View.GONE);
				cp_pa_sick_sc = cn.getSC_Day().toString() + "-" + cn.getSC_Month().toString() + "-" + cn.getSC_year().toString();
	
				break;
			}
		}		

		// Reading NOTE's Content ---------
		List<NOTE> notes = is8Hours ? db.getAll_NOTEs() : db_12.getAll_NOTEs();		
		for (NOTE n : notes) {

			// The note getters are joined without toString, so the key uses whatever string form
			// they give in the same hyphenated order.
			String note_date = n.getNOTE_Day() + "-" + n.getNOTE_Month() + "-" + n.getNOTE_year();
			String note_Text = n.getNOTE_Text();
			if (date_clicked.equals(note_date.toString())){

				// Notes use row 2, so a note shows beside any row 1 mark instead of replacing it.
				mark_label2.setText(note_date.toString());
				body_label2.setText(note_Text.toString());
				img2.setBackgroundResource(R.drawable.note_mark);
				time_label2.setVisibility(View.GONE);
				String date_tag = n.getNOTE_Day() + "-" + n.getNOTE_Month() + "-" + n.getNOTE_year();
	
				break;
			}
		}

		// Reading OT's Content -------------------
		List<OT> ots = is8Hours ? db.getAll_OTs() : db_12.getAll_OTs();		
		for (OT cn : ots) {

			String ot_date = cn.getOT_Day() + "-" + cn.getOT_Month() + "-" + cn.getOT_year();
					
			// The overtime description combines shift time, hours, rest day and second-off values
			// in that fixed order.
			String ot_text = "OverTime was in " + cn.getOT_Shift_Time()
	    			+ " for " + cn.getOT_Hours() + ", was " + cn.getOT_Restday()
	    			+ " and " + cn.getOT_Second_Off();
									
			if (date_clicked.equals(ot_date)){			     

				// Overtime has its own row 3, independent of the first two rows.
				mark_label3.setText(ot_date);
				body_label3.setText(ot_text);
				img3.setBackgroundResource(R.drawable.animated_dollar_gold_frame19);
				time_label3.setVisibility(View.GONE);
				String date_tag = cn.getOT_Day() + "-" + cn.getOT_Month() + "-" + cn.getOT_year();
	
				break;
			}
		}
		
		// Either part of this summary is an empty string when no PV starts on the date, or when
		// none of CP, PA, SICK or SC matched.
		String all = "pv_Start_date >> " + pv_Start_date
				+ "  ...  cp_pa_sick_sc >> " + cp_pa_sick_sc;
		Toast.makeText(getBaseContext(), all,Toast.LENGTH_SHORT).show();
	}

	/**
	 * The handler has no body, so any click routed to this activity does nothing.
	 */
	@Override
	public void onClick(View v) {
		
		
	}

}
