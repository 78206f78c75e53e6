package com.mitavia.goplane;

public class SoundOn extends Texture {											//sound on button, centred on the mute rectangle
	public SoundOn() {
		super(R.drawable.soundon, -50, -20, 100, 40);
	}
}
