package unnamed

/**
 * An event handed to a knock listener or to the profile editor (a step of a running knock, or a
 * change made in the editor form). Each event class implements it.
 */
interface KnockEvent
