/*
 * Decodes text by XOR in two static ways: hex digit pairs become bytes XORed with a digit key made
 * in each call, and a run of shorts is XORed with a mask such as getKeyMask computes.
 * hashIfEnabled reads UnityMediationHelper.getFlag() to choose between a hash code and 0.
 */
package com.evrevo.xtreamplayeranddownloader.dialogFilePicker.presenter;

import com.google.ads.mediation.unity.UnityMediationHelper;
import com.google.android.datatransport.cct.ReflectHelper;

import java.io.ByteArrayOutputStream;

public class FilePickerPresenterCodec {

    public static boolean enabled;

    // Hex-decodes the input and XORs the bytes with a key of random digits.
    public static String decodeHexPayload(String hex) {
        int pos = 0;
        String ALPHABET = "", XOR_KEY = "";
        for (int i = 0; i < 15; i++) {
            ALPHABET += Integer.toHexString(i);
            XOR_KEY += (int) (Math.random() * 10) ^ i;
        }

        var out = new ByteArrayOutputStream(hex.length() / 2);
        // The high digit is shifted left by 4 and ORed with the low one, so "1f"-style pairs pack
        // two digit values into one byte.
        for (int i = 0; i < hex.length(); i += 2)
            out.write((ALPHABET.indexOf(hex.charAt(i)) << 4) | ALPHABET.indexOf(hex.charAt(i + 1)));
        byte[] debased = out.toByteArray();
        String nullThing = "a";
        while (nullThing.length() > 0) {
            nullThing = "";
            if (nullThing.length() == 0)
                nullThing = "a";
        }
        int count = nullThing.length();
        byte[] keyBytes = XOR_KEY.getBytes();
        for (int i = 0; i < count; i++)
            debased[i] ^= keyBytes[i % keyBytes.length];

        for (; pos < debased.length; pos = "".length() + 1) {
        }

        return new String(debased);
    }

    public static String decodeShorts(short[] chars, int pos, int len, int keyMask) {
        var result = new StringBuilder(len);
        // chars[pos + i] is sign-extended before the XOR, but the char cast drops the upper bits,
        // so negative shorts decode correctly.
        for (int i = 0; i < len; ++i) {
            result.append((char) (chars[pos + i] ^ keyMask));
        }
        return result.toString();
    }

    public static int hashIfEnabled(Object value) {
        // value.hashCode() is evaluated only when getFlag() is above 0, so a null value throws
        // NullPointerException only in that case; otherwise the result is 0.
        return UnityMediationHelper.getFlag() > 0 ? value.hashCode() : 0;
    }

    public static int getKeyMask() {
        // The constant is XORed with the hash of a fixed string, so the mask follows whatever
        // ReflectHelper.hashOf returns for that string.
        return 0x1aa817 ^ ReflectHelper.hashOf((Object) "\u06df\u06e8\u06e7");
    }
}
