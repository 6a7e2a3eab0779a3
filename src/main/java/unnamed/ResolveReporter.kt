package unnamed

// Collects what a source-IP race reports: the lookups started, and one line per failed source.
class ResolveReporter(private val listener: (Any) -> Unit = {}) {
    val errors: MutableList<String> = ArrayList()

    fun report(event: Any) {
        listener(event)
    }
}
