package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

/**
 * Device stand-in for tests: Android's EGLContext hands out an EGL backed by the GPU driver's
 * natives, which Robolectric does not have. This EGL answers libGDX's check for OpenGL ES 2.0 with
 * one 8-bit RGBA config and does nothing else.
 */
public abstract class EGLContext {
	private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(), new Class<?>[] {EGL10.class}, (proxy, method, args) -> {
		switch (method.getName()) {
		case "eglChooseConfig":
			((int[]) args[4])[0] = 1;
			return true;
		case "eglGetConfigAttrib":
			int attrib = (Integer) args[2];
			boolean rgba = attrib == EGL10.EGL_RED_SIZE || attrib == EGL10.EGL_GREEN_SIZE || attrib == EGL10.EGL_BLUE_SIZE || attrib == EGL10.EGL_ALPHA_SIZE;
			((int[]) args[3])[0] = rgba ? 8 : 0;
			return true;
		}
		// Every other call succeeds and returns null, unlike Android's EGL.
		return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
	});

	public static EGL getEGL() {
		return EGL_INSTANCE;
	}

	public abstract GL getGL();
}
