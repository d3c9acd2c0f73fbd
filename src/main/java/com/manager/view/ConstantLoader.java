/*
 * Holds shared settings for the image loader: the log tag and log switch, the memory cache budget,
 * the placeholder drawable, the disk cache folder name and the default display options.
 */
package com.manager.view;

import com.manager.R;

/**
 * 常亮
 */
public class ConstantLoader {

	public final static String LOG_D_TAG = "MyImageLoader";
	// 最大内存
	public final static int MAXMEMORY = (int) Runtime.getRuntime().maxMemory();
	// 为LruCache 分配1/8的最大内存, 不要占用太多
	public final static int MAXMEMORY8 = MAXMEMORY / 8;
	/**
	 * One eighth of the runtime's maximum heap in bytes; a 256 MB heap gives 32 MB.
	 */
	public final static int MAXMEMORYF_FOR_LRUCACHE = MAXMEMORY8;
	// 默认图片id
	public final static int DEFAULT_LOADIMAGEID = R.drawable.empty_photo_ha;
	// 存放在磁盘中的缓存文件夹名称
	public final static String CACHE_FILENAME = "thumb";
	public final static boolean ISSHOW_IMAGELOADER_LOG = true;

	/* 默认显示加载属性 */
	public final static boolean ISCACHEIN_MEMORY = true;
	public final static boolean ISCACHEON_DISC = true;
	public final static boolean ISSET_RATIO = true;
	// 缩放比基准值
	public final static int RATIO_STANDARD_WIDTH = 100;
	public final static int RATIO_STANDARD_HEIGHT = 100;
}
