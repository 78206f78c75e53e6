/*
 * Draws the nine picture as a 20-unit square from the current translation point.
 */
package com.mitavia.goplane;

public class Nine extends Texture {											//digit
	public Nine() {
		super(R.drawable.nine, 0, 0, 20, 20);
	}
}
