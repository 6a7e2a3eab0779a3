// Stand-in for dnsjava's TextParseException under its renamed name: a name that does not parse.
package unnamed

import java.io.IOException

class NameParseException(message: String?) : IOException(message)
