/*
 * Stand-in for openpgp-api's OpenPgpServiceConnection (not served here). Binding reaches the
 * provider app only when its package is installed (Robolectric's package manager stands for the
 * device); the bound service is the KeychainStandIn of that package. An absent provider gives
 * onError, as a failed bind does.
 */
package org.openintents.openpgp.util;

import android.content.Context;
import android.content.pm.PackageManager;

import org.openintents.openpgp.IOpenPgpService2;

public class OpenPgpServiceConnection {
    public interface OnBound {
        void onBound(IOpenPgpService2 service);

        void onError(Exception e);
    }

    private final Context context;
    private final String providerPackageName;
    private final OnBound onBoundListener;
    private IOpenPgpService2 service;

    public OpenPgpServiceConnection(Context context, String providerPackageName, OnBound onBoundListener) {
        this.context = context.getApplicationContext();
        this.providerPackageName = providerPackageName;
        this.onBoundListener = onBoundListener;
    }

    public IOpenPgpService2 getService() {
        return service;
    }

    public boolean isBound() {
        return service != null;
    }

    public void bindToService() {
        if (service != null) {
            onBoundListener.onBound(service);
            return;
        }
        try {
            context.getPackageManager().getPackageInfo(providerPackageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            onBoundListener.onError(new Exception("bindService() failed: " + providerPackageName + " not installed", e));
            return;
        }
        service = KeychainStandIn.forPackage(context, providerPackageName);
        onBoundListener.onBound(service);
    }

    public void unbindFromService() {
        service = null;
    }
}
