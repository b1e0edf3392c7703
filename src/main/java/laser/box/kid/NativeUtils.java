/*
 * Declares two static entry points whose bodies are bound at runtime through JNI.
 */
package laser.box.kid;

public class NativeUtils {

	public native static void onExitGameNow();
	public native static void onRewardedVideoSuccess();
}
