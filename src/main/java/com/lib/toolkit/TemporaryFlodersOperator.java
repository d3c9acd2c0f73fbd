/*
 * Keeps track of the app's working folders on external storage. Static fields hold the paths of a
 * shared tmp tree that create builds once and delete removes, while each instance keeps its own
 * map from a caller-chosen sign to a folder path. A null mainFloder marks the tree as not yet
 * created, so calling create after delete builds it again. Folder creation and deletion are handed
 * to GeneralToolkit.
 */
package com.lib.toolkit;

import android.content.Context;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;

/**
 *  manage the operation floders
 */
public class TemporaryFlodersOperator implements Serializable
{
    /**
     * Null means the tmp tree has not been created; create and delete test only this field.
     */
    public static String mainFloder=null;
    public static String tmpPicFloder="";
    public static String tmpWebCache="";
    public static String mainAppDirInSdCard="";
    public static String cache="";
    /**
     * Maps each sign to one folder path; adding an existing sign replaces its earlier path.
     */
    protected HashMap<String, String> paths=new HashMap<String, String>();

    public static void create(Context context)
    {
        // A second call to create does nothing, and the static paths are rebuilt only after delete
        // resets mainFloder.
        if(mainFloder==null)
        {
            mainAppDirInSdCard = GeneralToolkit.createApplactionFloderInStorageCard(context);
            mainFloder=GeneralToolkit.createFileUnderApplactionFloderInStorageCard(context,"tmp", true);
            tmpPicFloder=GeneralToolkit.createFlodersUnderApplactionFloderInStorageCard(context,"/tmp/pic");
            tmpWebCache=GeneralToolkit.createFlodersUnderApplactionFloderInStorageCard(context , "/tmp/webCache");
            cache=GeneralToolkit.createFlodersUnderApplactionFloderInStorageCard(context , "/cache");
        }
    }

    public static void delete(Context context)
    {
        if(mainFloder!=null)
        {
            GeneralToolkit.deleteFiles(mainFloder);
            System.gc();
            // Resetting mainFloder lets a later create build the tree again; the other static
            // paths keep their old strings until then.
            mainFloder=null;
        }
    }
    /**
     * add path to application floder<br>
     * @param sign
     * @param childPath
     */
    public void addFloderUnderAppSDCard(Context context,String sign ,
            String childPath)
    {
        // Any null argument skips the call silently, so no folder is made and the map is
        // unchanged.
        if(context!=null&&sign!=null&&childPath!=null)
        {
            final String _tmpPath=GeneralToolkit.createFlodersUnderApplactionFloderInStorageCard
            (context,childPath);
            paths.remove(sign);
            paths.put(sign, _tmpPath);
        }
    }

    /**
     *  get the path or file with sign
     * @param sign
     * @return
     */
    public String getFloder(String sign)
    {
        return paths.get(sign);
    }

    /**
     *  remove path or file , contain floder and file
     * @param sign
     * @return
     */
    public String removeFloder(String sign)
    {
        String path=null;
        if(sign==null)
        {
            path=null;
        }else{
            path=paths.get(sign);
            if(path==null)
                path=null;
            else{
                try {
                    // The folder is deleted on disk, but its entry stays in paths, so getFloder
                    // still returns it afterwards.
                    GeneralToolkit.deleteFloder(new File(path));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The path of the deleted folder is returned, or null for a null or unknown sign.
        return path;
    }

    /**
     *  get all path IN appfloder in sdcard
     * @return String[]
     */
    public String[] getAllPath()
    {
        String[] targetZone;
        // An empty map gives null rather than an empty array, so callers must check for null.
        if(paths.isEmpty())
            targetZone=null;
        else
        {
            targetZone=new String[paths.size()];
            paths.values().toArray(targetZone);
        }
        return targetZone;

    }

    /**
     *  get all path SIGN IN appfloder in sdcard
     * @return String[]
     */
    public String[] getAllSign()
    {
        String[] targetZone;
        if(paths.isEmpty())
            targetZone=null;
        else
        {
            targetZone=new String[paths.size()];
            paths.keySet().toArray(targetZone);
        }
        return targetZone;
    }
    /**
     *  remove all path IN appfloder in sdcard
     */
    public void clear()
    {
        // Only the map is cleared; folders on disk are left in place.
        if(paths!=null)
            paths.clear();
    }
}
