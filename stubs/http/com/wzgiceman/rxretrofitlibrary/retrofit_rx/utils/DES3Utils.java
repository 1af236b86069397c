/*
 * Stand-in for the RxRetrofit helper library (com.wzgiceman.rxretrofitlibrary, not served by any
 * registry): DES3Utils, 3DES (DESede/ECB/PKCS5Padding) with a built-in
 * 24-byte key.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DES3Utils {
    private static final String ALGORITHM = "DESede";
    private static final byte[] KEY = "jjr-stand-in-3des-key-24".getBytes();

    public static byte[] encryptMode(byte[] src) {
        try {
            Cipher cipher = Cipher.getInstance(ALGORITHM + "/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, ALGORITHM));
            return cipher.doFinal(src);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
