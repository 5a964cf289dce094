// Stand-in for the Google Cast framework (com.google.android.gms.cast.framework.SessionProvider):
// only the type OptionsProvider.getAdditionalSessionProviders returns a list of; the stand-in
// makes Cast sessions only.
package com.google.android.gms.cast.framework;

public abstract class SessionProvider {
}
