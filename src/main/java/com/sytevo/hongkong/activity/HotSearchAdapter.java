/*
 * Feeds a fixed array of hot-search keywords to a list or grid: one item per array entry, with the
 * position used as the item id. Each row shows its keyword on one line and gets a
 * HotWordClickListener built from this adapter and the row position.
 */
package com.sytevo.hongkong.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sytevo.japan.R;

class HotSearchAdapter extends BaseAdapter 
{
	final SearchActivity activity;
	String[] keywords;
	
	public HotSearchAdapter(SearchActivity activity, String[] keywords) 
	{
		this.activity = activity;
		this.keywords = keywords;
	}

	@Override
	public int getCount() 
	{
		return keywords.length;
	}

	@Override
	public Object getItem(int position) 
	{
		return keywords[position];
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		// A recycled row is reused as it is. Its text and click listener are set again below, so
		// it shows the keyword for the new position.
		if (convertView == null) 
		{
			convertView = View.inflate(activity, R.layout.item_hot_search,null);
		}
		TextView textView = (TextView) convertView.findViewById(R.id.text);
		textView.setText(keywords[position]);
		textView.setSingleLine(true);
		textView.setOnClickListener(new HotWordClickListener(this, position));
		return convertView;
	}
}
