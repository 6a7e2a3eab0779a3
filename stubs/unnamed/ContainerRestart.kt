/* Stand-in for the restart lambda of the outlined text field's container (the composer here restarts nothing). */
package unnamed

class ContainerRestart(
    policy: EqualityPolicy, enabled: Boolean, interactions: Interactions?, modifier: UiModifier?, colors: InputFieldColors,
    shape: OutlineShape?, focusedThickness: Float, unfocusedThickness: Float, changed: Int, defaults: Int
)
