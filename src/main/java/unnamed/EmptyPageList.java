package unnamed;

import java.util.Collections;
import java.util.List;

/** The pager's entries before its pages are known. */
public final class EmptyPageList {
    public static final List<Object> INSTANCE = Collections.emptyList();

    private EmptyPageList() {
    }
}
