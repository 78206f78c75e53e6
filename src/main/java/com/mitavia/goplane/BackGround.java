package com.mitavia.goplane;

public class BackGround extends Texture {											//first background set, one tile
	public BackGround() {
		super(R.drawable.background, 0, 0, 2000, 480);
	}
}
