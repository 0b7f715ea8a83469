/*
 * Builds on WebPageFragment's page setup by making the search box open SearchActivity, so its
 * layout must hold both R.id.webview and R.id.tv_search.
 */
package com.sytevo.hongkong.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sytevo.hongkong.activity.SearchActivity;
import com.sytevo.japan.R;

/** The recommend tab: the Japan edition's page under a search box that opens SearchActivity. */
public class RecommendFragment extends WebPageFragment implements View.OnClickListener {

	public RecommendFragment() {
		super(R.layout.fragment_recommend, "http://m.travelshop.example/Japan/index.html");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// super inflates the layout and starts the page load; the listener is then set on the view
		// it returns.
		View view = super.onCreateView(inflater, container, savedInstanceState);
		view.findViewById(R.id.tv_search).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		// Each tap starts a new SearchActivity on top of the host activity.
		startActivity(new Intent(getActivity(), SearchActivity.class));
	}
}
