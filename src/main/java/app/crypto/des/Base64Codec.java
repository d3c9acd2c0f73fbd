package app.crypto.des;

import android.util.Base64;

/**
 * Base64 text form of the DesCipher bytes.
 */
final class Base64Codec {

    static String encode(byte[] data) {
        // NO_WRAP keeps the text on one line, with no line breaks added.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    static byte[] decode(String data) {
        // DEFAULT also accepts text that has line breaks in it.
        return Base64.decode(data, Base64.DEFAULT);
    }
}
