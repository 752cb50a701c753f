package com.obnelio.irsankatan.nexsfa;

import android.os.Bundle;

/**
 * The order step after NPDActivity (extras table, sales_nomor, retur). It is the must-have screen
 * with its own order history (History2plo) and Next leading on to Transaction.
 */
public class PLOActivity extends MustHaveListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle(getSupportActionBar().getTitle().toString().replace("Must Sell List", "PLO"));
    }

    @Override
    protected Class<?> historyScreen() {
        return History2plo.class;
    }

    @Override
    protected Class<?> nextScreen() {
        return Transaction.class;
    }
}
