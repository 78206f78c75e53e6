/*
 * Draws the zero picture as a 20-unit square from the current translation point.
 */
package com.mitavia.goplane;

public class Zero extends Texture {											//digit
	public Zero() {
		super(R.drawable.zero, 0, 0, 20, 20);
	}
}
