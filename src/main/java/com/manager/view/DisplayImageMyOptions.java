/*
 * Holds image display settings: placeholder drawables for loading, an empty URI and failure,
 * switches for memory and disc caching, and a scaling flag with its reference width and height.
 * Values are collected in the nested Builder, which starts from ConstantLoader defaults. build
 * copies them into a new options object that has only getters.
 */
package com.manager.view;

/**
 * 配置显示图片参数
 */
public class DisplayImageMyOptions {

	private int defaultImageId;// 默认资源图片id
	private int emptyUriImageId;// URI为空图片id
	private int failImageId;// 图片加载错误时显示的图
	private boolean isCacheInMemory;// 是否缓存在内存中
	private boolean isCacheOnDisc;// 是否缓存在SD卡

	private boolean isSetRatio;// 是否由系统自动缩放原图
	private int ratioWidth;
	private int ratioHeight;

	/**
	 * Copies each builder value, so later changes to the builder do not affect options already
	 * built.
	 */
	public DisplayImageMyOptions(Builder builder) {
		this.defaultImageId = builder.defaultImageId;
		this.emptyUriImageId = builder.emptyUriImageId;
		this.failImageId = builder.failImageId;
		this.isCacheInMemory = builder.isCacheInMemory;
		this.isCacheOnDisc = builder.isCacheOnDisc;
		this.isSetRatio = builder.isSetRatio;
		this.ratioWidth = builder.ratioWidth;
		this.ratioHeight = builder.ratioHeight;
	}

	/** 获取默认图 **/
	public int getDefaultImageId() {
		return defaultImageId;
	}

	/** 获取Uri错误时的默认图 **/
	public int getEmptyUriImageId() {
		return emptyUriImageId;
	}

	/** 获取图片加载错误时显示的图 **/
	public int getFailImageId() {
		return failImageId;
	}

	/** 是否缓存在内存中 **/
	public boolean isCacheInMemory() {
		return isCacheInMemory;
	}

	/** 是否缓存在SD卡 **/
	public boolean isCacheOnDisc() {
		return isCacheOnDisc;
	}

	/** 是否自动设置缩放比 **/
	public boolean isSetRatio() {
		return isSetRatio;
	}

	/** 缩放比基准值 **/
	public int getRatioWidth() {
		return ratioWidth;
	}

	/**
	 * Paired with getRatioWidth as the reference size for scaling.
	 */
	public int getRatioHeight() {
		return ratioHeight;
	}

	public static class Builder {
		private int defaultImageId;
		private int emptyUriImageId;
		private int failImageId;
		private boolean isCacheInMemory;
		private boolean isCacheOnDisc;
		private boolean isSetRatio;
		private int ratioWidth;
		private int ratioHeight;

		/**
		 * All three placeholder ids start as the same drawable, both caches and scaling start
		 * enabled, and the reference size starts at 100 by 100.
		 */
		public Builder() {
			defaultImageId = ConstantLoader.DEFAULT_LOADIMAGEID;
			emptyUriImageId = ConstantLoader.DEFAULT_LOADIMAGEID;
			failImageId = ConstantLoader.DEFAULT_LOADIMAGEID;
			isCacheInMemory = ConstantLoader.ISCACHEIN_MEMORY;
			isCacheOnDisc = ConstantLoader.ISCACHEON_DISC;
			isSetRatio = ConstantLoader.ISSET_RATIO;
			ratioWidth = ConstantLoader.RATIO_STANDARD_WIDTH;
			ratioHeight = ConstantLoader.RATIO_STANDARD_HEIGHT;
		}

		/** 设置默认图 **/
		public Builder showStubImage(int imageId) {
			defaultImageId = imageId;
			// Every setter returns the builder, so calls can be chained before build.
			return this;
		}

		/** 设置Uri错误时的默认图 **/
		public Builder showImageForEmptyUri(int imageId) {
			emptyUriImageId = imageId;
			return this;
		}

		/** 设置图片加载错误时显示的图 **/
		public Builder showImageOnFail(int imageId) {
			failImageId = imageId;
			return this;
		}

		/** 是否缓存在内存中 **/
		public Builder cacheInMemory(boolean cacheInMemory) {
			isCacheInMemory = cacheInMemory;
			return this;
		}

		/** 是否缓存在SD卡 **/
		public Builder cacheOnDisc(boolean cacheOnDisc) {
			isCacheOnDisc = cacheOnDisc;
			return this;
		}

		/** 是否自动设置缩放比 **/
		public Builder setRatio(boolean isSetRatio) {
			this.isSetRatio = isSetRatio;
			return this;
		}

		/** 缩放比基准值 **/
		public Builder setRatioWidth(int ratioWidth) {
			this.ratioWidth = ratioWidth;
			return this;
		}

		public Builder setRatioHeight(int ratioHeight) {
			this.ratioHeight = ratioHeight;
			return this;
		}

		public DisplayImageMyOptions build() {
			// Each call creates a separate options object, so one builder can produce several.
			return new DisplayImageMyOptions(this);
		}
	}

	/**
	 * Static slot that starts null; nothing in this class assigns it.
	 */
	public static DisplayImageMyOptions displayImageOptions = null;

}
