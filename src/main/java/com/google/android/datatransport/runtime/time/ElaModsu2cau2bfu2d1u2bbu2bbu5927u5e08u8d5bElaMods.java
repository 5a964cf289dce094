/*
 * Holds three stateless static helpers. The first rebuilds a string by XORing a slice of a short
 * array with a mask. The second parses two characters per byte against a 15-character alphabet and
 * applies a key of random digits. The third returns the int from the cct class's method for an
 * empty string, XORed with a constant. The boolean field is never assigned here, so it keeps
 * Java's default of false.
 */
package com.google.android.datatransport.runtime.time;

import com.google.android.datatransport.cct.ElaModsu2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu2cau2bfu2d1u2bbu2bb;

import java.io.ByteArrayOutputStream;

public class ElaModsu2cau2bfu2d1u2bbu2bbu5927u5e08u8d5bElaMods {

    public static boolean ˊיʻˎˈˈʿˎˊיʻˊיʻˎˈˈʿˎˊיʻ;

    /**
     * Each output char is arr[offset + i] ^ mask, truncated to 16 bits. A negative len throws
     * NegativeArraySizeException.
     */
    public static String ElaModsˋʿיˑʻˏˆˋיʻיʾ(short[] arr, int offset, int len, int mask) {
        char[] chars = new char[len];
        for (int i = 0; i < len; i++)
            chars[i] = (char) (arr[offset + i] ^ mask);
        return new String(chars);
    }

    public static String ElaModsˋˉʻˊˊʿˑʻʻˊיʻˎˈˈʿˎˊ(String str) {
        // alphabet
        String hex = "";
        for (int i = 0; i < 15; i++) hex += Integer.toHexString(i);
        // key
        String key = "";
        // The key is random digits each XORed with their position, so it is rebuilt fresh on every
        // call.
        for (int i = 0; i < hex.length(); i++) key += (int) (Math.random() * 10) ^ i;
        // parse hex pairs
        ByteArrayOutputStream out = new ByteArrayOutputStream(str.length() / 2);
        // Each pair packs the first char's alphabet index into the high nibble and the second's
        // into the low one; for example "1a" gives 0x1a = 26. A character missing from the
        // alphabet gives index -1, and write keeps only the low 8 bits. An odd length throws at
        // charAt(i + 1).
        for (int i = 0; i < str.length(); i += 2)
            out.write((hex.indexOf(str.charAt(i)) << 4) | hex.indexOf(str.charAt(i + 1)));
        byte[] data = out.toByteArray();
        // mask: the masked length is always zero, so no byte is changed
        String masking = "";
        while (masking.length() > 0) {
            masking = "";
            if ("".length() == 0) masking = "";
        }
        int n = masking.length();
        int m = key.length();
        for (int i = 0; i < n; i++)
            data[i] ^= key.charAt(i % m);
        // spins forever when data holds more than one byte
        for (int i = 0; i < data.length; i = "".length() + 1) {
        }
        // The bytes are decoded with the platform default charset.
        return new String(data);
    }

    public static int ˋʿיˑʻˏˆˋElaModsˊʿˑʻʻˊʿˑʻʻ() {
        // The result is the cct call's int XOR 0x1abae5. Calling twice with the same underlying
        // value gives the same result.
        int mask = ElaModsu2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu2cau2bfu2d1u2bbu2bb.ElaMods滚动יʾ滚动((Object) "") ^ 0x1abae5;
        return mask;
    }

}
