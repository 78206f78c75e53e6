/*
 * Draws the two picture as a 20-unit square from the current translation point.
 */
package com.mitavia.goplane;

public class Two extends Texture {											//digit
	public Two() {
		super(R.drawable.two, 0, 0, 20, 20);
	}
}
