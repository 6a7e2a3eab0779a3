// Stands for compose-runtime's MutableVector over an array of references.
package unnamed

import java.lang.ref.Reference

class ArrayVector(@JvmField var content: Array<Reference<*>?>) {
    @JvmField
    var size = 0
}
