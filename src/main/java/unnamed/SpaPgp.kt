package unnamed

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import javax.inject.Inject
import javax.inject.Singleton
import org.openintents.openpgp.OpenPgpError
import org.openintents.openpgp.util.OpenPgpApi

/**
 * The GPG layer of a knock: the OpenPGP provider app encrypts the plaintext SPA message to the
 * profile's recipient key and, when a signing key is set, signs it (binary, no armor). The
 * provider's answers become the app's GPG errors; a pending intent of the provider's own screen is
 * kept in [registry] under the request code that [GpgInteractionRequired] carries (one for the app,
 * so that the list shows the screens its knocks ask for).
 */
@Singleton
class SpaPgp @Inject constructor(@ApplicationContext context: Context) : OpenPgpBinder(context) {
    @JvmField
    val registry = PendingIntentRegistry()

    /** The provider's encrypted (and signed) message; a failure is thrown as [KnockFailure]. */
    suspend fun encrypt(plaintext: String, recipient: Long, signer: Long): ByteArray {
        if (recipient == 0L) {
            throw KnockFailure(KnockGpgKeysMissing)
        }
        val service = bind() ?: throw KnockFailure(KnockGpgFailure(GpgNotInstalled))
        try {
            val request = Intent(if (signer != 0L) OpenPgpApi.ACTION_SIGN_AND_ENCRYPT else OpenPgpApi.ACTION_ENCRYPT)
                .putExtra(OpenPgpApi.EXTRA_KEY_IDS, longArrayOf(recipient))
                .putExtra(OpenPgpApi.EXTRA_REQUEST_ASCII_ARMOR, false)
            if (signer != 0L) {
                request.putExtra(OpenPgpApi.EXTRA_SIGN_KEY_ID, signer)
            }
            val output = ByteArrayOutputStream()
            val result = OpenPgpApi(context, service).executeApi(request, ByteArrayInputStream(plaintext.toByteArray(Charsets.UTF_8)), output)
            when (result.getIntExtra(OpenPgpApi.RESULT_CODE, OpenPgpApi.RESULT_CODE_ERROR)) {
                OpenPgpApi.RESULT_CODE_SUCCESS -> return output.toByteArray()
                OpenPgpApi.RESULT_CODE_USER_INTERACTION_REQUIRED -> {
                    val code = registry.requestCodes.incrementAndGet()
                    registry.pendingIntents[code] = result.getParcelableExtra<PendingIntent>(OpenPgpApi.RESULT_INTENT)
                    throw KnockFailure(KnockGpgFailure(GpgInteractionRequired(code)))
                }
                else -> {
                    val error = result.getParcelableExtra<OpenPgpError>(OpenPgpApi.RESULT_ERROR)
                    throw KnockFailure(KnockGpgFailure(if (error?.errorId == OpenPgpError.NO_USER_IDS) GpgNoKeySelected else GpgFailed(error?.message)))
                }
            }
        } finally {
            connection?.unbindFromService()
        }
    }
}
