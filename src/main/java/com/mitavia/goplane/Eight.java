/*
 * Draws the eight picture as a 20-unit square from the current translation point.
 */
package com.mitavia.goplane;

public class Eight extends Texture {											//digit
	public Eight() {
		super(R.drawable.eight, 0, 0, 20, 20);
	}
}
