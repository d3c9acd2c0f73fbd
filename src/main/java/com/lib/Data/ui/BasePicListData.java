/*
 * Abstract base for one list row's text, image path and flags, serialized by hand. writeObject and
 * readObject move the six strings and then the two booleans in one fixed order, then pass the same
 * stream to the subclass hooks for their own fields. The soft-referenced picture is never written,
 * so a deserialized object has no picture until one is set again.
 */
package com.lib.Data.ui;

import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.ref.SoftReference;

public abstract class BasePicListData implements Serializable {
	public String id = ""; //the outer id of the data
	public String title = "";
	public String subTitle = "";
	public SoftReference<BitmapDrawable> pic = null;
	public String subTitleText = "";
	public boolean useSubTitleStyleRed = false;
	public String imageFilePath = "";
	public boolean useImageFile = false;
	public String zoomedFilePath = null;
	
	/**
	 * This order must match readObject exactly; the subclass writes after the base fields, so its
	 * reader finds the stream positioned at its own data.
	 */
	private void writeObject(java.io.ObjectOutputStream out) throws IOException {
		out.writeObject(id);
		out.writeObject(title);
		out.writeObject(subTitle);
		out.writeObject(subTitleText);
		out.writeObject(imageFilePath);
		out.writeObject(zoomedFilePath);
		out.writeBoolean(useSubTitleStyleRed);
		out.writeBoolean(useImageFile);
		writeSeialData(out);
	}
	
	private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException {
		id = (String)in.readObject();
		title = (String)in.readObject();
		subTitle = (String)in.readObject();
		subTitleText = (String)in.readObject();
		imageFilePath = (String)in.readObject();
		zoomedFilePath = (String)in.readObject();
		useSubTitleStyleRed = in.readBoolean();
		useImageFile = in.readBoolean();
		readSeialData(in);
	}
	
	/**
	 * Subclasses must read their fields in the same order they write them, or every later value is
	 * misread.
	 */
	protected abstract void writeSeialData(java.io.ObjectOutputStream out) throws IOException;
	protected abstract void readSeialData(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException;
	
	@Override
	public void finalize() {
		try {
			super.finalize();
        } catch (Throwable e) {
	        e.printStackTrace();
        }
	}
	
}
