/* Stand-in for DataStore's CorruptionException: stored data that cannot be read. */
package unnamed

import java.io.IOException

class CorruptionError(message: String, cause: Throwable?) : IOException(message, cause)
