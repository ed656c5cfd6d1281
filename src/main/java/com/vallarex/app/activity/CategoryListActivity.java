package com.vallarex.app.activity;

/**
 * The list of a home row's category, opened by its "more" link; shows the category's name.
 */
public class CategoryListActivity extends CategoryActivity {
}
