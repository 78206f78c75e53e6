package com.mitavia.goplane;

public class Ring1 extends Texture {											//front half of the ring outline, drawn over the plane
	public Ring1() {
		super(R.drawable.ring1, 0, 0, 25, 130);
	}
}
