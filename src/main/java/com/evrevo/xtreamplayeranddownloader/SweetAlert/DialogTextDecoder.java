/*
 * Static helpers that rebuild text from encoded input. decodeShorts XORs a range of shorts with a
 * key, decodeHexPayload parses hex pairs into bytes and XORs them with a salt made on each call,
 * and xorKey combines a fixed constant with a lookup result. No method reads state set by another,
 * so they can be called in any order.
 */
package com.evrevo.xtreamplayeranddownloader.SweetAlert;

import com.google.android.datatransport.cct.ElaModsu2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu2cau2bfu2d1u2bbu2bb;

import java.io.ByteArrayOutputStream;

public class DialogTextDecoder {
    public static boolean enabled = true;

    /**
     * Reads input[offset] through input[offset + length - 1]; a range past the end throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String decodeShorts(short[] input, int offset, int length, int k) {
        char[] out = new char[length];
        for (int i = 0; i < length; i++) out[i] = (char) (input[offset + i] ^ k);
        return new String(out);
    }

    public static String decodeHexPayload(String payload) {
        int index = 0;
        String hexChars = "";
        String salt = "";
        // Gives the 15-character alphabet "0123456789abcde", and a salt of the decimal digits of
        // (random digit ^ i), so the salt is 15 or more characters long.
        for (int i = 0; i < 15; i++) {
            hexChars += Integer.toHexString(i);
            salt += (int) (Math.random() * 10) ^ i;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(payload.length() / 2);
        // Walks two characters at a time, so an odd-length payload fails at its last character.
        for (int i = 0; i < payload.length(); i += 2) {
            out.write((hexChars.indexOf(payload.charAt(i)) << 4) | hexChars.indexOf(payload.charAt(i + 1)));
        }
        byte[] d = out.toByteArray();
        int es = salt.length();
        // The salt repeats cyclically: byte i takes salt character i % es.
        for (int i = 0, n = d.length; i < n; i++) {
            d[i] ^= salt.charAt(i % es);
        }
        // does not end once the payload has two or more bytes
        for (; index < d.length; index = "".length() + 1) {
        }
        return new String(d);
    }

    public static int xorKey() {
        final int n = 0xffff2305;
        final int saltKey = ElaModsu2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu2cau2bfu2d1u2bbu2bb.ElaMods滚动יʾ滚动((Object) "\u06e7\u06e3");
        return n ^ saltKey;
    }
}
