package com.mitavia.goplane;

public class GameOver2 extends Texture {											//game over, high score reached
	public GameOver2() {
		super(R.drawable.gameover2, 0, 0, 360, 80);
	}
}
