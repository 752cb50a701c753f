/*
 * Shows each string of a fixed array as a list row with text and an icon, picking the icon by the
 * first keyword the text contains. getView reuses recycled rows through a ViewHolder kept in the
 * row's tag, so the child views are looked up only when a row is first inflated.
 */
package com.obnelio.irsankatan.nexsfa;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class ArrayAdapterCust extends ArrayAdapter<String>{
	 
	    /**
	     * Holds the row's two child views so a recycled row is not searched again; one instance
	     * lives in each row's tag.
	     */
	    static class ViewHolder {
	        public ImageView imageView;
	        public TextView textView;
	      }
	        
	    private final Activity context;
	    
	    /**
	     * This is the same array handed to the superclass, and getView indexes it by position, so
	     * every position the adapter reports must exist in it.
	     */
	    private final String[] sudahorder;
	 
	    public ArrayAdapterCust(Activity context,String[] sudahorder) {
	        super(context, R.layout.list, sudahorder);
	        this.context = context;
	        this.sudahorder = sudahorder;
	    }
	    
	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	        View rowView = convertView;
	        if (rowView == null) {
	        	LayoutInflater inflater = context.getLayoutInflater();
	            rowView = inflater.inflate(R.layout.list, null, true);
	            ViewHolder viewholder = new ViewHolder();
	            viewholder.textView = (TextView) rowView.findViewById(R.id.label);
	            viewholder.imageView = (ImageView) rowView.findViewById(R.id.icon);
	            rowView.setTag(viewholder);
	            }
	        
			// Every row, whether new or recycled, carries a ViewHolder in its tag from the block
			// above.
			ViewHolder holder = (ViewHolder) rowView.getTag();
			 
			holder.textView.setText(sudahorder[position]);
			
		    final String s = sudahorder[position];
			
			  // Checks run in order and the first match wins, using case-sensitive substring
			  // search. An entry with an asterisk gets the good icon even if it also says
			  // Customer. "Consumer Promo" is reached only when the text lacks "Promotion".
			  if (s.contains("*")) {
				  holder.imageView.setImageResource(R.drawable.good);
				  	
			  	}else if(s.contains("Customer")){
			  	 holder.imageView.setImageResource(R.drawable.customer);
			  	}else if(s.contains("Transaction TO")){
				  	 holder.imageView.setImageResource(R.drawable.transaksi_po);  	
			  	}else if(s.contains("Transaction Canvass")){
				  	 holder.imageView.setImageResource(R.drawable.transaksi_canvas);  	
			  	}else if(s.contains("Product")){
				  	 holder.imageView.setImageResource(R.drawable.produce);  	
			  	}else if(s.contains("Salesman")){
				  	 holder.imageView.setImageResource(R.drawable.salesman);  	
			  	}else if(s.contains("Promotion")){
				  	 holder.imageView.setImageResource(R.drawable.promotion);  	
			  	}else if(s.contains("Receivables")){
				  	 holder.imageView.setImageResource(R.drawable.recieveable);  	
			  	}else if(s.contains("Questionnaire")){
				  	 holder.imageView.setImageResource(R.drawable.questionnaire);  	
			  	}else if(s.contains("Consumer Promo")){
				  	 holder.imageView.setImageResource(R.drawable.promotion);  	
			  	}
			  	else
			  	{
			  		holder.imageView.setImageResource(Integer.MIN_VALUE);
			 }
			  	return rowView;
	    }
	   
	}
