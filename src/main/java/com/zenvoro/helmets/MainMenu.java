package com.zenvoro.helmets;

import android.app.ActionBar;
import android.app.Activity;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvoro.helmets.Utilities.ConnectionDetector;

import java.util.Calendar;
import java.util.Locale;

import unnamed.LogCatBroadcaster;

/**
 * Displays the Main menu for the app with the following options:
 * - HELMETS calendar view of the schedule
 * - Calculate
 * - Company webmail
 * - Contact by e-mail
 * - Settings
 * - Voice output of current and next shift
 *
 * The menu also includes HR option (currently limited to KNPC).
 */
public class MainMenu extends Activity implements View.OnClickListener {


    private Button Calculate_btn;
    private Button Email_btn;
    private Button Notification_btn;
    private Button Profile_btn;
    private Button Schedule_btn;
    private Button ContactUS_btn;
    private Button Setting_btn;
    private AlertDialogManager alert = new AlertDialogManager();
    private Context context = this;
    ConnectionDetector cd;

    // TAGS
    static final String TAG = "WidgetHostExampleActivity";
    AppWidgetManager mAppWidgetManager;
    AppWidgetHost mAppWidgetHost;

    // KOC or KNPC
    private String company;

    private TextToSpeech tts;
    private Menu menu;
    private MenuItem selected_item;

    class TtsInitListener implements TextToSpeech.OnInitListener{

        @Override
        public void onInit( int status ) {
            if( status != TextToSpeech.ERROR ){
                tts.setLanguage(Locale.US);
                // The engine is ready only now: speak the shifts, if the voice switch is on
                speakText(null);
            }
            else if( status != TextToSpeech.SUCCESS ){
                Intent checkTTSIntent = new Intent();
                checkTTSIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                startActivity(checkTTSIntent);
            }
        }
    }

    @Override
    protected void onDestroy() {
        tts.shutdown();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // getting company for the user (KOC/KNPC)
        set_Company();
    }

    /**
     * Reads the company for the user.
     */
    private void set_Company(){
        SharedPreferences settings = getSharedPreferences("myinfo", MODE_PRIVATE);
        company = settings.getString("company", "No data"); // "No data" name default

        if( company.equals("KNPC") ){

        }
        else if( company.equals("KOC") ){

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        selected_item = item;

        int id = item.getItemId();
        if (id == R.id.hr) {
            open_HR();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        Log.d("  THIS IS MainMenu  onCreateOptionsMenu  " , "  THIS IS MainMenu  onCreateOptionsMenu  " );
        this.menu = menu;

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.hr_menu, menu);

        // Icon depending on the company (KNPC or KOC)
        if( company.equals("KNPC") ){
            this.menu.getItem(0).setIcon(R.drawable.knpc_logo);
        }

        if( company.equals("KOC") ){
            this.menu.getItem(0).setIcon(R.drawable.koc_logo);
        }

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Opens the HR link configured based on the company for the user.
     * For KNPC:
     *  => opens the KNPC apps web page
     * For KOC
     *  => No page implemented yet.
     *
     */
    private void open_HR() {
        Intent HR_intent = new Intent(Intent.ACTION_VIEW);

        if( company.equals("KNPC") ){
            HR_intent.setData(Uri.parse("https://application.knpc.com/KNPCapps/index.html"));
            startActivity(HR_intent);
        }
        else{
            alert.showAlertDialog_Attention(this,"KOC",
                    "No portal available at this time.",
                    true);
        }
    }

    /**
     * Override from Activity.
     * Displays the Main menu view.
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        LogCatBroadcaster.start(this);

        super.onCreate(savedInstanceState); setContentView(R.layout.main_view);

        Log.d("  THIS IS MainMenu  " , "  THIS IS MainMenu  " );

        if (Build.VERSION.SDK_INT > 9) {
          StrictMode.ThreadPolicy policy =
                  new StrictMode.ThreadPolicy.Builder().permitAll().build();
          StrictMode.setThreadPolicy(policy);
        }

        Log.d("  THIS IS MainMenu  0  " , "  THIS IS MainMenu  0  " );

        ActionBar actionBar = getActionBar();
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setTitle(" HELMETS");
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.LTGRAY));

        Log.d("  THIS IS MainMenu  1  " , "  THIS IS MainMenu  1  " );

        // Checking internet connection if its available or not!
        cd = new ConnectionDetector(getApplicationContext());
        if( !cd.isConnectingToInternet() ){
            alert.showAlertDialog(
                    MainMenu.this,
                    "No Internet Connection",
                    "Please connect to Internet.",
                    false
            );
        }

        // Initialise TTS for current and next shift
        tts = new TextToSpeech(getApplicationContext(), new TtsInitListener());

        // Ask the schedule service to update the shifts.
        Intent i = new Intent(context, Schedule_Service.class);
        i.setAction("UPDATE");
        i.putExtra("appWidgetId", 0);
        context.startService(i);

        Log.d("  THIS IS MainMenu  2  " , "  THIS IS MainMenu  2  " );

        // Open HELMETS calendar view.
        Schedule_btn = (Button) findViewById(R.id.img);
        Schedule_btn.setOnClickListener(this);

        TextView myText= (TextView) findViewById(R.id.topDate);
        myText.setTextSize(30);
        Calendar c = Calendar.getInstance(Locale.getDefault());
        int refrence_Date = c.get(Calendar.DAY_OF_MONTH);
        myText.setText(String.valueOf(refrence_Date));

        int colour1 = Color.GREEN;
        int colour2 = Color.BLUE;
        int[] colours = {colour1, colour2};

        float[] position = new float[2];
        position[0] = 0;
        position[1] = 1;

        new LinearGradient(0, 40, 0, 40, colours, position, Shader.TileMode.REPEAT);

        // Calculate
        Calculate_btn = (Button) findViewById(R.id.calculate_img);
        Calculate_btn.setOnClickListener(this);

        // Company webmail
        Email_btn = (Button) findViewById(R.id.email_img);
        Email_btn.setOnClickListener(this);

        Notification_btn = (Button) findViewById(R.id.notification_img);

        Profile_btn = (Button) findViewById(R.id.profile_img);

        // Contact us by e-mail
        ContactUS_btn = (Button) findViewById(R.id.contactus_img);
        ContactUS_btn.setOnClickListener(this);

        // Settings
        Setting_btn = (Button) findViewById(R.id.setting_img);
        Setting_btn.setOnClickListener(this);

        Log.d("  THIS IS MainMenu  3  " , "  THIS IS MainMenu  3  " );

        // Speaker icon shows whether the voice output is on or off.
        Button voice_btn = (Button) findViewById(R.id.voice_img);
        voice_btn.setEnabled(true);

        SharedPreferences dates = getSharedPreferences("shift_date", MODE_PRIVATE);
        String switch_on_off = dates.getString("switch", "No data"); // "No data" name default

        if( switch_on_off.equals("on") ){
            voice_btn.setBackgroundResource(R.drawable.sound_icon);
        }
        else {
            voice_btn.setBackgroundResource(R.drawable.sound_icon_red_x);
        }

        set_Company();

        Log.d("  THIS IS MainMenu  4  " , "  THIS IS MainMenu  4  " );

    }

    /**
     * Method is to implement View.OnClickListener listener for the buttons within the layout,
     * has got invoaked when a button was pressed on phone’s screen.
     *
     * @param view
     */
    public void onClick(View view) {
        if (view == Schedule_btn) {
            Intent i = new Intent(MainMenu.this, MainActivity.class);
            i.putExtra("show_view", "yes");
            startActivity(i);
            finish();
        }

        if (view == Calculate_btn) {
            Intent i = new Intent(MainMenu.this, Calculate.class);
            String message = "message";
            i.putExtra("EXTRA_MESSAGE", message);
            startActivity(i);
            finish();
        }

        if (view == Notification_btn) {
            Intent i = new Intent(MainMenu.this, Notification_View.class);
            i.putExtra("show_view", "yes");
            startActivity(i);
            finish();
        }

        if (view == Profile_btn) {
            // Profile
            Intent i = new Intent(MainMenu.this, MainActivity.class);
            i.putExtra("show_view", "yes");
            startActivity(i);
            finish();
        }

        if (view == ContactUS_btn) {
            Intent i = new Intent(MainMenu.this, Contact_US_View.class);
            i.putExtra("show_view", "yes");

            SharedPreferences settings = getSharedPreferences("myinfo", MODE_PRIVATE);

            String myname = settings.getString("clientid", "No data");

            Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            emailIntent.setType("message/rfc822");

            String[] recipients = new String[]{"contact@mail.example"};

            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, recipients);
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,"'HELMETS'" + " from " + myname);
            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Welcome " + myname);

            try {
                startActivity(Intent.createChooser(emailIntent, "Send mail..."));
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(MainMenu.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
            }
        }

        if (view == Setting_btn) {
            Intent i = new Intent(MainMenu.this, Setting.class);
            i.putExtra("first_time", "mainmenu");
            startActivity(i);
            finish();
        }

        if (view == Email_btn) {
            Intent email_intent = new Intent(Intent.ACTION_VIEW);

            if( company.equals("KNPC") ) {
                email_intent.setData(Uri.parse("https://exchange.knpc.net/CookieAuth.dll?GetLogon?curl=Z2FowaZ2F&reason=0&formdir=1"));
                startActivity(email_intent);
            }

            else if( company.equals("KOC") ){
                email_intent.setData(Uri.parse("https://mail.kockw.com/OWA/auth/logon.aspx?url=https://mail.kockw.com/OWA/&reason=0"));
                startActivity(email_intent);
            }
        }
    }

    /**
     * Speaks current and next shift if the voice switch is on.
     *
     * @param view Button associated to the voice.
     */
    public void speakText(View view){

        // Data for Text to Speech
        SharedPreferences widge_shifts = context.getSharedPreferences("widge_shifts", MODE_PRIVATE);
        String current_sft = widge_shifts.getString("current_sft", "no data");
        String next_sft = widge_shifts.getString("next_sft", "no data");

        // Check whether the voice output is switched on
        SharedPreferences dates = getSharedPreferences("shift_date", MODE_PRIVATE);
        String status = dates.getString("switch", "No data"); // "No data" name default

        if( status.equals("on") ){
            String txt = "current shift," + current_sft + ", next shift, "  + next_sft;
            speak_current_next_Text( txt );
        }
    }

    /**
     * Displays current and next shift through voice.
     *
     * @param txt Text to be converted to voice.
     */
    private void speak_current_next_Text(String txt) {
        tts.setLanguage(Locale.US);
        tts.setPitch(1.0f);
        tts.setSpeechRate(1.5f);
        tts.speak(txt, TextToSpeech.QUEUE_FLUSH, null);
    }

    /**
     * Function under construction message
     *
     * @param view View index.
     */
    public void attention_popup(View view) {
        alert.showAlertDialog_Attention(MainMenu.this,"Not Available",
                "Under construction.",
                true);
    }

}
