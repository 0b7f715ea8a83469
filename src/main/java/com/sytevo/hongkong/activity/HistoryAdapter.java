/*
 * Adapts SearchActivity.searchHistory to a list view, reading the list live on every call, so
 * whoever changes the list must call notifyDataSetChanged before the view redraws.
 */
package com.sytevo.hongkong.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/** Feeds the history list from SearchActivity.searchHistory, one cell per entry. */
class HistoryAdapter extends BaseAdapter {

	private final SearchActivity activity;

	HistoryAdapter(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.searchHistory.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.searchHistory.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so an entry's id changes when it moves to the front.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell is cast to TextView, so createHistoryItemView must return one; only a
		// null convertView builds a new cell.
		TextView textView = convertView == null ? activity.createHistoryItemView() : (TextView) convertView;
		textView.setText(activity.searchHistory.get(position));
		return textView;
	}
}
