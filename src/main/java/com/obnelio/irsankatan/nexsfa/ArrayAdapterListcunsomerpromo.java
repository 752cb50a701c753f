package com.obnelio.irsankatan.nexsfa;

import android.app.Activity;

/** Consumer promo list rows (promo IDs) on list_cunsomerpromo with the promotion icon. */
public class ArrayAdapterListcunsomerpromo extends ArrayAdapterCustomer {

    public ArrayAdapterListcunsomerpromo(Activity context, String[] rows) {
        super(context, rows, R.layout.list_cunsomerpromo, R.drawable.promotion);
    }
}
