package com.pelralia.taldania;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.pelralia.taldania";
  public static final String BUILD_TYPE = "release";

  public static final String URL = "https://app.example/";

  public static final String UPLOADURL = "https://app.example/";

  public static final String PRIVATE_POLICY_URL = "https://app.example/privacy.html";

  public static final String USER_POLICY_URL = "https://app.example/service.html";

  public static final String UNION_INFO_URL = "https://app.example/wap.html#/union/info";

  public static final String UNION_AUTH_URL = "https://app.example/wap.html#/union/auth";

  public static final String UNION_APPLY_URL = "https://app.example/wap.html#/union/apply";

  public static final String UNION_SIGNUP_URL = "https://app.example/wap.html#/union/signup";

  public static final String UNION_CHANGE_URL = "https://app.example/wap.html#/union/change";

  public static final String WX_APP_ID = "YOUR_WX_APP_ID";

  public static final int VERSION_CODE = 89;
  public static final String VERSION_NAME = "1.2.5";
}
