package net.m7g7.PregnantMommyNewbornHomeCare;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridge to the game's C++: calls from native code are routed to the receiver's methods on the UI
 * thread, and messages to native code are sent as the same JSON shape.
 */
public class AndroidNDKHelper
{
	/**
	 * Null until SetNDKReciever runs. A message that arrives before then fails the lookup below
	 * and is dropped.
	 */
	private static Object callHandler = null;

	/**
	 * Both directions use these two keys, so the C++ side must use the same names.
	 */
	private static final String CALLED_METHOD_NAME = "calling_method_name";
	private static final String CALLED_METHOD_PARAMS = "calling_method_params";

	private static native void CPPNativeCallHandler(String json);

	public static void SetNDKReciever(Object callReciever)
	{
		callHandler = callReciever;
	}

	public static void SendMessageWithParameters(String methodToCall, JSONObject paramList)
	{
		JSONObject obj = new JSONObject();
		try
		{
			// A null paramList leaves the params key out, because org.json drops a key put with
			// null.
			obj.put(CALLED_METHOD_NAME, methodToCall);
			obj.put(CALLED_METHOD_PARAMS, paramList);
			CPPNativeCallHandler(obj.toString());
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	// Called by the game's C++; a message naming no receiver method is logged and dropped.
	public static void RecieveCppMessage(String json)
	{
		final NDKMessage message = new NDKMessage();
		try
		{
			JSONObject obj = new JSONObject(json);
			// getMethod finds only public methods, and the method must take exactly one
			// JSONObject.
			message.methodToCall = callHandler.getClass().getMethod(obj.getString(CALLED_METHOD_NAME), JSONObject.class);
			// Missing or non-object params give null, and the method is then invoked with null.
			message.methodParams = obj.optJSONObject(CALLED_METHOD_PARAMS);
		}
		catch (Exception e)
		{
			Log.e("AndroidNDKHelper", "Dropped message " + json + ": " + e);
			return;
		}

		// The lookup runs on the caller's thread and only the call is posted. Errors inside it are
		// printed, not logged.
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			public void run()
			{
				try
				{
					message.methodToCall.invoke(callHandler, message.methodParams);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		});
	}
}
