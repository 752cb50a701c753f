package com.obnelio.irsankatan.nexsfa;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

/**
 * Shows each entry on the label of a row layout beside a fixed icon: list_customer with the
 * customer icon here. Unlike ArrayAdapterListCust, entries carry no "~status" part, so they are
 * shown whole (for the customer list, the ID and name on two lines). The promotion lists use it
 * with their own layout and icon.
 */
public class ArrayAdapterCustomer extends ArrayAdapter<String> {

    private final int icon;

    public ArrayAdapterCustomer(Activity context, String[] rows) {
        this(context, rows, R.layout.list_customer, R.drawable.customer);
    }

    protected ArrayAdapterCustomer(Activity context, String[] rows, int layout, int icon) {
        super(context, layout, R.id.label, rows);
        this.icon = icon;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ArrayAdapter inflates or reuses the row and sets the label text.
        View rowView = super.getView(position, convertView, parent);
        ((ImageView) rowView.findViewById(R.id.icon)).setImageResource(icon);
        return rowView;
    }
}
