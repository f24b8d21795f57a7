package net.m7g7.PregnantMommyNewbornHomeCare;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean(null);
}
