/*
 * Replays the calls listed in the comma-separated "calls" system property against the launcher
 * activity, such as -Dcalls="score 40,leaderboards,accept". After each call it prints the call,
 * any activity started, and the GameServices preferences, with log output sent to stdout.
 */
package com.dalrilor.battlespace;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dalrilor.unityandroid.JarClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/** The start: see README. */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.dalrilor.battlespace");
		// The activity class is looked up from the launch intent, so the runner follows whatever
		// the manifest names.
		Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class), launch).setup().get();
		ShadowActivity shadow = shadowOf(activity);
		Intent opened = null;
		// An empty property yields one empty call, which matches no case and only prints the
		// state.
		for (String call : System.getProperty("calls", "").split(",")) {
			String[] words = call.trim().split(" ");
			System.out.println("> " + call);
			switch (words[0]) {
			case "score": JarClass.submitScore(Integer.parseInt(words[1]), activity); break;
			case "leaderboards": JarClass.showLeaderboards(activity); break;
			case "interstitial": JarClass.showInterstitial(activity); break;
			case "moreapps": JarClass.moreApps(activity); break;
			// accept and cancel answer the last intent started for a result, such as the sign-in
			// screen after "leaderboards"; before that, opened is null.
			case "accept": shadow.receiveResult(opened, Activity.RESULT_OK, null); break;
			case "cancel": shadow.receiveResult(opened, Activity.RESULT_CANCELED, null); break;
			}
			ShadowActivity.IntentForResult next = shadow.getNextStartedActivityForResult();
			if (next != null) {
				// A negative request code marks a plain startActivity such as moreapps, which
				// takes no result, so the earlier intent stays answerable.
				opened = next.requestCode < 0 ? opened : next.intent;
				System.out.println("started: " + next.intent.toUri(0) + " request " + next.requestCode);
			}
			System.out.println("GameServices: " + activity.getSharedPreferences("GameServices", 0).getAll());
		}
	}
}
