/*
 * Checks two UI helpers outside their screens, inside a bare Robolectric activity: the dashboard
 * pager that can refuse swipes, and the must-have adapter whose child rows must carry the product
 * id where the screen reads it. Each test measures and lays out its view by hand at 480 by 800, so
 * touch handling and item lookup work on real row positions.
 */
package com.obnelio.irsankatan.nexsfa;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Rules the UI helpers carry for their screens. */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    /**
     * Built through setup() so the activity is resumed and can host the view each test sets as its
     * content.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** The sales dashboard turns pages by its tabs only: with paging off a swipe leaves the page. */
    @Test
    public void dashboardPagerRefusesSwipesWhenPagingIsOff() {
        NoSwipeViewPager pager = new NoSwipeViewPager(activity, null);
        // Three pages of blank views are enough to give a swipe a next page to move to.
        pager.setAdapter(new PagerAdapter() {
            @Override public int getCount() { return 3; }
            @Override public boolean isViewFromObject(View v, Object o) { return v == o; }
            @Override public Object instantiateItem(ViewGroup c, int p) { View v = new View(activity); c.addView(v); return v; }
            @Override public void destroyItem(ViewGroup c, int p, Object o) { c.removeView((View) o); }
        });
        activity.setContentView(pager);
        // Without an explicit measure and layout the pager has zero width, and no swipe could turn
        // a page.
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 480, 800);

        pager.setPagingEnabled(false);
        swipeLeft(pager);
        // A 400-pixel drag to the left, far more than half of the 480 width, still leaves the
        // pager on page 0 while paging is off.
        assertEquals(0, pager.getCurrentItem());

        pager.setPagingEnabled(true);
        swipeLeft(pager);
        // The same drag with paging on turns to page 1.
        assertEquals(1, pager.getCurrentItem());
    }

    /** A must-have product row, tapped under its group, tells the screen which product it is. */
    @Test
    public void mustHaveChildRowGivesTheProductCode() {
        ItemDetails item = new ItemDetails();
        item.setproductID("P-01");
        item.setproductName("Sabun");
        HashMap<String, List<ItemDetails>> groups = new HashMap<>();
        groups.put("Soap", Arrays.asList(item));
        ExpandableListView list = new ExpandableListView(activity);
        // One group, "Soap", holding one product, P-01 named Sabun.
        list.setAdapter(new ParentGroupAdapter(activity, new ArrayList<>(groups.keySet()), groups));
        final String[] picked = {null};
        list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int g, int c, long id) {
                // As MustHaveListActivity reads it.
                picked[0] = ((TextView) v.findViewById(R.id.product)).getText().toString().split(" \\| ")[0];
                return true;
            }
        });
        activity.setContentView(list);
        // The group must be expanded so that its child row exists at flat position 1, just under
        // the group header at 0.
        list.expandGroup(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        long id = list.getItemIdAtPosition(1);
        // Confirms that position 1 is the child row before it is clicked.
        assertEquals(ExpandableListView.PACKED_POSITION_TYPE_CHILD, ExpandableListView.getPackedPositionType(id));
        list.performItemClick(list.getChildAt(1), 1, id);
        // So the row's product text starts with the id, followed by " | ".
        assertEquals("P-01", picked[0]);
    }

    private static void swipeLeft(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 440, 400, 0));
        for (int i = 1; i <= 8; i++) {
            // Eight moves of 50 pixels each take the finger from x 440 to x 40 over 100 ms, at a
            // fixed y.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 440 - i * 50, 400, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 40, 400, 0));
    }
}
