package com.mitavia.goplane;

public class GameOver1 extends Texture {											//game over, high score not beaten
	public GameOver1() {
		super(R.drawable.gameover1, 0, 0, 240, 80);
	}
}
