/*
 * Stand-in for the source a ResultCallback's value comes from.
 */
package unnamed

interface ResultSource
