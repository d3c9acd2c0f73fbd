package com.aldelix.lib.choose.view;

import android.content.Context;
import android.util.Log;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Load listener of an agent's icon. A failed load is logged and left to Glide, so the
 * placeholder the card set before the load stays; a loaded icon is shown as usual.
 */
public class AgentIconRequestListener implements RequestListener<String, GlideDrawable> {

	private final Context context;

	public AgentIconRequestListener(Context context) {
		this.context = context;
	}

	@Override
	public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
		Log.w("AgentIcon", "icon not loaded: " + model, e);
		// false means the failure is not handled here, so Glide still runs the target's own
		// failure handling.
		return false;
	}

	@Override
	public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
			boolean isFromMemoryCache, boolean isFirstResource) {
		// false leaves Glide to put the loaded drawable into the target itself.
		return false;
	}
}
