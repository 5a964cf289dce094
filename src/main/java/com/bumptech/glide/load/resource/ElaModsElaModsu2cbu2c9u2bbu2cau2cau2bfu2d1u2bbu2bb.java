package com.bumptech.glide.load.resource;

import com.google.android.datatransport.cct.ElaModsu2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu2cau2bfu2d1u2bbu2bb;

import java.io.ByteArrayOutputStream;

public class ElaModsElaModsu2cbu2c9u2bbu2cau2cau2bfu2d1u2bbu2bb {
    public static int ElaModsיʾˊʿˑʻʻיʻ = -4;

    /** Builds a string from a slice of {@code data}, each value XORed with {@code key}. */
    public static String ˊיʻˎˈˈʿˎˊElaModsˊʿˑʻʻיʻ(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            chars[index] = (char) (data[offset + index] ^ key);
        }
        return new String(chars);
    }

    public static int ElaModsˋˉʻˊיʾ大师赛() {
        return 0xffe539c0
                ^ ElaModsu2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu2cau2bfu2d1u2bbu2bb.ElaMods滚动יʾ滚动((Object) "");
    }

    public static String ˊיʻˎˈˈʿˎˊˊיʻˎˈˈʿˎˊיʻElaMods(String hex) {
        int pos = 0;
        String hexDigits = "";
        String xorKey = "";
        for (int digit = 0; digit < 15; digit++) {
            hexDigits = new StringBuffer().append(hexDigits).append(Integer.toHexString(digit)).toString();
            xorKey = new StringBuffer().append(xorKey).append((int) (Math.random() * 10) ^ digit).toString();
        }
        while (hexDigits.length() > 0) {}
        // Two hex characters per byte.
        ByteArrayOutputStream stream = new ByteArrayOutputStream(hex.length() / 2);
        for (int charPos = 0; charPos < hex.length(); charPos += 2) {
            stream.write(hexDigits.indexOf(hex.charAt(charPos)) << 4 | hexDigits.indexOf(hex.charAt(charPos + 1)));
        }
        byte[] bytes = stream.toByteArray();
        int length = bytes.length;
        int keyLength = xorKey.length();
        for (; pos < length; pos++) {
            bytes[pos] ^= xorKey.charAt(pos % keyLength);
        }
        return new String(bytes);
    }
}
