package com.zenvoro.helmets.SQLite_Classes;

/**
 * Holds an id and two dates, a start and an end, each split into three strings.
 */
public class PV {

	int _id;
	String _pv_start_day;
	String _pv_start_month;
	String _pv_start_year;
	/**
	 * Nothing here checks that the end falls on or after the start, or that either date is
	 * complete.
	 */
	String _pv_end_day;
	String _pv_end_month;
	String _pv_end_year;
	
	// Empty constructor
	public PV(){
		
	}
		
	// constructor
	public PV(int id, String start_day, String start_month, String start_year, String end_day, String end_month, String end_year){
		this._id = id;
		this._pv_start_day = start_day;
		this._pv_start_month = start_month;
		this._pv_start_year = start_year;
		this._pv_end_day = end_day;
		this._pv_end_month = end_month;
		this._pv_end_year = end_year;
	}
	
	// constructor
	public PV(String start_day, String start_month, String start_year, String end_day, String end_month, String end_year){
		this._pv_start_day = start_day;
		this._pv_start_month = start_month;
		this._pv_start_year = start_year;
		this._pv_end_day = end_day;
		this._pv_end_month = end_month;
		this._pv_end_year = end_year;
	}
	
	// getting ID
	public int getID(){
		return this._id;
	}
	
	// setting id
	public void setID(int id){
		this._id = id;
	}
	
	// getting PV start day
	public String getPV_Start_Day(){
		return this._pv_start_day;
	}
	
	// setting PV start day
	public void setPV_Start_Day(String start_day){
		this._pv_start_day = start_day;
	}
	
	// getting PV start month
	public String getPV_Start_Month(){
		return this._pv_start_month;
	}
	
	// setting PV start month
	public void setPV_Start_Month(String start_month){
		this._pv_start_month = start_month;
	}
	
	// getting PV start year
	public String getPV_start_year(){
		return this._pv_start_year;
	}
	
	// setting PV start year
	public void setPV_Start_Year (String start_year){
		this._pv_start_year = start_year;
	}
	
	// getting PV end day
	public String getPV_End_Day(){
		return this._pv_end_day;
	}
	
	// setting PV end day
	public void setPV_End_Day(String end_day){
		this._pv_end_day = end_day;
	}
	
	// getting PV end month
	public String getPV_End_Month(){
		return this._pv_end_month;
	}
	
	// setting PV end month
	public void setPV_End_Month(String end_month){
		this._pv_end_month = end_month;
	}
	
	// getting PV end year
	public String getPV_End_Year(){
		return this._pv_end_year;
	}
	
	// setting PV end year
	public void setPV_End_Year(String end_year){
		this._pv_end_year = end_year;
	}

}
