package com.obnelio.irsankatan.nexsfa;

import com.obnelio.irsankatan.nexsfa.aes.AES;

import java.security.GeneralSecurityException;

/**
 * Keyed counterpart of cryptograph, for MainActivity's serial number: the text encrypted with
 * AES-256 under the given seed (a password), in the format described in AES.
 */
public class cryptograph1 extends AES {

    public String encrypt(String seed, String cleartext) throws GeneralSecurityException {
        return encrypt(seed, cleartext, 256);
    }
}
