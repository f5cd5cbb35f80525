/*
 * Maps the static region code to a pair of service base URLs, returning an empty string for any
 * code other than 2 or 3, including the initial value.
 */
package sdk.service.region.config;

public class UrlConfig {

    public static int region = 0xff;

    public static synchronized void setRegion(int value) {
        UrlConfig.region = value;
    }

    /**
     * Both getters switch on the same codes, so adding a region needs a case in each.
     */
    public static String getApiUrl() {
        switch (region) {
            case 2:
                return "https://bds-sg.byteoversea.com";
            case 3:
                return "https://bds-va.byteoversea.com";
            default:
                return "";
        }
    }

    public static String getSdfpUrl() {
        switch (region) {
            case 2:
                return "https://sdfp-sg.byteoversea.com";
            case 3:
                return "https://sdfp-va.byteoversea.com";
            default:
                return "";
        }
    }
}
