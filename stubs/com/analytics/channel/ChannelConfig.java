package com.analytics.channel;

/**
 * Stand-in for the analytics SDK's channel setting, which is not served. It only keeps the
 * channel that the app sets; nothing is reported anywhere.
 */
public class ChannelConfig {

	public static String channel;

	public static void setChannel(String value) {
		channel = value;
	}
}
