package com.prinozo.mjwy;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
