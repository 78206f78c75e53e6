package com.mitavia.goplane;

public class BackGroundh1 extends Texture {											//menu screen, second background set
	public BackGroundh1() {
		super(R.drawable.backgroundh1, 0, 0, 640, 480);
	}
}
