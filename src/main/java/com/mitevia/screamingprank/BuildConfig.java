package com.mitevia.screamingprank;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
