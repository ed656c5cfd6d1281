/*
 * A single pager page whose title lives in its arguments Bundle instead of a field. The fragment
 * manager keeps the arguments when it recreates the page, so the title survives.
 */
package com.vallarex.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * One page of the category pager; its title is kept in its arguments.
 */
public class CategoryPage extends Fragment {

	/**
	 * Always use this factory to create a page. getTitle reads the arguments, and a page built
	 * with a bare constructor would have none.
	 */
	public static CategoryPage newInstance(String title) {
		CategoryPage page = new CategoryPage();
		Bundle arguments = new Bundle();
		arguments.putString("title", title);
		page.setArguments(arguments);
		return page;
	}

	public String getTitle() {
		return getArguments().getString("title");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView titleView = new TextView(getActivity());
		titleView.setText(getTitle());
		return titleView;
	}
}
