/*
 * Starts Run, then reads commands from standard input until quit or end of input and turns each
 * one into a touch, some frames, a back press or a lifecycle step. After each command it prints
 * one status line built from the renderer's fields, the quad count and the sounds played since the
 * last line. main runs the class through JUnitCore, so the Robolectric runner provides the Android
 * environment, and the exit code is 0 only if the run ends without failure.
 */
package com.mitavia.goplane;

import android.media.SoundPool;
import android.view.MotionEvent;

import device.GlDevice;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start: Robolectric hosts Run as Android would, and this plays the part of GLSurfaceView's
 * render thread with the GL device stand-in, on a 1280x720 screen. It reads one command a line and
 * prints what the screen shows after each. Not a test: surefire runs only *Test classes.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	/**
	 * It is shared across restarts, so texture names keep counting up while quads are cleared by
	 * each glClear.
	 */
	private final GlDevice device = new GlDevice();
	private ActivityController<Run> controller;
	private GlRenderer game;
	private static final String COMMANDS = "commands: tap X Y (screen pixels, y down), frames N, back, pause, resume, restart, quit";

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(Play.class);
		// Each failure's stack trace goes to standard error, and the exit status tells whether the
		// run succeeded.
		result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void play() throws IOException {
		launch();
		System.out.println(COMMANDS);
		System.out.println(screen());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		// When input ends or quit is typed, the loop stops and the activity is taken through
		// pause, stop and destroy, so the exit steps run as they do on a device.
		for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
			// A missing or non-numeric argument throws here, which ends the run as a failure
			// reported by main.
			String[] word = line.trim().split("\\s+");
			switch (word[0]) {
			case "tap":
				// Coordinates are taken as screen pixels without scaling: on 1280x720, tap 620
				// 307.5 hits Start.
				MotionEvent event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
						Float.parseFloat(word[1]), Float.parseFloat(word[2]), 0);
				controller.get().dispatchTouchEvent(event);
				event.recycle();
				break;
			case "frames":
				for (int i = Integer.parseInt(word[1]); i > 0; i--) game.onDrawFrame(device.gl);
				break;
			case "back": controller.get().onBackPressed(); break;
			case "pause": controller.pause(); break;
			case "resume": controller.resume(); break;
			// Restart tears down the activity, builds a new one and redoes the surface calls on
			// the same device.
			case "restart": controller.pause().stop().destroy(); launch(); break;
			// An unknown command prints the command list and skips the status line.
			default: System.out.println(COMMANDS); continue;
			}
			System.out.println(screen());
		}
		controller.pause().stop().destroy();
	}

	private void launch() {
		controller = Robolectric.buildActivity(Run.class).setup();
		game = ReflectionHelpers.getField(controller.get(), "renderer");
		game.onSurfaceCreated(device.gl, null);
		game.onSurfaceChanged(device.gl, 1280, 720);
		// One frame is drawn at launch so the first status line already counts quads.
		game.onDrawFrame(device.gl);
	}

	private String screen() {
		ShadowSoundPool sounds = Shadows.shadowOf((SoundPool) ReflectionHelpers.getField(game, "sounds"));
		// The state is chosen in order: menu or help when not playing, then game over, then
		// crashed, then flight. The game-over line says high score when the score is at least the
		// best, which includes a tie.
		String shown = game.playing == 0 ? (game.helpScreen == 0 ? "menu" : "help")
				: game.game_o == 1 ? (game.HS1 > game.Scr ? "game over" : "game over: high score")
				: game.crashed == 1 ? "crashed" : "flight";
		// Height is 200 + py, the bottom edge of the plane's quad.
		String line = String.format("%s | sound %s | background %d | high score %d | score %d | angle %.0f"
				+ " | world %.0f | height %.0f | quads %d | sounds: explosion %d, beep %d%s",
				shown, game.mute == 0 ? "on" : "off", game.ch_bg + 1, game.HS1, game.Scr, game.angle,
				ReflectionHelpers.getField(game, "distance"), 200 + (float) ReflectionHelpers.getField(game, "py"),
				device.quads.size(), sounds.getResourcePlaybacks(R.raw.ballball).size(),
				sounds.getResourcePlaybacks(R.raw.beep).size(), controller.get().isFinishing() ? " | finished" : "");
		// Clearing the recorded plays makes each line count only the sounds played during its own
		// command.
		sounds.clearPlayed();
		return line;
	}
}
