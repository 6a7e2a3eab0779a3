/* Stand-in for Navigation's NavViewModelStoreProvider as a back-stack entry is made with it (only passed on). */
package unnamed

interface SessionScope
