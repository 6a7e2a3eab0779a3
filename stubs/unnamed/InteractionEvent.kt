/*
 * Stand-in for the events that a counter of interactions follows: Start and Resume count up,
 * Stop, Pause and Cancel count down.
 */
package unnamed

interface InteractionEvent

class Start : InteractionEvent

class Stop : InteractionEvent

class Pause : InteractionEvent

class Resume : InteractionEvent

class Cancel : InteractionEvent
