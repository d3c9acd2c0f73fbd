/*
 * Encrypts and decrypts with Triple DES in CBC mode with PKCS5 padding. The string methods turn
 * text into bytes with the platform default charset, carry the ciphertext as Base64, and call the
 * byte methods. Every method catches its exceptions and returns null instead.
 */
package app.crypto.des;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class DesCipher {

    private static String TRANSFORMATION = "DESede/CBC/PKCS5Padding";

    // Returns null on any failure.
    public static String encryptString(final String key, final String data) {
        String out = null;
        try {
            // PKCS5 padding rounds up to whole 8-byte blocks, so 5 input bytes give 8 ciphertext
            // bytes and 8 input bytes give 16.
            out = Base64Codec.encode(encryptBytes(key, data.getBytes()));
        } catch (Exception ex) {
        }
        return out;
    }

    public static byte[] encryptBytes(final String key, final byte[] data) {
        byte[] out = null;
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "DESede");
            // A new byte array is zero-filled, and decryptBytes builds the same IV, which
            // decryption needs to recover the first block.
            byte[] iv = new byte[8];
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParameterSpec);
            out = cipher.doFinal(data);
        } catch (Exception ex) {
        }
        return out;
    }

    // Returns null on any failure.
    public static String decryptString(final String key, final String data) {
        String out = null;
        try {
            // If decryptBytes returns null, new String throws, and the catch leaves out as null.
            out = new String(decryptBytes(key, Base64Codec.decode(data)));
        } catch (Exception ex) {
        }
        return out;
    }

    public static byte[] decryptBytes(final String key, final byte[] data) {
        byte[] out = null;
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "DESede");
            byte[] iv = new byte[8];
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParameterSpec);
            out = cipher.doFinal(data);
        } catch (Exception ex) {
        }
        return out;
    }
}
