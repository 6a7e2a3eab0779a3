/*
 * Stand-in for the kind whose label DispatchLambda kind 26 picks by ordinal; no file in the build
 * names one, so it has no entries here.
 */
package unnamed

enum class ProviderKind
