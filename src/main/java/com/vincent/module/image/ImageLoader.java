/*
 * Routes image loading through one shared ImageDisplayer that callers plug in with setDisplayer.
 * Each forwarding method first checks that a displayer is set and, if none is, logs an error and
 * does nothing; initDisplayer skips that check. setDisplayer returns the loader so calls can
 * chain, as in setDisplayer(d).initDisplayer(). clearCache bypasses the displayer and calls Glide
 * directly.
 */
package com.vincent.module.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.vincent.module.image.displayer.DisplayerListener;
import com.vincent.module.image.displayer.ImageDisplayer;

public class ImageLoader {

    //加载图片显示
    private ImageDisplayer              displayer = null;




    /**
     * Returns false and logs under the "vincent_image" tag when no displayer has been set.
     */
    private boolean checkDisplayer(){
        if ( null == displayer ) {
            Log.e( "vincent_image", "ImageDisplayer can't be null, call method setDisplayer() to set a displayer" );
            return false;
        }

        return true;
    }

    private static class ImageLoaderHolder {
        private static final ImageLoader instance = new ImageLoader();
    }

    public static ImageLoader getInstance() {
        return ImageLoaderHolder.instance;
    }

    private ImageLoader() {
    }

    public void init( Context context ) {

        if ( checkDisplayer() )
            displayer.init( context.getApplicationContext() );
    }


    public void display( Context context, String url, BitmapCallback callback ) {

        if ( checkDisplayer() )
            displayer.display( context, url, callback );
    }

    /**
     * No null check here, so this throws if setDisplayer was not called first.
     */
    public ImageLoader initDisplayer(){

        displayer.init();
        return this;
    }

    public ImageLoader setDisplayer( ImageDisplayer displayer ) {

        this.displayer = displayer;
        return this;
    }

    public void setListener(DisplayerListener listener){

        if ( checkDisplayer() )
            displayer.setListener( listener );
    }

    public void load(String url,ImageView imageView){

        if ( checkDisplayer() )
            displayer.load( url,imageView );
    }

    /** Shows the request's image in its view. */
    public void load(com.vincent.module.image.load.request.ImageRequestBuilder.Request request) {
        // Forwards the request's own url and imageView fields to load, with the same displayer
        // check.
        load(request.url, request.imageView);
    }



    /** Empties Glide's in-memory image cache. */
    public void clearCache(Context context) {
        // Glide requires this to run on the main thread.
        com.bumptech.glide.Glide.get(context).clearMemory();
    }

    public interface BitmapCallback {
        void onBitmap( Bitmap bitmap );
    }
}
