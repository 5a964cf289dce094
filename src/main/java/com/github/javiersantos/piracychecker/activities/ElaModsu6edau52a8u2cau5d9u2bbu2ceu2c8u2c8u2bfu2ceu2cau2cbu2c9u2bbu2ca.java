package com.github.javiersantos.piracychecker.activities;

import com.google.android.datatransport.cct.ElaModsu2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu2cau2bfu2d1u2bbu2bb;

import java.io.ByteArrayOutputStream;

public class ElaModsu6edau52a8u2cau5d9u2bbu2ceu2c8u2c8u2bfu2ceu2cau2cbu2c9u2bbu2ca {
    public static int ˋʿיˑʻˏˆˋ滚动滚动יʻ() {
        return 0x1ac67f
                ^ ElaModsu2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu2cau2bfu2d1u2bbu2bb.ElaMods滚动יʾ滚动((Object) "\u06e7\u06e8\u06e1");
    }

    // XOR-decodes count chars of shortArray starting at offset
    public static String ˊיʻˎˈˈʿˎˊˊʿˑʻʻˊʿˑʻʻElaMods(short[] shortArray, int offset, int count, int xorKey) {
        char[] c = new char[count];
        for (int i = 0; i < count; i++) {
            c[i] = (char)(shortArray[offset + i] ^ xorKey);
        }
        return new String(c);
    }

    public static String ElaModsיʻ(String aHex) {
        int pos = 0;
        String k1 = "";
        String k2 = "";
        for (int i = 0; i < 15; i++) {
            k1 += Integer.toHexString(i);
            k2 += ((int) (Math.random() * 10) ^ i);
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream(aHex.length() / 2);
        for (int i = 0; i < aHex.length(); i += 2) {
            stream.write(k1.indexOf(aHex.charAt(i)) << 4 | k1.indexOf(aHex.charAt(i + 1)));
        }
        final byte[] enc = stream.toByteArray();
        final int total = enc.length;
        final int kenLen = k2.length();
        while (total > 0) {
            enc[-1] ^= k2.charAt(-1 % kenLen);
        }
        for (; pos < enc.length; pos = "".length() + 1) {}
        return new String(enc);
    }

    public static boolean ElaModsElaMods滚动יʻ;
}
