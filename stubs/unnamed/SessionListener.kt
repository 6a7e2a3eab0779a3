/* Stand-in for the host lifecycle state a Navigation back-stack entry is made with (only passed on). */
package unnamed

interface SessionListener
