package com.zenvoro.helmets.SQLite_Classes;

/**
 * Holds an id, a date split into day, month and year strings, and free text. No field is checked,
 * so null or empty values pass through unchanged.
 */
public class NOTE {

	/**
	 * Fields are package-private, so other classes in this package can change them without going
	 * through the setters.
	 */
	int _id;
	String _note_day;
	String _note_month;
	String _note_year;
	String _note_text;
	
	// Empty constructor
	public NOTE(){
		
	}
		
	// constructor
	public NOTE(int id, String note_day, String note_month, String note_year, String note_text){
		this._id = id;
		this._note_day = note_day;
		this._note_month = note_month;
		this._note_year = note_year;
		this._note_text = note_text;
	}
	
	// constructor
	public NOTE(String note_day, String note_month, String note_year, String note_text){
		this._note_day = note_day;
		this._note_month = note_month;
		this._note_year = note_year;
		this._note_text = note_text;
	}
	
	// getting ID
	public int getID(){
		return this._id;
	}
	
	// setting id
	public void setID(int id){
		this._id = id;
	}
	
	// getting NOTE day
	public String getNOTE_Day(){
		return this._note_day;
	}
	
	// setting NOTE day
	public void setNOTE_Day(String note_day){
		this._note_day = note_day;
	}
	
	// getting NOTE month
	public String getNOTE_Month(){
		return this._note_month;
	}
	
	// setting NOTE month
	public void setNOTE_Month(String note_month){
		this._note_month = note_month;
	}
	
	// getting NOTE year
	public String getNOTE_year(){
		return this._note_year;
	}
	
	// setting NOTE year
	public void setNOTE_Year (String note_year){
		this._note_year = note_year;
	}
	
	// getting NOTE text
	public String getNOTE_Text(){
		return this._note_text;
	}
	
	// setting NOTE text
	public void setNOTE_text(String note_text){
		this._note_text = note_text;
	}

}
