// Stand-in for the GL device that GLSurfaceView's render thread hands the renderer: there is no
// EGL or GPU here. Its GL10 accepts every call, hands out texture names and keeps track of the
// translations, so that each quad a frame draws is recorded where it lands.
package device;

import java.lang.reflect.Proxy;
import java.nio.FloatBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class GlDevice {
	public final List<float[]> quads = new ArrayList<>();		// this frame's quads: left, bottom, right, top, texture
	public int textures;											// texture names handed out
	private final Deque<float[]> stack = new ArrayDeque<>();
	private float[] at = new float[2];								// current translation
	private FloatBuffer vertices;
	private int bound;												// texture bound now

	public final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class<?>[] { GL10.class }, (proxy, method, args) -> {
		switch (method.getName()) {
		case "glClear": quads.clear(); break;
		case "glLoadIdentity": at = new float[2]; break;
		case "glPushMatrix": stack.push(at.clone()); break;
		case "glPopMatrix": at = stack.pop(); break;
		case "glTranslatef": at[0] += (Float) args[0]; at[1] += (Float) args[1]; break;
		case "glVertexPointer": vertices = (FloatBuffer) args[3]; break;
		case "glBindTexture": bound = (Integer) args[1]; break;
		case "glDrawArrays":
			quads.add(new float[] { at[0] + vertices.get(0), at[1] + vertices.get(1),
					at[0] + vertices.get(9), at[1] + vertices.get(10), bound });
			break;
		case "glGenTextures":
			int[] names = (int[]) args[1];
			for (int i = 0; i < (Integer) args[0]; i++) names[(Integer) args[2] + i] = ++textures;
			break;
		default:
		}
		return null;
	});
}
