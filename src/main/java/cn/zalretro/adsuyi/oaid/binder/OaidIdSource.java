/*
 * Contract for reading the OAID from a service binder, failing with OaidException or
 * RemoteException.
 */
package cn.zalretro.adsuyi.oaid.binder;

import android.os.IBinder;
import android.os.RemoteException;

import cn.zalretro.adsuyi.oaid.OaidException;

interface OaidIdSource {
    String queryOaid(IBinder binder) throws OaidException, RemoteException;
}
