/*
 * Turns the keyboard's search action into SearchActivity.search on the trimmed input, and its
 * searchInput method is shared with SearchKeyListener so Enter takes the same path.
 */
package com.sytevo.hongkong.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Searches the typed keyword when the keyboard's search action is sent. An empty input starts no
 * search.
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {

	final SearchActivity activity;

	SearchEditorActionListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId != EditorInfo.IME_ACTION_SEARCH) {
			// False lets other editor actions keep their default handling.
			return false;
		}
		searchInput();
		return true;
	}

	final void searchInput() {
		// Trimming turns " tokyo " into tokyo, and a blank " " into an empty keyword.
		String keyword = activity.searchInput.getText().toString().trim();
		if (keyword.length() > 0) {
			activity.search(keyword, true);
		}
	}
}
