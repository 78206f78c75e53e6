/*
 * Draws the four picture as a 20-unit square from the current translation point.
 */
package com.mitavia.goplane;

public class Four extends Texture {											//digit
	public Four() {
		super(R.drawable.four, 0, 0, 20, 20);
	}
}
