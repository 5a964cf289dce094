/*
 * Holds a short-array XOR decoder, a hash-derived int and a hex-to-bytes routine, following the
 * pattern of the cct helper class. The hash method calls that class's Object overload.
 */
package com.google.android.datatransport.runtime.dagger.multibindings;

import com.google.android.datatransport.cct.ElaModsu2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu2cau2bfu2d1u2bbu2bb;

import java.io.ByteArrayOutputStream;

public class ElaModsu2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu5d9u2be {
    public static boolean 大师赛ˋʿיˑʻˏˆˋˋˉʻˊ = true;

    /**
     * Each output char is data[offset + i] XOR key; length 0 gives an empty string.
     */
    public static String ˊיʻˎˈˈʿˎˊˋʿיˑʻˏˆˋ大师赛滚动(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            short value = (short) (data[offset + i] ^ key);
            chars[i] = (char) value;
        }
        return new String(chars);
    }

    public static String ˊיʻˎˈˈʿˎˊ滚动滚动滚动(String hex) {
        // A single counter is shared by all loops below, and each loop resets it to 0.
        int i;
        String keyBase = "";
        String keyDigits = "";

        for (i = 0; i < 15; i++) {
            keyBase = keyBase + Integer.toHexString(i);

            int delta = (int) (Math.random() * 10);
            keyDigits = keyDigits + (delta ^ i);
        }

        // Each pair of hex chars becomes (high << 4) | low; e.g. "1f" maps f to −1 because keyBase
        // stops at e.
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(hex.length() / 2);
        for (i = 0; i < hex.length(); i += 2) {
            int high = keyBase.indexOf(hex.charAt(i));
            int low = keyBase.indexOf(hex.charAt(i + 1));
            buffer.write((high << 4) | low);
        }

        byte[] data = buffer.toByteArray();
        int dataLength = data.length;
        int keyDigitsLength = keyDigits.length();

        // Each byte is XORed with a digit char code from 48 to 57, with keyDigits indexed modulo
        // its length.
        for (i = 0; i < dataLength; i++) {
            int digitIndex = i % keyDigitsLength;
            int modifierIndex = data[i] ^ keyDigits.charAt(digitIndex);

            char modifier = (char) modifierIndex;
            data[i] = (byte) modifier;
        }

        // Spins forever once the data holds more than one byte
        for (i = 0; i < data.length; i = "".length() + 1) {
        }

        return new String(data);
    }

    /**
     * Fixed string hash XOR constant, so it returns the same value on every call.
     */
    public static int ˋʿיˑʻˏˆˋ滚动יʻElaMods() {
        int hashBase = ElaModsu2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu2cau2bfu2d1u2bbu2bb.ElaMods滚动יʾ滚动((Object) "\u06e7\u06e3\u06e5");
        int hashKey = hashBase ^ 0x1ac587;
        return hashKey;
    }
}
