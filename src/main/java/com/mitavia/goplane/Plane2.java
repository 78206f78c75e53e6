/*
 * Uses the same 50 by 40 box as the flying plane, so the two swap in place.
 */
package com.mitavia.goplane;

public class Plane2 extends Texture {											//crashed plane
	public Plane2() {
		super(R.drawable.plane2, 0, 0, 50, 40);
	}
}
