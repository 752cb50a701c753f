package com.obnelio.irsankatan.nexsfa;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;

/**
 * Order and return entry (extras table, sales_nomor, retur). It is the must-have screen's line
 * editor, saving, credit check, stock, receivable and printing; products are picked from the tabs
 * TabFragment1, TabFragment2 and TabFragment6 instead of the must-have list, the order history is
 * History2, and Next ends the entry and returns to the visit.
 */
public class Transaction extends MustHaveListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle(getSupportActionBar().getTitle().toString().replace("Must Sell List", retur ? "Retur" : "Transaction"));
        findViewById(R.id.listMhl).setVisibility(View.GONE);
        findViewById(R.id.edit_text_searchbar).setVisibility(View.GONE);
        findViewById(R.id.btn_search).setVisibility(View.GONE);

        final Fragment[] tabs = {new TabFragment1(), new TabFragment2(), new TabFragment6()};
        final int[] titles = {R.string.order_tab1, R.string.order_tab2, R.string.order_tab6};
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return tabs[position];
            }

            @Override
            public int getCount() {
                return tabs.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titles[position]);
            }
        });
        pager.setVisibility(View.VISIBLE);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(pager);
        tabLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected Class<?> historyScreen() {
        return History2.class;
    }

    @Override
    public void onClick(View v) {
        if (v == btn_next) {
            finish();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_next) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
