/*
 * Stand-in for an item of Compose foundation's text context menu (a separator or a labelled
 * entry).
 */
package unnamed;

public class FilterItem {
}
