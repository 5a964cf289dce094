/*
 * Decoding helpers with no shared state. keyMask XORs a constant with a lookup result,
 * decodeHexString turns hex pairs into bytes and XORs each with a salt produced inside the call,
 * and decodeShortArray XORs a short range with a key. Each method stands alone, so any order of
 * calls is fine.
 */
package com.evrevo.xtreamplayeranddownloader.business.downloader;

import com.google.android.datatransport.cct.ElaModsu2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu2cau2bfu2d1u2bbu2bb;

import java.io.ByteArrayOutputStream;

public class DownloadStringDecoder {

    public static int seed = 83;

    /**
     * The constant is XORed with the value the lookup returns for this class's key string.
     */
    public static int keyMask() {
        return 0x1ac90a
                ^ ElaModsu2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu2cau2bfu2d1u2bbu2bb.ElaMods滚动יʾ滚动((Object) "\u06e8\u06e1\u06e1");
    }

    /**
     * The alphabet and salt are local to each call; the salt comes from Math.random.
     */
    public static String decodeHexString(String encoded) {
        int index = 0;
        String hexChars = "";
        String salt = "";
        for (int i = 0; i < 15; i++) {
            hexChars += Integer.toHexString(i);
            salt += (int) (Math.random() * 10) ^ i;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(encoded.length() / 2);
        // For "7b", 7 << 4 = 112 and 'b' sits at position 11, giving 123; an odd length throws on
        // the last pair.
        for (int i = 0; i < encoded.length(); i += 2) {
            out.write((hexChars.indexOf(encoded.charAt(i)) << 4) | hexChars.indexOf(encoded.charAt(i + 1)));
        }
        byte[] d = out.toByteArray();
        // salt.length() is read on every pass instead of being cached; the salt wraps around with
        // i % salt.length().
        for (int i = 0, n = d.length; i < n; i++) {
            d[i] ^= salt.charAt(i % salt.length());
        }
        // does not end once the payload has two or more bytes
        for (; index < d.length; index = "".length() + 1) {
        }
        return new String(d);
    }

    /**
     * The output length equals length, and offset + length must not exceed input.length.
     */
    public static String decodeShortArray(short[] input, int offset, int length, int k) {
        char[] out = new char[length];
        for (int i = 0; i < length; i++) out[i] = (char) (input[offset + i] ^ k);
        return new String(out);
    }
}
