/*
 * Converts between a count of base pieces and a breakdown into up to four units, where conv1,
 * conv2 and conv3 are the piece counts of the larger units. Both breakdown methods divide down
 * through conv1, conv2 and conv3 in turn, and convertionToPsc multiplies back. A zero factor
 * throws ArithmeticException.
 */
package com.obnelio.irsankatan.nexsfa;

public class qtyHelper {
    public static String viewQtyConvertion(int qtyPcs, int conv1, int conv2, int conv3, int level)
    {
        int qty1 = qtyPcs / conv1;
        int sisa1 = qtyPcs % conv1;

        int qty2 = sisa1 / conv2;
        String view = qty1 + "." +qty2;

        if(level > 2)
        {
            int sisa2 = sisa1 % conv2;
            int qty3 = sisa2/conv3;

            view += "." + qty3;

            if(level > 3)
            {
                int sisa3 = sisa2 % conv3;

                view += "." + sisa3;
            }
        }

        return view;

    }

    public static int convertionToPsc(String conv, int conv1, int conv2, int conv3, int level)
    {
        // Padding fills missing parts with 0, so "2.0.1" with 24, 6, 2 gives 48 + 0 + 2 + 0 = 50.
        String str = conv + ".0.0.0.0.0";
        String[] c = str.split("\\.");

        int q1 = (new Integer(c[0])) * conv1;
        int q2 = (new Integer(c[1])) * conv2;
        int q3 = (new Integer(c[2])) * conv3;

        return q1 + q2 + q3 + (new Integer(c[3]));
    }
    public static String convertPcsToPrintFormat(int qtyPcs, int conv1, int conv2, int conv3, int level, String uom1, String uom2, String uom3, String uom4)
    {
        int qty1 = qtyPcs / conv1;
        int sisa1 = qtyPcs % conv1;
        String view = "";

        int qty2 = sisa1 / conv2;

        // Zero counts are left out, so 50 pieces with the factors above prints only the counts 2
        // and 1 with uom1 and uom3.
        if(qty1 > 0)
        {
            view += String.valueOf(qty1) + " " + uom1;
        }

        if (qty2 > 0) {
            view += " " + String.valueOf(qty2) + " " + uom2;
        }

        if(level > 2)
        {
            int sisa2 = sisa1 % conv2;
            int qty3 = sisa2/conv3;

            if(qty3 > 0) {
                view += " " + String.valueOf(qty3) + " " + uom3;
            }

            if(level > 3)
            {
                int sisa3 = sisa2 % conv3;

                if(sisa3 > 0) {
                    view += " " + String.valueOf(sisa3) + " " + uom4;
                }
            }
        }

        return view;

    }
}
