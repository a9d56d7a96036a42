package com.calsanor.and;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
