/*
 * Overwrites every column of the row whose Id equals file.id, inside a transaction, and returns
 * kotlin Unit.
 */
package app.convert2;

import com.welvora.fileconverterpro.db.ConvertedFile;

import java.util.concurrent.Callable;

public class UpdateFileCallable implements Callable {

    public final ConvertedFileDaoImpl dao;

    public final ConvertedFile file;

    public UpdateFileCallable(ConvertedFileDaoImpl dao, ConvertedFile file) {
        this.dao = dao;
        this.file = file;
    }

    @Override
    public Object call() {
        // setTransactionSuccessful() is reached only when updateAdapter.handle returns without throwing.
        // endTransaction() runs on every path.
        this.dao.database.beginTransaction();
        try {
            // An id with no stored row updates nothing and does not throw; a constraint conflict
            // throws, so the transaction is rolled back.
            this.dao.updateAdapter.handle(this.file);
            this.dao.database.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();

        }
    }

}
