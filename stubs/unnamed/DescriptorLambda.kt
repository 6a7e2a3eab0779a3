/*
 * Stand-in for the lambdas of kotlinx.serialization.json's element descriptors (kinds 14-18).
 */
package unnamed

class DescriptorLambda(@JvmField val kind: Byte)
