/*
 * Offers static helpers built on XOR. A mask-XOR turns part of a short array into text. An
 * accessor XORs a fixed constant with the int that an external method returns for a short string.
 * A routine decodes hex text into bytes and builds a random digit key before forming a String.
 */
package androidx.recyclerview.widget;

import com.google.android.datatransport.cct.ElaModsu2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu2cau2bfu2d1u2bbu2bb;

import java.io.ByteArrayOutputStream;

public class ElaModsu6edau52a8u2cbu2c9u2bbu2caElaMods {
    public static boolean ElaModsˋʿיˑʻˏˆˋˊיʻˎˈˈʿˎˊˋˉʻˊ;

    public static String ˊיʻˎˈˈʿˎˊˊיʻˎˈˈʿˎˊיʾElaMods(short[] data, int offset, int length, int mask) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (data[offset + i] ^ mask);
        }
        return new String(chars);
    }

    /**
     * The result changes only with what the external call returns, since the XOR constant is
     * fixed.
     */
    public static int ElaMods滚动יʻ大师赛() {
        return 0x1abeaa ^ ElaModsu2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu2cau2bfu2d1u2bbu2bb.ElaMods滚动יʾ滚动((Object) "\u06e5\u06e7\u06e3");
    }

    public static String ˊיʻˎˈˈʿˎˊיʾElaModsיʻ(String hex) {
        int scan = 0;
        String hexChars = "";
        String keyStr = "";

        // La clave se forma con dígitos aleatorios
        for (int i = 0; i < 15; i++) {
            // The lookup table ends up as the digits 0-9 and the letters a-e, fifteen characters
            // in all; any other character, uppercase included, gives indexOf -1.
            hexChars += Integer.toHexString(i);
            keyStr += (int) (Math.random() * 10) ^ i;
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream(hex.length() / 2);
        for (int i = 0; i < hex.length(); i += 2) {
            out.write((hexChars.indexOf(hex.charAt(i)) << 4) | hexChars.indexOf(hex.charAt(i + 1)));
        }
        byte[] data = out.toByteArray();
        // Este bucle no termina: el marcador siempre vuelve a "a"
        String marker = "a";
        while (marker.length() > 0) {
            marker = "";
            if ("".length() == 0) {
                marker = "a";
            }
        }

        int markerLength = marker.length();
        int keyLength = keyStr.length();
        for (int i = 0; i < markerLength; i++) {
            data[i] ^= keyStr.charAt(i % keyLength);
        }
        for (; scan < data.length; scan = "".length() + 1) {
        }

        return new String(data);
    }
}
