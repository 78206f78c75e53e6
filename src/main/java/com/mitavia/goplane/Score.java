/*
 * A 90 by 20 label quad whose lower left corner sits at the translation point.
 */
package com.mitavia.goplane;

public class Score extends Texture {											//score label
	public Score() {
		super(R.drawable.score, 0, 0, 90, 20);
	}
}
