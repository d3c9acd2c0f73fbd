/*
 * Shows a list of ImageItem entries as a swipeable Gallery with a page indicator, loading each
 * picture through an ImageLoadAndDownloader. setUrls copies the list and updates the indicator.
 * setDownloadder registers itemListener so that each downloader event calls notifyDataSetChanged,
 * and the adapter's getView then maps each item's status to a loading, loaded or failed image.
 * Tapping a failed image asks the downloader to retry. init runs from every constructor and must
 * come before setUrls, which uses gallery and indexView; destroy removes the images from the
 * downloader and empties the list.
 */
package com.belvetra.general.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belvetra.general.Data.ImageItem;
import com.fytlib.R;
import com.lib.toolkit.Graphics.GraphicsToolkit;
import com.lib.toolkit.Graphics.ImageLoadAndDownloader;
import com.lib.toolkit.Graphics.ImageLoadAndDownloader.EDownloadType;
import com.lib.toolkit.Graphics.ImageLoadAndDownloader.EventListener;
import com.lib.toolkit.Graphics.ImageLoadAndDownloader.ImageInfo;
import com.lib.widgets.MyIndexView;
import com.lib.widgets.person.ScaledImageView;

import java.util.Vector;

/**
 * 显示来自网络的图片的控件
 */
public class NetImageGallery extends RelativeLayout {
	/**
	 * The view's own copy of the items, read by the adapter, the indicator and isImageChanged;
	 * setUrls replaces its contents, never the reference.
	 */
	private Vector<ImageItem>			urls			= new Vector<ImageItem>();
	/**
	 * May be null, in which case every cell shows the loading state and clicks do nothing.
	 */
	private ImageLoadAndDownloader		downloader;
	/**
	 * 图片画廊
	 */
	private Gallery						gallery;
	/**
	 * 页码指示器
	 */
	private MyIndexView					indexView;
	/**
	 * 加载中和加载失败时显示的图片资源
	 */
	private int							downloaddingRes	= -1;
	/**
	 * Like downloaddingRes, -1 means no image is shown.
	 */
	private int							failedRes		= -1;
	/**
	 * 负责数据的截取，相应滑动
	 */
	private BaseAdapter					adapter			= new BaseAdapter() {
															public View getView(int position, View convertView, ViewGroup parent) {
																// Reuses convertView when one is given; otherwise
																// builds a ScaledImageView that fills the cell with
																// 10 dip padding.
																ScaledImageView imageView;
																if (convertView == null) {
																	Context c = getContext();
																	imageView = new ScaledImageView(c);
																	Gallery.LayoutParams params = new Gallery.LayoutParams(LayoutParams.FILL_PARENT,
																			LayoutParams.FILL_PARENT);
																	imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
																	imageView.setLayoutParams(params);
																	int padding = GraphicsToolkit.dipToPix(c, 10);
																	imageView.setPadding(padding, padding, padding, padding);
																} else {
																	imageView = (ScaledImageView) convertView;
																}
																ImageItem url = urls.elementAt(position);
																// The item goes in the tag so clickListener can look
																// up the same image.
																imageView.setTag(url);
																Drawable drawable = null;
																ImageInfo info = null;
																if (downloader != null) {
																	// Images are keyed by getBestUrl, the same key that
																	// clicks and destroy use.
																	info = downloader.getImage(getBestUrl(url));
																}
																// With no downloader entry the cell shows as loading
																// and is not clickable.
																if (info == null) {
																	imageView.setOnClickListener(null);
																	imageView.enbalePainMyself(false);
																	// 图不存在，显示加载中
																	if (downloaddingRes != -1) {
																		imageView.setImageResource(downloaddingRes);
																	} else {
																		imageView.setImageDrawable(null);
																	}
																} else {
																	// Every known entry gets the listener, though it
																	// acts only on failed downloads.
																	imageView.setOnClickListener(clickListener);
																	if (info.status == EDownloadType.Loadding) {
																		imageView.enbalePainMyself(false);
																		// 正在加载，显示加载中
																		if (downloaddingRes != -1) {
																			imageView.setImageResource(downloaddingRes);
																		} else {
																			imageView.setImageDrawable(null);
																		}
																	} else if (info.status == EDownloadType.Downloadded) {
																		imageView.enbalePainMyself(true);
																		if (info.bmp != null) {
																			drawable = info.bmp.get();
																		}
																		// If no drawable is available, the view is left
																		// empty rather than showing the loading image.
																		if (drawable != null) {
																			imageView.setImageDrawable(drawable);
																		} else {
																			imageView.setImageDrawable(null);
																		}
																	} else if (info.status == EDownloadType.DownloadFailed) {
																		imageView.enbalePainMyself(false);
																		// 下载失败，显示失败图
																		if (failedRes != -1) {
																			imageView.setImageResource(failedRes);
																		} else {
																			imageView.setImageDrawable(null);
																		}
																	}
																}
																return imageView;

															}

															@Override
															public long getItemId(int position) {
																// Every item reports id 0.
																return 0;
															}

															@Override
															public Object getItem(int position) {
																return urls.elementAt(position);
															}

															@Override
															public int getCount() {
																return urls.size();
															}
														};
	private OnClickListener				clickListener	= new OnClickListener() {

															@Override
															public void onClick(View v) {
																// Reads the status at click time; only
																// DownloadFailed entries are re-requested, so taps
																// on loading or loaded images do nothing.
																if (downloader != null) {
																	ImageItem url = (ImageItem) v.getTag();
																	ImageInfo info = downloader.getImage(getBestUrl(url));
																	if (info != null) {
																		// 允许刷新下载
																		if (info.status == EDownloadType.DownloadFailed) {
																			downloader.refreshImage(getBestUrl(url));
																		}
																	}
																}
															}
														};
	/**
	 * Each downloader event, removal or clear rebuilds the visible cells, with no filtering by
	 * item.
	 */
	private ImageLoadAndDownloader.EventListener itemListener  = new EventListener() {
																	@Override
																	public void onImageRemoved(ImageInfo info) {
																		adapter.notifyDataSetChanged();
																	}

																	@Override
																	public void onImageEvent(ImageInfo info) {
																		adapter.notifyDataSetChanged();
																	}

																	@Override
																	public void onClear() {
																		adapter.notifyDataSetChanged();
																	}
																};

	public NetImageGallery(Context context) {
		super(context);
		init(context);
	}

	public NetImageGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public NetImageGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * 设置加载中和加载失败时显示的图片资源，-1表示不显示
	 * 
	 * @param downloadding
	 * @param failed
	 */
	public void setStatusImageRes(int downloadding, int failed) {
		// Takes effect when cells are next built; no refresh is triggered.
		this.downloaddingRes = downloadding;
		this.failedRes = failed;
	}

	/**
	 * 初始化，设置数据源
	 * 
	 * @param urls
	 */
	public void setUrls(Vector<ImageItem> urls) {
		// An unchanged list does nothing, so the gallery keeps its position.
		if (isImageChanged(urls)) {
			this.urls.clear();
			if (urls != null && urls.isEmpty() == false) {
				this.urls.addAll(urls);
			}
			// The indicator is hidden for zero or one image; three items show it with the
			// gallery's current selection and a count of 3.
			if (urls == null || urls.size() < 2) {
				indexView.setPageInfo(0, 0);
				indexView.setVisibility(View.GONE);
			} else {
				indexView.setPageInfo(gallery.getSelectedItemPosition(), urls.size());
				indexView.setVisibility(View.VISIBLE);
			}
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 图片是否改变了
	 * 
	 * @param dest
	 * @return
	 */
	private boolean isImageChanged(Vector<ImageItem> dest) {
		// The same reference counts as unchanged, as does going from empty to null or empty.
		// Otherwise any size difference, or any position whose best URL differs, is a change. For
		// example, [a,b] to [a,c] is a change at index 1, while items that differ only in smallUrl
		// behind the same largeUrl compare as equal.
		if (this.urls == dest) {
			return false;
		} else if (this.urls.isEmpty()) {
			if (dest == null) {
				return false;
			} else if (dest.isEmpty()) {
				return false;
			} else {
				return true;
			}
		}

		// Going from a nonempty list to null or empty counts as a change.
		if (dest == null || dest.isEmpty()) {
			return true;
		}
		if (this.urls.size() != dest.size()) {
			return true;
		}
		int index = 0;
		for (ImageItem url : dest) {
			if (!TextUtils.equals(getBestUrl(this.urls.elementAt(index)), getBestUrl(url))) {
				return true;
			}
			index++;
		}
		return false;
	}

	/**
	 * 获取到较好的网络地址，原则就是，生成最大图的地址
	 * 
	 * @param item
	 * @return
	 */
	private String getBestUrl(ImageItem item) {
		// Prefers largeUrl, then bigUrl, then smallUrl, skipping null or empty strings, and
		// returns null when none is set.
		if (item == null) {
			return null;
		} else if (item.largeUrl != null && item.largeUrl.length() != 0) {
			return item.largeUrl;
		} else if (item.bigUrl != null && item.bigUrl.length() != 0) {
			return item.bigUrl;
		} else if (item.smallUrl != null && item.smallUrl.length() != 0) {
			return item.smallUrl;
		} else {
			return null;
		}
	}

	/**
	 * 返回数据源的长度
	 * 
	 * @return
	 */
	public int size() {
		return urls == null ? 0 : urls.size();
	}

	/**
	 * 设置下载器
	 * 
	 * @param downloader
	 */
	public void setDownloadder(ImageLoadAndDownloader downloader) {
		// Moves itemListener from the old downloader to the new one so only the current downloader
		// drives refreshes; the notify call rebuilds cells against the new downloader.
		if (this.downloader != null) {
			this.downloader.removeEventListener(itemListener);
		}
		this.downloader = downloader;
		if (this.downloader != null) {
			this.downloader.addEventListener(itemListener);
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * 
	 * 初始化界面的行为
	 * 
	 * @param context
	 */
	public void init(Context context) {
		// After the first inflation, further calls do nothing.
		if (gallery == null) {
			LayoutInflater lif = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Attaches layout_detailpic to this view; it must contain imageGallery and indexView.
			lif.inflate(R.layout.layout_detailpic, this, true);
			gallery = (Gallery) findViewById(R.id.imageGallery);
			gallery.setAdapter(adapter);
			gallery.setFocusable(true);
			indexView = (MyIndexView) findViewById(R.id.indexView);
			indexView.setSpace(8);
			indexView.setPointColor(0xffffffff, 0x88ffffff);
			indexView.setPageInfo(0, 0);
			indexView.setVisibility(View.GONE);
			gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					// Keeps the indicator's current page in step with the gallery's selection.
					indexView.setPageInfo(position, urls.size());
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}

			});
		}
	}

	public void refresh() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 退出，释放所有分配的资源
	 */
	public void destroy() {
		// 取消下载
		try {
			// With no downloader set the loop throws at the first item, and the exception is
			// caught and printed.
			for (ImageItem url : urls) {
				downloader.removeImage(getBestUrl(url), false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The list is cleared even if a removal failed; the adapter is not notified here.
		urls.clear();
	}
}
