/*
 * Stand-in for a Compose-internal list entry (label 0 of NfcTagHandler), known by its id.
 */
package unnamed

class Entry(@JvmField val id: String)
