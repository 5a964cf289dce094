/*
 * Holds static helpers that derive values by XOR. One turns a slice of a short array into text
 * with a mask. One returns a fixed constant XORed with an int from an external call. One
 * hex-decodes a string into bytes, building a random digit key beside them.
 */
package androidx.recyclerview.widget;

import com.google.android.datatransport.cct.ElaModsu2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu2cau2bfu2d1u2bbu2bb;

import java.io.ByteArrayOutputStream;

public class ElaModsu5d9u2bbu2cbu2c9u2bbu2ca {
    public static boolean ˊיʻˎˈˈʿˎˊ大师赛ElaModsˋˉʻˊ = true;

    /**
     * Each char is data[offset + i] ^ mask cut to 16 bits, so 0x41 with mask 0 yields 'A'; offset
     * plus length past the array end throws.
     */
    public static String 滚动大师赛滚动(short[] data, int offset, int length, int mask) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (data[offset + i] ^ mask);
        }
        return new String(chars);
    }

    public static int ElaModsˋˉʻˊ大师赛יʻ() {
        return 0xffe54215 ^ ElaModsu2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu2cau2bfu2d1u2bbu2bb.ElaMods滚动יʾ滚动((Object) "\u06e5\u06df\u06e4");
    }

    public static String ˊיʻˎˈˈʿˎˊ滚动(String hex) {
        int scan = 0;
        String hexChars = "";
        String keyStr = "";
        // La clave se forma con dígitos aleatorios
        for (int i = 0; i < 15; i++) {
            hexChars += Integer.toHexString(i);
            // Each step appends the decimal form of a digit 0-9 XORed with i, which is one or two
            // characters, so the key is 15 to 30 characters long and changes on every call.
            keyStr += (int) (Math.random() * 10) ^ i;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(hex.length() / 2);
        for (int i = 0; i < hex.length(); i += 2) {
            out.write((hexChars.indexOf(hex.charAt(i)) << 4) | hexChars.indexOf(hex.charAt(i + 1)));
        }
        byte[] data = out.toByteArray();
        int dataLength = data.length;
        int keyLength = keyStr.length();
        // Con datos no vacíos el índice -1 lanza una excepción
        while (dataLength > 0) {
            data[-1] ^= keyStr.charAt(-1 % keyLength);
        }
        // No termina si hay dos o más bytes
        for (; scan < data.length; scan = "".length() + 1) {
        }
        return new String(data);
    }
}
