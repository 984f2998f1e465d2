/*
 * Shows every stored mark in one list with a pinned section header, grouped into seven sections:
 * PV, CP, PA, Sick, Shift Change, Note and Overtime. It also lets the user delete a mark.
 * getOneSection reads the shift-length preference and loads all seven tables from either the
 * 8-hour or the 12-hour database into the activity's list fields, then turns one table into
 * display rows; the adapter builds all sections once when it is created. Swiping a row's text to
 * the left reveals a delete button, which opens a confirmation dialog. Confirming searches the
 * activity's lists for the record behind the row, deletes it from the same database and replaces
 * the adapter so everything reloads. Row bodies and image names are built in getOneSection and
 * rebuilt in the delete listener to match, so the two must change together.
 */
package com.zenvoro.helmets;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvoro.helmets.ListView_Section_Utility.Composer;
import com.zenvoro.helmets.SQLite_Classes.CP;
import com.zenvoro.helmets.SQLite_Classes.DatabaseHandler;
import com.zenvoro.helmets.SQLite_Classes.DatabaseHandler_12;
import com.zenvoro.helmets.SQLite_Classes.NOTE;
import com.zenvoro.helmets.SQLite_Classes.OT;
import com.zenvoro.helmets.SQLite_Classes.PA;
import com.zenvoro.helmets.SQLite_Classes.PV;
import com.zenvoro.helmets.SQLite_Classes.SC;
import com.zenvoro.helmets.SQLite_Classes.SICK;
import com.foound.widget.AmazingAdapter;
import com.foound.widget.AmazingListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.LogCatBroadcaster;

public class popup_AllMarks_list extends Activity {

    private PopupWindow popupWindow;
    private View popupView1_Single_mark;
    private LayoutInflater inflater;
    /**
     * Kept so the adapter's inner classes can build dialog builders and inflaters with the
     * activity as their context.
     */
    private Context context = this;

    // DB.
    private DatabaseHandler db_8 = new DatabaseHandler(this);
    /**
     * Both handlers stay open for the activity's life; is8Hours picks which one every read and
     * every delete uses.
     */
    private DatabaseHandler_12 db_12 = new DatabaseHandler_12(this);

    /**
     * Rewritten by every getOneSection call. It is true only when the stored shiftHrs string is
     * exactly "8", so a missing key (default "No data") or any other value selects the 12-hour
     * database. The delete listener reads it, so deletes go to the database the rows came from.
     */
    private boolean is8Hours = true;
    /**
     * These seven lists are replaced wholesale on each getOneSection call, so after the adapter is
     * built they hold the records behind the rows on screen. ConfirmDeleteListener searches them
     * by comparing rebuilt strings with a row's title and body.
     */
    private List<PV> PVs = new ArrayList<PV>();
    private List<CP> CPs = new ArrayList<CP>();
    private List<PA> PAs = new ArrayList<PA>();
    private List<SC> SCs = new ArrayList<SC>();
    private List<SICK> SICKs = new ArrayList<SICK>();
    private List<NOTE> NOTEs = new ArrayList<NOTE>();
    private List<OT> OTs = new ArrayList<OT>();


    /**
     * Replaced by a new instance after each deletion; the list view is pointed at the new one in
     * the same statement.
     */
    SectionComposerAdapter adapter;
    AmazingListView lsComposer;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean response = false;

        // Home, the Up arrow enabled in onCreate, closes this activity; any other item goes to the
        // default handling, whose result is returned.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                response = true;
                break;
            default:
                response = super.onOptionsItemSelected(item);
                break;
        }
        return response;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the options menu be shown, although nothing is added to it.
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // ensure we catch everything in the log
        LogCatBroadcaster.start(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_section_demo);
        final ActionBar actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(" All Marks View");
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.LTGRAY));

        lsComposer = (AmazingListView) findViewById(R.id.lsComposer);
        // Inflating with the list as parent but not attaching gives the pinned header the list's
        // layout parameters; configurePinnedHeader later writes the current section name into this
        // view.
        lsComposer.setPinnedHeaderView(LayoutInflater.from(this).inflate(R.layout.item_composer_header, lsComposer, false));
        // Creating the adapter runs its field initializer, which calls getAllData, so every table
        // is read here, on the thread running onCreate.
        lsComposer.setAdapter(adapter = new SectionComposerAdapter());


    }

    /**
     * Builds the seven sections in index order 0 to 6, matching the section name array in
     * getOneSection. Each getOneSection call reloads all seven tables, so one build reads each
     * table seven times and the list fields end with the last load's contents.
     */
    private List<Pair<String, List<Composer>>> getAllData() {

        List<Pair<String,List<Composer>>> data = new ArrayList<Pair<String,List<Composer>>>();
        for (int i= 0; i<=6; i++) {
            data.add(getOneSection(i));
        }
        return data;
    }

    private List<Composer> getFlattenedData() {
        List<Composer> all = new ArrayList<Composer>();
        for (int i= 0; i<=6; i++)
            all.addAll(getOneSection(i).second);
        return all;
    }

    private Pair<Boolean, List<Composer>> getRows(int i) {
        List<Composer> data = getFlattenedData();
        if(i==1) {
            return new Pair<Boolean, List<Composer>>(true,data.subList(0, 5));
        }else {
            SystemClock.sleep(2000);
            return new Pair<Boolean, List<Composer>>(i*5 < data.size(), data.subList((i-1)*5, Math.min(i*5, data.size())));
        }
    }

    /**
     * Returns the section name at index i together with its rows, each row holding a title, a body
     * and an image name. Indexes 0 to 6 give PV, CP, PA, Sick, Shift Change, Note and Overtime;
     * any other index returns null. A section with no records gets one placeholder row with an
     * empty body and image name, so every section has at least one row.
     */
    private Pair<String, List<Composer>> getOneSection(int i) {


        // set the right DB (8\12 hours).
        SharedPreferences mySH = getSharedPreferences("shift_date",MODE_PRIVATE);
        if (mySH.getString("shiftHrs", "No data").equals("8"))
            is8Hours = true;
        else
            is8Hours = false;

        // Both handlers offer the same getAll_ methods; this branch only picks which handler
        // supplies the records.
        if (is8Hours) {
            PVs = db_8.getAll_PVs();
            CPs = db_8.getAll_CPs();
            PAs = db_8.getAll_PAs();
            SCs = db_8.getAll_SCs();
            SICKs = db_8.getAll_SICKs();
            NOTEs = db_8.getAll_NOTEs();
            OTs = db_8.getAll_OTs();
        } else {
            PVs = db_12.getAll_PVs();
            CPs = db_12.getAll_CPs();
            PAs = db_12.getAll_PAs();
            SCs = db_12.getAll_SCs();
            SICKs = db_12.getAll_SICKs();
            NOTEs = db_12.getAll_NOTEs();
            OTs = db_12.getAll_OTs();
        }


        // Indexed by i; the order must match the branches below and the loop order in getAllData.
        String[] section = {"PV", "CP", "PA", "Sick", "Shift Change", "Note", "Overtime"};

        List<Composer> pv_list = new ArrayList<Composer>();
        List<Composer> cp_list = new ArrayList<Composer>();
        List<Composer> pa_list = new ArrayList<Composer>();
        List<Composer> sick_list = new ArrayList<Composer>();
        List<Composer> sc_list = new ArrayList<Composer>();
        List<Composer> note_mark_list = new ArrayList<Composer>();
        List<Composer> ot_list = new ArrayList<Composer>();


        if(i==0) {
            for(int j=0; j<PVs.size(); j++) {
                // Each date is day, month and year joined with hyphens, and the delete listener
                // rebuilds it the same way to find the record.
                String pv_start_date = PVs.get(j).getPV_Start_Day() + "-" + PVs.get(j).getPV_Start_Month() + "-" + PVs.get(j).getPV_start_year();
                String pv_end_date =  PVs.get(j).getPV_End_Day() + "-" + PVs.get(j).getPV_End_Month() + "-" + PVs.get(j).getPV_End_Year();
                // Start and end dates are joined with no separator, and ConfirmDeleteListener
                // concatenates the same parts to compare.
                String dates = pv_start_date + pv_end_date;

                // The title is the start date alone. Deletion matches on the title and this body,
                // so it finds the PV by both dates.
                pv_list.add(new Composer(pv_start_date, dates, "pv_button0"));
            }
            if(pv_list.size()<1) {

                LayoutInflater inflater = getLayoutInflater();
                View vi = inflater.inflate(R.layout.item_composer, null);
                ImageView img = (ImageView) vi.findViewById(R.id.img);
                img.setVisibility(View.GONE);

                // The placeholder's empty image name hides its icon in getAmazingView and matches
                // no branch in ConfirmDeleteListener, so confirming a delete on it only closes the
                // dialog.
                pv_list.add(new Composer("No PV...", "", ""));
                return new Pair<String, List<Composer>>(section[i], pv_list);
            }

            return new Pair<String, List<Composer>>(section[i], pv_list);
        }else if (i==1) {
            for(int j=0; j<CPs.size(); j++) {
                String cp_date = CPs.get(j).getCP_Day() + "-" + CPs.get(j).getCP_Month() + "-" + CPs.get(j).getCP_year();
                // Title and body are both the date. Deletion compares only the title, so among CPs
                // sharing a date the first one in CPs is removed.
                cp_list.add(new Composer(cp_date, cp_date, "cp_button"));
            }
            if(cp_list.size()<1) {

                LayoutInflater inflater = getLayoutInflater();
                View vi = inflater.inflate(R.layout.item_composer, null);
                ImageView img = (ImageView) vi.findViewById(R.id.img);
                img.setVisibility(View.GONE);

                cp_list.add(new Composer("No CP...", "", ""));
                return new Pair<String, List<Composer>>(section[i], cp_list);
            }

            return new Pair<String, List<Composer>>(section[i], cp_list);
        }else if (i==2) {

            for(int j=0; j<PAs.size(); j++) {
                String pa_date = PAs.get(j).getPA_Day() + "-" + PAs.get(j).getPA_Month() + "-" + PAs.get(j).getPA_year();
                // As with CP, deletion matches PAs on the date alone.
                pa_list.add(new Composer(pa_date, pa_date, "pa_button"));
            }
            if(pa_list.size()<1) {

                LayoutInflater inflater = getLayoutInflater();
                View vi = inflater.inflate(R.layout.item_composer, null);
                ImageView img = (ImageView) vi.findViewById(R.id.img);
                img.setVisibility(View.GONE);

                pa_list.add(new Composer("No PA...", "", ""));
                return new Pair<String, List<Composer>>(section[i], pa_list);
            }

            return new Pair<String, List<Composer>>(section[i], pa_list);
        }else if (i==3) {
            for(int j=0; j<SICKs.size(); j++) {

                String sick_date = SICKs.get(j).getSICK_Day() + "-" + SICKs.get(j).getSICK_Month() + "-" + SICKs.get(j).getSICK_year();
                // Deletion matches sick records on the date alone; with two on the same date, the
                // first in SICKs is removed.
                sick_list.add(new Composer(sick_date, sick_date, "sick"));
            }
            if(sick_list.size()<1) {

                LayoutInflater inflater = getLayoutInflater();
                View vi = inflater.inflate(R.layout.item_composer, null);
                ImageView img = (ImageView) vi.findViewById(R.id.img);
                img.setVisibility(View.GONE);

                sick_list.add(new Composer("No Sick...", "", ""));
                return new Pair<String, List<Composer>>(section[i], sick_list);
            }

            return new Pair<String, List<Composer>>(section[i], sick_list);
        }else if (i==4) {

            for(int j=0; j<SCs.size(); j++) {
                String With = SCs.get(j).getSC_With();
                String sc_date = SCs.get(j).getSC_Day() + "-" + SCs.get(j).getSC_Month() + "-" + SCs.get(j).getSC_year();
                // The body prefix has two spaces, and the delete listener compares against the
                // same literal. Changing one without the other means no shift change row ever
                // matches for deletion.
                String sc_with = "With  " + With;
                sc_list.add(new Composer(sc_date, sc_with, "sc_button"));
            }
            if(sc_list.size()<1) {

                LayoutInflater inflater = getLayoutInflater();
                View vi = inflater.inflate(R.layout.item_composer, null);
                ImageView img = (ImageView) vi.findViewById(R.id.img);
                img.setVisibility(View.GONE);

                sc_list.add(new Composer("No ShiftChange...", "", ""));
                return new Pair<String, List<Composer>>(section[i], sc_list);
            }

            return new Pair<String, List<Composer>>(section[i], sc_list);
        }else if (i==5) {

            for(int j=0; j<NOTEs.size(); j++) {
                String note_date = NOTEs.get(j).getNOTE_Day() + "-" + NOTEs.get(j).getNOTE_Month() + "-" + NOTEs.get(j).getNOTE_year();
                String note_text = NOTEs.get(j).getNOTE_Text();
                // The note text itself is the body, and deletion requires both the date and the
                // text to match.
                note_mark_list.add(new Composer(note_date, note_text, "note_mark"));
            }
            if(note_mark_list.size()<1) {

                LayoutInflater inflater = getLayoutInflater();
                View vi = inflater.inflate(R.layout.item_composer, null);
                ImageView img = (ImageView) vi.findViewById(R.id.img);
                img.setVisibility(View.GONE);

                note_mark_list.add(new Composer("No Note...", "", ""));
                return new Pair<String, List<Composer>>(section[i], note_mark_list);
            }

            return new Pair<String, List<Composer>>(section[i], note_mark_list);
        }else if (i==6) {

            for(int j=0; j<OTs.size(); j++) {
                String date = OTs.get(j).getOT_Day() + "-" + OTs.get(j).getOT_Month() + "-" + OTs.get(j).getOT_year();
                String shift_time = OTs.get(j).getOT_Shift_Time();
                String hours = OTs.get(j).getOT_Hours();
                String second_off = OTs.get(j).getOT_Second_Off();

                // Example: shift time "Night", hours "4" and second off "off" give "Was in Night
                // for 4 hours, was off". The delete listener rebuilds this exact sentence to find
                // the record.
                String OT = "Was in " + shift_time + " for " + hours + " hours, was " + second_off;

                // The image name is a drawable resource name: getAmazingView resolves it by name,
                // and get_drawable_image maps it explicitly.
                ot_list.add(new Composer(date, OT, "animated_dollar_gold_frame19"));
            }
            if(ot_list.size()<1) {

                LayoutInflater inflater = getLayoutInflater();
                View vi = inflater.inflate(R.layout.item_composer, null);
                ImageView img = (ImageView) vi.findViewById(R.id.img);
                img.setVisibility(View.GONE);

                ot_list.add(new Composer("No OverTime...", "", ""));
                return new Pair<String, List<Composer>>(section[i], ot_list);
            }

            return new Pair<String, List<Composer>>(section[i], ot_list);
        }else
            return null;

    }

    // get image
    private int get_drawable_image(Composer item) {

        // Maps the row's image name to a drawable id for the delete dialog. Names not listed,
        // including the placeholders' empty name, give 0, which clears the view's background. The
        // names must match those set in getOneSection.
        int img = 0;

        if (item._image.equals("pv_button0"))
        {
            img = R.drawable.pv_button0;
        }else if (item._image.equals("cp_button"))
        {
            img = R.drawable.cp_button;
        }else if (item._image.equals("pa_button"))
        {
            img = R.drawable.pa_button;
        }else if (item._image.equals("sc_button"))
        {
            img = R.drawable.sc_button;
        }else if (item._image.equals("sick"))
        {
            img = R.drawable.sick;
        }else if (item._image.equals("note_mark"))
        {
            img = R.drawable.note_mark;
        }else if (item._image.equals("animated_dollar_gold_frame19"))
        {
            img = R.drawable.animated_dollar_gold_frame19;
        }else
        {
            img = 0;
        }

        return img;

    }


    /**
     * Presents the seven sections as one flat run of positions, where a position belongs to the
     * section whose cumulative row range contains it. Sections are loaded once into the all field
     * and never refreshed; a deletion replaces the whole adapter instead.
     */
    class SectionComposerAdapter extends AmazingAdapter {
        /** Swipe variables.*/
        private float x1,x2;
        /**
         * Start (x1, y1) and end (x2, y2) of the last touch. They belong to the adapter, so every
         * row's SwipeRevealTouchListener writes the same fields, and only x is compared.
         */
        private float y1,y2;

        /**
         * Filled by getAllData when the adapter is constructed.
         */
        List<Pair<String, List<Composer>>> all = getAllData();


        public SectionComposerAdapter() {
            super();
        }

        @Override
        public int getCount() {
            // Sum of all section sizes; since each section has at least one row, this is at least
            // seven.
            int res = 0;
            for (int i=0; i<all.size();i++) {
                res += all.get(i).second.size();
            }
            return res;
        }

        @Override
        public Composer getItem(int position) {

            // Walks the sections, keeping c as the position of the current section's first row.
            // With sizes 2, 1 and 3, position 3 skips section 0 (positions 0 to 1) and section 1
            // (position 2), reaches c = 3 and returns row 0 of section 2. A position past the end
            // returns null.
            int c = 0;
            for (int i=0; i<all.size();i++) {
                if (position >= c && position < c + all.get(i).second.size()) {
                    return all.get(i).second.get( position-c);
                }
                c+=all.get(i).second.size();
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        protected void onNextPageRequested(int page) {
        }


        /**
         * Opens the confirmation dialog for one row. It holds the row's item together with the
         * prompt view and builder that getAmazingView made for that row, so a second click reuses
         * both.
         */
        class DeleteButtonClickListener implements View.OnClickListener {

            private final Composer composer;
            private final AlertDialog.Builder dialogBuilder;
            private final View promptsView;

            DeleteButtonClickListener(View dialog, Composer composer, AlertDialog.Builder alertDialogBuilder) {

                this.promptsView = dialog;
                this.composer = composer;
                this.dialogBuilder = alertDialogBuilder;
            }

            @Override
            public void onClick(View v) {

                // Fills the prompt with the icon from get_drawable_image, the row's title and a
                // fixed message.
                @SuppressWarnings("ConstantConditions") ImageView img = (ImageView) promptsView.findViewById(R.id.d_img);
                img.setBackgroundResource(get_drawable_image(composer));

                @SuppressWarnings("ConstantConditions") TextView title = (TextView) promptsView.findViewById(R.id.d_titel);
                title.setText(composer._title);

                @SuppressWarnings("ConstantConditions") TextView massage = (TextView) promptsView.findViewById(R.id.d_massage);
                massage.setText("Delete it...");


                // The builder is configured again on each click, so a later click replaces the
                // buttons with new listeners for the same item. The prompt view must then be
                // detached before create, because Android refuses to add a view that already has a
                // parent.
                dialogBuilder
                        .setCancelable(false)
                        .setPositiveButton("Delete",
                                new ConfirmDeleteListener( composer, img))
                        .setNegativeButton("Cancel",
                                new CancelDeleteListener());

                // A dialog shown before still holds the prompt view, so it lets go of it first
                if (promptsView.getParent() != null) {
                    ((ViewGroup) promptsView.getParent()).removeView(promptsView);
                }

                // create alert dialog
                AlertDialog alertDialog = dialogBuilder.create();

                // show it
                alertDialog.show();

            }

            /**
             * Closes the dialog without touching any data.
             */
            class CancelDeleteListener implements DialogInterface.OnClickListener {
                /**
                 * Add a listener for the "cancel" button.
                 *
                 */
                @Override
                public void onClick(DialogInterface dialog,int id) {
                    // cancel delete...
                    dialog.cancel();
                }
            }

            /**
             * Deletes the first record whose type matches the row's image name and whose date string
             * and text equal the row's title and body. Then it rebuilds the adapter so the list reloads.
             */
            class ConfirmDeleteListener implements DialogInterface.OnClickListener {

                /**
                 * The prompt's icon view; each branch sets it again to that type's drawable before
                 * searching.
                 */
                private final ImageView img;
                private final Composer composer;

                ConfirmDeleteListener(Composer composer, ImageView d_img) {

                    this.composer = composer;
                    this.img = d_img;

                }

                /**
                 * Add a listener for the "ok" button.
                 *
                 */
                @Override
                public void onClick(DialogInterface dialog,int id) {
                    // delete it..
                    try {

                        // The branches are separate ifs, but the image names differ, so at most
                        // one runs. Each branch scans the list loaded with the adapter, deletes
                        // the first match from the database chosen by is8Hours, shows a toast,
                        // rebuilds the adapter and breaks out of the loop.
                        if (composer._image.equals("pv_button0")) {

                            img.setBackgroundResource(R.drawable.pv_button0);
                            // get the PV for the list
                            for (PV item : PVs) {

                                // Rebuilt the same way getOneSection built the title, calling
                                // toString on each part.
                                String pv_start_date = item.getPV_Start_Day().toString() + "-" + item.getPV_Start_Month().toString() + "-" + item.getPV_start_year().toString();

                                // Only the first PV whose dates equal the row's title and body is
                                // deleted, so another record with the same start date stays.
                                // Rebuilding the adapter reassigns PVs, and the loop ends there.
                                if (composer._title.equals(pv_start_date) && composer._post.equals(pv_start_date + item.getPV_End_Day() + "-" + item.getPV_End_Month() + "-" + item.getPV_End_Year())) {

                                    if (is8Hours) {
                                        db_8.deletePV(item);
                                    } else {
                                        db_12.deletePV(item);
                                    }

                                    Toast.makeText(popup_AllMarks_list.this, "PV " + composer._title + " deleted.", Toast.LENGTH_SHORT).show();
                                    // Runs once. It reloads every table and replaces the list's
                                    // adapter.
                                    lsComposer.setAdapter(adapter = new SectionComposerAdapter());
                                    break;
                                }
                            }

                        }
                        // Only the date is compared for CP, so among records sharing a date the
                        // first in CPs is the one deleted.
                        if (composer._image.equals("cp_button")) {

                            img.setBackgroundResource(R.drawable.cp_button);
                            // get the CP for the list
                            for (CP item : CPs) {
                                String cp_date = item.getCP_Day().toString() + "-" + item.getCP_Month().toString() + "-" + item.getCP_year().toString();
                                if (composer._title.equals(cp_date)) {


                                    if (is8Hours) {
                                        db_8.deleteCP(item);
                                    } else {
                                        db_12.deleteCP(item);
                                    }

                                    Toast.makeText(popup_AllMarks_list.this, "CP " + composer._title + " deleted.", Toast.LENGTH_SHORT).show();
                                    // The rebuilt adapter reloads every table, so the deleted CP
                                    // no longer appears.
                                    lsComposer.setAdapter(adapter = new SectionComposerAdapter());
                                    break;
                                }
                            }


                        }
                        // PA deletion also compares only the date with the title.
                        if (composer._image.equals("pa_button")) {

                            img.setBackgroundResource(R.drawable.pa_button);
                            // get the PA for the list
                            for (PA item : PAs) {

                                String pa_date = item.getPA_Day().toString() + "-" + item.getPA_Month().toString() + "-" + item.getPA_year().toString();
                                if (composer._title.equals(pa_date)) {

                                    if (is8Hours) {
                                        db_8.deletePA(item);
                                    } else {
                                        db_12.deletePA(item);
                                    }

                                    Toast.makeText(popup_AllMarks_list.this, "PA " + composer._title + " deleted.", Toast.LENGTH_SHORT).show();
                                    lsComposer.setAdapter(adapter = new SectionComposerAdapter());
                                    break;
                                }
                            }

                        }
                        // Sick deletion compares only the date with the title.
                        if (composer._image.equals("sick")) {

                            img.setBackgroundResource(R.drawable.sick);
                            // get the SICK for the list
                            for (SICK item : SICKs) {

                                String sick_date = item.getSICK_Day().toString() + "-" + item.getSICK_Month().toString() + "-" + item.getSICK_year().toString();
                                if (composer._title.equals(sick_date)) {

                                    if (is8Hours) {
                                        db_8.deleteSICK(item);
                                    } else {
                                        db_12.deleteSICK(item);
                                    }

                                    Toast.makeText(popup_AllMarks_list.this, "Sick " + composer._title + " deleted.", Toast.LENGTH_SHORT).show();
                                    lsComposer.setAdapter(adapter = new SectionComposerAdapter());
                                    break;
                                }
                            }
                        }
                        if (composer._image.equals("sc_button")) {

                            img.setBackgroundResource(R.drawable.sc_button);
                            // get the SC for the list
                            for (SC item : SCs) {

                                String sc_date = item.getSC_Day().toString() + "-" + item.getSC_Month().toString() + "-" + item.getSC_year().toString();
                                // Matches both the date and the "With  " body built in
                                // getOneSection, including its two spaces.
                                if (composer._title.equals(sc_date) && composer._post.equals("With  " + item.getSC_With())) {

                                    if (is8Hours) {
                                        db_8.deleteSC(item);
                                    } else {
                                        db_12.deleteSC(item);
                                    }

                                    Toast.makeText(popup_AllMarks_list.this, "Shift Change " + composer._title + " deleted.", Toast.LENGTH_SHORT).show();
                                    lsComposer.setAdapter(adapter = new SectionComposerAdapter());
                                    break;
                                }
                            }
                        }
                        if (composer._image.equals("note_mark")) {

                            img.setBackgroundResource(R.drawable.note_mark);
                            // get the NOTE for the list
                            for (NOTE item : NOTEs) {

                                String note_date = item.getNOTE_Day().toString() + "-" + item.getNOTE_Month().toString() + "-" + item.getNOTE_year().toString();
                                // A note is found by its date and its exact text.
                                if (composer._title.equals(note_date) && composer._post.equals(item.getNOTE_Text())) {


                                    if (is8Hours) {
                                        db_8.deleteNOTE(item);
                                    } else {
                                        db_12.deleteNOTE(item);
                                    }

                                    Toast.makeText(popup_AllMarks_list.this, "Note " + composer._title + " deleted.", Toast.LENGTH_SHORT).show();
                                    lsComposer.setAdapter(adapter = new SectionComposerAdapter());
                                    break;

                                }
                            }
                        }
                        if (composer._image.equals("animated_dollar_gold_frame19")) {

                            img.setBackgroundResource(R.drawable.animated_dollar_gold_frame19);
                            // get the OT for the list
                            for (OT item : OTs) {

                                String ot_date = item.getOT_Day().toString() + "-" + item.getOT_Month().toString() + "-" + item.getOT_year().toString();
                                // Rebuilds the overtime sentence from getOneSection word for word;
                                // any change to that format must be made in both places.
                                if (composer._title.equals(ot_date) && composer._post.equals("Was in " + item.getOT_Shift_Time() + " for " + item.getOT_Hours() + " hours, was " + item.getOT_Second_Off())) {


                                    if (is8Hours) {
                                        db_8.deleteOT(item);
                                    } else {
                                        db_12.deleteOT(item);
                                    }

                                    Toast.makeText(popup_AllMarks_list.this, "Overtime " + composer._title + " deleted.", Toast.LENGTH_SHORT).show();
                                    lsComposer.setAdapter(adapter = new SectionComposerAdapter());
                                    break;
                                }
                            }

                        }

                        // Reached whenever no exception occurred, whether or not a record matched;
                        // placeholder rows end here with nothing deleted.
                        dialog.cancel();
                    } catch (Exception e) {
                        // Any exception from the lookup or the delete is shown in a long toast
                        // with its text, and the dialog.cancel call above is skipped.
                        Toast.makeText(getBaseContext(), "Error\n" + e.toString(), Toast.LENGTH_LONG).show();
                    }
                }
            }
        }

        /**
         * Shows or hides one row's delete controls by the horizontal direction of a touch. A
         * release to the left of the press shows them, a release to the right hides them, and a
         * release at the same x leaves them as they are.
         */
        class SwipeRevealTouchListener implements View.OnTouchListener {

            private final ImageButton deleteButton;
            private final TextView deleteText;

            SwipeRevealTouchListener(ImageButton deleteButton, TextView deleteText) {
                this.deleteButton = deleteButton;
                this.deleteText = deleteText;
            }

            @Override
            public boolean onTouch(View view, MotionEvent motion) {

                boolean handled = false;

                // Down, up and outside events are consumed. Returning true for ACTION_DOWN is what
                // makes the view receive the following ACTION_UP; other actions, such as moves,
                // return false.
                if(motion.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    handled = true;
                }else if (motion.getAction() == MotionEvent.ACTION_DOWN) {

                    x1 = motion.getX();
                    y1 = motion.getY();

                    handled = true;
                } else if (motion.getAction() == MotionEvent.ACTION_UP) {

                    x2 = motion.getX();
                    y2 = motion.getY();

                    // Example: a press at x 300 and a release at x 120 give x1 > x2, so the button
                    // and its label appear.
                    if (x2 > x1) {
                        deleteButton.setVisibility(View.GONE);
                        deleteText.setVisibility(View.GONE);
                    } else if (x1 > x2) {
                        deleteButton.setVisibility(View.VISIBLE);
                        deleteText.setVisibility(View.VISIBLE);
                    }

                    handled = true;
                }
                return handled;
            }




        }



        @Override
        protected void bindSectionHeader(final View view, final int position, final boolean displaySectionHeader) {
            // The flag comes from the base adapter; when it is set, the header text is the name of
            // the section containing this position.
            if (displaySectionHeader) {
                view.findViewById(R.id.header).setVisibility(View.VISIBLE);
                TextView lSectionTitle = (TextView) view.findViewById(R.id.header);
                lSectionTitle.setText(getSections()[getSectionForPosition(position)]);
            } else {
                view.findViewById(R.id.header).setVisibility(View.GONE);
            }
        }

        @Override
        public View getAmazingView(final int position, View convertView, ViewGroup parentView) {
            View res = convertView;
            // A recycled view keeps the previous row's state, so visibility, text and listeners
            // are set again below for every row.
            if (res == null) res = popup_AllMarks_list.this.getLayoutInflater().inflate(R.layout.item_composer, null);

            final TextView title = (TextView)res.findViewById(R.id.post);
            final TextView body = (TextView)res.findViewById(R.id.body);
            final ImageView image = (ImageView)res.findViewById(R.id.img);
            final LinearLayout title_body_layout = (LinearLayout) res.findViewById(R.id.layout_1);
            final ImageButton deleteButton = (ImageButton) res.findViewById(R.id.delete_1);
            final TextView deleteText = (TextView) res.findViewById(R.id.delete_text_1);


            // deleting func...
            deleteButton.setVisibility(View.GONE);
            // Every bind starts with the delete controls hidden, including on recycled views where
            // they had been revealed.
            deleteText.setVisibility(View.GONE);

            Composer item = getItem(position);

            title.setText(item._title);
            body.setText(item._post);
            // Looks up the drawable by its resource name; the placeholders' empty name gives 0,
            // and setting 0 clears the background.
            int img = getResources().getIdentifier(item._image, "drawable", getPackageName());
            image.setBackgroundResource(img);

            // we don't need to show image if we have "nothing there..."
            if (item._image.equals(""))
                image.setVisibility(View.GONE);
            else
                image.setVisibility(View.VISIBLE);

            // delete function...
            title_body_layout.setOnTouchListener(new SwipeRevealTouchListener(deleteButton, deleteText));

            // A fresh builder and prompt view are made on each bind and handed to the delete
            // listener, so each row's dialog uses its own prompt view.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            LayoutInflater li = LayoutInflater.from(context);
            View promptsView = li.inflate(R.layout.delete_mark_prompt, null);
            promptsView.setBackgroundColor(Color.TRANSPARENT);
            alertDialogBuilder.setView(promptsView);

            // The listener keeps this row's item, so a click deletes the record shown when the row
            // was bound.
            deleteButton.setOnClickListener(new DeleteButtonClickListener(promptsView, item, alertDialogBuilder));


            return res;
        }


        @Override
        public void configurePinnedHeader(View v, int position, int alpha) {
            TextView lSectionHeader = (TextView)v;
            lSectionHeader.setText(getSections()[getSectionForPosition(position)]);
            // Puts alpha in the top byte of a black colour: alpha 255 gives 0xFF000000, opaque
            // black, and 128 gives half-transparent black.
            lSectionHeader.setTextColor(alpha << 24 | (0x000000));
        }

        @Override
        public int getPositionForSection(int section) {
            // Out-of-range sections are clamped, so with seven sections -1 becomes 0 and 9 becomes
            // 6. The result is the total size of the sections before it; with sizes 2, 1 and 3,
            // section 2 starts at 3.
            if (section < 0) section = 0;
            if (section >= all.size()) section = all.size() - 1;
            int c = 0;
            for (int i=0; i<all.size();i++) {
                if (section == i) {
                    return c;
                }
                c+=all.get(i).second.size();
            }
            return 0;
        }

        @Override
        public int getSectionForPosition(int position) {
            // Same walk as getItem, but returning the section index; a position beyond the last
            // row gives -1.
            int c = 0;
            for (int i=0; i<all.size();i++) {
                if (position >= c && position < c + all.get(i).second.size()) {
                    return i;
                }
                c+=all.get(i).second.size();
            }
            return -1;
        }

        @Override
        public String[] getSections() {
            // Section names in index order, as produced by getOneSection, so indexes from
            // getSectionForPosition select the right name.
            String[] res = new String[all.size()];
            for (int i=0; i<all.size();i++) {
                res[i] = all.get(i).first;
            }
            return res;
        }


    }
}
