/*
 * Lets a tap on the clear view empty the search history through SearchActivity.clearHistory.
 */
package com.sytevo.hongkong.activity;

import android.view.View;

class ClearHistoryClickListener implements View.OnClickListener {

	private final SearchActivity activity;

	ClearHistoryClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.clearHistory();
	}
}
