/*
 * Cancel handler for the ringtone dialog; it is empty, so the dialog just closes and nothing is
 * installed.
 */
package com.renvomex.pollitopioesp;

import android.content.DialogInterface;

class RingtoneCancelListener implements DialogInterface.OnClickListener {

	final PortadaActivity activity;
	
	RingtoneCancelListener(PortadaActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
