/*
 * Draws the seven picture as a 20-unit square from the current translation point.
 */
package com.mitavia.goplane;

public class Seven extends Texture {											//digit
	public Seven() {
		super(R.drawable.seven, 0, 0, 20, 20);
	}
}
