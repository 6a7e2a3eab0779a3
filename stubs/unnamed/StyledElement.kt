/* Stand-in for a library element that may carry its own paint and draw style (StyledElementNode). */
package unnamed

interface StyledElement
