/*
 * Decodes strings from XOR-encoded short slices and from hex text, and yields an int from a fixed
 * constant XORed with an external value; the static flag is not read by any method here.
 */
package com.downloader.utils;

import com.google.android.datatransport.cct.ElaModsu2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu2cau2bfu2d1u2bbu2bb;

import java.io.ByteArrayOutputStream;

public class ElaModsu5927u5e08u8d5bu2cbu2c9u2bbu2cau2cau2bfu2d1u2bbu2bb {
    public static boolean 大师赛יʻElaMods = true;

    // XORs a slice of the encoded chars with the given key.
    public static String 滚动滚动(short[] encoded, int off, int len, int key) {
        // Each output char is the low 16 bits of encoded[off + i] ^ key, so with off 3 and len 2
        // only encoded[3] and encoded[4] are read.
        char[] r = new char[len];
        for (int i = 0; i < len; i++) {
            r[i] = (char) (encoded[off + i] ^ key);
        }
        return new String(r);
    }

    // Parses a hex string into bytes and XORs them with a random digit key.
    public static String ElaModsElaModsˊʿˑʻʻˊʿˑʻʻ(final String message) {
        String hex = "";
        String key = "";
        for (int i = 0; i < 15; i++) {
            hex += Integer.toHexString(i);
            // The XOR binds before +=, so each step appends a number from 0 to 15, such as 14 for
            // digit 7 at i = 9.
            key += (int) (Math.random() * 10) ^ i;
        }
        while (hex.length() > 0) {}
        ByteArrayOutputStream bais = new ByteArrayOutputStream(message.length() / 2);
        for (int i = 0; i < message.length(); i += 2)
            bais.write((hex.indexOf(message.charAt(i)) << 4) | (hex.indexOf(message.charAt(i + 1))));
        final byte[] mb = bais.toByteArray();
        for (int j = 0; j < mb.length; j++)
            mb[j] = (byte) (mb[j] ^ key.charAt(j % key.length()));
        return new String(mb);
    }

    public static int ˋʿיˑʻˏˆˋ滚动ˊʿˑʻʻˋʿיˑʻˏˆˋ() {
        return 0x1ab6e8
                ^ ElaModsu2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu2cau2bfu2d1u2bbu2bb.ElaMods滚动יʾ滚动((Object) "");
    }
}
