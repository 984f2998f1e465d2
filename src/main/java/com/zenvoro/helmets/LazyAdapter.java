package com.zenvoro.helmets;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Adapter for the rows of the marks list.
 */
public class LazyAdapter extends BaseAdapter {

	private Activity activity;
	private ArrayList<HashMap<String, String>> data;
	private LayoutInflater inflater = null;
	private View item_view;
	private ImageView icon;
	private TextView textView;
	private TextView massege;
	private String mark_kind;
	private String mark_extra_info;
	private Button deleteButton;


	/**
	 * Constructor for the list adapter. Set the data and item layout.
	 *
	 * @param activity Activity to be used.
	 * @param marks Data to be bound.
	 * @param item_view View of the list item.
	 */
	public LazyAdapter(Activity activity, ArrayList<HashMap<String, String>> marks, final View item_view) {
		this.item_view = item_view;
		this.activity = activity;
		data = marks;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return data.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	static class ViewHolder{
		Button deleteButton;
		ImageView icon;
		TextView textView;
		TextView massege;

		public ViewHolder() {

		}
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		if(convertView == null){

			convertView = inflater.inflate(R.layout.custom_marks_list_popup_item, parent, false);

			icon = (ImageView) convertView.findViewById(R.id.mark_img);
			textView = (TextView) convertView.findViewById(R.id.mark_label);
			massege = (TextView) convertView.findViewById(R.id.mark_message);
			deleteButton = (Button) convertView.findViewById(R.id.mark_delete);

			convertView.setTag(convertView);
		}else{
			convertView = (View) convertView.getTag();

			// A recycled row: point the fields at its own views.
			icon = (ImageView) convertView.findViewById(R.id.mark_img);
			textView = (TextView) convertView.findViewById(R.id.mark_label);
			massege = (TextView) convertView.findViewById(R.id.mark_message);
			deleteButton = (Button) convertView.findViewById(R.id.mark_delete);
		}

		deleteButton.setTag("delete");
		deleteButton.setVisibility(View.GONE);

		Log.d ( "LAZYXXXXX>>>> msg",  massege.getText().toString() );
		massege.setVisibility(View.GONE);

		HashMap<String, String> dates = new HashMap<String, String>();

		dates = data.get(position);

		Log.d (" LAZYXXXXX>>>> dates",  dates.toString() );
		Log.d (" LAZYXXXXX>>>> data.get(position)",  data.get(position).toString() );

		if (dates.size()>0) {

			// Setting the image icon for the mark.
			icon.setImageResource(get_Image_from(dates.get("img")));
			icon.setTag(get_Image_from(dates.get("img")));
			System.out.println("img");

			Log.d("LAZYXXXXX>>>>X img",  dates.get("img").toString() );
			Log.d("LAZYXXXXX>>>>X date",  dates.get("date").toString() );
			Log.d("LAZYXXXXX>>>>X extra",  dates.get("extra").toString() );

			Log.d("XXXXXXXXX>>>> titleTAG", get_mark_tag(position));

			// Setting the date of the mark to the list item.
			textView.setText(dates.get("date").toString());
			textView.setVisibility(View.VISIBLE);

			Log.d ( "LAZYXXXXX>>>> title",   textView.getText().toString() );

			System.out.println("date");

			// Only these mark kinds display their extra info.
			if ( mark_kind.equals("pv") ||
					mark_kind.equals("sc") || mark_kind.equals("note") || mark_kind.equals("ot") ){
				massege.setVisibility(View.VISIBLE);
				massege.setText(dates.get("extra").toString());
				Log.d("LAZYXXXXX>>>> mark_kind", mark_kind );
			}

			textView.setTag(mark_kind);

		}

		return convertView;
	}

	/**
	 * Returns the image source (resource).
	 *
	 * @param image_name Name of the image selected for the mark.
	 * @return Image source corresponding to the image name
	 */
	private int get_Image_from(String image_name) {

		int img =0;

		if(image_name.equals("pv_button0")){
			mark_kind = "pv";
			img = R.drawable.pv_button0;
		}

		if(image_name.equals("cp_button")){
			mark_kind = "cp";
			img = R.drawable.cp_button;
		}

		if(image_name.equals("pa_button")){
			mark_kind = "pa";
			img = R.drawable.pa_button;
		}

		if(image_name.equals("sick")){
			mark_kind = "sick";
			img = R.drawable.sick;
		}

		if(image_name.equals("sc_button")){
			mark_kind = "sc";
			img = R.drawable.sc_button;
		}

		if(image_name.equals("note_mark")){
			mark_kind = "note";

			img = R.drawable.note_mark;
		}

		if(image_name.equals("animated_dollar_gold_frame19")){
			mark_kind = "ot";
			img = R.drawable.animated_dollar_gold_frame19;
		}

		return img;
	}

	/**
	 * Gets the tag for the selected mark.
	 *
	 * @param position Position of the mark selected.
	 * @return String of tag description.
	 */
	private String get_mark_tag(int position){

		HashMap<String,String> dates=new HashMap<String,String>();
		dates = data.get(position);
		String mark_title = "pv";

		if(mark_kind.equals("pv")){
			mark_title = dates.get("extra").toString(); // PV
		}

		if(mark_kind.equals("cp")){
			mark_title = dates.get("extra").toString(); // CP
		}

		if(mark_kind.equals("pa")){
			mark_title = dates.get("extra").toString(); // PA
		}

		if(mark_kind.equals("sick")){
			mark_title = dates.get("extra").toString(); // SICK
		}

		if(mark_kind.equals("sc")){
			mark_title = dates.get("extra").toString(); // SC
		}

		if(mark_kind.equals("note")){
			mark_title = dates.get("extra").toString(); // NOTE
		}

		if(mark_kind.equals("ot")){
			mark_title = dates.get("extra").toString(); // OT
		}

		return mark_title;
	}
}
