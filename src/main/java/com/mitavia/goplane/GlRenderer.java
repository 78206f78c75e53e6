package com.mitavia.goplane;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GlRenderer implements GLSurfaceView.Renderer {
	public float ScreenHeight=480, ScreenWidth=640;
	float RadPerDeg = 0.017453393f;
	private float distance = 1, pspeed=2;									//distance flown & plane speed
	private float px=0, py=0;												//plane x and y coordinates;
	public float angle=0;													//angle of plane
	public int crashed = 0;													//Collision detection/flag
	int Scr = 0;															//score while flying
	int game_o = 0;															//game over flagging
	public int playing = 0;													//0-menu/help screens, otherwise game screen
	public int mute = 1;													//0 means sound on
	private int gameOverFrames = 0;											//Frames of "game over" screen
	public int HS1 = 0;														//high score
	public int helpScreen = 0;												//(off game) 0-menu screen, otherwise help screen
	public int ch_bg = 0;													//0-first background set, otherwise second
	//Class Variables
	private Context context;												//Holds the context to pass to textures
	private BackGround bg;													//Background main textures for game screen
	private BackGroundh bh;													//Background textures for help and menu screen
	private BackGround1 bg1;												//Secondary background main textures for game screen
	private BackGroundh1 bh1;												//Secondary background textures for help and menu screen
	private Plane1 p1;														//Plane
	private Plane2 p2;														//Crashed plane
	private Buttond btnd;													//Down button
	private Buttonu btnu;													//Up button
	private Ring r;															// Ring
	private Ring1 r2;														//Ring outline
	private float[] ringX = new float[100];									//Ring coordinates
	private float[] ringY = new float[100];									//randomized once at construction
	private Score S1;														//Score label
	private Zero N0;														//Numbers 0-9
	private One N1;	
	private Two N2;
	private Three N3;
	private Four N4;
	private Five N5;
	private Six N6;
	private Seven N7;
	private Eight N8;
	private Nine N9;
	private SoundOn S11;													//Sound on textures
	private SoundOff S2;													//Sound off textures
	private GameOver1 G1;													//game over textures
	private GameOver2 G2;													//game over textures
	private Speed1 sp1;														//speed label textures
	private Help he;														//help screen textures
	private SoundPool  sounds;												//Sound loader
	private int sExplosion;													//Explosion sound var
	private int sBeep;														//Score ring sound var
	//constructor
	public GlRenderer(Context context) {
		this.context = context;
		bg = new BackGround();												//Register Texture Classes
		bh = new BackGroundh();
		bg1 = new BackGround1();
		bh1 = new BackGroundh1();
		p1 = new Plane1();
		p2 = new Plane2();
		btnd = new Buttond();
		btnu = new Buttonu();
		r = new Ring();
		r2 = new Ring1(); 
		for(int i=0;i<100;i++) {
			// Ring i starts between i*400 and i*400+200. For example, ring 3 falls in 1200..1400.
			// Index 0 is filled but never drawn or tested.
			ringX[i] = (float) ( i*400+Math.random()*200 );					//All spread out
			ringY[i] = (float) (100+Math.random()*200);
		}
		S1 = new Score();													//Score Label Score
		N0 = new Zero();													//numbers 0-9
		N1 = new One();
		N2 = new Two();
		N3 = new Three();
		N4 = new Four();
		N5 = new Five();
		N6 = new Six();
		N7 = new Seven();
		N8 = new Eight();
		N9 = new Nine();
		S11 = new SoundOn();												//sound buttons
		S2 = new SoundOff();
		G1 = new GameOver1();												//game over labels
		G2 = new GameOver2();
		sp1 = new Speed1();													//speed indicator
		he = new Help();													//help screen
		// mute 0 means sound on, so every play call below is guarded by it.
		sounds = new  SoundPool( 10, AudioManager.STREAM_MUSIC, 0 );		//sound loading
		sExplosion = sounds.load( context, R.raw.ballball, 1 );				//sExplosion 
		sBeep = sounds.load( context, R.raw.beep, 1 );
	}
	public static int loadShader(int type, String shaderCode ) {			//creates and compiles a shader of the given type
		int shader = GLES20.glCreateShader(type);
		GLES20.glShaderSource(shader, shaderCode);
		GLES20.glCompileShader(shader);
		return shader;
	}
	@Override
	public void onDrawFrame(GL10 gl) {
		gl.glClear( GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT );
		gl.glLoadIdentity();
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		if(playing!=0) {																	//GAME SCREEN
			//speed updates
			if(distance>0 && distance<1000) pspeed=2.5f;
			if(distance>1000 && distance<2000) pspeed=3;
			if(distance>2000 && distance<3000) pspeed=3.5f;
			if(distance>3000 && distance<4000) pspeed=4;
			if(distance>4000 && distance<5000) pspeed=4.5f;
			if(distance>5000 && distance<6000) pspeed=5;
			if(distance>6000 && distance<7000) pspeed=5.5f;
			if(distance>7000 && distance<8000) pspeed=6;
			if(distance>8000 && distance<9000) pspeed=6.5f;
			if(distance>9000 && distance<10000) pspeed=7;
			if(distance>10000 && distance<11000) pspeed=7.5f;
			if(distance>11000 && distance<12000) pspeed=8;
			if(distance>12000 && distance<13000) pspeed=8.25f;
			if(distance>13000 && distance<14000) pspeed=8.5f;
			if(distance>14000 && distance<15000) pspeed=8.75f;
			if(distance>15000 && distance<16000) pspeed=9f;
			if(distance>16000 && distance<17000) pspeed=9.25f;
			if(distance>17000 && distance<18000) pspeed=9.5f;
			if(distance>18000 && distance<19000) pspeed=9.75f;
			if(distance>19000 && distance<20000) pspeed=9.99f;
			if(distance>20000) pspeed=9.99f;
			// The world scrolls by the horizontal part of the plane speed. At angle 0 it advances
			// the full pspeed, and at 60 degrees about half of it.
			distance = (float) (distance+pspeed*Math.cos(RadPerDeg * angle));				//world advances by the horizontal part of plane speed
			//updates
			for(int i=0;i < 25;i++) {
				if(ch_bg ==0) {																//Drawing Background
					gl.glPushMatrix();
					// Tiles repeat every 2000 units, so 25 tiles cover 50000 world units, past the
					// 40000 finish.
					gl.glTranslatef(-distance + i*2000, 0, -5);
					bg.draw(gl);
					gl.glPopMatrix();
				} else {
					gl.glPushMatrix();
					gl.glTranslatef(-distance + i*2000, 0, -5);
					bg1.draw(gl);
					gl.glPopMatrix();	
				}
			}
			//BUTTONS (alpha = 0.5)
			gl.glColor4f(1, 1,1,0.5f);
			gl.glPushMatrix();
			gl.glTranslatef( 25 , 10, -5);
			btnd.draw(gl);
			gl.glPopMatrix();
			gl.glPushMatrix();
			gl.glTranslatef( 525 , 10, -5);
			btnu.draw(gl);
			gl.glPopMatrix();
			//RINGS
			gl.glColor4f(1, 1,1,0.9f);
			for(int i=1; i < 100; i++) {													//Drawing Rings
				gl.glPushMatrix();
				gl.glTranslatef(ringX[i] -distance , ringY[i], -5);
				r.draw(gl);
				gl.glPopMatrix();
			}
			// The plane is fixed at x 150 and its screen y is 200+py. Climbing or diving changes
			// only py.
			if(crashed==0) {																//Drawing plane - alive condition
				gl.glPushMatrix();
				px = 150;
				py = (float) ( py + pspeed * Math.sin(RadPerDeg * angle));
				gl.glTranslatef(px , 200+py, -5);
				//Plane rotation
				gl.glPushMatrix();
				gl.glRotatef(angle, 0, 0, 1);
				p1.draw(gl);
				gl.glPopMatrix();
				gl.glPopMatrix();
			} else {
				//CRASHED CONDITION
				gl.glPushMatrix();																//Drawing plane
				// A crashed plane noses down one degree per frame until -70, so sin turns negative
				// and py falls.
				if(angle>-70) 
					angle--;
				px = px++;																		//leaves x unchanged
				py = (float) ( py + pspeed * Math.sin(RadPerDeg * angle));
				// Once the plane drops to y 90 or below it is no longer translated, game_o is set
				// and the explosion repeats each frame it stays there.
				if(py+200> 90) {
					gl.glTranslatef(px , py+200, -5);
				} else {
					if(mute==0)
						sounds.play( sExplosion, 1, 1, 0, 0, 2 );
					// Msg tells that  Game Over
					game_o = 1;
				}
				//Plane rotation
				gl.glPushMatrix();
				gl.glRotatef(angle, 0, 0, 1);
				p2.draw(gl);
				gl.glPopMatrix();

				gl.glPopMatrix();
			}
			//Drawing ring outlines
			for(int i=1; i < 100; i++) {													//Drawing rings
				gl.glPushMatrix();
				gl.glTranslatef(ringX[i] +25 -distance , ringY[i], -5);
				r2.draw(gl);
				gl.glPopMatrix();
			}	
			//Collision detection square/ring ******
			for(int i=1; i < 100; i++) {
				float d,d1,d2,d3;
				//x2+y2=r2
				d = (float) ( Math.pow( ( Math.pow((200 ) - (ringX[i] +25 -distance),2)) + (Math.pow((py+220) - (ringY[i] + 120),2)),0.5 ) );
				d1 =(float) ( Math.pow( ( Math.pow((200 ) - (ringX[i] +25 -distance),2)) + (Math.pow((py+220) - (ringY[i] + 10) ,2)),0.5 ) );
				d2 =(float) ( Math.pow( ( Math.pow((150 ) - (ringX[i] +25 -distance),2)) + (Math.pow((py+220) - (ringY[i] + 120),2)),0.5 ) );
				d3 =(float) ( Math.pow( ( Math.pow((150 ) - (ringX[i] +25 -distance),2)) + (Math.pow((py+220) - (ringY[i] + 10) ,2)),0.5 ) );
				if((d < (10+pspeed)) || (d1 < (10+pspeed)) || (d2 < (10+pspeed)) || (d3 < (10+pspeed)	)) {
					if(crashed==0 && mute==0)
						sounds.play( sExplosion, 1, 1, 0, 0, 1.5f );
					crashed = 1;
				}
				//Score check - only while not crashed
				d = (float) ( Math.pow( ( Math.pow((200 ) - (ringX[i] +25 -distance),2)) + (Math.pow((py+220) - (ringY[i] + 65),2)),0.5 ) );
				d1 =(float) ( Math.pow( ( Math.pow((200 ) - (ringX[i] +25 -distance),2)) + (Math.pow((py+220) - (ringY[i] + 15) ,2)),0.5 ) );
				d2 =(float) ( Math.pow( ( Math.pow((200 ) - (ringX[i] +25 -distance),2)) + (Math.pow((py+220) - (ringY[i] + 110),2)),0.5 ) );
				if(crashed==0 && ((d < (15+3*pspeed)) || (d1 < (15+3*pspeed)) || (d2 < (15+3*pspeed)))) {
					if(mute==0)	sounds.play( sBeep, 0.2f, 0.2f, 0, 0, 0.5f );
					Scr = Scr+5;
				}
			}
			// 50/ScreenHeight*ScreenHeight works out to 50, so these bounds are in the fixed
			// 480-unit space.
			if(py + 200 < (50/ScreenHeight*ScreenHeight)) {
				crashed = 1;
				if(mute==0)
					sounds.play( sExplosion, 1, 1, 0, 0, 1.5f );
			}
			// Touching the top also levels the plane before the crash dive starts.
			if(crashed==0 && py + 200 > (480/ScreenHeight*ScreenHeight)) {
				crashed = 1;
				angle = 0;
				if(mute==0)
					sounds.play( sExplosion, 1, 1, 0, 0, 1.5F );
			}
			// Reaching the finish ends the run through the same crash path.
			if(distance>40000) {															//if finish line reached  
				crashed = 1;
			}
			//Score labels
			gl.glPushMatrix();
			gl.glTranslatef(15, 410,-5);
			S1.draw(gl);
			gl.glPopMatrix();
			displayscore(Scr, 110, 425, gl);
			//Speed indicator
			gl.glPushMatrix();
			gl.glTranslatef(15,390,-5);
			sp1.draw(gl);
			gl.glPopMatrix();
			// For example, pspeed 2.5 shows as 250.
			int shownSpeed = (int) (pspeed*100);
			displayscore(shownSpeed, 110, 405, gl);

			if(game_o == 1) {																//Game Over
				// HS1 is only raised on reset, so this compares against the previous best. A tie
				// shows the high score label.
				if(HS1>Scr) {
					gl.glPushMatrix();														//High score not beaten
					gl.glTranslatef(200,200,-5);
					G1.draw(gl);								
					gl.glPopMatrix();
				} else {
					gl.glPushMatrix();														//High score reached
					gl.glTranslatef(140,200,-5);
					G2.draw(gl);								
					gl.glPopMatrix();

				}
				gameOverFrames+=1;
			}
			// The reset runs on the second game-over frame.
			if(game_o == 1 && gameOverFrames > 1) {											//Reset everything on time
				if(HS1<Scr) HS1 = Scr;
				gameOverFrames = 0;
				game_o = 0;
				playing = 0;
				Scr = 0;
				crashed = 0;
				px = 0;
				// The reset values differ from the field defaults (distance 2, pspeed 1).
				distance = 2;
				py = 0;
				pspeed = 1;
				angle = 0;
				try {
					// Blocks the render thread for 3 seconds before this frame returns.
					Thread.sleep(3000);
				} catch ( InterruptedException e ) {
					e.printStackTrace();
				}

			}
		} else { 																			// MENU / HELP
			if(helpScreen==0) {																// Menu screen
				if(ch_bg ==0) {
					gl.glPushMatrix();
					gl.glTranslatef(0, 0, -5);
					bh.draw(gl);
					gl.glPopMatrix();
				} else {
					gl.glPushMatrix();
					gl.glTranslatef(0, 0, -5);
					bh1.draw(gl);
					gl.glPopMatrix();
				}
				if(mute==0) {		//draw sound on button
					gl.glPushMatrix();
					gl.glTranslatef(550,40,-5);
					S11.draw(gl);
					gl.glPopMatrix();
				} else {			//draw sound off button
					gl.glPushMatrix();
					gl.glTranslatef(550,40,-5);
					S2.draw(gl);
					gl.glPopMatrix();
				}
				gl.glPushMatrix();
				displayscore(HS1, 150, 436, gl);
				gl.glPopMatrix();
			} else {																		// Help screen
				gl.glPushMatrix();
				gl.glTranslatef(0, 0, -5);
				he.draw(gl);
				gl.glPopMatrix();
			}
		}
		gl.glFlush();
	}
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		if ( height == 0 )   height = 1;   // To prevent divide by zero
		ScreenHeight = height;
		ScreenWidth = width;
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        gl.glViewport ( 0, 0, width, height );
        // The projection is always 640x480 whatever the viewport, so every position in this class
        // is in these units.
        float w = 640.0f;
        float h = 480.0f;
        gl.glOrthof ( 0.0f, w, 0.0f,
                      h, 1.0f, 5.0f);
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();

	}
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// Load the textures
		bg.loadGLTexture( gl, this.context );
		bg1.loadGLTexture( gl, this.context );
		bh1.loadGLTexture( gl, this.context );
		p1.loadGLTexture( gl, this.context );
		p2.loadGLTexture( gl, this.context );
		btnd.loadGLTexture( gl, this.context );
		btnu.loadGLTexture( gl, this.context );
		r.loadGLTexture( gl, this.context );
		r2.loadGLTexture( gl, this.context );
		N0.loadGLTexture( gl, this.context );
		N1.loadGLTexture( gl, this.context );
		N2.loadGLTexture( gl, this.context );
		N3.loadGLTexture( gl, this.context );
		N4.loadGLTexture( gl, this.context );
		N5.loadGLTexture( gl, this.context );
		N6.loadGLTexture( gl, this.context );
		N7.loadGLTexture( gl, this.context );
		N8.loadGLTexture( gl, this.context );
		N9.loadGLTexture( gl, this.context );
		S1.loadGLTexture( gl, this.context );
		bh.loadGLTexture( gl, this.context );
		S11.loadGLTexture( gl, this.context );
		S2.loadGLTexture( gl, this.context );
		sp1.loadGLTexture( gl, this.context );
		G1.loadGLTexture( gl, this.context );
		G2.loadGLTexture( gl, this.context );
		he.loadGLTexture( gl, this.context );
		
		// enable blending functions with alpha.
		gl.glEnable ( GL10.GL_BLEND );
		// The source colour is added unscaled, so texture alpha only controls how much of what is
		// behind survives.
		gl.glBlendFunc ( GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA );
		gl.glEnable( GL10.GL_TEXTURE_2D );
		
		//  Setup
		gl.glShadeModel(GL10.GL_SMOOTH);
		gl.glClearColor( 0.0f, 0.0f, 0.0f, 0.9f );
		gl.glClearDepthf(1.0f);
		gl.glEnable(GL10.GL_DEPTH_TEST);
		// Everything is drawn at z -5, which is the far plane of the 1..5 ortho range, so its
		// depth equals the 1.0 clear depth. LEQUAL lets it pass, and equal depths leave layering
		// to draw order.
		gl.glDepthFunc(GL10.GL_LEQUAL);
	}
	
	//Display the score
	private void displayscore(int number, int x, int y, GL10 gl) {
		String str = Integer.toString(number);
		char[] charArray = str.toCharArray();
		for(int i = 0 ; i < charArray.length;i++) {
			gl.glPushMatrix();
			// Digits beyond the fifth get no translation, and a '-' has no texture and is skipped.
			if(i==0) gl.glTranslatef(x,y,-5);
			if(i==1) gl.glTranslatef(x+20,y,-5);
			if(i==2) gl.glTranslatef(x+40,y,-5);
			if(i==3) gl.glTranslatef(x+60,y,-5);
			if(i==4) gl.glTranslatef(x+80,y,-5);
			
			if(charArray[i]=='0') N0.draw(gl);
			if(charArray[i]=='1') N1.draw(gl);
			if(charArray[i]=='2') N2.draw(gl);
			if(charArray[i]=='3') N3.draw(gl);
			if(charArray[i]=='4') N4.draw(gl);
			if(charArray[i]=='5') N5.draw(gl);
			if(charArray[i]=='6') N6.draw(gl);
			if(charArray[i]=='7') N7.draw(gl);
			if(charArray[i]=='8') N8.draw(gl);
			if(charArray[i]=='9') N9.draw(gl);
			
			gl.glPopMatrix();
		}
	}
}
