/*
 * Drives periodic callbacks. One background thread calls each registered MotionInterface in turn,
 * sleeps sleepTime milliseconds and repeats. start registers an object and launches the thread if
 * none is running. stop and clearMotion clear the thread's running flag and drop it once no
 * objects remain.
 */
package com.manager.util;

import java.util.Vector;

public class MotionThreadStack {

	private int sleepTime = 1000;
	private Vector<MotionInterface> events;
	private MotionThread thread;
	
	public MotionThreadStack( int frameTime){
		events = new Vector<MotionInterface>();
		thread = null;
		setFrameTime( frameTime);
	}
	
	/**
	 * @throws IllegalArgumentException if animStepTime < 1 
	 */
	public void setFrameTime( int animStepTime ){
		if( animStepTime < 1)
			throw new IllegalArgumentException( "animation time between two frames must bigger than 0");
		sleepTime = animStepTime;
	}
	
	public synchronized void start( MotionInterface mi){
		if( mi == null)
			return;
		
		// Duplicates are ignored, so each object is called once per frame.
		if( ! events.contains(mi ) )
			events.add(mi);
		if( thread == null ){
			thread = new MotionThread();
			thread.running = true;
			thread.start();
		}
	}
	
	public synchronized void stop( MotionInterface mi){
		if( mi == null)
			return;
		
		events.remove( mi);
		if( events.isEmpty() && thread != null){
			// The old thread exits after finishing its current pass and sleep; a later start
			// creates a fresh thread.
			thread.running = false;
			thread = null;
		}
	}
	
	public synchronized void clearMotion(){
		events.clear();
		if( events.isEmpty() && thread != null){
			thread.running = false;
			thread = null;
		}
	}
	
	@Override
	protected void finalize() throws Throwable {
		clearMotion();
		super.finalize();
	};
	
	public interface MotionInterface {
		public void onMotionEvent();
	}
	
	private class MotionThread extends Thread {
		
		public boolean running = false;
		
		@Override
		public void run() {
			while( running )
			{
				try {
					for( MotionInterface mi : events)
					{
						mi.onMotionEvent();
					}
					
					// sleepTime is read on every pass, so a setFrameTime call applies from the
					// next frame.
					Thread.sleep( sleepTime);
				} catch ( Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
