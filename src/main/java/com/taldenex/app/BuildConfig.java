package com.taldenex.app;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.taldenex.app";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 14;
    public static final String VERSION_NAME = "2.7";
    /** Base del API (termina en /). */
    public static final String API_BASE_URL = "https://media-api.example/api/";
}
