package com.mitavia.goplane;

public class Buttond extends Texture {											//down button over the left steering square
	public Buttond() {
		super(R.drawable.buttond, 0, 0, 100, 100);
	}
}
