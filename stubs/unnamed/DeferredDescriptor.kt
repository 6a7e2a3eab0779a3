/*
 * Stand-in for kotlinx.serialization.json's deferred descriptor over a descriptor lambda.
 */
package unnamed

class DeferredDescriptor(@JvmField val compute: DescriptorLambda)
