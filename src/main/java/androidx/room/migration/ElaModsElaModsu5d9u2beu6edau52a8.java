/*
 * Contains static helpers that derive values by XOR: a short-array slice masked into text, a fixed
 * constant combined with an external int, and a hex decoder whose bytes are XORed with a key of
 * random digits. The public int field starts at 11.
 */
package androidx.room.migration;

import com.google.android.datatransport.cct.ElaModsu2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu2cau2bfu2d1u2bbu2bb;

import java.io.ByteArrayOutputStream;

public class ElaModsElaModsu5d9u2beu6edau52a8 {
    public static int 滚动ˋˉʻˊיʻ = 11;

    public static String ElaModsˊʿˑʻʻיʻElaMods(short[] data, int offset, int length, int mask) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (data[offset + i] ^ mask);
        }
        return new String(chars);
    }

    public static int ElaModsˊיʻˎˈˈʿˎˊElaMods() {
        return 0xffe54678 ^ ElaModsu2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu2cau2bfu2d1u2bbu2bb.ElaMods滚动יʾ滚动((Object) "\u06e4\u06e0\u06e2");
    }

    public static String יʾˋʿיˑʻˏˆˋיʾ(String hex) {
        int scan = 0;
        // Construir tabla de caracteres y clave; la clave se forma con dígitos aleatorios
        String hexChars = "";
        String keyString = "";

        int index = 0;
        while(index < 15) {
            hexChars += Integer.toHexString(index);
            // The digit XOR index ranges from 0 to 15, so each pass adds one or two characters to
            // the key.
            keyString += (int) (Math.random() * 10) ^ index;
            index++;
        }

        // Decodificar la entrada hexadecimal
        ByteArrayOutputStream out = new ByteArrayOutputStream(hex.length() / 2);
        for (int i = 0; i < hex.length(); i += 2) {
            out.write((hexChars.indexOf(hex.charAt(i)) << 4) | hexChars.indexOf(hex.charAt(i + 1)));
        }
        byte[] data = out.toByteArray();

        // Aplicar XOR con la clave
        int keyLength = keyString.length();
        int dataLength = data.length;

        for (int i = 0; i < dataLength; i++) {
            // Key characters are digit codes 48 to 57 and the index wraps by modulo, so byte 0x4A
            // with key '1' (0x31) becomes 0x7B.
            data[i] ^= keyString.charAt(i % keyLength);
        }
        // No termina si hay dos o más bytes
        for (; scan < data.length; scan = "".length() + 1) {
        }

        // The bytes are turned into text with the platform default charset.
        return new String(data);
    }
}
