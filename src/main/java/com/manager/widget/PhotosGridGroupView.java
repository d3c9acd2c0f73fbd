/*
 * Shows a grid of photo thumbnails and keeps in mHousingPhotoList the file path behind each one,
 * in the same order as the adapter's bitmap list. getTheIntent or getFileName must run before a
 * photo is added, because updatePhotoGridWithBitmap and the adapter read the static
 * mPhotoCacheFileName they set. When no bitmap is passed, the adapter decodes one from that file
 * and rotates it. Deletions clear both lists on the calling thread and delete files on a
 * background thread. A single deletion then sends a message to the FabuActivity given to
 * setHousingParentView.
 */
package com.manager.widget;

import android.content.Context;
import com.valrolio.view.MyGridView;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lib.toolkit.Graphics.ImageLoader;
import com.lib.util.StringUtils;
import com.lib.util.Util;
import com.manager.R;
import com.manager.activity.FabuActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class PhotosGridGroupView extends MyGridView{
	
	public final static String mPhotosCacheDir        = Environment.getExternalStorageDirectory().getPath()+"/cn.ixrelia.fytpersonal/Cache/Photos/";
	public final static String mPhotosTempDir         = Environment.getExternalStorageDirectory().getPath()+"/cn.ixrelia.fytpersonal/Cache/Photos/temp";
	/**
	 * Static, so all instances share the last generated path; it stays empty until getFileName
	 * runs.
	 */
	public static String mPhotoCacheFileName          = "";
	/**
	 * Static defaults that initSubviews overwrites from a dimension resource, so all instances
	 * share one size.
	 */
	private static int mThumbnailWidth                = 108;
	private static int mThumbnailHeight               = 108;
	/**
	 * deleteThumbnailAt assumes that path i here belongs to thumbnail i in the adapter, since it
	 * removes the same position from both.
	 */
	public  ArrayList<String> mHousingPhotoList       = new ArrayList<String>();
	private FabuActivity mHousingParentView;
	
	public PhotosGridGroupView(Context context) {
		super(context);
		if (isInEditMode()) {
			setVisibility(View.GONE);
		}
	}

	public PhotosGridGroupView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (isInEditMode()) {
			setVisibility(View.GONE);
		}
	}

	public PhotosGridGroupView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (isInEditMode()) {
			setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Setup runs after inflation rather than in the constructors, so a view created in code
		// gets no adapter, context menu or cache directories.
		initSubviews();
	}

	private void initSubviews() {
		mThumbnailWidth  = getResources().getDimensionPixelSize(R.dimen.dp_108);
		mThumbnailHeight = getResources().getDimensionPixelSize(R.dimen.dp_108);
		Util.ensureCacheDir(mPhotosCacheDir);
		Util.ensureCacheDir(mPhotosTempDir);
		setOnCreateContextMenuListener(new OnCreateContextMenuListener() {
			@Override
			public void onCreateContextMenu(ContextMenu menu, View v,
					ContextMenu.ContextMenuInfo menuInfo) {
				// A menu selection callback receives id 11 for delete and 12 for cancel.
				menu.add(0, 11, 0,getContext().getResources().getString(  R.string.string_value_delete));  
				menu.add(0, 12, 1,getContext().getResources().getString(  R.string.string_value_cancel));
			}
		});
		setAdapter(new ThumbnailGridGroupAdapter());
	}
	
	public Intent getTheIntent(){
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The intent is returned unchanged; the call is here for its side effect of fixing the
		// path that later steps use.
		getFileName();
		return intent;
	}
	
	public String getFileName(){
		// The name is an MD5 of the time to the second, so two calls in the same second give the
		// same path.
		mPhotoCacheFileName = mPhotosCacheDir + StringUtils.MD5(Util.getCurrentTime("yyyy-MM-dd hh:mm:ss")) + ".jpeg";
		return mPhotoCacheFileName;
	}
	
	public ArrayList<String> getHousingPhotosList(){
		return mHousingPhotoList;
	}
	
	public void clearHousingPhotoList(boolean isClear){
		if(isClear){
			// The list and adapter are cleared on the calling thread; only the files are deleted
			// off the UI thread.
			final ArrayList<String> photos = new ArrayList<String>(mHousingPhotoList);
			mHousingPhotoList.clear();
			((ThumbnailGridGroupAdapter)getAdapter()).removeAllThumbnails();
			new Thread(new Runnable(){
				@Override
				public void run() {
					for (String fileName : photos) {
						Util.deleteFile(new File(fileName));
					}
				}
			}).start();
		}else{
			// With false only the paths are dropped; the thumbnails stay and no files are deleted.
			mHousingPhotoList.clear();
		}
	}

	public void setHousingParentView(FabuActivity housingParentView) {
		this.mHousingParentView = housingParentView;
	}

	public void updatePhotoGridWithBitmap(Bitmap thumbnail){
		if(thumbnail == null){
			// A null bitmap means the photo is in the file at mPhotoCacheFileName, so its path is
			// recorded here and the adapter decodes that file.
			if (!mHousingPhotoList.contains(mPhotoCacheFileName)) {
				mHousingPhotoList.add(mPhotoCacheFileName);
			}
		}
		((ThumbnailGridGroupAdapter)this.getAdapter()).updateThumbnailsGroup(thumbnail,mPhotoCacheFileName);
	}
	
	public void deleteThumbnailAt(final int itemPosition) {
		((ThumbnailGridGroupAdapter)this.getAdapter()).removeThumbnailAt(itemPosition);
		// Removing the bitmap throws on a bad position. The path is removed only when the index is
		// in range; otherwise removedPath stays null and nothing is deleted or sent.
		final String removedPath = (mHousingPhotoList != null && mHousingPhotoList.size() > itemPosition)
				? mHousingPhotoList.remove(itemPosition) : null;
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (removedPath != null) {
					Util.deleteFile(new File(removedPath));
					mHousingParentView.sendMessage(1016, null);
				}
			}
		}).start();
	}

	class ThumbnailGridGroupAdapter extends BaseAdapter {
		ArrayList<Bitmap> mThumbnailList = new ArrayList<Bitmap>();
		
		private void removeAllThumbnails(){
			mThumbnailList.clear();
			notifyDataSetChanged();
		}

		private void removeThumbnailAt(int itemPosition) {
			mThumbnailList.remove(itemPosition);
			notifyDataSetChanged();
		}

		private void updateThumbnailsGroup(Bitmap thumbnail,String fileName) {
			if (thumbnail == null) {
				// Decodes at thumbnail size, then turns the bitmap by the EXIF angle, so a photo
				// tagged ORIENTATION_ROTATE_90 is shown rotated 90 degrees.
				thumbnail = ImageLoader.decodeSampledBitmapFromResource(fileName, mThumbnailWidth,mThumbnailHeight);
				Matrix matrix = new Matrix();
			    File pictureFile = new File(fileName);
			    int degree = readPictureDegree(pictureFile.getAbsolutePath());
			    //rotaing of Bitmap  
				
				if(thumbnail !=null){
					thumbnail = this.rotaingImageView(degree,thumbnail); 
					thumbnail = Bitmap.createBitmap(thumbnail, 0, 0, thumbnail.getWidth(), thumbnail.getHeight(), matrix, true);  
				}
			}
			// A bitmap already in the list is ignored, so it is neither added twice nor refreshed.
			if (!mThumbnailList.contains(thumbnail)) {
				mThumbnailList.add(thumbnail);
				if (!mHousingPhotoList.contains(mPhotoCacheFileName)) {
					mHousingPhotoList.add(mPhotoCacheFileName);
				}
				notifyDataSetChanged();
			}
		}
		
		//rotaingImageView  
		public Bitmap rotaingImageView(int angle,Bitmap bitmap) {  
		//rotate image  
			Matrix matrix = new Matrix();  
			matrix.postRotate(angle);
			System.out.println("angle2=" + angle);
			// create new bitmap at last  
			return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		}
		  
		public int readPictureDegree(String path) {  
			int degree  = 0;  
			try {  
			    ExifInterface exifInterface = new ExifInterface(path);  
			    // Only the three rotation tags set an angle; flips, an absent tag or an
			    // IOException all return 0.
			    int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_NORMAL);
			    switch (orientation) {
				    case ExifInterface.ORIENTATION_ROTATE_90:
					    degree = 90;
					    break;
				    case ExifInterface.ORIENTATION_ROTATE_180:
					    degree = 180;
					    break;
				    case ExifInterface.ORIENTATION_ROTATE_270:
				    	degree = 270;
				    	break;
			    }  
			} catch (IOException e) {  
				e.printStackTrace();
			}
			return degree;  
		}

		@Override
		public int getCount() {
			if (mThumbnailList != null) {
				return mThumbnailList.size();
			} else {
				return 0;
			}
		}

		@Override
		public Object getItem(int position) {
			return mThumbnailList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// convertView is ignored; each call builds a new ImageView sized to the thumbnail and
			// center-cropped.
			ImageView image = new ImageView(getContext());
			image.setLayoutParams(new AbsListView.LayoutParams(mThumbnailWidth,mThumbnailHeight));
			image.setImageBitmap(mThumbnailList.get(position));
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			return image;
		}
	}

}
