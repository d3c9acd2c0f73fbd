package com.lib.toolkit;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.Contacts;

/**
 * 
 * The method provider for add contact to phone.
 * 
 * Because ContactsContract is only available for API 5 or above, we have to use
 * sub-class of AddContactHelper for different runt-time version.
 * 
 */
public class AddContactHelper_SDK3_4 extends AddContactHelper {

	/**
	 * Inserts the person first, then each number under that person's Phones directory; every
	 * number is stored as TYPE_WORK.
	 */
	public void addContact(Context context, String name, String number[]) {
		ContentValues values = new ContentValues();
		values.put(Contacts.People.NAME, name);

		Uri uri = context.getContentResolver().insert(Contacts.People.CONTENT_URI, values);
		// add phone number
		Uri numberUri = Uri.withAppendedPath(uri, Contacts.People.Phones.CONTENT_DIRECTORY);

		// Null or empty entries are skipped; a null array throws here after the person row has
		// already been inserted.
		for (int i = 0; i < number.length; i++) {
			if (number[i] != null && number[i].length() > 0) {
				values.clear();

				values.put(Contacts.People.Phones.TYPE, Contacts.PhonesColumns.TYPE_WORK);
				values.put(Contacts.People.Phones.NUMBER, number[i]);

				context.getContentResolver().insert(numberUri, values);
			}
		}
	}
}
