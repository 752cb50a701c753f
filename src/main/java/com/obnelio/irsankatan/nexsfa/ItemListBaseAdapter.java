/*
 * Adapts a list of ItemDetails into rows of an Android list view, with one list_order_view2 layout
 * per item. The first constructor stores the caller's list and a LayoutInflater built from the
 * context. getCount and getItem read that list. getView inflates or reuses a row and copies
 * fifteen string fields of the item at the given position into its text views. A ViewHolder kept
 * in each row's tag caches the looked-up views, so a recycled row skips findViewById.
 */
package com.obnelio.irsankatan.nexsfa;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class ItemListBaseAdapter extends BaseAdapter{

    /**
     * Held per instance, so each adapter shows only the list it was built with. The list is held,
     * not copied, so changes by the caller show up after notifyDataSetChanged.
     */
    private ArrayList<ItemDetails> itemDetailsrrayList;
    /**
     * Created once from the constructor's context and reused for every inflated row.
     */
    private LayoutInflater l_Inflater;

    public ItemListBaseAdapter(Context context, ArrayList<ItemDetails> results)
    {
        itemDetailsrrayList = results;
        l_Inflater = LayoutInflater.from(context);
    }
    /**
     * This constructor sets neither the list nor the inflater; getCount and getView then fail with
     * a NullPointerException.
     */
    public ItemListBaseAdapter(DialogInterface.OnClickListener onClickListener,
                               ArrayList<ItemDetails> image_details) {
    }
    @Override
    public int getCount()
    {
        // Read on each call, so the count follows the list's current size; a null list passed to
        // the constructor makes this throw.
        return itemDetailsrrayList.size();
    }
    @Override
    public Object getItem(int position)
    {
        // Positions outside 0 to size minus one throw IndexOutOfBoundsException from
        // ArrayList.get.
        return itemDetailsrrayList.get(position);
    }
    @Override
    public long getItemId(int position)
    {
        // The row position serves as the id, so ids shift with the items when the list is
        // reordered or shrinks.
        return position;
    }
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        // A null convertView means no row is available to recycle, so a new one is inflated and
        // its views are looked up once.
        if (convertView == null)
        {
            // With null as the parent, the layout_ attributes on the layout's root element are not
            // applied.
            convertView = l_Inflater.inflate(R.layout.list_order_view2, null);
            holder = new ViewHolder();

            holder.txt_prod_id = (TextView) convertView.findViewById(R.id.product_code);
            holder.txt_prod_name = (TextView) convertView.findViewById(R.id.product_name);
            holder.txt_prod_packaging = (TextView) convertView.findViewById(R.id.product_packaging);
            holder.txt_prod_freegood = (TextView) convertView.findViewById(R.id.product_freegood);

            holder.txt_prod_uom1qty = (TextView) convertView.findViewById(R.id.angkaUom1);
            holder.txt_prod_uom2qty = (TextView) convertView.findViewById(R.id.angkaUom2);
            holder.txt_prod_uom3qty = (TextView) convertView.findViewById(R.id.angkaUom3);
            holder.txt_prod_uom4qty = (TextView) convertView.findViewById(R.id.angkaUom4);

            holder.txt_prod_uom1 = (TextView) convertView.findViewById(R.id.Uom1);
            holder.txt_prod_uom2 = (TextView) convertView.findViewById(R.id.Uom2);
            holder.txt_prod_uom3 = (TextView) convertView.findViewById(R.id.Uom3);
            holder.txt_prod_uom4 = (TextView) convertView.findViewById(R.id.Uom4);

            holder.txt_sebelum_diskon = (TextView) convertView.findViewById(R.id.hrg_sblm_diskon);
            holder.txt_sesudah_diskon = (TextView) convertView.findViewById(R.id.hrg_sesudah_diskon);
            holder.txt_diskon = (TextView) convertView.findViewById(R.id.diskon);

            // Storing the holder in the tag lets the else branch recover the same views when this
            // row comes back as convertView.
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every field is set on every call, for a new row or a recycled one, so a reused row never
        // keeps text from the item it showed before.
        holder.txt_prod_id.setText(itemDetailsrrayList.get(position).getproductID());
        holder.txt_prod_name.setText(itemDetailsrrayList.get(position).getproductName());
        holder.txt_prod_freegood.setText(itemDetailsrrayList.get(position).getFreegood());
        holder.txt_prod_packaging.setText(itemDetailsrrayList.get(position).getPackaging());

        holder.txt_prod_uom1qty.setText(itemDetailsrrayList.get(position).getprodUom1qty());
        holder.txt_prod_uom2qty.setText(itemDetailsrrayList.get(position).getprodUom2qty());
        holder.txt_prod_uom3qty.setText(itemDetailsrrayList.get(position).getprodUom3qty());
        holder.txt_prod_uom4qty.setText(itemDetailsrrayList.get(position).getprodUom4qty());

        holder.txt_prod_uom1.setText(itemDetailsrrayList.get(position).getprodUom1());
        holder.txt_prod_uom2.setText(itemDetailsrrayList.get(position).getprodUom2());
        holder.txt_prod_uom3.setText(itemDetailsrrayList.get(position).getprodUom3());
        holder.txt_prod_uom4.setText(itemDetailsrrayList.get(position).getprodUom4());

        holder.txt_sebelum_diskon.setText(itemDetailsrrayList.get(position).getSebelumDiskon());
        holder.txt_sesudah_diskon.setText(itemDetailsrrayList.get(position).getSesudahDiskon());
        holder.txt_diskon.setText(itemDetailsrrayList.get(position).getDiskon());

        return convertView;
    }

    /**
     * Static, so a holder keeps no reference to the adapter; each holder belongs to one row view
     * for as long as that view exists.
     */
    static class ViewHolder
    {
        TextView txt_prod_id,txt_prod_name,txt_prod_freegood,txt_prod_packaging,
                txt_prod_uom1qty,txt_prod_uom2qty,txt_prod_uom3qty,txt_prod_uom4qty,
                txt_prod_uom1,txt_prod_uom2,txt_prod_uom3,txt_prod_uom4,
                txt_sebelum_diskon,txt_sesudah_diskon,txt_diskon;
    }

}
