/*
 * Stand-in for Compose Material3's cached control colours (enabled and disabled container, content
 * and accent), made once per colour scheme.
 */
package unnamed;

public final class CachedColors {
    public final long container;
    public final long content;
    public final long accent;
    public final long disabledContainer;
    public final long disabledContent;
    public final long disabledAccent;

    public CachedColors(long container, long content, long accent, long disabledContainer, long disabledContent, long disabledAccent) {
        this.container = container;
        this.content = content;
        this.accent = accent;
        this.disabledContainer = disabledContainer;
        this.disabledContent = disabledContent;
        this.disabledAccent = disabledAccent;
    }
}
