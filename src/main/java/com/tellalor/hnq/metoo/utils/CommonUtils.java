/*
 * True for null or a zero-length string; a string of spaces counts as not empty.
 */
package com.tellalor.hnq.metoo.utils;

public class CommonUtils {

	public static boolean isNullOrEmpty(String s) {
		return s == null || s.length() == 0;
	}
}
