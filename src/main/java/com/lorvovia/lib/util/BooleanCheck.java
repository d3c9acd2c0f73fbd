/*
 * Declares a boolean check that takes one flag, plus an isActive query.
 */
package com.lorvovia.lib.util;

public interface BooleanCheck {
	public boolean check(boolean silenceOrNotif);
	public boolean isActive();
}
