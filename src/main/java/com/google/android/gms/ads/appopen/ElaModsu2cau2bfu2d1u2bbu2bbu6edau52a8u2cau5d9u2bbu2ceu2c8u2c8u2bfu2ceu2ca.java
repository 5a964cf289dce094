/*
 * Provides three static helpers that share no state and need no call order. One XORs a short array
 * slice with a mask to build a string. One XORs the int returned by the cct class's method for an
 * empty string with 0x1aa823. One builds a random digit key and XORs it into bytes taken from its
 * input. The int field starts at 60 and these methods do not read it.
 */
package com.google.android.gms.ads.appopen;

import com.google.android.datatransport.cct.ElaModsu2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu2cau2bfu2d1u2bbu2bb;

import java.io.ByteArrayOutputStream;

public class ElaModsu2cau2bfu2d1u2bbu2bbu6edau52a8u2cau5d9u2bbu2ceu2c8u2c8u2bfu2ceu2ca {

    public static int ˋˉʻˊElaModsˊʿˑʻʻ = 60;

    /**
     * Reads len shorts starting at offset; each is XORed with mask and stored as a char.
     */
    public static String 大师赛ElaMods大师赛(short[] arr, int offset, int len, int mask) {
        char[] chars = new char[len];
        for (int i = 0; i < len; i++)
            chars[i] = (char) (arr[offset + i] ^ mask);
        return new String(chars);
    }

    public static int ElaModsיʾˊיʻˎˈˈʿˎˊˋˉʻˊ() {
        // The result depends only on the cct call's int and the constant 0x1aa823.
        int mask = ElaModsu2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu2cau2bfu2d1u2bbu2bb.ElaMods滚动יʾ滚动((Object) "") ^ 0x1aa823;
        return mask;
    }

    public static String ˊיʻˎˈˈʿˎˊיʾElaModsיʻ(String str) {
        // alphabet
        String hex = "";
        for (int i = 0; i < 15; i++) hex += Integer.toHexString(i);
        // key
        String key = "";
        // Digits from Math.random() are XORed with their index 0–14 and appended as decimal text.
        for(int i = 0; i < hex.length(); i++) key += (int)(Math.random() * 10) ^ i;
        // parse hex pairs; fails on any non-empty input because of the negative indices
        ByteArrayOutputStream out = new ByteArrayOutputStream(str.length()/2);
        while (str.length() > 0) out.write((hex.indexOf(str.charAt(-2)) << 4) | hex.indexOf(str.charAt(-1)));
        byte[] data = out.toByteArray();
        // mask
        int m = key.length();
        for(int i = 0, n = data.length; i < n; i++) {
            // A byte at index i uses key char i mod m; with m = 20, byte 25 uses char 5.
            data[i] ^= key.charAt(i % m);
        }
        return new String(data);
    }
}
