/*
 * Builds the Run activity before each test and reads its GlRenderer by reflection. It then feeds
 * the renderer GlDevice's recording GL10 on a 1280x720 surface and checks the renderer's public
 * and private fields, the sounds played and the quads drawn. Taps are given in 640x480 game units
 * and turned into screen pixels, so each test reads in the same units as the drawn quads. Each
 * recorded quad is turned back into the renderer field whose texture it bound, so the expected
 * screens read as "left bottom right top field".
 */
package com.mitavia.goplane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.ReflectionHelpers.getField;
import static org.robolectric.util.ReflectionHelpers.setField;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import device.GlDevice;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;

/** Run as Robolectric starts it, its renderer called as the start example calls it. */
@RunWith(RobolectricTestRunner.class)
public class GoPlaneTest {
	/**
	 * GlDevice clears its quad list on each glClear, so drawn() only sees what came after the last
	 * clear.
	 */
	private final GlDevice device = new GlDevice();
	private ActivityController<Run> controller;
	private Run run;
	private GlRenderer game;

	@Before
	public void launch() {
		// setup() takes the activity through create, start and resume. No render thread runs here,
		// so the surface callbacks are called by hand next.
		controller = Robolectric.buildActivity(Run.class).setup();
		run = controller.get();
		game = getField(run, "renderer");
		game.onSurfaceCreated(device.gl, null);
		// The scale is 2 across and 1.5 up from the 640x480 units, which tap() relies on.
		game.onSurfaceChanged(device.gl, 1280, 720);
		// Moving every ring a million units along the world keeps rings from reaching the plane,
		// so scoring and ring crashes only happen in tests that set a ring.
		Arrays.fill((float[]) getField(game, "ringX"), 1e6f);	// no ring in the way unless a test puts one there
	}

	private void touch(float x, float y) {							// screen pixels, y down
		MotionEvent event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0);
		run.dispatchTouchEvent(event);
		event.recycle();
	}

	private void tap(float x, float y) {							// 640x480 units, y up, on the 1280x720 screen
		// Example: the Start tap (310, 275) becomes pixel (620, 307.5), because screen y runs down
		// from the top.
		touch(x * 2, 720 - y * 1.5f);
	}

	private void frames(int n) {
		for (int i = 0; i < n; i++) game.onDrawFrame(device.gl);
	}

	private float value(String field) {
		return getField(game, field);
	}

	private Map<Integer, String> textures() {						// texture name -> renderer field
		Map<Integer, String> names = new HashMap<>();
		// GlDevice hands out a new texture name for each glGenTextures call. Reading textures[0]
		// from every Texture-typed field therefore maps each name back to one field.
		for (Field f : GlRenderer.class.getDeclaredFields())
			if (Texture.class.isAssignableFrom(f.getType()))
				names.put(((int[]) getField(getField(game, f.getName()), "textures"))[0], f.getName());
		return names;
	}

	private List<String> drawn() {									// "left bottom right top field" for each quad of the last frame
		Map<Integer, String> names = textures();
		List<String> drawn = new ArrayList<>();
		for (float[] q : device.quads)
			drawn.add(String.format("%.0f %.0f %.0f %.0f %s", q[0], q[1], q[2], q[3], names.get((int) q[4])));
		return drawn;
	}

	private ShadowSoundPool sounds() {
		// The shadow records every resource the pool played, which the sound tests query.
		return Shadows.shadowOf((SoundPool) getField(game, "sounds"));
	}

	private SharedPreferences prefs() {
		// The file name and key must match what Run uses, or the stored best would not be found.
		return run.getSharedPreferences("GoPlaneFile1010", Context.MODE_PRIVATE);
	}

	@Test
	public void launchGoesFullScreenHostsTheRendererAndRequestsBothAds() {
		assertTrue(run.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertNotEquals(0, run.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
		GLSurfaceView view = getField(run, "glSurfaceView");
		assertSame(run.findViewById(R.id.main_layout), view.getParent());
		assertSame(game, getField(view, "mRenderer"));
		// The interstitial reports loaded at once, and the banner's loaded field holds its
		// request.
		assertTrue(run.interstitial.isLoaded());
		assertNotNull(getField(run.findViewById(R.id.adView), "loaded"));
	}

	@Test
	public void surfaceLoadsEachTextureFromItsOwnDrawableAndKeepsTheScreenSize() {
		// There are 27 names handed out and 27 Texture fields. HashSet.add returns false on a
		// repeated drawable and names the field in the failure.
		assertEquals(27, device.textures);
		Map<Integer, String> names = textures();
		assertEquals(27, names.size());
		Set<Object> drawables = new HashSet<>();
		for (String field : names.values())
			assertTrue(field, drawables.add(getField(getField(game, field), "drawable")));
		assertEquals(1280, game.ScreenWidth, 0);
		assertEquals(720, game.ScreenHeight, 0);
	}

	@Test
	public void menuShowsItsBackgroundTheSoundIconAndTheBest() {
		// A best of 35 is shown as N3 at x 150 and N5 at x 170, with digits 20 units apart at
		// height 436.
		game.HS1 = 35;
		frames(1);
		// The sound quad spans 500 to 600 by 20 to 60. Its corners are offset by -50,-20, so it
		// was translated to (550, 40), the point the toggle tap uses.
		assertEquals(Arrays.asList("0 0 640 480 bh", "500 20 600 60 S2", "150 436 170 456 N3", "170 436 190 456 N5"), drawn());
		game.ch_bg = 1;
		game.mute = 0;
		frames(1);
		assertEquals(Arrays.asList("0 0 640 480 bh1", "500 20 600 60 S11", "150 436 170 456 N3", "170 436 190 456 N5"), drawn());
	}

	@Test
	public void menuTapsToggleSoundAndBackgroundOpenHelpAndStart() {
		// Sound starts off (mute 1). Each tap on the icon flips it.
		tap(550, 40);
		assertEquals(0, game.mute);
		tap(550, 40);
		assertEquals(1, game.mute);
		// Going down the menu, taps at heights 120, 190 and 275 switch the background, open help
		// and start the game.
		tap(310, 120);
		assertEquals(1, game.ch_bg);
		tap(310, 190);
		assertEquals(1, game.helpScreen);
		tap(310, 275);												// Start does nothing on the help screen; any tap returns
		assertEquals(0, game.helpScreen);
		assertEquals(0, game.playing);
		tap(310, 275);
		assertEquals(1, game.playing);
		// Starting keeps the chosen background.
		assertEquals(1, game.ch_bg);
	}

	@Test
	public void helpScreenShowsHelpAlone() {
		tap(310, 190);
		frames(1);
		assertEquals(Arrays.asList("0 0 640 480 he"), drawn());
	}

	@Test
	public void flightScrollsTheWorldAndTheNoseSteersTheClimb() {
		tap(310, 275);
		frames(1);
		assertEquals(3.5f, value("distance"), 0);
		List<String> drawn = drawn();
		assertEquals(232, drawn.size());
		assertEquals(25, drawn.stream().filter(q -> q.endsWith(" bg")).count());
		// The steering buttons lie at 25 to 125 and 525 to 625. The plane's quad sits at (150,
		// 200). The speed digits N2 N5 show a speed of 2.5.
		assertTrue(drawn.containsAll(Arrays.asList("25 10 125 110 btnd", "525 10 625 110 btnu", "150 200 200 240 p1",
				"15 410 105 430 S1", "110 425 130 445 N0", "15 390 105 410 sp1", "110 405 130 425 N2", "130 405 150 425 N5")));
		// Each tap lands inside a button square: 570 in the up one and 70 in the down one. Two ups
		// and one down leave one step of 5 degrees.
		tap(570, 70);
		tap(570, 70);
		tap(70, 70);
		assertEquals(5, game.angle, 0);
		frames(10);
		// The height gained per frame is speed times the sine of the angle: 10 × 2.5 × sin 5° ≈
		// 2.18.
		assertEquals(10 * 2.5 * Math.sin(Math.toRadians(5)), value("py"), 0.01);
	}

	@Test
	public void crashEndsInTheGameOverLabelThenTheMenuWithTheNewBest() {
		game.HS1 = 30;
		tap(310, 275);
		// A score of 45 beats the best of 30, so the high score label G2 should appear.
		game.Scr = 45;												// as if rings were passed
		// Four down taps tip the nose so the plane dives to the bottom. The loop gives up after
		// 400 frames if game_o never turns on.
		for (int i = 0; i < 4; i++) tap(70, 70);
		for (int i = 0; i < 400 && game.game_o == 0; i++) frames(1);
		assertEquals(1, game.crashed);
		// G2 is 360 wide and centred: 320 ± 180 gives 140 to 500.
		assertTrue(drawn().contains("140 200 500 280 G2"));
		// One frame after the label, the game returns to the menu with the new best and the flight
		// reset.
		frames(1);
		assertEquals(0, game.playing);
		assertEquals(45, game.HS1);
		assertEquals(0, game.Scr);
		assertEquals(0, game.crashed);
		assertEquals(0, game.angle, 0);
		assertEquals(2, value("distance"), 0);
		assertEquals(1, value("pspeed"), 0);
		assertEquals(0, value("py"), 0);
	}

	@Test
	public void soundsComeFromTheirRawFilesOnlyWhileSoundIsOn() {
		tap(310, 275);
		// This puts the plane below the bottom (the game-over test lays it at -150).
		setField(game, "py", -151f);
		frames(1);													// hits the bottom with sound off
		assertEquals(1, game.crashed);
		// Sound is still off, so the crash plays nothing. Turning it on while the plane lies there
		// plays the explosion on the next frame.
		assertFalse(sounds().wasResourcePlayed(R.raw.ballball));
		game.mute = 0;
		frames(1);													// lies at the bottom with sound on
		assertTrue(sounds().wasResourcePlayed(R.raw.ballball));
	}

	@Test
	public void aBeatenBestIsStoredOnExitAndShownAtTheNextLaunch() {
		game.HS1 = 70;
		// The exit stores the best under keyGPHS101, and the next launch reads it back as 70
		// (shown as N7 N0).
		controller.pause().stop().destroy();
		assertEquals(70, prefs().getInt("keyGPHS101", 0));
		launch();
		assertEquals(70, game.HS1);
		frames(1);
		assertTrue(drawn().containsAll(Arrays.asList("150 436 170 456 N7", "170 436 190 456 N0")));
		// Overwriting the stored value and exiting again leaves 10, so the exit only writes a best
		// that was beaten during the run.
		prefs().edit().putInt("keyGPHS101", 10).commit();
		controller.pause().stop().destroy();						// 70 is not beaten in this run
		assertEquals(10, prefs().getInt("keyGPHS101", 0));
	}

	@Test
	public void backShowsTheLoadedInterstitialAndFinishes() {
		// Showing the interstitial clears its loaded flag, which is how the test sees that it was
		// shown.
		run.onBackPressed();
		assertFalse(run.interstitial.isLoaded());
		assertTrue(run.isFinishing());
	}

	@Test
	public void pauseAndResumeReachTheGlView() {
		List<String> calls = new ArrayList<>();
		// Replacing the activity's field makes Run's pause and resume reach this recording view.
		setField(run, "glSurfaceView", new GLSurfaceView(run) {		// Robolectric's own GL view ignores both calls
			@Override public void onPause() { calls.add("pause"); }
			@Override public void onResume() { calls.add("resume"); }
		});
		controller.pause().resume();
		assertEquals(Arrays.asList("pause", "resume"), calls);
	}

	@Test
	public void bannerIsRaisedLoadedAndDestroyedOnExit() {
		View banner = run.findViewById(R.id.adView);
		ViewGroup layout = run.findViewById(R.id.main_layout);
		// The banner is the last child, so it is drawn above the GL view.
		assertSame(banner, layout.getChildAt(layout.getChildCount() - 1));
		assertNotNull(getField(banner, "loaded"));
		controller.pause().stop().destroy();
		assertNull(getField(banner, "loaded"));
	}

	@Test
	public void loadShaderCreatesAShader() {
		assertNotEquals(0, GlRenderer.loadShader(GLES20.GL_VERTEX_SHADER, "void main() {}"));
	}

	@Test
	public void speedRisesByScheduleAndShowsAsDigits() {
		tap(310, 275);
		// Each pair is a distance and the speed expected there. The speed stays at 9.99 from 19500
		// on, which is drawn as three 9 digits.
		float[][] schedule = { { 500, 2.5f }, { 1500, 3 }, { 12500, 8.25f }, { 19500, 9.99f }, { 30000, 9.99f } };
		for (float[] step : schedule) {
			setField(game, "distance", step[0]);
			frames(1);
			assertEquals(step[1], value("pspeed"), 0);
		}
		assertTrue(drawn().containsAll(Arrays.asList("110 405 130 425 N9", "130 405 150 425 N9", "150 405 170 425 N9")));
	}

	@Test
	public void steeringStaysWithinEightyDegreesAndStopsOnCrash() {
		tap(310, 275);
		// At the 80 degree limits a tap no longer turns the plane, and a crash stops steering
		// altogether.
		game.angle = 80;
		tap(570, 70);
		assertEquals(80, game.angle, 0);
		game.angle = -80;
		tap(70, 70);
		assertEquals(-80, game.angle, 0);
		game.crashed = 1;
		tap(570, 70);
		assertEquals(-80, game.angle, 0);
	}

	@Test
	public void aRingsCentreScoresWithABeepWhileItsEdgeCrashes() {
		// These are the renderer's own arrays, so writing them moves the rings.
		float[] ringX = getField(game, "ringX");
		float[] ringY = getField(game, "ringY");
		game.mute = 0;
		tap(310, 275);
		ringX[1] = 260;
		// The ring's midpoint lies 65 up its 130-unit quad: 155 + 65 = 220, the plane's centre at
		// 200 + 20.
		ringY[1] = 155;												// centre at the plane's height
		frames(60);
		assertEquals(0, game.crashed);
		assertTrue(game.Scr > 0);
		assertTrue(sounds().wasResourcePlayed(R.raw.beep));
		assertFalse(sounds().wasResourcePlayed(R.raw.ballball));
		// The ring is placed 260 ahead of the current world position, since the first ring's
		// flight moved distance on.
		ringX[2] = value("distance") + 260;
		// The ring's edge lies 120 up its quad: 100 + 120 = 220, the plane's centre.
		ringY[2] = 100;												// top edge at the plane's height
		frames(60);
		assertEquals(1, game.crashed);
		assertTrue(sounds().wasResourcePlayed(R.raw.ballball));
	}

	@Test
	public void theBottomTheTopAndTheFinishCrash() {
		tap(310, 275);
		setField(game, "py", -151f);
		frames(1);
		assertEquals(1, game.crashed);

		game.crashed = 0;
		game.angle = 30;
		// 281 is above the top, tested with the plane climbing at 30 degrees.
		setField(game, "py", 281f);
		frames(1);
		assertEquals(1, game.crashed);
		assertEquals(0, game.angle, 0);								// the top levels the plane
		frames(10);
		assertEquals(-10, game.angle, 0);							// only once: the dive goes on above the top

		game.crashed = 0;
		game.angle = 0;
		setField(game, "py", 0f);
		// This is past the finish distance.
		setField(game, "distance", 40001f);
		frames(1);
		assertEquals(1, game.crashed);
		frames(10);													// the crashed plane noses down and falls
		assertEquals(-10, game.angle, 0);
		assertTrue(value("py") < 0);
		// The crashed plane is drawn as p2 in the same box, lowered by py.
		assertTrue(drawn().contains(String.format("150 %.0f 200 %.0f p2", 200 + value("py"), 240 + value("py"))));
	}

	@Test
	public void gameOverShowsTheHighScoreLabelOnATieAndNotBelowTheBest() {
		tap(310, 275);
		game.HS1 = 30;
		// A tie still counts as reaching the best, so G2 is shown.
		game.Scr = 30;
		game.crashed = 1;
		setField(game, "py", -150f);
		frames(1);
		assertTrue(drawn().contains("140 200 500 280 G2"));
		game.HS1 = 31;
		// Resetting the counter makes the next frame draw the game-over label again, now against a
		// best of 31. That gives the 240-wide G1 at 320 ± 120.
		setField(game, "gameOverFrames", 0);
		frames(1);
		assertTrue(drawn().contains("200 200 440 280 G1"));
	}

	@Test
	public void touchesAreScaledFromScreenPixelsTo640By480() {
		// On 1920x1080 the scale is 3 across and 2.25 up. Pixel (310, 205) maps to about (103,
		// 389), away from Start, while the second touch maps to (310, 275).
		game.onSurfaceChanged(device.gl, 1920, 1080);
		touch(310, 480 - 275);										// Start's centre if the screen were 640x480
		assertEquals(0, game.playing);
		touch(310 * 3, 1080 - 275 * 2.25f);
		assertEquals(1, game.playing);
	}
}
