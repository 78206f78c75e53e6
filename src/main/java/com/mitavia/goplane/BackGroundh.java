package com.mitavia.goplane;

public class BackGroundh extends Texture {											//menu screen, first background set
	public BackGroundh() {
		super(R.drawable.backgroundh, 0, 0, 640, 480);
	}
}
