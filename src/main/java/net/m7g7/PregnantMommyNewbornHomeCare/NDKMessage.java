/*
 * Pairs a reflected method with the JSON parameters it receives.
 */
package net.m7g7.PregnantMommyNewbornHomeCare;

import java.lang.reflect.Method;

import org.json.JSONObject;

public class NDKMessage
{
    public Method  methodToCall;
    public JSONObject methodParams;
}
