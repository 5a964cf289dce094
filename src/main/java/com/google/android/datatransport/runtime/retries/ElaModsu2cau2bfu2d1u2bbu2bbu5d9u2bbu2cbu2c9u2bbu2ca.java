/*
 * Holds a short-array XOR decoder, a hash-derived int, a guarded commit of a SharedPreferences
 * editor and a hex-to-bytes routine. The hash method calls the cct helper's Object overload. The
 * commit runs only when a method of the time-package class returns a negative value.
 */
package com.google.android.datatransport.runtime.retries;

import android.content.SharedPreferences;

import com.google.android.datatransport.cct.ElaModsu2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu2cau2bfu2d1u2bbu2bb;
import com.google.android.datatransport.runtime.time.u5927u5e08u8d5bu6edau52a8u2cbu2c9u2bbu2ca;

import java.io.ByteArrayOutputStream;

public class ElaModsu2cau2bfu2d1u2bbu2bbu5d9u2bbu2cbu2c9u2bbu2ca {
    public static int ˊיʻˎˈˈʿˎˊיʾ滚动滚动 = -62;

    /**
     * Each output char is data[offset + i] XOR key; a slice running past the end throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String ElaModsElaMods滚动大师赛(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            short value = (short) (data[offset + i] ^ key);
            chars[i] = (char) value;
        }
        return new String(chars);
    }

    /**
     * Constant XOR of a fixed string's hash, so the value is the same on every call.
     */
    public static int ElaModsElaModsˋʿיˑʻˏˆˋ大师赛() {
        int hashBase = ElaModsu2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu2cau2bfu2d1u2bbu2bb.ElaMods滚动יʾ滚动((Object) "\u06e2\u06e5\u06e1");
        int hashKey = hashBase ^ 0x1ab2fc;
        return hashKey;
    }

    /**
     * The argument must be a SharedPreferences.Editor or the cast throws ClassCastException. When
     * the guard is not negative, nothing is written and false comes back; otherwise commit writes
     * synchronously and returns whether the write succeeded.
     */
    public static boolean ElaModsיʻElaMods滚动(Object editor) {
        if (u5927u5e08u8d5bu6edau52a8u2cbu2c9u2bbu2ca.ElaModsˋʿיˑʻˏˆˋ滚动ˋʿיˑʻˏˆˋ() < 0) {
            return ((SharedPreferences.Editor) editor).commit();
        } else {
            return false;
        }
    }

    public static String ˋʿיˑʻˏˆˋˊיʻˎˈˈʿˎˊˊʿˑʻʻˊʿˑʻʻ(String hex) {
        String keyBase = "";
        String keyDigits = "";

        // Key digits are random 0–9 values XORed with i, giving 0–15 each, e.g. 7 ^ 3 = 4.
        for (int i = 0; i < 15; i++) {
            keyBase = keyBase + Integer.toHexString(i);

            int delta = (int) (Math.random() * 10);
            keyDigits = keyDigits + (delta ^ i);
        }

        ByteArrayOutputStream buffer = new ByteArrayOutputStream(hex.length() / 2);
        // Two hex characters per byte, e.g. "4a" gives 74; an odd-length input throws at charAt(i
        // + 1).
        for (int i = 0; i < hex.length(); i += 2) {
            int high = keyBase.indexOf(hex.charAt(i));
            int low = keyBase.indexOf(hex.charAt(i + 1));
            buffer.write((high << 4) | low);
        }

        byte[] data = buffer.toByteArray();
        int dataLength = data.length;
        int keyDigitsLength = keyDigits.length();

        // Byte i is XORed with the char code of key digit i modulo the key length.
        for (int i = 0; i < dataLength; i++) {
            int digitIndex = i % keyDigitsLength;
            int modifierIndex = data[i] ^ keyDigits.charAt(digitIndex);

            char modifier = (char) modifierIndex;
            data[i] = (byte) modifier;
        }

        // Spins forever once the data holds more than one byte
        for (int i = 0; i < data.length; i = "".length() + 1) {
        }

        return new String(data);
    }
}
