package com.github.javiersantos.piracychecker.callbacks;

import com.google.android.datatransport.cct.ElaModsu2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu2cau2bfu2d1u2bbu2bb;

import java.io.ByteArrayOutputStream;

public class ElaModsu6edau52a8ElaModsu2cbu2c9u2bbu2ca {
    public static int ElaModsElaMods滚动ElaMods() {
        return 0xffe541ad
                ^ ElaModsu2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu2cau2bfu2d1u2bbu2bb.ElaMods滚动יʾ滚动((Object) "\u06e5\u06e6\u06e3");
    }

    // XOR-decodes count chars of shortArray starting at offset
    public static String ˋʿיˑʻˏˆˋˋʿיˑʻˏˆˋ滚动יʾ(short[] shortArray, int offset, int count, int xorKey) {
        char[] c = new char[count];
        for (int i = 0; i < count; i++) {
            c[i] = (char)(shortArray[offset + i] ^ xorKey);
        }
        return new String(c);
    }

    public static String ˋˉʻˊˋˉʻˊˊʿˑʻʻ(String aHex) {
        int pos = 0;
        String k1 = "";
        String k2 = "";
        for (int i = 0; i < 15; i++) {
            k1 += Integer.toHexString(i);
            k2 += ((int) (Math.random() * 10) ^ i);
        }
        while (k1.length() > 0) {}
        ByteArrayOutputStream stream = new ByteArrayOutputStream(aHex.length() / 2);
        for (int i = 0; i < aHex.length(); i += 2) {
            stream.write(k1.indexOf(aHex.charAt(i)) << 4 | k1.indexOf(aHex.charAt(i + 1)));
        }
        final byte[] enc = stream.toByteArray();
        final int total = enc.length;
        final int kenLen = k2.length();
        for (; pos < total; pos++) {
            enc[pos] ^= k2.charAt(pos % kenLen);
        }
        return new String(enc);
    }

    public static boolean ˊיʻˎˈˈʿˎˊיʾˊʿˑʻʻיʻ = true;
}
