package com.zenvoro.helmets.SQLite_Classes;

/**
 * Holds an id, a day, month and year, and one more string in _sc_with. None of them is validated.
 */
public class SC {

	int _id;
	String _sc_day;
	String _sc_month;
	String _sc_year;
	/**
	 * May be null or empty; nothing here requires a value.
	 */
	String _sc_with;
	
	// Empty constructor
	public SC(){
		
	}
		
	// constructor
	public SC(int id, String sc_day, String sc_month, String sc_year, String sc_with){
		this._id = id;
		this._sc_day = sc_day;
		this._sc_month = sc_month;
		this._sc_year = sc_year;
		this._sc_with = sc_with;
	}
	
	// constructor
	public SC(String sc_day, String sc_month, String sc_year, String sc_with){
		this._sc_day = sc_day;
		this._sc_month = sc_month;
		this._sc_year = sc_year;
		this._sc_with = sc_with;
	}
	
	// getting ID
	public int getID(){
		return this._id;
	}
	
	// setting id
	public void setID(int id){
		this._id = id;
	}
	
	// getting SC day
	public String getSC_Day(){
		return this._sc_day;
	}
	
	// setting SC day
	public void setSC_Day(String sc_day){
		this._sc_day = sc_day;
	}
	
	// getting SC month
	public String getSC_Month(){
		return this._sc_month;
	}
	
	// setting SC month
	public void setSC_Month(String sc_month){
		this._sc_month = sc_month;
	}
	
	// getting SC year
	public String getSC_year(){
		return this._sc_year;
	}
	
	// setting SC year
	public void setSC_Year (String sc_year){
		this._sc_year = sc_year;
	}
	
	// getting SC with
	public String getSC_With(){
		return this._sc_with;
	}
	
	// setting SC with
	public void setSC_With(String sc_with){
		this._sc_with = sc_with;
	}

}
