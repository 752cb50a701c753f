/*
 * Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves here.
 * Only the members the app calls. It draws nothing: it holds the data it is given so a screen shows
 * a plain view and a test can read the data back; drawing-only settings are accepted and ignored.
 */
package com.github.mikephil.charting.utils;

public class ColorTemplate {

    /** The library's material palette: #2ecc71, #f1c40f, #e74c3c, #3498db. */
    public static final int[] MATERIAL_COLORS = {
            0xFF2ECC71, 0xFFF1C40F, 0xFFE74C3C, 0xFF3498DB
    };

    public static int getHoloBlue() {
        return 0xFF33B5E5;
    }
}
