// Stand-in for the terminal's printer service interface, which no registry serves: the members
// that WoyouPrinter calls.
package woyou.aidlservice.jiuiv5;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IWoyouService extends IInterface {

    void setAlignment(int alignment, ICallback callback) throws RemoteException;

    void printText(String text, ICallback callback) throws RemoteException;

    void printTextWithFont(String text, String typeface, float fontSize, ICallback callback)
            throws RemoteException;

    void sendRAWData(byte[] data, ICallback callback) throws RemoteException;

    void lineWrap(int lines, ICallback callback) throws RemoteException;

    void printBitmap(Bitmap bitmap, ICallback callback) throws RemoteException;

    abstract class Stub extends Binder implements IWoyouService {

        private static final String DESCRIPTOR = "woyou.aidlservice.jiuiv5.IWoyouService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Returns the service behind the binder.
         */
        public static IWoyouService asInterface(IBinder binder) {
            // AIDL's version returns null for a null binder and wraps remote binders in a proxy;
            // this one only casts the local interface.
            return (IWoyouService) binder.queryLocalInterface(DESCRIPTOR);
        }
    }
}
