package com.obnelio.irsankatan.nexsfa;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;

/**
 * Plain-text GET client for the ND6 and NexCloud servers.
 */
public class ND6Parser {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    /** Characters besides letters and digits that may stand in a URL as they are. */
    private static final String URI_CHARS = "-._~:/?#[]@!$&'()*+,;=%";

    /**
     * GETs the URL as given, with only the characters a URI may not hold (such as spaces) escaped
     * as UTF-8 %XX. Returns the whole body decoded as UTF-8, exactly as sent, or null on any
     * failure: a bad URL, no connection, a timeout (15 s to connect, 60 s to read) or an HTTP
     * status of 400 or more. Blocks, so call it off the main thread.
     */
    public String bacadariUrl(String url) {
        HttpURLConnection connection = null;
        try {
            StringBuilder escaped = new StringBuilder();
            for (byte b : url.getBytes(UTF8)) {
                char c = (char) (b & 0xff);
                if (c < 128 && (Character.isLetterOrDigit(c) || URI_CHARS.indexOf(c) >= 0)) escaped.append(c);
                else escaped.append(String.format("%%%02X", b & 0xff));
            }
            connection = (HttpURLConnection) new URL(escaped.toString()).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(60000);
            if (connection.getResponseCode() >= 400) return null;
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) body.write(buffer, 0, n);
            in.close();
            return new String(body.toByteArray(), UTF8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }
}
