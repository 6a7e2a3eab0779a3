package unnamed;

/** Holds an injected collaborator of a view model, reached through instance. */
public abstract class ElementBase {
    public PageTextSource instance;
}
