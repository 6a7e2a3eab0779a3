package unnamed;

/** The pager's state while the encrypted text of a shown page is being made. */
public final class PageDecrypting {
    public static final PageDecrypting INSTANCE = new PageDecrypting();

    private PageDecrypting() {
    }

    @Override
    public String toString() {
        return "PageDecrypting";
    }
}
