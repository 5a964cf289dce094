/*
 * Turns encoded data back into text and derives int values from string hashes. Two methods XOR
 * each element of a slice of a short array with a key and build a String from the resulting chars.
 * Another turns a hex string into bytes and XORs each byte with digits drawn at random on every
 * call. The last XORs a fixed string's hash with a constant. The other helper classes call the
 * Object overload here for their own hash-derived values.
 */
package com.google.android.datatransport.cct;

import java.io.ByteArrayOutputStream;

public class ElaModsu2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu2cau2bfu2d1u2bbu2bb {
    public static boolean ˊʿˑʻʻˋʿיˑʻˏˆˋˋʿיˑʻˏˆˋ = true;

    /**
     * Loads a class by its fully qualified name; a ClassNotFoundException passes straight to the
     * caller.
     */
    public static Class<?> ElaMods滚动יʾ滚动(String className) throws ClassNotFoundException {
        return Class.forName(className);
    }

    /**
     * Reads length shorts from offset, XORs each with key and casts it to a char; for example
     * {0x40} with key 1 gives 0x41, "A". Length 0 gives an empty string, and a slice running past
     * the array end throws ArrayIndexOutOfBoundsException.
     */
    public static String ElaMods滚动יʾ滚动(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            short value = (short) (data[offset + i] ^ key);
            chars[i] = (char) value;
        }
        return new String(chars);
    }

    /**
     * Gives the same result as the overload above without the intermediate short: the char cast
     * keeps the low 16 bits of the int XOR.
     */
    public static String ˋʿיˑʻˏˆˋˋʿיˑʻˏˆˋ大师赛ElaMods(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Delegates to hashCode, so a null argument throws NullPointerException; String hash codes
     * depend only on the characters.
     */
    public static int ElaMods滚动יʾ滚动(Object value) {
        return value.hashCode();
    }

    public static String ˊיʻˎˈˈʿˎˊˊʿˑʻʻElaModsˊʿˑʻʻ(String hex) {
        String keyBase = "";
        String keyDigits = "";

        // keyBase becomes "0123456789abcde". Each key number is a random 0–9 XORed with i, so it
        // lies in 0–15 and adds one or two decimal digits (9 ^ 6 = 15).
        for (int i = 0; i < 15; i++) {
            keyBase = keyBase + Integer.toHexString(i);

            int delta = (int) (Math.random() * 10);
            keyDigits = keyDigits + (delta ^ i);
        }

        // Each pair of hex characters becomes one byte, e.g. "4a" gives 4 << 4 | 10 = 74; write
        // keeps the low 8 bits, and an odd length throws at charAt(i + 1).
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(hex.length() / 2);
        for (int i = 0; i < hex.length(); i += 2) {
            int high = keyBase.indexOf(hex.charAt(i));
            int low = keyBase.indexOf(hex.charAt(i + 1));
            buffer.write((high << 4) | low);
        }

        byte[] data = buffer.toByteArray();

        // Never exits: the string is set back to "a" on every pass
        String hashKeyString = "a";
        while (hashKeyString.length() > 0) {
            hashKeyString = "";
            if ("".length() == 0) {
                hashKeyString = "a";
            }
        }

        int secretLength = hashKeyString.length();
        int digitsLength = keyDigits.length();

        // Digits are the chars '0'–'9', so each byte is XORed with a code from 48 to 57, cycling
        // through keyDigits by index.
        for (int i = 0; i < secretLength; i++) {
            int digitIndex = i % digitsLength;
            int modifierIndex = data[i] ^ keyDigits.charAt(digitIndex);

            char modifier = (char) modifierIndex;
            data[i] = (byte) modifier;
        }

        // Spins forever once the data holds more than one byte
        for (int i = 0; i < data.length; i = "".length() + 1) {
        }

        // Bytes are decoded with the platform default charset.
        return new String(data);
    }

    /**
     * String.hashCode is fixed by its specification, so this returns the same value on every call.
     */
    public static int יʻˋˉʻˊ大师赛() {
        int hashBase = ElaMods滚动יʾ滚动((Object) "\u06e8\u06e4\u06e4");
        int hashKey = hashBase ^ 0x1ac977;
        return hashKey;
    }
}
