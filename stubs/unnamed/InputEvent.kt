/* Stand-in for a Compose input event handed to an event processor. */
package unnamed

interface InputEvent
