// Stand-in for the game's native library: a Robolectric shadow of AndroidNDKHelper's native method
// that prints each JSON message sent to C++ and keeps it.
package org.cocos2dx.cpp;

import java.util.ArrayList;
import java.util.List;

import net.m7g7.PregnantMommyNewbornHomeCare.AndroidNDKHelper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AndroidNDKHelper.class)
public class ShadowAndroidNDKHelper
{
	/**
	 * Shared across tests and never cleared here.
	 */
	public static final List<String> received = new ArrayList<String>();

	@Implementation
	protected static void CPPNativeCallHandler(String json)
	{
		System.out.println("C++ received: " + json);
		received.add(json);
	}
}
