package com.github.javiersantos.licensing;

import com.google.android.datatransport.cct.ElaModsu2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu2cau2bfu2d1u2bbu2bb;

import java.io.ByteArrayOutputStream;

public class ElaModsu2cau2bfu2d1u2bbu2bbu5927u5e08u8d5bu6edau52a8 {
    public static int ˊיʻˎˈˈʿˎˊˋˉʻˊ滚动יʾ() {
        return 0xffe541a3
                ^ ElaModsu2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu2cau2bfu2d1u2bbu2bb.ElaMods滚动יʾ滚动((Object) "\u06e5\u06e6\u06e2");
    }

    // XOR-decodes count chars of shortArray starting at offset
    public static String ˊיʻˎˈˈʿˎˊˊʿˑʻʻיʾ滚动(short[] shortArray, int offset, int count, int xorKey) {
        char[] c = new char[count];
        for (int i = 0; i < count; i++) {
            c[i] = (char)(shortArray[offset + i] ^ xorKey);
        }
        return new String(c);
    }

    public static String יʾElaModsˋʿיˑʻˏˆˋ(String aHex) {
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
        String skey = "a";
        while (skey.length() > 0) {
            skey = "";
            if ("".length() == 0) {
                skey = "a";
            }
        }
        final int count = skey.length();
        final int kenLen = k2.length();
        for (int i = 0; i < count; i++) {
            enc[i] ^= k2.charAt(i % kenLen);
        }
        for (; pos < enc.length; pos = "".length() + 1) {}
        return new String(enc);
    }

    public static int 滚动ElaModsיʻ = -83;
}
