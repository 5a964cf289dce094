// Stand-in for the Google Cast framework (com.google.android.gms.cast.framework.CastContext): the
// real one starts Google Play services' Cast module, absent here. As the real one, it is made by
// getSharedInstance(context) from the OptionsProvider the app names in its manifest (and throws
// IllegalStateException without one); getSharedInstance() is null until then. A test plays the
// Cast device through getSessionManager().connect(name) and reads what was loaded from
// the session's RemoteMediaClient (loads).
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.mediarouter.media.MediaRouteSelector;

import com.google.android.gms.cast.CastMediaControlIntent;

public class CastContext {
    public static final String OPTIONS_PROVIDER_CLASS_NAME_KEY =
            "com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME";

    private static CastContext instance;

    private final CastOptions castOptions;
    private final SessionManager sessionManager = new SessionManager();

    private CastContext(CastOptions castOptions) {
        this.castOptions = castOptions;
    }

    public static synchronized CastContext getSharedInstance() {
        return instance;
    }

    public static synchronized CastContext getSharedInstance(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            String name = null;
            try {
                ApplicationInfo info = app.getPackageManager()
                        .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
                if (info.metaData != null) name = info.metaData.getString(OPTIONS_PROVIDER_CLASS_NAME_KEY);
            } catch (PackageManager.NameNotFoundException e) {
                // no meta-data: the error below
            }
            if (name == null) {
                throw new IllegalStateException("The fully qualified name of the implementation of"
                        + " OptionsProvider must be provided as a metadata in the AndroidManifest.xml"
                        + " with key " + OPTIONS_PROVIDER_CLASS_NAME_KEY + ".");
            }
            OptionsProvider provider;
            try {
                provider = (OptionsProvider) Class.forName(name).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException | ClassCastException e) {
                throw new IllegalStateException("Failed to initialize CastContext.", e);
            }
            provider.getAdditionalSessionProviders(app);
            instance = new CastContext(provider.getCastOptions(app));
        }
        return instance;
    }

    /** Stand-in only: forgets the shared instance (a test starts from no CastContext). */
    public static synchronized void reset() {
        instance = null;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    public CastOptions getCastOptions() {
        return castOptions;
    }

    public MediaRouteSelector getMergedSelector() {
        return new MediaRouteSelector.Builder()
                .addControlCategory(CastMediaControlIntent.categoryForCast(castOptions.getReceiverApplicationId()))
                .build();
    }
}
