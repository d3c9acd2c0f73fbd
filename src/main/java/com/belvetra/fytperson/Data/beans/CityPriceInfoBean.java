/*
 * Caches PriceInfoGroup values per province and city in a map that is serialized whole to a file.
 * load replaces the map from the file in the app's files directory. update replaces or removes one
 * entry and then saves the whole map. Lookups go through the key built by createKey. Callers
 * asking for an unknown city get a shared default group, so hasInfoGroup is the way to tell a real
 * entry from the fallback.
 */
package com.belvetra.fytperson.Data.beans;

import android.app.Application;
import android.content.Context;

import com.belvetra.fytperson.Data.PriceInfoGroup;
import com.lib.toolkit.GeneralToolkit;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

public class CityPriceInfoBean
{
	private HashMap<String,PriceInfoGroup> prices = new HashMap<String,PriceInfoGroup>();
	/**
	 * Returned by getInfoGroup for every missing key; all callers receive this same instance.
	 */
	private PriceInfoGroup defaultGroup = new PriceInfoGroup();
	
	private String fileName = null;
	private Application app = null;
	private boolean m_bIsLoaded = false;
	
	public CityPriceInfoBean( Context context , String fileName )
	{
		if( context == null ) {
			throw new NullPointerException( "can not create CityPriceInfoBean, param context is null!" );
		}
		if( fileName == null ) {
			throw new NullPointerException( "can not create CityPriceInfoBean, param fileName is null!" );
		}
		
		this.fileName = fileName;
		this.app = GeneralToolkit.getApplication(context);
	}
	
	public boolean isLoaded()
	{
		return m_bIsLoaded;
	}
	
	@SuppressWarnings("unchecked")
	public synchronized void load()
	{
		FileInputStream fis = null;
		ObjectInputStream ois = null;
		
		try
		{
			String path = app.getFilesDir().getAbsolutePath() + "/" + this.fileName;
			File file = new File( path );
			
			fis = new FileInputStream( file );
			ois = new ObjectInputStream( fis );
			prices = (HashMap<String,PriceInfoGroup>)ois.readObject();
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
		finally
		{
			GeneralToolkit.closeInputStream( ois );
			GeneralToolkit.closeInputStream( fis );
		}
		// This flag is set even when reading fails, leaving the previous map in place. It records
		// that a load was attempted, not that it succeeded.
		m_bIsLoaded = true;
	}
	
	public synchronized void save()
	{
		FileOutputStream fos = null;
		ObjectOutputStream oos = null;
		try
		{
			File file = GeneralToolkit.createFileInAppDataDir( app, fileName , true );
			fos = new FileOutputStream( file );
			oos = new ObjectOutputStream( fos );
			oos.writeObject( prices );
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
		finally
		{
			GeneralToolkit.closeOutputStream( oos );
			GeneralToolkit.closeOutputStream( fos );
		}
	}
	
	public void update( String province , String cityCode , PriceInfoGroup info )
	{
		String key = createKey(province, cityCode);
		
		synchronized (this) {
			// Removing first means a null info simply deletes the entry. save runs outside this
			// block but takes the same lock itself.
			prices.remove( key );
			if( info != null ) {
				prices.put(key, info);
			}
		}
		
		save();
	}
	
	public PriceInfoGroup getInfoGroup( String province , String cityCode ) 
	{
		String key = createKey(province, cityCode);
		PriceInfoGroup price = prices.get( key );
		if( price == null ) {
			price = defaultGroup;
		}
		return price;
	}
	
	public boolean hasInfoGroup( String province , String cityCode )
	{
		String key = createKey(province, cityCode);
		PriceInfoGroup price = prices.get( key );
		return price != null;
	}

	/**
	 * Null parts become the text "null", joined by an underscore. For example, ("A", "1") gives
	 * "A_1", and (null, "1") gives "null_1", the same key as ("null", "1").
	 */
	private String createKey( String province , String cityCode ) 
	{
		StringBuffer sb = new StringBuffer();
		if( province == null ) {
			sb.append( "null" );
		}
		else {
			sb.append( province );
		}
		sb.append( "_" );
		if( cityCode == null ) {
			sb.append( "null" );
		}
		else {
			sb.append( cityCode );
		}
		return sb.toString();
	}
}
