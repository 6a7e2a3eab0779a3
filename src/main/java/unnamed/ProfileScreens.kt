package unnamed

/*
 * The profile list, the start screen. Widgets report their texts and actions to the composer.
 */

/** One card per stored profile (name, kind, server) with Edit and Delete. */
fun ProfileListScreen(profiles: List<SpaConfig>, composer: ai1, onOpen: (String?) -> Unit, onDelete: (String) -> Unit) {
    for (profile in profiles) {
        val name = profile.nickname
        composer.text(name)
        composer.text(profile.getKnockType().name + " " + profile.server.host)
        composer.action("Edit $name") { onOpen(name) }
        composer.action("Delete $name") { onDelete(name) }
    }
}
