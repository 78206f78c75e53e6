/*
 * Draws the one picture as a 20-unit square from the current translation point.
 */
package com.mitavia.goplane;

public class One extends Texture {											//digit
	public One() {
		super(R.drawable.one, 0, 0, 20, 20);
	}
}
