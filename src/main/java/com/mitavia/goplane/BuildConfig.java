package com.mitavia.goplane;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
