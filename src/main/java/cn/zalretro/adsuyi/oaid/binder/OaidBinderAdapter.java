/*
 * Adapts an OaidInfoReader to OaidIdSource by passing each binder query to the reader and wrapping
 * any unexpected exception in OaidException.
 */
package cn.zalretro.adsuyi.oaid.binder;

import android.os.IBinder;
import android.os.RemoteException;

import cn.zalretro.adsuyi.oaid.OaidException;

class OaidBinderAdapter implements OaidIdSource {

    final OaidInfoReader reader;

    OaidBinderAdapter(OaidInfoReader reader) {
        this.reader = reader;
    }

    @Override
    public String queryOaid(IBinder binder) throws OaidException, RemoteException {
        try {
            return reader.queryFromBinder(binder);
        } catch (OaidException | RemoteException e) {
            // Declared failures are rethrown unchanged, so callers can still tell a
            // RemoteException apart.
            throw e;
        } catch (Exception e) {
            // Any other failure is reported as an OaidException
            throw new OaidException(e);
        }
    }
}
