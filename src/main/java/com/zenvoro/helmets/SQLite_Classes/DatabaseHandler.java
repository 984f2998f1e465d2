/*
 * Stores dated work records for a single user in a local SQLite database named "Marks", one table
 * per record kind: pv, cp, pa, sick, shiftChange, note and overTime. Each kind has its own add,
 * single get, get-all, update, delete and count method. Writes copy a model object's getters into
 * ContentValues and pass them to insert or update. Reads take cursor columns by position and build
 * a model either through its constructor or through setters. The helper opens the database on the
 * first get...Database call, and the add and delete methods close it after their statement.
 */
package com.zenvoro.helmets.SQLite_Classes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Every table has an INTEGER PRIMARY KEY id plus TEXT columns. A date is kept as three separate
 * TEXT fields for day, month and year. No method here filters or orders rows by date; rows are
 * chosen only by id or read all at once.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * Set by the constructor and read only by addCP, to show its Toast.
     */
    Context context;

    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "Marks";

    // Table names
    private static final String TABLE_PV = "pv";
    /**
     * These names are used in the CREATE and DROP statements and in every query. A device that
     * already has the database keeps its old tables until onCreate or onUpgrade runs. So a renamed
     * or added table exists there only once DATABASE_VERSION is raised.
     */
    private static final String TABLE_CP = "cp";
    private static final String TABLE_PA = "pa";
    private static final String TABLE_SICK = "sick";
    private static final String TABLE_SC = "shiftChange";
    private static final String TABLE_NOTE = "note";
    private static final String TABLE_OT = "overTime";

    // PV COlumn Names
    private static final String KEY_PV_ID = "id";
    private static final String KEY_PV_START_DAY = "start_day";
    private static final String KEY_PV_START_MONTH = "start_month";
    private static final String KEY_PV_START_YEAR = "start_year";
    private static final String KEY_PV_END_DAY = "end_day";
    private static final String KEY_PV_END_MONTH = "end_month";
    private static final String KEY_PV_END_YEAR = "end_year";

    // SHIFT CHANGE Names
    private static final String KEY_SC_ID = "id";
    private static final String KEY_SC_DAY = "day";
    private static final String KEY_SC_MONTH = "month";
    private static final String KEY_SC_YEAR = "year";
    /**
     * Only the shiftChange table has this fourth data column. addSC, updateSC, getSC and
     * getAll_SCs all handle it as index 4.
     */
    private static final String KEY_SC_WITH = "with";

    // NOTE Column Names
    private static final String KEY_NOTE_ID = "id";
    private static final String KEY_NOTE_DAY = "day";
    private static final String KEY_NOTE_MONTH = "month";
    private static final String KEY_NOTE_YEAR = "year";
    private static final String KEY_NOTE_TEXT = "text";

    // CP COlumn Names
    private static final String KEY_CP_PA_SICK_ID = "id";
    /**
     * One set of column names serves the cp, pa and sick tables. Renaming a constant here changes
     * the column in all three tables and in all their readers and writers.
     */
    private static final String KEY_CP_PA_SICK_DAY = "day";
    private static final String KEY_CP_PA_SICK_MONTH = "month";
    private static final String KEY_CP_PA_SICK_YEAR = "year";

    // OT Column names
    private static final String KEY_OT_ID = "id";
    private static final String KEY_OT_DAY = "day";
    private static final String KEY_OT_MONTH = "month";
    private static final String KEY_OT_YEAR = "year";
    private static final String KEY_OT_SHIFT_TIME = "shift_time";
    private static final String KEY_OT_HOURS = "ot_hours";
    private static final String KEY_OT_RESTDAY = "ot_restday";
    private static final String KEY_OT_SECOND_OFF = "second_off";
    private static final String KEY_OT_HOLIDAY = "holiday";

    // Creating Tables
    private static String CREATE_PV_TABLE = "CREATE TABLE " + TABLE_PV + "("
            + KEY_PV_ID + " INTEGER PRIMARY KEY," + KEY_PV_START_DAY + " TEXT,"
            + KEY_PV_START_MONTH + " TEXT," + KEY_PV_START_YEAR + " TEXT,"
            + KEY_PV_END_DAY + " TEXT," + KEY_PV_END_MONTH + " TEXT,"
            + KEY_PV_END_YEAR + " TEXT" + ")";

    /**
     * For pv the CREATE string is
     * "CREATE TABLE pv(id INTEGER PRIMARY KEY,start_day TEXT,start_month TEXT,start_year
     * TEXT,end_day TEXT,end_month TEXT,end_year TEXT)". The cp, pa and sick strings differ only in
     * the table name and give "CREATE TABLE cp(id INTEGER PRIMARY KEY,day TEXT,month TEXT,year
     * TEXT)".
     */
    private static String CREATE_CP_TABLE = "CREATE TABLE " + TABLE_CP + "("
            + KEY_CP_PA_SICK_ID + " INTEGER PRIMARY KEY," + KEY_CP_PA_SICK_DAY + " TEXT,"
            + KEY_CP_PA_SICK_MONTH + " TEXT,"
            + KEY_CP_PA_SICK_YEAR + " TEXT" + ")";

    /**
     * Built from the same constants as the cp string. The pa table therefore has the same layout,
     * and getPA and getAll_PAs read the same indices 0 to 3 as the cp readers.
     */
    private static String CREATE_PA_TABLE = "CREATE TABLE " + TABLE_PA + "("
            + KEY_CP_PA_SICK_ID + " INTEGER PRIMARY KEY," + KEY_CP_PA_SICK_DAY + " TEXT,"
            + KEY_CP_PA_SICK_MONTH + " TEXT,"
            + KEY_CP_PA_SICK_YEAR + " TEXT" + ")";

    private static String CREATE_SICK_TABLE = "CREATE TABLE " + TABLE_SICK + "("
            + KEY_CP_PA_SICK_ID + " INTEGER PRIMARY KEY," + KEY_CP_PA_SICK_DAY + " TEXT,"
            + KEY_CP_PA_SICK_MONTH + " TEXT,"
            + KEY_CP_PA_SICK_YEAR + " TEXT" + ")";

    private static String CREATE_SC_TABLE = "CREATE TABLE " + TABLE_SC + "("
            + KEY_SC_ID + " INTEGER PRIMARY KEY," + KEY_SC_DAY + " TEXT,"
            + KEY_SC_MONTH + " TEXT," + KEY_SC_YEAR + " TEXT,"
            + KEY_SC_WITH + " TEXT" + ")";

    private static String CREATE_NOTE_TABLE = "CREATE TABLE " + TABLE_NOTE + "("
            + KEY_NOTE_ID + " INTEGER PRIMARY KEY," + KEY_NOTE_DAY + " TEXT,"
            + KEY_NOTE_MONTH + " TEXT," + KEY_NOTE_YEAR + " TEXT,"
            + KEY_NOTE_TEXT + " TEXT" + ")";

    /**
     * getAll_OTs uses SELECT * and reads by position, so it depends on this column order: id 0,
     * day 1, month 2, year 3, shift_time 4, ot_hours 5, ot_restday 6, second_off 7, holiday 8.
     * Adding a column in the middle would shift every later index.
     */
    private static String CREATE_OT_TABLE = "CREATE TABLE " + TABLE_OT + "("
            + KEY_OT_ID + " INTEGER PRIMARY KEY," + KEY_OT_DAY + " TEXT,"
            + KEY_OT_MONTH + " TEXT," + KEY_OT_YEAR + " TEXT,"
            + KEY_OT_SHIFT_TIME + " TEXT," + KEY_OT_HOURS + " TEXT,"
            + KEY_OT_RESTDAY + " TEXT," + KEY_OT_SECOND_OFF + " TEXT,"
            + KEY_OT_HOLIDAY + " TEXT" + ")";


    /**
     * The null CursorFactory selects the default cursors. The file is not opened here. The first
     * getReadableDatabase or getWritableDatabase call opens it, running onCreate if the file is
     * new or onUpgrade if its stored version is below DATABASE_VERSION.
     */
    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
          // Runs only when the helper creates a new database file, so all seven tables appear
          // together. The statements are plain CREATE TABLE without IF NOT EXISTS, so they expect
          // none of these tables to exist yet.
          db.execSQL(CREATE_PV_TABLE);
          db.execSQL(CREATE_CP_TABLE);
          db.execSQL(CREATE_PA_TABLE);
          db.execSQL(CREATE_SICK_TABLE);
          db.execSQL(CREATE_SC_TABLE);
          db.execSQL(CREATE_NOTE_TABLE);
          db.execSQL(CREATE_OT_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PV);
        // Together with the pv drop above, every table is removed whatever oldVersion and
        // newVersion are, and then onCreate rebuilds the tables empty. For example, raising
        // DATABASE_VERSION from 1 to 2 makes the next open call onUpgrade(db, 1, 2), and every
        // stored record is erased.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CP);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PA);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SICK);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SC);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NOTE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_OT);

        // Create tables again
        onCreate(db);
    }

    //______________________________//___________ADDING OPERATIONS__________//________________________//

    public void addPV(PV pv) {
        // The id column is not put into the values, so SQLite assigns it. With INTEGER PRIMARY KEY
        // the new id is normally one more than the largest existing id, so the first row in an
        // empty table gets 1. Any id held by the PV object is not used here.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(KEY_PV_START_DAY, pv.getPV_Start_Day());
        values.put(KEY_PV_START_MONTH, pv.getPV_Start_Month());
        values.put(KEY_PV_START_YEAR, pv.getPV_start_year());
        values.put(KEY_PV_END_DAY, pv.getPV_End_Day());
        values.put(KEY_PV_END_MONTH, pv.getPV_End_Month());
        values.put(KEY_PV_END_YEAR, pv.getPV_End_Year());

        // insert returns the new row id, or -1 if the insert fails, but addPV returns void. A
        // caller that needs the assigned id has to read the row back, for example through
        // getAll_PVs.
        db.insert(TABLE_PV, null, values);

        // After this close, the helper's next get...Database call opens the file again. Every add
        // and delete method closes the same way.
        db.close(); // Closing database connection
    }

    /**
     * Writes the same day, month and year columns that addPA and addSICK write, but to the cp
     * table.
     */
    public void addCP(CP cp) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(KEY_CP_PA_SICK_DAY, cp.getCP_Day());
        values.put(KEY_CP_PA_SICK_MONTH, cp.getCP_Month());
        values.put(KEY_CP_PA_SICK_YEAR, cp.getCP_year());

        db.insert(TABLE_CP, null, values);

        db.close(); // Closing database connection
        // Shown once the insert call returns, without looking at its result. Toast.show needs a
        // thread with a Looper, normally the main thread, so callers of addCP must run on one. The
        // other add methods show no message.
        Toast.makeText(context,"CP Added...",Toast.LENGTH_LONG).show();
    }

    /**
     * Same three columns as addCP, stored in the pa table; no message is shown.
     */
    public void addPA(PA pa) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(KEY_CP_PA_SICK_DAY, pa.getPA_Day());
        values.put(KEY_CP_PA_SICK_MONTH, pa.getPA_Month());
        values.put(KEY_CP_PA_SICK_YEAR, pa.getPA_year());

        db.insert(TABLE_PA, null, values);

        db.close(); // Closing database connection
    }

    /**
     * Same three columns as addCP, stored in the sick table.
     */
    public void addSICK(SICK sick) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(KEY_CP_PA_SICK_DAY, sick.getSICK_Day());
        values.put(KEY_CP_PA_SICK_MONTH, sick.getSICK_Month());
        values.put(KEY_CP_PA_SICK_YEAR, sick.getSICK_year());

        db.insert(TABLE_SICK, null, values);

        db.close(); // Closing database connection
    }

    /**
     * Like addCP, plus the with column. As in every add method, the id is left for SQLite to
     * assign.
     */
    public void addSC(SC sc) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(KEY_SC_DAY, sc.getSC_Day());
        values.put(KEY_SC_MONTH, sc.getSC_Month());
        values.put(KEY_SC_YEAR, sc.getSC_year());
        values.put(KEY_SC_WITH, sc.getSC_With());

        db.insert(TABLE_SC, null, values);

        db.close(); // Closing database connection
    }

    /**
     * Writes eight data columns. The id is assigned by SQLite, and insert fills each column that
     * is not given here with NULL.
     */
    public void addOT(OT ot) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(KEY_OT_DAY, ot.getOT_Day());
        values.put(KEY_OT_MONTH, ot.getOT_Month());
        values.put(KEY_OT_YEAR, ot.getOT_year());
        values.put(KEY_OT_SHIFT_TIME, ot.getOT_Shift_Time());
        values.put(KEY_OT_HOURS, ot.getOT_Hours());
        values.put(KEY_OT_RESTDAY, ot.getOT_Restday());
        values.put(KEY_OT_SECOND_OFF, ot.getOT_Second_Off());
        values.put(KEY_OT_HOLIDAY, ot.getOT_Holiday());

        db.insert(TABLE_OT, null, values);

        db.close(); // Closing database connection
    }


    /**
     * Stores the note's day, month, year and text. The text is written as a whole into one TEXT
     * column.
     */
    public void addNOTE(NOTE note) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(KEY_NOTE_DAY, note.getNOTE_Day());
        values.put(KEY_NOTE_MONTH, note.getNOTE_Month());
        values.put(KEY_NOTE_YEAR, note.getNOTE_year());
        values.put(KEY_NOTE_TEXT, note.getNOTE_Text());

        db.insert(TABLE_NOTE, null, values);

        db.close(); // Closing database connection
    }

    //---------------------------/--GETTING DATA-------------/---------------------------------//

    // Getting single PV
    PV getPV(int id) {
        // Package-private, like the other single-row getters. The id is bound through the ?
        // placeholder rather than joined into the SQL. Because id is the primary key, at most one
        // row can match.
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_PV, new String[]{KEY_PV_ID,
                        KEY_PV_START_DAY, KEY_PV_START_MONTH, KEY_PV_START_YEAR,KEY_PV_END_DAY,    KEY_PV_END_MONTH,KEY_PV_END_YEAR },
                 KEY_PV_ID + "=?",
                new String[]{String.valueOf(id)}, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();

        // Indices follow the projection in the query above: 0 is id, 1 to 3 are the start day,
        // month and year, and 4 to 6 are the end day, month and year. The id comes back as text
        // and Integer.parseInt turns it into an int, for example "7" into 7. If no row has that
        // id, moveToFirst leaves the cursor before the first row, and getString throws a
        // CursorIndexOutOfBoundsException instead of returning a PV.
        PV pv = new PV(Integer.parseInt(cursor.getString(0)), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                cursor.getString(4), cursor.getString(5), cursor.getString(6));
        cursor.close();
        return pv;
    }

    // Getting All PVs
    public List<PV> getAll_PVs() {
        // The list is built fresh on each call. An empty table gives an empty list, never null.
        List<PV> pv_list_name = new ArrayList<PV>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_PV;

        // SELECT * returns the columns in the order of the pv CREATE string, which is why fixed
        // indices 0 to 6 match. There is no ORDER BY, so the list order is whatever order SQLite
        // returns.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            // moveToFirst has already placed the cursor on the first row, so the do-while handles
            // that row before calling moveToNext. moveToNext returns false after the last row,
            // ending the loop.
            do {
                PV pv = new PV();
                // Filled through setters rather than the seven-argument constructor that getPV
                // uses. Both paths give the same field-to-index mapping.
                pv.setID(Integer.parseInt(cursor.getString(0)));
                pv.setPV_Start_Day(cursor.getString(1));
                pv.setPV_Start_Month(cursor.getString(2));
                pv.setPV_Start_Year(cursor.getString(3));
                pv.setPV_End_Day(cursor.getString(4));
                pv.setPV_End_Month(cursor.getString(5));
                pv.setPV_End_Year(cursor.getString(6));

                // Adding row to list
                pv_list_name.add(pv);
            } while (cursor.moveToNext());
        }
        // Closing the cursor releases its rows. The database stays open for later calls.
        cursor.close();
        // return list
        return pv_list_name;
    }

    // Getting single CP
    CP getCP(int id) {
        // Follows the same steps as getPV for the cp table, with a four-column projection.
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_CP, new String[]{KEY_CP_PA_SICK_ID,
                        KEY_CP_PA_SICK_DAY, KEY_CP_PA_SICK_MONTH, KEY_CP_PA_SICK_YEAR },
                KEY_CP_PA_SICK_ID + "=?",
                new String[]{String.valueOf(id)}, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();

        // Index 0 is id, and 1 to 3 are day, month and year. A missing id throws at getString,
        // just as in getPV.
        CP cp = new CP(Integer.parseInt(cursor.getString(0)), cursor.getString(1), cursor.getString(2), cursor.getString(3)
                );
        cursor.close();
        return cp;
    }

    // Getting All CPs
    public List<CP> getAll_CPs() {
        // Same loop as getAll_PVs. Index 3 is the last column of the cp table.
        List<CP> cp_list_name = new ArrayList<CP>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_CP;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                CP cp = new CP();
                cp.setID(Integer.parseInt(cursor.getString(0)));
                cp.setCP_Day(cursor.getString(1));
                cp.setCP_Month(cursor.getString(2));
                cp.setCP_Year(cursor.getString(3));
                // Adding row to list
                cp_list_name.add(cp);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // return list
        return cp_list_name;
    }

    // Getting single PA
    PA getPA(int id) {
        // Same steps as getCP, run against the pa table.
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_PA, new String[]{KEY_CP_PA_SICK_ID,
                        KEY_CP_PA_SICK_DAY, KEY_CP_PA_SICK_MONTH, KEY_CP_PA_SICK_YEAR },
                KEY_CP_PA_SICK_ID + "=?",
                new String[]{String.valueOf(id)}, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();

        // Index 0 is id, and 1 to 3 are day, month and year, the same mapping the cp readers use.
        PA pa = new PA(Integer.parseInt(cursor.getString(0)), cursor.getString(1), cursor.getString(2), cursor.getString(3));
        cursor.close();
        return pa;
    }

    // Getting All PAs
    public List<PA> getAll_PAs() {
        List<PA> pa_list_name = new ArrayList<PA>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_PA;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                PA pa = new PA();
                pa.setID(Integer.parseInt(cursor.getString(0)));
                pa.setPA_Day(cursor.getString(1));
                pa.setPA_Month(cursor.getString(2));
                pa.setPA_Year(cursor.getString(3));
                // Adding row to list
                pa_list_name.add(pa);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // return list
        return pa_list_name;
    }

    // Getting single SICK
    SICK getSICK(int id) {
        // Same steps as getCP, run against the sick table.
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_SICK, new String[]{KEY_CP_PA_SICK_ID,
                        KEY_CP_PA_SICK_DAY, KEY_CP_PA_SICK_MONTH, KEY_CP_PA_SICK_YEAR },
                KEY_CP_PA_SICK_ID + "=?",
                new String[]{String.valueOf(id)}, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();

        SICK sick = new SICK(Integer.parseInt(cursor.getString(0)), cursor.getString(1), cursor.getString(2), cursor.getString(3));
        cursor.close();
        return sick;
    }

    // Getting All SICK
    public List<SICK> getAll_SICKs() {
        // Same loop as getAll_CPs, building SICK objects from the sick table.
        List<SICK> sick_list_name = new ArrayList<SICK>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_SICK;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                SICK sick = new SICK();
                sick.setID(Integer.parseInt(cursor.getString(0)));
                sick.setSICK_Day(cursor.getString(1));
                sick.setSICK_Month(cursor.getString(2));
                sick.setSICK_Year(cursor.getString(3));
                // Adding row to list
                sick_list_name.add(sick);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // return list
        return sick_list_name;
    }

    // Getting single SC
    SC getSC(int id) {
        // Reads the five shiftChange columns: id, day, month, year and with.
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_SC, new String[]{KEY_SC_ID,
                        KEY_SC_DAY, KEY_SC_MONTH, KEY_SC_YEAR, KEY_SC_WITH  },
                KEY_SC_ID + "=?",
                new String[]{String.valueOf(id)}, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();

        // Index 4 is the with column. It is the fifth constructor argument after id, day, month
        // and year.
        SC sc = new SC(Integer.parseInt(cursor.getString(0)), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4));
        cursor.close();
        return sc;
    }

    // Getting All SC
    public List<SC> getAll_SCs() {
        // Same loop as getAll_PVs, reading indices 0 to 4 in the order of the shiftChange CREATE
        // string.
        List<SC> sc_list_name = new ArrayList<SC>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_SC;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                SC sc = new SC();
                sc.setID(Integer.parseInt(cursor.getString(0)));
                sc.setSC_Day(cursor.getString(1));
                sc.setSC_Month(cursor.getString(2));
                sc.setSC_Year(cursor.getString(3));
                sc.setSC_With(cursor.getString(4));
                // Adding row to list
                sc_list_name.add(sc);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // return list
        return sc_list_name;
    }

    // Getting single NOTE
    NOTE getNOTE(int id) {
        // Same steps as getSC, run against the note table.
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(
                TABLE_NOTE,
                new String[]{KEY_NOTE_ID, KEY_NOTE_DAY, KEY_NOTE_MONTH, KEY_NOTE_YEAR, KEY_NOTE_TEXT  },
                KEY_NOTE_ID + "=?",
                new String[]{String.valueOf(id)}, null, null, null, null
        );
        if (cursor != null)
            cursor.moveToFirst();

        // Index 4 is the note text. A missing id throws at getString, as in the other single-row
        // getters.
        NOTE note = new NOTE(Integer.parseInt(cursor.getString(0)), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4));
        cursor.close();
        return note;
    }

    // Getting All NOTE
    public List<NOTE> getAll_NOTEs() {
        List<NOTE> note_list_name = new ArrayList<NOTE>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_NOTE;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                NOTE note = new NOTE();
                note.setID(Integer.parseInt(cursor.getString(0)));
                note.setNOTE_Day(cursor.getString(1));
                note.setNOTE_Month(cursor.getString(2));
                note.setNOTE_Year(cursor.getString(3));
                // The setter is named setNOTE_text, while addNOTE and updateNOTE read
                // getNOTE_Text. Both refer to the text column at index 4.
                note.setNOTE_text(cursor.getString(4));
                // Adding row to list
                note_list_name.add(note);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // return list
        return note_list_name;
    }

    // Getting single OT
    OT getOT(int id) {
        // The projection lists all nine overTime columns in table order, so the indices below
        // match those of getAll_OTs.
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_OT, new String[]{KEY_OT_ID,
                        KEY_OT_DAY, KEY_OT_MONTH, KEY_OT_YEAR, KEY_OT_SHIFT_TIME, KEY_OT_HOURS, KEY_OT_RESTDAY, KEY_OT_SECOND_OFF,KEY_OT_HOLIDAY },
                KEY_OT_ID + "=?",
                new String[]{String.valueOf(id)}, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();

        // The constructor takes id followed by day, month, year, shift_time, ot_hours, ot_restday,
        // second_off and holiday, at indices 1 to 8.
        OT ot = new OT(Integer.parseInt(cursor.getString(0)), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                cursor.getString(4),cursor.getString(5),cursor.getString(6),cursor.getString(7),cursor.getString(8)
        );
        cursor.close();
        return ot;
    }

    // Getting All OTs
    public List<OT> getAll_OTs() {
        List<OT> ot_list_name = new ArrayList<OT>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_OT;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            // Nine setter calls per row, one for each column from index 0 to 8. A column added to
            // the table would also need a setter call here.
            do {
                OT ot = new OT();
                ot.setID(Integer.parseInt(cursor.getString(0)));
                ot.setOT_Day(cursor.getString(1));
                ot.setOT_Month(cursor.getString(2));
                ot.setOT_Year(cursor.getString(3));
                ot.setOT_Shift_Time(cursor.getString(4));
                ot.setOT_Hours(cursor.getString(5));
                ot.setOT_Restday(cursor.getString(6));
                ot.setOT_Second_Off(cursor.getString(7));
                ot.setOT_Holiday(cursor.getString(8));
                // Adding row to list
                ot_list_name.add(ot);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // return list
        return ot_list_name;
    }
    //_______________________/_-------UPDATING-----------/ __________________________//

    // Updating single PV
    public int updatePV(PV pv) {
        // Each data column is overwritten from the PV, so a field that is null in the object is
        // written as NULL. The row is chosen by pv.getID(). The result is the number of rows
        // changed: 1 if that id exists and 0 if it does not, since id is the primary key.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(KEY_PV_START_DAY, pv.getPV_Start_Day());
        values.put(KEY_PV_START_MONTH, pv.getPV_Start_Month());
        values.put(KEY_PV_START_YEAR, pv.getPV_start_year());
        values.put(KEY_PV_END_DAY, pv.getPV_End_Day());
        values.put(KEY_PV_END_MONTH, pv.getPV_End_Month());
        values.put(KEY_PV_END_YEAR, pv.getPV_End_Year());

        // updating row
        return db.update(TABLE_PV, values,
                KEY_PV_ID + " = ?",
                new String[]{String.valueOf(pv.getID())});
    }

    // Updating single CP
    public int updateCP(CP cp) {
        // Overwrites day, month and year of the cp row whose id equals cp.getID(). It returns 0
        // when no row has that id.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(KEY_CP_PA_SICK_DAY, cp.getCP_Day());
        values.put(KEY_CP_PA_SICK_MONTH, cp.getCP_Month());
        values.put(KEY_CP_PA_SICK_YEAR, cp.getCP_year());

        // updating row
        return db.update(TABLE_CP, values,
                KEY_CP_PA_SICK_ID + " = ?",
                new String[]{String.valueOf(cp.getID())});
    }

    // Updating single PA
    public int updatePA(PA pa) {
        // Same as updateCP, applied to the pa table.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(KEY_CP_PA_SICK_DAY, pa.getPA_Day());
        values.put(KEY_CP_PA_SICK_MONTH, pa.getPA_Month());
        values.put(KEY_CP_PA_SICK_YEAR, pa.getPA_year());

        // updating row
        return db.update(TABLE_PA, values, KEY_CP_PA_SICK_ID + " = ?",
                new String[]{String.valueOf(pa.getID())});
    }

    // Updating single SICK
    public int updateSICK(SICK sick) {
        // Same as updateCP, applied to the sick table.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(KEY_CP_PA_SICK_DAY, sick.getSICK_Day());
        values.put(KEY_CP_PA_SICK_MONTH, sick.getSICK_Month());
        values.put(KEY_CP_PA_SICK_YEAR, sick.getSICK_year());

        // updating row
        return db.update(TABLE_SICK, values, KEY_CP_PA_SICK_ID + " = ?",
                new String[]{String.valueOf(sick.getID())});
    }

    // Updating single SC
    public int updateSC(SC sc) {
        // Also overwrites the with column. An id with no matching row changes nothing and returns
        // 0.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(KEY_SC_DAY, sc.getSC_Day());
        values.put(KEY_SC_MONTH, sc.getSC_Month());
        values.put(KEY_SC_YEAR, sc.getSC_year());
        values.put(KEY_SC_WITH, sc.getSC_With());

        // updating row
        return db.update(TABLE_SC, values, KEY_SC_ID + " = ?"
                , new String[]{String.valueOf(sc.getID())});
    }

    // Updating single NOTE
    public int updateNOTE(NOTE note) {
        // Replaces the whole note text along with the date fields. An id with no matching row
        // returns 0.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(KEY_NOTE_DAY, note.getNOTE_Day());
        values.put(KEY_NOTE_MONTH, note.getNOTE_Month());
        values.put(KEY_NOTE_YEAR, note.getNOTE_year());
        values.put(KEY_NOTE_TEXT, note.getNOTE_Text());

        // updating row
        return db.update(TABLE_NOTE, values, KEY_NOTE_ID + " = ?",
                new String[]{String.valueOf(note.getID())});
    }

    //Updating single OT
    public int updateOT(OT ot) {
        // All eight data columns are rewritten, so the OT passed in must carry every field, not
        // only the ones being changed.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(KEY_OT_DAY, ot.getOT_Day());
        values.put(KEY_OT_MONTH, ot.getOT_Month());
        values.put(KEY_OT_YEAR, ot.getOT_year());
        values.put(KEY_OT_SHIFT_TIME, ot.getOT_Shift_Time());
        values.put(KEY_OT_HOURS, ot.getOT_Hours());
        values.put(KEY_OT_RESTDAY, ot.getOT_Restday());
        values.put(KEY_OT_SECOND_OFF, ot.getOT_Second_Off());
        values.put(KEY_OT_HOLIDAY, ot.getOT_Holiday());

        // updating row
        return db.update(TABLE_OT, values, KEY_OT_ID + " = ?",
                new String[]{String.valueOf(ot.getID())});
    }

    //___________________________/---------------DELETING--------------/ ______________________________________//

    // Deleting single PV
    public void deletePV(PV pv) {
        // Deletes by id alone, so the other fields of pv need not match the stored row. An id with
        // no row removes nothing and raises no error.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_PV, KEY_PV_ID + " = ?",
                new String[]{String.valueOf(pv.getID())});
        db.close();
    }

    // Deleting single CP
    public void deleteCP(CP cp) {
        // Same id-only delete as deletePV, on the cp table.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_CP, KEY_CP_PA_SICK_ID + " = ?",
                new String[]{String.valueOf(cp.getID())});
        db.close();
    }

    // Deleting single PA
    public void deletePA(PA pa) {
        // Same id-only delete as deletePV, on the pa table.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_PA, KEY_CP_PA_SICK_ID + " = ?",
                new String[]{String.valueOf(pa.getID())});
        db.close();
    }

    // Deleting single SICK
    public void deleteSICK(SICK sick) {
        // Same id-only delete as deletePV, on the sick table.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_SICK, KEY_CP_PA_SICK_ID + " = ?",
                new String[]{String.valueOf(sick.getID())});
        db.close();
    }

    // Deleting single SC
    public void deleteSC(SC sc) {
        // Same id-only delete as deletePV, on the shiftChange table.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_SC, KEY_SC_ID + " = ?",
                new String[]{String.valueOf(sc.getID())});
        db.close();
    }

    // Deleting single NOTE
    public void deleteNOTE(NOTE note) {
        // Same id-only delete as deletePV, on the note table.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NOTE, KEY_NOTE_ID + " = ?",
                new String[]{String.valueOf(note.getID())});
        db.close();
    }


    // Deleting single OT
    public void deleteOT(OT ot) {
        // Same id-only delete as deletePV, on the overTime table.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_OT, KEY_OT_ID + " = ?",
                new String[]{String.valueOf(ot.getID())});
        db.close();
    }

    // Getting PV Count
    public int getPVsCount() {
        // The count comes from running SELECT * over every row and asking the cursor for its size.
        // An empty table gives 0, and three stored rows give 3.
        String countQuery = "SELECT  * FROM " + TABLE_PV;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    // Getting CP Count
    public int getCPsCount() {
        // Counts cp rows the same way getPVsCount counts pv rows.
        String countQuery = "SELECT  * FROM " + TABLE_CP;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    // Getting PA Count
    public int getPAsCount() {
        // Counts pa rows the same way getPVsCount counts pv rows.
        String countQuery = "SELECT  * FROM " + TABLE_PA;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    // Getting SICK count
    public int getSICKsCount() {
        // Counts sick rows the same way getPVsCount counts pv rows.
        String countQuery = "SELECT  * FROM " + TABLE_SICK;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    // Getting SC Count
    public int getSCsCount() {
        // Counts shiftChange rows the same way getPVsCount counts pv rows.
        String countQuery = "SELECT  * FROM " + TABLE_SC;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    // Getting NOTE Count
    public int getNOTEsCount() {
        // Counts note rows the same way getPVsCount counts pv rows.
        String countQuery = "SELECT  * FROM " + TABLE_NOTE;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    // Getting OT count
    public int getOTsCount() {
        // Counts overTime rows the same way getPVsCount counts pv rows.
        String countQuery = "SELECT  * FROM " + TABLE_OT;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }
}
