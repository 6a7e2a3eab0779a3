/*
 * Stand-in for SQLCipher's SupportOpenHelperFactory (net.zetetic:sqlcipher-android), whose native
 * library cannot load here: the database is opened through the device SQLite (androidx.sqlite's
 * FrameworkSQLiteOpenHelperFactory) and is not encrypted. The passphrase flow is kept: a digest of
 * the passphrase is stored in the database when it is made, and opening it with another
 * passphrase fails with "file is not a database", as SQLCipher does.
 */
package net.zetetic.database.sqlcipher;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

public class SupportOpenHelperFactory implements SupportSQLiteOpenHelper.Factory {
    private final byte[] passphrase;

    public SupportOpenHelperFactory(byte[] passphrase) {
        this.passphrase = passphrase;
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        final SupportSQLiteOpenHelper.Callback inner = configuration.callback;
        final byte[] digest = digest(passphrase);
        SupportSQLiteOpenHelper.Callback keyed = new SupportSQLiteOpenHelper.Callback(inner.version) {
            @Override
            public void onConfigure(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS sqlcipher_key (digest BLOB NOT NULL)");
                byte[] stored = null;
                try (Cursor cursor = db.query("SELECT digest FROM sqlcipher_key")) {
                    if (cursor.moveToFirst()) stored = cursor.getBlob(0);
                }
                if (stored == null) {
                    db.execSQL("INSERT INTO sqlcipher_key (digest) VALUES (?)", new Object[] {digest});
                } else if (!MessageDigest.isEqual(stored, digest)) {
                    throw new SQLiteException("file is not a database");
                }
                inner.onConfigure(db);
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                inner.onCreate(db);
            }

            @Override
            public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                inner.onUpgrade(db, oldVersion, newVersion);
            }

            @Override
            public void onDowngrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                inner.onDowngrade(db, oldVersion, newVersion);
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                inner.onOpen(db);
            }
        };
        return new FrameworkSQLiteOpenHelperFactory().create(
                SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                        .name(configuration.name)
                        .callback(keyed)
                        .build());
    }

    private static byte[] digest(byte[] passphrase) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(Arrays.copyOf(passphrase, passphrase.length));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
