/*
 * Logging hook whose LOG method discards the tag and message.
 */
package com.belbetix.brainsounds;

public class LogUtils {
	
	public static void LOG(String s, String msg) {
	}
}
