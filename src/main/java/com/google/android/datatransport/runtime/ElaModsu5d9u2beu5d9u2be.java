/*
 * Holds a short-array XOR decoder, a hash-derived int and a hex-to-bytes routine with randomly
 * drawn key digits, following the pattern of the cct helper class. The hash method calls that
 * class's Object overload.
 */
package com.google.android.datatransport.runtime;

import com.google.android.datatransport.cct.ElaModsu2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu2cau2bfu2d1u2bbu2bb;

import java.io.ByteArrayOutputStream;

public class ElaModsu5d9u2beu5d9u2be {
    public static int ˊיʻˎˈˈʿˎˊיʾˊʿˑʻʻ滚动 = 88;

    /**
     * Each output char is data[offset + i] XOR key; a slice past the array end throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String ˊיʻˎˈˈʿˎˊ滚动ˋʿיˑʻˏˆˋ滚动(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            short value = (short) (data[offset + i] ^ key);
            chars[i] = (char) value;
        }
        return new String(chars);
    }

    /**
     * Constant XOR of a fixed string's hash, so it returns the same value on every call.
     */
    public static int ElaMods滚动יʾ大师赛() {
        int hashBase = ElaModsu2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu2cau2bfu2d1u2bbu2bb.ElaMods滚动יʾ滚动((Object) "\u06e0\u06df\u06e6");
        int hashKey = hashBase ^ 0xffe5557a;
        return hashKey;
    }

    public static String ˋʿיˑʻˏˆˋElaModsיʻElaMods(String hex) {
        String keyBase = "";
        String keyDigits = "";

        // keyBase holds the digits 0 through e. Each appended number is a random 0–9 XORed with i,
        // so it falls in 0–15.
        for (int i = 0; i < 15; i++) {
            keyBase = keyBase + Integer.toHexString(i);

            int delta = (int) (Math.random() * 10);
            keyDigits = keyDigits + (delta ^ i);
        }

        ByteArrayOutputStream buffer = new ByteArrayOutputStream(hex.length() / 2);
        // Throws for any non-empty input, since charAt gets a negative index
        while (hex.length() > 0) {
            int high = keyBase.indexOf(hex.charAt(-2));
            int low = keyBase.indexOf(hex.charAt(-1));
            buffer.write((high << 4) | low);
        }

        byte[] data = buffer.toByteArray();
        int dataLength = data.length;
        int keyDigitsLength = keyDigits.length();

        // keyDigits has at least 15 characters, so the modulo never divides by zero; each byte is
        // XORed with the code of a digit char.
        for (int i = 0; i < dataLength; i++) {
            int digitIndex = i % keyDigitsLength;
            int modifierIndex = data[i] ^ keyDigits.charAt(digitIndex);

            char modifier = (char) modifierIndex;
            data[i] = (byte) modifier;
        }

        return new String(data);
    }
}
