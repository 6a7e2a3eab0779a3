/*
 * Stand-in for the events that a counter of interactions follows: Start and Stop count up,
 * Pause, Resume and Cancel count down.
 */
package unnamed

interface InteractionEvent

class Start : InteractionEvent

class Stop : InteractionEvent

class Pause : InteractionEvent

class Resume : InteractionEvent

class Cancel : InteractionEvent
