/*
 * Turns one line of text into printer bytes through PocketPos.convertPrintData.
 */
package com.obnelio.irsankatan.nexsfa.util;

import com.obnelio.irsankatan.nexsfa.pockdata.PocketPos;

public class Printer {

    /**
     * Adds a newline and converts the whole string from index 0; null or empty text returns null
     * without calling the converter.
     */
    public static byte[] printfont(String printText, byte size, byte gravity, byte offset, byte hz_external){
        int start,len;
        byte[] sendDatebytes = null;

        if(printText != null && printText.length()>0)
        {
            printText=printText+"\n";
            start=0;
            len = printText.length();

            sendDatebytes = PocketPos.convertPrintData(printText, start, len,hz_external,size,gravity,offset);
        }
        return sendDatebytes;
    }

}
