package net.bellanix.hplush;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "net.bellanix.hplush";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
  public static final int VERSION_CODE = 9;
  public static final String VERSION_NAME = "1.0.8";
  public static final boolean RELEASE = true;
  public static final String HH_SERVER = "http://api.backend.example/";
  public static final boolean MULTIDEX = true;
  public static final boolean REPORT_CRASHES = true;
  public static final boolean REPORT_LEAKS = false;
  public static final String SENDER_EMAIL = "sender@mail.example";
  public static final String SENDER_HOST = "smtp.mail.example";
  public static final String SENDER_PASSWORD = "YOUR_SENDER_PASSWORD";
}
