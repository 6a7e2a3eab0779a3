package fr.dalrevia.fwknop

import android.content.Context
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import unnamed.Backend
import unnamed.ConfigDatabase
import unnamed.CryptoConfig
import unnamed.DigestType
import unnamed.FixedPort
import unnamed.HostTarget
import unnamed.KeyValue
import unnamed.NoExternalApp
import unnamed.Protocol
import unnamed.ProtocolRule
import unnamed.SaveRequest
import unnamed.SpaKnock
import unnamed.ServerConfig
import unnamed.SpaConfig
import unnamed.StandardAccess
import unnamed.Success

/** Saves an SPA profile for fwknopd on 127.0.0.1:[port] (UDP, tcp/22, allowed source 127.0.0.2). */
fun saveProfile(context: Context, name: String, port: Int, key: String, hmacKey: String) = runBlocking {
    val backend = Backend(ConfigDatabase.open(context))
    val config = SpaConfig(
        name, ServerConfig("127.0.0.1", FixedPort(port), Protocol.UDP), StandardAccess(ProtocolRule("tcp/22", null, false)),
        HostTarget("127.0.0.2"), CryptoConfig(KeyValue(key, true), KeyValue(hmacKey, true), DigestType.SHA256, DigestType.SHA256,
            false, false, 0L, 0L), NoExternalApp, SpaKnock, null,
    )
    assertTrue(backend.send(SaveRequest(backend, null, config, null)) is Success)
}
