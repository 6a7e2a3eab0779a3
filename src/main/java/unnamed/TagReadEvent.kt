package unnamed

// What the diagnostics screen sends its view model (TagReadViewModel.onEvent).
interface TagReadEvent
