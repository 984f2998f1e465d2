/*
 * Runs the first-run sign-up and login screen: when no shift day is saved, it checks connectivity,
 * sets up GCM and starts get_JSON_data to load existing users, which UserListFiller splits into
 * lists kept aligned by index. The check button runs check_userName against those lists and sets
 * the available flag, which decides whether RegisterClickListener validates a new account or opens
 * a password dialog to log in to an existing one. Both paths end in makeHttpRequest, which fills
 * the static params0 map and the "myinfo" preferences, then runs Executing to send params0 through
 * ServerUtilities.register and move on to Choose_Company. When a shift day is already saved, the
 * screen goes straight to MainMenu.
 */
package com.zenvoro.helmets;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zenvoro.helmets.Utilities.ConnectionDetector;
import com.zenvoro.helmets.Utilities.WakeLocker;
import com.google.android.gcm.GCMRegistrar;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LogCatBroadcaster;

public class Registration extends Activity {
	
	private EditText eMail;
	private EditText passWord;
	private EditText conFirm;
	private EditText userName;	
	private TextView txtResponse;
	private Context context = this;
	private static String TAG_TIME = "created";
	private static final String TAG_clientid = "clientid";	
	private static String TAG_email = "email";	
	/**
	 * Endpoint that returns the existing users as a JSON object holding a "users" array;
	 * get_JSON_data and makeJsonObjectRequest both read it.
	 */
	private static String url = CommonUtilities.SERVER_URL + "/q8hrsshift/android/get_users.php";
	/**
	 * Holds the last "users" array parsed by get_JSON_data or JsonResponseListener.
	 */
	JSONArray contacts = null;
	private String jsonResponse;
	/**
	 * One map per server user, keyed by field name; nothing clears it, so every load appends to
	 * the entries already there.
	 */
	ArrayList<HashMap<String, String>> contactList = new ArrayList<HashMap<String, String>>();
	/**
	 * Lowercased client ids for case-insensitive lookups; usersList_copy holds the same names in
	 * their original case at the same positions, so an index found here also gives the display
	 * spelling.
	 */
	ArrayList<String> usersList = new ArrayList<String>();
	ArrayList<String> usersList_copy = new ArrayList<String>();
	ArrayList<String> regIdsList = new ArrayList<String>();
	ArrayList<String> deviceidsList = new ArrayList<String>();
	/**
	 * Passwords taken from each user's "phonenumber" field, aligned by index with usersList;
	 * LoginConfirmListener compares the typed input with the entry at the matched index.
	 */
	ArrayList<String> passwordsList = new ArrayList<String>();
	ArrayList<String> emailsList = new ArrayList<String>();
	ArrayList<String> companiesList = new ArrayList<String>();
    AlertDialogManager alert = new AlertDialogManager();	
    ConnectionDetector cd;  
	/**
	 * Account values shared by the listeners and tasks; makeHttpRequest copies them into params0
	 * and the "myinfo" preferences, and Executing passes name, email and regId on to
	 * Choose_Company.
	 */
	public static String email;
	public static String name;
	public static String password;
	public static String regId ;
	public static String deviceId;
	/**
	 * Request body built by makeHttpRequest and read by Executing on a background thread; in the
	 * delayed branch of makeHttpRequest its "regId" entry is overwritten just before the task
	 * starts.
	 */
	public static Map<String, String> params0;
 	AsyncTask<Void, Integer, Integer> mRegisterTask;
 	/**
 	 * One dialog slot shared by the user loader, the registration call and the welcome screen;
 	 * each new dialog replaces the reference, so later show, hide and dismiss calls act on
 	 * whichever dialog was created last.
 	 */
 	private ProgressDialog pDialog;
 	/**
 	 * True while the typed username counts as new; check_userName sets it false when the name
 	 * matches an existing user, and RegisterClickListener then opens the login dialog instead of
 	 * validating a new account.
 	 */
 	private Boolean available = true;
 	Button check_button ;
	
 	Button btnRegister;
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
	    switch(item.getItemId())
	    {
	        // The action bar's home item opens MainMenu; every other item falls through to the
	        // default handling.
	        case android.R.id.home:

	        	Intent menu = new Intent(getApplicationContext(), MainMenu.class);
				startActivityForResult(menu, 0);
				result = true;
				break;	
				   default:
				        result = super.onOptionsItemSelected(item);
	    }
	    
	    return result;
	}
	
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		LogCatBroadcaster.start(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.registeration_view);
	     ActionBar ab = getActionBar();
	     ab.setDisplayHomeAsUpEnabled(false);
	     ab.setTitle(" Registration"); 
		// Getting shift details from shared preference "shift_date"
    	SharedPreferences sharedPreferences = getSharedPreferences("shift_date", MODE_PRIVATE);
    	// The "day" key serves as a first-run marker: the default string means no shift has been
    	// saved, so the registration form is set up; any saved value sends the user straight to
    	// MainMenu instead.
    	String shift_day = sharedPreferences.getString("day","No data available");
    	if (shift_day.equals("No data available"))
    	{
		
		// Check if Internet present
		   cd = new ConnectionDetector(getApplicationContext());        
		// Check for internet connection
	       if (!cd.isConnectingToInternet()) {
	         // Internet connection is not present
	         // Ask user to connect to Internet
	         alert.showAlertDialog(Registration.this, "No Internet Connection",
	               "Please connect to internet first, then restart the application.", false);

			 // Gives the user five seconds to read the alert before the activity closes; nothing
			 // else is set up on this path, so check_button stays null.
			 final Handler handler = new Handler();
			 handler.postDelayed(new Runnable() {
			   @Override
			   public void run() {
			     finish();
			   }
			 }, 5000);
	       } 
	       else
	       {

			// Making sure that the device has the dependencies to run GCM services
	        GCMRegistrar.checkDevice(this);
			// Make sure the manifest was properly set
			GCMRegistrar.checkManifest(this);	        
	        // Get GCM registration id
	        regId = GCMRegistrar.getRegistrationId(this);
	        // An empty id here means the device has no stored GCM registration yet;
	        // makeHttpRequest tests for that and registers before sending.
	        Log.d(" XXXX>>> THIS IS regId  ", " " + regId.toString());
	        // Register custom Broadcast receiver to show GCM messages.
	        registerReceiver(mHandleMessageReceiver, new IntentFilter(CommonUtilities.DISPLAY_MESSAGE_ACTION));			
			  // Getting device uid
	        deviceId = Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID);;

		       check_button = (Button) findViewById(R.id.check_btn);
			   
			   check_button.setOnClickListener(new CheckUserNameListener());

			// Check if GCM configuration is set
	        if ("http://203.0.113.10/q8hrsshift/android/gcm/insert.php" == null || "YOUR_GCM_SENDER_ID" == null) 
	        {
	               alert.showAlertDialog(Registration.this, "Configuration Error!","Please set your Server URL and GCM Sender ID",false);
	               return;
	        }
		
			// Create Layout for UI
			userName = (EditText) findViewById(R.id.et_username);
			userName.requestFocus();
			passWord = (EditText) findViewById(R.id.et_password);
			conFirm = (EditText) findViewById(R.id.et_confirm);
			eMail = (EditText) findViewById(R.id.et_email);
			btnRegister = (Button) findViewById(R.id.add_user);
			btnRegister.setText("Register");
		   
			btnRegister.setOnClickListener(new RegisterClickListener());		
			// Starts loading existing users; the lookup lists stay empty until the load ends,
			// while its non-cancelable progress dialog stays on screen.
			new get_JSON_data().execute();
	       }
    	}
    	else
    	{
			// Finishing right after the start takes Registration off the back stack, so Back from
			// MainMenu does not return here.
			Intent mainmenu = new Intent(this, MainMenu.class);		
			mainmenu.putExtra("Value1","This value one for Registeration");
			// Start main menu activity
			startActivity(mainmenu);
			this.finish();
    	}return;
	}

	/**
	 * Registration of the receiver happens in onCreate; unregisterReceiver throws
	 * IllegalArgumentException for a receiver that was never registered, which the null check
	 * avoids.
	 */
	@Override
	protected void onDestroy() {
		// The receiver is registered, with the check button, only for a new user who is online
		if (check_button != null)
			unregisterReceiver(mHandleMessageReceiver);
		super.onDestroy();
	}

    // Create a broadcast receiver to get message and show on screen 
	private final BroadcastReceiver mHandleMessageReceiver =
            new DisplayMessageReceiver();

	/**
	 * Shows each broadcast message in an alert while holding a wake lock; the lock is released as
	 * soon as the dialog has been requested, not when the user dismisses it.
	 */
	class DisplayMessageReceiver extends BroadcastReceiver{
	    @Override
	    public void onReceive(Context context, Intent intent) {
	        String newMessage = intent.getExtras().getString(CommonUtilities.EXTRA_MESSAGE);
	 
	        // Waking up mobile if it is sleeping
	        WakeLocker.acquire(getApplicationContext());
	 
	        // Showing received message
	        alert.showAlertDialog(Registration.this, "Message Recieved",
	                newMessage, false);
	         
	        // Releasing wake lock
	        WakeLocker.release();
	        
	    }
	}
	
    /**
     * Behaves the same as DisplayMessageReceiver: reads the message extra, wakes the device, shows
     * the alert, then releases the lock.
     */
    class MessageAlertReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            String newMessage = intent.getExtras().getString(CommonUtilities.EXTRA_MESSAGE);
            
            // Waking up mobile if it is sleeping
            WakeLocker.acquire(getApplicationContext());
             
            // Showing received message
            alert.showAlertDialog(Registration.this, "Message Recieved",
                    newMessage, false);
             
            // Releasing wake lock
            WakeLocker.release();
        } 	
    }	
	    
	
	/**
	 * Loads the user list through Volley's request queue; JsonResponseListener appends the users
	 * to contactList and VolleyErrorListener shows the error, and each then hides the progress
	 * dialog.
	 */
	private void makeJsonObjectRequest() {

		JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
				url, (JSONObject) null,
				new JsonResponseListener(),
				new VolleyErrorListener());

		// Adding request to request queue
		AppController.getInstance().addToRequestQueue(jsonObjReq);
		
	}
	
	/**
	 * The guards here and in hidepDialog keep repeated calls from acting on a dialog already in
	 * the wanted state; both assume pDialog has been created.
	 */
	private void showpDialog() {
		if (!pDialog.isShowing())
			pDialog.show();
	}

	private void hidepDialog() {
		if (pDialog.isShowing())
			pDialog.dismiss();
	}
	
	// Handles the register / login button
	class RegisterClickListener implements View.OnClickListener {
		/**
		 * Reads the form into the static fields first, so the register path, the login path and
		 * makeHttpRequest all see the same values.
		 */
		public void onClick(View v) {

			
			String confirm = conFirm.getText().toString();
			String username = userName.getText().toString();
			password = passWord.getText().toString();
			name = userName.getText().toString();
			email = eMail.getText().toString();
			
		if (available)
			{
			 if ( username.trim().length() > 0 && password.trim().length() > 0 && confirm.trim().length() > 0 && email.trim().length() > 0 ) 
			 {
			// Repeats the availability test with the current text, so a taken name is caught even
			// if the check button was never pressed; the list holds lowercase names, so case is
			// ignored.
			if(usersList.contains(name.toLowerCase()))
			{
			alert.showAlertDialog(Registration.this, "UserName Taken",
					"UserName is not available.\nChange the username, then try again.", false);
			}
			else if ( ! password.equals(confirm))
			{alert.showAlertDialog(Registration.this, "Password Error!",
					"Password does not match.\nCheck your password, then try again.", false);}
			else if(password.trim().length() < 4)
			{
			alert.showAlertDialog(Registration.this, "Password Length Error!",
					"Password length should be 4 or more.\nCheck your password, then try again.", false);}
			else if(! email.contains("@"))
			{
			alert.showAlertDialog(Registration.this, "Email Error!",
					"Enter valid email.\nCheck your email, then try again.", false);}
			else if(email.trim().length() < 9)
			{
			alert.showAlertDialog(Registration.this, "Email Error!",
					"Enter valid email.\nCheck your email, then try again.", false);}
			else
				makeHttpRequest();
			 }
			else 
				 {
				 alert.showAlertDialog(Registration.this, "Registration Error!", "Please enter your details", false);
				 }
			}
		else 
			{
			// In login mode, a dialog asks for the existing account's password; inside this block
			// the local builder hides the alert manager field of the same name.
			AlertDialog.Builder alert = new AlertDialog.Builder(Registration.this);

			alert.setTitle("Login");
			  alert.setMessage("Login by entering password." + "\n" +email );

			  // Set an EditText view to get user input 
			  final EditText input = new EditText(Registration.this);
			  alert.setView(input);

			  // The listener keeps the username and confirm values captured now, but looks up the
			  // account by the field's text at the moment Ok is pressed.
			  alert.setPositiveButton("Ok", new LoginConfirmListener(input,username,confirm));    
			  
			  alert.setNegativeButton("Cancel", new LoginCancelListener());

			  alert.show();
			}
		}
		
		class LoginConfirmListener implements DialogInterface.OnClickListener
		{
			private final EditText input;
			private final String username;
			private final String confirm;
		// Constructor functions		  
				LoginConfirmListener(EditText text, String username ,String confirm )
				{
				this.input = text;
				this.username = username;
				this.confirm = confirm;
				}	
				public void onClick(DialogInterface dialog, int whichButton)
				{
				 String value = input.getText().toString();
				 // The username may have been edited since it was checked
				 int index = usersList.indexOf(userName.getText().toString().toLowerCase());
				 // A name that is not in the list gives index -1 and a null password, which is
				 // handled as a wrong password.
				 String password = index >= 0 ? passwordsList.get(index) : null;
				 if  (password != null && value.equals(password))
				 {
					 // Log in with the account's own password and email, which the form does not show
					 Registration.password = password;
					 email = emailsList.get(index);
						// The username tested here is the one captured when the dialog opened,
						// while name, which makeHttpRequest sends, holds the value read on the
						// last button press.
						if ( username.trim().length() > 0 && Registration.password.trim().length() > 0 && email.trim().length() > 0 ) 
						{
						makeHttpRequest();
						 }
						else 
							{
							alert.showAlertDialog(Registration.this, "Registration Error!", "Please enter your details", false);
							}
				 }
					
				 else
				  {	 
					 alert.showAlertDialog(Registration.this, "Login Error!", "You have entered ronge password." , false);
					  
				  }
				}			              
		}		  
		/**
		 * Does nothing; an AlertDialog closes by itself when one of its buttons is pressed.
		 */
		class LoginCancelListener implements DialogInterface.OnClickListener
		{ 	  
		    public void onClick(DialogInterface dialog,int whichButton)
		    {
		    }		            
		}
	}

// Creating the request call
//***************************************************************************************************************************************

	private void makeHttpRequest() {
		// Progress bar showing
	    pDialog = new ProgressDialog(Registration.this);
	    // Indeterminate and non-cancelable, so the spinner stays up until Executing dismisses it
	    // in onPostExecute.
	    pDialog.setMessage("Loading ..." );
	    pDialog.setIndeterminate(true);
	    pDialog.setCancelable(false);
	    pDialog.setIcon(null);
        pDialog.show();
	     
	    try {
	 	   // Getting device and package informations
	 	   	String device_name = android.os.Build.USER ;
	 	    String device_version = System.getProperty("os.version").toString() ;
	 	    String device_model = android.os.Build.BRAND + android.os.Build.MODEL;
	 	    String product = android.os.Build.PRODUCT ;
	 	    String androidVersion = android.os.Build.VERSION.SDK ;
	 	    PackageManager manager = this.getPackageManager();
	 	    // Throws NameNotFoundException if the package lookup fails; that is caught below and
	 	    // no task is started.
	 	    PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
	 	    String appVersion = info.versionName;
	 		final ApplicationInfo applicationInfo = this.context.getApplicationInfo();
	 		final PackageManager packageManager = context.getPackageManager();
	 		String appName = packageManager.getApplicationLabel(applicationInfo).toString();
	 		// Day-month-year, then two spaces, then a 24-hour time, in the device's default time
	 		// zone.
	 		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy  HH:mm:ss");
	 		String currentDateandTime = sdf.format(new Date());
	 		
	 		
	 		
	 		// A new map on every call, so the delayed runnable and Executing read the map built by
	 		// the latest press.
	 		params0 = new HashMap<String, String>();
	        params0.put("clientid", name);
	        params0.put("password", password);
	        params0.put("email", email);
	        params0.put("deviceId", deviceId);
	        params0.put("regId",  regId);
	        params0.put("appname",  appName); // app name.
	        params0.put("appversion",  appVersion); // app version number.
	        params0.put("devicename", device_name);
	        params0.put("devicemodel", device_model);
	        params0.put("deviceversion", device_version);
	        params0.put("time", currentDateandTime);
	        params0.put("shiftchange","no");
	        params0.put("marksdata","marksdata");
	        // Saves the account locally; the password goes under the "phonenumber" key, the same
	        // field the user list reads passwords from, and company and hour start with fixed
	        // values.
	        SharedPreferences myinfo = getSharedPreferences("myinfo",MODE_PRIVATE);
	        SharedPreferences.Editor editor = myinfo.edit();
	        editor.putString("clientid",name );
	        editor.putString("phonenumber",password);
	        editor.putString("email",email);
	        editor.putString("gcm_regid",regId);
	        editor.putString("company","examplecorp");
	        editor.putString("hour","8");
	        editor.commit();
	        
	        // Check if regid already presents
	        if(regId != null && ! regId.equals(""))
	        {
	            // Check if regid is already registered on our server
	            if (GCMRegistrar.isRegisteredOnServer(this)) {
	            	
		            // Refreshes the static regId, which Executing later passes to Choose_Company;
		            // params0 keeps the value put in above.
		            regId = GCMRegistrar.getRegistrationId(this);
	            	
			        mRegisterTask = new Executing();
			        mRegisterTask.execute();
	                  
	            } else 
	            {
			        // Register with GCM again, then send the data to our server
			        GCMRegistrar.register(this, "YOUR_GCM_SENDER_ID");	   
				    // Starts right after asking GCM to register, so params0 carries the id read in
				    // onCreate, not any id GCM delivers later.
				    mRegisterTask = new Executing();
				    mRegisterTask.execute();
	            }
	        }	else {
	            GCMRegistrar.register(this, "YOUR_GCM_SENDER_ID");
	        	// Send the data after 2 seconds, giving the GCM registration time to deliver the regid
	        	final Handler handler = new Handler();
	        	// After 2000 ms the id is read again and whatever getRegistrationId returns at
	        	// that moment is both sent and saved.
	        	handler.postDelayed(new Runnable() {
	        	  @Override
	        	  public void run() {
	        	    // Send, and keep, the regid that GCM has delivered by now
	        	    regId = GCMRegistrar.getRegistrationId(Registration.this);
	        	    params0.put("regId", regId);
	        	    getSharedPreferences("myinfo", MODE_PRIVATE).edit().putString("gcm_regid", regId).commit();
	        	    mRegisterTask = new Executing();
	                mRegisterTask.execute(); 
	        	  }
	        	}, 2000);
	        }
	        // On the delayed path this still logs the id from before the wait.
	        Log.d("  THIS IS regId  ", " " + regId);
		    	   
	 	   	} catch (PackageManager.NameNotFoundException e) {
	 	   	// Each failure is reported as a long toast with the exception text, and no
	 	   	// registration task is started.
	 	   	Toast.makeText(getApplicationContext(), "First Exception is  " + e.toString(), Toast.LENGTH_LONG).show();
	 			} 
	 	catch (Exception e)
		 	{
	 			Toast.makeText(getApplicationContext(), "Second Exception is  " + e.toString(), Toast.LENGTH_LONG).show();
		 	}
	     
	}	

	
	/**
	 * Runs ServerUtilities.register with params0 off the UI thread, then shows a welcome dialog
	 * and opens Choose_Company three seconds later.
	 */
	class Executing extends AsyncTask<Void, Integer, Integer> {
		  @Override
		  protected void onPreExecute() {
		    super.onPreExecute();
		    }

	@SuppressWarnings("deprecation")
	@Override
	protected Integer doInBackground(Void... unused) {
		// Register on our server
	    // On server creates a new user
	    ServerUtilities.register( context,  params0 );
		// Returns the fixed code 2 that onPostExecute checks for.
		return 2;
	  }

		@Override
		  protected void onPostExecute(Integer i ) {
		    	// The loading dialog is dismissed before pDialog is replaced by the welcome
		    	// dialog, which keeps the reference from being lost while it is still showing.
		    	pDialog.dismiss();
		    
			if (  i == 2 ) 
			{ 
		     pDialog = new ProgressDialog(Registration.this);
			    pDialog.setMessage("Welcome  " + name );
			    pDialog.setIndeterminate(false);
			    pDialog.setCancelable(false);
			    pDialog.setIcon(R.drawable.success);
		        pDialog.show();
				  final Handler handler = new Handler();
				  // The welcome dialog stays up for three seconds; then Choose_Company receives
				  // name, email, regId and first_time "yes", and finish takes this screen off the
				  // back stack.
				  handler.postDelayed(new Runnable() {
				  @Override
				  public void run() {
					    Intent menu	= new Intent(getApplicationContext(), Choose_Company.class);
						menu.putExtra("name", name);
						menu.putExtra("email", email);
						menu.putExtra("regId", regId);
						menu.putExtra("first_time", "yes");

						startActivity(menu);

						finish();
						return;  
				   }
				}, 3000);			
			}
		    }

	  }	
	
// Simple HTTP GET helper
//*****************************************************************************************************************************
	public class Communicator {
		/**
		 * Performs a blocking GET, so it has to run off the UI thread; it returns the body with
		 * each line followed by the line separator, so a body "a\nb" comes back as "a\nb\n" on
		 * Android.
		 */
		public String executeHttpGet(String uri) throws Exception {
			BufferedReader in = null;
			try {
				HttpClient client = new DefaultHttpClient();
				client.getParams().setParameter(CoreProtocolPNames.USER_AGENT, "android");
				HttpGet request = new HttpGet();
				request.setHeader("Content-Type", "text/plain; charset=utf-8");
				request.setURI(new URI(uri));
				HttpResponse response = client.execute(request);
				in = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
				StringBuffer result = new StringBuffer("");
				String lineSeparator = System.getProperty("line.separator");
				String line = "";

				while ((line = in.readLine()) != null) {
					result.append(line);
					result.append(lineSeparator);
				}
				in.close();				
				// Retrieving result
				String output = result.toString();				
				return output;
			} finally {
				// The finally block also closes the reader when execute or reading throws; after a
				// normal return the second close has no effect.
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
						Log.d("BBB", e.toString());
					}
				}
			}
		}
	}
// Create new task for getting already created user from the server database
//**************************************************************************************************************************
	class get_JSON_data extends AsyncTask<String, Void, String> {
		/**
		 * JSONParser fetches and parses the user endpoint inside doInBackground.
		 */
		JSONParser jParser = new JSONParser();	
		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
		super.onPreExecute();
		pDialog = new ProgressDialog(Registration.this);
		pDialog.setMessage("Loading ...\n Please Wait ..." );
		pDialog.setIndeterminate(false);
		pDialog.setCancelable(false);
		pDialog.show();
		}  



		/**
		 * getting All users from url
		 * */
		@Override
		protected String doInBackground(String... args) {
			try {
				// Every field of an entry must be present, or getString throws; a JSONException
				// ends the loop but keeps the contacts already added.
				JSONObject json = jParser.getJSONFromUrl(url);
				// Getting JSON Array
				contacts = json.getJSONArray("users");
				// looping through All Contacts
				for (int i = 0; i < contacts.length(); i++) {
					JSONObject c = contacts.getJSONObject(i);
					String clientid = c.getString("clientid");
					String gcm_regid = c.getString("gcm_regid");
					String phonenumber = c.getString("phonenumber");
					String company = c.getString("company");
					String email = c.getString("email");

					// tmp hashmap for single contact
					HashMap<String, String> contact = new HashMap<String, String>();
					contact.put("clientid", clientid);
					contact.put("gcm_regid", gcm_regid);
					contact.put("phonenumber", phonenumber);
					contact.put("company", company);
					contact.put("email", email);

					// adding contact to contact list
					contactList.add(contact);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The result travels through the shared contactList rather than through the return
			// value.
			return null;
		}
		/**
		 * After completing background task Dismiss the progress dialog
		 * and fill the users lists on the UI thread
		 * **/
		@Override
		protected void onPostExecute(String args) {
		// dismiss the dialog after getting all users
		pDialog.dismiss();
		// Filling the users lists
		runOnUiThread(new UserListFiller());
		}
		}	
	/**
	 * Turns each contact map into one entry per list, so position i refers to the same user in
	 * usersList, usersList_copy, passwordsList, emailsList and companiesList. It is started from
	 * onPostExecute, which already runs on the UI thread, so runOnUiThread runs it immediately;
	 * the lists are appended to, never cleared.
	 */
	class UserListFiller implements Runnable {
		public void run() {
			// Filling the arraylists
			//********************************************************
			for (HashMap<String, String> map : contactList)
			for (Map.Entry<String, String> mapEntry : map.entrySet()) {
				String key = mapEntry.getKey();
				String value = mapEntry.getValue().toString();
				// Names go in lowercase for matching and in their original case for display.
				if( key.equals("clientid")) {
					usersList.add(value.toLowerCase());
					usersList_copy.add(value);
				}
				if( key.equals("phonenumber"))
					passwordsList.add(value.toString());
				if( key.equals("deviceuid"))
					deviceidsList.add(value.toString());
				if( key.equals("email"))	
					emailsList.add(value.toString());
				if( key.equals("company"))	
					companiesList.add(value.toString());					
				}
			}
		}	
// Some functions used in the application
//**************************************************************************************************************************
	
	private void check_userName()
	{		
		// If the username is too short
		if (userName.getText().toString().trim().length() <= 3)
		{
			// Names of three characters or fewer after trimming are refused: "bob" fails, "bobby"
			// goes on to the lookup. Each branch clears the password, confirm and email fields so
			// the form starts fresh in either mode.
			available = true;
			btnRegister.setText("Register");	
			
        	passWord.setText("");
        	conFirm.setText("");
        	eMail.setText("");

			alert.showAlertDialog(Registration.this, "Error !",
					"Username length must be 4 characters long or above.", false);
		}
		
		else
		{
			String name = userName.getText().toString();
			// Checking in users list
			int index = usersList.indexOf(userName.getText().toString().trim().toLowerCase());
			// Looks up the trimmed, lowercased name, so "  Alice " is searched as "alice".
			if (index >= 0)
			{
				// Username found in user list
				if(usersList.get(index).toString().trim().toLowerCase().equals(userName.getText().toString().trim().toLowerCase()))
				{	
					// A match switches to login mode: the button reads Login and the field is
					// rewritten with the stored spelling from usersList_copy at the same index.
					available = false;
					alert.showAlertDialog(Registration.this, "Username Taken",
							"Username not available.\n\nIf it is your account?\nPlease login.", false);
					btnRegister.setText("Login");

					userName.setText(usersList_copy.get(index));
					passWord.setText("");
					conFirm.setText("");
					eMail.setText("");
				}
				else
				{
					available = true;
					btnRegister.setText("Register");	
					
		        	passWord.setText("");
		        	conFirm.setText("");
		        	eMail.setText("");
					alert.showAlertDialog(Registration.this, "Available",
							"Username available.", true);
				}
			}
			else
			{
				// No match: the screen stays in register mode and reports the name as available.
				available = true;
				btnRegister.setText("Register");	
					
	        	passWord.setText("");
	        	conFirm.setText("");
	        	eMail.setText("");
				alert.showAlertDialog(Registration.this, "Available",
						"Username available.", true);
			}

		}
	}
	
	class CheckUserNameListener implements View.OnClickListener {
		public void onClick(View v) {
			check_userName();
		}
	}

	// Sending/receiving data using Volley
//*******************************************************************************************************
	class JsonResponseListener implements Response.Listener<JSONObject> {
	    /**
	     * Appends each user, with its created time, to contactList; the lookup lists are filled
	     * only by UserListFiller, not here.
	     */
	    @Override
	    public void onResponse(JSONObject response) {
	        Log.d(" XXX JSON response", "response received");
			try {
				// Getting JSON Array
				contacts = response.getJSONArray("users");
				// looping through All Contacts
				for(int i = 0; i < contacts.length(); i++){
					JSONObject c = contacts.getJSONObject(i);           
					String clientid = c.getString("clientid");
					String gcm_regid = c.getString("gcm_regid");
					String phonenumber = c.getString("phonenumber");
					String company = c.getString("company");
					String email = c.getString("email");
					String created = c.getString("created");

					// tmp hashmap for single contact
					HashMap<String, String> contact = new HashMap<String, String>();
					// adding each child node to HashMap key => value
					contact.put("clientid", clientid);
					contact.put("gcm_regid", gcm_regid);
					contact.put("phonenumber", phonenumber);
					contact.put("company", company);
					contact.put("email", email);
					contact.put("created", created);

					// adding contact to contact list
					contactList.add(contact);
					Log.d("  XXX contactList   ", "contacts: " + contactList.size());
				}
					
		            } catch (JSONException e) {
		                e.printStackTrace();
		                // A JSONException keeps the users parsed before it and shows the message;
		                // hidepDialog runs on both paths.
		                Toast.makeText(getApplicationContext(),
		                        "Error: " + e.getMessage(),
		                        Toast.LENGTH_LONG).show();
		            }

		            // hiding the progress bar
		            hidepDialog();
		        }
	    }
	
	/**
	 * Does the same as VolleyErrorListener, but dismisses the dialog without checking whether it
	 * is showing.
	 */
	class JsonErrorListener implements Response.ErrorListener {
		 
	    @Override
	    public void onErrorResponse(VolleyError error) {
	        VolleyLog.d(" XXX JSON response", "Error: " + error.getMessage());
	        Toast.makeText(getApplicationContext(),
	                error.getMessage(), Toast.LENGTH_SHORT).show();
	      // hide the progress dialog
	        pDialog.dismiss();
	    }
	}				

	/**
	 * Logs the error, shows its message as a toast and hides the progress dialog.
	 */
	class VolleyErrorListener implements Response.ErrorListener {
		 
	    @Override
	    public void onErrorResponse(VolleyError error) {
	        VolleyLog.d(" XXX JSON response", "Error: " + error.getMessage());
	        Toast.makeText(getApplicationContext(),
	                error.getMessage(), Toast.LENGTH_SHORT).show();
	        hidepDialog();
	    }
	}		

}
