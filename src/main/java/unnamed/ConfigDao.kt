package unnamed

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/**
 * The statements on the configs table: exists, get and delete are ConfigOperation's (kinds 4-6).
 * The inserts are SwitchLambda's (kind 13 one row, 14 a list) through insertAdapter; the DAO runs
 * the list query itself. Values are bound as parameters.
 */
class ConfigDao {

    fun exists(connection: SQLiteConnection, nickName: String): Boolean =
        ConfigOperation(nickName, 4).invoke(connection) as Boolean

    fun get(connection: SQLiteConnection, nickName: String): ConfigEntity? =
        ConfigOperation(nickName, 5).invoke(connection) as ConfigEntity?

    fun all(connection: SQLiteConnection): List<ConfigEntity> =
        connection.prepare("SELECT * FROM configs ORDER BY NICK_NAME COLLATE NOCASE").use {
            val rows = ArrayList<ConfigEntity>()
            while (it.step()) rows.add(read(it))
            rows
        }

    fun delete(connection: SQLiteConnection, nickName: String) {
        ConfigOperation(nickName, 6).invoke(connection)
    }

    /** The insert binding of SwitchLambda kinds 13 and 14. */
    @JvmField
    val insertAdapter = object : InsertAdapter() {
        override fun bind(statement: SQLiteStatement, entity: Any?) = this@ConfigDao.bind(statement, entity as ConfigEntity)
    }

    private fun bind(s: SQLiteStatement, e: ConfigEntity) {
        s.bindLong(1, e.id)
        s.bindText(2, e.nickName)
        s.bindText(3, e.accessIp)
        s.bindText(4, e.ports)
        s.bindText(5, e.serverIp)
        s.bindText(6, e.serverPort)
        s.bindText(7, e.serverTimeout)
        s.bindText(8, e.key)
        s.bindLong(9, if (e.keyBase64) 1L else 0L)
        s.bindText(10, e.hmac)
        s.bindText(11, e.natIp)
        s.bindText(12, e.natPort)
        s.bindText(13, e.serverCmd)
        s.bindLong(14, if (e.hmacBase64) 1L else 0L)
        s.bindText(15, e.sshCmd)
        s.bindLong(16, if (e.legacy) 1L else 0L)
        s.bindText(17, e.protocol)
        s.bindText(18, e.digestType)
        s.bindText(19, e.hmacType)
        s.bindLong(20, if (e.keepOpen) 1L else 0L)
        s.bindLong(21, e.gpgSig)
        s.bindLong(22, e.gpgKey)
        s.bindLong(23, if (e.useGpg) 1L else 0L)
        s.bindText(24, e.knockSequence)
        s.bindLong(25, e.knockDelay.toLong())
        s.bindText(26, e.wakeOnLan)
    }

    private fun read(s: SQLiteStatement): ConfigEntity {
        fun col(name: String): Int = s.getColumnNames().indexOf(name)
        fun text(name: String): String = s.getText(col(name))
        fun long(name: String): Long = s.getLong(col(name))
        fun flag(name: String): Boolean = s.getLong(col(name)).toInt() != 0
        return ConfigEntity(
            long("id"), text("NICK_NAME"), text("ACCESS_IP"), text("PORTS"), text("SERVER_IP"), text("SERVER_PORT"),
            text("SERVER_TIMEOUT"), text("KEY"), flag("KEY_BASE64"), text("HMAC"), text("NAT_IP"), text("NAT_PORT"),
            text("SERVER_CMD"), flag("HMAC_BASE64"), text("SSH_CMD"), flag("LEGACY"), text("PROTOCOL"),
            text("DIGEST_TYPE"), text("HMAC_TYPE"), flag("KEEP_OPEN"), long("GPG_SIG"), long("GPG_KEY"),
            flag("USE_GPG"), text("KNOCK_SEQUENCE"), long("KNOCK_DELAY").toInt(), text("WAKE_ON_LAN")
        )
    }
}
