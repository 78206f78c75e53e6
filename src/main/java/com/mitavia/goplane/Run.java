package com.mitavia.goplane;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Full-screen game activity. It hosts the GL view, loads the ads, keeps the stored high score and
 * turns touches into menu and steering actions.
 */
public class Run extends Activity
{
	private GLSurfaceView glSurfaceView;
	private AdView adView;
	private GlRenderer renderer;
	private String prefsName = "GoPlaneFile1010"; 
	private int storedHighScore;                                        //high score read from the preference file
	InterstitialAd interstitial;
	final Context context = this;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);                                    //hide the activity title bar
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                             WindowManager.LayoutParams.FLAG_FULLSCREEN);                //to get full screen without the title bar at the top
		setContentView(R.layout.activity_main);                                                // the activity has one content view
		RelativeLayout layout = findViewById(R.id.main_layout);         //The main layout as defined in activity main
		
		glSurfaceView = new GLSurfaceView(this);
		renderer = new GlRenderer(this);
		
		// to retrive the data stored in the preference file
		SharedPreferences prefs = getSharedPreferences(prefsName , Context.MODE_PRIVATE);
		storedHighScore = prefs.getInt("keyGPHS101", 0);    // 0 is the default value. It is returned only if no value was stored
		// The renderer starts from the stored best, so HS1 can only rise from it.
		renderer.HS1 = storedHighScore; 
		// RGBA 8 bits each, 16-bit depth, no stencil. GLSurfaceView needs this set before
		// setRenderer.
		glSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
		glSurfaceView.setRenderer(renderer);    // setting renderer from GlRenderer.java class   
		layout.addView(glSurfaceView);
		
		// Interstitial Ad Code
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");		
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
		
		//Advertisement
		adView = this.findViewById(R.id.adView);
		AdRequest adRequest1 = new AdRequest.Builder().build();	
		// The GL view was added after the layout was inflated, so the banner must be raised to
		// stay visible above it.
		adView.bringToFront();
		adView.loadAd(adRequest1);		
	}
	
	
	
	
	@Override
	public void onBackPressed(){
		
		// The interstitial is shown only if it finished loading. The activity finishes either way.
		if(interstitial.isLoaded()){
			interstitial.show();
		}
		
		finish(); // It finishes the activity

	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Forwarding lifecycle calls lets GLSurfaceView resume and pause its render thread with
		// the activity.
		glSurfaceView.onResume();
	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
		glSurfaceView.onPause();
	}
	
	
	@Override
	protected void onDestroy(){
		if (adView != null) {
			adView.destroy();
	 	}
		
		// Storage is written only when the best score improved during this run. commit writes
		// synchronously before the activity is torn down.
		if( renderer.HS1 > storedHighScore ) {
			// storing the new high score
			SharedPreferences prefs1 = getSharedPreferences(prefsName ,Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs1.edit();
			editor.putInt("keyGPHS101",renderer.HS1);
	    	editor.commit();
		}
		super.onDestroy();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event){
		
		boolean outsideSquare = true;
		
		// Only finger-down is acted on. Moves and lifts fall through.
		switch( event.getAction() ){
		case MotionEvent.ACTION_DOWN:
			
			if( renderer.playing == 0 ) {
			
				boolean outside = false;      //set when the touch point lies outside the rectangle
				float[] x = new float[4];
				float[] y = new float[4];
				
				x[0] = 200f;
				y[0] = 250f;
				x[1] = 420f;
				y[1] = 250f;
				x[2] = 420f;
				y[2] = 300f;
				x[3] = 200f;
				y[3] = 300f;
							
				float[] normalX = new float[4];
				float[] normalY = new float[4];
				
				float qx = event.getX();
				// Touch y grows downward, so it is flipped to grow upward before scaling to the
				// 640x480 layout the rectangles use. On a 1280-wide screen, x = 640 becomes 320.
				float qy = renderer.ScreenHeight - event.getY();
				
				qx *= 640f / renderer.ScreenWidth;
				qy *= 480f / renderer.ScreenHeight;
				
				for(int i = 0;i < 4;i++){
					if( i < 3 ){
						normalX[i] = -( y[i] - y[i+1] );
					    normalY[i] = x[i] - x[i+1];
					}
					else{
						normalX[i] = -( y[i] - y[0] );
					    normalY[i] = x[i] - x[0];
					}
					// Each edge's normal points outward because the corners run counter-clockwise
					// with y pointing up. A positive dot product means the point is outside this
					// edge. For example, a touch at (300, 200) against the bottom edge gives
					// (200-250)*(-220) = 11000 > 0.
					if (  ((qx - x[i])*normalX[i] + (qy - y[i])*normalY[i] > 0) )
						outside = true;
				}
				
				// Hitting this rectangle sets playing, and every later check below is gated on
				// playing == 0. A tap that starts the game therefore never also toggles a menu
				// button.
				if(outside == false)   // the touch point is inside the rectangle
					if (renderer.helpScreen == 0)
					   renderer.playing = 1;
			
			
				if(renderer.playing == 0)
					if (renderer.helpScreen == 0) { //If the game has not started, then we can click the buttons
				
						//checking mute button
						outside = false;
						x = new float[4];
						y = new float[4];
				
						x[0] = 500f;
						y[0] = 20f;
						x[1] = 600f;
						y[1] = 20f;
						x[2] = 600f;
						y[2] = 60f;
						x[3] = 500f;
						y[3] = 60f;
							
						normalX = new float[4];
						normalY = new float[4];
				
						qx = event.getX();
						qy = renderer.ScreenHeight - event.getY();
				
						qx *= 640f / renderer.ScreenWidth;
						qy *= 480f / renderer.ScreenHeight;
				
						for(int i = 0;i < 4;i++){
							if( i < 3 ){
								normalX[i] = -( y[i] - y[i+1] );
								normalY[i] = x[i] - x[i+1];
							}
							else{
								normalX[i] = -( y[i] - y[0] );
								normalY[i] = x[i] - x[0];
							}
							if (  ((qx - x[i])*normalX[i] + (qy - y[i])*normalY[i] > 0) )
								outside = true;
						}
						if(outside == false) // The touch point is inside the mute toggle button
							if(renderer.mute == 0) renderer.mute = 1; // Mute
							else renderer.mute = 0; // Unmute
					
			   
					}
					
				if(renderer.playing == 0)
					if(renderer.helpScreen == 0) {
				
						//checking background button
						outside = false;
						x[0] = 200f;
						y[0] = 95f;
						x[1] = 420f;
						y[1] = 95f;
						x[2] = 420f;
						y[2] = 145f;
						x[3] = 200f;
						y[3] = 145f;
				
						qx = event.getX();
						qy = renderer.ScreenHeight - event.getY();
				
						qx *= 640f / renderer.ScreenWidth;
						qy *= 480f / renderer.ScreenHeight;
				
						for(int i = 0;i < 4;i++){
							if( i < 3 ){
								normalX[i] = -( y[i] - y[i+1] );
								normalY[i] = x[i] - x[i+1];
							}
							else{
								normalX[i] = -( y[i] - y[0] );
								normalY[i] = x[i] - x[0];
							}
							if (  ((qx - x[i])*normalX[i] + (qy - y[i])*normalY[i] > 0) )
								outside = true;
						}
						if(outside == false) // touch point is inside the background rectangle
							if(renderer.ch_bg == 0) renderer.ch_bg = 1; // We now choose a different background
							else renderer.ch_bg = 0; // We retain the original background
				   
					}
					
				if(renderer.playing == 0)
					if(renderer.helpScreen == 0) {
				
						//checking spaceship button
						outside = false;
						x[0] = 200f;
						y[0] = 25f;
						x[1] = 420f;
						y[1] = 25f;
						x[2] = 420f;
						y[2] = 75f;
						x[3] = 200f;
						y[3] = 75f;
				
					}
					
				if(renderer.playing == 0) {
			
					//checking play button
					outside = false;
					x[0] = 200f;
					y[0] = 165f;
					x[1] = 420f;
					y[1] = 165f;
					x[2] = 420f;
					y[2] = 215f;
					x[3] = 200f;
					y[3] = 215f;
								
					qx = event.getX();
					qy = renderer.ScreenHeight - event.getY();
								
					qx *= 640f / renderer.ScreenWidth;
					qy *= 480f / renderer.ScreenHeight;
								
					for(int i = 0;i < 4;i++){
						if( i < 3 ){
							normalX[i] = -( y[i] - y[i+1] );
							normalY[i] = x[i] - x[i+1];
						}
						else{
							normalX[i] = -( y[i] - y[0] );
							normalY[i] = x[i] - x[0];
						}
						// Any outside edge clears helpScreen. A tap outside the play rectangle always
						// leaves it at 0, and a tap inside toggles it.
						if (  ((qx - x[i])*normalX[i] + (qy - y[i])*normalY[i] > 0) ) {
							outside = true;
							renderer.helpScreen = 0;
						}
					}
					if(outside == false) { // touch point is in the play button rectangle
						if(renderer.helpScreen == 0) renderer.helpScreen = 1;
						else renderer.helpScreen = 0;
					}
				
				}
			
			}
			else {
				// In-game touches. The right square raises the angle and the left square lowers it
				// by 5 per tap, only while crashed is 0. Starting from a multiple of 5, the angle stays
				// within -80..80.
				outsideSquare = false;
				float[] x = new float[4];
				float[] y = new float[4];
				
				x[0] = 520f;
				y[0] = 20f;
				x[1] = 620f;
				y[1] = 20f;
				x[2] = 620f;
				y[2] = 120f;
				x[3] = 520f;
				y[3] = 120f;
							
				float[] normalX = new float[4];
				float[] normalY = new float[4];
				
				float qx = event.getX();
				float qy = renderer.ScreenHeight - event.getY();
				
				qx *= 640f / renderer.ScreenWidth;
				qy *= 480f / renderer.ScreenHeight;
				
				for(int i = 0;i < 4;i++){
					if( i < 3 ){
						normalX[i] = -( y[i] - y[i+1] );
					    normalY[i] = x[i] - x[i+1];
					}
					else{
						normalX[i] = -( y[i] - y[0] );
					    normalY[i] = x[i] - x[0];
					}
					if (  ((qx - x[i])*normalX[i] + (qy - y[i])*normalY[i] > 0) )
						outsideSquare = true;
				}
				
				if(outsideSquare == false && renderer.crashed == 0 && renderer.angle < 80f) renderer.angle += 5f;
					// Reset so the left-square test does not inherit the right-square result.
					outsideSquare = false;
				x[0] = 20f;
				y[0] = 20f;
				x[1] = 120f;
				y[1] = 20f;
				x[2] = 120f;
				y[2] = 120f;
				x[3] = 20f;
				y[3] = 120f;
							
				qx = event.getX();
				qy = renderer.ScreenHeight - event.getY();
				
				qx *= 640f / renderer.ScreenWidth;
				qy *= 480f / renderer.ScreenHeight;
				
				for(int i = 0;i < 4;i++){
					if( i < 3 ){
						normalX[i] = -( y[i] - y[i+1] );
					    normalY[i] = x[i] - x[i+1];
					}
					else{
						normalX[i] = -( y[i] - y[0] );
					    normalY[i] = x[i] - x[0];
					}
					if (  ((qx - x[i])*normalX[i] + (qy - y[i])*normalY[i] > 0) )
						outsideSquare = true;
				}
				if (outsideSquare == false && renderer.crashed == 0 && renderer.angle > -80f) renderer.angle -= 5f;
				
			}
					
			
			
			break;
		
		
		
		}
		
				
		// Every event is reported as consumed.
		return true;
		
	}
}
