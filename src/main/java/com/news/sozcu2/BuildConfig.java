package com.news.sozcu2;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
