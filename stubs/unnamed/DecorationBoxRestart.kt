/* Stand-in for the restart lambda of the outlined text field's decoration box (the composer here restarts nothing). */
package unnamed

class DecorationBoxRestart(
    policy: EqualityPolicy, value: String, innerTextField: ComposableFn?, enabled: Boolean, singleLine: Boolean,
    transformation: TextTransformation, interactions: Interactions?, label: ComposableFn?, trailingIcon: ComposableFn?,
    supportingText: ComposableFn?, colors: InputFieldColors, padding: Padding, container: ComposableBlock?, changed: Int
)
