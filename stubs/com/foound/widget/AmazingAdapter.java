/*
 * Working replacement for the AmazingListView library's adapter, which no registry serves: an
 * adapter over sections whose rows come from getAmazingView, each with its section header bound
 * through bindSectionHeader. Only what popup_AllMarks_list uses.
 */
package com.foound.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

public abstract class AmazingAdapter extends BaseAdapter implements SectionIndexer {

	/**
	 * The header is displayed on the first row of each section only.
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View res = getAmazingView(position, convertView, parent);
		bindSectionHeader(res, position, getPositionForSection(getSectionForPosition(position)) == position);
		return res;
	}

	protected abstract void onNextPageRequested(int page);

	protected abstract void bindSectionHeader(View view, int position, boolean displaySectionHeader);

	public abstract View getAmazingView(int position, View convertView, ViewGroup parent);

	/**
	 * Fills the header pinned at the top of the list for the first visible position.
	 */
	public abstract void configurePinnedHeader(View header, int position, int alpha);
}
