/*
 * Starts the game inside a Play Games sign-in activity. The native library loads once with the
 * class. onCreate gives SDKFrog this activity through init before the dialog, analytics and ad
 * setup calls. Each later lifecycle callback runs the base class first, then forwards to the same
 * SDKFrog singleton.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;

import com.google.example.games.basegameutils.BaseGameActivity;

import laser.box.kid.SDKFrog;

/**
 * The launcher activity: loads the game's native library and hands itself and its lifecycle to
 * SDKFrog.
 */
public class AppActivity extends BaseGameActivity {

	static {
		// Runs once, when the class is loaded, so the library is in place before any instance's
		// onCreate runs.
		System.loadLibrary("MyGame");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SDKFrog.getInstance().init(this);
		SDKFrog.getInstance().initDialogExit();
		SDKFrog.getInstance().initFirebaseAnalytics();
		SDKFrog.getInstance().initChartboost();
		SDKFrog.getInstance().initUnityAds();
	}

	@Override
	protected void onStart() {
		super.onStart();
		SDKFrog.getInstance().onStart();
	}

	@Override
	protected void onPause() {
		super.onPause();
		SDKFrog.getInstance().onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SDKFrog.getInstance().onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
		SDKFrog.getInstance().onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SDKFrog.getInstance().onDestroy();
	}
}
