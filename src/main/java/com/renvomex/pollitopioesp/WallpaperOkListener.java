/*
 * OK handler for the wallpaper dialog; it calls the cover activity's setWallpaper, which applies
 * the image and shows a toast.
 */
package com.renvomex.pollitopioesp;

import android.content.DialogInterface;

class WallpaperOkListener implements DialogInterface.OnClickListener {
	final PortadaActivity activity;
	
	WallpaperOkListener(PortadaActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.setWallpaper();
	}
}
