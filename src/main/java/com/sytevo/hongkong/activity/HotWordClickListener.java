/*
 * Searches the keyword at this cell's position in adapter.keywords, read at tap time, and passes
 * true so it enters the history.
 */
package com.sytevo.hongkong.activity;

import android.view.View;

class HotWordClickListener implements View.OnClickListener {

	private final HotSearchAdapter adapter;
	private final int position;

	HotWordClickListener(HotSearchAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.search(adapter.keywords[position], true);
	}
}
