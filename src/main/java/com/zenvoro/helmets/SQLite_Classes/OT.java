package com.zenvoro.helmets.SQLite_Classes;

/**
 * Holds an id, a day, month and year, and five more values, all kept as strings.
 */
public class OT {

	int _id;
	String _ot_day;
	String _ot_month;
	String _ot_year;
	String _ot_shift_time;
	/**
	 * Hours are stored as text, not a number. Callers must parse them, and nothing here rejects a
	 * blank, null or non-numeric value.
	 */
	String _ot_hours;
	/**
	 * These last three fields are also plain strings, and no set of allowed values is enforced
	 * here.
	 */
	String _ot_restday;
	String _ot_second_off;
	String _ot_holiday;
	
	// Empty constructor
	public OT(){
		
	}
		
	// constructor
	public OT(int id, String ot_day, String ot_month, String ot_year, String ot_shift_time, String ot_hours, String ot_restday, String ot_second_off, String ot_holiday){
		this._id = id;
		this._ot_day = ot_day;
		this._ot_month = ot_month;
		this._ot_year = ot_year;
		this._ot_shift_time = ot_shift_time;
		this._ot_hours = ot_hours;
		this._ot_restday = ot_restday;
		this._ot_second_off = ot_second_off;
		this._ot_holiday = ot_holiday;
	}
	
	// constructor
	public OT(String ot_day, String ot_month, String ot_year, String ot_shift_time, String ot_hours, String ot_restday, String ot_second_off, String ot_holiday){
		this._ot_day = ot_day;
		this._ot_month = ot_month;
		this._ot_year = ot_year;
		this._ot_shift_time = ot_shift_time;
		this._ot_hours = ot_hours;
		this._ot_restday = ot_restday;
		this._ot_second_off = ot_second_off;
		this._ot_holiday = ot_holiday;
	}
	
	// getting ID
	public int getID(){
		return this._id;
	}
	
	// setting id
	public void setID(int id){
		this._id = id;
	}
	
	// getting OT day
	public String getOT_Day(){
		return this._ot_day;
	}
	
	// setting OT day
	public void setOT_Day(String ot_day){
		this._ot_day = ot_day;
	}
	
	// getting OT month
	public String getOT_Month(){
		return this._ot_month;
	}
	
	// setting OT month
	public void setOT_Month(String ot_month){
		this._ot_month = ot_month;
	}
	
	// getting OT year
	public String getOT_year(){
		return this._ot_year;
	}
	
	// setting OT year
	public void setOT_Year (String ot_year){
		this._ot_year = ot_year;
	}
	
	// getting OT Shift Time
	public String getOT_Shift_Time(){
		return this._ot_shift_time;
	}
	
	// setting OT Shift Time
	public void setOT_Shift_Time(String ot_shift_time){
		this._ot_shift_time = ot_shift_time;
	}
	
	// getting OT hours
	public String getOT_Hours(){
		return this._ot_hours;
	}
	
	// setting OT hours
	public void setOT_Hours(String ot_hours){
		this._ot_hours = ot_hours;
	}
	
	// getting OT rest day
	public String getOT_Restday(){
		return this._ot_restday;
	}
	
	// setting OT rest day
	public void setOT_Restday(String ot_restday){
		this._ot_restday = ot_restday;
	}
	
	// getting OT second off
	public String getOT_Second_Off(){
		return this._ot_second_off;
	}
	
	// setting OT second off
	public void setOT_Second_Off(String ot_second_off){
		this._ot_second_off = ot_second_off;
	}
	
	// getting OT holiday
	public String getOT_Holiday(){
		return this._ot_holiday;
	}
	
	// setting OT holiday
	public void setOT_Holiday(String ot_holiday){
		this._ot_holiday = ot_holiday;
	}

}
