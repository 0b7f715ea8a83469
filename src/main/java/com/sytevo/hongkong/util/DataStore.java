/*
 * Small Android helpers: string lists kept as JSON array text in the private data_store
 * preferences file, plus keyboard hiding and dp conversion. saveList and loadList form a pair, one
 * writing a list as a single JSON string under a key and the other parsing it back element by
 * element.
 */
package com.sytevo.hongkong.util;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public class DataStore {

	private static final String PREFERENCES = "data_store";

	/** Keeps the list, in its order, under key. */
	public static void saveList(Context context, List<String> list, String key) {
		// apply writes to disk later, but the in-memory preferences change at once, so a loadList
		// right after sees the new list.
		context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
				.putString(key, new JSONArray(list).toString()).apply();
	}

	/** Returns the list saved under key, or an empty list when none is. */
	public static List<String> loadList(Context context, String key) {
		ArrayList<String> list = new ArrayList<String>();
		// A missing key reads as "[]", which parses to an empty array.
		String saved = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(key, "[]");
		try {
			JSONArray array = new JSONArray(saved);
			for (int i = 0; i < array.length(); i++) {
				// getString coerces non-string elements, so a stored number comes back as its
				// text.
				list.add(array.getString(i));
			}
		} catch (JSONException e) {
			// an unreadable value counts as none
		}
		return list;
	}

	public static void hideKeyboard(Activity activity) {
		InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The decor view's token stands for the whole window, so the keyboard hides whichever
		// field holds focus.
		manager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
	}

	public static int dpToPx(Context context, float dp) {
		// Rounds to nearest: 10 dp at density 1.5 gives 15 px, and 3 dp gives 4.5, rounded to 5.
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}
}
