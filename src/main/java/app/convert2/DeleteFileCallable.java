/*
 * Deletes one ConvertedFile row, matched by its id, inside a transaction on the DAO's database and
 * returns kotlin Unit.
 */
package app.convert2;

import com.welvora.fileconverterpro.db.ConvertedFile;

import java.util.concurrent.Callable;

public class DeleteFileCallable implements Callable {

    public final ConvertedFileDaoImpl dao;

    public final ConvertedFile file;

    public DeleteFileCallable(ConvertedFileDaoImpl dao, ConvertedFile file) {
        this.dao = dao;
        this.file = file;
    }

    @Override
    public Object call() {
        // setTransactionSuccessful() is reached only when deleteAdapter.handle returns without throwing.
        // endTransaction() runs on every path.
        this.dao.database.beginTransaction();
        try {
            // The delete binds only file.id, so an id that matches no row deletes nothing and does
            // not throw.
            this.dao.deleteAdapter.handle(this.file);
            this.dao.database.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();

        }
    }

}
