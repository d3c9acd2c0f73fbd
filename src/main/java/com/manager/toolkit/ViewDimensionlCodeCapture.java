/*
 * Renders a bitmap taller than the captured view, with an extra panel underneath that holds an
 * optional icon on the left and up to two text lines beside it. init fills in defaults in pixels
 * converted from dip, and the setters let callers replace them before capture. getHeight and
 * getTextsHeight size the bitmap from those same values. onCreateBufferBitmap then paints, in
 * order, the background over the whole bitmap, the panel background, the vertically centered icon
 * and the vertically centered text block. A resource id of -1 means that layer is skipped.
 */
package com.manager.toolkit;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.lib.toolkit.Graphics.GraphicsToolkit;
import com.manager.lib.toolkit.Graphics.TextDrawer;
import com.lib.toolkit.Graphics.snap.ViewCapturer;
import com.manager.widget.AssessGraphViewGroup;

public class ViewDimensionlCodeCapture extends ViewCapturer {

	/**
	 * Shared scratch paint: both measuring and drawing reapply a TextDrawer to it before each use,
	 * so its state from earlier calls does not matter.
	 */
	protected Paint paint;

	protected int backgroundRes, dimensionPicRes, contentBackgroundRes;
	protected TextDrawer titleDrawer, subTitleDrawer;
	/**
	 * Each array is a pair: horizontal then vertical for margin and padding, and width then height
	 * for the icon.
	 */
	protected int [] contentMargin, contentPadding, dimensionImageSize;
	protected int textLeftMargin;
	protected boolean strechBackground = true;
	protected int  textDistance;
	
	protected String titleText, subTitleText;
	
	protected ViewDimensionlCodeCapture( AssessGraphViewGroup view){
		super(view);
		// init is called from the constructor, so an overriding init in a subclass runs before
		// that subclass's own field initializers.
		init (view.getContext());
	}

	protected void init( Context ctx){
		
		paint = new Paint ();
		// -1 marks a drawable as unset, and onCreateBufferBitmap skips it.
		backgroundRes = -1;
		contentBackgroundRes = -1;
		dimensionPicRes = -1;
		titleDrawer = new TextDrawer ();
		titleDrawer.color = 0xFF000000;
		titleDrawer.isBold = true;
		titleDrawer.textSize = GraphicsToolkit.dipToPix( ctx, 19.0F);
		subTitleDrawer = new TextDrawer();
		subTitleDrawer.color = 0xFF000000;
		subTitleDrawer.isBold = false;
		subTitleDrawer.textSize = GraphicsToolkit.dipToPix( ctx, 14.0F);
		int dimensionImageSize = GraphicsToolkit.dipToPix( ctx, 60);
		this.dimensionImageSize = new int[]{ dimensionImageSize, dimensionImageSize};
		
		textLeftMargin = GraphicsToolkit.dipToPix( ctx, 8);
		textDistance = GraphicsToolkit.dipToPix( ctx, 6);
		contentMargin = new int[]{ GraphicsToolkit.dipToPix( ctx, 10), GraphicsToolkit.dipToPix( ctx, 20) };
		contentPadding = new int[]{ GraphicsToolkit.dipToPix( ctx, 10), GraphicsToolkit.dipToPix( ctx, 10) };
	}
	
	
	public void strechBackground( boolean strech){
		strechBackground = strech;
	}
	
	public void setTextDrawer( TextDrawer textDrawer, boolean isTitle){
		if( isTitle)
			this.titleDrawer = textDrawer;
		else 
			this.subTitleDrawer = textDrawer;
	}
	
	public void setTextDistance( int marginPix){
		this.textDistance = marginPix;
	}
	
	public void setTextLeftMargin( int marginPix){
		this.textLeftMargin = marginPix;
	}
	
	public void setDimensionDrawableRes( int resId){
		this.dimensionPicRes = resId;
	}
	
	public void setBackgroundDrawableRes( int resId){
		this.backgroundRes = resId;
	}
	
	public void setContentMargin( int horizontal, int verticle){
		this.contentMargin[0] = horizontal;
		this.contentMargin[1] = verticle;
	}
	
	public void setContentPadding( int horizontal, int verticle){
		this.contentPadding[0] = horizontal;
		this.contentPadding[1] = verticle;
	}
	
	public void setDimensionSize( int width, int height){
		this.dimensionImageSize[0] = width;
		this.dimensionImageSize[1] = height;
	}
	
	public void setTitleText( String title){
		this.titleText = title;
	}
	
	public void setSubtitleText( String text){
		this.subTitleText = text;
	}
	
	/**
	 * Adds twice the vertical margin and twice the vertical padding to the parent height, then the
	 * taller of the text block and the icon. For a 40 px margin, 20 px padding and a 120 px icon
	 * taller than the text, that adds 80 + 40 + 120 = 240 px.
	 */
	@Override
	public int getHeight(){
		int height = super.getHeight();
		height += contentMargin[1] << 1;
		height += contentPadding[1] << 1;
		int textHeight = getTextsHeight();
		if( textHeight >  dimensionImageSize[1] )
			return height + textHeight;
		return height + dimensionImageSize[1];
	}

	/**
	 * Sums the line heights of the non-empty title and subtitle, adding textDistance only when
	 * both are present. It returns 0 when both are null or empty, which makes onCreateBufferBitmap
	 * skip text drawing.
	 */
	protected int getTextsHeight(){
		int height = 0;
		
		if( titleText != null && titleText.length() != 0 ){
			titleDrawer.applyPaint( paint);
			height += GraphicsToolkit.getTextHeight(paint);
		}
		
		if( subTitleText != null && subTitleText.length() != 0){
			if( height != 0)
				height += textDistance;
			subTitleDrawer.applyPaint( paint);
			height += GraphicsToolkit.getTextHeight(paint );
		}
		
		return height;
	}
	
	@SuppressWarnings("deprecation")
	@Override
	protected  Bitmap onCreateBufferBitmap( View rawView){
		
		// Reset clears alignment and other settings left on the shared paint by earlier measuring
		// or drawing.
		paint.reset();
		paint.setAntiAlias(true);
		// Uses the overridden getHeight, so the bitmap already includes room for the panel.
		int width = getWidth(), height = getHeight();
		Bitmap bitmap = Bitmap.createBitmap( width, height , getConfig());
		Canvas canvas = new Canvas( bitmap);
		
		Resources res = rawView.getContext().getResources();
		
		if( backgroundRes != -1){
			Drawable background = res.getDrawable( backgroundRes);
			// Stretching scales one copy to the whole bitmap; otherwise
			// GraphicsToolkit.drawImageLoop fills the area.
			if( strechBackground){
				background.setBounds( 0, 0,width, height );
				background.draw( canvas);
			} else {
				GraphicsToolkit.drawImageLoop(canvas, background, 0, 0, width, height);
			}
		}
		
		// The panel starts below the raw view's height plus the vertical margin and is inset by
		// the margins on the other sides. Vertical padding only adds height through getHeight,
		// because the items are centered in the panel.
		int contentTop = rawView.getHeight() + contentMargin[1], 
			contentBottom = height - contentMargin[1], 
			contentLeft = contentMargin[0], 
			contentRight = width - contentMargin[0];
		
		if( contentBackgroundRes != -1){
			Drawable background = res.getDrawable( contentBackgroundRes);
			background.setBounds( contentLeft, contentTop, contentRight, contentBottom);
			background.draw(canvas);
		}
		
		int textLeft = contentLeft + contentPadding[0];
		if( dimensionPicRes != -1){
			Drawable dimension = res.getDrawable( dimensionPicRes);
			// Centers the icon: a 200 px panel with a 120 px icon puts the icon's top 40 px below
			// contentTop.
			int imageTop = contentTop + ((contentBottom - contentTop - dimensionImageSize[1]) >> 1);
			dimension.setBounds( textLeft, imageTop, textLeft + dimensionImageSize[0], imageTop + dimensionImageSize[1]);
			dimension.draw( canvas);
			// Text starts after the icon plus textLeftMargin; without an icon it starts at the
			// padded panel edge.
			textLeft += dimensionImageSize[0] + textLeftMargin;
		}
		
		int textPosY = 0, textHeight = getTextsHeight();
		boolean titleDrawed = false;
		if( textHeight > 0 ){
			
			// center the text block vertically inside the content area
			textPosY = contentTop + ((contentBottom - contentTop - textHeight ) >> 1);
			paint.setTextAlign( Paint.Align.LEFT);
			if( titleText != null && titleText.length() != 0){
				titleDrawer.applyPaint(paint);
				// textHeight now holds the current line's height, so the block height computed
				// above is no longer available from this point on.
				textHeight = GraphicsToolkit.getTextHeight(paint);
				GraphicsToolkit.drawTextInArea( titleText, textLeft, contentRight, textPosY, canvas, paint );
				textPosY += textHeight;
				titleDrawed = true;
			}
			
			if( subTitleText != null && subTitleText.length() != 0){
				// The gap is added only after a drawn title, which matches how getTextsHeight
				// measured the block.
				if( titleDrawed)
					textPosY += textDistance;
					
				subTitleDrawer.applyPaint(paint);
				textHeight = GraphicsToolkit.getTextHeight(paint );
				GraphicsToolkit.drawTextInArea( subTitleText, textLeft, contentRight, textPosY, canvas, paint );
			}
		}
		
		return bitmap;
	}
	
	
}
