/*
 * Stand-in for ArcMenu (com.capricorn.ArcMenu, the radial menu view by daCapricorn), which no
 * registry serves here. Only the members the app calls. It lays its items out as a plain
 * RelativeLayout, without the arc or the animation; a click on an item goes to its listener.
 */
package com.capricorn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class ArcMenu extends RelativeLayout {

    public ArcMenu(Context context) {
        super(context);
    }

    public ArcMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addItem(View item, OnClickListener listener) {
        addView(item);
        item.setOnClickListener(listener);
    }
}
