/*
 * IOException subtype that carries only a description message.
 */
package com.lib.secure;

import java.io.IOException;

public class Base64DataException extends IOException {
    public Base64DataException(String description) {
        super(description);
    }
}
