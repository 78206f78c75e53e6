/*
 * Draws the three picture as a 20-unit square from the current translation point.
 */
package com.mitavia.goplane;

public class Three extends Texture {											//digit
	public Three() {
		super(R.drawable.three, 0, 0, 20, 20);
	}
}
