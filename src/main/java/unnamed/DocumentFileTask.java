/*
 * A coroutine block over a BackupViewModel's context and one document Uri, whose mode byte chooses
 * the work: mode 0 deletes the document, and any other mode reads it into a byte array. invoke
 * builds a fresh copy through create, carrying storage, uri and mode over, and runs invokeSuspend
 * on that copy. The read result is null when the stream is null, when anything throws, or when the
 * document is larger than 1048576 bytes.
 */
package unnamed;

import android.net.Uri;
import android.provider.DocumentsContract;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

public final class DocumentFileTask extends SuspendBlock implements ComposeFunction {
    public final byte mode;
    public final BackupViewModel storage;
    public final Uri uri;

    public DocumentFileTask(BackupViewModel backupViewModel, Uri uri, Continuation continuation, byte mode) {
        super(2, continuation);
        this.mode = mode;
        this.storage = backupViewModel;
        this.uri = uri;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        UnitValue unit = UnitValue.INSTANCE;
        CoroutineScope scope = (CoroutineScope) p1;
        Continuation continuation = (Continuation) p2;
        switch (this.mode) {
            case 0:
                ((DocumentFileTask) create(continuation, scope)).invokeSuspend(unit);
                return unit;
            default:
                // Other modes return the copy's result, a byte array or null.
                return ((DocumentFileTask) create(continuation, scope)).invokeSuspend(unit);
        }
    }

    @Override
    public final Continuation create(Continuation continuation, Object value) {
        switch (this.mode) {
            case 0:
                // The copy keeps the same mode byte, so invokeSuspend on it takes the same branch
                // as this block.
                return new DocumentFileTask(this.storage, this.uri, continuation, (byte) 0);
            default:
                return new DocumentFileTask(this.storage, this.uri, continuation, (byte) 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.mode) {
            case 0: {
                Results.throwOnFailure(result);
                SessionContext sessionContext = this.storage.storage;
                sessionContext.getClass();
                try {
                    // Any Throwable from the delete is caught and dropped, so mode 0 returns Unit
                    // whether or not the document was removed.
                    DocumentsContract.deleteDocument(sessionContext.getContext().getContentResolver(), this.uri);
                } catch (Throwable th) {
                }
                return UnitValue.INSTANCE;
            }
            default: {
                Results.throwOnFailure(result);
                SessionContext sessionContext2 = this.storage.storage;
                sessionContext2.getClass();
                Uri uri2 = this.uri;
                // getClass() throws NullPointerException for a null uri. That happens outside the
                // try below, so it is not turned into a null result.
                uri2.getClass();
                Object result2;
                try {
                    InputStream openInputStream = sessionContext2.getContext().getContentResolver().openInputStream(uri2);
                    // openInputStream can return null, and then nothing is read and the result is
                    // null.
                    if (openInputStream == null) {
                        result2 = null;
                    } else {
                        try {
                            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                            byte[] bArr = new byte[8192];
                            // Reads one byte past the 1 MiB limit so oversized documents can be rejected below.
                            while (buffer.size() < 1048577) {
                                // Each read asks for the smaller of the chunk size and the bytes
                                // left before the limit. With 1048000 bytes buffered, min(8192,
                                // 577) = 577, so the buffer never passes 1048577 bytes.
                                int read = openInputStream.read(bArr, 0, Math.min(8192, 1048577 - buffer.size()));
                                if (read < 0) {
                                    break;
                                }
                                buffer.write(bArr, 0, read);
                            }
                            result2 = buffer.toByteArray();
                        } catch (Throwable th) {
                            // The stream is closed with th as the cause and th is rethrown. The
                            // outer catch then turns it into a Failure.
                            StructureEncoder.closeWithCause(openInputStream, th);
                            throw th;
                        }
                        // Only the success path closes the stream here. The catch above closes it
                        // when reading fails.
                        openInputStream.close();
                    }
                } catch (Throwable th2) {
                    // Failures from opening, reading or closing become a Failure, which the next
                    // line maps to null.
                    result2 = new Failure(th2);
                }
                byte[] bytes = (byte[]) (result2 instanceof Failure ? null : result2);
                // A buffer holding 1048577 bytes means the document was over the limit, so it is
                // rejected. A document of exactly 1048576 bytes is returned.
                return bytes != null && bytes.length <= 1048576 ? bytes : null;
            }
        }
    }
}
