/* Stand-in for Material3's MotionSchemeKeyTokens: the motion roles that text fields use. */
package unnamed

enum class MotionSchemeKey { FastEffects, FastSpatial }
