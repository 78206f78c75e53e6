/*
 * Draws the five picture as a 20-unit square from the current translation point.
 */
package com.mitavia.goplane;

public class Five extends Texture {											//digit
	public Five() {
		super(R.drawable.five, 0, 0, 20, 20);
	}
}
