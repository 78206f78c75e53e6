package com.mitavia.goplane;

public class Buttonu extends Texture {											//up button over the right steering square
	public Buttonu() {
		super(R.drawable.buttonu, 0, 0, 100, 100);
	}
}
