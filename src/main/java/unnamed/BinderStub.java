/*
 * Provides a base Binder service object that is also its own IInterface. It routes each incoming
 * transaction to one handler picked by the kind fixed at construction: 0 goes to handleRequest, 1
 * to handleEvent, 2 to handleCommand, 3 to handleTransaction, and any other value to handleQuery.
 * User-range codes must carry the interface token that the constructor registers. Handlers can
 * call the static checks after reading their arguments to reject parcels with leftover bytes.
 */
package unnamed;

import android.os.BadParcelableException;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderStub extends Binder implements IInterface {
    /**
     * Read on every onTransact call to pick the handler; it is final, so a stub never changes
     * which handler receives its calls.
     */
    public final int kind;

    public BinderStub(String descriptor, int kind) {
        this.kind = kind;
        // Registers this object under the descriptor, so getInterfaceDescriptor returns it for the
        // token checks in onTransact and a queryLocalInterface lookup with the same descriptor
        // yields this stub.
        attachInterface(this, descriptor);
    }

    /**
     * Throws BadParcelableException when bytes remain after the current read position; for
     * example, a 12-byte parcel read up to position 8 fails with an unread size of 4.
     */
    public static void enforceFullyConsumed(Parcel parcel) {
        int marker = BinderParcels.marker;
        int dataAvail = parcel.dataAvail();
        if (dataAvail > 0) {
            throw new BadParcelableException(StringHelpers.concat(dataAvail, "Parcel data not fully consumed, unread size: "));
        }
    }

    public static void enforceFullyConsumedV2(Parcel parcel) {
        int marker = ServiceParcels.marker;
        int dataAvail = parcel.dataAvail();
        if (dataAvail > 0) {
            throw new BadParcelableException(StringHelpers.concat(dataAvail, "Parcel data not fully consumed, unread size: "));
        }
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    public abstract boolean handleCommand(int code, Parcel data, Parcel reply);

    public abstract boolean handleEvent(int code, Parcel data, Parcel reply);

    public abstract boolean handleQuery(Parcel data, int code);

    public abstract boolean handleRequest(int code, Parcel data, Parcel reply);

    /**
     * Handler for kind 3; it returns false, reporting the code as not handled, unless a subclass
     * overrides it.
     */
    public boolean handleTransaction(int code, Parcel data, Parcel reply) {
        return false;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above the last user transaction code go to Binder first; others must carry this interface token.
        switch (this.kind) {
            case 0:
                if (code > 16777215) {
                    // A system code that Binder accepts ends the call here; otherwise the same
                    // code still reaches the handler below without any token check.
                    if (super.onTransact(code, data, reply, flags)) {
                        return true;
                    }
                } else {
                    data.enforceInterface(getInterfaceDescriptor());
                }
                return handleRequest(code, data, reply);
            case 1:
                if (code > 16777215) {
                    if (super.onTransact(code, data, reply, flags)) {
                        return true;
                    }
                } else {
                    data.enforceInterface(getInterfaceDescriptor());
                }
                return handleEvent(code, data, reply);
            case 2:
                if (code > 16777215) {
                    if (super.onTransact(code, data, reply, flags)) {
                        return true;
                    }
                } else {
                    data.enforceInterface(getInterfaceDescriptor());
                }
                return handleCommand(code, data, reply);
            case 3:
                if (code > 16777215) {
                    if (super.onTransact(code, data, reply, flags)) {
                        return true;
                    }
                } else {
                    data.enforceInterface(getInterfaceDescriptor());
                }
                return handleTransaction(code, data, reply);
            default:
                if (code > 16777215) {
                    if (super.onTransact(code, data, reply, flags)) {
                        return true;
                    }
                } else {
                    data.enforceInterface(getInterfaceDescriptor());
                }
                // Unlike the other handlers, handleQuery takes the parcel before the code and gets
                // no reply parcel.
                return handleQuery(data, code);
        }
    }
}
