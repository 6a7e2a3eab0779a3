/* Stand-in for Material3's TextFieldType as the decoration box receives it. */
package unnamed

class DecorationType
