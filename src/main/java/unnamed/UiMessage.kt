package unnamed

/** A message the UI shows (a string resource, resolved where it is shown). */
interface UiMessage
