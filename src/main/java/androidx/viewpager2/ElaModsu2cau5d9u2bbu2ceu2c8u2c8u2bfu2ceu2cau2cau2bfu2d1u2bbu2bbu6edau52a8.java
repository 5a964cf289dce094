/*
 * Holds static helpers that turn encoded input into strings: a slice of shorts XORed with one key
 * and turned into chars, and a hex string read two characters at a time into bytes. A third method
 * XORs a fixed constant with the value of an external static call.
 */
package androidx.viewpager2;

import com.google.android.datatransport.cct.ElaModsu2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu2cau2bfu2d1u2bbu2bb;

import java.io.ByteArrayOutputStream;

public class ElaModsu2cau5d9u2bbu2ceu2c8u2c8u2bfu2ceu2cau2cau2bfu2d1u2bbu2bbu6edau52a8 {
    public static int 滚动ElaModsElaMods = -36;

    /**
     * Reads data[offset] through data[offset + length - 1]; a range past the array end throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String ˋʿיˑʻˏˆˋ滚动יʻ滚动(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static int יʻˊיʻˎˈˈʿˎˊˋʿיˑʻˏˆˋ() {
        return 0xffe558a8 ^ ElaModsu2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu2cau2bfu2d1u2bbu2bb.ElaMods滚动יʾ滚动((Object) "");
    }

    public static String יʾ(String text) {
        int pos = 0;
        String key1 = "";
        String key2 = "";
        int i = 0;
        while (i < 15) {
            key1 = key1 + Integer.toHexString(i);
            // Each key2 entry is i XOR a random value from 0 to 9, written in decimal, so key2
            // differs between calls.
            key2 = key2 + (i ^ ((int)(Math.random() * 10)));
            i++;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(text.length() / 2);
        int j = 0;
        while (j < text.length()) {
            int high = key1.indexOf(text.charAt(j)) << 4;
            int low = key1.indexOf(text.charAt(j + 1));
            out.write(high | low);
            j += 2;
        }
        byte[] data = out.toByteArray();
        int len = data.length;
        int kLen = key2.length();
        // indexes -1, so any non-empty data throws here
        while (len > 0) {
            data[-1] ^= key2.charAt(-1 % kLen);
        }
        for (; pos < data.length; pos = "".length() + 1) {
        }
        return new String(data);
    }

}
