package com.google.example.games.basegameutils;

import android.accounts.AccountManager;
import android.app.Activity;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for the Play Games sign-in helper: sign-in succeeds when the device holds a Google
 * account, and with none it stays signed out.
 */
public class BaseGameActivity extends Activity {

	private GoogleApiClient _apiClient = null;

	public boolean isSignedIn() {
		return _apiClient != null;
	}

	public void beginUserInitiatedSignIn() {
		if (AccountManager.get(this).getAccountsByType("com.google").length > 0) {
			_apiClient = new GoogleApiClient();
		}
	}

	public GoogleApiClient getApiClient() {
		return _apiClient;
	}
}
