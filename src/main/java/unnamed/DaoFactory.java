/*
 * Builds a new DAO bound to the held database on every get call, with the mode byte choosing which
 * DAO type is built.
 */
package unnamed;

import fr.dalrevia.fwknop.data.local.database.FwknopDatabase_Impl;

public final class DaoFactory implements ComposeScope {
    public final byte mode;
    public final FwknopDatabase_Impl database;

    public DaoFactory(FwknopDatabase_Impl fwknopDatabase_Impl, byte b) {
        this.mode = b;
        this.database = fwknopDatabase_Impl;
    }

    @Override
    public final Object get() {
        // Mode 0 yields the main DAO; any other mode value, such as 1 or 5, yields the auxiliary
        // one.
        switch (this.mode) {
            case 0:
                FwknopDatabase_Impl fwknopDatabase_Impl = this.database;
                return new MainDaoImpl(fwknopDatabase_Impl);
            default:
                FwknopDatabase_Impl fwknopDatabase_Impl2 = this.database;
                return new AuxiliaryDaoImpl(fwknopDatabase_Impl2);
        }
    }
}
