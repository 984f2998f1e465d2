package com.zenvoro.helmets;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
