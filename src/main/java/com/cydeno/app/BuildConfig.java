package com.cydeno.app;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
