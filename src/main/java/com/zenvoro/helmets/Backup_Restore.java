/*
 * Lets the user back up the shift marks stored on the device to a server and later fetch them back
 * for viewing. A tap on backup reads every mark list from one of two local databases, chosen by
 * the shift length saved in preferences, turns each record into a dated string, wraps them in JSON
 * with a generated file name and the saved token, and posts it synchronously from the UI thread. A
 * tap on restore clears contactList and starts get_JSON_data, which finds this user's entry in the
 * server's user list in the background. Its ShowMarksRunnable then downloads the marks file that
 * entry names and passes the parsed lists to show_marks, which shows them in a dialog. The fields
 * contacts and contactList are written by the background task and read afterwards by the runnable.
 */
package com.zenvoro.helmets;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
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
import com.zenvoro.helmets.Utilities.ConnectionDetector;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LogCatBroadcaster;

/**
 * Both buttons report to this activity as their click listener, and onClick tells them apart by
 * object identity.
 */
public class Backup_Restore extends Activity implements View.OnClickListener {

	
	/**
	 * Compared by reference in onClick, so they must be the same instances that findViewById
	 * returned in onCreate.
	 */
	private Button backup, restore;
	
	
	//--------------------------------------------------
	private static String url = CommonUtilities.SERVER_URL + "/q8hrsshift/android/get_users.php";
	ConnectionDetector cd;
	/**
	 * Shared by the missing-connection warning in onCreate and the "No Marks" message in
	 * ShowMarksRunnable.
	 */
	AlertDialogManager alert = new AlertDialogManager();
	// Getting JSON Array node
	JSONArray contacts = null;
	/**
	 * Created anew in onPreExecute on each restore and dismissed in onPostExecute, so only the
	 * latest restore's dialog is held here.
	 */
	private ProgressDialog pDialog;
	/**
	 * Filled by doInBackground and read by ShowMarksRunnable; it holds at most one entry per
	 * restore, because the search loop stops at the first matching clientid.
	 */
	ArrayList<HashMap<String, String>> contactList = new ArrayList<>();
	//--------------------------------------------------
	// This is the name of the app user
	String myName = "", gcm_regid="";
	
	//--------------------------------------------------
	//------ SQL -------
	private DatabaseHandler db_8 = new DatabaseHandler(this);
	/**
	 * Both handlers are built with this activity as their context when the activity object is
	 * created; BACKUP reads from only one of them per call.
	 */
	private DatabaseHandler_12 db_12 = new DatabaseHandler_12(this);
	//---
	private boolean is8Hours = true;
	//---
	private List<SICK> SICKs = new ArrayList<SICK>();
	/**
	 * These lists start empty and are replaced wholesale by the getAll_ calls in BACKUP; nothing
	 * else in this class writes them.
	 */
	private List<PV> PVs = new ArrayList<PV>();
	private List<CP> CPs = new ArrayList<CP>();
	private List<PA> PAs = new ArrayList<PA>();
	private List<SC> SCs = new ArrayList<SC>();
	private List<NOTE> NOTEs = new ArrayList<NOTE>();
	private List<OT> OTs = new ArrayList<OT>();
	//------------------------------------------------


	//------------- Go back to previous page (Home) -------------//
	private MenuItem selected_item;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		selected_item = item;
		switch (item.getItemId()) {
		// Consumes the click by returning true without doing anything else.
		case R.id.hr:
			return true;

		case android.R.id.home:
			// this is where u put your intent that takes u to the desired activity/class
			// put what ever u want to happen when u press the back button
			Intent intent = new Intent(getApplicationContext(), Setting.class);
			// Up opens Setting as a new activity instead of finishing this one; request code 0 is
			// not read anywhere in this class.
			startActivityForResult(intent, 0);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
	
	
	  //-------------------------------------------------------------
 	//  Calling other functions when I warp to this page
 	//-------------------------------------------------------------
	@Override
	public void onResume(){
	    super.onResume();  // Always call the superclass method first
	   
	    Log.d(" Backup_Restore  onResume  ", " Backup_Restore  onResume ");
	    
	    // ---- Show all DB files ----
	    String[] dbFiles = this.getBaseContext().databaseList();
	    // loop through all db files
	    for(int j = 0; j < dbFiles.length; j++) {
	       // Only logs the full path of each database file the app context lists; nothing is
	       // changed.
	       File dbFile = this.getBaseContext().getDatabasePath(dbFiles[j]);
	       Log.i("  dbFile  ", dbFile.toString());
	    }
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		LogCatBroadcaster.start(this);
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.backup_restore);
		Log.d("  THIS IS Backup_Restore  ", "  THIS IS Backup_Restore  ");
 	    
		// permitAll lifts StrictMode's thread checks, which is what lets BACKUP's doPost and
		// ShowMarksRunnable's download do network work directly on the UI thread.
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}	
		Log.d("  THIS IS Backup_Restore  0  ", "  THIS IS Backup_Restore  0  ");
		// ------ Action bar -----
		ActionBar actionBar = getActionBar();
		// Up is switched off here, so the home case in onOptionsItemSelected only runs if
		// something else turns it back on.
		actionBar.setDisplayHomeAsUpEnabled(false);
		actionBar.setTitle(" Backup");
		//-------------------------------------------------------------
        Log.d("  THIS IS Backup_Restore  1  ", "  THIS IS Backup_Restore  1  ");
		 // Check internet connection  
        cd = new ConnectionDetector(getApplicationContext());
        
        // Check if Internet present
        if (!cd.isConnectingToInternet()) {
             // Internet Connection is not present
            alert.showAlertDialog(Backup_Restore.this, "No Internet Connection",
                "Please connect to Internet.", false);
        }
        // The connection check above only warns; setup carries on and both buttons stay active
        // without a connection.
        Log.d("  THIS IS Backup_Restore  2  ", "  THIS IS Backup_Restore  2  ");
        // ---------------
		backup = (Button) findViewById(R.id.backup_btn);
		backup.setOnClickListener(this);
		restore = (Button) findViewById(R.id.restore_btn);
		restore.setOnClickListener(this);
		// ------ name ------
		SharedPreferences prefs = getSharedPreferences("myinfo", MODE_PRIVATE);
		// The clientid saved under "myinfo" is what doInBackground matches against the server
		// list; when it is missing the literal "No data" is used and compared instead.
		myName = prefs.getString("clientid", "No data");
		// Sent as the "token" field of each backup; it defaults to "No data" the same way.
		gcm_regid = prefs.getString("gcm_regid", "No data");
		Log.d("  THIS IS Backup_Restore  3  ", "  THIS IS Backup_Restore  3  ");
		Log.d("  THIS IS Backup_Restore  prefs0", prefs.getAll().toString());
		Log.d("  THIS IS Backup_Restore  myName  ", " " + myName);	
		Log.d("  THIS IS Backup_Restore  gcm_regid  ", " " + gcm_regid);
		// -----------------
	}

	@Override
	public void onClick(View v) {
		// Two separate ifs rather than if/else; a view can only equal one button, so at most one
		// action runs per click.
		if (v == backup) {
			Log.d("  THIS IS Backup_Restore  (Backup)  ", "  THIS IS Backup_Restore  (Backup)  ");			
			BACKUP();
		}

		if (v == restore) {
			Log.d("  THIS IS Backup_Restore  (Restore)  ", "  THIS IS Backup_Restore  (Restore)  ");
			RESTORE();
		}
	}

	  //----------------------------------------------------------------------------
	 //----   BACKUP method  ------------------------------------------------------
	//----------------------------------------------------------------------------
	private void BACKUP() {
		//  Find out what the shift type (8h or 12h) if set 
		SharedPreferences prefs = getSharedPreferences("shift_date", MODE_PRIVATE);
	    // Read from a different preferences file ("shift_date") than the one onCreate uses for the
	    // user's name.
	    String shiftHrs = prefs.getString("shiftHrs", "No data");
	    
	    // ============================
	    // === Get marks from the DB ==
	    // ============================
	    // 1 - Get shift type 
	    if (shiftHrs.equals("8")){
	    	// Only the exact string "8" selects the 8-hour database.
	    	is8Hours = true;
	    	// 2 - Get the data from the DB
	    	PVs = db_8.getAll_PVs();		
	    	CPs = db_8.getAll_CPs();
	    	PAs = db_8.getAll_PAs();
	    	SCs = db_8.getAll_SCs();
	    	SICKs = db_8.getAll_SICKs();
	    	NOTEs = db_8.getAll_NOTEs();
	    	OTs = db_8.getAll_OTs();
	    	
	    }
	    else {
	    	// Any other value, including the "No data" default when the preference is missing,
	    	// reads the 12-hour database.
	    	is8Hours = false;
	    	// 2 - Get the data from the DB
	    	PVs = db_12.getAll_PVs();		
	    	CPs = db_12.getAll_CPs();
	    	PAs = db_12.getAll_PAs();
	    	SCs = db_12.getAll_SCs();
	    	SICKs = db_12.getAll_SICKs();
	    	NOTEs = db_12.getAll_NOTEs();
	    	OTs = db_12.getAll_OTs();
	    }
		// ---- the uploaded marks data has the following form
		/*
		 * {"marks":{"pv":["3-9-2015_5-9-2015","1-9-2015_1-9-2015"],"sc":[],"sick":[],"cp":["6-9-2015","1-9-2015"],"pa":[],"note":[],"ot":[]}}
		 */
		// ----
		String [] all_tags = new String[7];
		int counter = 0;
		all_tags[counter++] = "PV"; 
		all_tags[counter++] = "CP"; 
		all_tags[counter++] = "PA"; 
		all_tags[counter++] = "Sick"; 
		all_tags[counter++] = "Shift Change"; 
		all_tags[counter++] = "Note";
		all_tags[counter++] = "Overtime";

		// Organize the Map to the format described above
		HashMap<String, ArrayList<String>> map = new HashMap<String, ArrayList<String>>();
		ArrayList<String> pv_list = new ArrayList<String>();
		ArrayList<String> cp_list = new ArrayList<String>();
		ArrayList<String> pa_list = new ArrayList<String>();
		ArrayList<String> sick_list = new ArrayList<String>();
		ArrayList<String> sc_list = new ArrayList<String>();
		ArrayList<String> note_list = new ArrayList<String>();
		ArrayList<String> ot_list = new ArrayList<String>();
		// ---- JSON --
		JSONObject marks_data = new JSONObject();
		// -----------

		try {
			// ------------
			// Organize PV
			for (int i = 0; i < PVs.size(); i++) {
				// Each PV becomes "startDay-startMonth-startYear_endDay-endMonth-endYear", with
				// numbers unpadded because they are concatenated as they come; show_marks later
				// splits at the first underscore, so the start becomes the row's date and the end
				// its extra text.
				String start = PVs.get(i).getPV_Start_Day()+"-"+PVs.get(i).getPV_Start_Month()+"-"+PVs.get(i).getPV_start_year();
        		String end = PVs.get(i).getPV_End_Day()+"-"+PVs.get(i).getPV_End_Month()+"-"+PVs.get(i).getPV_End_Year();
        		String result = start+"_"+end;
        		pv_list.add(result);
			}
			// Empty lists are left out of the map, so a kind with no records has no key at all;
			// show_marks skips absent keys, so both cases look the same after restore.
			if (pv_list.size()>0)
				map.put("pv", pv_list);
			Log.d("  (Backup)  PV ", " PV DONE ");
			// -------------
			// Organize CP
			for (int i = 0; i < CPs.size(); i++) {
				// CP, PA and Sick records carry only a day-month-year date, so no underscore is
				// added and show_marks gives them empty extra text.
				String result = CPs.get(i).getCP_Day()+"-"+CPs.get(i).getCP_Month()+"-"+CPs.get(i).getCP_year();
				cp_list.add(result);
			}
			if (cp_list.size()>0)
				map.put("cp", cp_list);
			Log.d("  (Backup)  CP ", " CP DONE ");
			// -------------
			// Organize PA
			for (int i = 0; i < PAs.size(); i++) {
				String result = PAs.get(i).getPA_Day()+"-"+PAs.get(i).getPA_Month()+"-"+PAs.get(i).getPA_year();
				pa_list.add(result);
			}
			if (pa_list.size()>0)
				map.put("pa", pa_list);
			Log.d("  (Backup)  PA ", " PA DONE ");
			// -------------
			// Organize SICK
			for (int i = 0; i < SICKs.size(); i++) {
				String result = SICKs.get(i).getSICK_Day()+"-"+SICKs.get(i).getSICK_Month()+"-"+SICKs.get(i).getSICK_year();
				sick_list.add(result);
			}
			if (sick_list.size()>0)
				map.put("sick", sick_list);
			Log.d("  (Backup)  SICK ", " SICK DONE ");
			// -------------
			// Organize SC
			for (int i = 0; i < SCs.size(); i++) {
				// Two spaces follow "With", so a shift change with a given name reads "D-M-Y_With
				// name" once joined below.
				String with = "With  " + SCs.get(i).getSC_With();
				String result = 
						SCs.get(i).getSC_Day()+"-"+SCs.get(i).getSC_Month()+"-"+SCs.get(i).getSC_year()+
						"_" +
						with
						;
				sc_list.add(result);
			}
			if (sc_list.size()>0)
				map.put("sc", sc_list);
			Log.d("  (Backup)  SC ", " SC DONE ");
			// -------------
			// Organize NOTE
			for (int i = 0; i < NOTEs.size(); i++) {
				// The note text follows the first underscore; show_marks splits only at the first
				// one, so underscores inside the note survive the round trip.
				String result = 
						NOTEs.get(i).getNOTE_Day()+"-"+NOTEs.get(i).getNOTE_Month()+"-"+NOTEs.get(i).getNOTE_year()+
						"_" +
						NOTEs.get(i).getNOTE_Text()
						;
				note_list.add(result);
			}
			if (note_list.size()>0)
				map.put("note", note_list);
			Log.d("  (Backup)  NOTE ", " NOTE DONE ");
			// -------------
			// Organize OT
			for (int i = 0; i < OTs.size(); i++) {
				// --
				String a_day = OTs.get(i).getOT_Day()+"-"+OTs.get(i).getOT_Month()+"-"+OTs.get(i).getOT_year();
				String a_shift = OTs.get(i).getOT_Shift_Time();
				String a_hours = OTs.get(i).getOT_Hours();
				String a_second_in = OTs.get(i).getOT_Second_Off();
				String a_restday = OTs.get(i).getOT_Restday();
				String a_holiday = OTs.get(i).getOT_Holiday();
				// --
				if (a_second_in.equals("no")){
					a_second_in = "not a second off";
				}
				else if (a_second_in.equals("yes")){
					a_second_in = "a second off";
				}
				if (a_restday.equals("no")){
					a_restday = "not a restday";
				}
				else if (a_restday.equals("yes")){
					a_restday = "a restday";
				}
				if (a_holiday.equals("no")){
					a_holiday = "not a holiday";
				}
				else if (a_holiday.equals("yes")){
					a_holiday = "a holiday";
				}
				// --
				String result = 
						a_day
						+
						"_" 
						+ 
						"Was in " + a_shift + " for " + a_hours + " hours, " + "was " + a_second_in + ", " + "was " + a_restday + ", " + "was " + a_holiday
						;
				// A record with 4 hours whose three flags are "no", "yes", "no" becomes "D-M-Y_Was
				// in <shift> for 4 hours, was not a second off, was a restday, was not a holiday".
				ot_list.add(result);
			}
			if (ot_list.size()>0)
				map.put("ot", ot_list);
			Log.d("  (Backup)  OT ", " OT DONE ");
			// -------------
			// -------------
			// -------------
			marks_data.put("marks", new JSONObject(map));
			
			// --------------------------------------------------------------------------------------
			// ******* Here i will generate the name of the json file and upload it to the server *****
			// --------------------------------------------------------------------------------------
			// --- generate the name ---
			Random rand = new Random();
			int  low = 135;
			int  high = 97539;
			// nextInt(97539 - 135 + 1) returns 0 to 97404, and adding 135 gives a number from 135
			// to 97539 inclusive.
			int randomNumber_1 = rand.nextInt((high - low) + 1) + low;
			String randomNumber_1String = String.valueOf(randomNumber_1);
			String date_String = "";
			// The quoted T and Z are copied as literal letters, so the name always ends its time
			// part with a fixed Z whatever the device's time zone.
			SimpleDateFormat formatDate = new SimpleDateFormat("dd-MM-yyyy'T'HH:mm:ss'Z'");
			try {
				Date date = Calendar.getInstance().getTime();
			    date_String = formatDate.format(date);
			    System.out.println(date_String);
			} catch (ParseException e) {
			    e.printStackTrace();
			}
			String jsonFile = "-MarksData.json";
			String otherFile = date_String+"--"+randomNumber_1String;			
			// The name has the form "dd-MM-yyyyTHH:mm:ssZ--<number>-MarksData.json", the random
			// number separating two backups made within the same second.
			String myFile = otherFile+jsonFile;

			// The file name and token travel in the same JSON object as "marks", beside it at the
			// top level.
			marks_data.put("file_name", myFile);
			marks_data.put("token", gcm_regid);
		
		} catch (JSONException e) {
			// A JSONException here is only printed; the post below still sends whatever marks_data
			// holds at that point.
			e.printStackTrace();
		}
		
		// -- post the json String to the server 
	     // ---------------------
		String result = new String();
		try {
			Toast.makeText(this, "Going to HTTPPoster class now... Let's hope I don't die!", Toast.LENGTH_LONG).show();
			// Runs on the UI thread and blocks until the server answers or the connection fails.
			HttpResponse resp = doPost(CommonUtilities.SERVER_URL + "/q8hrsshift/android/backup_marks.php", marks_data);
			Toast.makeText(this, "Hello", Toast.LENGTH_LONG).show();
			// The whole response body is read as text and compared below.
			result = EntityUtils.toString(resp.getEntity());
			} catch (ClientProtocolException e) {
			  // log exception
				e.printStackTrace();
			} catch (IOException e) {
			  // log exception
				e.printStackTrace();
			}
		// Success needs the body to equal "SUCCESS" exactly, with no extra whitespace or text;
		// when the post threw, result is still the empty string and "Sending failed!" is shown.
		if (result.compareTo("SUCCESS") == 0){
		  Toast.makeText(this, "Sending complete!", Toast.LENGTH_LONG).show();
		}
		else {
		  Toast.makeText(this, "Sending failed!", Toast.LENGTH_LONG).show();
		}
		// ---------------------------------------
	}

	/**
	 * Builds a new client for each call and returns the raw response, leaving the caller to read
	 * its entity.
	 */
	private static HttpResponse doPost(String url, JSONObject jsonObject) throws ClientProtocolException, IOException {
		  HttpClient httpclient = new DefaultHttpClient();
		  HttpPost httppost = new HttpPost(url);
		  HttpResponse response;
		  StringEntity se;
		  
		  // The body is the JSON object's text form, labelled as application/json.
		  se = new StringEntity(jsonObject.toString());
		  se.setContentType("application/json");
		  httppost.setEntity(se);
		  // execute blocks the calling thread until the response arrives, and any network failure
		  // surfaces as the declared exceptions.
		  response = httpclient.execute(httppost);
		  return response;
		 }
	
	
	  //----------------------------------------------------------------------------
	 //----   RESTORE method  ------------------------------------------------------
	//----------------------------------------------------------------------------
	private void RESTORE() {		
		
		// -------------------// -------------------// -------------------
		contactList.clear();
		// Clearing contactList first keeps an earlier restore's match from being shown again; the
		// task is started with no parameters, which doInBackground does not read.
		new get_JSON_data().execute();
		// -------------------// -------------------// -------------------
	}


	
	
	private String readFromFile(Context context, String address) {
		String content;
		if (context == null) {  
        	content = null;  
		} else {
		      content = "";  
		      try {
		    	URL my_URL = new URL(address);
		    	BufferedReader buffread=new BufferedReader(new InputStreamReader(my_URL.openStream()));  
		            String line = "";  
		          try {
		        	  while ((line = buffread.readLine()) != null)  
		        	  {  
		        		  content += line;  
		        	  }             
		            buffread.close();  
		          } 
		          catch (IOException e) { }
		      } 
		      catch (IOException e) {}
		    }  
		    return content; 
	}
	// Drawable names of the mark kinds, as LazyAdapter reads them
	private static final String[][] MARK_IMAGES = { { "pv", "pv_button0" }, { "cp", "cp_button" },
			{ "pa", "pa_button" }, { "sick", "sick" }, { "sc", "sc_button" }, { "note", "note_mark" },
			{ "ot", "animated_dollar_gold_frame19" } };

	/**
	 * Lists the discovered marks, a row each: the kind's image, the date, and the text Backup wrote
	 * after the date (none for CP, PA and Sick).
	 */
	private void show_marks(HashMap<String, String> marks) throws JSONException {
		// Builds one row map per stored mark with the keys img, date and extra, which the adapter
		// receives as its data.
		ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
		// Rows come out grouped in MARK_IMAGES order, not the server's key order, and any key not
		// listed there is ignored.
		for (String[] kind : MARK_IMAGES) {
			if (marks.containsKey(kind[0])) {
				// Each map value is the text of a JSON array, as ShowMarksRunnable stored it, so
				// it is parsed again here into its strings.
				JSONArray list = new JSONArray(marks.get(kind[0]));
				for (int i = 0; i < list.length(); i++) {
					String mark = list.getString(i);
					// Only the first underscore splits a mark: "3-9-Y_5-9-Y" gives date "3-9-Y"
					// and extra "5-9-Y", while a mark with no underscore keeps the whole string as
					// its date and gets "" as extra.
					int cut = mark.indexOf('_');
					HashMap<String, String> row = new HashMap<String, String>();
					row.put("img", kind[1]);
					row.put("date", cut < 0 ? mark : mark.substring(0, cut));
					row.put("extra", cut < 0 ? "" : mark.substring(cut + 1));
					rows.add(row);
				}
			}
		}
		// Inflated without a parent because the view is handed to the dialog, which attaches it
		// itself.
		View list_view = getLayoutInflater().inflate(R.layout.custom_marks_list_popup_view, null);
		ListView mark_list = (ListView) list_view.findViewById(R.id.mark_list_view);
		mark_list.setAdapter(new LazyAdapter(this, rows, list_view));
		// The dialog is shown even when rows is empty, giving an empty list.
		new AlertDialog.Builder(this).setTitle("Restored marks").setView(list_view).setPositiveButton("OK", null).show();
	}

	// ---------------------------------------------------------
	// this is the get_JSON_data class 
	// ---------------------------------------------------------
	class get_JSON_data extends AsyncTask<String, Void, Void>{
		
		/**
		 * Each task instance gets its own parser, so a new task is created for every restore.
		 */
		JSONParser jParser = new JSONParser();
		

		@Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Not cancelable, so the user waits until onPostExecute dismisses it.
            pDialog = new ProgressDialog(Backup_Restore.this);
            pDialog.setMessage("Loading ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }
		
		@Override
		protected Void doInBackground(String... params) {
			// 1 - get your name using the clientid saved in the shared_preferences
			// 2 - compare every clientid in the list to mine
			// 3 - if find a match, keep its marksdata
			// -----------------
            try {
                // Making a request to url and getting response
                JSONObject json = jParser.getJSONFromUrl(url);
                // Getting Array of Contacts
                contacts = json.getJSONArray("users");
                // The user list is kept in the outer field contacts, so the runnable can log it
                // afterwards.
                Log.d("contacts", contacts.toString());
                // looping through All Contacts
                for(int i = 0; i < contacts.length(); i++){
                    JSONObject c = contacts.getJSONObject(i);                     
                    String id = c.getString("clientid");
                    // Matches the clientid read from preferences in onCreate; entries with a
                    // different id are skipped.
                    if (id.equals(myName)){
                    	String marksdata = c.getString("marksdata");
                        // tmp hashmap for single contact
                        HashMap<String, String> contact = new HashMap<String, String>();
                                         
                        // adding each child node to HashMap key => value
                   
                        contact.put("clientid", id);
                        contact.put("marksdata", marksdata);
                        
                        // adding contact more child data to contact list
                        contactList.add(contact);
                        // Only the first matching entry is kept, so a clientid that appears twice
                        // in the list restores the earlier entry.
                        break;
                    }
                }
            } catch (JSONException e) {
                // On a parse error contactList may stay empty, in which case the runnable finds
                // nothing to iterate and shows no dialog at all.
                e.printStackTrace();
            }
	        return null;

		}
		
		@Override
		protected void onPostExecute(Void result) {
			// onPostExecute already runs on the UI thread, so runOnUiThread runs the runnable at
			// once, on this same thread, after the progress dialog is closed.
			pDialog.dismiss();
			// ***** Important part of the job *****
            // goes in thread  Show the discovered marks
            runOnUiThread(new ShowMarksRunnable());			
		}
		
		// ------------------------------------------------------------------
		// ---  Download a marks file from the server  ---
		// ------------------------------------------------------------------
		private String get_marks_from_file(String fileName){
			String string_from_file = "";
			HttpClient httpclient = new DefaultHttpClient();
			// Prepare a request object
			
			try {
				HttpGet httpget = new HttpGet(CommonUtilities.SERVER_URL + "/q8hrsshift/android/data"+fileName);
				// Execute the request
			    Log.d("string_from_file", "executing request " + httpget.getURI());
			    // Create a response handler
			    ResponseHandler<String> responseHandler = new BasicResponseHandler();
			    string_from_file = httpclient.execute(httpget, responseHandler);
			    Log.i("string_from_file", "DOWNLOADED " + string_from_file);
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
			    // When HttpClient instance is no longer needed,
			    // shut down the connection manager to ensure
			    // immediate deallocation of all system resources
			    httpclient.getConnectionManager().shutdown();
			}
			return string_from_file;
		}
		
		// ---------------------------------------
		// ---------- Thread Class ---------------
		// ---------------------------------------	
		class ShowMarksRunnable implements Runnable {
        
           @Override
           public void run() {
      
        	   
              Log.d(" XXX contacts", String.valueOf(contacts));
              Log.d(" XXX contactList", contactList.toString());
              
              //----------------------------
              // The marksdata entry of each contact names its marks file
              for (HashMap<String,String> map : contactList){
            	  // Walks every entry of the matched contact, but only the marksdata entry passes
            	  // the check below.
            	  Iterator<Map.Entry<String, String>> I = map.entrySet().iterator();
            	  while (I.hasNext()){
            		  Map.Entry<String, String> entry = I.next();
            		  String key = entry.getKey();
            		  String value = entry.getValue().toString();
            		  // The clientid entry and any other key are skipped here, so neither the
            		  // download nor the alert runs for them.
            		  if (!key.equals("marksdata")) continue;
            		  // ---------------------------------------------------------------------------------------
            		  // To avoid the empty marks data coming from the server when backup sent an empty mark_data
            		  // we only accept names longer than 8 characters
            		  if (key.equals("marksdata") && value.length()>8){
            			  // A name of 8 characters or fewer skips this block and falls through to
            			  // the "No Marks" alert below.
            			  JSONParser jParser = new JSONParser();
            			  // The stored marksdata value is used as the file name under the server's
            			  // data path.
            			  String fileUrl = CommonUtilities.SERVER_URL + "/q8hrsshift/android/data/"+value;
            			  HashMap<String, String> m = new HashMap<String, String>();
            			  try {
            				  // Getting JSON from URL
            				  JSONObject json_obj = jParser.getJSONFromUrl(fileUrl);
            				  Log.d(" XXX json XXX ", json_obj.toString());
            				  // The "marks" value is read as text and parsed again, so each kind's
            				  // list can be pulled out by key.
            				  String json_string = json_obj.getString("marks");
            				  Log.d(" XXX json_string ", json_string.toString());

            				  JSONObject myJSON_obj = new JSONObject(json_string);

            				  Iterator<String> iter = myJSON_obj.keys();
            				  // while has items
            				  while(iter.hasNext()){
            					  // get the key
            					  String tag = iter.next();
            					  // Each value is kept as its JSON text, for example the whole pv
            					  // array, which show_marks parses back into strings.
            					  m.put(tag, myJSON_obj.getString(tag));
            				  }
            				  System.out.println("json : "+myJSON_obj);
            				  System.out.println("map : "+m);
            				  show_marks(m);
            				  // Skips the alert after a successful display.
            				  continue;
            			  } catch (JSONException e) {
            				  Log.d(" XXX json error ", e.toString());
            				  // A parse failure is only logged and also skips the alert, so the
            				  // user sees no message.
            				  continue;
            			  }
            		  }
            		  // Reached only for a marksdata value of 8 characters or fewer.
            		  alert.showAlertDialog(Backup_Restore.this, "No Marks",
            				  "No marks found.", false);
            	  } // END - WHILE
              } // END - FOR
           }
        }
	}
}
