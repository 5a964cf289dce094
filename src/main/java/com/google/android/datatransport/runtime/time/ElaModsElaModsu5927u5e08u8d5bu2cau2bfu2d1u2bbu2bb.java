/*
 * Provides three independent static helpers that share no state and can be called in any order.
 * The first takes the int returned by the cct class's method for an empty string and XORs it with
 * a fixed constant. The second rebuilds a string from a slice of a short array. The third turns a
 * hex-style string into bytes masked with a random digit key. The boolean field starts as true and
 * none of these methods reads it.
 */
package com.google.android.datatransport.runtime.time;

import com.google.android.datatransport.cct.ElaModsu2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu2cau2bfu2d1u2bbu2bb;

import java.io.ByteArrayOutputStream;

public class ElaModsElaModsu5927u5e08u8d5bu2cau2bfu2d1u2bbu2bb {

    public static boolean ˋʿיˑʻˏˆˋˋʿיˑʻˏˆˋˋˉʻˊˊʿˑʻʻ = true;

    public static int ElaMods大师赛ˋˉʻˊˊיʻˎˈˈʿˎˊ() {
        int mask = ElaModsu2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu2cau2bfu2d1u2bbu2bb.ElaMods滚动יʾ滚动((Object) "") ^ 0xffe55422;
        return mask;
    }

    /**
     * Each char is arr[offset + i] XOR mask, cast to char so only the low 16 bits remain; for
     * example {0x41} with mask 0x20 gives "a". If offset + len runs past arr.length,
     * ArrayIndexOutOfBoundsException is thrown.
     */
    public static String ˊיʻˎˈˈʿˎˊיʻיʾ滚动(short[] arr, int offset, int len, int mask) {
        char[] chars = new char[len];
        for (int i = 0; i < len; i++)
            chars[i] = (char) (arr[offset + i] ^ mask);
        return new String(chars);
    }

    public static String ˊיʻˎˈˈʿˎˊˋˉʻˊˋˉʻˊ大师赛(String str) {
        // alphabet
        String hex = "";
        // i runs from 0 to 14, so the alphabet is "0123456789abcde", 15 characters long.
        for (int i = 0; i < 15; i++) hex += Integer.toHexString(i);
        // key
        String key = "";
        // Each step appends the decimal text of a random digit 0–9 XORed with i, which ranges
        // 0–15, so the key has 15 to 30 characters and differs on each call.
        for (int i = 0; i < hex.length(); i++) key += (int) (Math.random() * 10) ^ i;
        // parse hex pairs; fails on any non-empty input because of the negative indices
        ByteArrayOutputStream out = new ByteArrayOutputStream(str.length() / 2);
        while (str.length() > 0)
            out.write((hex.indexOf(str.charAt(-2)) << 4) | hex.indexOf(str.charAt(-1)));
        byte[] data = out.toByteArray();
        // mask
        int m = key.length();
        // Byte i is XORed with key char i mod m, so the key repeats over longer data and output
        // varies between calls for the same input.
        for (int i = 0, n = data.length; i < n; i++)
            data[i] ^= key.charAt(i % m);
        return new String(data);
    }

}
