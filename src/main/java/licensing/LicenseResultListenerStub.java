/*
 * Binder-side base for the licensing result listener interface named in its descriptor string.
 * onTransact handles code 1 by checking the interface token and reading an int and two strings,
 * answers code 1598968902 by writing the descriptor into the reply, and passes every other code to
 * Binder.
 */
package licensing;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class LicenseResultListenerStub extends Binder implements IInterface {
    /**
     * Throws any Throwable unchecked; the generic type parameter lets callers rethrow checked
     * exceptions without declaring them.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) {
        try {
            if (i == 1) {
                // enforceInterface throws if the caller's token differs, so a call built for
                // another interface is refused before any data is read.
                parcel.enforceInterface("com.android.vending.licensing.ILicenseResultListener");
                parcel.readInt();
                parcel.readString();
                parcel.readString();
                // Always ends in a NullPointerException.
                throw null;
            } else if (i != 1598968902) {
                return super.onTransact(i, parcel, parcel2, i2);
            } else {
                parcel2.writeString("com.android.vending.licensing.ILicenseResultListener");
                return true;
            }
        } catch (Throwable th) {
            // Everything caught is rethrown as it is; the throw after it is never reached and only
            // ends the block for Java's flow rules.
            rethrow(th);
            throw null;
        }
    }
}
