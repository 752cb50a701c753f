package com.obnelio.irsankatan.nexsfa;

/** Interface untuk Config nexsfa **/
public interface Config {

    // Ganti dengan Sender ID milikmu.
    public static final String GOOGLE_SENDER_ID = "YOUR_GCM_SENDER_ID";

    // Nama dari Class untuk Activity Log.
    public static final String TAG = "GCM Nexsfa";

    // Broadcast action for displaying messages
    public static final String DISPLAY_MESSAGE_ACTION ="com.obnelio.irsankatan.nexsfa.DISPLAY_MESSAGE";

    // message ketika terima di gcm
    public static final String EXTRA_MESSAGE = "message";

    // Google API key
    public static final String GOOGLE_API_KEY = "YOUR_GOOGLE_API_KEY";

}
