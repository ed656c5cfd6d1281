/*
 * Shows an array of options as a single-choice list. getView checks only the row at selectedIndex
 * and records that row's button in selectedButton. RadioClickListener changes selectedIndex,
 * unchecks the recorded button and reports the choice through the handler passed in.
 */
package com.vallarex.app.channel;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.vallarex.app.R;

public class RadioListAdapter extends BaseAdapter {
	public String[] options;
	/**
	 * Index into options of the checked row. It is not range-checked, so a value outside the array
	 * leaves every row unchecked.
	 */
	int selectedIndex;
	RadioButton selectedButton;
	Handler handler;
	public RadioListAdapter(String[] options, int selectedIndex,
			Handler handler) {
		super();
		this.options = options;
		this.selectedIndex = selectedIndex;
		this.handler = handler;
	}
	public String getOption(int index){
		return this.options[index];
	}
	@Override
	public int getCount() {
		return this.options.length;
	}

	@Override
	public Object getItem(int position) {
		return this.getOption(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RadioHolder holder = new RadioHolder();
		
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			convertView = inflater.inflate(R.layout.radio_button, null);
			holder.radioButton = (RadioButton)convertView.findViewById(R.id.radio_button);
			holder.textView = (TextView)convertView.findViewById(R.id.radio_text);
			convertView.setTag(holder);
		} else {
			holder = (RadioHolder) convertView.getTag();
		}
		holder.textView.setText(this.options[position]);
		// Both branches set the checked state because a recycled row may still show the state of
		// the option it held before.
		if (position == selectedIndex) {
			holder.radioButton.setChecked(true);
			selectedButton = holder.radioButton;
		}else {
			holder.radioButton.setChecked(false);
		}
		// New listeners are attached on every bind because a recycled row now stands for a
		// different position.
		holder.radioButton.setOnClickListener(new RadioClickListener(this, position));
		convertView.setOnClickListener(new RadioRowClickListener(this, parent));
		convertView.setOnTouchListener(new RadioTouchListener(this, parent));
		return convertView;
	}

}
