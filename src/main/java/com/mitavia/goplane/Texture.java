package com.mitavia.goplane;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * One textured quad in the renderer's 640x480 units, drawn at the current translation. Each texture
 * class names its drawable and its corners.
 */
public class Texture {
	private final int drawable;												//resource of the picture
	private final int[] textures = new int[1];								//texture name given by GL
	private final FloatBuffer vertexBuffer;									//quad corners
	private final FloatBuffer textureBuffer;								//picture corners
	//constructor
	public Texture(int drawable, float x, float y, float width, float height) {
		this.drawable = drawable;
		// Triangle strip: bottom left, bottom right, top left, top right.
		vertexBuffer = buffer(new float[] { x, y, 0, x+width, y, 0, x, y+height, 0, x+width, y+height, 0 });
		// Bitmap rows run top down, so the top of the picture goes to the top of the quad.
		textureBuffer = buffer(new float[] { 0, 1, 1, 1, 0, 0, 1, 0 });
	}
	private static FloatBuffer buffer(float[] values) {
		FloatBuffer fb = ByteBuffer.allocateDirect(values.length * Float.BYTES).order(ByteOrder.nativeOrder()).asFloatBuffer();
		fb.put(values);
		fb.position(0);
		return fb;
	}
	public void loadGLTexture(GL10 gl, Context context) {
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), drawable);
		gl.glGenTextures(1, textures, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		bitmap.recycle();													//GL keeps its own copy
	}
	public void draw(GL10 gl) {
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
	}
}
