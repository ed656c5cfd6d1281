/*
 * Lists search suggestion strings as rows with alternating backgrounds. Each row gets a
 * SearchTipClickListener that sends the tapped string to the handler passed in. The entry "暂无搜索建议"
 * is centred in its row, while every other entry uses normal gravity.
 */
package com.vallarex.app.channel;

import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallarex.app.R;

import java.util.List;

public class SearchTipAdapter extends BaseAdapter {
	List<String> tips;
	Handler handler;
	public SearchTipAdapter(List<String> tips, Handler handler) {
		super();
		this.tips = tips;
		this.handler = handler;
	}
	@Override
	public int getCount() {
		// A null list gives zero rows, so the list view does not ask getView for any row.
		if (this.tips == null) {
			return 0;
		}
		return this.tips.size();
	}

	@Override
	public Object getItem(int position) {
		return this.tips.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchTipHolder holder = new SearchTipHolder();
		
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			convertView = inflater.inflate(R.layout.search_tip_adapter, null);
			holder.tipView = (TextView)convertView.findViewById(R.id.tip_name);
			convertView.setTag(holder);
		} else {
			holder = (SearchTipHolder) convertView.getTag();
		}
		// Even rows get a white background, and odd rows the layout's, which has none.
		if (position%2 == 0) {
			convertView.setBackgroundColor(parent.getContext().getResources().getColor(R.color.white));
		} else {
			convertView.setBackgroundResource(0);
		}
		holder.tipView.setText(this.tips.get(position));
		// Gravity is set in both branches so that a recycled row which once held the centred entry
		// goes back to normal gravity when it later shows a real suggestion.
		if("暂无搜索建议".equals(this.tips.get(position))){
			((RelativeLayout)convertView.findViewById(R.id.search_tip_layout)).setGravity(Gravity.CENTER);
		} else {
			((RelativeLayout)convertView.findViewById(R.id.search_tip_layout)).setGravity(Gravity.NO_GRAVITY);
		}
		
		// A new listener on each bind carries the current position into the click.
		convertView.setOnClickListener(new SearchTipClickListener(this, position));
		return convertView;
	}

}
