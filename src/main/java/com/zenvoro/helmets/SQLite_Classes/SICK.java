package com.zenvoro.helmets.SQLite_Classes;

/**
 * Holds an id and a date split into day, month and year strings, with no check that they form a
 * real date.
 */
public class SICK {

	int _id;
	String _sick_day;
	String _sick_month;
	String _sick_year;
	
	// Empty constructor
	public SICK(){
		
	}
		
	// constructor
	public SICK(int id, String sick_day, String sick_month, String sick_year){
		this._id = id;
		this._sick_day = sick_day;
		this._sick_month = sick_month;
		this._sick_year = sick_year;
	}
	
	// constructor
	public SICK(String sick_day, String sick_month, String sick_year){
		this._sick_day = sick_day;
		this._sick_month = sick_month;
		this._sick_year = sick_year;
	}
	
	// getting ID
	public int getID(){
		return this._id;
	}
	
	// setting id
	public void setID(int id){
		this._id = id;
	}
	
	// getting SICK day
	public String getSICK_Day(){
		return this._sick_day;
	}
	
	// setting SICK day
	public void setSICK_Day(String sick_day){
		this._sick_day = sick_day;
	}
	
	// getting SICK month
	public String getSICK_Month(){
		return this._sick_month;
	}
	
	// setting SICK month
	public void setSICK_Month(String sick_month){
		this._sick_month = sick_month;
	}
	
	// getting SICK year
	public String getSICK_year(){
		return this._sick_year;
	}
	
	// setting SICK year
	public void setSICK_Year (String sick_year){
		this._sick_year = sick_year;
	}

}
