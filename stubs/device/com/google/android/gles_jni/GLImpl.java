package com.google.android.gles_jni;

import javax.microedition.khronos.opengles.GL;

/**
 * Device stand-in for tests: EGL10's constants build EGL contexts that each hold a GLImpl, whose
 * real class binds the GPU driver's natives at load. This one binds nothing.
 */
public class GLImpl implements GL {
}
