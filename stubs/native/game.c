/*
 * Stand-in for the game's native library (the engine and the C++ game, which this repository does
 * not hold). Java calls only NativeUtils.onExitGameNow, so only it has a body: the game exits by
 * finishing the activity that SDKFrog.getInstance().getAppActivity() returns.
 */
#include <jni.h>

JNIEXPORT void JNICALL Java_laser_box_kid_NativeUtils_onExitGameNow(JNIEnv *env, jclass nativeUtils)
{
	jclass frog = (*env)->FindClass(env, "laser/box/kid/SDKFrog");
	jobject instance = (*env)->CallStaticObjectMethod(env, frog,
			(*env)->GetStaticMethodID(env, frog, "getInstance", "()Llaser/box/kid/SDKFrog;"));
	jobject activity = (*env)->CallObjectMethod(env, instance,
			(*env)->GetMethodID(env, frog, "getAppActivity", "()Lorg/cocos2dx/cpp/AppActivity;"));
	(*env)->CallVoidMethod(env, activity,
			(*env)->GetMethodID(env, (*env)->GetObjectClass(env, activity), "finish", "()V"));
}
