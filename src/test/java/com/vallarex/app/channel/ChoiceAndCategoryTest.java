/*
 * Runs the adapters under Robolectric on real list views. Anything an adapter sends to its handler
 * is recorded as "what:obj" in sent, after the main looper is idled to deliver it. Tracked
 * addresses, started activities and debug.log are checked alongside the views.
 */
package com.vallarex.app.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.vallarex.app.R;
import com.vallarex.app.activity.CategoryActivity;
import com.vallarex.app.fragment.CategoryPage;
import com.vallarex.app.ui.extendviews.CustomListView;
import com.vallarex.service.store.model.Category;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The single-choice list, the search tips, the category grid and the category pager. */
public class ChoiceAndCategoryTest extends LoopbackTest {
	final List<String> sent = new ArrayList<String>();
	/**
	 * Runs on the main looper, so a message is only recorded after that looper is idled.
	 */
	final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message message) {
			sent.add(message.what + ":" + message.obj);
		}
	};

	/**
	 * Sets the adapter and shows the list so its rows are laid out and getChildAt can return them.
	 */
	CustomListView list(android.widget.BaseAdapter adapter) {
		CustomListView listView = newList();
		listView.setAdapter(adapter);
		show(listView);
		return listView;
	}

	static RadioButton radio(CustomListView listView, int row) {
		return (RadioButton) listView.getChildAt(row).findViewById(R.id.radio_button);
	}

	@Test
	public void radioTapMovesTheCheckAndSendsItsIndexWhileRowTapsOnlyLog() throws Exception {
		// The third argument, 1, checks row "b" to begin with.
		CustomListView listView = list(new RadioListAdapter(new String[] {"a", "b", "c"}, 1, handler));
		assertEquals("b", text(listView.getChildAt(1), R.id.radio_text).getText().toString());
		assertTrue(radio(listView, 1).isChecked());
		radio(listView, 2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(radio(listView, 2).isChecked());
		assertFalse(radio(listView, 1).isChecked());
		// Only the tap on a radio button sends a message: 1000 with the new row's index.
		assertEquals(List.of("1000:2"), sent);

		View row = listView.getChildAt(0);
		// A press near the right edge and top of row 0, followed by a click, only adds "111" and
		// "test111" to debug.log. The checked row stays at 2.
		row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, row.getWidth() - 1, 1, 0));
		row.performClick();
		File log = new File(row.getContext().getFilesDir(), "debug.log");
		assertEquals(List.of("111", "test111"), Files.readAllLines(log.toPath()));
		assertTrue(radio(listView, 2).isChecked());
	}

	@Test
	public void radioTapWithTheSelectedRowNeverDrawnMovesTheCheck() {
		// The selection 5 is beyond the two rows, so no row starts checked. A tap still checks row
		// 0 and sends its index.
		CustomListView listView = list(new RadioListAdapter(new String[] {"a", "b"}, 5, handler));
		radio(listView, 0).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(radio(listView, 0).isChecked());
		assertEquals(List.of("1000:0"), sent);
	}

	@Test
	public void searchTipsAlternateWhiteRowsCentreThePlaceholderAndSendTheTappedTip() {
		CustomListView listView = list(new SearchTipAdapter(List.of("cat", "dog", "暂无搜索建议"), handler));
		assertEquals("dog", text(listView.getChildAt(1), R.id.tip_name).getText().toString());
		// Row 0 has a white background and row 1 has none, so the rows alternate.
		assertEquals(Color.WHITE, ((ColorDrawable) listView.getChildAt(0).getBackground()).getColor());
		assertNull(listView.getChildAt(1).getBackground());
		// Only the placeholder tip row is centred; the normal tips keep their usual gravity.
		assertEquals(Gravity.CENTER, ((RelativeLayout) listView.getChildAt(2)).getGravity());
		assertFalse(Gravity.CENTER == ((RelativeLayout) listView.getChildAt(1)).getGravity());
		listView.getChildAt(1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The tapped tip's text is sent as what 100.
		assertEquals(List.of("100:dog"), sent);
	}

	@Test
	public void categoryGridShowsNamesAndOpensTheTappedCategory() throws Exception {
		List<Category> categories = new ArrayList<Category>();
		for (int id : new int[] {11, 12}) {
			Category category = new Category();
			category.setCategoryId(id);
			category.setCategoryName("category" + id);
			categories.add(category);
		}
		CustomListView listView = newList();
		listView.setAdapter(new CategoryAdapter(listView.getContext(), categories));
		show(listView);
		View cell = listView.getChildAt(1);
		assertEquals("category12", text(cell, R.id.category_name).getText().toString());
		cell.performClick();
		// The cid sent is the tapped category's id, 12, tracked on page 1, area 11, action 36.
		assertTracked("page=1&area=11&action=36&cid=12");
		assertEquals("category12", shown(started(cell, CategoryActivity.class)).toString());
	}

	@Test
	public void pagerShowsThePagesWithTheirTitlesAndPagesBetweenThem() {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		ViewPager pager = new ViewPager(activity);
		// The pager needs an id before the fragment adapter adds pages to it. An existing id is
		// reused for this.
		pager.setId(R.id.category_name);
		activity.setContentView(pager);
		List<CategoryPage> pages = new ArrayList<CategoryPage>();
		for (String title : new String[] {"news", "sport", "music"}) {
			pages.add(CategoryPage.newInstance(title));
		}
		pager.setAdapter(new CategoryPagerAdapter(activity.getSupportFragmentManager(), pages));
		// The looper is idled so the page fragments are added before their titles and views are
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("sport", pager.getAdapter().getPageTitle(1));
		pager.setCurrentItem(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, pager.getCurrentItem());
		ArrayList<View> shown = new ArrayList<View>();
		pager.findViewsWithText(shown, "music", View.FIND_VIEWS_WITH_TEXT);
		// Exactly one view shows "music", which means the third page was created after moving to
		// it.
		assertEquals(1, shown.size());
	}
}
