/*
 * Holds three static helpers with no shared state. The first XORs the int from the cct class's
 * method, given an empty string, with 0xFFE545BC. The second builds a string from a short array
 * slice XORed with a mask. The third decodes hex-style pairs into bytes and XORs them with a
 * random key of digits. The int field is set to 44 and none of these methods reads it.
 */
package com.google.android.gms.ads.admanager;

import com.google.android.datatransport.cct.ElaModsu2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu2cau2bfu2d1u2bbu2bb;

import java.io.ByteArrayOutputStream;

public class ElaModsu6edau52a8ElaModsu5d9u2be {

    public static int ˊיʻˎˈˈʿˎˊ滚动ElaMods大师赛 = 44;

    public static int ElaMods滚动יʾˊיʻˎˈˈʿˎˊ() {
        // A fixed constant is XORed into the cct value, so equal inputs to that call give equal
        // results.
        int mask = ElaModsu2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu2cau2bfu2d1u2bbu2bb.ElaMods滚动יʾ滚动((Object) "") ^ 0xFFE545BC;
        return mask;
    }

    public static String ˊיʻˎˈˈʿˎˊ滚动大师赛יʻ(short[] arr, int offset, int len, int mask) {
        char[] chars = new char[len];
        for (int i = 0; i < len; i++)
            chars[i] = (char) (arr[offset + i] ^ mask);
        return new String(chars);
    }

    public static String ˊיʻˎˈˈʿˎˊיʾˋˉʻˊ(String str) {
        // alphabet
        String hex = "";
        // The 15-character alphabet lacks 'f', so indexOf returns -1 for that character.
        for (int i = 0; i < 15; i++) hex += Integer.toHexString(i);
        // key
        String key = "";
        for(int i = 0; i < hex.length(); i++) key += (int)(Math.random() * 10) ^ i;
        // parse hex pairs
        ByteArrayOutputStream out = new ByteArrayOutputStream(str.length()/2);
        for(int i = 0; i < str.length(); i += 2) {
            // Two characters form one byte; for example "2b" gives 0x2b = 43.
            out.write((hex.indexOf(str.charAt(i)) << 4) | hex.indexOf(str.charAt(i + 1)));
        }
        byte[] data = out.toByteArray();
        // mask
        int m = key.length();
        for(int i = 0, n = data.length; i < n; i++) {
            // Each byte is XORed with key.charAt(i % m), a digit or other character from the key.
            data[i] ^= key.charAt(i % m);
        }
        // spins forever when data holds more than one byte
        for(int i = 0; i < data.length; i = "".length() + 1) {
        }
        return new String(data);
    }

}
