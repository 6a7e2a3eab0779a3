package unnamed;

/** The pager's state before the first page is shown. */
public final class PageLoading {
    public static final PageLoading INSTANCE = new PageLoading();

    private PageLoading() {
    }

    @Override
    public String toString() {
        return "PageLoading";
    }
}
