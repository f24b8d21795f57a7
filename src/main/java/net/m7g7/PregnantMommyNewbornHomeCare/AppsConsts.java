package net.m7g7.PregnantMommyNewbornHomeCare;

/**
 * Used for saving some basic keys and ids to avoid duplicates.
 * Make changes in this file according to the project.
 */

public class AppsConsts {

    //Enter project name here
    public static final String PROJECT_NAME = "PregnantMommyNewbornHomeCare";

    //AdMob Ids
    public static final String AD_MOB_BANNER_ID = "YOUR_AD_MOB_BANNER_ID";
    public static final String AD_MOB_INTERSTITIAL_ID = "YOUR_AD_MOB_INTERSTITIAL_ID";

  // for in-app messaging
    public static final String BUNDLE_ID = "bundleid";
    /**
     * Key under which the banner load request is sent; must match the name the native side uses.
     */
    public static final String LOAD_ADMOB = "loadADMob";
    public static final String LOAD_ADMOB_INTER = "loadAdmobInter";
    /**
     * Static activity reference, set elsewhere; holds the activity for as long as the class is
     * loaded.
     */
    public static AppActivity contxt;

}
