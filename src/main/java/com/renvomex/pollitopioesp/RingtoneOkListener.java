/*
 * OK handler for the ringtone dialog; it calls the cover activity's installRingtone and ignores
 * its boolean result.
 */
package com.renvomex.pollitopioesp;

import android.content.DialogInterface;

class RingtoneOkListener implements DialogInterface.OnClickListener {
	
	final PortadaActivity activity;
	
	RingtoneOkListener(PortadaActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.installRingtone();
	}
}
