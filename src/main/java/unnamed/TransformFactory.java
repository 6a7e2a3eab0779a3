/*
 * Declares a single operation that turns annotated text into transformed text.
 */
package unnamed;

public interface TransformFactory extends BaseTransform {
    TransformedText transform(AnnotatedText visual);
}
