/*
 * Base view callback that receives an error message to display.
 */
package com.lorvovia.lib.view;

public interface MessageView {
    void showError(String message);
}
