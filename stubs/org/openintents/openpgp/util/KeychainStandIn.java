/*
 * Stand-in for the OpenPGP provider app (the service that OpenKeychain exports), which cannot run
 * here. It answers from its input and the key ring it holds: GET_KEY_IDS gives the ids of the
 * keys whose user ids were asked for, or of the keys the user picked; GET_SIGN_KEY_ID gives the
 * picked signing key. When the user still has to pick, the answer is
 * RESULT_CODE_USER_INTERACTION_REQUIRED with a PendingIntent to the provider's picker, which
 * returns the request with the picked ids added. ENCRYPT and SIGN_AND_ENCRYPT do the real work with
 * BouncyCastle's OpenPGP over the key rings handed to importKeys (as gpg exports them): the input
 * is encrypted to the encryption key of each recipient and, for SIGN_AND_ENCRYPT, signed by the
 * signer's secret key, compressed, as a binary (or armored) message on the output. Other actions
 * are answered with an error.
 */
package org.openintents.openpgp.util;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import org.openintents.openpgp.IOpenPgpService2;
import org.openintents.openpgp.OpenPgpError;

import org.bouncycastle.bcpg.ArmoredOutputStream;
import org.bouncycastle.bcpg.BCPGInputStream;
import org.bouncycastle.bcpg.BCPGOutputStream;
import org.bouncycastle.bcpg.ContainedPacket;
import org.bouncycastle.bcpg.PacketFormat;
import org.bouncycastle.bcpg.PacketTags;
import org.bouncycastle.bcpg.CompressionAlgorithmTags;
import org.bouncycastle.bcpg.HashAlgorithmTags;
import org.bouncycastle.bcpg.SymmetricKeyAlgorithmTags;
import org.bouncycastle.openpgp.PGPCompressedDataGenerator;
import org.bouncycastle.openpgp.PGPEncryptedDataGenerator;
import org.bouncycastle.openpgp.PGPException;
import org.bouncycastle.openpgp.PGPLiteralData;
import org.bouncycastle.openpgp.PGPLiteralDataGenerator;
import org.bouncycastle.openpgp.PGPPublicKey;
import org.bouncycastle.openpgp.PGPPublicKeyRing;
import org.bouncycastle.openpgp.PGPSecretKey;
import org.bouncycastle.openpgp.PGPSecretKeyRing;
import org.bouncycastle.openpgp.PGPSignature;
import org.bouncycastle.openpgp.PGPSignatureGenerator;
import org.bouncycastle.openpgp.PGPUtil;
import org.bouncycastle.openpgp.bc.BcPGPObjectFactory;
import org.bouncycastle.openpgp.operator.bc.BcPBESecretKeyDecryptorBuilder;
import org.bouncycastle.openpgp.operator.bc.BcPGPContentSignerBuilder;
import org.bouncycastle.openpgp.operator.bc.BcPGPDataEncryptorBuilder;
import org.bouncycastle.openpgp.operator.bc.BcPGPDigestCalculatorProvider;
import org.bouncycastle.openpgp.operator.bc.BcPublicKeyKeyEncryptionMethodGenerator;
import org.bouncycastle.util.io.Streams;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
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
    private final List<PGPPublicKeyRing> publicRings = new ArrayList<>();
    private final List<PGPSecretKeyRing> secretRings = new ArrayList<>();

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
        if (OpenPgpApi.ACTION_ENCRYPT.equals(action) || OpenPgpApi.ACTION_SIGN_AND_ENCRYPT.equals(action)) {
            long[] recipients = data.getLongArrayExtra(OpenPgpApi.EXTRA_KEY_IDS);
            if (recipients == null || recipients.length == 0) {
                return error(OpenPgpError.NO_USER_IDS, "no recipient key ids");
            }
            long signer = OpenPgpApi.ACTION_SIGN_AND_ENCRYPT.equals(action) ? data.getLongExtra(OpenPgpApi.EXTRA_SIGN_KEY_ID, 0L) : 0L;
            try {
                encrypt(input, output, recipients, signer, data.getBooleanExtra(OpenPgpApi.EXTRA_REQUEST_ASCII_ARMOR, false));
                return success();
            } catch (IOException | PGPException | IllegalArgumentException e) {
                return error(OpenPgpError.GENERIC_ERROR, e.getMessage());
            }
        }
        return error(OpenPgpError.GENERIC_ERROR, "action not supported: " + action);
    }

    /**
     * Adds the public and secret key rings in [in] (armored or binary, as gpg --export and
     * --export-secret-keys write them) to the key ring; each ring is known by its primary key's id
     * and first user id, and can sign when its secret key is held.
     */
    public void importKeys(InputStream in) throws IOException {
        BcPGPObjectFactory factory = new BcPGPObjectFactory(PGPUtil.getDecoderStream(in));
        for (Object ring = factory.nextObject(); ring != null; ring = factory.nextObject()) {
            PGPPublicKey primary;
            boolean canSign = false;
            if (ring instanceof PGPSecretKeyRing) {
                secretRings.add((PGPSecretKeyRing) ring);
                primary = ((PGPSecretKeyRing) ring).getPublicKey();
                canSign = ((PGPSecretKeyRing) ring).getSecretKey().isSigningKey();
            } else if (ring instanceof PGPPublicKeyRing) {
                publicRings.add((PGPPublicKeyRing) ring);
                primary = ((PGPPublicKeyRing) ring).getPublicKey();
            } else {
                continue;
            }
            Iterator<String> userIds = primary.getUserIDs();
            keyRing.add(new Key(primary.getKeyID(), userIds.hasNext() ? userIds.next() : "", canSign));
        }
    }

    private void encrypt(InputStream input, OutputStream output, long[] recipients, long signer, boolean armor)
            throws IOException, PGPException {
        SecureRandom random = new SecureRandom();
        PGPEncryptedDataGenerator encryption = new PGPEncryptedDataGenerator(
                new BcPGPDataEncryptorBuilder(SymmetricKeyAlgorithmTags.AES_256).setWithIntegrityPacket(true).setSecureRandom(random));
        for (long recipient : recipients) {
            encryption.addMethod(new BcPublicKeyKeyEncryptionMethodGenerator(encryptionKey(recipient)).setSecureRandom(random));
        }
        PGPSignatureGenerator signature = null;
        if (signer != 0L) {
            PGPSecretKey secretKey = signingKey(signer);
            signature = new PGPSignatureGenerator(
                    new BcPGPContentSignerBuilder(secretKey.getPublicKey().getAlgorithm(), HashAlgorithmTags.SHA256), secretKey.getPublicKey());
            signature.init(PGPSignature.BINARY_DOCUMENT, secretKey.extractPrivateKey(
                    new BcPBESecretKeyDecryptorBuilder(new BcPGPDigestCalculatorProvider()).build(new char[0])));
        }
        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n = input.read(buffer); n >= 0; n = input.read(buffer)) {
            plain.write(buffer, 0, n);
        }
        byte[] message = plain.toByteArray();
        ByteArrayOutputStream bouncyCastle = new ByteArrayOutputStream();
        OutputStream encrypted = encryption.open(bouncyCastle, new byte[4096]);
        PGPCompressedDataGenerator compression = new PGPCompressedDataGenerator(CompressionAlgorithmTags.ZIP);
        OutputStream compressed = compression.open(encrypted);
        if (signature != null) {
            signature.generateOnePassVersion(false).encode(compressed);
        }
        PGPLiteralDataGenerator literal = new PGPLiteralDataGenerator();
        OutputStream literalOut = literal.open(compressed, PGPLiteralData.BINARY, "", message.length, new Date());
        literalOut.write(message);
        literal.close();
        if (signature != null) {
            signature.update(message);
            signature.generate().encode(compressed);
        }
        compression.close();
        encryption.close();
        // The provider app, like gpg, writes the session key packets in the old packet format (so a
        // binary message starts with 0x85, "hQ" in base64); BouncyCastle writes the new one.
        OutputStream out = armor ? new ArmoredOutputStream(output) : output;
        BCPGInputStream packets = new BCPGInputStream(new ByteArrayInputStream(bouncyCastle.toByteArray()));
        BCPGOutputStream legacy = new BCPGOutputStream(out, PacketFormat.LEGACY);
        while (packets.nextPacketTag() == PacketTags.PUBLIC_KEY_ENC_SESSION) {
            ((ContainedPacket) packets.readPacket()).encode(legacy);
        }
        legacy.flush();
        Streams.pipeAll(packets, out);
        if (armor) {
            out.close();
        }
    }

    /** The encryption key of the ring holding [id]: an encryption subkey before the primary key. */
    private PGPPublicKey encryptionKey(long id) {
        for (PGPPublicKeyRing ring : publicRings) {
            if (ring.getPublicKey(id) == null) continue;
            PGPPublicKey chosen = null;
            for (PGPPublicKey key : ring) {
                if (key.isEncryptionKey() && (chosen == null || chosen.isMasterKey())) chosen = key;
            }
            if (chosen != null) return chosen;
        }
        throw new IllegalArgumentException("no encryption key for " + Long.toHexString(id).toUpperCase());
    }

    /** The signing secret key of the ring holding [id]: the key itself when it signs, else the ring's first signing key. */
    private PGPSecretKey signingKey(long id) {
        for (PGPSecretKeyRing ring : secretRings) {
            PGPSecretKey key = ring.getSecretKey(id);
            if (key == null) continue;
            if (key.isSigningKey()) return key;
            for (PGPSecretKey other : ring) {
                if (other.isSigningKey()) return other;
            }
        }
        throw new IllegalArgumentException("no secret key for signing " + Long.toHexString(id).toUpperCase());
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
