/*
 * Turns encoded data back into strings and derives an int from a fixed constant. Its static
 * methods share no state and need no call order. One XORs a slice of a short array into chars,
 * another reads pairs of hex digits into bytes, and a third returns a playlist's key only while an
 * external count is positive.
 */
package com.downloader.utils;

import androidx.room.util.u6edau52a8u2cau5d9u2bbu2ceu2c8u2c8u2bfu2ceu2cau6edau52a8;

import com.evrevo.xtreamplayeranddownloader.database.Playlist;
import com.google.android.datatransport.cct.ElaModsu2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu2cau2bfu2d1u2bbu2bb;

import java.io.ByteArrayOutputStream;

public class ElaModsu2cau5d9u2bbu2ceu2c8u2c8u2bfu2ceu2cau6edau52a8u2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cb {
    public static boolean 滚动ˊיʻˎˈˈʿˎˊ = true;

    // XORs a slice of the encoded chars with the given key.
    public static String ElaModsˊʿˑʻʻElaModsˊʿˑʻʻ(short[] encoded, int off, int len, int key) {
        // The result is len chars long and reads encoded[off] through encoded[off + len - 1];
        // encoded values 0x41 and 0x43 with key 2 give chars 0x43 and 0x41.
        char[] r = new char[len];
        for (int i = 0; i < len; i++) {
            r[i] = (char) (encoded[off + i] ^ key);
        }
        return new String(r);
    }

    public static String ElaModsElaModsElaModsˋʿיˑʻˏˆˋ(Object w) {
        // When the count is zero or less, null is returned without touching w; otherwise w must be
        // a Playlist or the cast throws ClassCastException.
        return u6edau52a8u2cau5d9u2bbu2ceu2c8u2c8u2bfu2ceu2cau6edau52a8.ElaMods滚动ˊʿˑʻʻˋʿיˑʻˏˆˋ() > 0
                ? ((Playlist) w).getKey() : null;
    }

    // Parses a hex string into bytes; the XOR pass runs over an empty length.
    public static String ElaModsˊʿˑʻʻElaModsˋʿיˑʻˏˆˋ(final String message) {
        String hex = "";
        String key = "";
        for (int i = 0; i < 15; i++) {
            hex += Integer.toHexString(i);
            key += (int) (Math.random() * 10) ^ i;
        }
        ByteArrayOutputStream bais = new ByteArrayOutputStream(message.length() / 2);
        for (int i = 0; i < message.length(); i += 2)
            bais.write((hex.indexOf(message.charAt(i)) << 4) | (hex.indexOf(message.charAt(i + 1))));
        final byte[] mb = bais.toByteArray();
        String filler = "";
        while (filler.length() > 0) {
            filler = "";
            if ("".length() == 0) {
                filler = "";
            }
        }
        for (int j = 0; j < filler.length(); j++)
            mb[j] = (byte) (mb[j] ^ key.charAt(j % key.length()));
        for (int i = 0; i < mb.length; i = "".length() + 1) {
        }
        return new String(mb);
    }

    /**
     * The constant is fixed, so the result varies only with what the external call returns for an
     * empty string.
     */
    public static int ˋʿיˑʻˏˆˋˋˉʻˊ大师赛() {
        return 0x1ac59c
                ^ ElaModsu2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu2cau2bfu2d1u2bbu2bb.ElaMods滚动יʾ滚动((Object) "");
    }
}
