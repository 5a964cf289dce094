// Stand-in for the Google Mobile Ads SDK (the served play-services-ads 19.0.1 lacks the API the
// app calls and needs Play services): no ad network is reached; loads succeed with a placeholder
// ad on the main thread, show() records the ad in ShownAds and then dismisses it.
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;
    private final String domain;
    private final AdError cause;

    public AdError(int code, String message, String domain) {
        this(code, message, domain, null);
    }

    public AdError(int code, String message, String domain, AdError cause) {
        this.code = code;
        this.message = message;
        this.domain = domain;
        this.cause = cause;
    }

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public String getDomain() { return domain; }
    public AdError getCause() { return cause; }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message=" + message + ", domain=" + domain + ", cause=" + cause + "}";
    }
}
