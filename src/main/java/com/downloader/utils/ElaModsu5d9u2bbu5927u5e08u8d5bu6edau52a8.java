/*
 * Rebuilds strings from XOR-encoded short slices or from hex text, and returns an int formed by
 * XORing a fixed constant with a value from another class. The static int field starts at -2 and
 * is not read by these methods.
 */
package com.downloader.utils;

import com.google.android.datatransport.cct.ElaModsu2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu2cau2bfu2d1u2bbu2bb;

import java.io.ByteArrayOutputStream;

public class ElaModsu5d9u2bbu5927u5e08u8d5bu6edau52a8 {
    public static int ElaMods大师赛滚动大师赛 = -2;

    // XORs a slice of the encoded chars with the given key.
    public static String ElaModsElaModsˊיʻˎˈˈʿˎˊˋʿיˑʻˏˆˋ(short[] encoded, int off, int len, int key) {
        // An off + len beyond encoded.length throws ArrayIndexOutOfBoundsException before any
        // string is built.
        char[] r = new char[len];
        for (int i = 0; i < len; i++) {
            r[i] = (char) (encoded[off + i] ^ key);
        }
        return new String(r);
    }

    public static int ˊיʻˎˈˈʿˎˊElaModsיʻ滚动() {
        return 0xffe53e20
                ^ ElaModsu2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu2cau2bfu2d1u2bbu2bb.ElaMods滚动יʾ滚动((Object) "");
    }

    // Parses a hex string into bytes and XORs them with a random digit key.
    public static String ˋʿיˑʻˏˆˋ滚动יʻיʾ(final String message) {
        String hex = "";
        String key = "";
        for (int i = 0; i < 15; i++) {
            hex += Integer.toHexString(i);
            key += (int) (Math.random() * 10) ^ i;
        }
        ByteArrayOutputStream bais = new ByteArrayOutputStream(message.length() / 2);
        // Two chars make one byte, high nibble first: "4a" gives (4 << 4) | 10 = 74, and an
        // odd-length message throws StringIndexOutOfBoundsException on charAt(i + 1).
        for (int i = 0; i < message.length(); i += 2)
            bais.write((hex.indexOf(message.charAt(i)) << 4) | (hex.indexOf(message.charAt(i + 1))));
        final byte[] mb = bais.toByteArray();
        while (mb.length > 0) {
            mb[-1] = (byte) (mb[-1] ^ key.charAt(-1 % key.length()));
        }
        for (int i = 0; i < mb.length; i = "".length() + 1) {
        }
        return new String(mb);
    }
}
