/*
 * Bridges the game's AppActivity to Android dialogs, the Play Store, Firebase Analytics and Google
 * Play Games leaderboards. A lazily created singleton keeps the activity, the prepared exit dialog
 * and the analytics handle, and the static methods reach all three through getInstance(). init
 * must run first, since every activity-dependent path reads that stored activity. initDialogExit
 * and initFirebaseAnalytics must also run before showDialogExit and
 * sendLogEventFirebaseSelectSomething. Dialog work is posted to the UI thread so that callers on
 * other threads can trigger it.
 */
package laser.box.kid;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.games.Games;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalmetro.box.puzzle.R;

import org.cocos2dx.cpp.AppActivity;

public class SDKFrog{

	private static final String TAG = "SDKFrog";
	/**
	 * Request code passed to startActivityForResult for both leaderboard screens, so results
	 * return to the activity's onActivityResult tagged 1002.
	 */
	private static final int REQUEST_LEADERBOARD = 1002;
	
	private static SDKFrog _instance = null;
	private AppActivity _appActivity;
	private Dialog _dlgExit;	
	private NativeExpressAdView _nativeExpressAdView;
	private FirebaseAnalytics _firebaseAnalytics;
	
	/***************************************************
	 ***** Constructor
	 **************************************************/
	
	private SDKFrog(){
		_appActivity = null;
	}

	/**
	 * Created on the first call and returned unchanged afterwards, so every static helper shares
	 * the same activity and dialog state.
	 */
	public static SDKFrog getInstance(){
		if (_instance == null) {
			_instance = new SDKFrog();
		}
		return _instance;
	}
	
	/***************************************************
	 ***** init()
	 **************************************************/

	public void init(AppActivity act){		
		// Stored before the sign-in check because checkAndSignInGPS reads it through getInstance()
		// and does nothing while it is null.
		_appActivity = act;
		// Init sign-in GPS (if not just sign in).
		checkAndSignInGPS();
	}

	public AppActivity getAppActivity(){
		return _appActivity;
	}

	public FirebaseAnalytics getFirebaseAnalytics(){
		return _firebaseAnalytics;
	}

	/**
	 * Only builds the dialog without showing it; showDialogExit relies on this having run, or
	 * _dlgExit is still null.
	 */
	public void initDialogExit() {
		AlertDialog.Builder builder = new AlertDialog.Builder(_appActivity);
		builder.setTitle(R.string.app_name);
		builder.setMessage(R.string.sure_quit);
		builder.setPositiveButton(R.string.exit_yes,new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// Confirming exit hands control back to native code, which performs the actual
				// shutdown.
				NativeUtils.onExitGameNow();
			}});
		builder.setNegativeButton(R.string.exit_no,new DialogInterface.OnClickListener() {
			// An empty handler still gives the dialog its cancel button; the default behaviour
			// dismisses the dialog.
			public void onClick(DialogInterface dialog, int id) {
			}});

		_dlgExit = builder.create();        		
	}
	
	public void initFirebaseAnalytics() {
		// Until this runs, getFirebaseAnalytics returns null and any logging call through it
		// fails.
		_firebaseAnalytics = FirebaseAnalytics.getInstance(_appActivity);
	}

	/***************************************************
	 ***** initChartboost()
	 **************************************************/

	public void initChartboost(){		

	}

	/***************************************************
	 ***** checkActivityAvailable()
	 **************************************************/
	
	public boolean checkActivityAvailable(Intent intent){
		try
		{
			_appActivity.startActivity(intent);
			return true;
		}
		catch(ActivityNotFoundException e)
		{
			return false;
		}
	
	}
	
	/***************************************************
	 ***** initUnityAds()
	 **************************************************/
public void initUnityAds(){		
			 
		}
	
	/***************************************************
	 ***** showMessageBoxOK()
	 **************************************************/
	public void showMessageBoxOK(final String title, final String message) {
		// Hands the work to the UI thread because Android dialogs must be created and shown there,
		// and callers may be on the game thread.
		_appActivity.runOnUiThread(new Runnable() {
			public void run() {
				AlertDialog alertDialog = new AlertDialog.Builder(_appActivity).create();
				alertDialog.setTitle(title);
				alertDialog.setMessage(message);
				alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL,"OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				alertDialog.show();
			}
		});
	}

	/***************************************************
	 ***** showDialogExit()
	 **************************************************/
	
	public void showDialogExit(){
		_appActivity.runOnUiThread(new Runnable() {
			public void run() {
				_dlgExit.show();
			}
		});
	}

	/***************************************************
	 ***** createAdmobRequest()
	 **************************************************/
		
	public AdRequest createAdmobRequest() {
		return new AdRequest.Builder().build();
	}
		
	/***************************************************
	 ***** NativeUtils Class Methods
	 **************************************************/

	public static void nativeShowDialogExit() {
		SDKFrog.getInstance().showDialogExit();
	}
	
	public static void rateAppDirectToStore()
	{
		System.err.println("rateAppDirectToStore");
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://details?id=" + SDKFrog.getInstance().getAppActivity().getPackageName()));
		if (!SDKFrog.getInstance().checkActivityAvailable(intent)){
			intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + SDKFrog.getInstance().getAppActivity().getPackageName()));
			if (!SDKFrog.getInstance().checkActivityAvailable(intent)){
				Toast.makeText(SDKFrog.getInstance().getAppActivity( ) , "Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	public static boolean isRewardedVideoAvailable(){
		// Reports availability unconditionally, whatever the state of any ad.
		return true;
	}
	
	/***************************************************
	 ***** showRewardedVideo
	 **************************************************/
	
	public static void showRewardedVideo() {
             
	}	
	
	public static void showOtherInterstitialsAds() {
	
	}


	/***************************************************
	 ***** firebase functions
	 **************************************************/
	public static void sendLogEventFirebaseSelectSomething(String id) {
		// Uses the same id as both item id and item name under a fixed content type, and logs it
		// as a SELECT_CONTENT event.
		Bundle bundle = new Bundle();
		bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "game_activity");
		bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);
		bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, id);
		getInstance().getFirebaseAnalytics().logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
	}

	/***************************************************
	 ***** Google Play Services
	 **************************************************/
	//show Popup sign in
	public static void checkAndSignInGPS(){
		// Skips silently before init has stored an activity, and starts sign-in only when the user
		// is not already signed in.
		if(getInstance().getAppActivity() != null) {
			if (!getInstance().getAppActivity().isSignedIn()) {
				getInstance().getAppActivity().beginUserInitiatedSignIn();
			}
		}
	}

	public static void showLeaderboard(String leaderboardId){
		if(getInstance().getAppActivity() != null) {
			if (getInstance().getAppActivity().isSignedIn()) {
				Intent intent = Games.Leaderboards.getLeaderboardIntent(getInstance().getAppActivity().getApiClient(),
						leaderboardId);
				// Opening a single leaderboard needs an active sign-in; otherwise the user only
				// gets the message box, with no new sign-in attempt.
				getInstance().getAppActivity().startActivityForResult(intent, REQUEST_LEADERBOARD);
			}
			else{
				getInstance().showMessageBoxOK("Google Play Services", "You need sign in Google Play Services! Try again!");
			}
		}
	}

	public static void showAllLeaderboards(){
		System.err.println("showAllLeaderboards");
		if(getInstance().getAppActivity() != null) {
			if (getInstance().getAppActivity().isSignedIn()) {
				Intent intent = Games.Leaderboards.getAllLeaderboardsIntent(getInstance().getAppActivity().getApiClient());
				getInstance().getAppActivity().startActivityForResult(intent, REQUEST_LEADERBOARD);
			}
			else {
				// Unlike showLeaderboard, the not-signed-in case here also starts sign-in before
				// showing the retry message.
				getInstance().checkAndSignInGPS();
				getInstance().showMessageBoxOK("Google Play Services", "You need sign in Google Play Services! Try again!");
			}
		}
	}

	public static void submitValueToLeaderboard(String leaderboardId, int value){
		System.err.println("submitValueToLeaderboard: " + leaderboardId + "   " + value);
		if(getInstance().getAppActivity() != null) {
			if (getInstance().getAppActivity().isSignedIn()) {
				// Scores are dropped without notice when no activity is set or the user is not
				// signed in; nothing queues them for later.
				Games.Leaderboards.submitScore(getInstance().getAppActivity().getApiClient(),
						leaderboardId,
						value);
			}
		}
	}

	/***************************************************
	 ***** Events Android Applicaion
	 **************************************************/
	
	public void onStart() {
		
	}
	
	public void onPause() {
		
	}
	
	public void onResume() {
		
	}
	
	public void onStop() {
		
	}
	
	public void onDestroy() {
		
	}

}
