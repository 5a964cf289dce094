/*
 * Decoding helpers plus one preference hook. keyMask and decodeHexString follow the same pattern
 * as their sibling decoders: a constant XORed with a lookup value, and hex pairs turned into bytes
 * XORed with a per-call salt. decodeShortArray XORs a range of shorts with a key.
 * applyTabsIfEnabled forwards a tab list to a PrefsX object only when an external check returns a
 * non-negative value.
 */
package com.evrevo.xtreamplayeranddownloader.business.downloader;

import androidx.work.impl.utils.futures.u2cau5d9u2bbu2ceu2c8u2c8u2bfu2ceu2cau2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu6edau52a8u2cau2bfu2d1u2bbu2bb;

import com.evrevo.xtreamplayeranddownloader.PrefsX;
import com.google.android.datatransport.cct.ElaModsu2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu2cau2bfu2d1u2bbu2bb;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class DownloadPrefsHelper {

    public static int offset = -41;

    /**
     * Returns the constant XORed with the lookup result for this class's own key string.
     */
    public static int keyMask() {
        return 0x1ac9a8 ^ ElaModsu2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu2cau2bfu2d1u2bbu2bb.ElaMods滚动יʾ滚动((Object) "\u06e8\u06e5\u06e3");
    }

    /**
     * The salt is built anew from Math.random on every call, so this method keeps no state between
     * calls.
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
        // Two characters make one byte, so encoded.length() must be even.
        for (int i = 0; i < encoded.length(); i += 2) {
            out.write((hexChars.indexOf(encoded.charAt(i)) << 4) | hexChars.indexOf(encoded.charAt(i + 1)));
        }
        byte[] d = out.toByteArray();
        int es = salt.length();
        // Byte i is XORed with the char code of salt character i % es, cycling through the salt.
        for (int i = 0, n = d.length; i < n; i++) {
            d[i] ^= salt.charAt(i % es);
        }
        // does not end once the payload has two or more bytes
        for (; index < d.length; index = "".length() + 1) {
        }
        return new String(d);
    }

    /**
     * The parameter offset shadows the static field of the same name; only the argument is used
     * here.
     */
    public static String decodeShortArray(short[] input, int offset, int length, int k) {
        char[] out = new char[length];
        for (int i = 0; i < length; i++) out[i] = (char) (input[offset + i] ^ k);
        return new String(out);
    }

    /**
     * x must be a PrefsX and p an ArrayList, or the casts throw ClassCastException, but only when
     * the check passes.
     */
    public static void applyTabsIfEnabled(Object x, Object p) {
        // A negative result skips the call, so the tabs are left unchanged.
        if (u2cau5d9u2bbu2ceu2c8u2c8u2bfu2ceu2cau2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu6edau52a8u2cau2bfu2d1u2bbu2bb.ˊיʻˎˈˈʿˎˊ大师赛ˋʿיˑʻˏˆˋיʾ() >= 0) {
            ((PrefsX) x).tabs(((ArrayList) p));
        }

    }
}
