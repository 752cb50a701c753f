/*
 * Tests the customer list opened from the drawer: its visit order, its search filter and the
 * profile shown when a row is tapped. CustomerScreens.open seeds the standard three customers and
 * then runs each test's SQL, so a test can change one customer before the screen reads it.
 */
package com.obnelio.irsankatan.nexsfa;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The customer list (drawer "Customer") in visit order, its search, and a customer's profile. */
@RunWith(RobolectricTestRunner.class)
public class CustomerTest {

    /**
     * Reads a profile field as plain text, so assertions compare strings.
     */
    private static String text(Customer screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void listSearchAndProfileFromTheDrawer() {
        // visit order is numeric: sequence 10 comes after 2 and 3
        Customer screen = CustomerScreens.open(null, "UPDATE customer SET sequence = '10' WHERE customerID = 'C001'",
                "UPDATE customer SET saldo_piutang = '1250000', omzet_1 = '3400000' WHERE customerID = 'C002'");
        // C001's sequence is now 10, so numeric order gives C002 (2), C003 (3), C001 (10). Text
        // order would have put "10" first. Each item is "ID\r\nName".
        assertEquals(3, screen.getListAdapter().getCount());
        assertEquals("C002\r\nToko Sejahtera", screen.getListAdapter().getItem(0));
        assertEquals("C001\r\nToko Maju", screen.getListAdapter().getItem(2));

        ((EditText) screen.findViewById(R.id.edit_text_searchbar)).setText("sejahtera");
        // A lower-case query still matches "Toko Sejahtera", so the filter ignores case.
        assertEquals(1, screen.getListAdapter().getCount());
        CustomerScreens.tap(screen, 0);
        assertEquals("C002", text(screen, R.id.cust_id));
        assertEquals("Toko Sejahtera", text(screen, R.id.cust_name));
        // area, subarea, channel and subchannel show the lookup tables' names for the stored codes
        assertEquals("Jakarta Pusat", text(screen, R.id.cust_area));
        assertEquals("Menteng", text(screen, R.id.cust_sub_area));
        assertEquals("Retail", text(screen, R.id.cust_channel));
        assertEquals("Toko Kelontong", text(screen, R.id.cust_sub_channel));
        // 5000000 is shown with dot grouping, a comma decimal and one decimal place.
        assertEquals("5.000.000,0", text(screen, R.id.cust_credit_limit));
        assertEquals("1.250.000,0", text(screen, R.id.cust_saldo_piutang));
        assertEquals("3.400.000,0", text(screen, R.id.cust_omzet1));
        // The latitude is shown as the stored text, with six decimals.
        assertEquals("-6.197500", text(screen, R.id.cust_latitude));
    }

    /** Codes without lookup rows (a new outlet stores names) show the customer's own values. */
    @Test
    public void profileWithoutLookupRowsShowsStoredValues() {
        Customer screen = CustomerScreens.open(null,
                "UPDATE customer SET areaName = 'Bandung Raya', channelName = 'Modern' WHERE customerID = 'C002'");
        CustomerScreens.tap(screen, 1);
        assertEquals("Toko Sejahtera", text(screen, R.id.cust_name));
        assertEquals("Bandung Raya", text(screen, R.id.cust_area));
        assertEquals("Modern", text(screen, R.id.cust_channel));
        // Only area and channel were changed, yet the sub-area also falls back to its stored code
        // SA01. The first test shows Menteng for the same code.
        assertEquals("SA01", text(screen, R.id.cust_sub_area));
    }
}
