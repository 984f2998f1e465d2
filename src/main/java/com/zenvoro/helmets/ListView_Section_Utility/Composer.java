package com.zenvoro.helmets.ListView_Section_Utility;

public class Composer{

	public static final String TAG;

	static {	
    	// Looked up by its full name, so renaming or moving the class without updating this string
    	// fails class initialisation.
    	Class c;

		try {
			c = Class.forName("com.zenvoro.helmets.ListView_Section_Utility.Composer");
        } 
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
		
        TAG=c.getSimpleName();
    }
	
	public String _title;
	public String _post ;
	public String _image;

	public Composer(String title, String post, String image){
	this._title = title;
	this._post = post;
	this._image = image;
	}
}
