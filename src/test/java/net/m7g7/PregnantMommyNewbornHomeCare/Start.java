/*
 * Runs AppActivity from the command line. Each comma-separated name in the calls system property
 * is sent as a native message, and the main looper is idled after each one. Log output, messages
 * to C++ and each new toast are printed to standard output.
 */
package net.m7g7.PregnantMommyNewbornHomeCare;

import android.os.Environment;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: launches AppActivity and sends the calls named by -Dcalls as the game's C++ does.
 */
@RunWith(RobolectricTestRunner.class)
public class Start
{
	@Test
	public void start()
	{
		ShadowLog.stream = System.out;
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.buildActivity(AppActivity.class).setup().visible();
		ShadowLooper.idleMainLooper();
		Toast shown = null;
		// If the property is not set, this yields one empty name, which RecieveCppMessage logs and
		// drops.
		for (String call : System.getProperty("calls", "").split(","))
		{
			System.out.println("Calling " + call);
			AndroidNDKHelper.RecieveCppMessage("{\"calling_method_name\":\"" + call + "\",\"calling_method_params\":{}}");
			ShadowLooper.idleMainLooper();
			// Toasts are compared by identity, so a new toast with the same text is still printed.
			if (ShadowToast.getLatestToast() != shown)
			{
				shown = ShadowToast.getLatestToast();
				System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
			}
		}
	}
}
