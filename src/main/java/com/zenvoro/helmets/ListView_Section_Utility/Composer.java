/*
 * Holds a title, post text and image string in public fields, each set by the one constructor.
 */
package com.zenvoro.helmets.ListView_Section_Utility;

public class Composer{

	public static final String TAG = Composer.class.getSimpleName();
	
	public String _title;
	public String _post ;
	public String _image;

	public Composer(String title, String post, String image){
	this._title = title;
	this._post = post;
	this._image = image;
	}
}
