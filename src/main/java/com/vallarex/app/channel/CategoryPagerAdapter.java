/*
 * Feeds a view pager from a list of CategoryPage fragments that is built in advance. The count,
 * the item and the title all index that one list, so its order sets both the page order and the
 * tab titles.
 */
package com.vallarex.app.channel;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.vallarex.app.fragment.CategoryPage;

import java.util.List;

public class CategoryPagerAdapter extends FragmentStatePagerAdapter {
	public List<CategoryPage> pages;

	public CategoryPagerAdapter(FragmentManager fm, List<CategoryPage> pages) {
		super(fm);
		this.pages = pages;
	}

	public CategoryPage getPage(int position) {
		return this.pages.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
	}

	@Override
	public int getCount() {
		return this.pages.size();
	}

	@Override
	public Fragment getItem(int position) {
		// Returns the existing instance instead of building a new fragment, so the list must hold
		// a page for every index below getCount.
		return this.getPage(position);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return this.pages.get(position).getTitle();
	}

}
