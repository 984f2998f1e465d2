/*
 * Keeps dated records in an on-device SQLite database, in seven tables that each pair an integer
 * id with day, month and year text columns, some with more text columns after them. For each table
 * the class offers insert, read by id, read all, update, delete and count methods, which copy
 * values between row columns and the getters and setters of PV, CP, PA, SICK, SC, NOTE and OT.
 * SQLiteOpenHelper calls onCreate to build the tables when the database is first opened, and
 * onUpgrade when the stored version is lower than DATABASE_VERSION. The read methods fetch columns
 * by position, so they rely on the column order in the CREATE statements.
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
 * Each data method gets its connection from the helper on every call; add and delete methods close
 * it before returning, while read, update and count methods leave it open.
 */
public class DatabaseHandler_12 extends SQLiteOpenHelper {
    /**
     * Passed to the helper as the schema version; raising it makes the next open run onUpgrade,
     * which drops every table along with its rows.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * Kept only so addCP can show its toast.
     */
    Context context;
    /**
     * Name of the database file that the helper opens, or creates when it is missing.
     */
    private static final String DATABASE_NAME = "Marks_12";
//---------------------------------------------------------------------------------------
    private static final String TABLE_PV = "pv";
    private static final String KEY_PV_ID = "id";
    private static final String KEY_PV_START_DAY = "start_day";
    private static final String KEY_PV_START_MONTH = "start_month";
    private static final String KEY_PV_START_YEAR = "start_year";
    private static final String KEY_PV_END_DAY = "end_day";
    private static final String KEY_PV_END_MONTH = "end_month";
    private static final String KEY_PV_END_YEAR = "end_year";

    /**
     * Column order fixes the cursor indices used by getPV and getAll_PVs: 0 id, 1 start_day, 2
     * start_month, 3 start_year, 4 end_day, 5 end_month, 6 end_year. INTEGER PRIMARY KEY makes id
     * an alias of SQLite's rowid, so an insert that omits id gets the next free number.
     */
    private static final String CREATE_PV_TABLE = "CREATE TABLE " + TABLE_PV + "("
            + KEY_PV_ID + " INTEGER PRIMARY KEY," + KEY_PV_START_DAY + " TEXT,"
            + KEY_PV_START_MONTH + " TEXT," + KEY_PV_START_YEAR + " TEXT,"
            + KEY_PV_END_DAY + " TEXT," + KEY_PV_END_MONTH + " TEXT,"
            + KEY_PV_END_YEAR + " TEXT"+")";
//---------------------------------------------------------------------------------------
    private static final String TABLE_CP = "cp";
    /**
     * These four names are the columns of three tables, cp, pa and sick, so changing one here
     * changes all three schemas and all the methods that use them.
     */
    private static final String KEY_CP_PA_SICK_ID = "id";
    private static final String KEY_CP_PA_SICK_DAY = "day";
    private static final String KEY_CP_PA_SICK_MONTH = "month";
    private static final String KEY_CP_PA_SICK_YEAR = "year";


    /**
     * Cursor indices for this layout are 0 id, 1 day, 2 month and 3 year, and getCP and getAll_CPs
     * read by those positions.
     */
    private static final String CREATE_CP_TABLE = "CREATE TABLE " + TABLE_CP + "("
            + KEY_CP_PA_SICK_ID + " INTEGER PRIMARY KEY," + KEY_CP_PA_SICK_DAY + " TEXT,"
            + KEY_CP_PA_SICK_MONTH + " TEXT,"
            + KEY_CP_PA_SICK_YEAR + " TEXT"+")";
//---------------------------------------------------------------------------------------
    private static final String TABLE_PA = "pa";
    /**
     * Same columns as cp, built from the same constants; the only difference is the table name,
     * which is the only thing that keeps pa rows apart from cp rows.
     */
    private static final String CREATE_PA_TABLE = "CREATE TABLE " + TABLE_PA + "("
            + KEY_CP_PA_SICK_ID + " INTEGER PRIMARY KEY," + KEY_CP_PA_SICK_DAY + " TEXT,"
            + KEY_CP_PA_SICK_MONTH + " TEXT,"
            + KEY_CP_PA_SICK_YEAR + " TEXT"+")";

//---------------------------------------------------------------------------------------
    private static final String TABLE_SICK = "sick";
    /**
     * Third table built from the shared names, with the same four-column layout and indices as cp
     * and pa.
     */
    private static final String CREATE_SICK_TABLE = "CREATE TABLE " + TABLE_SICK + "("
            + KEY_CP_PA_SICK_ID + " INTEGER PRIMARY KEY," + KEY_CP_PA_SICK_DAY + " TEXT,"
            + KEY_CP_PA_SICK_MONTH + " TEXT,"
            + KEY_CP_PA_SICK_YEAR + " TEXT"+")";

//---------------------------------------------------------------------------------------
    private static final String TABLE_SC = "shiftChange";
    private static final String KEY_SC_ID = "id";
    private static final String KEY_SC_DAY = "day";
    private static final String KEY_SC_MONTH = "month";
    private static final String KEY_SC_YEAR = "year";
    private static final String KEY_SC_WITH = "with";

    /**
     * Five columns with indices 0 id, 1 day, 2 month, 3 year and 4 with; getSC and getAll_SCs read
     * the with value from index 4.
     */
    private static final String CREATE_SC_TABLE = "CREATE TABLE " + TABLE_SC + "("
            + KEY_SC_ID + " INTEGER PRIMARY KEY," + KEY_SC_DAY + " TEXT,"
            + KEY_SC_MONTH + " TEXT," + KEY_SC_YEAR + " TEXT,"
            + KEY_SC_WITH + " TEXT"+")";

//---------------------------------------------------------------------------------------
    private static final String TABLE_NOTE = "note";
    private static final String KEY_NOTE_ID = "id";
    private static final String KEY_NOTE_DAY = "day";
    private static final String KEY_NOTE_MONTH = "month";
    private static final String KEY_NOTE_YEAR = "year";
    private static final String KEY_NOTE_TEXT = "text";

    /**
     * Five columns, and the free text sits last at index 4, which getNOTE and getAll_NOTEs read by
     * position.
     */
    private static final String CREATE_NOTE_TABLE = "CREATE TABLE " + TABLE_NOTE + "("
            + KEY_NOTE_ID + " INTEGER PRIMARY KEY," + KEY_NOTE_DAY + " TEXT,"
            + KEY_NOTE_MONTH + " TEXT," + KEY_NOTE_YEAR + " TEXT,"
            + KEY_NOTE_TEXT + " TEXT"+")";

//---------------------------------------------------------------------------------------
    private static final String TABLE_OT = "overTime";
    private static final String KEY_OT_ID = "id";
    private static final String KEY_OT_DAY = "day";
    private static final String KEY_OT_MONTH = "month";
    private static final String KEY_OT_YEAR = "year";
    private static final String KEY_OT_SHIFT_TIME = "shift_time";
    private static final String KEY_OT_HOURS = "ot_hours";
    private static final String KEY_OT_RESTDAY = "ot_restday";
    private static final String KEY_OT_SECOND_OFF = "second_off";
    private static final String KEY_OT_HOLIDAY = "holiday";

    /**
     * Nine columns with indices 0 to 8 in the order shown. Every value column has TEXT affinity,
     * so hours and the other fields are stored as text whatever the getters hand in, and they are
     * read back with getString.
     */
    private static final String CREATE_OT_TABLE = "CREATE TABLE " + TABLE_OT + "("
            + KEY_OT_ID + " INTEGER PRIMARY KEY," + KEY_OT_DAY + " TEXT,"
            + KEY_OT_MONTH + " TEXT," + KEY_OT_YEAR + " TEXT,"
            + KEY_OT_SHIFT_TIME + " TEXT,"+ KEY_OT_HOURS + " TEXT,"
            + KEY_OT_RESTDAY + " TEXT,"+ KEY_OT_SECOND_OFF + " TEXT,"
            + KEY_OT_HOLIDAY + " TEXT"+")";
//---------------------------------------------------------------------------------------

    public DatabaseHandler_12(Context context) {
        // The super constructor does not open the file; the first getReadableDatabase or
        // getWritableDatabase call opens it and runs onCreate or onUpgrade as needed.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs once, when the database file does not exist yet; all seven tables are created in
        // this one call and none refers to another, so their order does not matter.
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
        // oldVersion and newVersion are not consulted: any upgrade drops all seven tables and
        // their rows, and then onCreate builds them again empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CP);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PA);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SICK);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SC);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NOTE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_OT);

        // Create tables again
        onCreate(db);
    }

//***************************************************************************************
    //                        Adding functions
//***************************************************************************************
    public void addPV(PV pv) {
        // No id is put into the values, so SQLite assigns one on insert and any id held by pv is
        // ignored.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_PV_START_DAY, pv.getPV_Start_Day());
        values.put(KEY_PV_START_MONTH, pv.getPV_Start_Month());
        values.put(KEY_PV_START_YEAR, pv.getPV_start_year());
        values.put(KEY_PV_END_DAY, pv.getPV_End_Day());
        values.put(KEY_PV_END_MONTH, pv.getPV_End_Month());
        values.put(KEY_PV_END_YEAR, pv.getPV_End_Year());

        // The return value of insert, which is the new row id or -1 on failure, is discarded, so
        // the caller cannot learn the assigned id from this method and has to read the rows back
        // to find it.
        db.insert(TABLE_PV, null, values);
        db.close(); // Closing database connection
    }
    public void addCP(CP cp){
        // Fills the shared day, month and year columns; addPA and addSICK do the same into their
        // own tables.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_CP_PA_SICK_DAY, cp.getCP_Day());
        values.put(KEY_CP_PA_SICK_MONTH, cp.getCP_Month());
        values.put(KEY_CP_PA_SICK_YEAR, cp.getCP_year());

        db.insert(TABLE_CP, null, values);
        db.close(); // Closing database connection
        // Shown after the insert and close whatever insert returned, because its result is not
        // checked. It needs a context that can display a toast, and addCP is the only add method
        // that gives this feedback.
        Toast.makeText(context,"CP Added...", Toast.LENGTH_LONG).show();
    }

    public void addPA(PA pa){
        // Same three shared columns as addCP, written into the pa table, with no toast.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_CP_PA_SICK_DAY, pa.getPA_Day());
        values.put(KEY_CP_PA_SICK_MONTH, pa.getPA_Month());
        values.put(KEY_CP_PA_SICK_YEAR, pa.getPA_year());

        db.insert(TABLE_PA, null, values);
        db.close(); // Closing database connection
    }

    public void addSICK(SICK sick){
        // Same pattern as addPA, targeting the sick table.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_CP_PA_SICK_DAY, sick.getSICK_Day());
        values.put(KEY_CP_PA_SICK_MONTH, sick.getSICK_Month());
        values.put(KEY_CP_PA_SICK_YEAR, sick.getSICK_year());

        db.insert(TABLE_SICK, null, values);
        db.close(); // Closing database connection
    }

    public void addSC(SC sc){
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_SC_DAY, sc.getSC_Day());
        values.put(KEY_SC_MONTH, sc.getSC_Month());
        values.put(KEY_SC_YEAR, sc.getSC_year());
        // The fourth value goes into the with column, which the readers take from index 4.
        values.put(KEY_SC_WITH, sc.getSC_With());

        db.insert(TABLE_SC, null, values);
        db.close(); // Closing database connection
    }

    public void addOT(OT ot) {
        // Writes all eight value columns of the overTime table; the id is left for SQLite to
        // assign.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_OT_DAY, ot.getOT_Day());
        values.put(KEY_OT_MONTH, ot.getOT_Month());
        values.put(KEY_OT_YEAR, ot.getOT_year());
        values.put(KEY_OT_SHIFT_TIME, ot.getOT_Shift_Time());
        values.put(KEY_OT_HOURS, ot.getOT_Hours());
        values.put(KEY_OT_RESTDAY, ot.getOT_Restday());
        values.put(KEY_OT_SECOND_OFF,ot.getOT_Second_Off());
        values.put(KEY_OT_HOLIDAY,ot.getOT_Holiday());

        // Inserting Row
        db.insert(TABLE_OT, null, values);
        db.close(); // Closing database connection
    }

    public void addNOTE(NOTE note) {
        // Stores the date parts and the free text; as with every add method, the object's id is
        // not written.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_NOTE_DAY, note.getNOTE_Day());
        values.put(KEY_NOTE_MONTH, note.getNOTE_Month());
        values.put(KEY_NOTE_YEAR, note.getNOTE_year());
        values.put(KEY_NOTE_TEXT, note.getNOTE_Text());

        // Inserting Row
        db.insert(TABLE_NOTE, null, values);
        db.close(); // Closing database connection
    }

//***************************************************************************************
    //                  Reading values function
//***************************************************************************************
    PV getPV(int id) {
        // Looks up one row by primary key. The id is bound as the string "5" for id 5, and the
        // column's integer affinity makes it match row 5.
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor;

        cursor = db.query(TABLE_PV, new String[]{KEY_PV_ID, KEY_PV_START_DAY,KEY_PV_START_MONTH,KEY_PV_START_YEAR,KEY_PV_END_DAY,KEY_PV_END_MONTH,KEY_PV_END_YEAR}, KEY_PV_ID + "=?",
                new String[]{String.valueOf(id)}, null, null, null, null);
        // When no row has this id, moveToFirst returns false and leaves the cursor before the
        // first row, so the getString calls below throw; callers must pass an id that exists.
        if (cursor != null)
            cursor.moveToFirst();

        // The projection above fixes the indices 0 to 6, and parseInt turns the id text back into
        // an int, so "12" becomes 12.
        PV pv = new PV(Integer.parseInt(cursor.getString(0)), cursor.getString(1), cursor.getString(2),
                cursor.getString(3), cursor.getString(4), cursor.getString(5),
                cursor.getString(6));

        // Only the cursor is closed here; the connection stays open for later calls.
        cursor.close();
        return pv;
    }
    /**
     * Reads through the writable connection; the same rows come back as with a readable one. The
     * cursor is closed before returning.
     */
    public List<PV> getAll_PVs() {
        List<PV> pvList=new ArrayList<PV>();
        String selectQuery = "SELECT  * FROM " + TABLE_PV;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // On an empty table moveToFirst returns false, the loop is skipped and an empty list comes
        // back. With no ORDER BY, rows arrive in whatever order SQLite returns them.
        if (cursor.moveToFirst()) {
            do {
                PV pv = new PV();

                // SELECT * returns columns in declaration order, so these indices line up with
                // CREATE_PV_TABLE; reordering that statement would shift every setter below.
                pv.setID(Integer.parseInt(cursor.getString(0)));
                pv.setPV_Start_Day(cursor.getString(1));
                pv.setPV_Start_Month(cursor.getString(2));
                pv.setPV_Start_Year(cursor.getString(3));
                pv.setPV_End_Day(cursor.getString(4));
                pv.setPV_End_Month(cursor.getString(5));
                pv.setPV_End_Year(cursor.getString(6));
                pvList.add(pv);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return pvList;
    }
//---------------------------------------------------------------------------------------
    CP getCP(int id) {
        // Same single-row lookup as getPV over the four shared columns of the cp table.
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor;

        cursor = db.query(TABLE_CP, new String[]{KEY_CP_PA_SICK_ID, KEY_CP_PA_SICK_DAY,KEY_CP_PA_SICK_MONTH,KEY_CP_PA_SICK_YEAR}, KEY_CP_PA_SICK_ID + "=?",
                new String[]{String.valueOf(id)}, null, null, null, null);
        // As in getPV, an id with no row leaves the cursor off any row, and the reads below throw.
        if (cursor != null)
            cursor.moveToFirst();

        CP select = new CP(Integer.parseInt(cursor.getString(0)), cursor.getString(1), cursor.getString(2),
                cursor.getString(3));

        cursor.close();
        return select;
    }

    public List<CP> getAll_CPs() {
        List<CP> Your_LIST = new ArrayList<CP>();

        String selectQuery = "SELECT  * FROM " + TABLE_CP;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // One CP per row through the setters; index 0 is parsed to an int id, and indices 1 to 3
        // are day, month and year.
        if (cursor.moveToFirst()) {
            do {
                CP select = new CP();

                select.setID(Integer.parseInt(cursor.getString(0)));
                select.setCP_Day(cursor.getString(1));
                select.setCP_Month(cursor.getString(2));
                select.setCP_Year(cursor.getString(3));
                Your_LIST.add(select);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return Your_LIST;
    }
//---------------------------------------------------------------------------------------
    PA getPA(int id) {
        // Single-row lookup in the pa table, using the cp column names because the layout is the
        // same.
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor;

        cursor = db.query(TABLE_PA, new String[]{KEY_CP_PA_SICK_ID, KEY_CP_PA_SICK_DAY,KEY_CP_PA_SICK_MONTH,KEY_CP_PA_SICK_YEAR}, KEY_CP_PA_SICK_ID + "=?",
                new String[]{String.valueOf(id)}, null, null, null, null);
        // An id that matches nothing leaves the cursor before the first row, so the reads below
        // fail.
        if (cursor != null)
            cursor.moveToFirst();

        PA select = new PA(Integer.parseInt(cursor.getString(0)), cursor.getString(1), cursor.getString(2),
                cursor.getString(3));

        cursor.close();
        return select;
    }

    public List<PA> getAll_PAs() {
        List<PA> Your_LIST = new ArrayList<PA>();

        String selectQuery = "SELECT  * FROM " + TABLE_PA;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // Builds one PA per pa row with the shared column indices; an empty table yields an empty
        // list.
        if (cursor.moveToFirst()) {
            do {
                PA select = new PA();

                select.setID(Integer.parseInt(cursor.getString(0)));
                select.setPA_Day(cursor.getString(1));
                select.setPA_Month(cursor.getString(2));
                select.setPA_Year(cursor.getString(3));
                Your_LIST.add(select);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return Your_LIST;
    }
//---------------------------------------------------------------------------------------
    SICK getSICK(int id) {
        // Single-row lookup in the sick table with the shared column layout.
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor;

        cursor = db.query(TABLE_SICK, new String[]{KEY_CP_PA_SICK_ID, KEY_CP_PA_SICK_DAY,KEY_CP_PA_SICK_MONTH,KEY_CP_PA_SICK_YEAR}, KEY_CP_PA_SICK_ID + "=?",
                new String[]{String.valueOf(id)}, null, null, null, null);
        // With no matching row, the getString calls that follow throw.
        if (cursor != null)
            cursor.moveToFirst();

        SICK select = new SICK(Integer.parseInt(cursor.getString(0)), cursor.getString(1), cursor.getString(2),
                cursor.getString(3));

        cursor.close();
        return select;
    }

    public List<SICK> getAll_SICKs() {
        List<SICK> Your_LIST = new ArrayList<SICK>();

        String selectQuery = "SELECT  * FROM " + TABLE_SICK;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // One SICK per row; the loop runs only if moveToFirst finds at least one row.
        if (cursor.moveToFirst()) {
            do {
                SICK select = new SICK();

                select.setID(Integer.parseInt(cursor.getString(0)));
                select.setSICK_Day(cursor.getString(1));
                select.setSICK_Month(cursor.getString(2));
                select.setSICK_Year(cursor.getString(3));
                Your_LIST.add(select);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return Your_LIST;
    }
//---------------------------------------------------------------------------------------
    SC getSC(int id) {
        // Reads five columns, so the constructor receives the with value as its last argument,
        // taken from index 4.
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor;

        cursor = db.query(TABLE_SC, new String[]{KEY_SC_ID, KEY_SC_DAY,KEY_SC_MONTH,KEY_SC_YEAR,KEY_SC_WITH}, KEY_SC_ID + "=?",
                new String[]{String.valueOf(id)}, null, null, null, null);
        // A missing id leaves the cursor before any row, and the reads below then fail.
        if (cursor != null)
            cursor.moveToFirst();

        SC select = new SC(Integer.parseInt(cursor.getString(0)), cursor.getString(1), cursor.getString(2),
                cursor.getString(3),cursor.getString(4));

        cursor.close();
        return select;
    }

    public List<SC> getAll_SCs() {
        List<SC> Your_LIST = new ArrayList<SC>();

        String selectQuery = "SELECT  * FROM " + TABLE_SC;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // Index 4 holds the with column and goes to setSC_With; the other indices match the shared
        // date layout.
        if (cursor.moveToFirst()) {
            do {
                SC select = new SC();

                select.setID(Integer.parseInt(cursor.getString(0)));
                select.setSC_Day(cursor.getString(1));
                select.setSC_Month(cursor.getString(2));
                select.setSC_Year(cursor.getString(3));
                select.setSC_With(cursor.getString(4));
                Your_LIST.add(select);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return Your_LIST;
    }
//---------------------------------------------------------------------------------------
    NOTE getNOTE(int id){
        // Single-row lookup in the note table; the free text comes back as the fifth constructor
        // argument.
        SQLiteDatabase db=this.getReadableDatabase();

        Cursor cursor;

        cursor=db.query(TABLE_NOTE,new String[]{KEY_NOTE_ID,KEY_NOTE_DAY,KEY_NOTE_MONTH,KEY_NOTE_YEAR,KEY_NOTE_TEXT}, KEY_NOTE_ID + "=?",
                new String[]{String.valueOf(id)}, null, null, null, null);
        // If the id does not exist, the reads below run on a cursor that is not on a row and
        // throw.
        if (cursor != null)
            cursor.moveToFirst();

        NOTE select = new NOTE(Integer.parseInt(cursor.getString(0)), cursor.getString(1), cursor.getString(2),
                cursor.getString(3),cursor.getString(4));

        cursor.close();
        return select;
    }

    public List<NOTE> getAll_NOTEs() {
        List<NOTE> Your_LIST = new ArrayList<NOTE>();

        String selectQuery = "SELECT  * FROM " + TABLE_NOTE;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                NOTE select = new NOTE();

                // The id text is parsed to an int and the free text at index 4 goes to
                // setNOTE_text.
                select.setID(Integer.parseInt(cursor.getString(0)));
                select.setNOTE_Day(cursor.getString(1));
                select.setNOTE_Month(cursor.getString(2));
                select.setNOTE_Year(cursor.getString(3));
                select.setNOTE_text(cursor.getString(4));
                Your_LIST.add(select);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return Your_LIST;
    }
//---------------------------------------------------------------------------------------

    OT getOT(int id){
        // The projection lists all nine columns so that the positional reads below map one to one
        // onto the OT constructor arguments.
        SQLiteDatabase db=this.getReadableDatabase();

        Cursor cursor;

        cursor=db.query(TABLE_OT,new String[]{KEY_OT_ID,KEY_OT_DAY,KEY_OT_MONTH,KEY_OT_YEAR,KEY_OT_SHIFT_TIME,KEY_OT_HOURS,KEY_OT_RESTDAY,
                KEY_OT_SECOND_OFF,KEY_OT_HOLIDAY}, KEY_OT_ID + "=?",
                new String[]{String.valueOf(id)}, null, null, null, null);
        // As in the other lookups, an id with no row makes the getString calls throw.
        if (cursor != null)
            cursor.moveToFirst();

        // Argument order must follow the projection: id, day, month, year, shift_time, ot_hours,
        // ot_restday, second_off, holiday.
        OT select = new OT(Integer.parseInt(cursor.getString(0)),cursor.getString(1),cursor.getString(2),cursor.getString(3),cursor.getString(4),
                cursor.getString(5),cursor.getString(6),cursor.getString(7),cursor.getString(8));

        cursor.close();
        return select;
    }

    public List<OT> getAll_OTs() {
        List<OT> Your_LIST = new ArrayList<OT>();

        String selectQuery = "SELECT  * FROM " + TABLE_OT;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                OT select = new OT();

                // Indices 0 to 8 follow CREATE_OT_TABLE because SELECT * keeps declaration order.
                select.setID(Integer.parseInt(cursor.getString(0)));
                select.setOT_Day(cursor.getString(1));
                select.setOT_Month(cursor.getString(2));
                select.setOT_Year(cursor.getString(3));
                select.setOT_Shift_Time(cursor.getString(4));
                select.setOT_Hours(cursor.getString(5));
                select.setOT_Restday(cursor.getString(6));
                select.setOT_Second_Off(cursor.getString(7));
                select.setOT_Holiday(cursor.getString(8));
                Your_LIST.add(select);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return Your_LIST;
    }


//***************************************************************************************
    //                      Updating Values functions
//***************************************************************************************
    public int updatePV(PV pv){
        // Rewrites the six value columns of the row whose id equals pv.getID(); the id column
        // itself is never changed.
        SQLiteDatabase db=this.getWritableDatabase();

        ContentValues values=new ContentValues();
        values.put(KEY_PV_START_DAY, pv.getPV_Start_Day());
        values.put(KEY_PV_START_MONTH, pv.getPV_Start_Month());
        values.put(KEY_PV_START_YEAR, pv.getPV_start_year());
        values.put(KEY_PV_END_DAY, pv.getPV_End_Day());
        values.put(KEY_PV_END_MONTH, pv.getPV_End_Month());
        values.put(KEY_PV_END_YEAR, pv.getPV_End_Year());

        // update returns the number of rows changed: 1 when the id exists and 0 when it does not,
        // since ids are unique. The connection is left open.
        return db.update(TABLE_PV, values, KEY_PV_ID + " = ?", new String[]{String.valueOf(pv.getID())});
    }
    public int updateCP(CP cp){
        // Rewrites day, month and year of the cp row that matches cp.getID(), returning 1 or 0 as
        // updatePV does.
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues values=new ContentValues();
        values.put(KEY_CP_PA_SICK_DAY, cp.getCP_Day());
        values.put(KEY_CP_PA_SICK_MONTH, cp.getCP_Month());
        values.put(KEY_CP_PA_SICK_YEAR, cp.getCP_year());

        return db.update(TABLE_CP,values,KEY_CP_PA_SICK_ID+" = ?",new String[]{String.valueOf(cp.getID())});
    }
    public int updatePA(PA pa){
        // Same as updateCP, but against the pa table.
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues values=new ContentValues();
        values.put(KEY_CP_PA_SICK_DAY, pa.getPA_Day());
        values.put(KEY_CP_PA_SICK_MONTH, pa.getPA_Month());
        values.put(KEY_CP_PA_SICK_YEAR, pa.getPA_year());

        return db.update(TABLE_PA,values,KEY_CP_PA_SICK_ID+" = ?",new String[]{String.valueOf(pa.getID())});
    }

    public int updateSICK(SICK sick){
        // Same as updateCP, but against the sick table.
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues values=new ContentValues();
        values.put(KEY_CP_PA_SICK_DAY, sick.getSICK_Day());
        values.put(KEY_CP_PA_SICK_MONTH, sick.getSICK_Month());
        values.put(KEY_CP_PA_SICK_YEAR, sick.getSICK_year());

        return db.update(TABLE_SICK,values,KEY_CP_PA_SICK_ID+" = ?",new String[]{String.valueOf(sick.getID())});
    }

    public int updateSC(SC sc){
        // Rewrites the three date columns and the with column; a return value of 0 means no row
        // had this id.
        SQLiteDatabase db=this.getWritableDatabase();

        ContentValues values=new ContentValues();

        values.put(KEY_SC_DAY, sc.getSC_Day());
        values.put(KEY_SC_MONTH, sc.getSC_Month());
        values.put(KEY_SC_YEAR, sc.getSC_year());
        values.put(KEY_SC_WITH, sc.getSC_With());

        return db.update(TABLE_SC,values,KEY_SC_ID+" = ?",new String[]{String.valueOf(sc.getID())});
    }

    public int updateNOTE(NOTE note){
        // Rewrites the date parts and the text of the note row with this id.
        SQLiteDatabase db=this.getWritableDatabase();

        ContentValues values=new ContentValues();
        values.put(KEY_NOTE_DAY, note.getNOTE_Day());
        values.put(KEY_NOTE_MONTH, note.getNOTE_Month());
        values.put(KEY_NOTE_YEAR, note.getNOTE_year());
        values.put(KEY_NOTE_TEXT,note.getNOTE_Text());

        return db.update(TABLE_NOTE,values,KEY_NOTE_ID+" = ?",new String[]{String.valueOf(note.getID())});
    }

    public int updateOT(OT ot){
        // Rewrites all eight value columns of the overTime row, and the return value tells whether
        // a row with that id was found.
        SQLiteDatabase db=this.getWritableDatabase();

        ContentValues values=new ContentValues();
        values.put(KEY_OT_DAY, ot.getOT_Day());
        values.put(KEY_OT_MONTH, ot.getOT_Month());
        values.put(KEY_OT_YEAR, ot.getOT_year());
        values.put(KEY_OT_SHIFT_TIME, ot.getOT_Shift_Time());
        values.put(KEY_OT_HOURS, ot.getOT_Hours());
        values.put(KEY_OT_RESTDAY, ot.getOT_Restday());
        values.put(KEY_OT_SECOND_OFF, ot.getOT_Second_Off());
        values.put(KEY_OT_HOLIDAY, ot.getOT_Holiday());

        return db.update(TABLE_OT, values, KEY_OT_ID + " = ?", new String[]{String.valueOf(ot.getID())});
    }
//***************************************************************************************
    //                      Delete values functions
//***************************************************************************************
    public void deletePV(PV pv) {
        // Only getID() of the argument is used, and its other fields are ignored. An id with no
        // row deletes nothing, and since the result of delete is discarded, the caller is not
        // told.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_PV, KEY_PV_ID + " = ?", new String[]{String.valueOf(pv.getID())});
        db.close();
    }
    public void deleteCP(CP cp){
        // Removes the cp row with this id; rows in pa and sick are untouched even when they share
        // the same id.
        SQLiteDatabase db=this.getWritableDatabase();
        db.delete(TABLE_CP, KEY_CP_PA_SICK_ID+" = ?", new String[]{String.valueOf(cp.getID())});
        db.close();
    }
    public void deletePA(PA pa){
        // Removes only from the pa table, matching on the shared id column name.
        SQLiteDatabase db=this.getWritableDatabase();
        db.delete(TABLE_PA, KEY_CP_PA_SICK_ID+" = ?", new String[]{String.valueOf(pa.getID())});
        db.close();
    }
    public void deleteSICK(SICK sick){
        // Removes only from the sick table.
        SQLiteDatabase db=this.getWritableDatabase();
        db.delete(TABLE_SICK, KEY_CP_PA_SICK_ID+" = ?", new String[]{String.valueOf(sick.getID())});
        db.close();
    }
    public void deleteSC(SC sc){
        // Deletes by id alone, whatever the object's with value is.
        SQLiteDatabase db=this.getWritableDatabase();
        db.delete(TABLE_SC, KEY_SC_ID+" = ?", new String[]{String.valueOf(sc.getID())});
        db.close();
    }
    public void deleteNOTE(NOTE note) {
        // Deletes the note row with this id, then closes the connection like every delete method.
        SQLiteDatabase db=this.getWritableDatabase();
        db.delete(TABLE_NOTE, KEY_NOTE_ID+" = ?", new String[] {String.valueOf(note.getID())});
        db.close();
    }
    public void deleteOT(OT ot) {
        // Deletes the overTime row with this id.
        SQLiteDatabase db=this.getWritableDatabase();
        db.delete(TABLE_OT, KEY_OT_ID+" = ?", new String[] {String.valueOf(ot.getID())});
        db.close();
    }

//***************************************************************************************
    //                      Counting values functions
//***************************************************************************************
    public int getPVsCount() {
        // Counts rows by selecting every row and asking the cursor for its size, so an empty table
        // gives 0, and a table of 40 rows fills a cursor of 40 rows just to return 40.
        String countQuery = "SELECT  * FROM " + TABLE_PV;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor;
        cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        return count;
    }
    public int getCPsCount() {
        // Counts cp rows only, even though pa and sick use the same columns.
        String countQuery = "SELECT  * FROM " + TABLE_CP;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor;
        cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        return count;
    }
    public int getPAsCount() {
        // Counts the pa rows in the same way as getPVsCount.
        String countQuery = "SELECT  * FROM " + TABLE_PA;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor;
        cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        return count;
    }
    public int getSICKsCount() {
        // Counts the sick rows by the size of a full SELECT.
        String countQuery = "SELECT  * FROM " + TABLE_SICK;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor;
        cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        return count;
    }
    public int getSCsCount() {
        // Counts the rows in the shiftChange table.
        String countQuery = "SELECT  * FROM " + TABLE_SC;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor;
        cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        return count;
    }
    public int getNOTEsCount(){
        // Counts the note rows; it returns 0 when none have been added.
        String countQuery="SELECT  * FROM " + TABLE_NOTE;
        SQLiteDatabase db=this.getReadableDatabase();
        Cursor cursor;
        cursor=db.rawQuery(countQuery,null);
        int count = cursor.getCount();
        cursor.close();

        return count;
    }
    public int getOTsCount() {
        // Counts the overTime rows; the cursor is closed before returning, but the connection is
        // left open.
        String countQuery = "SELECT  * FROM " + TABLE_OT;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor;
        cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        return count;
    }
}
