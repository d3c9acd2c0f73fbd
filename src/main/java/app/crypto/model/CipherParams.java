/*
 * Pairs an encrypt-or-decrypt flag with the bytes to process.
 */
package app.crypto.model;

public final class CipherParams {
    boolean encrypt;
    byte[] data;

    public CipherParams(boolean encrypt, byte[] data) {
        this.encrypt = encrypt;
        this.data = data;
    }
}
