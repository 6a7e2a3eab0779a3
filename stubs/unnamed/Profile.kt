/*
 * Stands for a tagged entry (flag, icon, tags) whose copy$default ConfigOperation kind 1 calls to
 * add the nickname to its tags; mask bits 1 and 2 keep the flag and the icon.
 */
package unnamed

data class Profile(@JvmField val flag: Boolean, @JvmField val icon: Icon?, @JvmField val tags: Set<Any?>) {
    companion object {
        @JvmStatic
        fun `copy$default`(profile: Profile, flag: Boolean, icon: Icon?, tags: Set<Any?>?, mask: Int): Profile =
            Profile(if (mask and 1 != 0) profile.flag else flag, if (mask and 2 != 0) profile.icon else icon, if (mask and 4 != 0) profile.tags else tags!!)
    }
}
