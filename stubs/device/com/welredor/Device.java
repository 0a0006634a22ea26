package com.welredor;

import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.SoundPool;
import android.opengl.GLES20;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Device stand-in for tests and the start: Robolectric makes no GL surface and has no GPU or
 * speaker. This does what a device's GL thread does (surface created, changed to 720x1280, frames
 * drawn), turns taps in the 720x1280 world into touches on the game's view, and answers the GL and
 * media calls libGDX makes. Nothing is drawn or heard.
 */
public class Device {
	static final int WIDTH = 720, HEIGHT = 1280;
	
	final AndroidLauncher launcher;
	private final AndroidGraphics graphics;
	/**
	 * Only glGetString answers; every other GL10 call does nothing and returns null.
	 */
	private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
			(proxy, method, args) -> method.getName().equals("glGetString") ? ((Integer) args[0] == GL10.GL_VERSION ? "OpenGL ES 2.0" : "device stand-in") : null);
	
	private Device() {
		// every media file plays for a minute
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		Speaker.played.clear();
		launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
		graphics = (AndroidGraphics) launcher.getGraphics();
		graphics.onSurfaceCreated(gl, new EGLConfig() {});
		// this runs BirdGame.create()
		graphics.onSurfaceChanged(gl, WIDTH, HEIGHT);
		Log.i("Device", "surface up at 720x1280, showing " + game().getScreen().getClass().getSimpleName());
	}
	
	/** Starts AndroidLauncher as Android does and brings its surface up. */
	public static Device start() {
		return new Device();
	}
	
	BirdGame game() {
		return (BirdGame) launcher.getApplicationListener();
	}
	
	/** Draws one frame, then runs what the game posted to the UI thread. */
	public void frame() {
		graphics.onDrawFrame(gl);
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	/** Draws frames for about as long as given, one each 16 ms, as a device's GL thread does. */
	public void run(long millis) throws InterruptedException {
		for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(16))
			frame();
	}
	
	/** Touches and lets go at a point of the 720x1280 world (y up), then draws a frame. */
	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		frame();
	}
	
	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, HEIGHT - y, 0);
		graphics.getView().dispatchTouchEvent(event);
		event.recycle();
	}
	
	/** Presses the back key for one frame. */
	public void back() {
		View view = graphics.getView();
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		frame();
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}
	
	/** The GPU: shaders compile and link, and the driver names itself. */
	@Implements(GLES20.class)
	public static class Gpu extends ShadowGLES20 {
		/**
		 * Every shader compiles and links whatever its source, where a real driver reports
		 * failures.
		 */
		@Implementation
		protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
			params.put(0, pname == GLES20.GL_COMPILE_STATUS ? 1 : 0);
		}
		
		@Implementation
		protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
			params.put(0, pname == GLES20.GL_LINK_STATUS ? 1 : 0);
		}
		
		@Implementation
		protected static String glGetString(int name) {
			// One fixed name for every query, unlike GLES20.
			return "device stand-in";
		}
	}
	
	/** The speaker: sounds load from the app's assets, and each play is kept by asset name. */
	@Implements(SoundPool.class)
	public static class Speaker extends ShadowSoundPool {
		static final List<String> played = new ArrayList<String>();
		private final Map<Integer, String> names = new HashMap<Integer, String>();
		
		@Implementation
		protected int load(AssetFileDescriptor afd, int priority) throws IOException {
			AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
			for (String name : assets.list("")) {
				if (!name.endsWith(".wav"))
					continue;
				try (AssetFileDescriptor own = assets.openFd(name)) {
					if (own.getStartOffset() == afd.getStartOffset()) {
						int id = load(name, priority);
						names.put(id, name);
						return id;
					}
				}
			}
			return 0;
		}
		
		@Implementation
		protected int _play(int soundID, float leftVolume, float rightVolume, int priority, int loop, float rate, int playerIId) {
			played.add(names.get(soundID));
			return super._play(soundID, leftVolume, rightVolume, priority, loop, rate, playerIId);
		}
	}
}
