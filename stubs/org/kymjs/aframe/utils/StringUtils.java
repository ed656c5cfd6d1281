/*
 * Stand-in for org.kymjs.aframe's StringUtils, which no registry serves: the one check this app
 * calls.
 */
package org.kymjs.aframe.utils;

public class StringUtils {
	/** True for null or no characters. */
	public static boolean isEmpty(CharSequence text) {
		return text == null || text.length() == 0;
	}
}
