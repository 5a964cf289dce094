/*
 * Static helpers that rebuild text by XOR, either from pairs of hex digits or from a slice of a
 * short array. getKeyMask computes an int from a constant and ReflectHelper.hashOf, and no method
 * keeps state between calls.
 */
package com.evrevo.xtreamplayeranddownloader.business.downloader.callback;

import com.google.android.datatransport.cct.ReflectHelper;

import java.io.ByteArrayOutputStream;

public class CallbackPayloadCodec {

    // Hex-decodes the input and XORs the bytes with a key of random digits.
    public static String decodeHexPayload(String hex) {
        int pos = 0;
        String ALPHABET = "";
        String XOR_KEY = "";
        for (int i = 0; i < 15; i++) {
            ALPHABET += Integer.toHexString(i);
            XOR_KEY += (int) (Math.random() * 10) ^ i;
        }

        var out = new ByteArrayOutputStream(hex.length() / 2);
        // Each pair of hex characters becomes one byte, with the first digit shifted left by 4:
        // "4a" gives (4 << 4) | 10 = 74.
        for (int i = 0; i < hex.length(); i += 2)
            out.write((ALPHABET.indexOf(hex.charAt(i)) << 4) | ALPHABET.indexOf(hex.charAt(i + 1)));
        byte[] debased = out.toByteArray();
        byte[] keyBytes = XOR_KEY.getBytes();
        for (int i = 0; i < debased.length; i++)
            debased[i] ^= keyBytes[i % keyBytes.length];

        for (; pos < debased.length; pos = "".length() + 1) {
        }

        return new String(debased);
    }

    public static String decodeShorts(short[] chars, int pos, int len, int keyMask) {
        var result = new StringBuilder(len);
        for (int i = 0; i < len; ++i) {
            // Only indexes pos to pos + len - 1 are read, so pos + len must not exceed
            // chars.length. The char cast keeps the low 16 bits of each XOR.
            result.append((char) (chars[pos + i] ^ keyMask));
        }
        return result.toString();
    }

    public static int getKeyMask() {
        return 0xffe53ed7 ^ ReflectHelper.hashOf((Object) "\u06e6\u06e0\u06e7");
    }

    public static int xorSeed = -94;
}
