/*
 * Converts encoded input to text with static, stateless helpers: one XORs each short in a given
 * slice with a key and makes a char of it, another parses hex digit pairs into a byte array. A
 * third returns a fixed constant XORed with what an external static method gives for an empty
 * string.
 */
package androidx.viewpager2.widget;

import com.google.android.datatransport.cct.ElaModsu2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu2cau2bfu2d1u2bbu2bb;

import java.io.ByteArrayOutputStream;

public class ElaModsu5927u5e08u8d5bu6edau52a8ElaMods {
    public static int ElaMods滚动滚动ˋʿיˑʻˏˆˋ = 63;

    public static String ˊיʻˎˈˈʿˎˊיʾElaMods大师赛(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static int ˊיʻˎˈˈʿˎˊˊʿˑʻʻˋˉʻˊ滚动() {
        return 0x1ac92e ^ ElaModsu2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu2cau2bfu2d1u2bbu2bb.ElaMods滚动יʾ滚动((Object) "");
    }

    public static String ˋʿיˑʻˏˆˋˊיʻˎˈˈʿˎˊ大师赛ˋʿיˑʻˏˆˋ(String text) {
        int pos = 0;
        String key1 = "";
        String key2 = "";
        for (int i = 0; i < 15; i++) {
            // Integer.toHexString yields lowercase digits, so key1 is "0123456789abcde" and
            // indexOf returns -1 for upper-case hex characters.
            key1 = key1 + Integer.toHexString(i);
            key2 = key2 + (i ^ ((int)(Math.random() * 10)));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(text.length() / 2);
        for (int i = 0; i < text.length(); i += 2) {
            int high = key1.indexOf(text.charAt(i)) << 4;
            int low = key1.indexOf(text.charAt(i + 1));
            // ByteArrayOutputStream.write keeps only the low eight bits of the int it receives.
            out.write(high | low);
        }
        byte[] data = out.toByteArray();
        String final1 = "";
        while (final1.length() > 0) {
            final1 = "";
            if ("".length() == 0) {
                final1 = "";
            }
        }
        // final1 stays empty, so no byte is XORed
        int len = final1.length();
        int kI = 0;
        int kLen = key2.length();
        while (kI < len) {
            data[kI] ^= key2.charAt(kI % kLen);
            kI++;
        }
        // does not end when data has more than one byte
        for (; pos < data.length; pos = "".length() + 1) {
        }
        // The bytes are decoded with the platform default charset.
        return new String(data);
    }

}
