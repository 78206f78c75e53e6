package com.mitavia.goplane;

public class SoundOff extends Texture {											//sound off button, centred on the mute rectangle
	public SoundOff() {
		super(R.drawable.soundoff, -50, -20, 100, 40);
	}
}
