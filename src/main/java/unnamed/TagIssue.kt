package unnamed

/** Why a touched tag gave no key: an old-format record, or records of another app. */
enum class TagIssue { LEGACY, FOREIGN }
