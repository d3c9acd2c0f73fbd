/*
 * Holds a grid of offset records loaded from a binary stream and uses it to shift a longitude and
 * latitude by per-cell pixel offsets in Mercator pixel space at zoom 18. Loading fills points, and
 * computeRowAndColumn then derives the group size that getPointInfo uses to index the grid.
 * convertGPSToWGS looks up the cell for a coordinate and applies its offsets, and convertWGSToGPS
 * applies the same shift in reverse. A load must come before any conversion; otherwise every
 * lookup fails and {0, 0} is returned.
 */
package com.lib.GPS;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Vector;

/**
 * 根据加载的图幅数据对坐标进行校正。
 */
public class LocationCorrector
{
	private static final double M_PI = Math.PI;

	private String id = null;

	/**
	 * Records in stream order; getPointInfo assumes they are grouped by longitude in steps of one,
	 * with the same number of records in each group and latitudes in steps of one within a group.
	 */
	private Vector<PointInfo> points = new Vector<PointInfo>();

	private int row = 0;

	private int column = 0;

	public LocationCorrector()
	{

	}

	/**
	 * points is cleared before the asset is opened, so a missing asset leaves the corrector empty;
	 * exceptions are printed, not thrown.
	 */
	public void loadFromAssets(Context mContext, String fileName)
	{
		try
		{
			AssetManager am = mContext.getAssets();
			points.clear();
			loadFromStream(am.open(fileName));
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 从指定文件中读入图幅
	 * 
	 * @param file
	 */
	public void loadFromFile(File file)
	{
		points.clear();
		try
		{
			FileInputStream fis = new FileInputStream(file);
			loadFromStream(fis);
		} catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * 从流中加载图幅，每个点占8字节
	 * 
	 * @param is
	 */
	public void loadFromStream(InputStream is) throws Exception
	{
		// 清档
		points.clear();
		column = 0;
		row = 0;
		// 32条，256字节
		int blocksSize = 8 * 32;
		int offset = 0;
		byte[] data = new byte[blocksSize];
		int read;
		// Reads fill the 256-byte buffer (32 records of 8 bytes) over as many read calls as needed
		// before it is parsed, so short reads do not split records.
		while ((read = is.read(data, offset, blocksSize - offset)) != -1)
		{
			offset += read;
			if (offset >= blocksSize)
			{
				resolveDatas(data, 0, blocksSize);
				offset = 0;
			}
		}

		// A final partial buffer is parsed with its actual length.
		if (offset != 0)
		{
			resolveDatas(data, 0, offset);
		}

		computeRowAndColumn();

		System.out.println("size: " + points.size() + "  row: " + row + " , col: " + column);

		is.close();
	}

	/**
	 * 解析文件的数据段
	 * 
	 * @param data
	 * @param start
	 * @param len
	 *            -1表示直到结束
	 */
	private void resolveDatas(byte[] data, int start, int len)
	{
		// Each record is four little-endian shorts: longitude, latitude, x offset and y offset,
		// with longitude and latitude in hundredths of a degree, as convertGPSToWGS builds them
		// for lookup.
		int infoLen = 8;// 一个点信息占用多少空间
		int totalLen = len;
		if (totalLen == -1)
		{
			totalLen = data.length;
		}

		while (start < totalLen)
		{
			PointInfo info = new PointInfo();
			info.longitude = convertBytesToShort(data[start], data[start + 1]);
			info.latitude = convertBytesToShort(data[start + 2], data[start + 3]);
			info.x_off = convertBytesToShort(data[start + 4], data[start + 5]);
			info.y_off = convertBytesToShort(data[start + 6], data[start + 7]);
			points.add(info);
			start += infoLen;
		}
	}

	/**
	 * 计算出row 和 column
	 */
	private void computeRowAndColumn()
	{
		// column counts the leading records that share the first record's longitude, and row is
		// the record count divided by that. Example: 600 records whose first 30 share one
		// longitude give column 30 and row 20. With no records, both stay 0.
		PointInfo tmpInfo = null;
		for (PointInfo info : points)
		{
			if (tmpInfo == null)
			{
				tmpInfo = info;
				column++;
				continue;
			}

			if (tmpInfo.longitude != info.longitude)
			{
				break;
			}

			column++;
		}

		if (column != 0)
		{
			row = points.size() / column;
		} else
		{
			// 0 也是就是无效的图幅
			row = points.size();
		}

	}

	/**
	 * 将GPS转化为百度地图的Point
	 * 
	 * @param longitude
	 *            经度
	 * @param latitude
	 *            纬度
	 * @return 0：经度，1：纬度。转化后的经度纬度
	 */
	public float[] convertGPSToWGS(double longitude, double latitude)
	{
		// Truncation to hundredths of a degree picks the cell, so 116.389 becomes 11638; negative
		// values truncate toward zero.
		int llong = (int) (longitude * 100.0);
		int llat = (int) (latitude * 100.0);

		// 根据图幅查找信息
		PointInfo point = getPointInfo(llong, llat);

		// 不在图幅内
		if (point == null)
		{
			// Outside the grid the result is {0, 0}, which convertWGSToGPS also uses as its
			// not-found test.
			return new float[] { 0.0f, 0.0f };
		} else
		{
			// 注意，预算精度与图幅的大小有关,越大越接近
			int zoomLevel = 18;
			double py = latToPixel(latitude, zoomLevel);
			double px = lngToPixel(longitude, zoomLevel);

			// Offsets are in pixels at zoom 18, where the world is 256 << 18 = 67108864 pixels
			// wide, so one pixel of x offset is about 0.0000054 degrees of longitude.
			py += point.y_off;
			px += point.x_off;

			return new float[] { (float) pixelToLng(px, zoomLevel), (float) pixelToLat(py, zoomLevel) };
		}

	}

	/**
	 * 将传入的百度地图的Point，反算出GPS的经纬度 算法存在误差，该误差，是某一个区域内的恒值（与图幅大小相关）超出图幅就无效了
	 * 
	 * @param longitude
	 * @param latitude
	 * @return
	 */
	public float[] convertWGSToGPS(double longitude, double latitude)
	{
		float[] loc = convertGPSToWGS(longitude, latitude);

		if (loc[0] != 0 || loc[1] != 0)
		{
			// Reflects the forward shift: for an input of 116.40 and a forward result of 116.406,
			// the return is 116.394. The offset is looked up at the input point, not at the
			// result.
			loc[0] = (float) (longitude - (loc[0] - longitude));
			loc[1] = (float) (latitude - (loc[1] - latitude));
		}

		return loc;
	}

	/**
	 * 获取关于点的信息
	 * 
	 * @param longitude
	 *            经度
	 * @param latitude
	 *            纬度
	 * @return
	 */
	public PointInfo getPointInfo(int longitude, int latitude)
	{
		if (points.isEmpty())
		{
			return null;
		}

		PointInfo first = points.elementAt(0);

		if (longitude < first.longitude)
		{
			return null;
		}

		// Each longitude step of one skips a whole group of column records. Example: first
		// longitude 11000, column 30, query 11002/3005 gives index 60. If points[60] has latitude
		// 3000, the index becomes 65, and points[65] is returned only if it matches both values.
		int index = (longitude - first.longitude) * column;

		int total = points.size();

		if (index >= total)
		{
			return null;
		}

		PointInfo tmp = points.elementAt(index);

		index += (latitude - tmp.latitude);

		// 超过行的边缘了
		if (index < 0 || index >= total)
		{
			return null;
		}

		tmp = points.elementAt(index);

		// 该行不存在点
		if (tmp.latitude != latitude)
		{
			return null;
		}

		if (tmp.longitude != longitude)
		{
			return null;
		}

		return tmp;
	}
	
    /**
     * Float variants of lngToPixel/latToPixel and of pixelToLng/pixelToLat below, using the same
     * formulas; pixelToPoint takes y as a long.
     */
    public static  float[] pointToPixel(final double longitude, final double latitude, final int zoomLevel) {
        final float[] result = new float[2];
        // convert point to a pixel (straight conversion)
        result[0] = (float) (180 + longitude) * (256L << zoomLevel) / 360.0F;
        double exp = Math.sin(latitude * M_PI / 180);
        double exp2 = Math.log((1 + exp) / (1 - exp));
        result[1] = (float) ((128 << zoomLevel) * (1 -  exp2 / (2 * M_PI)));
        return result;
    }

    public static float[] pixelToPoint(final double dx, final long dy, final int zoomLevel) {
        final float[] result = new float[2];
        // convert a pixel to a point (straight conversion)
        result[0] = (float) (dx * 360 / (256L << zoomLevel) - 180);
        double exp = 2 * M_PI * (1 - (double) dy / (128 << zoomLevel));
        double exp2 = Math.pow(Math.E, exp);
        double mysin = (exp2 - 1) / (1 + exp2);
        result[1] = (float) (Math.asin(mysin) * 180 / M_PI);

        return result;
    }

	public static short convertBytesToShort(byte low, byte heigh)
	{
		short value = 0;
		// The first byte is the low one; for example, low 0x34 with high 0x12 gives 0x1234, and a
		// high byte of 0x80 or more gives a negative short.
		value = (short) ((heigh << 8) & 0xff00 | low & 0xff);
		return value;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getId()
	{
		return id;
	}

	@Override
	public LocationCorrector clone()
	{
		// The PointInfo objects are shared with the copy; only the Vector is new.
		LocationCorrector result = new LocationCorrector();
		result.id = this.id;
		result.points.addAll(this.points);
		result.row = this.row;
		result.column = this.column;
		return result;
	}

	public static double lngToPixel(double lng, int zoom)
	{
		// The world is 256 << zoom pixels wide, and longitude -180 maps to pixel 0.
		return (lng + 180.0) * (256L << zoom) / 360.0;
	}

	public static double latToPixel(double lat, int zoom)
	{
		double siny = Math.sin(lat * Math.PI / 180.0);

		// The equator maps to 128 << zoom, the vertical middle, and northern latitudes get smaller
		// y. The int shift 128 << zoom stays positive only up to zoom 23.
		return (128 << zoom) * (1.0 - (0.5 * Math.log((1 + siny) / (1 - siny))) / Math.PI);
	}

	public static double pixelToLng(double pixelX, int zoom)
	{
		return 360 * pixelX / (256L << zoom) - 180;
	}

	public static double pixelToLat(double pixelY, int zoom)
	{
		// Inverse of latToPixel: it recovers sin(latitude) as (e^t − 1)/(e^t + 1) from the scaled
		// pixel value t, then takes asin and converts to degrees.
		double latitude = 2 * Math.PI * (1 - pixelY / (128 << zoom));
		latitude = Math.pow(Math.E, latitude);
		latitude = (latitude - 1) / (1 + latitude);
		latitude = Math.asin(latitude);
		latitude = 180 * latitude / Math.PI;

		return latitude;
	}
}
