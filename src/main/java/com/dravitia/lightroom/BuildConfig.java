package com.dravitia.lightroom;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.dravitia.lightroom";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 100040;

  public static final String VERSION_NAME = "1.0.4";

  public static final String BASE_URL = "https://service.example/";

  public static final String DATABASE_NAME = "lightroom-db";

  public static final int DATABASE_VERSION = 1;

  public static final String FIREBASE_APPLICATION_ID = "YOUR_FIREBASE_APPLICATION_ID";

  public static final String FIREBASE_DATABASE_URL = "https://your-project-id.firebaseio.com";

  public static final String FIREBASE_PROJECT_ID = "your-project-id";

  public static final String FIREBASE_STORAGE_BUCKET = "your-project-id.appspot.com";

  public static final String PREFERENCES_DATA_STORE_NAME = "preferences";

  public static final String SUPPORT_EMAIL = "support@mail.example";

  public static final String type = "release";
}
