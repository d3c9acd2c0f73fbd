/*
 * Base class for objects that persist themselves through the subclass hooks onSave and onLoad. The
 * save, saveAsync, saveNow, load and loadAsync methods wrap those hooks. All of them except
 * saveNow record an EStatus, keep any exception, and notify registered listeners once when the
 * work starts and once when it ends. A shared syncLock flag, taken by polling acquireLock, keeps
 * the save paths from running onSave at the same time. The status checks at the top of save, load
 * and loadAsync refuse to start while another operation is marked Saving or Loadding.
 */
package com.manager.lib.Data;

import java.util.Vector;

public abstract class SavableObject
{
	//INNER CLASS
	public enum EStatus
	{
		Saving , Saved , SaveFailed ,
		Loadding , Loaded , LoadFailed
	};

	/**
	 * operationStart receives the status just set (Saving or Loadding); operationEnded receives
	 * the final status and the current exception field.
	 */
	public interface ActionListener
	{
		public void operationStart( SavableObject ca , EStatus des ) ;
		public void operationEnded( SavableObject ca , EStatus re , Exception ex ) ;
	};

	private EStatus status = null ;
	protected String savedPath = null ;
	private Exception exception = null ;
	/**
	 * Volatile; the wait loops below take it through acquireLock, which checks and sets it
	 * atomically.
	 */
	private volatile boolean syncLock = false ;
	private final Object syncGuard = new Object( ) ;
	/**
	 * Holds the ExcuteThread started by loadAsync; the thread sets it back to null when it
	 * finishes, whether it succeeds or fails.
	 */
	private ExcuteThread thread_load = null ;

	private Vector< ActionListener > listeners = new Vector<SavableObject.ActionListener>( ) ;

	/**
	 * Null and already-registered listeners are ignored, so each listener is notified at most once
	 * per event.
	 */
	public void registerActionListener( ActionListener al )
	{
		if( al == null ) return ;
		if( listeners.indexOf( al ) != -1 ) return ;
		listeners.add( al ) ;
	}

	public void unRegistActionListener( ActionListener al )
	{
		if( al == null ) return ;
		listeners.remove( al ) ;
	}

	/**
	 * Check and set happen under syncGuard, so among racing callers only one sees false and flips
	 * it to true; the others get false and keep polling.
	 */
	private boolean acquireLock( )
	{
		synchronized( syncGuard )
		{
			if( syncLock ) return false ;
			syncLock = true ;
			return true ;
		}
	}

	public EStatus getActionStatus( )
	{
		return this.status ;
	}

	public Exception getException( )
	{
		return this.exception ;
	}

	/**
	 * Refuses while Saving or Loadding, so the status and exception of a running operation are not
	 * wiped; otherwise it clears both and returns true.
	 */
	public boolean resetStatus( )
	{
		if( this.status == EStatus.Saving ) return false ;
		if( this.status == EStatus.Loadding ) return false ;

		this.status = null ;
		this.exception = null ;
		return true ;
	}

	public void setSavePath( String path )
	{
		this.savedPath = path ;
	}

	public String getSavePath( )
	{
		return this.savedPath ;
	}

	/**
	 * Returns false only while a load is marked running; otherwise it returns true at once and the
	 * result arrives through listeners or getActionStatus.
	 */
	public final boolean saveAsync( )
	{
		if( this.status == EStatus.Loadding ) return false ;

		Thread t = new Thread()
		{
			@Override
			public void run()
			{
				try
				{
					// Polls every 100 ms until this thread takes the lock, so saves queued while
					// another is running wait their turn.
					while( !acquireLock( ) )
						Thread.sleep( 100 ) ;
				}
				catch( Exception ex )
				{
					ex.printStackTrace() ;
				}

				syncLock = true ;
				if( status != EStatus.Saving )
				{
					status = EStatus.Saving ;
					sendNotice( true ) ;
				}

				try
				{
					// The lock is released after onSave, so no other save or load overlaps this one.
					onSave( ) ;
					syncLock = false ;
					status = EStatus.Saved ;
					sendNotice( false ) ;
				}
				catch( Exception ex )
				{
					ex.printStackTrace() ;

					syncLock = false ;
					status = EStatus.SaveFailed ;
					sendNotice( false ) ;
				}
			}
		} ;

		// Setting Saving and sending the start notice on the caller's thread makes getActionStatus
		// report Saving immediately; the thread's own check then skips a second start notice.
		if( this.status != EStatus.Saving )
		{
			this.status = EStatus.Saving ;
			this.sendNotice( true ) ;
		}

		t.start( ) ;
		return true ;
	}

	/**
	 * Returns false without doing anything when a save or load is marked running. Otherwise it
	 * returns true even if onSave threw, and reports failure only through SaveFailed and
	 * getException.
	 */
	public final boolean save( ) throws Exception
	{
		if( this.status == EStatus.Loadding ) return false ;
		if( this.status == EStatus.Saving ) return false ;
		this.resetStatus( ) ;

		try
		{
			// Waits for the lock, polling every 300 ms, in case saveAsync or saveNow is holding
			// it.
			while( !this.acquireLock( ) )
				try
				{
					Thread.sleep( 300 ) ;
				}
				catch( Exception ex )
				{
					ex.printStackTrace() ;
				}

			this.syncLock = true ;
			this.status = EStatus.Saving ;
			this.sendNotice( true ) ;

			this.onSave( ) ;

			this.syncLock = false ;
			this.status = EStatus.Saved ;
			this.sendNotice( false ) ;
		}
		catch( Exception e )
		{
			e.printStackTrace( ) ;

			this.exception = e ;
			this.syncLock = false ;
			this.status = EStatus.SaveFailed ;
			this.sendNotice( false ) ;
		}
		return true ;
	}

	/**
	 * Runs onSave on the calling thread without touching status or notifying listeners, and
	 * reports failure only through its false return value.
	 */
	public synchronized boolean saveNow( )
	{
		// Polls every 10 ms for the lock.
		while( !acquireLock( ) )
			try
			{
				Thread.sleep( 10 ) ;
			}
			catch( Exception ex )
			{
				ex.printStackTrace() ;
			}

		try
		{
			this.syncLock = true ;

			this.onSave( ) ;
		}
		catch( Exception ex )
		{
			ex.printStackTrace() ;
			this.syncLock = false ;
			return false ;
		}

		this.syncLock = false ;
		return true ;
	}

	/**
	 * Unlike save, a failed load sets LoadFailed, sends the end notice and rethrows.
	 */
	public final boolean load() throws Exception
	{
		// A second load or save requested while one is marked running is refused with false.
		if( this.status == EStatus.Loadding ) return false ;
		if( this.status == EStatus.Saving ) return false ;
		this.resetStatus( ) ;

		try
		{
			this.syncLock = true ;
			this.status = EStatus.Loadding ;
			this.sendNotice( true ) ;

			this.onLoad( ) ;

			this.syncLock = false ;
			this.status = EStatus.Loaded ;
			this.sendNotice( false ) ;
		}
		catch( Exception e )
		{
			e.printStackTrace( ) ;

			this.exception = e ;
			this.syncLock = false ;
			this.status = EStatus.LoadFailed ;
			this.sendNotice( false ) ;
			throw e ;
		}
		return true ;
	}

	/**
	 * Marks Loadding and sends the start notice on the caller's thread, then ExcuteThread runs
	 * onLoad. True means the thread was started, not that the load succeeded.
	 */
	public boolean loadAsync( )
	{
		if( this.status == EStatus.Loadding ) return false ;
		if( this.status == EStatus.Saving ) return false ;
		this.resetStatus( ) ;

		try
		{
			this.syncLock = true ;
			this.status = EStatus.Loadding ;
			this.sendNotice( true ) ;

			thread_load = new ExcuteThread( ) ;

			thread_load.start( ) ;
		}
		catch( Exception ex )
		{
			ex.printStackTrace( ) ;

			this.exception = ex ;
			this.syncLock = false ;
			this.status = EStatus.LoadFailed ;
			this.sendNotice( false ) ;
		}
		return true ;
	}

	/**
	 * Copies the listeners into an array first, so a listener that registers or unregisters during
	 * its callback does not disturb the loop.
	 */
	private void sendNotice( boolean start )
	{
		if( this.listeners.isEmpty() ) return ;
		ActionListener[]ls = new ActionListener[this.listeners.size() ] ;
		this.listeners.toArray( ls ) ;

		if( start )
		{
			for( ActionListener lis : ls )
			{
				lis.operationStart( this , this.status ) ;
			}
		}
		else
		{
			for( ActionListener lis : ls )
			{
				lis.operationEnded( this , this.status , this.exception ) ;
			}
		}
	}

	protected abstract void onLoad() throws Exception ;
	protected abstract void onSave( ) throws Exception ;

	/**
	 * Picks its work from the status at run time, calling onSave for Saving and onLoad for
	 * Loadding. In every case it releases syncLock, clears thread_load and sends the end notice.
	 */
	class ExcuteThread extends Thread
	{
		@Override
		public void run( )
		{
			try
			{
				if( status == EStatus.Saving )
				{
					onSave( ) ;
					status = EStatus.Saved ;
				}
				else if( status == EStatus.Loadding )
				{
					onLoad( ) ;
					status = EStatus.Loaded ;
				}

				syncLock = false ;
				thread_load = null ;
				sendNotice( false );
			}
			catch( Exception ex )
			{
				ex.printStackTrace( ) ;
				exception = ex ;

				// The failure status mirrors whichever operation was running; for example,
				// Loadding becomes LoadFailed.
				if( status == EStatus.Saving ) status = EStatus.SaveFailed ;
				else if( status == EStatus.Loadding )	status = EStatus.LoadFailed ;
				syncLock = false ;

				thread_load = null ;
				sendNotice( false );
			}
		}
	} 
}
