/*
 * Hashes strings to fixed-length lowercase hex with MD5, writing each digest byte as two digits.
 */
package com.ralmenix.mapper.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /**
     * MD5 of the UTF-8 bytes of text as 32 lowercase hex digits; null counts as "".
     */
    public static String MD5Encode(String text) {
        byte[] digest;
        try {
            digest = MessageDigest.getInstance("MD5")
                    .digest((text == null ? "" : text).getBytes(Charset.forName("UTF-8")));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected in practice.
            throw new IllegalStateException(e);
        }
        char[] out = new char[digest.length * 2];
        for (int i = 0; i < digest.length; i++) {
            // The mask drops sign extension: byte 0xAB is -85, which shifts to -6, and & 0xf gives
            // 10, so the pair written is "ab".
            out[i * 2] = HEX[(digest[i] >> 4) & 0xf];
            out[i * 2 + 1] = HEX[digest[i] & 0xf];
        }
        return new String(out);
    }
}
