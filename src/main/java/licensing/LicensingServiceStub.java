/*
 * Abstract Binder base for ILicensingService that adds only a NO_TRANSACTION constant of 0.
 */
package licensing;

import android.os.Binder;

import com.android.vending.licensing.ILicensingService;

public abstract class LicensingServiceStub extends Binder implements ILicensingService {
    public static final int NO_TRANSACTION = 0;
}
