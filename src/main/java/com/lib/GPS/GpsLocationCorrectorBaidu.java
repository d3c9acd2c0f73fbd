/*
 * AsyncTask that passes one location to a listener as both source and corrected result, tagged
 * with the caller's id. The background step puts the same input reference into both slots without
 * changing it.
 */
package com.lib.GPS;

import android.os.AsyncTask;

public class GpsLocationCorrectorBaidu extends AsyncTask<BDLocation, Void, BDLocation[]> {
	
	public static interface GpsCorrectListener {
		public void onGpsLocationCorrected(int id, BDLocation src, BDLocation dst);
	}
	
	private boolean isStarted = false;
	private int id = 0;
	private GpsCorrectListener listener = null;
	
	public void setCorrectListener(GpsCorrectListener listener){
		this.listener = listener;
	}
	
	/**
	 * Only the first call runs while isStarted is set; the stored id is reported later by
	 * onPostExecute.
	 */
	public synchronized void start(int id, BDLocation target){
		if(!isStarted) {
			this.id = id;
			isStarted = true;
			execute(new BDLocation[]{target});
		}
	}
	
	public void stop(){
		try{
			isStarted = false;
			cancel(true);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected BDLocation[] doInBackground(BDLocation... params) {
		BDLocation [] result = new BDLocation[2];
		result[0] = params[0];
		result[1] = params[0];
		return result;
	}

	@Override
	protected void onPostExecute(BDLocation[] result) {
		// Runs on the main thread; without a listener the result is dropped.
		if(listener != null){
			listener.onGpsLocationCorrected(id, result[0], result[1]);
		}
		super.onPostExecute(result);
	}

}
