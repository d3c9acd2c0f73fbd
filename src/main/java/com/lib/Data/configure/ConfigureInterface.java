/*
 * Contract for named configuration data that can be cleared, loaded and saved through a Context.
 */
package com.lib.Data.configure;

import android.content.Context;

public interface ConfigureInterface {

	public void clear();
	public ConfigureInterface load(Context c, String configureDataName);
	public void save(Context c,String configureDataName);
}
