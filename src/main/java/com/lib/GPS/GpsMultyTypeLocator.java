/*
 * Collects AMap location updates, buffers them, and on a timer passes the most accurate buffered
 * fix to LocationListener objects no more often than the interval given to start.
 * onLocationChanged(AMapLocation) converts each update with convertLocation and buffers it through
 * locationChanged. A LocationChecker timer task reads that buffer and posts a message to handler,
 * whose handleMessage calls sendLocationChanged or sendTimeOut. The buffer, lastLocation, lastTime
 * and checker are shared by the AMap callback, the timer task and the handler. Updates are ignored
 * until start has set m_bIsStarted.
 */
package com.lib.GPS;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.lib.util.LC;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public class GpsMultyTypeLocator implements AMapLocationListener
{

	public static interface LocationListener
	{
		public void onLocationChanged(BDLocation location, Object l, boolean isProvider);

		public void onLocateTimeOut();
	}

	protected GpsMultyTypeLocator()
	{
	}

	/**
	 * Timer that both callers start with a 2000 ms delay and a 3000 ms period. Each instance sends
	 * at most one location message: after sending it clears isStarted, so its next run cancels the
	 * task, and locationChanged creates a fresh checker on the next update.
	 */
	private class LocationChecker extends Timer
	{

		private boolean isStarted = false;

		TimerTask task = new TimerTask()
		{

			@Override
			public void run()
			{
				if (!isStarted)
				{
					cancel();
					isStarted = false;
				} else
				{
					long time = System.currentTimeMillis();
					// The buffered fix with the smallest accuracy value, or null when the buffer
					// is empty.
					BDLocation currLocation = getExactlyLocation();
					if (currLocation != null)
					{
						currentTime = time;
						// A fix is sent only once checkTimeDistance ms have passed since the last
						// one, and then only if its accuracy value is at most 300 or another 5000
						// ms have passed. Example with checkTimeDistance 45000: a fix with
						// accuracy 500 waits until 50000 ms after the last send. lastTime is 0
						// after construction and stop, so the first fix of a run goes out on the
						// first tick that sees it, whatever its accuracy.
						if (time - lastTime >= checkTimeDistance && (currLocation.getAccuracy() <= 300 || time - lastTime >= checkTimeDistance + 5000))
						{
							lastLocation = currLocation;
							lastOriginalLocation = originalLocations.get(currLocation);

							// The buffer is cut down to the sent fix instead of being emptied, so
							// later updates compete against it, and getExactlyLocation does not
							// return null again until start or stop clears the buffer.
							locations.clear();
							locations.add(currLocation);

							originalLocations.clear();
							originalLocations.put(currLocation, lastOriginalLocation);
							lastTime = time;
							// The handler runs on the thread whose Looper it was bound to, so
							// listeners are not called from the timer thread.
							Message msg = handler.obtainMessage();
							msg.what = MESSAGE_LOCATION_CHANGED;
							msg.obj = new Object[] { lastLocation, lastOriginalLocation };
							msg.sendToTarget();

							isStarted = false;
							checker = null;
						}
					} else
					{
						// With no buffered fix, the timeout counts from currentTime, the checker's
						// start time. Since the buffer keeps the last sent fix, this branch can
						// fire only before the first fix of a run. With the default 20000 ms, the
						// tick at 20000 ms (2000 + 6 × 3000) is the first to qualify; it stops the
						// locator and posts MESSAGE_TIMEOUT.
						if (time - currentTime >= timeOut)
						{
							// 算超时，清空之前的点
							stop();

							Message msg = handler.obtainMessage();
							msg.what = MESSAGE_TIMEOUT;
							msg.sendToTarget();

							isStarted = false;

							checker = null;
						}
					}
				}
			}
		};

		private long currentTime = 0;

		public void start(long delay, long timeDistance)
		{
			if (!isStarted)
			{
				currentTime = System.currentTimeMillis();
				isStarted = true;
				this.schedule(task, delay, timeDistance);
			}
		}

	}

	public static final byte LOCATOR_GPS = 0;

	public static final byte LOCATOR_BAIDU = 1;

	private Application app = null;

	private String serviceName = null;

	/**
	 * Created on the first add and set back to null when the last listener is removed;
	 * handleMessage delivers nothing while it is null.
	 */
	private Vector<LocationListener> listeners = null;

	public String getServiceName()
	{
		return serviceName;
	}

	// 表示监听是否启动了
	boolean m_bIsStarted = false;

	// 上一次发送的点
	private BDLocation lastLocation = null;
	private Object lastOriginalLocation = null;

	// 发送点更新消息，Message.what = 0; 参数：Object[]{ lastLocation, lastOriginalLocation }
	// 超时消息 Message.what = 1; 无参数
	private final byte MESSAGE_LOCATION_CHANGED = 0;
	private final byte MESSAGE_TIMEOUT = 1;

	// 上一次发送点的时间
	private long lastTime = 0;

	// 经纬度变化检测时间差，相邻之间定位的最短间隔
	private long checkTimeDistance = 3000;

	private long DEFAULT_TIMEOUT = 20000;
	// 无效时间,超过这个时间没有发送点了，就算超时
	private long timeOut = DEFAULT_TIMEOUT;

	private LocationChecker checker = null;

	// 在一个检测轮回中的历次point
	private Vector<BDLocation> locations = new Vector<BDLocation>();
	/**
	 * Maps each buffered BDLocation to the AMapLocation it was converted from, so a sent fix is
	 * paired with its raw source.
	 */
	private HashMap<BDLocation, Object> originalLocations = new HashMap<BDLocation, Object>();

	/**
	 * Zero or a negative value resets the timeout to DEFAULT_TIMEOUT, 20000 ms.
	 */
	public void setTimeOut(long timeOut)
	{
		if (timeOut <= 0)
		{
			this.timeOut = DEFAULT_TIMEOUT;
		} else
		{
			this.timeOut = timeOut;
		}
	}

	public void addLocationListener(LocationListener listener)
	{
		if (listener != null)
		{
			LC.a("addLocationListener:" + listener + "--" + listeners + "**");

			if (listeners == null)
			{
				listeners = new Vector<LocationListener>();
			}
			if (!listeners.contains(listener))
			{
				LC.e("addLocationListener:" + listener + "--" + listeners.size());
				LC.a("addLocationListener:" + listener + "--" + listeners.size());
				listeners.add(listener);
			}
		}
	}

	/**
	 * Removing the last listener sets listeners to null; addLocationListener then creates a new
	 * Vector.
	 */
	public void removeLocationListener(LocationListener listener)
	{
		if (listener != null && listeners != null)
		{
			LC.a("removeLocationListener:" + listener + "--" + listeners.size());
			LC.e("removeLocationListener:" + listener + "--" + listeners.size());
			listeners.remove(listener);
			if (listeners.isEmpty())
				listeners = null;
		}
	}

	private AMapLocationClient locationClient = null;

	private AMapLocationClientOption locationOption = null;

	/**
	 * Throws NullPointerException for a null context. serviceName is the package name, then "."
	 * plus ApplicationInfo.name when that is set, then "." plus name when it is non-empty; for
	 * package "pkg" with no application class and name "gpsService" it is "pkg.gpsService".
	 */
	public GpsMultyTypeLocator(Context context, String name)
	{

		if (context == null)
		{
			throw new NullPointerException("can not create GpsMultyTypeLocator instance, param context is null!");
		}

		StringBuffer buffer = new StringBuffer();

		if (context != null)
		{
			if (context instanceof Application)
			{
				this.app = (Application) context;
			} else
			{
				this.app = (Application) context.getApplicationContext();
			}

			ApplicationInfo appInfo = app.getApplicationInfo();
			buffer.append(appInfo.packageName);
			if (appInfo.name != null && appInfo.name != null)
			{
				buffer.append("." + appInfo.name);
			}

		}

		if (buffer.length() != 0)
		{
			if (name != null && name.length() != 0)
			{
				buffer.append("." + name);
			}
		}

		this.serviceName = buffer.toString();
	}

	public boolean isStarted()
	{
		return m_bIsStarted;
	}

	/**
	 * 启动定位，创建高德定位客户端并以本对象作为定位侦听器。
	 * 
	 * @param enableGps
	 * @param minTime
	 * @param minDistance
	 */
	public synchronized void start(boolean enableGps, long minTime, float minDistance)
	{
		// Calls made while already started are ignored, so stop must come first to change the
		// interval.
		if (!m_bIsStarted)
		{

			locations.clear();
			originalLocations.clear();

			m_bIsStarted = true;

			// 检测时间间隔
			this.checkTimeDistance = minTime;

			int checkTime = (int) (minTime - 2000) / 1000;

			if (checkTime < 1)
			{
				checkTime = 1;
			}
			long gpsTime = checkTime - 2;
			if (gpsTime < 1)
			{
				gpsTime = 1;
			}
			gpsTime *= 1000;

			// The checker is started here, so the timeout clock runs even if no update ever
			// arrives.
			if (checker == null)
			{
				checker = new LocationChecker();
				checker.start(2000, 3000);
			}
			// A new client is made on every start, set to GPS first, Battery_Saving mode and a
			// 1000 ms update interval; this object becomes its listener right after startLocation.
			locationClient = new AMapLocationClient(this.app);

			locationOption = new AMapLocationClientOption();

			locationOption.setGpsFirst(true);
			// 设置选择定位模式为省电模式
			locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
			locationOption.setInterval(1000);
			locationClient.setLocationOption(locationOption);
			// 启动定位
			locationClient.startLocation();
			locationClient.setLocationListener(this);
		}
	}

	public synchronized void stop()
	{
		if (m_bIsStarted)
		{
			// Resetting lastTime lets the first fix after the next start go out without waiting
			// for the interval.
			lastTime = 0;
			m_bIsStarted = false;
			if (checker != null)
			{
				checker.cancel();
				checker = null;
			}
			locationClient.stopLocation();

			locations.clear();
			originalLocations.clear();
		}
	}

	public BDLocation getLastLocation()
	{
		return lastLocation;
	}

	public Object getLastOriginalLocation()
	{
		return this.lastOriginalLocation;
	}

	/**
	 * 取得一个范围最为精确的点
	 * 
	 * @return
	 */
	private BDLocation getExactlyLocation()
	{
		LC.a("getExactlyLocation:" + locations);
		BDLocation result = null;
		if (locations != null && !locations.isEmpty())
		{
			try
			{
				for (BDLocation tmp : locations)
				{
					if (result == null)
					{
						result = tmp;
						continue;
					}

					if (tmp != null)
					{
						// A lower accuracy value wins and ties keep the earlier fix; for
						// accuracies 80, 30, 30 the first fix with 30 is chosen. Null entries
						// after the first are skipped.
						if (result.getAccuracy() > tmp.getAccuracy())
						{
							result = tmp;
						}
					}
				}

			} catch (Exception e)
			{
				e.printStackTrace();
			}
			LC.a("getExactlyLocation2:" + result);
		}
		return result;
	}

	/**
	 * isProvider comes from lastLocation.isGps. The try wraps the whole loop, so an exception from
	 * one listener ends delivery to the listeners after it.
	 */
	private void sendLocationChanged(boolean isProvider)
	{
		if (listeners != null)
		{
			try
			{
				for (LocationListener listener : listeners)
				{
					LC.a("listeners:" + listeners);
					listener.onLocationChanged(lastLocation, lastOriginalLocation, isProvider);
				}
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	public void sendTimeOut()
	{
		try
		{
			for (LocationListener listener : listeners)
			{
				listener.onLocateTimeOut();
			}

		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected void finalize() throws Throwable
	{
		stop();
		super.finalize();
	}

	/**
	 * Created with the no-argument constructor, so it is bound to the Looper of the thread that
	 * constructs this object; that thread must have a Looper, and listeners run on it.
	 */
	private Handler handler = new Handler()
	{

		@Override
		public void handleMessage(Message msg)
		{
			if (listeners != null)
			{
				if (msg.what == MESSAGE_LOCATION_CHANGED)
				{
					sendLocationChanged(lastLocation.isGps);
				} else if (msg.what == MESSAGE_TIMEOUT)
				{
					sendTimeOut();
				}
			}
		}

	};

	/**
	 * Synchronized with start and stop. Each update is appended to the buffer, and a checker is
	 * created when the previous one has finished after sending, so the timer runs again only while
	 * updates keep arriving.
	 */
	private synchronized void locationChanged(BDLocation location, Object location2)
	{
		locations.add(location);
		originalLocations.put(location, location2);
		LC.a("location:" + location);
		if (checker == null)
		{
			checker = new LocationChecker();
			checker.start(2000, 3000);
		}
	}

	public void onLocationChanged(Location location)
	{
	}

	public void onProviderDisabled(String provider)
	{
	}

	public void onProviderEnabled(String provider)
	{
	}

	public void onStatusChanged(String provider, int status, Bundle extras)
	{
	}

	/**
	 * 将高德的点转换成百度的点
	 * 
	 * @param baiduLoc
	 * @return
	 */
	public static BDLocation convertLocation(AMapLocation baiduLoc)
	{
		// nullpo做保护
		BDLocation bdLoc = null;

		if (null != baiduLoc)
		{
			// Latitude and longitude are narrowed to float.
			bdLoc = new BDLocation((float) baiduLoc.getLatitude(), (float) baiduLoc.getLongitude());
			bdLoc.accuracy = baiduLoc.getAccuracy();
			try
			{
				// Street and street number are the fourth and fifth space-separated words of the
				// "desc" extra, when present. If the extras or that string is missing, the
				// exception also skips the province, city and district assignments, and the point
				// keeps only its coordinates and accuracy.
				String[] arr = baiduLoc.getExtras().getString("desc").split(" ");
				int arrLen = arr.length;

				bdLoc.province = baiduLoc.getProvince();
				bdLoc.city = baiduLoc.getCity();
				bdLoc.district = baiduLoc.getDistrict();
				if (arrLen > 3)
				{
					bdLoc.street = arr[3];
				}
				if (arrLen > 4)
				{
					bdLoc.streetNo = arr[4];
				}
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return bdLoc;
	}

	@Override
	public void onLocationChanged(AMapLocation location)
	{
		// Updates are dropped unless start has run and stop has not.
		if (isStarted())
		{
			this.locationChanged(convertLocation(location), location);
		}
	}
}
