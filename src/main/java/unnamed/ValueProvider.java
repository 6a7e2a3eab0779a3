/*
 * Value source that additionally returns an EqualityPolicy through getTransform.
 */
package unnamed;

public interface ValueProvider extends ValueSource {

    EqualityPolicy getTransform();
}
