package app.config;

public class ApiEndpoints {
    /**
     * Every endpoint below is built from BASE_URL when the class loads, so changing it moves all
     * of them. The vocal.baseUrl setting replaces it.
     */
    private static final String BASE_URL = System.getProperty("vocal.baseUrl", "https://backend.example/test/VocalForLocal/api/");

    public static String asmUrl = (BASE_URL + "asm.php");
    public static String bhUrl = (BASE_URL + "bh.php");
    /**
     * This URL ends in "name=", so the caller appends the value directly.
     */
    public static String certificateUrl = (BASE_URL + "certificate/thankyou.php?name=");
    public static String gmUrl = (BASE_URL + "gm.php");
    public static String hoUrl = (BASE_URL + "ho.php");
    public static String loginUrl = (BASE_URL + "login.php");
    public static String reportUrl = (BASE_URL + "get_report.php");
    public static String rsmUrl = (BASE_URL + "rsm.php");
    public static String smUrl = (BASE_URL + "sm.php");
    public static String versionUrl = (BASE_URL + "version.php");
    public static String zmUrl = (BASE_URL + "zm.php");
}
