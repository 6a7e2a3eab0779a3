/* Stand-in for Compose's GroupSourceInformation, which callers only read out of a map. */
package unnamed

class GroupSourceInfo
