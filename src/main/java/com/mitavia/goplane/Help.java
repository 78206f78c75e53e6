/*
 * Covers the whole 640 by 480 view from its origin with the help picture.
 */
package com.mitavia.goplane;

public class Help extends Texture {											//help screen
	public Help() {
		super(R.drawable.help, 0, 0, 640, 480);
	}
}
