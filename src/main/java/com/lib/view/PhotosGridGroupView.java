/*
 * Shows captured photos as a grid of thumbnails and keeps, in mHousingPhotoList, the file paths
 * behind them. A capture starts by setting the static mPhotoCacheFileName to a fresh cache path
 * (getFileName, getTheIntent or setClick); updatePhotoGridWithBitmap then shows that file as a
 * thumbnail, turned upright by its EXIF orientation, through the adapter. deleteThumbnailAt treats
 * the adapter's bitmap list and the path list as sharing positions, removing from both and
 * deleting the file on a background thread. A callback, if set, gets code 1015 before a removal
 * and 1016 once a file is deleted.
 */
package com.lib.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import androidx.core.content.FileProvider;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lib.R;
import com.lib.toolkit.Graphics.ImageLoader;
import com.lib.util.StringUtils;
import com.lib.util.Util;
import com.valrolio.view.MyGridView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class PhotosGridGroupView extends MyGridView {

	/**
	 * Path of the latest capture target; static, so every instance of this view reads and
	 * overwrites the same value.
	 */
	public static String mPhotoCacheFileName = "";
    /**
     * 108 px until initSubviews replaces both sizes with the dp_108 dimension in pixels; being
     * static, the last view set up decides them for all.
     */
    private static int mThumbnailWidth = 108;
    private static int mThumbnailHeight = 108;
    /**
     * Paths in the order their thumbnails were added; deleteThumbnailAt uses the same positions as
     * the adapter's bitmaps.
     */
    public  ArrayList<String> mHousingPhotoList = new ArrayList<String>();
    public  final static String mPhotosCacheDir = Environment.getExternalStorageDirectory().getPath()+ "/cn.ixrelia.fytpersonal/Cache/Photos/";
    public  static final String mPhotosTempDir  = Environment.getExternalStorageDirectory().getPath()+ "/cn.ixrelia.fytpersonal/Cache/Photos/temp";
     
    public PhotosGridGroupView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // In the layout editor the view is hidden instead of being set up.
        if( isInEditMode() ){
            setVisibility( View.GONE );
        }
    }

    public PhotosGridGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if( isInEditMode() ){
            setVisibility( View.GONE );
        }
    }

    public PhotosGridGroupView(Context context) {
        super(context);

        if( isInEditMode() ){
            setVisibility( View.GONE );
        }
    }

    /**
     * Setup runs only after inflation from XML, so a view built in code has no adapter or cache
     * directories.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        initSubviews();

    }

    private void initSubviews() {
		mThumbnailWidth  = getResources().getDimensionPixelSize( R.dimen.dp_108 );
		mThumbnailHeight = getResources().getDimensionPixelSize(R.dimen.dp_108);
		Util.ensureCacheDir(mPhotosCacheDir);
		Util.ensureCacheDir(mPhotosTempDir);
		setOnCreateContextMenuListener(new OnCreateContextMenuListener() {
			@Override
			public void onCreateContextMenu(ContextMenu menu, View v,
					ContextMenu.ContextMenuInfo menuInfo) {
				// The menu only offers ids 11 and 12; acting on the choice is left to whatever
				// handles context item selection.
				menu.add(0, 11, 0, getContext().getResources().getString(R.string.string_value_delete));
				menu.add(0, 12, 1, getContext().getResources().getString(R.string.string_value_cancel));
			}
		});
        setAdapter(new ThumbnailGridGroupAdapter());
    }

    /**
     * Besides building the camera intent, this resets mPhotoCacheFileName to a fresh path.
     */
    public Intent getTheIntent(){
    	Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		getFileName();
    	return intent;
    }
    
    public String getFileName(){
    	// The name is the MD5 of the current time to the second, so two calls within one second
    	// give the same path.
    	mPhotoCacheFileName = mPhotosCacheDir+StringUtils.MD5(Util.getCurrentTime("yyyy-MM-dd hh:mm:ss"))+".jpeg";
    	return mPhotoCacheFileName;
    }

    /**
     * Returns the live list, so callers' changes show here.
     */
    public ArrayList<String> getHousingPhotosList(){
    	return mHousingPhotoList;
    }
    
    /**
     * With true, the path list is copied, both lists are cleared at once and the files are deleted
     * off the UI thread; with false only the paths are cleared, and thumbnails and files stay.
     */
    public void clearHousingPhotoList(boolean bDeleTemp){
    	if(bDeleTemp){
    		// The copy is needed because the list is cleared before the thread runs.
    		final ArrayList<String> photos = new ArrayList<String>(mHousingPhotoList);
    		mHousingPhotoList.clear();
    		ThumbnailGridGroupAdapter adapter = (ThumbnailGridGroupAdapter) getAdapter();
    		adapter.removeAllThumbnails();
    		new Thread(new Runnable() {
    			@Override
    			public void run() {
    				for(String fileName:photos){//删除临时图片缓存
    					File file = new File(fileName);
    					Util.deleteFile(file);
    				}
    			} 
    		}).start();
    	}else{
    		mHousingPhotoList.clear();
    	}
    }
    
    private PhotoCallback callback;
    public void setCallback(PhotoCallback callbackTool){
    	callback = callbackTool;
    }
    
    public  interface PhotoCallback{
    	public void sendMessage(int code,Object obj);
    }
    
    /**
     * A null bitmap means load the file at mPhotoCacheFileName; its path is added first, skipped
     * if already present so a repeat call adds no duplicate.
     */
    public void updatePhotoGridWithBitmap(Bitmap bitmap){
		if(bitmap==null&&!mHousingPhotoList.contains(mPhotoCacheFileName)){
			mHousingPhotoList.add(mPhotoCacheFileName);
		}
		ThumbnailGridGroupAdapter adapter = (ThumbnailGridGroupAdapter) getAdapter();
		adapter.updateThumbnailsGroup(bitmap,mPhotoCacheFileName);
    }

    public void deleteThumbnailAt(final int itemPosition){
    	if(callback!=null){
    		callback.sendMessage(1015, null);
    	}
		// removeThumbnailAt throws if the position is past the thumbnails, before any path is
		// removed.
		ThumbnailGridGroupAdapter adapter = (ThumbnailGridGroupAdapter) getAdapter();
		adapter.removeThumbnailAt(itemPosition);
		// An out-of-range position gives null, so no file is deleted and 1016 is not sent.
		final String path = (mHousingPhotoList!=null&&mHousingPhotoList.size()>itemPosition)
				? mHousingPhotoList.remove(itemPosition) : null;
		new Thread(new Runnable() {
			@Override
			public void run() {
				if(path!=null){//有删除操作
					File file = new File(path);
					Util.deleteFile(file);
					// This callback runs on the background thread, not the UI thread.
					if(callback!=null){
						callback.sendMessage(1016, null);
					}
				}
			}
		}).start();
    }
    
    class ThumbnailGridGroupAdapter extends BaseAdapter{
        ArrayList<Bitmap> mThumbnailList = new ArrayList<Bitmap>();

        private void removeAllThumbnails(){
            mThumbnailList.clear();
            notifyDataSetChanged();
        }
        
        private void removeThumbnailAt(int position) {
        	mThumbnailList.remove(position);
			notifyDataSetChanged();
		}
        
        /**
         * With a null bitmap the file is decoded at thumbnail size, then rotated by its EXIF
         * degrees; if decoding fails nothing is rotated.
         */
        private void updateThumbnailsGroup(Bitmap bitmap,String mPhotoCacheFileName2){
    		if(bitmap==null){
    			bitmap = ImageLoader.decodeSampledBitmapFromResource(mPhotoCacheFileName2,mThumbnailWidth,mThumbnailHeight);
    			Matrix matrix = new Matrix();
    			File capFile = new File(mPhotoCacheFileName2);
    			String mCurrentPhotoPath = capFile.getAbsolutePath();
				int degree = readPictureDegree(mCurrentPhotoPath);
				if(bitmap!=null){
					bitmap = rotaingImageView(degree, bitmap);
					bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),bitmap.getHeight(), matrix, true);
				}
    		}
    		// A bitmap already in the list changes nothing: no path is added and no refresh
    		// happens.
    		boolean ll = mThumbnailList.contains(bitmap);
    		if(!ll){
    			mThumbnailList.add(bitmap);
    			// Uses the outer static path, not the parameter.
    			if(!mHousingPhotoList.contains(mPhotoCacheFileName)){
    				mHousingPhotoList.add(mPhotoCacheFileName);
    			}
    			notifyDataSetChanged();
    		}
		}
        
		/**
		 * Rotating a 200x100 bitmap by 90 gives a new 100x200 bitmap, filtered.
		 */
		public Bitmap rotaingImageView(int angle , Bitmap bitmap) {
		    //旋转图片 动作   
		    Matrix matrix = new Matrix();;
		    matrix.postRotate(angle);
		    System.out.println("angle2=" + angle);
		    // 创建新的图片   
		    Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		    return resizedBitmap;
		}
		
		/*** 读取图片属性：旋转的角度 * @param path 图片绝对路径 * @return degree旋转的角度 */
		public int readPictureDegree(String path) {
		    int degree  = 0;
		    try {
		            ExifInterface exifInterface = new ExifInterface(path);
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
			if(mThumbnailList!=null){
				return mThumbnailList.size();
			}else{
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

		/**
		 * A new ImageView is made for each call instead of reusing convertView; each is the
		 * thumbnail size and centre-cropped.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView imageView = new ImageView(getContext());
			imageView.setLayoutParams(new AbsListView.LayoutParams(mThumbnailWidth,mThumbnailHeight));
			imageView.setImageBitmap(mThumbnailList.get(position));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			return imageView;
		}
    }

	/**
	 * Resets the path like getFileName, then starts the camera with request code 1001, whose
	 * result comes back to the activity; a context that isn't an Activity fails the cast, which is
	 * caught and printed.
	 */
	public void setClick() {
		Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		mPhotoCacheFileName = mPhotosCacheDir+StringUtils.MD5(Util.getCurrentTime("yyyy-MM-dd hh:mm:ss"))+".jpeg";
		try{
			((Activity)getContext()).startActivityForResult(cameraIntent, 1001);
		}catch(Exception e){
		    e.printStackTrace();
		}
	}
	
    /**
     * From Android N (API 24) a FileProvider content URI is built, since file URIs may not be
     * shared with other apps there; older versions get a plain file URI. Null context or file
     * throws.
     */
    private static Uri getUriForFile(Context context, File file) {
        if (context == null || file == null) {
            throw new NullPointerException();
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context.getApplicationContext(), "cn.ixrelia.fytpersonal.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }
}
