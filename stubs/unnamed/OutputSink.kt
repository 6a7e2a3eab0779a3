/* Stand-in for the output stream a DataStore serializer writes to. */
package unnamed

interface OutputSink
