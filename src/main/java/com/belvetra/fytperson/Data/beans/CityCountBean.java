/*
 * Keeps the sale, lease and ha counts for one city code, downloading them through the inherited
 * protocol and caching them in an app file. The constructor registers a listener whose
 * onPreExcuted callback stores the downloaded items, stamps updateTime and saves on success, or
 * clears everything on failure. setCityCode and update decide whether to start a download using
 * the one-day staleness window. startUpdate cancels any running request before downloading again.
 * save and load write and read the same sequence: city code, then the three items.
 */
package com.belvetra.fytperson.Data.beans;

import android.app.Application;
import android.content.Context;

import com.belvetra.fytperson.Data.CityCountItem;
import com.belvetra.fytperson.protocol.Protocol_CityCount;
import com.lib.data.updateable.UpdateableInterface;
import com.lib.Logger;
import com.lib.framework_controller.protocol.ExcuteResultData;
import com.lib.framework_controller.protocol.Protocol;
import com.lib.toolkit.GeneralToolkit;
import com.lib.toolkit.StringToolkit;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

public class CityCountBean extends Protocol_CityCount implements UpdateableInterface
{
	/**
	 * Passed to each download and stored first in the cache file, so load can restore which city
	 * the counts belong to.
	 */
	private String cityCode = null;
	
	public CityCountItem saleItem = null;
	public CityCountItem leaseItem = null;
	public CityCountItem haItem = null;
	
	/**
	 * Millisecond time of the last successful download. 0 means none, which makes isOutOfData
	 * report stale because now minus 0 exceeds one day.
	 */
	private long updateTime = 0;
	
	private String fileName = null;
	private Application app = null;
	
	public CityCountBean( Context context , String fileName )
	{
		if( context == null ) {
			throw new NullPointerException( "can not create CityCountBean, param context is null!" );
		}
		if( fileName == null || fileName.length() == 0 ) {
			throw new NullPointerException( "can not create CityCountBean, param fileName is null or empty!" );
		}
		
		this.app = GeneralToolkit.getApplication(context);
		this.fileName = fileName;
		
		this.registExcuteListener( new Protocol.ExcuteListener() 
		{
			
			@Override
			public void onPreExcuted(Protocol p, ExcuteResultData excuteData) 
			{
				if( excuteData.success ) {
					
					Logger.v( CityCountBean.this , "city count update success!" );
					
					@SuppressWarnings("unchecked")
					HashMap<String,CityCountItem> items = (HashMap<String,CityCountItem>)excuteData.result;
					saleItem = items.get( "forsale" );
					leaseItem = items.get( "lease" );
					haItem = items.get( "ha" );
					updateTime = System.currentTimeMillis();
					
					save();
				}
				else {
					
					Logger.v( CityCountBean.this , "city count update failed!" );
					
					// Resetting updateTime to 0 keeps the next checked update from treating the
					// cleared data as fresh.
					updateTime = 0;
					saleItem = null;
					leaseItem = null;
					haItem = null;
				}
			}
			
			@Override
			public void onExcuted(Protocol p, ExcuteResultData excuteData) { }
			
			@Override
			public void onExcutting(Protocol p) { }
		});
	}
	
	public synchronized void save()
	{
				FileOutputStream fos = null;
				ObjectOutputStream oos = null;
				try
				{
					File file = GeneralToolkit.createFileInAppDataDir( app , fileName, true );
					fos = new FileOutputStream( file );
					oos = new ObjectOutputStream( fos );
					
					// The write order here must match load: city code, sale, lease, ha. updateTime
					// is not written, so a later load does not restore it.
					StringToolkit.writeStringToObjuectOutputStream( cityCode , oos );
					
					oos.writeObject( saleItem );
					oos.writeObject( leaseItem );
					oos.writeObject( haItem );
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
	
	public synchronized void load() throws Exception
	{
				FileInputStream fis = null;
				ObjectInputStream ois = null;
				Exception exp = null;
				
				try
				{
					fis = app.openFileInput( fileName );
					ois = new ObjectInputStream( fis );
					
					cityCode = StringToolkit.readStringFromObjectInpuStream( ois, null );
					
					saleItem = (CityCountItem)ois.readObject();
					leaseItem = (CityCountItem)ois.readObject();
					haItem = (CityCountItem)ois.readObject();
				}
				catch( Exception e )
				{
					e.printStackTrace();
					exp = e;
					// Any open, read or cast failure marks the data stale and is rethrown after
					// both streams are closed. Fields assigned before the failure keep their new
					// values.
					updateTime = 0;
				}
				finally
				{
					GeneralToolkit.closeInputStream( ois );
					GeneralToolkit.closeInputStream( fis );
					
					if( exp != null ) {
						throw exp;
					}
				}
	}
	
	@Override
	public long getLastUpdate() 
	{
		return this.updateTime;
	}
	
	@Override
	public boolean isOutOfData() 
	{
		long distance = this.getUpdateTimeDistance();
		// Both sides are in milliseconds, so the data counts as stale one day after updateTime.
		return	(System.currentTimeMillis() - updateTime) >= distance;
	}

	@Override
	public long getUpdateTimeDistance() 
	{
		// 24 × 60 × 60 × 1000 = 86,400,000 milliseconds, one day.
		return 1 * 24 * 60 * 60 * 1000L;
	}
	
	public void setCityCode( String cityCode )
	{
		// A new city code makes the held counts stale, so the out-of-date check downloads them; the
		// same code triggers an unconditional reload.
		if( StringToolkit.stringEquals( this.cityCode , cityCode ) == false ) {
			this.cityCode = cityCode;
			updateTime = 0;
			update( true );
		}
		else {
			this.update( false );
		}
	}
	
	public String getCityCode()
	{
		return this.cityCode;
	}

	@Override
	public void update( boolean bCheckIfOutOfDate ) 
	{
		if( bCheckIfOutOfDate ) {
			if( isOutOfData() ) {
				startUpdate();
			}
		}
		else {
			startUpdate();
		}
	}

	@Override
	public boolean isUpdatting() 
	{
		return isRunning();
	}
	
	private synchronized void startUpdate()
	{
		Logger.v(CityCountBean.this , "start update cityCount info" );
		
		// Cancelling first means a new download, possibly for a different city code, replaces any
		// download still running.
		cancel();
		download( this.cityCode );
	}

	@Override
	public synchronized void stopUpdate() 
	{
		Logger.v(CityCountBean.this , "stop update cityCount info" );
		
		cancel();
	}
}
