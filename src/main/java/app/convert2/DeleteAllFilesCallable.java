package app.convert2;

import h.v.n;

import java.util.concurrent.Callable;

public class DeleteAllFilesCallable implements Callable {

    public final ConvertedFileDaoImpl dao;

    public DeleteAllFilesCallable(ConvertedFileDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    public Object call() {
        final h.x.a.f.f statement = dao.deleteAllStatement.a();
        k.k_2 _result;
        dao.database.c();
        try {
            statement.a();
            // l() is reached only when statement.a() returns normally.
            dao.database.l();
            _result = k.k_2.a;
        } catch (Throwable e) {
            dao.database.g();
            dao.deleteAllStatement.c(statement);
            throw e;
        }
        dao.database.g();
        n sharedStatement = dao.deleteAllStatement;
        // Mark the shared statement as free again if it is the cached one
        if (statement == sharedStatement.c) {
            sharedStatement.a.set(false);
        }
        return _result;
    }

}
