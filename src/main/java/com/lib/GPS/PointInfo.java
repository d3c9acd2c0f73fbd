/*
 * Holds one eight-byte point record of a data block: base longitude, base latitude, X offset and Y
 * offset, each a 16-bit short.
 */
package com.lib.GPS;

/*
数据块
数据块由固定范围内的基准点，经度，以及所有采样点的偏移组成。
结构如下：
基准点经度（小端，2字节），基准点纬度（小端，2字节），X偏移（小端，2字节），Y偏移（小端，2字节）--->表示数据块中的某个点的信息
格式表示：LENGTH字节的点信息（数据块中的某个点的信息）
*/
public class PointInfo {
	public static final int LENGTH = 8;
	public short longitude = 0;
	public short latitude = 0;
	public short x_off = 0;
	public short y_off = 0;
}
