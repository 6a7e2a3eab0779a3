/*
 * Stand-in for the OpenPGP provider's AIDL service (openpgp-api's IOpenPgpService2), which is not
 * served here: one call that takes the request intent and the data streams and answers with the
 * result intent, as OpenPgpApi.executeApi hands it on.
 */
package org.openintents.openpgp;

import android.content.Intent;

import java.io.InputStream;
import java.io.OutputStream;

public interface IOpenPgpService2 {
    Intent execute(Intent data, InputStream input, OutputStream output);
}
