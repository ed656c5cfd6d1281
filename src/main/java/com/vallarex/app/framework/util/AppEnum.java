/*
 * Enums shared between screens, for example the play type passed to the player.
 */
package com.vallarex.app.framework.util;

public class AppEnum {
	/** The screen a play list comes from. */
	public enum PlayType {
		home, search, category
	}
}
