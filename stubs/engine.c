/* Stand-in for the game's native engine (libew3.so). It draws nothing: it keeps the screen size
 * and the pause state and prints one line per call with the values it was handed. */
#include <jni.h>
#include <stdio.h>

static int width, height, paused;
static long frames;

JNIEXPORT void JNICALL Java_com_lanmerix_ew3_DemoRenderer_nativeInit(JNIEnv *env, jclass c, jint w, jint h, jint hd, jint opt)
{
	width = w; height = h; paused = 0; frames = 0;
	fprintf(stderr, "engine: init %dx%d hd=%d optimize=%d\n", w, h, hd, opt);
}

JNIEXPORT void JNICALL Java_com_lanmerix_ew3_DemoRenderer_nativeResize(JNIEnv *env, jclass c, jint w, jint h)
{
	width = w; height = h;
	fprintf(stderr, "engine: resize %dx%d\n", w, h);
}

JNIEXPORT void JNICALL Java_com_lanmerix_ew3_DemoRenderer_nativeRender(JNIEnv *env, jclass c)
{
	if (!paused)
		frames++;
	fprintf(stderr, "engine: render %dx%d frame %ld%s\n", width, height, frames, paused ? " (paused)" : "");
}

JNIEXPORT void JNICALL Java_com_lanmerix_ew3_DemoRenderer_nativeTouch(JNIEnv *env, jclass c, jint action, jfloat x, jfloat y)
{
	fprintf(stderr, "engine: touch %d at %.1f,%.1f\n", action, x, y);
}

JNIEXPORT void JNICALL Java_com_lanmerix_ew3_Ew3Activity_nativePause(JNIEnv *env, jclass c)
{
	paused = 1;
	fprintf(stderr, "engine: pause\n");
}

JNIEXPORT void JNICALL Java_com_lanmerix_ew3_Ew3Activity_nativeResume(JNIEnv *env, jclass c)
{
	paused = 0;
	fprintf(stderr, "engine: resume\n");
}
