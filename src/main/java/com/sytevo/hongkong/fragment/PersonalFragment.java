/*
 * Fixes the personal tab's layout and url; WebPageFragment does the setup and loading.
 */
package com.sytevo.hongkong.fragment;

import com.sytevo.japan.R;

/** The personal tab: the user's own page. */
public class PersonalFragment extends WebPageFragment {

	public PersonalFragment() {
		super(R.layout.fragment_personal, "http://m.travelshop.example/personal.html");
	}
}
