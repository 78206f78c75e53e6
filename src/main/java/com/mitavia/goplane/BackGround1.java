package com.mitavia.goplane;

public class BackGround1 extends Texture {											//second background set, one tile
	public BackGround1() {
		super(R.drawable.background1, 0, 0, 2000, 480);
	}
}
