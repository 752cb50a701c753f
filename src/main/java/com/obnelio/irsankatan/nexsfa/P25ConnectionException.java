package com.obnelio.irsankatan.nexsfa;

/**
 * A failed operation on the printer link of P25Connector.
 */
public class P25ConnectionException extends Exception {

    public P25ConnectionException(String message) {
        super(message);
    }
}
