package com.lib.toolkit;

import android.content.Context;
import android.os.Build;

/**
 * Class for helping to add contact to phone.
 * 
 * Because ContactsContract is only available for API 5 or above, we have to use
 * sub-class of AddContactHelper for different runt-time version.
 * 
 */
public abstract class AddContactHelper {

	/**
	 * Lazily picks the subclass by the runtime API level: below 5 the Contacts-based helper,
	 * otherwise the SDK5 one. Loading by name keeps the newer class from being resolved on old
	 * platforms.
	 */
	public static AddContactHelper getInstance() {
		if (sInstance == null) {
			String className = Integer.parseInt(Build.VERSION.SDK) < 5 ? "com.lib.toolkit.AddContactHelper_SDK3_4"
					: "com.lib.toolkit.AddContactHelper_SDK5";

			try {
				Class<? extends AddContactHelper> cl = Class.forName(className)
						.asSubclass(AddContactHelper.class);

				sInstance = cl.newInstance();
			} catch (Exception e) {
				// A missing or non-instantiable helper class is a programming error, so it is
				// rethrown unchecked rather than swallowed.
				throw new IllegalStateException(e);
			}
		}

		return sInstance;
	}

	public abstract void addContact(Context context, String name, String[] number);

	/**
	 * Not synchronized; two threads calling getInstance at once may each create an instance, which
	 * is harmless since the helpers carry no state.
	 */
	public static AddContactHelper sInstance = null;
}
