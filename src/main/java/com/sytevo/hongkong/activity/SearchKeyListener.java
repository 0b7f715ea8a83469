/*
 * Reuses searchInput from the action listener so a key press on Enter searches exactly as the
 * search action does.
 */
package com.sytevo.hongkong.activity;

import android.view.KeyEvent;
import android.view.View;

/**
 * Searches the typed keyword when the Enter key goes down, as the keyboard's search action does.
 */
class SearchKeyListener extends SearchEditorActionListener implements View.OnKeyListener {

	SearchKeyListener(SearchActivity activity) {
		super(activity);
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_ENTER) {
			return false;
		}
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			searchInput();
		}
		// Both down and up of Enter are consumed so neither reaches the view, but only down
		// searches, so one press gives one search.
		return true;
	}
}
