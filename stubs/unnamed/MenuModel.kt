/* Stand-in for appcompat's MenuBuilder, as the menu callbacks receive it. */
package unnamed

open class MenuModel
