/*
 * Lets a tap on the cancel view end the search screen through SearchActivity.closeSearch.
 */
package com.sytevo.hongkong.activity;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

	private final SearchActivity activity;

	CancelClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.closeSearch();
	}
}
