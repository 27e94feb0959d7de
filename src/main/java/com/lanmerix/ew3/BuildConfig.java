package com.lanmerix.ew3;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
