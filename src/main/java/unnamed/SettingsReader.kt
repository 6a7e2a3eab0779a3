package unnamed

/**
 * What TaskLambda tag 0 reads the VPN routing mode through: the settings store of the network
 * selector. NetworkSelector (out of the build still) is the reader; once it is in, tag 0 takes it
 * under this name and this interface goes.
 */
interface SettingsReader {
    val store: SessionController
}
