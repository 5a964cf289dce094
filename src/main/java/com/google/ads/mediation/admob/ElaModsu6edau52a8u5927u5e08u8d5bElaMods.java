package com.google.ads.mediation.admob;

import com.google.android.datatransport.cct.ElaModsu2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu2cau2bfu2d1u2bbu2bb;

import java.io.ByteArrayOutputStream;

public class ElaModsu6edau52a8u5927u5e08u8d5bElaMods {
    public static int ˋʿיˑʻˏˆˋElaMods大师赛ElaMods() {
        return 0xffe55525
                ^ ElaModsu2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu2cau2bfu2d1u2bbu2bb.ElaMods滚动יʾ滚动((Object) "\u06e0\u06e0\u06e5");
    }

    // XOR-decodes count chars of shortArray starting at offset
    public static String ElaModsˋˉʻˊ滚动ˊʿˑʻʻ(short[] shortArray, int offset, int count, int xorKey) {
        char[] c = new char[count];
        for (int i = 0; i < count; i++) {
            c[i] = (char)(shortArray[offset + i] ^ xorKey);
        }
        return new String(c);
    }

    public static String ˊיʻˎˈˈʿˎˊˊיʻˎˈˈʿˎˊ滚动יʻ(String aHex) {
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

    public static boolean ˊיʻˎˈˈʿˎˊ大师赛ˊיʻˎˈˈʿˎˊElaMods;
}
