package com.obnelio.irsankatan.nexsfa;

import android.app.Activity;

/** Promotion list rows (document number and remark lines) on list_promotion with the promotion icon. */
public class ArrayAdapterPromotion extends ArrayAdapterCustomer {

    public ArrayAdapterPromotion(Activity context, String[] rows) {
        super(context, rows, R.layout.list_promotion, R.drawable.promotion);
    }
}
