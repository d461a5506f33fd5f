/*
 * Hand-written binder interface that lets another component set the push server, acid and log
 * switch across process boundaries. PushInterfaceStub decodes each incoming Parcel in onTransact
 * and calls the abstract methods, which PushBinderImpl implements; asInterface gives callers
 * either the local object or a PushInterfaceProxy that encodes the arguments. The proxy's write
 * order and the stub's read order for each transaction code must match exactly, or arguments
 * arrive shifted.
 */
package ctrip.android.pushsdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface PushInterface extends IInterface {

    void setServer(String host, int port) throws RemoteException;

    void setAcid(String acid) throws RemoteException;

    void setLogEnabled(boolean enabled) throws RemoteException;

    abstract class PushInterfaceStub extends Binder implements PushInterface {

        /**
         * Written as the interface token by the proxy and checked by enforceInterface in the stub,
         * so both ends must use the same string.
         */
        private static final String DESCRIPTOR = "ctrip.android.pushsdk.PushInterface";

        /**
         * Codes shared by proxy and stub; they must stay unique and unchanged, and 1 equals
         * Binder.FIRST_CALL_TRANSACTION, the lowest user code.
         */
        static final int TRANSACTION_setServer = 1;
        static final int TRANSACTION_setAcid = 2;
        static final int TRANSACTION_setLogEnabled = 3;

        public PushInterfaceStub() {
            // Registers this object under DESCRIPTOR so queryLocalInterface in asInterface returns
            // it directly for same-process callers.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Same-process binders come back as the stub itself with no marshalling; a binder from
         * another process is wrapped in a proxy; null gives null.
         */
        public static PushInterface asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof PushInterface))) {
                return ((PushInterface) iin);
            }
            return new PushInterfaceProxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query without an interface token check.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }

                case TRANSACTION_setServer: {
                    // Throws SecurityException if the caller's token is not DESCRIPTOR, so a
                    // mismatched client is rejected before any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    int _arg1 = data.readInt();
                    this.setServer(_arg0, _arg1);
                    // Marks success so the proxy's readException returns normally.
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_setAcid: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.setAcid(_arg0);
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_setLogEnabled: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    // Booleans travel as ints: 1 means true and 0 false, matching the proxy's
                    // encoding; any non-zero value reads as true.
                    boolean enabled = (_arg0 != 0);
                    this.setLogEnabled(enabled);
                    reply.writeNoException();
                    return true;
                }
            }

            // Codes not handled above go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client-side wrapper that serializes each call into a Parcel and sends it through the
         * remote binder.
         */
        private static class PushInterfaceProxy implements PushInterface {
            private IBinder remote;

            PushInterfaceProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void setServer(String host, int port) throws RemoteException {
                // Parcels come from a pool and are returned in finally, even when transact or
                // readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(host);
                    _data.writeInt(port);
                    // Flags 0 makes the call synchronous: the caller blocks until the service has
                    // run the method and replied.
                    remote.transact(TRANSACTION_setServer, _data, _reply, 0);
                    // Rethrows any exception the service side wrote into the reply.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setAcid(String acid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(acid);
                    remote.transact(TRANSACTION_setAcid, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setLogEnabled(boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enabled ? 1 : 0);
                    remote.transact(TRANSACTION_setLogEnabled, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
