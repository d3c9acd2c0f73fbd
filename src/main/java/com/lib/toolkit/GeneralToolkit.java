/*
 * Static helpers for files and folders, text layout, dates, UI state and byte packing, with no
 * state shared between calls. Folder helpers build paths under the external storage root or the
 * app's internal files directory and create each level with mkdir or mkdirs. Deletion runs inline
 * through deleteFile, or on a background thread through FileDeleteThread, which calls back into
 * deleteFiles. DrawTextMultyLine first calls breakText to fill a vector of BrokedTextInfo lines,
 * then draws those lines into a rectangle. Most methods turn bad input or caught exceptions into
 * null, false or no action rather than throwing; a few pass I/O errors on to the caller.
 */
package com.lib.toolkit;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.util.TypedValue;
import android.widget.ListView;
import android.widget.Spinner;

import com.lib.Logger;
import com.lib.util.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

public class GeneralToolkit {

  /**
   * Returns the external storage root as Environment reports it, without checking that storage is
   * mounted; isSDCardExist does that check.
   */
  public static String getStoragecardPath() {
    return Environment.getExternalStorageDirectory().getPath();
  }

  /**
   * True only when the storage state equals MEDIA_MOUNTED; a null state, or any other state such
   * as read-only, gives false.
   */
  public static boolean isSDCardExist() {
    String path = Environment.getExternalStorageState();
    if (path == null)
      return false;
    if (path.equals(Environment.MEDIA_MOUNTED)) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Builds "<storage root>/<package name>", adding a slash only when the root lacks a trailing
   * one, and makes that one level with mkdir, so the root must already exist. The path is returned
   * whether or not creation worked; a null context gives null.
   */
  public static String createApplactionFloderInStorageCard(Context context) {
    if (context == null)
      return null;

    StringBuffer strBuffer = new StringBuffer();
    strBuffer.append(Environment.getExternalStorageDirectory().getPath());
    if (strBuffer.lastIndexOf("/") != strBuffer.length() - 1) {
      strBuffer.append("/");
    }
    strBuffer.append(context.getApplicationInfo().packageName);
    try {
      File fl = new File(strBuffer.toString());
      if (!fl.exists() || !fl.isDirectory()) {
        fl.mkdir();
      }
    } catch (Exception e) {
      e.toString();
    }
    Log.v("GeneralToolkit",
        "create application dir in sdcard: " + strBuffer.toString());
    return strBuffer.toString();
  }

  /**
   * Like the method above, but puts the package folder under <root>/Android/data, creating Android
   * and then data through createFile first, because the mkdir below makes only the last level.
   */
  public static String createApplactionFloderInStorageCardV2(Context context){
	  if (context == null) {
	      return null;
	  }
	  
	  StringBuffer strBuffer = new StringBuffer();
	    strBuffer.append(Environment.getExternalStorageDirectory().getPath());
	    if (strBuffer.lastIndexOf("/") != strBuffer.length() - 1) {
	      strBuffer.append("/");
	    }
	    
	    strBuffer.append("Android");
	    createFile(strBuffer.toString(), true, false);
	    strBuffer.append("/data");
	    createFile(strBuffer.toString(), true, false);
	    strBuffer.append("/");
	    strBuffer.append(context.getApplicationInfo().packageName);
	    try {
	      File fl = new File(strBuffer.toString());
	      if (!fl.exists() || !fl.isDirectory()) {
	        fl.mkdir();
	      }
	    } catch (Exception e) {
	      e.toString();
	    }
	    Log.v("GeneralToolkit",
	        "create application dir in sdcard: " + strBuffer.toString());
	    return strBuffer.toString();
  }
  
  /**
   * Returns the full path of an entry named relative to <root>/<package>. It creates the package
   * folder with mkdirs, then the entry as a folder or an empty file. A null or empty name, a null
   * context, or any exception gives null.
   */
  public static String createFileUnderApplactionFloderInStorageCard(Context context, String filePathNameUnderApplicationFldr, boolean isFloder) {
    if ((filePathNameUnderApplicationFldr == null) || (filePathNameUnderApplicationFldr.length() == 0) ||
      (context == null)) {
      return null;
    }

    StringBuffer strBuffer = new StringBuffer();
    strBuffer.append(Environment.getExternalStorageDirectory().getPath());
    if (strBuffer.lastIndexOf("/") != strBuffer.length() - 1) {
      strBuffer.append("/");
    }
    strBuffer.append(context.getApplicationInfo().packageName);
    try {
      File fl = new File(strBuffer.toString());
      if (!fl.exists() || !fl.isDirectory()) {
        fl.mkdirs();
      }
      strBuffer.append("/");
      strBuffer.append(filePathNameUnderApplicationFldr);
      fl = new File(strBuffer.toString());
      if (!fl.exists()) {
        if (isFloder)
          fl.mkdirs();
        else {
          fl.createNewFile();
        }
      }
      else if (fl.isDirectory() != isFloder) {
        if (isFloder)
          fl.mkdirs();
        else {
          fl.createNewFile();
        }
      }
    }
    catch (Exception e)
    {
      e.toString();
      return null;
    }
    Log.v("GeneralToolkit",
      "create application dir in sdcard: " + strBuffer.toString());
    return strBuffer.toString();
  }

  /**
   * Splits the relative path on "/", skipping empty segments, and appends the segments one level
   * at a time, creating each. It returns the deepest path with no trailing slash. Example:
   * "a//b/c/" yields a, b, c and ends in ".../<package>/a/b/c".
   */
  public static String createFlodersUnderApplactionFloderInStorageCard(Context context, String flodersUnderApplicationFldr) {
    if ((flodersUnderApplicationFldr == null) || (flodersUnderApplicationFldr.length() == 0) || 
      (context == null)) {
      return null;
    }

    StringBuffer strBuffer = new StringBuffer();
    strBuffer.append(Environment.getExternalStorageDirectory().getPath());
    if (strBuffer.lastIndexOf("/") != strBuffer.length() - 1) {
      strBuffer.append("/");
    }
    strBuffer.append(context.getApplicationInfo().packageName);
    String strTemp = null;
    int i = 0;
    Vector floders = new Vector();
    // begin marks where the current segment starts. When no slash is left, i goes back to begin so
    // the text after the last slash can be taken below.
    while (true) {
      int begin = i;
      i = flodersUnderApplicationFldr.indexOf("/", i);
      if (i == -1) {
        i = begin;
        break;
      }
      strTemp = flodersUnderApplicationFldr.substring(begin, i);
      if (strTemp.length() != 0) {
        floders.add(strTemp);
      }

      i++;
    }

    // Takes the last segment when the input does not end in a slash. For "a/b", i is 2 here and
    // "b" is added; for "a/b/", i equals the length and nothing is added.
    if (i < flodersUnderApplicationFldr.length() && flodersUnderApplicationFldr.charAt(i) != '/') {
      strTemp = flodersUnderApplicationFldr.substring(i);
      floders.add(strTemp);
    }

    // mkdirs also makes the package folder when the first segment is created; an exception at any
    // level returns null.
    for (String floder : (Vector<String>)floders)
      try {
        strBuffer.append("/");
        strBuffer.append(floder);
        File fl = new File(strBuffer.toString());
        if (!fl.exists() || !fl.isDirectory())
          fl.mkdirs();
      }
      catch (Exception e) {
        e.toString();
        return null;
      }
    Log.v("GeneralToolkit",
      "create application dir in sdcard: " + strBuffer.toString());
    return strBuffer.toString();
  }

  /**
   * Appends subFoldername to srcFloder with every "/" removed, so exactly one level is added, and
   * creates it through createFile without overwrite. Example: ("/x", "a/b") creates "/x/ab" and
   * returns "/x/ab/". A null or empty argument gives null.
   */
  public static String createSubFloder(String srcFloder, String subFoldername) {
    if ((srcFloder == null) || (srcFloder.length() == 0)) {
      return null;
    }
    if ((subFoldername == null) || (subFoldername.length() == 0)) {
      return null;
    }
    
    StringBuffer strBuffer = new StringBuffer(srcFloder);
    
    int len = srcFloder.length();
    if (srcFloder.lastIndexOf("/") != len - 1) {
      strBuffer.append("/");
    }
    
    subFoldername = subFoldername.replaceAll("[/]", "");
    strBuffer.append(subFoldername);
    createFile(strBuffer.toString(), true, false);
    
    strBuffer.append("/");
    return strBuffer.toString();
  }

  /**
   * Writes one object with Java serialization, deleting an existing regular file at the path
   * first. A null argument or any exception, which is printed, gives false.
   */
  public static boolean saveSerializableObject(String fileName, Serializable saveThis) {
    if (fileName == null) {
      return false;
    }
    if (saveThis == null) {
      return false;
    }
    ObjectOutputStream objOutput = null;
    try {
      File fl = new File(fileName);
      if ((fl.exists()) && (fl.isFile())) {
        fl.delete();
        fl = new File(fileName);
      }
      objOutput = new ObjectOutputStream(new FileOutputStream(fl));
      objOutput.writeObject(saveThis);
      objOutput.flush();
      objOutput.close();
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return false;
    }
    System.gc();

    return true;
  }

  /**
   * Reads one serialized object back. A null name, a missing file, or a read or cast failure gives
   * null.
   */
  public static Serializable loadSerializableObject(String fileName) {
    if (fileName == null) {
      return null;
    }
    Serializable loadThis = null;
    try {
      File fl = new File(fileName);
      if (fl.exists()) {
        ObjectInputStream objInput = new ObjectInputStream(new FileInputStream(fl));
        loadThis = (Serializable)objInput.readObject();
        objInput.close();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }return loadThis;
  }

  /**
   * Passes each path to deleteFile in turn; an exception on one path is printed and the remaining
   * paths still run. A null array does nothing.
   */
  public static void deleteFiles(String...paths) {
    if (paths == null) {
      return;
    }
    for (int i=0;i<paths.length;i++) {
      try {
        deleteFile(paths[i]);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    
    System.gc();
  }
  
  /**
   * Deletes a folder's contents depth-first and then the folder itself. The folder goes last
   * because File.delete fails on a non-empty directory. A null or missing folder is ignored; a
   * plain file throws IllegalArgumentException.
   */
  public static void deleteFloder(File floder) throws Exception {
    if (floder == null)
      return;
    if (!floder.exists()) {
      return;
    }
    if (!floder.isDirectory()) {
      throw new IllegalArgumentException("file " + floder.getAbsolutePath() + " is not a floder, can not delete it!");
    }
    File[] subFiles = floder.listFiles();
    int len = subFiles.length;
    for (int i = 0; i < len; i++) {
      if (subFiles[i].isFile())
        subFiles[i].delete();
      else
        deleteFloder(subFiles[i]);
    }
    floder.delete();
  }

  /**
   * Empties a folder but keeps the folder itself. A trailing slash is cut first: "/tmp/" becomes
   * "/tmp", and "/" becomes "" and is then set back to "/". cleanSubfloder is optional and
   * defaults to true; when false, subfolders are emptied but kept.
   */
  public static void cleanFloder(String floderPath, boolean...cleanSubfloder) throws Exception {
    if ((floderPath == null) || (floderPath.length() == 0))
      return;
    if (floderPath.lastIndexOf("/") == floderPath.length() - 1) {
      floderPath = floderPath.substring(0, floderPath.length() - 1);
    }
    if (floderPath.length() == 0) {
      floderPath = "/";
    }

    boolean cleanSub = true;
    if ((cleanSubfloder != null) && (cleanSubfloder.length != 0))
      cleanSub = cleanSubfloder[0];
    File floder = new File(floderPath);
    if ((floder.exists()) && (floder.isDirectory())) {
      File[] subFiles = floder.listFiles();
      int len = subFiles.length;
      for (int i = 0; i < len; i++) {
        if (subFiles[i].isFile())
          subFiles[i].delete();
        else {
          // The flag is passed down, so the choice holds at every depth, and a subfolder is
          // removed only after its contents are gone.
          cleanFloder(subFiles[i].getAbsolutePath(), cleanSub);
          if (cleanSub)
            subFiles[i].delete();
        }
      }
    }
  }

  /**
   * Starts a FileDeleteThread and returns it, so the caller can join it or check whether it is
   * alive. A null array starts nothing and returns null.
   */
  public static FileDeleteThread deleteFilesWithThread(String... paths) {
	  if (paths == null){
		  return null;
	  }
	  
	FileDeleteThread thread = new FileDeleteThread(paths);
	thread.start();
	return thread;
  }

  /**
   * Deletes a file, or a directory tree from the bottom up. Null, empty or missing paths are
   * ignored. Unlike deleteFloder it accepts plain files and throws no exception of its own.
   */
  public static void deleteFile(String fileName) {
    if ((fileName == null) || (fileName.length() == 0)){
      return;
    }

    File orginFile = new File(fileName);
    if (!orginFile.exists()) {
      return;
    }
    if (orginFile.isFile()) {
      orginFile.delete();
    }
    else {
      // Files are removed directly, and subfolders recurse through this method, so each is emptied
      // before the final delete of orginFile below.
      File[] subFiles = orginFile.listFiles();
      int len = subFiles.length;
      for (int i = 0; i < len; i++) {
        if (subFiles[i].isFile())
          subFiles[i].delete();
        else {
          deleteFile(subFiles[i].getAbsolutePath());
        }
      }

      orginFile.delete();
    }
  }

  /**
   * Runs deleteFile on a new anonymous thread. setPath returns the thread itself, so the path is
   * set before start. No handle is returned, so callers cannot wait for it.
   */
  public static void deleteFileWithThread(String path) {
	  if (path == null || path.length() == 0){
		  return;
	  }
	  
	  new Thread(){
		  public String path = "";
		  @Override
		  public void run() {
			 deleteFile(path);
		  }
		  
		  public Thread setPath(String path) {
			  this.path = path;
			  return this;
		  }
	  }.setPath(path).start();
  }

  /**
   * Returns a File for fileName inside the internal files directory. Something is created only
   * when a regular file already exists and overwrite is true, in which case it is deleted and made
   * again; otherwise the returned File may not exist on disk. A null name gives null.
   */
  public static File createFileInAppDataDir(Context hoster, String fileName, boolean overwrite) {
    if (fileName == null)
      return null;
    String fullPath = hoster.getFilesDir().getAbsolutePath() + "/" + fileName;
    File fl = new File(fullPath);
    try {
      if ((fl.exists()) && (fl.isFile()) && (overwrite)) {
        fl.delete();
        fl = null;
        fl = new File(fullPath);
        fl.createNewFile();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return fl;
  }

  /**
   * Makes each missing parent of a slash-separated path one level at a time, then the final entry
   * as a folder or an empty file. An existing final entry is returned as is, unless overwrite
   * deletes it and makes it again. A null or empty path gives null, and I/O errors reach the
   * caller.
   */
  public static File createFileWithPath(String filePathAndName, boolean makeFloder, boolean overwrite) throws Exception {
    if (filePathAndName == null)
      return null;
    int len = filePathAndName.length();
    if (len == 0) {
      return null;
    }
    Logger.v(GeneralToolkit.class, "\n=========create file withpath: " + filePathAndName
      + "\n " + overwrite);
    // Walks each "/" in order. For "/a/b/c.txt" the prefixes are "" (skipped for the leading
    // slash), "/a" and "/a/b", and each one that is missing, or exists as a plain file, gets
    // mkdir.
    int i = filePathAndName.indexOf("/", 0);
    while (i != -1) {
      String floder = filePathAndName.substring(0, i);
      if (floder.length() == 0) {
        ++i;
        i = filePathAndName.indexOf("/", i);
        continue;
      }
      
      File tempFile = new File(floder);
      boolean needCreate = (!tempFile.exists()) || 
    		  (tempFile.exists() && tempFile.isFile());
      if (needCreate) {
        tempFile = new File(floder);
        Logger.v(GeneralToolkit.class, "create floder: " + floder);
        tempFile.mkdir();
      }

      ++i;
      i = filePathAndName.indexOf("/", i);
    }

    int lastIndex = filePathAndName.lastIndexOf("/");

    if (lastIndex == len - 1) {
      filePathAndName = filePathAndName.substring(0, lastIndex + 1);
    }
    File fl = new File(filePathAndName);
    if (fl.exists()) {
      if (overwrite) {
        fl.delete();
        fl = new File(filePathAndName);
      } else {
        return fl;
      }
    }
    if (makeFloder)
      fl.mkdir();
    else {
      fl.createNewFile();
    }

    Logger.v(GeneralToolkit.class, "create file: " + filePathAndName);

    Logger.v(GeneralToolkit.class, "\n=============");
    return fl;
  }

  /**
   * Internal files directory path with a trailing slash, so a name can be appended directly.
   */
  public static String getAppDataDir(Context hoster) {
    return hoster.getFilesDir().getAbsolutePath() + "/";
  }

  /**
   * Returns a File for the path, creating it as a folder or an empty file when absent; mkdir makes
   * only the last level. An existing entry is kept, unless it is already of the requested kind and
   * overwrite is true, in which case it is deleted and made again. A null or empty path gives
   * null.
   */
  public static File createFile(String filePathAndName, boolean makeFloder, boolean overwrite) {
    if ((filePathAndName == null) || (filePathAndName.length() == 0)) {
      return null;
    }
    File hasFile = new File(filePathAndName);
    boolean needCreate = true;
    
    if (hasFile.exists()) {
      if ((hasFile.exists()) && (hasFile.isDirectory() == makeFloder) && (overwrite)) {
        hasFile.delete();
        hasFile = null;
      } else {
        needCreate = false;
      }
    }

    if (needCreate) {
      // stays null when creation fails
      hasFile = null;
      try {
        File newFile = new File(filePathAndName);
        if (makeFloder)
          newFile.mkdir();
        else {
          newFile.createNewFile();
        }
        hasFile = newFile;
      }
      catch (Exception e) {
        e.printStackTrace();
      }
    }

    return hasFile;
  }

  /**
   * Returns ActivityManager's low-memory threshold times sizeScale, with any scale of 1 or more
   * capped at 1. For example, a threshold of 100000000 with scale 0.5 gives 50000000. A null
   * context gives -1.
   */
  public static long getAvalibleMemorySize(Context context, float sizeScale) {
    if (context == null) {
      return -1L;
    }
    float scale = sizeScale;
    if (sizeScale >= 1.0F) {
      scale = 1.0F;
    }
    ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);

    ActivityManager.MemoryInfo outinfo = new ActivityManager.MemoryInfo();
    am.getMemoryInfo(outinfo);
    return (long)(outinfo.threshold * scale);
  }

  /**
   * Wraps text into textArea using breakText, then draws the lines one spacing apart, starting at
   * the top or centred vertically. singleLineCenter centres each line horizontally. Null arguments
   * draw nothing.
   */
  public static void DrawTextMultyLine(String wholeLine, Canvas container, Paint p, Rect textArea, boolean singleLineCenter, boolean textCenterver) {
    if (wholeLine == null)
      return;
    if (container == null)
      return;
    if (p == null)
      return;
    if (textArea == null) {
      return;
    }
    Vector<BrokedTextInfo> saveBreakedString = new Vector<BrokedTextInfo>();

    Paint.FontMetrics fontMetrics = p.getFontMetrics();
    // Line pitch is descent minus top (top is negative, so this is the full glyph height) plus 2,
    // the same formula breakText uses. For example, top -20 and descent 5 give 27.
    int spacing = (int)(fontMetrics.descent - fontMetrics.top) + 2;
    int loadableheight = breakText(wholeLine, textArea.width(), textArea.height(), p, saveBreakedString);

    int x = 0; 
    int yBegin = textArea.top;
    int yLoop = yBegin; 
    int limitHeight = yLoop;
    int maxHeight = limitHeight + textArea.height();

    int line_frame_width = textArea.width();

    int y = 0;
    if (saveBreakedString.size() != 0)
    {
      if (textCenterver) {
        // Centres vertically: the shift applies to height minus text height, then the top is
        // added.
        y = (textArea.height() - loadableheight >> 1) + yLoop;
      }
      else y = yLoop;

      for (BrokedTextInfo ls : saveBreakedString) {
        if (singleLineCenter) {
          // Subtraction binds tighter than >>, so with area width 200, line width 120 and left 10,
          // x = (80 >> 1) + 10 = 50.
          x = (line_frame_width - ls.width >> 1) + textArea.left;
        }
        else x = textArea.left;
        // Draws a line only when its slot bottom is below the area top and its slot top is above
        // the area bottom. Lines cut at either edge still draw, and lines wholly past the bottom
        // are skipped.
        if ((limitHeight < y + spacing) && (y < maxHeight))
        {
          // Empty lines are stored as "\n"; they take up a slot but draw nothing.
          if (!ls.text.equals("\n")) {
            // The baseline is the slot bottom raised by half the spare height. With spacing 27,
            // text height 17 and y 10, it is 10 + 27 - 5 = 32.
            container.drawText(ls.text, x, spacing + y - (spacing - ls.height >> 1), p);
          }
        }
        y += spacing; }
    }
    saveBreakedString.clear();
  }

  /**
   * Splits sourceStr into lines that fit the width, cutting early at each newline. It fills
   * saveTo, cleared first, with each line's text, advance width and ink height, and returns the
   * line count times the line pitch. Null or empty input returns 0 and leaves saveTo untouched.
   */
  public static int breakText(String sourceStr, int width, int height, Paint paint, Vector<BrokedTextInfo> saveTo)
  {
    if (sourceStr == null) {
      return 0;
    }
    int loaded = 0;

    int strLen = sourceStr.length();
    if (strLen == 0) {
      return 0;
    }
    Paint.FontMetrics fontMetrics = paint.getFontMetrics();
    int oneLineHeight = (int)(fontMetrics.descent - fontMetrics.top) + 2;
    int lineHeight = oneLineHeight;
    // With a null saveTo the lines go into a vector that is then dropped, so only the returned
    // height is of use.
    Vector<BrokedTextInfo> saveBreakedString = (saveTo == null) ? new Vector<BrokedTextInfo>() : saveTo;
    if (saveTo != null) {
      saveTo.clear();
    }
    int currentIndex = 0;
    Rect bounds = new Rect();
    BrokedTextInfo info = null;
    while (true) {
      if (currentIndex >= strLen) {
        break;
      }
      int breakedlength = 0;

      // Returns how many chars fit in width starting at currentIndex; at least one char is
      // taken so a too-narrow width still makes progress.
      breakedlength = paint.breakText(sourceStr, currentIndex, strLen, true, width, null);
      if (breakedlength <= 0) {
        breakedlength = 1;
      }

      info = new BrokedTextInfo();
      info.text = sourceStr.substring(currentIndex, currentIndex + breakedlength);

      int lineFeedIndex = info.text.indexOf("\n");

      // a line break ends the line early; an empty line is kept as "\n"
      if (lineFeedIndex != -1) {
        // Example: if "ab\ncd" fits, text becomes "ab" and breakedlength becomes 3, so the newline
        // is used up and the next line starts at "cd". "\nxy" gives length 1 and is stored as
        // "\n".
        info.text = info.text.substring(0, lineFeedIndex + 1);
        breakedlength = info.text.length();
        info.text = info.text.substring(0, breakedlength - 1);
        if (info.text.length() == 0) {
          info.text = "\n";
        }
      }

      paint.getTextBounds(info.text, 0, info.text.length(), bounds);
      // width is the advance width used for horizontal centring; height is the ink height from
      // getTextBounds, used to place the baseline.
      info.width = (int)paint.measureText(info.text);
      info.height = bounds.height();

      // Every line, "\n" lines included, adds one full pitch to the returned height.
      loaded += lineHeight;

      currentIndex += breakedlength;
      saveBreakedString.add(info);
    }
    return loaded;
  }

  public static int getFontSizeSp(int size) {
    if (size < 1) {
      // Sizes below 1 fall back to 12sp.
      return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12.0F, Resources.getSystem().getDisplayMetrics());
    }

    // Converts sp to pixels with the system display metrics and truncates; at a scaled density of
    // 2.0, 14 gives 28.
    return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, Resources.getSystem().getDisplayMetrics());
  }

  /**
   * Returns the absolute path up to and including its last "/", or its last "\\" if it has no "/".
   * "/a/b.txt" gives "/a/"; no separator gives "" and a null file gives null.
   */
  public static String getFileFloder(File fl) {
    if (fl == null) {
      return null;
    }
    String path = fl.getAbsolutePath();
    int fastindex = path.lastIndexOf("/");
    if (fastindex == -1) {
      fastindex = path.lastIndexOf("\\");
    }
    if (fastindex == -1) {
      return "";
    }
    return path.substring(0, fastindex + 1);
  }

  /**
   * Works on a raw string and strips trailing separators by recursing. "/a/b/" becomes "/a/b" and
   * then gives "/a/", and "a" gives "".
   */
  public static String getFloderFromPath(String path)
  {
    if (path == null) {
      return null;
    }
    int fastindex = path.lastIndexOf("/");
    if (fastindex == -1) {
      fastindex = path.lastIndexOf("\\");
    }
    if (fastindex == -1) {
      return "";
    }

    if (fastindex == path.length() - 1) {
      return getFloderFromPath(path.substring(0, fastindex));
    }

    return path.substring(0, fastindex + 1);
  }

  /**
   * Copies source to dst in 2048-byte chunks, replacing any existing dst, and sleeps 5 ms after
   * each chunk, so 1 MB (512 chunks) takes at least about 2.5 s. Exceptions reach the caller. It
   * always returns null.
   */
  public static File copyFile(String source, String dst) throws Exception {
    File sourceFile = new File(source);
    File dstFile = new File(dst);
    if (dstFile.exists()) {
      dstFile.delete();
    }
    dstFile.createNewFile();

    InputStream inputStream = new FileInputStream(sourceFile);
    OutputStream outputStream = new FileOutputStream(dstFile);

    int bufferSize = 2048;
    byte[] buffer = new byte[bufferSize];
    int readed = 0;
    while (true) {
      readed = inputStream.read(buffer);
      if (readed == -1) {
        break;
      }
      outputStream.write(buffer, 0, readed);
      Thread.sleep(5L);
    }

    outputStream.flush();
    inputStream.close();
    outputStream.close();
   
    System.gc();
    
    return null;
  }

  /**
   * Parses "year<sep>month<sep>day" with an optional " H:M:S" part into a Calendar in GMT+8:00 and
   * Locale.CHINA; the separator defaults to "-". The month is stored zero-based, and the clock is
   * set to 00:00:00 when there is no time part. Fewer than three date parts gives null. A bad
   * number or a missing time field prints a stack trace and gives null.
   */
  public static Calendar getCalendarFromDateTimeStr(String dateTimeStr, String spliter) {
    if ((dateTimeStr == null) || (dateTimeStr.length() == 0)) {
      return null;
    }

    if ((spliter == null) || (spliter.length() == 0)) {
      spliter = "-";
    }

    String[] dateTime = StringToolkit.spliteText(dateTimeStr, " ");
    String[] dayPart = null;
    Calendar result = null;
    try
    {
      dayPart = StringToolkit.spliteText(dateTime[0], spliter);

      if ((dayPart == null) || (dayPart.length < 3)) {
        return null;
      }
      result = Calendar.getInstance(TimeZone.getTimeZone("GMT+8:00"), Locale.CHINA);
      result.set(Util.pareInt_Float(dayPart[0]), Util.pareInt_Float(dayPart[1]) - 1, Util.pareInt_Float(dayPart[2]));
      if (dateTime.length > 1) {
        String[] timePart = StringToolkit.spliteText(dateTime[1], ":");
        result.set(Calendar.HOUR_OF_DAY, Util.pareInt_Float(timePart[0]));
        result.set(Calendar.MINUTE, Util.pareInt_Float(timePart[1]));
        result.set(Calendar.SECOND, Util.pareInt_Float(timePart[2]));
      } else {
        result.set(Calendar.HOUR_OF_DAY, 0);
        result.set(Calendar.MINUTE, 0);
        result.set(Calendar.SECOND, 0);
      }

      return result;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  public static boolean isOutOfDate(String dateTimeStr, String spliter, Calendar compareTo, long outOfDateTime)
  {
    return isOutOfDate(getCalendarFromDateTimeStr(dateTimeStr, spliter), compareTo, outOfDateTime);
  }

  /**
   * True when later, or the current time when later is null, is at least outOfDateTime ms after
   * earier. A gap of 5000 with a limit of 5000 gives true; 4999 gives false. A null earier or a
   * negative limit gives false.
   */
  public static boolean isOutOfDate(Calendar earier, Calendar later, long outOfDateTime) {
    if (earier == null) {
      return false;
    }
    if (outOfDateTime < 0L) {
      return false;
    }

    long targetTime = later == null ? Calendar.getInstance().getTimeInMillis() : later.getTimeInMillis();
    long earierTime = earier.getTimeInMillis();
    long offset = targetTime - earierTime;

    if (offset < outOfDateTime)
      return false;
    return true;
  }

  /**
   * Returns the renamed File, or null for a null name, a failed renameTo or an exception. Any
   * existing target is deleted before the rename is tried.
   */
  public static File renameFile(String srcName, String rstName) {
    if (srcName == null) {
      return null;
    }

    if (rstName == null) {
      return null;
    }
    try
    {
      File srcFile = new File(srcName);
      File rstFile = new File(rstName);
      if (rstFile.exists()) {
        rstFile.delete();
      }
      boolean renameresult = srcFile.renameTo(rstFile);
      if (renameresult) {
        return rstFile;
      }
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
    return null;
  }

  /**
   * Closes a non-null stream, printing a close error instead of throwing it; closeOutputStream
   * below does the same for output streams.
   */
  public static void closeInputStream(InputStream input) {
    if (input == null)
      return;
    try
    {
      input.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void closeOutputStream(OutputStream output) {
    if (output == null)
      return;
    try
    {
      output.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Rounds to at most digitsToAfterPoint decimals and drops trailing zeros. US symbols keep "." as
   * the separator, so parseDouble can read the result. For example, 3.14159 with 2 digits gives
   * "3.14", which parses to 3.14.
   */
  public static double formatDoubleValue(double targetDouble, int digitsToAfterPoint) {
    StringBuffer strbuf = new StringBuffer("###.");
    for (int i = 0; i < digitsToAfterPoint; i++) {
      strbuf.append("#");
    }
    DecimalFormat mFormat = new DecimalFormat(strbuf.toString(), DecimalFormatSymbols.getInstance(Locale.US));
    String result = mFormat.format(targetDouble);
    return Double.parseDouble(result);
  }

  /**
   * Returns the context itself when it is an Application, otherwise its application context cast
   * to Application; null gives null.
   */
  public static Application getApplication(Context anyContext) {
    if (anyContext == null)
      return null;
    if (anyContext instanceof Application) {
      return (Application)anyContext;
    }

    return (Application)anyContext.getApplicationContext();
  }

  /**
   * A null or empty value removes the key instead of storing "". Nothing is saved until the caller
   * commits or applies the editor.
   */
  public static void saveSharedPrefrenceString(SharedPreferences.Editor editor, String strKey, String value) {
    if ((value == null) || (value.length() == 0))
      editor.remove(strKey);
    else
      editor.putString(strKey, value);
  }

  /**
   * Saves the spinner's position under spinnerName, or removes the key when nothing is selected
   * (-1). loadSpinnerSelectionFromBundle reads it back.
   */
  public static void saveSpinnerSelection(Bundle saveTo, String spinnerName, Spinner target) {
    int selected = target.getSelectedItemPosition();
    if (selected == -1) {
      saveTo.remove(spinnerName);
    } else
      saveTo.putInt(spinnerName, selected);
  }

  /**
   * A missing key reads as -1 and falls back to defaultSelectedPostion; a result that is still
   * negative leaves the spinner unchanged.
   */
  public static void loadSpinnerSelectionFromBundle(Bundle source, String spinnerName, Spinner target, int defaultSelectedPostion)
  {
    int position = source.getInt(spinnerName, -1);

    if (position == -1) {
      position = defaultSelectedPostion;
    }
    if (position < 0) {
      return;
    }
    target.setSelection(position);
  }

  /**
   * Removes header views from a list position: with 2 headers, position 5 gives 3 and a header
   * position gives a negative value. A null list returns the position as is, an empty list gives
   * -1, and a result at or past getCount gives -1.
   */
  public static int getListSelectedIndex(ListView list, int position) {
    if (list == null) {
      return position;
    }
    int base = list.getHeaderViewsCount();
    int listCount = list.getCount();
    if (listCount <= 0) {
      return -1;
    }
    position -= base;

    if (position >= listCount)
      position = -1;
    return position;
  }

  /**
   * Writes count ints from topush, starting at pos, into dst starting at dstpos, four bytes each,
   * so dst needs at least dstpos + 4 * count bytes. In the big-endian case 0x11223344 becomes 11
   * 22 33 44.
   */
  public static void intArrayCopyToBytes(int[] topush, int pos, byte[] dst, int dstpos, int count, boolean bigEdian)
  {
    int value = 0; int dstindex = 0; int inputindex = pos;
    if (bigEdian) {
      dstindex = dstpos;
      for (int i = 0; i < count; i++) {
        value = topush[inputindex++];
        dst[(dstindex++)] = (byte)(value >> 24 & 0xFF);
        dst[(dstindex++)] = (byte)(value >> 16 & 0xFF);
        dst[(dstindex++)] = (byte)(value >> 8 & 0xFF);
        dst[(dstindex++)] = (byte)(value & 0xFF);
      }
    } else {
      // lower 16 bits first, then upper 16 bits, each half high byte first
      dstindex = dstpos;
      for (int i = 0; i < count; i++) {
        value = topush[inputindex++];
        // Example: 0x11223344 becomes 33 44 11 22.
        dst[(dstindex++)] = (byte)(value >> 8 & 0xFF);
        dst[(dstindex++)] = (byte)(value & 0xFF);
        dst[(dstindex++)] = (byte)(value >> 24 & 0xFF);
        dst[(dstindex++)] = (byte)(value >> 16 & 0xFF);
      }
    }
  }

  /**
   * Allocates intCount * 4 bytes and packs into them from index 0; 3 ints give 12 bytes.
   */
  public static byte[] intsToBytes(int[] ints, int pos, int intCount, boolean bigEdian) {
    byte[] dst = new byte[intCount << 2];
    intArrayCopyToBytes(ints, pos, dst, 0, intCount, bigEdian);
    return dst;
  }
}
