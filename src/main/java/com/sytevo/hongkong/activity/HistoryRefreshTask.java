/*
 * Runnable that shows historyLayout only while searchHistory has entries; GONE frees its space
 * when the list is empty.
 */
package com.sytevo.hongkong.activity;

import android.view.View;

class HistoryRefreshTask implements Runnable {

	private final SearchActivity activity;

	HistoryRefreshTask(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.historyLayout.setVisibility(activity.searchHistory.isEmpty() ? View.GONE : View.VISIBLE);
	}
}
