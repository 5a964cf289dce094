/*
 * Client-side ILicensingService whose asBinder returns whatever binder was stored in its public
 * field, or null if none was set.
 */
package licensing;

import android.os.IBinder;

import com.android.vending.licensing.ILicensingService;

public final class LicensingServiceProxy implements ILicensingService {
    public IBinder binder;

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.binder;
    }
}
