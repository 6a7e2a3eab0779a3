/*
 * Declares the slots TopBar, MainContent, Snackbar, Fab and BottomBar, in that order.
 */
package unnamed;

public enum ScaffoldSlot {
   TopBar,
   MainContent,
   Snackbar,
   Fab,
   BottomBar
   ;
}
