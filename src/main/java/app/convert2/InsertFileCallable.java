/*
 * Inserts one ConvertedFile through the DAO's insert adapter inside a transaction and returns
 * kotlin Unit.
 */
package app.convert2;

import com.welvora.fileconverterpro.db.ConvertedFile;

import java.util.concurrent.Callable;

public class InsertFileCallable implements Callable {

    public final ConvertedFileDaoImpl dao;

    public final ConvertedFile file;

    public InsertFileCallable(ConvertedFileDaoImpl dao, ConvertedFile file) {
        this.dao = dao;
        this.file = file;
    }

    @Override
    public Object call() {
        // setTransactionSuccessful() is reached only when insertAdapter.insert returns without throwing.
        // endTransaction() runs on every path.
        this.dao.database.beginTransaction();
        try {
            // The insert SQL sends an id of 0 as NULL; a constraint conflict throws, and
            // endTransaction then rolls the transaction back.
            this.dao.insertAdapter.insert(this.file);
            this.dao.database.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();

        }
    }

}
