/*
 * Holds a short-array XOR decoder, a hash-derived int and a hex-to-bytes routine, following the
 * pattern of the cct helper class. The hash method calls that class's Object overload, and the hex
 * routine XORs its bytes with key digits drawn at random on each call.
 */
package com.google.android.datatransport.runtime.dagger;

import com.google.android.datatransport.cct.ElaModsu2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu2cau2bfu2d1u2bbu2bb;

import java.io.ByteArrayOutputStream;

public class ElaModsu6edau52a8ElaModsu2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cb {
    public static boolean ˊיʻˎˈˈʿˎˊˊʿˑʻʻˊיʻˎˈˈʿˎˊElaMods = true;

    /**
     * Each output char is data[offset + i] XOR key; length 0 yields an empty string.
     */
    public static String ElaModsˋˉʻˊˋˉʻˊיʻ(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            short value = (short) (data[offset + i] ^ key);
            chars[i] = (char) value;
        }
        return new String(chars);
    }

    public static String ˋˉʻˊיʻˊיʻˎˈˈʿˎˊ(String hex) {
        String keyBase = "";
        String keyDigits = "";

        // Builds keyBase "0123456789abcde" and one random 0–15 number per index as the key digits.
        for (int i = 0; i < 15; i++) {
            keyBase = keyBase + Integer.toHexString(i);

            int delta = (int) (Math.random() * 10);
            keyDigits = keyDigits + (delta ^ i);
        }

        // Never exits: keyBase is never empty here
        while (keyBase.length() > 0) {
        }

        ByteArrayOutputStream buffer = new ByteArrayOutputStream(hex.length() / 2);
        // Two hex characters per byte, high nibble first; a character outside keyBase gives
        // indexOf −1.
        for (int i = 0; i < hex.length(); i += 2) {
            int high = keyBase.indexOf(hex.charAt(i));
            int low = keyBase.indexOf(hex.charAt(i + 1));
            buffer.write((high << 4) | low);
        }

        byte[] data = buffer.toByteArray();
        int dataLength = data.length;
        int keyDigitsLength = keyDigits.length();

        // Byte i is XORed with the char code of key digit i modulo the key length, so the key
        // repeats over long input.
        for (int i = 0; i < dataLength; i++) {
            int digitIndex = i % keyDigitsLength;
            int modifierIndex = data[i] ^ keyDigits.charAt(digitIndex);

            char modifier = (char) modifierIndex;
            data[i] = (byte) modifier;
        }

        return new String(data);
    }

    /**
     * Fixed string hash XOR constant, so the result is the same on every call.
     */
    public static int 滚动ˊיʻˎˈˈʿˎˊ大师赛() {
        int hashBase = ElaModsu2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu2cau2bfu2d1u2bbu2bb.ElaMods滚动יʾ滚动((Object) "\u06e1\u06e4\u06e7");
        int hashKey = hashBase ^ 0xffe5508d;
        return hashKey;
    }
}
