/*
 * Contract for querying the OAID through an IBinder; errors surface as OaidException or
 * RemoteException.
 */
package cn.zalretro.adsuyi.oaid.binder;

import android.os.IBinder;
import android.os.RemoteException;

import cn.zalretro.adsuyi.oaid.OaidException;

interface OaidInfoReader {
    String queryFromBinder(IBinder binder) throws OaidException, RemoteException;
}
