/*
 * The list view all screens put their adapters into. It only adds a code-only constructor.
 */
package com.vallarex.app.ui.extendviews;

import android.content.Context;
import android.widget.ListView;

/**
 * The list the app's screens put their adapters into.
 */
public class CustomListView extends ListView {
	public CustomListView(Context context) {
		super(context);
	}
}
