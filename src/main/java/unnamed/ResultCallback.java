/*
 * Callback that receives a value together with the ResultSource it came from.
 */
package unnamed;

public interface ResultCallback {
   void accept(ResultSource source, Object value);
}
