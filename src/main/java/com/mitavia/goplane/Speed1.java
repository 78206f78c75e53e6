/*
 * A 90 by 20 label quad whose lower left corner sits at the translation point.
 */
package com.mitavia.goplane;

public class Speed1 extends Texture {											//speed label
	public Speed1() {
		super(R.drawable.speed1, 0, 0, 90, 20);
	}
}
