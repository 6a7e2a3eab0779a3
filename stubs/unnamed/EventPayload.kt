/*
 * Stand-in for an event payload that a callback ignores.
 */
package unnamed

class EventPayload
