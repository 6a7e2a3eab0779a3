/*
 * Stand-in for openpgp-api's OpenPgpApi (not served here): its constants and executeApi, which
 * stamps the API version on the request and hands it to the bound provider service.
 */
package org.openintents.openpgp.util;

import android.content.Context;
import android.content.Intent;

import org.openintents.openpgp.IOpenPgpService2;
import org.openintents.openpgp.OpenPgpError;

import java.io.InputStream;
import java.io.OutputStream;

public class OpenPgpApi {
    public static final String SERVICE_INTENT_2 = "org.openintents.openpgp.IOpenPgpService2";
    public static final int API_VERSION = 11;

    public static final String ACTION_GET_KEY_IDS = "org.openintents.openpgp.action.GET_KEY_IDS";
    public static final String ACTION_GET_SIGN_KEY_ID = "org.openintents.openpgp.action.GET_SIGN_KEY_ID";
    public static final String ACTION_ENCRYPT = "org.openintents.openpgp.action.ENCRYPT";
    public static final String ACTION_SIGN_AND_ENCRYPT = "org.openintents.openpgp.action.SIGN_AND_ENCRYPT";

    public static final String EXTRA_API_VERSION = "api_version";
    public static final String EXTRA_USER_IDS = "user_ids";
    public static final String EXTRA_KEY_IDS = "key_ids";
    public static final String EXTRA_KEY_IDS_SELECTED = "key_ids_selected";
    public static final String EXTRA_SIGN_KEY_ID = "sign_key_id";
    public static final String EXTRA_REQUEST_ASCII_ARMOR = "ascii_armor";

    public static final String RESULT_CODE = "result_code";
    public static final int RESULT_CODE_ERROR = 0;
    public static final int RESULT_CODE_SUCCESS = 1;
    public static final int RESULT_CODE_USER_INTERACTION_REQUIRED = 2;
    public static final String RESULT_ERROR = "error";
    public static final String RESULT_INTENT = "intent";

    private final Context context;
    private final IOpenPgpService2 service;

    public OpenPgpApi(Context context, IOpenPgpService2 service) {
        this.context = context;
        this.service = service;
    }

    public Intent executeApi(Intent data, InputStream input, OutputStream output) {
        try {
            data.putExtra(EXTRA_API_VERSION, API_VERSION);
            return service.execute(data, input, output);
        } catch (RuntimeException e) {
            Intent result = new Intent();
            result.putExtra(RESULT_CODE, RESULT_CODE_ERROR);
            result.putExtra(RESULT_ERROR, new OpenPgpError(OpenPgpError.CLIENT_SIDE_ERROR, e.getMessage()));
            return result;
        }
    }
}
