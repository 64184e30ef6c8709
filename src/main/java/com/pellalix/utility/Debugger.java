/*
 * Writes a message to the Android error log under the pellalix tag; a null message is logged as
 * "null".
 */
package com.pellalix.utility;

import android.util.Log;

public final class Debugger {

	public static void LogE(String msg) {
		Log.e("pellalix", String.valueOf(msg));
	}
}
