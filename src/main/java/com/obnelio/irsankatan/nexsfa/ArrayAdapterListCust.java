/*
 * Shows customer rows built from strings of the form name~status: the name as text, and an icon
 * chosen by the status code. Rows are recycled through a ViewHolder kept in the view tag and are
 * inflated from the customer row layout.
 */
package com.obnelio.irsankatan.nexsfa;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class ArrayAdapterListCust extends ArrayAdapter<String>{
	 
	    static class ViewHolder {
	        public ImageView imageView;
	        public TextView textView;
	      }
	        
	    private final Activity context;
	    
	    private final String[] sudahorder;
	 
	    public ArrayAdapterListCust(Activity context,String[] sudahorder) {
	        super(context, R.layout.list, sudahorder);
	        this.context = context;
	        this.sudahorder = sudahorder;
	    }
	    
	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	        View rowView = convertView;
	        if (rowView == null) {
	        	LayoutInflater inflater = context.getLayoutInflater();
	            // getView inflates list_customer itself rather than the layout given to the
	            // superclass.
	            rowView = inflater.inflate(R.layout.list_customer, null, true);
	            ViewHolder viewholder = new ViewHolder();
	            viewholder.textView = (TextView) rowView.findViewById(R.id.label);
	            viewholder.imageView = (ImageView) rowView.findViewById(R.id.icon);
	            rowView.setTag(viewholder);
	            }
	        
			ViewHolder holder = (ViewHolder) rowView.getTag();
			 
		    final String s = sudahorder[position];
		    
		    System.out.println("s :" + s);
		    
		    // Each entry needs text after a "~". For example, "Shop A~NV" gives name "Shop A" and
		    // status "NV". "Shop A" or "Shop A~" yield a one-element array, because split drops
		    // trailing empty strings, so arr[1] then throws ArrayIndexOutOfBoundsException. Parts
		    // after a second "~" are ignored.
		    String[] arr = s.split("~");
	        String nama = arr[0];
	        String status = arr[1];
	        
			holder.textView.setText(nama);
			
			System.out.println("status :" + status);
			
			// Codes are compared exactly and case-sensitively. Any other code, such as "nv" or
			// "X", falls back to the generic customer icon.
			if (status.equals("NV")) {
			  holder.imageView.setImageResource(R.drawable.nv);
			} else if (status.equals("NC")) {
			  holder.imageView.setImageResource(R.drawable.nc);
			} else if (status.equals("C")) {
			  holder.imageView.setImageResource(R.drawable.c);
			} else if (status.equals("EF")) {
			  holder.imageView.setImageResource(R.drawable.ef);
			} else {
			  holder.imageView.setImageResource(R.drawable.customer);
			}
			 
			  	return rowView;
	    }
	   
	}
