/*
 * Animates four padding edges from a start rectangle to an end rectangle on an AsyncTask worker
 * thread, and reports each frame to a listener on the UI thread. Callers set the start and end
 * padding first; startAnimation then works out a step for each edge and executes the task.
 * doInBackground moves every edge by its step, snaps it to its target on arrival and publishes the
 * truncated values until all four edges arrive or stop is called. OnStop is heard only after a
 * normal finish, because a cancelled AsyncTask runs onCancelled instead of onPostExecute.
 */
package com.lib.anim;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;

/**
 * Runs one padding animation off the UI thread; each AsyncTask instance can execute only once, so
 * a second startAnimation after the first finishes is refused and returns false.
 */
public class PaddingAnimator extends AsyncTask<Void, Integer, Void> {

	/**
	 * Loop guard read by doInBackground on the worker thread; stop clears it so the loop ends
	 * after its current frame.
	 */
	private boolean running = false;
	private OnPaddingChangedListener listener = null;
	
	private Rect startPad = null;
	private Rect endPad = null;

	
	/**
	 * Fractional edge positions, so steps smaller than one pixel still add up; listeners only ever
	 * see them truncated to int.
	 */
	private RectF currentPad = null;
	/**
	 * Step added to each edge per frame, (end - start) / frequence.
	 */
	private RectF minute = null;


	// 每秒执行个数
	private short frequence = 25;
	
	/**
	 * Sleep between frames in milliseconds, set by startAnimation from frequence.
	 */
	private short frameTime = 0;
	
	/**
	 * True from startAnimation until the loop ends or the task is cancelled; while it is true,
	 * setStartPadding and setEndPadding do nothing.
	 */
	private boolean isStarted = false;

	public static interface OnPaddingChangedListener {
		public void onPaddingAboutToChanged(int left, int top, int right,
				int bottom);

		public void OnStop();
	}

	public void setOnPaddingChangedListener(
			final OnPaddingChangedListener listener) {
		this.listener = listener;
	}

	public void setStartPadding(final int left, final int top, final int right,
			final int bottom) {
		// Ignored once the animation has started, so the steps already computed keep matching
		// startPad.
		if (!isStarted) {
			if(this.startPad==null)
			{
				this.startPad = new Rect(left, top, right, bottom);
			}
			else
			{
			   this.startPad.set(left, top, right, bottom);
			}
		}
	}

	public void setEndPadding(final int left, final int top, final int right,
			final int bottom) {
		if (!isStarted) {
			if(this.endPad==null)
			{
				this.endPad=new Rect(left, top, right, bottom);
			}
			else{
				this.endPad.set(left, top, right, bottom);
			}
		}
	}

	
	public synchronized boolean startAnimation() 
	{
		boolean okay = false;
		if (!isStarted && getStatus() == AsyncTask.Status.PENDING && startPad != null && endPad != null) {

			// With frequence 25 each frame sleeps 1000 / 25 = 40 ms; the floor keeps the sleep at
			// 5 ms or more for frequences above 200.
			frameTime = (short) (1000 / frequence);
			if(frameTime<5){
				frameTime = 5;
			}
			currentPad=new RectF(startPad.left,startPad.top,startPad.right,startPad.bottom);
			
			minute = new RectF();
			// Each edge covers its whole distance in frequence frames; for example, left going
			// from 0 to 100 with frequence 25 steps 4.0 per frame and arrives on frame 25, about
			// one second in.
			minute.left = (float) ((endPad.left - startPad.left) * 1.0 / frequence);
			minute.right = (float) ((endPad.right - startPad.right) * 1.0 / frequence);
			minute.top = (float) ((endPad.top - startPad.top) * 1.0 / frequence);
			minute.bottom = (float) ((endPad.bottom - startPad.bottom) * 1.0 / frequence);

			running = true;
			isStarted = true;
			// An AsyncTask may be executed only once, which the PENDING check above enforces.
			this.execute((Void) null);
			okay = true;
		}
		return okay;
	}

	protected void onPostExecute(Void result) {

		if (listener != null)
			listener.OnStop();
		super.onPostExecute(result);
	}

	public void stop() {
		running = false;
		// cancel(true) interrupts the worker's sleep; the caught interrupt lets the loop re-check
		// running, which is now false.
		this.cancel(true);
	}

	@Override
	protected Void doInBackground(Void... params) {
		boolean ladd = true;
		boolean radd = true;
		boolean tadd = true;
		boolean badd = true;
		while (running&& (ladd || tadd || radd || badd)) {
			if (ladd) {
				currentPad.left += minute.left;
				// Float steps can overshoot or fall short through rounding, so arrival is tested
				// by direction and the edge is set exactly to its target; an edge whose start
				// equals its end arrives on the first frame.
				if (isPaddingOut(startPad.left, endPad.left, currentPad.left)) {
					currentPad.left = endPad.left;
					ladd = false;
				}
			}
			if (tadd) {
				currentPad.top += minute.top;
				if (isPaddingOut(startPad.top, endPad.top, currentPad.top)) {
					currentPad.top = endPad.top;
					tadd = false;
				}
			}
			if (radd) {
				currentPad.right += minute.right;
				if (isPaddingOut(startPad.right, endPad.right,
						currentPad.right)) {
					currentPad.right = endPad.right;
					radd = false;
				}
			}
			if (badd) {
				currentPad.bottom += minute.bottom;
				if (isPaddingOut(startPad.bottom, endPad.bottom,
						currentPad.bottom)) {
					currentPad.bottom = endPad.bottom;
					badd = false;
				}
			}
			
			// The casts truncate toward zero, so 12.8 is reported as 12.
			this.publishProgress((int) currentPad.left,
					(int) currentPad.top,(int) currentPad.right,(int) currentPad.bottom);
			try {
				Thread.sleep(this.frameTime);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		isStarted = false;
		return null;
	}

	/**
	 * An edge that grows arrives at or above end, one that shrinks at or below it; equal start and
	 * end count as growing.
	 */
	private boolean isPaddingOut(int start, int end, float current) {
		return end >= start ? current >= end : current <= end;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {

		// Runs on the UI thread and passes the four published values on in left, top, right,
		// bottom order.
		if (listener != null && values != null && values.length >= 4) {
			listener.onPaddingAboutToChanged(values[0], values[1], values[2],
					values[3]);
		}

		super.onProgressUpdate(values);
	}

	@Override
	protected void onCancelled() {
		isStarted = false;
		super.onCancelled();
	}
	
	/**
	 * Returns a new truncated copy, or null before startAnimation has run.
	 */
	public Rect getCurrentPadding(){
		return currentPad==null?null:new Rect((int) currentPad.left, (int) currentPad.top,
				(int) currentPad.right, (int) currentPad.bottom);
	}
	
	public boolean isAnimatting(){
		return isStarted;
	}

}
