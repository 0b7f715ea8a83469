/*
 * Maps a tapped row position to its searchHistory entry and searches it again.
 */
package com.sytevo.hongkong.activity;

import android.view.View;
import android.widget.AdapterView;

/** Searches a history entry again. It is in the history already, so the history stays as it is. */
class HistoryItemClickListener implements AdapterView.OnItemClickListener {

	private final SearchActivity activity;

	HistoryItemClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Passing false leaves the order alone: tapping kyoto in nara, kyoto keeps nara first.
		activity.search(activity.searchHistory.get(position), false);
	}
}
