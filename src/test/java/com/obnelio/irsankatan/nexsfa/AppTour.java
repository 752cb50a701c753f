/*
 * Robolectric walk-through that starts the app from its launcher activity, shows the licence
 * screen and then, behind it, seeds the data, logs in and opens Customer from the drawer. Each
 * screen is printed and nothing is asserted. show idles the main looper and then walks the whole
 * view tree. print goes depth first and writes one line per visible view that has text. The server
 * address can be changed on the command line.
 */
package com.obnelio.irsankatan.nexsfa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start command (scripts/start.sh): runs the app on an emulated phone from its LAUNCHER
 * activity and prints what each screen shows. The phone's part (IMEI, battery) and the datafeed's rows
 * come from Datafeed; after the licence screen the run starts behind it, at Menu_Login. The stand-in
 * server that scripts/start.sh starts is named by -Dnexsfa.server.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTour {

    @Test
    public void tour() {
        Intent toNexile = Datafeed.activate();
        System.out.println("== Aktivasi (launcher) created db_nexsfa and started " + toNexile.getComponent().getShortClassName());
        Nexile licence = Robolectric.buildActivity(Nexile.class, toNexile).setup().get();
        show(licence);
        // getNextStartedActivity is null when Nexile started nothing, which the next line reports
        // instead of a class name.
        Intent next = shadowOf(licence).getNextStartedActivity();
        System.out.println("   licence due " + Nexile.ACTIVATION_DUEDATE + " leads to "
                + (next == null ? "nothing: it has passed, Nexile goes no further" : next.getComponent().getShortClassName()));

        System.out.println("== Behind the licence: the datafeed's rows for salesman S001, then Menu_Login");
        Datafeed.seed();
        Datafeed.pointServerAt(System.getProperty("nexsfa.server", "127.0.0.1:8765"));
        Main2Activity home = Datafeed.login();
        show(home);
        Drawers.click(home, "Customer");
        Activity customer = Robolectric.buildActivity(Customer.class, shadowOf(home).getNextStartedActivity()).setup().get();
        show(customer);
    }

    private static void show(Activity screen) {
        // Runs the tasks posted to the main looper, so text set in posted callbacks is on screen
        // before it is printed.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView(), "   ");
        // ShadowToast keeps the latest toast of the whole run, so a toast from an earlier screen
        // can be printed again here.
        if (ShadowToast.getTextOfLatestToast() != null) System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
    }

    private static void print(View view, String indent) {
        // Returning here skips the whole subtree of an invisible or gone view, because the
        // recursion below is never reached.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // An empty EditText is shown by its hint in brackets instead.
            if (text.length() == 0 && view instanceof EditText) text = "[" + ((EditText) view).getHint() + "]";
            // Skips empty text and the literal text "null".
            if (text != null && text.length() > 0 && !"null".contentEquals(text)) {
                // Newlines become " / " so that each view stays on one output line.
                System.out.println(indent + view.getClass().getSimpleName() + ": " + text.toString().replace("\n", " / "));
            }
        }
        if (view instanceof ViewGroup) {
            // Children are printed with the same indent, so the output is flat rather than nested.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent);
        }
    }
}
