/*
 * Builds and refreshes the custom RemoteViews layout for a progress notification, filling in the
 * hooks that AbstractProgressNotification calls. onCreateRemoteView sets the title text and icon
 * bitmap and starts the bar in indeterminate mode. updateNotice later changes the title and
 * switches the bar to a determinate 0 to 100 scale, or back to indeterminate when progress is
 * negative. Both methods write to the same view ids in the notice_send layout.
 */
package com.belvetra.general.notification;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RemoteViews;

import com.fytlib.R;

public class GeneralProgressNotification extends AbstractProgressNotification
{

	@Override
	protected String getServiceName()
	{
		
		return "GENERAL_PROGRESS_NOTIFICATION";
	}

	@Override
	protected RemoteViews onCreateRemoteView(String id, String title,
			String subTitle, Drawable iconImage)
	{
		RemoteViews remoteViews=new RemoteViews(this.getPackageName(),R.layout.notice_send);
		
		remoteViews.setTextViewText(R.id.txt_info, title);
		if(iconImage!=null)
		{
			// iconImage must be a BitmapDrawable; any other Drawable subclass makes this cast
			// throw ClassCastException.
			BitmapDrawable  bmp=(BitmapDrawable) iconImage;
			remoteViews.setImageViewBitmap(R.id.imageView, bmp.getBitmap());
		}else
		{
			remoteViews.setImageViewBitmap(R.id.imageView, null);
		}
		if(title!=null&&title.length()!=0)
		{
			remoteViews.setViewVisibility(R.id.txt_info, View.VISIBLE);
		}else
		{
			remoteViews.setViewVisibility(R.id.txt_info, View.GONE);
		}
		// Setting max 100, value 100 and indeterminate true makes the bar animate with no fixed
		// value until the first updateNotice call.
		remoteViews.setProgressBar(R.id.progressBar, 100,100, true);
		remoteViews.setViewVisibility(R.id.progressBar, View.VISIBLE);
		
		return remoteViews;
	}

	@Override
	protected void updateNotice(RemoteViews remoteView, String id,
			String title, String subTitle, int progress)
	{
		// A null title leaves the current text and visibility untouched, while an empty string
		// clears the text and hides the view.
		if(title!=null)
		{
			remoteView.setTextViewText(R.id.txt_info, title);
			if(title.length()!=0)
				remoteView.setViewVisibility(R.id.txt_info, View.VISIBLE);
			else
				remoteView.setViewVisibility(R.id.txt_info, View.GONE);
		}
		// Progress is a percentage out of 100, so 40 fills 40% of the bar; a negative value
		// switches back to indeterminate and leaves visibility as it was.
		if(progress>=0)
		{
			remoteView.setProgressBar(R.id.progressBar, 100, progress, false);
			remoteView.setViewVisibility(R.id.progressBar, View.VISIBLE);
		}else
		{
			remoteView.setProgressBar(R.id.progressBar, 100,100, true);
		}
	}
	
}
