package com.mitavia.goplane;

public class Plane1 extends Texture {											//plane; its nose tip is at x 50
	public Plane1() {
		super(R.drawable.plane1, 0, 0, 50, 40);
	}
}
