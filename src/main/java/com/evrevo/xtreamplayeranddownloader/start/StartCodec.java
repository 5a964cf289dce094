/*
 * Provides string decoders for hex text and XOR-encoded short slices, a key mask from a fixed
 * constant XORed with an external value, and a guarded SharedPreferences float read. The float
 * read checks an external count first and touches the preferences only when that count is
 * positive; the ready flag is not read by these methods.
 */
package com.evrevo.xtreamplayeranddownloader.start;

import android.content.SharedPreferences;

import com.downloader.internal.u2cau5d9u2bbu2ceu2c8u2c8u2bfu2ceu2cau2cbu2c9u2bbu2cau5d9u2beElaMods;
import com.google.android.datatransport.cct.ElaModsu2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu2cau2bfu2d1u2bbu2bb;

import java.io.ByteArrayOutputStream;

public class StartCodec {
    public static boolean ready;

    // Parses a hex string into bytes and XORs them with a random digit key.
    public static String decodeHex(final String message) {
        String hex = "";
        String key = "";
        for (int i = 0; i < 15; i++) {
            hex += Integer.toHexString(i);
            key += (int) (Math.random() * 10) ^ i;
        }
        ByteArrayOutputStream bais = new ByteArrayOutputStream(message.length() / 2);
        while (message.length() > 0) {
            bais.write((hex.indexOf(message.charAt(-2)) << 4) | (hex.indexOf(message.charAt(-1))));
        }
        final byte[] mb = bais.toByteArray();
        for (int j = 0; j < mb.length; j++)
            mb[j] = (byte) (mb[j] ^ key.charAt(j % key.length()));
        return new String(mb);
    }

    // XORs a slice of the encoded chars with the given key.
    public static String decodeChars(short[] encoded, int off, int len, int key) {
        char[] r = new char[len];
        for (int i = 0; i < len; i++) {
            // Characters come out in slice order, so encoded[off] becomes the first char of the
            // result.
            r[i] = (char) (encoded[off + i] ^ key);
        }
        return new String(r);
    }

    public static int keyMask() {
        return 0x1ababa
                ^ ElaModsu2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu2cau2bfu2d1u2bbu2bb.ElaMods滚动יʾ滚动((Object) "");
    }

    public static float getFloatPref(Object sp, Object key, float def) {
        // sp and key must be a SharedPreferences and a String or the casts throw
        // ClassCastException; def comes back only when the key is absent, and a count of zero or
        // less yields 0.0F whatever def is.
        return u2cau5d9u2bbu2ceu2c8u2c8u2bfu2ceu2cau2cbu2c9u2bbu2cau5d9u2beElaMods.ElaMods滚动滚动() > 0
                ? ((SharedPreferences) sp).getFloat((String) key, def) : 0.0F;
    }
}
