package com.obnelio.irsankatan.nexsfa;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.UUID;

/**
 * Bluetooth serial (SPP) link to the receipt printer. Call its methods on the main thread.
 * connect opens an RFCOMM socket to the device in the background and tells the listener, on the
 * main thread, when it starts and how it ends. Once connected, sendData and sendData2 write to the
 * socket. onDisconnected is reported whenever an open link closes: through disconnect, or when a
 * write fails.
 */
public class P25Connector {

    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public interface P25ConnectionListener {
        void onStartConnecting();

        void onConnectionSuccess();

        void onConnectionFailed(String error);

        void onConnectionCancelled();

        void onDisconnected();
    }

    private final P25ConnectionListener mListener;
    private volatile BluetoothSocket mSocket;
    private ConnectTask mConnectTask;
    private boolean mConnected;

    public P25Connector(P25ConnectionListener listener) {
        mListener = listener;
    }

    public boolean isConnected() {
        return mConnected;
    }

    public void connect(BluetoothDevice device) throws P25ConnectionException {
        if (mConnected || mConnectTask != null) throw new P25ConnectionException("Already connected or connecting");
        mConnectTask = new ConnectTask();
        mConnectTask.execute(device);
    }

    /**
     * Closes the link. While a connect is still running it is cancelled instead, and the listener
     * hears onConnectionCancelled. Nothing happens when there is no link.
     */
    public void disconnect() throws P25ConnectionException {
        if (mConnectTask != null) {
            mConnectTask.cancel(true);
            closeSocket();
        } else if (mConnected) {
            mConnected = false;
            try {
                mSocket.close();
            } catch (IOException e) {
                throw new P25ConnectionException("Failed to close the connection: " + e.getMessage());
            } finally {
                mSocket = null;
                mListener.onDisconnected();
            }
        }
    }

    public void sendData(byte[] data) throws P25ConnectionException {
        if (!mConnected) throw new P25ConnectionException("Not connected");
        try {
            OutputStream out = mSocket.getOutputStream();
            out.write(data);
            out.flush();
        } catch (IOException e) {
            mConnected = false;
            closeSocket();
            mListener.onDisconnected();
            throw new P25ConnectionException("Failed to send data: " + e.getMessage());
        }
    }

    /**
     * Sends text as ISO-8859-1 bytes, one byte per character (other characters become '?').
     */
    public void sendData2(String text) throws P25ConnectionException {
        sendData(text.getBytes(Charset.forName("ISO-8859-1")));
    }

    private void closeSocket() {
        BluetoothSocket socket = mSocket;
        mSocket = null;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private class ConnectTask extends AsyncTask<BluetoothDevice, Void, String> {

        @Override
        protected void onPreExecute() {
            mListener.onStartConnecting();
        }

        /**
         * Returns null when connected, otherwise the error.
         */
        @Override
        protected String doInBackground(BluetoothDevice... devices) {
            try {
                BluetoothSocket socket = devices[0].createRfcommSocketToServiceRecord(SPP_UUID);
                mSocket = socket;
                socket.connect();
                return null;
            } catch (IOException | RuntimeException e) {
                closeSocket();
                return e.getMessage() != null ? e.getMessage() : e.toString();
            }
        }

        @Override
        protected void onPostExecute(String error) {
            mConnectTask = null;
            if (error == null) {
                mConnected = true;
                mListener.onConnectionSuccess();
            } else {
                mListener.onConnectionFailed(error);
            }
        }

        @Override
        protected void onCancelled(String error) {
            mConnectTask = null;
            closeSocket();
            mListener.onConnectionCancelled();
        }
    }
}
