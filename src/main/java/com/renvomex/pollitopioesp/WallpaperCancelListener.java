/*
 * Cancel handler for the wallpaper dialog; it is empty, so choosing Cancel only closes the dialog
 * and leaves the wallpaper unchanged.
 */
package com.renvomex.pollitopioesp;

import android.content.DialogInterface;

class WallpaperCancelListener implements DialogInterface.OnClickListener {
	final PortadaActivity activity;
	WallpaperCancelListener(PortadaActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
