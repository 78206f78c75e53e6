/*
 * Draws the six picture as a 20-unit square from the current translation point.
 */
package com.mitavia.goplane;

public class Six extends Texture {											//digit
	public Six() {
		super(R.drawable.six, 0, 0, 20, 20);
	}
}
