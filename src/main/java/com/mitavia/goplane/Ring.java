package com.mitavia.goplane;

public class Ring extends Texture {											//ring; its edges lie at y 10 and 120
	public Ring() {
		super(R.drawable.ring, 0, 0, 50, 130);
	}
}
