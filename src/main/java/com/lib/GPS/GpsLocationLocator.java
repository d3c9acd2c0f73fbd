/*
 * Filters location fixes from a GpsMultyTypeLocator by distance, sends each accepted fix through a
 * GpsLocationCorrectorBaidu, and passes the corrected result to the registered
 * OnLocationChangedListener objects. Control runs from the inner listener built in the
 * constructor, to startCorrectLocation, to the corrector's callback, and then to
 * sendLocationChangedNotice. lastPoint, previousPoint, origionalPoint, correctedPoint and cityName
 * are the state updated along that path. start must be called with a non-null Context before any
 * fix can arrive, and stop tears down both the locator and any pending correction.
 */
package com.lib.GPS;

import android.content.Context;
import android.util.Log;

import com.lib.toolkit.StringToolkit;

import java.util.Vector;

public class GpsLocationLocator
{
	// 默认更新距离（米），两点距离小于该值不更新
	public static final int DEFAULT_DISTANCE = 200;

	/**
	 * Fallback range passed to GpsMultyTypeLocator.start when start receives a range of zero or
	 * less.
	 */
	public static final int default_rangeDistance = 100;

	public static final long default_timeDistance = 200000;

	public static final int TIME_DISTANCE = 45000;

	/**
	 * 两点距离发生改变是，接收类型
	 *
	 */
	public static interface OnLocationChangedListener
	{
		/**
		 * 
		 * @param oldLocation
		 * @param location
		 * @param orginalLocation
		 * @param moveMeters
		 * @param address
		 *            参见解释：新的城市信息
		 * @param isCityChanged
		 *            参见解释：指示城市信息是否发生变化
		 */
		public void onLocationChanged(BDLocation oldLocation, BDLocation location, Object orginalLocation, float moveMeters, AddressInfo address, boolean isCityChanged);

		public void onLocateTimeOut();

	}

	/**
	 * Registered receivers; addListener keeps out duplicates by equals and ignores null.
	 */
	private Vector<OnLocationChangedListener> listeners;

	private GpsMultyTypeLocator locator = null;

	private GpsMultyTypeLocator.LocationListener listner = null;

	// 存放上一次的城市信息
	private String cityName = null;

	// 最新点，修正前的百度点
	private BDLocation lastPoint = null;

	// 上一个点，修正前的百度点
	private BDLocation previousPoint = null;

	// 最新点，修正前原始点（gpsService的原始点）
	private Object origionalPoint = null;
	// 最新的修正点
	private BDLocation correctedPoint = null;

	/**
	 * Minimum move in meters, set through setDistance, that a new fix must cover from lastPoint
	 * before it is corrected and reported.
	 */
	private int userfulDistance;

	public boolean enableTest = false;

	/**
	 * True until the first fix after construction or stop; that first fix is accepted without a
	 * distance check.
	 */
	private boolean isFirstStarted = true;
	private boolean started = false;

	private GpsLocationCorrectorBaidu corrector = null;

	/**
	 * checkDistance goes through setDistance, so a negative value becomes DEFAULT_DISTANCE;
	 * curCity seeds cityName for the first city-change comparison.
	 */
	public GpsLocationLocator(Context mContext, int checkDistance, String curCity)
	{
		listeners = new Vector<OnLocationChangedListener>();

		// 上一次保存下来的城市名称
		this.cityName = curCity;

		setDistance(checkDistance);

		listner = new GpsMultyTypeLocator.LocationListener()
		{

			@Override
			public void onLocationChanged(BDLocation location, Object orginalLocation, boolean isGps)
			{
				double distance;
				// With no lastPoint, or on the first fix of a run, the distance is set equal to
				// userfulDistance so the >= test below passes. Example: with userfulDistance 200,
				// a fix 150 m from lastPoint is dropped and a fix 250 m away is corrected.
				if (lastPoint != null && !isFirstStarted)
				{
					distance = Math.abs(GPSToolkit.getGpsPointDistanceBDLocation(location, lastPoint));
				} else
				{
					distance = userfulDistance;
				}

				isFirstStarted = false;

				// 存在距离的情况下
				if (distance >= userfulDistance)
				{
					// 对百度提供的点进行修正
					startCorrectLocation(location, orginalLocation);
				}
			}

			@Override
			public void onLocateTimeOut()
			{
				try
				{
					// The whole chain is stopped before listeners are told, so after a timeout
					// start must be called again to get more fixes.
					stop();

					for (OnLocationChangedListener listener : listeners)
					{
						try
						{
							listener.onLocateTimeOut();
						} catch (Exception e)
						{
							e.printStackTrace();
						}
					}

				} catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		};
	}

	/**
	 * Clears the corrector's listener before stopping and dropping it; runs before each new
	 * correction and again once a correction has been delivered.
	 */
	private void stopCorrectLocation()
	{
		if (corrector != null)
		{
			corrector.setCorrectListener(null);
			corrector.stop();
			corrector = null;
		}
	}

	/**
	 * Only one correction runs at a time: any earlier one is stopped before a new corrector is
	 * made for this fix.
	 */
	private void startCorrectLocation(BDLocation location, Object orginalLocation)
	{
		// 停止之前的矫正器
		stopCorrectLocation();

		// 创建新的矫正器
		corrector = new GpsLocationCorrectorBaidu();
		corrector.setCorrectListener(new GpsLocationCorrectorBaidu.GpsCorrectListener()
		{
			@Override
			public void onGpsLocationCorrected(int locationId, BDLocation originalLocation, BDLocation correctedLocation)
			{
				// Identity check: a result is delivered only if it belongs to the fix now held in
				// lastPoint, so a result for a fix that has since been replaced is ignored.
				if (originalLocation == lastPoint)
				{
					// 只有修正的是最新记录的点时才通知
					sendLocationChangedNotice(originalLocation, correctedLocation);
					// 修正完毕后停止矫正器
					stopCorrectLocation();
				}
			}
		});
		// 记录最新点和原始点。
		previousPoint = lastPoint;
		// previousPoint becomes the anchor reported as oldLocation, and lastPoint becomes the
		// point that both the distance filter and the identity check above compare against.
		lastPoint = location;
		origionalPoint = orginalLocation;

		// The corrector is started only after lastPoint is assigned, so a result for this location
		// can pass the identity check.
		corrector.start(0, location);
	}

	private void sendLocationChangedNotice(BDLocation location, BDLocation correctedLocation)
	{
		// 得到上一次未修正的锚点
		BDLocation oldLocation = previousPoint;
		// 最新的修正点
		this.correctedPoint = correctedLocation;

		boolean cityChanged = false;
		// The city is taken from the uncorrected location; because cityName starts as the
		// constructor's curCity, a first fix in another city reports isCityChanged as true.
		if (!StringToolkit.stringEquals(cityName, location.getCity()))
		{
			cityChanged = true;
		}
		// The reported distance is from the previous point to the new one; zero when there is none.
		float distance = oldLocation != null ? GPSToolkit.getGpsPointDistanceBDLocation(oldLocation, location) : 0;
		// 更新出新的城市信息
		cityName = location.getCity();

		// 转换地址信息，发送给侦听器
		final AddressInfo mAddInfo = GPSToolkit.convertAddrFromBaiduAddr(location);

		try
		{
			// 通知所有侦听器
			for (OnLocationChangedListener listener : listeners)
			{
				try
				{
					// Listeners get the corrected point as the new location but the uncorrected
					// previousPoint as oldLocation, and the distance is measured between
					// uncorrected points. Each call has its own try, so one throwing listener does
					// not stop the others.
					listener.onLocationChanged(oldLocation, correctedPoint, origionalPoint, distance, mAddInfo, cityChanged);
				} catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * 当两点距离多少才进行更新 distance 的单位为 米
	 * 
	 */
	public void setDistance(int distance)
	{
		// Zero is kept, so every fix passes the distance filter; only negative input falls back to
		// DEFAULT_DISTANCE.
		if (distance >= 0)
		{
			this.userfulDistance = distance;
		} else
		{
			this.userfulDistance = DEFAULT_DISTANCE;
		}

	}

	/**
	 * 开始接收
	 * 
	 * @param mContext
	 * @param timeDistance
	 *            : 每隔多少时间进行一次定位
	 * @param rangeDistance
	 *            ： 定位有效的距离
	 * @return
	 */
	public boolean start(Context mContext, int timeDistance, int rangeDistance)
	{
		// Returns false, touching no state, only when mContext is null. timeDistance is passed on
		// unchanged as the locator's minimum interval in milliseconds.
		boolean bOK = true;
		if (mContext == null)
		{
			bOK = false;
		} else
		{
			long timeDis = timeDistance;
			int rangDis = rangeDistance;

			if (rangeDistance <= 0)
			{
				rangDis = default_rangeDistance;
			}
			// 先停掉。
			stop();

			started = true;

			final String TAGA = "_gps_";

			// Calling stop above discards any earlier locator and pending correction, so start can
			// be repeated; each new locator reports through the one listner built in the
			// constructor.
			locator = new GpsMultyTypeLocator(mContext, "gpsService");
			locator.addLocationListener(listner);
			locator.start(true, timeDis, rangDis);

			Log.v(TAGA, "start");
		}

		return bOK;
	}

	public boolean isStarted()
	{
		return started;
	}

	/**
	 * 停止接收
	 */
	public void stop()
	{
		final String TAGA = "_gps_";
		Log.v(TAGA, "stop");
		// 重新标记为第一次启动。
		isFirstStarted = true;
		// 关掉locator
		if (locator != null)
		{
			locator.stop();
			locator.removeLocationListener(null);
			locator = null;
		}

		// 关掉正在进行的Corrector
		stopCorrectLocation();

		// 归零最新点
		lastPoint = null;
		// previousPoint, correctedPoint, origionalPoint and cityName are kept, so
		// getLastPoint(true) still returns the last corrected point after stopping.
		started = false;
	}

	public void addListener(OnLocationChangedListener listener)
	{
		if (listener != null && listeners.indexOf(listener) == -1)
		{
			listeners.add(listener);
		}
	}

	public void removeListener(OnLocationChangedListener listener)
	{
		if (listener != null)
		{
			listeners.remove(listener);
		}
	}

	public void clearListener()
	{
		listeners.clear();
	}

	@Override
	protected void finalize() throws Throwable
	{
		if (locator != null)
		{
			locator.stop();
			locator = null;
		}
		listner = null;

		listeners.clear();
		listeners = null;
		System.gc();
		super.finalize();
	}

	/**
	 * 返回上一次的收到的锚点信息
	 * 
	 * @param isCorrected
	 *            是否返回矫正后的点
	 * @return
	 */
	public BDLocation getLastPoint(boolean isCorrected)
	{
		// correctedPoint comes from the last delivered correction, while lastPoint is the last
		// accepted fix, which may still be waiting for correction, so the two can belong to
		// different fixes.
		if (isCorrected)
		{
			return this.correctedPoint;
		} else
		{
			return this.lastPoint;
		}
	}

	/**
	 * 返回高德API的原生点。
	 * 
	 * @return
	 */
	public Object getLastOriginalPoint()
	{
		// Returns the raw object stored with lastPoint; with GpsMultyTypeLocator this is the
		// AMapLocation the fix was converted from.
		return this.origionalPoint;
	}

}
