/*
 * Reads a string from the app's own manifest meta-data, giving the caller's default whenever the
 * value cannot be had.
 */
package com.sytevo.hongkong.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class ChannelUtils {

	/** The distribution channel named in the manifest's UMENG_CHANNEL meta-data, else defaultChannel. */
	public static String getChannel(Context context, String defaultChannel) {
		try {
			Bundle metaData = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			// metaData is null when the manifest declares none; getString gives the default for a
			// missing key or a value that is not a string.
			return metaData == null ? defaultChannel : metaData.getString("UMENG_CHANNEL", defaultChannel);
		} catch (PackageManager.NameNotFoundException e) {
			// Any lookup failure also yields the default rather than an error.
			return defaultChannel;
		}
	}
}
