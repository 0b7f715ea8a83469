/*
 * Search screen with a text field, a stored list of recent keywords and a grid of hot keywords. A
 * search can be added to history and is then opened as a URL-encoded query in WebBrowserActivity
 * through the "url" extra. History lives in searchHistory: it is loaded from DataStore in onCreate
 * and saved back after each change. Each change also notifies HistoryAdapter and posts a
 * HistoryRefreshTask. The listener classes created in initViews receive this activity, so they can
 * call its package-visible methods search, clearHistory and closeSearch.
 */
package com.sytevo.hongkong.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sytevo.hongkong.util.DataStore;
import com.sytevo.japan.R;

import java.util.ArrayList;

/**
 * 搜索页面
 */
public class SearchActivity extends BaseActivity {

	EditText searchInput;
	LinearLayout historyLayout;
	ListView historyList;
	HistoryAdapter historyAdapter;
	/**
	 * Most recent first, and no more than 10 entries after addToHistory. initData replaces this
	 * list with the stored one.
	 */
	ArrayList<String> searchHistory = new ArrayList<String>();
	private View rootView;
	private TextView clearHistoryButton;
	private GridView hotGrid;
	private String[] hotWords;
	private HotSearchAdapter hotAdapter;
	private TextView cancelButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		initViews();
		initData();
	}

	/**
	 * Moves a keyword to the front of the history. An existing copy is removed first so the
	 * keyword is never listed twice; it is then inserted at index 0. Example: with 10 entries and
	 * a new keyword, the size becomes 11 and the entry at index 10 is dropped.
	 */
	private void addToHistory(String keyword) {
		int idx = indexOfHistory(keyword);
		if (idx >= 0) {
			searchHistory.remove(idx);
		}
		if (searchHistory == null) {
			searchHistory = new ArrayList<String>();
		}
		searchHistory.add(0, keyword);
		if (searchHistory.size() > 10) {
			searchHistory.remove(searchHistory.size() - 1);
		}
		// save search history
		DataStore.saveList(this, searchHistory,
				"searchHistory");
		// The list is saved first; only then is the adapter told about the change and a refresh
		// posted.
		historyAdapter.notifyDataSetChanged();
		refreshHistory();
	}

	void search(String keyword, boolean addHistory) {
		if (addHistory) {
			addToHistory(keyword);
		}

		// open the search results in the browser
		Intent it = new Intent(this, WebBrowserActivity.class);
		// Uri.encode percent-encodes the keyword, so spaces and non-ASCII text survive in the
		// query string.
		String url = "http://m.travelshop.example/search/Japan_allThemes.html?keyword=" + Uri.encode(keyword);
		it.putExtra("url", url);
		startActivity(it);
		searchInput.setText("");
	}

	/**
	 * Returns the index of the first exactly equal entry (case-sensitive), or -1 for a null list,
	 * an empty list or no match.
	 */
	private int indexOfHistory(String keyword) {
		if (searchHistory == null || searchHistory.size() == 0)
			return -1;
		for (String history : searchHistory) {
			if (keyword.equals(history)) {
				return searchHistory.indexOf(history);
			}
		}
		return -1;
	}

	private void initViews() {
		rootView = findViewById(R.id.root);

		// search input
		searchInput = (EditText) findViewById(R.id.et_search);
		searchInput
				.setOnEditorActionListener(new SearchEditorActionListener(this));
		searchInput.setOnKeyListener(new SearchKeyListener(this));
		cancelButton = (TextView) findViewById(R.id.tv_search_cancel);
		cancelButton.setOnClickListener(new CancelClickListener(this));

		// search history
		historyLayout = (LinearLayout) findViewById(R.id.ll_search_history);
		clearHistoryButton = (TextView) findViewById(R.id.tv_search_history_clear);
		clearHistoryButton.setOnClickListener(new ClearHistoryClickListener(this));

		historyList = (ListView) findViewById(R.id.lv_search_history);
		historyList
				.setOnItemClickListener(new HistoryItemClickListener(this));

		// hot search
		hotGrid = (GridView) findViewById(R.id.gv_hot_search);
	}


	/**
	 * Hides the keyboard, empties the field and moves focus to the root view before finishing the
	 * activity.
	 */
	final void closeSearch() {
		DataStore.hideKeyboard(this);

		searchInput.setText("");
		searchInput.clearFocus();
		rootView.requestFocus();

		finish();
	}

	final void clearHistory() {
		searchHistory.clear();
		DataStore.saveList(this, searchHistory, "searchHistory");
		historyAdapter.notifyDataSetChanged();
		refreshHistory();
	}

	private void initData() {
		// init history
		searchHistory = (ArrayList<String>) DataStore.loadList(this,
				"searchHistory");
		// init hot search
		loadHotWords();
		// create adapter for history
		historyAdapter = new HistoryAdapter(this);
		historyList.setAdapter(historyAdapter);
		refreshHistory();
		// create adapter for hot search
		hotAdapter = new HotSearchAdapter(this, hotWords);
		hotGrid.setAdapter(hotAdapter);
	}

	private void loadHotWords() {
		// The switch is on a string literal, so only the Japan case runs and JPHotSearch is
		// loaded.
		switch ("Japan") {
		case "HongKong":
			hotWords = getResources().getStringArray(R.array.HKHotSearch);
			break;
		case "Taiwan":
			hotWords = getResources().getStringArray(R.array.TWHotSearch);
			break;
		case "Japan":
			hotWords = getResources().getStringArray(R.array.JPHotSearch);
			break;
		case "Thailand":
			hotWords = getResources().getStringArray(R.array.THHotSearch);
			break;
		case "Korea":
			hotWords = getResources().getStringArray(R.array.KRHotSearch);
			break;
		case "Singapore":
			hotWords = getResources().getStringArray(R.array.SGHotSearch);
			break;
		case "NewZealand":
			hotWords = getResources().getStringArray(R.array.NZHotSearch);
			break;
		case "Australia":
			hotWords = getResources().getStringArray(R.array.AUHotSearch);
			break;
		}
	}

	private void refreshHistory() {
		// Posting to a new Handler defers the refresh until the current main-thread work has
		// finished.
		new Handler().post(new HistoryRefreshTask(this));
	}

	/**
	 * Builds one history row in code: full width, 5 dp padding on every side, 14 sp centred
	 * single-line text, and colours taken from a selector.
	 */
	final TextView createHistoryItemView() {
		TextView textView = (TextView) LayoutInflater.from(this).inflate(
				R.layout.textview, null);
		// ListView item layout
		AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT);
		textView.setLayoutParams(layoutParams);

		// ListView padding
		int padding = DataStore.dpToPx(this, 5f);
		textView.setPadding(padding, padding, padding, padding);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		textView.setGravity(Gravity.CENTER);
		textView.setSingleLine(true);
		textView.setTextColor(getResources().getColorStateList(R.color.text_black_selector));
		return textView;
	}

}
