package com.zenvoro.helmets.SQLite_Classes;

/**
 * Holds an id and a day, month and year, kept as unchecked strings.
 */
public class PA {

	int _id;
	String _pa_day;
	String _pa_month;
	String _pa_year;
	
	// Empty constructor
	public PA(){
		
	}
		
	// constructor
	public PA(int id, String pa_day, String pa_month, String pa_year){
		this._id = id;
		this._pa_day = pa_day;
		this._pa_month = pa_month;
		this._pa_year = pa_year;
	}
	
	// constructor
	public PA(String pa_day, String pa_month, String pa_year){
		this._pa_day = pa_day;
		this._pa_month = pa_month;
		this._pa_year = pa_year;
	}
	
	// getting ID
	public int getID(){
		return this._id;
	}
	
	// setting id
	public void setID(int id){
		this._id = id;
	}
	
	// getting PA day
	public String getPA_Day(){
		return this._pa_day;
	}
	
	// setting PA day
	public void setPA_Day(String pa_day){
		this._pa_day = pa_day;
	}
	
	// getting PA month
	public String getPA_Month(){
		return this._pa_month;
	}
	
	// setting PA month
	public void setPA_Month(String pa_month){
		this._pa_month = pa_month;
	}
	
	// getting PA year
	public String getPA_year(){
		return this._pa_year;
	}
	
	// setting PA year
	public void setPA_Year (String pa_year){
		this._pa_year = pa_year;
	}

}
