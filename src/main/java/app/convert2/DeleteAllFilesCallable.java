package app.convert2;

import java.util.concurrent.Callable;

public class DeleteAllFilesCallable implements Callable {

    public final ConvertedFileDaoImpl dao;

    public DeleteAllFilesCallable(ConvertedFileDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    public Object call() {
        final androidx.sqlite.db.SupportSQLiteStatement statement = dao.deleteAllStatement.acquire();
        kotlin.Unit _result;
        dao.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            // setTransactionSuccessful() is reached only when the delete returns normally.
            dao.database.setTransactionSuccessful();
            _result = kotlin.Unit.INSTANCE;
        } catch (Throwable e) {
            dao.database.endTransaction();
            dao.deleteAllStatement.release(statement);
            throw e;
        }
        dao.database.endTransaction();
        // Mark the shared statement as free again if it is the cached one
        dao.deleteAllStatement.release(statement);
        return _result;
    }

}
