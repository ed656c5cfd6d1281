/*
 * Adapts a list of categories to grid cells inflated from category_adapter. Each time a cell is
 * bound, its name is set and a CategoryClickListener for that position is attached. The list is
 * held by reference and is not copied.
 */
package com.vallarex.app.channel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vallarex.app.R;
import com.vallarex.service.store.model.Category;

import java.util.List;

/**
 * The category grid: each cell shows a name and opens that category when tapped.
 */
public class CategoryAdapter extends BaseAdapter {
	List<Category> categories;
	Context context;

	public CategoryAdapter(Context context, List<Category> categories) {
		super();
		this.context = context;
		this.categories = categories;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		if (this.categories == null) {
			return 0;
		}
		return this.categories.size();
	}

	@Override
	public Object getItem(int position) {
		// Unlike getCount, this does not check for a null list. It is only reached for positions
		// below getCount.
		return this.categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are stable only while the list does not change.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A new cell is inflated only when there is no recycled view to reuse.
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_adapter, null);
		}
		((TextView) convertView.findViewById(R.id.category_name)).setText(this.categories.get(position).getCategoryName());
		// The listener is replaced on every bind, so a recycled cell opens the category it now
		// shows rather than the one it showed before.
		convertView.setOnClickListener(new CategoryClickListener(this, position));
		return convertView;
	}
}
