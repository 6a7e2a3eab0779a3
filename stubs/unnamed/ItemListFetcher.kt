/* Stand-in for kotlin.jvm.functions.Function1 as a suspend lambda taking only its continuation (Invocable1). */
package unnamed

typealias ItemListFetcher = Invocable1
