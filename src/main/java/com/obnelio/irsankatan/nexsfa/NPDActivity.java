package com.obnelio.irsankatan.nexsfa;

import android.os.Bundle;

/**
 * The order step after the must-have list (extras table, sales_nomor, retur). It is the must-have
 * screen with its own order history (History2npd) and Next leading on to PLOActivity.
 */
public class NPDActivity extends MustHaveListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle(getSupportActionBar().getTitle().toString().replace("Must Sell List", "NPD"));
    }

    @Override
    protected Class<?> historyScreen() {
        return History2npd.class;
    }

    @Override
    protected Class<?> nextScreen() {
        return PLOActivity.class;
    }
}
