package com.obnelio.irsankatan.nexsfa;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Fills one list_musthave row per must-have product: "code | name", the shop stock and the
 * quantity already ordered, each per unit. The product view starts with the code followed by
 * " | ", which the must-have click handlers split off to find the product. Unlike
 * ItemListBaseAdapter, the list is held per instance, so it never replaces an order list shown
 * beside it.
 */
public class MustHaveListAdapter extends BaseAdapter {

    private final List<ItemDetails> items;
    private final LayoutInflater inflater;

    public MustHaveListAdapter(Context context, List<ItemDetails> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : inflater.inflate(R.layout.list_musthave, parent, false);
        ItemDetails d = items.get(position);
        ((TextView) row.findViewById(R.id.product)).setText(d.getproductID() + " | " + d.getproductName());
        ((TextView) row.findViewById(R.id.stock)).setText("Stock : " + perUom(d, d.getStr_stock_prod_uom1qty(),
                d.getStr_stock_prod_uom2qty(), d.getStr_stock_prod_uom3qty(), d.getStr_stock_prod_uom4qty()));
        ((TextView) row.findViewById(R.id.order)).setText("Order : " + perUom(d, d.getprodUom1qty(),
                d.getprodUom2qty(), d.getprodUom3qty(), d.getprodUom4qty()));
        return row;
    }

    private static String perUom(ItemDetails d, String q1, String q2, String q3, String q4) {
        return q1 + " " + d.getprodUom1() + "  " + q2 + " " + d.getprodUom2() + "  "
                + q3 + " " + d.getprodUom3() + "  " + q4 + " " + d.getprodUom4();
    }
}
