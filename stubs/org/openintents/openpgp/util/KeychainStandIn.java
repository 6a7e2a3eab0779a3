/*
 * Stand-in for the OpenPGP provider app (the service that OpenKeychain exports), which cannot run
 * here. It answers from its input and the key ring it holds: GET_KEY_IDS gives the ids of the
 * keys whose user ids were asked for, or of the keys the user picked; GET_SIGN_KEY_ID gives the
 * picked signing key. When the user still has to pick, the answer is
 * RESULT_CODE_USER_INTERACTION_REQUIRED with a PendingIntent to the provider's picker, which
 * returns the request with the picked ids added. Other actions are answered with an error.
 */
package org.openintents.openpgp.util;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import org.openintents.openpgp.IOpenPgpService2;
import org.openintents.openpgp.OpenPgpError;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class KeychainStandIn implements IOpenPgpService2 {
    public static final class Key {
        public final long id;
        public final String userId;
        public final boolean canSign;

        public Key(long id, String userId, boolean canSign) {
            this.id = id;
            this.userId = userId;
            this.canSign = canSign;
        }
    }

    private static final Map<String, KeychainStandIn> PROVIDERS = new ConcurrentHashMap<>();

    private final Context context;
    private final String packageName;
    public final List<Key> keyRing = new ArrayList<>();

    private KeychainStandIn(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    public static KeychainStandIn forPackage(Context context, String packageName) {
        return PROVIDERS.computeIfAbsent(packageName, name -> new KeychainStandIn(context.getApplicationContext(), name));
    }

    @Override
    public Intent execute(Intent data, InputStream input, OutputStream output) {
        if (data.getIntExtra(OpenPgpApi.EXTRA_API_VERSION, -1) != OpenPgpApi.API_VERSION) {
            return error(OpenPgpError.INCOMPATIBLE_API_VERSIONS, "API version not supported");
        }
        String action = data.getAction();
        if (OpenPgpApi.ACTION_GET_KEY_IDS.equals(action)) {
            long[] picked = data.getLongArrayExtra(OpenPgpApi.EXTRA_KEY_IDS_SELECTED);
            if (picked != null && picked.length > 0) {
                return success().putExtra(OpenPgpApi.EXTRA_KEY_IDS, picked);
            }
            String[] userIds = data.getStringArrayExtra(OpenPgpApi.EXTRA_USER_IDS);
            List<Long> found = new ArrayList<>();
            boolean allFound = userIds != null && userIds.length > 0;
            if (userIds != null) {
                for (String userId : userIds) {
                    Long id = null;
                    for (Key key : keyRing) {
                        if (!userId.isEmpty() && key.userId.equals(userId)) id = key.id;
                    }
                    if (id == null) allFound = false; else found.add(id);
                }
            }
            if (allFound) {
                long[] ids = new long[found.size()];
                for (int i = 0; i < ids.length; i++) ids[i] = found.get(i);
                return success().putExtra(OpenPgpApi.EXTRA_KEY_IDS, ids);
            }
            return interaction(data, "SELECT_PUBLIC_KEYS");
        }
        if (OpenPgpApi.ACTION_GET_SIGN_KEY_ID.equals(action)) {
            long picked = data.getLongExtra(OpenPgpApi.EXTRA_SIGN_KEY_ID, 0L);
            if (picked != 0L) {
                for (Key key : keyRing) {
                    if (key.id == picked && key.canSign) {
                        return success().putExtra(OpenPgpApi.EXTRA_SIGN_KEY_ID, picked);
                    }
                }
                return error(OpenPgpError.GENERIC_ERROR, "no secret key for signing");
            }
            return interaction(data, "SELECT_SIGN_KEY");
        }
        return error(OpenPgpError.GENERIC_ERROR, "action not supported: " + action);
    }

    private Intent interaction(Intent request, String picker) {
        Intent pick = new Intent(request)
                .setComponent(new ComponentName(packageName, packageName + ".remote.ui." + picker));
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, pick,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return new Intent()
                .putExtra(OpenPgpApi.RESULT_CODE, OpenPgpApi.RESULT_CODE_USER_INTERACTION_REQUIRED)
                .putExtra(OpenPgpApi.RESULT_INTENT, pendingIntent);
    }

    private static Intent success() {
        return new Intent().putExtra(OpenPgpApi.RESULT_CODE, OpenPgpApi.RESULT_CODE_SUCCESS);
    }

    private static Intent error(int id, String message) {
        return new Intent()
                .putExtra(OpenPgpApi.RESULT_CODE, OpenPgpApi.RESULT_CODE_ERROR)
                .putExtra(OpenPgpApi.RESULT_ERROR, new OpenPgpError(id, message));
    }

    /**
     * The provider's picker screen answering: the request it was shown for, with the picked key of
     * the key ring added (a signing pick needs a key that can sign). Null when no such key is held.
     */
    public Intent pick(Intent pickerIntent, long keyId) {
        for (Key key : keyRing) {
            if (key.id != keyId) continue;
            Intent answer = new Intent(pickerIntent).setComponent(null);
            if (OpenPgpApi.ACTION_GET_SIGN_KEY_ID.equals(answer.getAction())) {
                return key.canSign ? answer.putExtra(OpenPgpApi.EXTRA_SIGN_KEY_ID, keyId) : null;
            }
            return answer.putExtra(OpenPgpApi.EXTRA_KEY_IDS_SELECTED, new long[] {keyId});
        }
        return null;
    }
}
