/*
 * Drives AppActivity through Robolectric to check how SDKFrog behaves once the activity is set up:
 * sign-in, the exit and message dialogs, the store link for rating, analytics events, leaderboards
 * and ads. Each test builds a fresh activity with start. It adds a Google account first when
 * sign-in should succeed, because the BaseGameActivity stub signs in only when such an account
 * exists. Dialog checks idle the main looper before reading the latest dialog, so posted UI work
 * has run. Leaderboard checks read the Games stub's intents, whose score extra shows what
 * submitScore kept.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.jalmetro.box.puzzle.R;

import laser.box.kid.SDKFrog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

	/**
	 * Message SDKFrog is expected to show when a leaderboard is requested while signed out.
	 */
	private static final String SIGN_IN_MESSAGE = "You need sign in Google Play Services! Try again!";
	private static final String STORE_PATH = "details?id=com.jalmetro.box.puzzle";

	/**
	 * Adds an account of type "com.google", the type the BaseGameActivity stub counts when it
	 * decides whether sign-in succeeds.
	 */
	private static void addGoogleAccount() {
		shadowOf(AccountManager.get(RuntimeEnvironment.getApplication()))
				.addAccount(new Account("player@example.com", "com.google"));
	}

	/**
	 * setup() runs create, start and resume, which sign in if an account already exists (as the
	 * first test shows); an account added afterwards takes effect only at the next sign-in call.
	 */
	private static AppActivity start(boolean withAccount) {
		if (withAccount) {
			addGoogleAccount();
		}
		return Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	private static AlertDialog latestDialog() {
		// Dialogs may be posted to the main looper, for example from another thread, so pending
		// tasks run before the latest dialog is read.
		shadowOf(Looper.getMainLooper()).idle();
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	private static void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		// Idles after the click so the button's handler, such as finishing the activity, has run
		// before the assertions.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String latestMessage() {
		return shadowOf(latestDialog()).getMessage().toString();
	}

	private static IntentForResult leaderboardShown(AppActivity activity) {
		IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		// Asserts the request code the leaderboard screens are started with; if nothing was
		// started for a result, reading requestCode throws instead.
		assertEquals(1002, started.requestCode);
		return started;
	}

	@Test
	public void startInitsSDKFrogAndSignsIn() {
		AppActivity activity = start(true);
		assertSame(activity, SDKFrog.getInstance().getAppActivity());
		assertTrue(activity.isSignedIn());
		assertNotNull(SDKFrog.getInstance().getFirebaseAnalytics());
	}

	@Test
	public void checkAndSignInGPSDoesNothingBeforeInitThenSignsIn() throws Exception {
		// Clears the SDKFrog singleton by reflection, so the static calls below run with no
		// instance; they must neither throw nor show a dialog.
		Field instance = SDKFrog.class.getDeclaredField("_instance");
		instance.setAccessible(true);
		instance.set(null, null);
		SDKFrog.checkAndSignInGPS();
		SDKFrog.showLeaderboard("before");
		SDKFrog.showAllLeaderboards();
		SDKFrog.submitValueToLeaderboard("before", 1);
		assertNull(ShadowAlertDialog.getLatestDialog());

		AppActivity activity = start(false);
		// No account exists during setup, so the activity is signed out until checkAndSignInGPS
		// runs after the account is added.
		assertFalse(activity.isSignedIn());
		addGoogleAccount();
		SDKFrog.checkAndSignInGPS();
		assertTrue(activity.isSignedIn());
	}

	@Test
	public void exitDialogYesExitsTheGame() {
		AppActivity activity = start(false);
		// Uses the static entry point, while exitDialogNoKeepsPlaying uses the instance method.
		SDKFrog.nativeShowDialogExit();
		AlertDialog dialog = latestDialog();
		assertEquals(activity.getString(R.string.app_name), shadowOf(dialog).getTitle().toString());
		assertEquals(activity.getString(R.string.sure_quit), shadowOf(dialog).getMessage().toString());
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void exitDialogNoKeepsPlaying() {
		AppActivity activity = start(false);
		SDKFrog.getInstance().showDialogExit();
		AlertDialog dialog = latestDialog();
		click(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void messageBoxFromAnotherThread() throws Exception {
		start(false);
		// join ensures the worker's call has returned; latestDialog then idles the main looper so
		// a dialog posted there is shown.
		Thread thread = new Thread(() -> SDKFrog.getInstance().showMessageBoxOK("Title", "Message"));
		thread.start();
		thread.join();
		AlertDialog dialog = latestDialog();
		assertEquals("Title", shadowOf(dialog).getTitle().toString());
		assertEquals("Message", shadowOf(dialog).getMessage().toString());
		click(dialog, DialogInterface.BUTTON_NEUTRAL);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void rateOpensTheMarket() {
		AppActivity activity = start(false);
		SDKFrog.rateAppDirectToStore();
		assertEquals(Uri.parse("market://" + STORE_PATH), shadowOf(activity).getNextStartedActivity().getData());
	}

	@Test
	public void rateFallsBackToTheWebStore() {
		AppActivity activity = start(false);
		// checkActivities(true) makes unresolvable intents fail; only the web intent gets a
		// resolver, so the market intent fails and the code must fall back to it.
		shadowOf(activity.getApplication()).checkActivities(true);
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + STORE_PATH));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
		SDKFrog.rateAppDirectToStore();
		assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rateWithoutAnyStoreShowsAToast() {
		AppActivity activity = start(false);
		// With no resolver for either intent, nothing starts and the toast is the only visible
		// result.
		shadowOf(activity.getApplication()).checkActivities(true);
		SDKFrog.rateAppDirectToStore();
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("Could not open Android market, please install the market app.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void selectEventReachesAnalytics() {
		start(false);
		SDKFrog.sendLogEventFirebaseSelectSomething("level_3");
		// The FirebaseAnalytics stub logs the event name and the bundle's text under this tag. The
		// level id is therefore expected as both item_id and item_name.
		String event = ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg;
		assertTrue(event.startsWith("select_content "));
		assertTrue(event.contains("content_type=game_activity"));
		assertTrue(event.contains("item_id=level_3"));
		assertTrue(event.contains("item_name=level_3"));
	}

	@Test
	public void leaderboardShownWhenSignedIn() {
		AppActivity activity = start(true);
		SDKFrog.showLeaderboard("stars");
		assertEquals("stars", leaderboardShown(activity).intent.getStringExtra("leaderboardId"));
	}

	@Test
	public void leaderboardSignedOutOnlyTellsTheUser() {
		AppActivity activity = start(false);
		// The account arrives after setup, so the player is signed out but sign-in could succeed.
		// showLeaderboard must only show the message, unlike showAllLeaderboards below.
		addGoogleAccount();
		SDKFrog.showLeaderboard("stars");
		assertEquals(SIGN_IN_MESSAGE, latestMessage());
		assertFalse(activity.isSignedIn());
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
	}

	@Test
	public void allLeaderboardsShownWhenSignedIn() {
		AppActivity activity = start(true);
		SDKFrog.showAllLeaderboards();
		assertFalse(leaderboardShown(activity).intent.hasExtra("leaderboardId"));
	}

	@Test
	public void allLeaderboardsSignedOutStartsSignIn() {
		AppActivity activity = start(false);
		addGoogleAccount();
		// Same setup as above, but the signed-in assertion shows that showAllLeaderboards also
		// begins sign-in, while still starting no screen.
		SDKFrog.showAllLeaderboards();
		assertEquals(SIGN_IN_MESSAGE, latestMessage());
		assertTrue(activity.isSignedIn());
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
	}

	@Test
	public void submittedScoreKeepsTheBest() {
		AppActivity activity = start(true);
		// The Games stub keeps the maximum per leaderboard, so submitting 40 then 25 leaves 40 in
		// the score extra.
		SDKFrog.submitValueToLeaderboard("moves", 40);
		SDKFrog.submitValueToLeaderboard("moves", 25);
		SDKFrog.showLeaderboard("moves");
		assertEquals(40L, leaderboardShown(activity).intent.getLongExtra("score", -1));
	}

	@Test
	public void scoreSignedOutIsDropped() {
		AppActivity activity = start(false);
		// Submitted while signed out; the missing score extra after sign-in shows the value was
		// dropped rather than queued.
		SDKFrog.submitValueToLeaderboard("time", 7);
		addGoogleAccount();
		SDKFrog.checkAndSignInGPS();
		SDKFrog.showLeaderboard("time");
		assertFalse(leaderboardShown(activity).intent.hasExtra("score"));
	}

	@Test
	public void adRequestIsBuilt() {
		start(false);
		assertNotNull(SDKFrog.getInstance().createAdmobRequest());
	}

	@Test
	public void rewardedVideoIsAvailable() {
		// No activity is started here, yet the result is expected to be true.
		assertTrue(SDKFrog.isRewardedVideoAvailable());
	}
}
