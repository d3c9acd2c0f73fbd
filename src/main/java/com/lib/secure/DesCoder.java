/*
 * Encrypts and decrypts bytes and strings with DES, using a key derived from a text passphrase,
 * with a built-in default when none is given. initKey, called once from each constructor, hashes
 * the text into an 8-byte key and prepares one encrypting and one decrypting Cipher held in
 * fields, and every later call reuses them. The string methods wrap the byte operations with
 * Base64 so ciphertext can travel as text. Every method returns null instead of throwing when its
 * input is null or the cipher call fails.
 */
package com.lib.secure;

import android.util.Base64;

import java.security.Key;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

public class DesCoder {
    private String key_str = "DES_KEY_PLACEHOLDER";// DES加密的密钥，可以进行更改

    private String key_text = null;// 用于保存当前编码器的加密密钥

    private Key key = null;// 密钥

    private Cipher encoder = null;// 编码器

    private Cipher decoder = null;// 解码器

    /**
     * 构造DES方式加密编码器(解码器)，采用默认的密钥
     */
    public DesCoder() {
        initKey(key_str);
    }

    /**
     * 构造DES方式加密编码器(解码器)，采用自定义的密钥
     *
     * @param key_text 自定义加/解密密钥
     */
    public DesCoder(String key_text) {
        if (key_text == null || key_text.length() == 0)// 如果密钥为空或长度为0,就采用默认密钥
            initKey(key_str);
        else
            initKey(key_text);
    }

    /**
     * 通过密钥生成编码/解码器
     *
     * @param key_text
     */
    private void initKey(String key_text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // SHA-256 yields 32 bytes; Arrays.copyOf keeps the first 8, the length a DES key
            // needs, so a passphrase of any length works.
            byte[] keyBytes = Arrays.copyOf(digest.digest(key_text.getBytes("UTF-8")), 8);
            key = new SecretKeySpec(keyBytes, "DES");
            // Stored before the ciphers are built, so getKey reports the text even if cipher setup
            // fails afterwards.
            this.key_text = key_text;
            encoder = null;
            decoder = null;
            // Only the algorithm name is given, so the provider's default mode and padding apply
            // to both ciphers.
            encoder = Cipher.getInstance("DES");
            encoder.init(Cipher.ENCRYPT_MODE, key);
            decoder = Cipher.getInstance("DES");
            decoder.init(Cipher.DECRYPT_MODE, key);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * @return the key
     */
    public String getKey() {
        return key_text;
    }

    /**
     * @ 返回编码/解码密钥的长度
     */
    public int getKeyLength() {
        // This is the length of the passphrase text, not of the derived 8-byte key.
        return key_text.length();
    }

    /**
     * 使用byte数组进行编码,并转换为BASE64编码
     *
     * @param text
     * @return
     */
    public String encodeWithBase64(String text) {
        if (text == null)
            return null;
        try {
            byte[] en_bytes = null;
            // getBytes() uses the platform default charset, and decodeWithBase64 rebuilds the
            // string with that same default.
            en_bytes = encoder.doFinal(text.getBytes());
            // Flag 0 is Base64.DEFAULT, which inserts line breaks into long output; decoding with
            // the same flag accepts them.
            String en_base64 = Base64.encodeToString(en_bytes, 0);
            return en_base64;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 使用byte数组进行编码,不进行转换
     *
     * @param text
     * @return
     */
    public byte[] encode(byte[] text) {
        if (text == null)
            return null;
        try {
            return encoder.doFinal(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 使用byte数组进行解码，并且接受BASE64字符串编码
     *
     * @param base64Text
     * @return
     */
    public String decodeWithBase64(String base64Text) {
        if (base64Text == null)
            return null;
        try {
            // Base64.decode throws IllegalArgumentException on malformed input, and the catch
            // turns that into a null result.
            byte[] base64_byte = Base64.decode(base64Text.getBytes(), 0);
            return new String(decoder.doFinal(base64_byte));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 使用byte数组进行解码,不进行转换
     *
     * @param enByte 需要进行解码的byte数组
     * @return
     */
    public byte[] decode(byte[] enByte) {
        if (enByte == null)
            return null;

        try {
            // Input must be ciphertext produced by encode with the same key; any doFinal failure
            // returns null.
            return decoder.doFinal(enByte);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
