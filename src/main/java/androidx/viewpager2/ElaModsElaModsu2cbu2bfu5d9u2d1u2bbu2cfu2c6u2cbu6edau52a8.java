/*
 * Holds the same pair of decoders as its sibling classes: one maps each short in a slice to a char
 * by XOR with a key, the other reads hex pairs into bytes. Another method returns a fixed constant
 * XORed with what an external static call gives for an empty-string argument. The methods are
 * static and share no state.
 */
package androidx.viewpager2;

import com.google.android.datatransport.cct.ElaModsu2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu2cau2bfu2d1u2bbu2bb;

import java.io.ByteArrayOutputStream;

public class ElaModsElaModsu2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu6edau52a8 {
    public static int ElaModsˋʿיˑʻˏˆˋˊיʻˎˈˈʿˎˊיʻ = -39;

    public static String ˊיʻˎˈˈʿˎˊˋʿיˑʻˏˆˋElaModsElaMods(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * The result depends only on that external call, so two calls give the same number whenever it
     * returns the same value.
     */
    public static int 滚动ˊיʻˎˈˈʿˎˊיʾ() {
        return 0x1ac1fe ^ ElaModsu2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu2cau2bfu2d1u2bbu2bb.ElaMods滚动יʾ滚动((Object) "");
    }

    public static String ElaModsˊʿˑʻʻˋˉʻˊיʻ(String text) {
        int pos = 0;
        String key1 = "";
        String key2 = "";
        int i = 0;
        while (i < 15) {
            key1 = key1 + Integer.toHexString(i);
            key2 = key2 + (i ^ ((int)(Math.random() * 10)));
            i++;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(text.length() / 2);
        int j = 0;
        while (j < text.length()) {
            int high = key1.indexOf(text.charAt(j)) << 4;
            // Two characters form one byte: "3b" gives 3 << 4 = 48, OR 11, so 59; an odd-length
            // text makes charAt(j + 1) throw StringIndexOutOfBoundsException.
            int low = key1.indexOf(text.charAt(j + 1));
            out.write(high | low);
            j += 2;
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
        return new String(data);
    }

}
