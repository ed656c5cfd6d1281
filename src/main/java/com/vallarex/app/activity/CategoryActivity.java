/*
 * Shows the name of the Category passed in the "category" extra as its only view. The extra must
 * be present, because the name is read without a null check.
 */
package com.vallarex.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.vallarex.service.store.model.Category;

/**
 * Shows the name of the "category" it is started with.
 */
public class CategoryActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Category category = (Category) getIntent().getSerializableExtra("category");
		TextView nameView = new TextView(this);
		nameView.setText(category.getCategoryName());
		setContentView(nameView);
	}
}
