/*
 * Resolves colors, drawables and strings through the application singleton's base context, so
 * callers need no Context of their own. MainApplication.instance must therefore be set before
 * these run. getXmlDef instead reads a complex resource value through a shared scratch TypedValue.
 */
package com.aldelix.lib.choose.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import com.lib.app.MainApplication;

public class ResourceUtils
{

    /**
     * A single scratch TypedValue is reused across calls, and getXmlDef locks on it so concurrent
     * callers do not overwrite each other's data.
     */
    private static TypedValue mTmpValue = new TypedValue( );
    
   
    
    public static ColorStateList getColor( int resId ){
        return MainApplication.instance.getBaseContext( ).getResources( ).getColorStateList( resId );
    }
    
    public static  Drawable getDrawable( int resId ){
        return MainApplication.instance.getBaseContext( ).getResources( ).getDrawable( resId );
    }
    
    public static int getXmlDef( Context context, int id) {
        synchronized (mTmpValue) {
            TypedValue value = mTmpValue;
            context.getResources().getValue(id, value, true);
            // complexToFloat decodes the complex data field, and the int cast truncates the
            // result, so 12.7 becomes 12.
            return (int) TypedValue.complexToFloat(value.data);
        }
    }


    public static String getString( int resId ){
        return MainApplication.instance.getString( resId );
    }

    public static String getFormatStr(int res,Object... args){
        // The resource string serves as the format pattern, so its placeholders must match the
        // arguments given.
        return String.format( getString( res ), args ) ;
    }

}
