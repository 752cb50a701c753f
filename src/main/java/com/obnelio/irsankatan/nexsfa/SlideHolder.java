package com.obnelio.irsankatan.nexsfa;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Frame holding a slide-out menu (its first child) under the main content (its last child). The
 * menu starts hidden; toggle() shows it and moves the content aside by the menu's width, or hides
 * it and puts the content back.
 */
public class SlideHolder extends FrameLayout {

    public SlideHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // INVISIBLE, not GONE, so the menu is still measured and its width is known when opened.
        getChildAt(0).setVisibility(INVISIBLE);
    }

    public void toggle() {
        View menu = getChildAt(0);
        View content = getChildAt(getChildCount() - 1);
        boolean open = menu.getVisibility() != VISIBLE;
        menu.setVisibility(open ? VISIBLE : INVISIBLE);
        content.setTranslationX(open ? menu.getWidth() : 0);
    }
}
