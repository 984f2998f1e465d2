package com.zenvoro.helmets.SQLite_Classes;

/**
 * Holds an id and a date split into three strings. Nothing parses or checks them, so any text or
 * null is kept as given.
 */
public class CP {

	int _id;
	String _cp_day;
	String _cp_month;
	String _cp_year;
	
	// Empty constructor
	public CP(){
		
	}
		
	// constructor
	public CP(int id, String cp_day, String cp_month, String cp_year){
		this._id = id;
		this._cp_day = cp_day;
		this._cp_month = cp_month;
		this._cp_year = cp_year;
	}
	
	// constructor
	public CP(String cp_day, String cp_month, String cp_year){
		this._cp_day = cp_day;
		this._cp_month = cp_month;
		this._cp_year = cp_year;
	}
	
	// getting ID
	public int getID(){
		return this._id;
	}
	
	// setting id
	public void setID(int id){
		this._id = id;
	}
	
	// getting CP day
	public String getCP_Day(){
		return this._cp_day;
	}
	
	// setting CP day
	public void setCP_Day(String cp_day){
		this._cp_day = cp_day;
	}
	
	// getting CP month
	public String getCP_Month(){
		return this._cp_month;
	}
	
	// setting CP month
	public void setCP_Month(String cp_month){
		this._cp_month = cp_month;
	}
	
	// getting CP year
	public String getCP_year(){
		return this._cp_year;
	}
	
	// setting CP year
	public void setCP_Year (String cp_year){
		this._cp_year = cp_year;
	}

}
