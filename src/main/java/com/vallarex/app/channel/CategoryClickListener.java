/*
 * Handles a tap on a category row: it records an analytics event with the category's id, then
 * opens CategoryActivity with that category object in the "category" extra.
 */
package com.vallarex.app.channel;

import android.content.Intent;
import android.view.View;

import com.vallarex.app.activity.CategoryActivity;
import com.vallarex.app.analytics.tracker.AnalyticsTracker;

class CategoryClickListener implements View.OnClickListener {
    final CategoryAdapter adapter;
    final int position;

    CategoryClickListener(CategoryAdapter categoryAdapter, int position) {
        this.adapter = categoryAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The category is read from the adapter's live list when the tap happens, so position must
        // still be valid in that list.
        AnalyticsTracker.track(1, 11, 36, this.adapter.categories.get(this.position).getCategoryId(), null, null, null);
        Intent intent = new Intent(this.adapter.context, CategoryActivity.class);
        intent.putExtra("category", this.adapter.categories.get(this.position));
        this.adapter.context.startActivity(intent);
    }
}
