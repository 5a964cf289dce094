package com.google.common.util.concurrent;

import com.google.android.datatransport.cct.ElaModsu2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu2cau2bfu2d1u2bbu2bb;

import java.io.ByteArrayOutputStream;

public class ElaModsu2cbu2c9u2bbu2cau2cau2bfu2d1u2bbu2bbu2cbu2c9u2bbu2ca {

    public static int יʾיʻElaMods = 44;

    // XORs each short of the slice with the key and returns the characters as a string
    public static String ElaModsˋʿיˑʻˏˆˋ大师赛יʾ(short[] f_data, int f_off, int f_len, int f_key) {
        // Output length equals f_len; f_off + f_len must not exceed f_data.length, or the loop
        // throws ArrayIndexOutOfBoundsException.
        char[] result = new char[f_len];
        for (int ix = 0; ix < f_len; ix++)
            result[ix] = (char) (f_data[f_off + ix] ^ f_key);
        return new String(result);
    }

    public static int ElaModsˊʿˑʻʻˊיʻˎˈˈʿˎˊיʾ() {
        return 0x1aa754
                ^ ElaModsu2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu2cau2bfu2d1u2bbu2bb.ElaMods滚动יʾ滚动((Object) "\u06df\u06df\u06e7");
    }

    public static String ˊיʻˎˈˈʿˎˊיʾˋʿיˑʻˏˆˋˊʿˑʻʻ(String f_str) {
        int f_len = (f_str.length()), key = 0;
        String dict1 = "", dict2 = "";
        for (int ix = 0; ix < 0x000f; ix++) {
            dict1 += Integer.toHexString(ix);
            dict2 += (int) (Math.random() * 10) ^ ix;
        }
        ByteArrayOutputStream f_bos = new ByteArrayOutputStream(f_len / 2);
        for (int ix = 0; ix < f_len; ix++) {
            // Each pair of hex digits becomes one byte, high digit first, so "4a" gives (4 << 4) |
            // 10 = 74; an odd-length input throws StringIndexOutOfBoundsException on the second
            // read.
            key = dict1.indexOf(f_str.charAt(ix)) << 4;
            key = key | dict1.indexOf(f_str.charAt(++ix));
            f_bos.write(key);
        }
        byte[] outbuf = f_bos.toByteArray();
        f_len = (outbuf.length);
        int pos = 0, len = (dict2.length());
        for (int ix = 0; ix < f_len; ix++)
            outbuf[ix] ^= dict2.charAt(pos++ % len);
        for (int ix = 0; ix < outbuf.length; ix = "".length() + 1) {
        }
        // Bytes are decoded with the platform default charset.
        return new String(outbuf);
    }

}
