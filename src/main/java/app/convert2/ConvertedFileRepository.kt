package app.convert2

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import com.welvora.fileconverterpro.db.ConvertedFile
import kotlinx.coroutines.flow.Flow
import java.io.File
import java.util.concurrent.Callable

/**
 * Reads and writes ConvertedFile rows through the hand-written DAO, each query as a Flow that
 * emits again whenever the table changes.
 */
class ConvertedFileRepository(val dao: ConvertedFileDao) {

    private val daoImpl get() = dao as ConvertedFileDaoImpl

    @Suppress("UNCHECKED_CAST")
    private fun query(
        sql: String,
        read: (ConvertedFileDaoImpl, RoomSQLiteQuery) -> Callable<*>,
        vararg args: String
    ): Flow<List<ConvertedFile>> {
        val query = RoomSQLiteQuery.acquire(sql, args.size)
        args.forEachIndexed { i, arg -> query.bindString(i + 1, arg) }
        return CoroutinesRoom.createFlow(daoImpl.database, false, arrayOf("ConvertedFile"),
            read(daoImpl, query) as Callable<List<ConvertedFile>>)
    }

    fun allFiles() = query("Select * from ConvertedFile Order By Date DESC", ::ConvertedFileQuery1)

    fun getConvertedFiles() = query("Select * from ConvertedFile where isDirectory=0 Order By Date DESC", ::ConvertedFileQuery2)

    fun getTrashedFiles() = query("Select * from ConvertedFile where inDirectory=1 Order By Date DESC", ::ConvertedFileQuery4)

    fun filesStartingWith(path: String) =
        query("Select * from ConvertedFile where instr(filePath, ?) = 1 Order By Date DESC", ::ConvertedFileQuery1, "$path/")

    suspend fun insert(file: ConvertedFile) {
        CoroutinesRoom.execute(daoImpl.database, true, InsertFileCallable(daoImpl, file))
    }

    suspend fun update(file: ConvertedFile) {
        CoroutinesRoom.execute(daoImpl.database, true, UpdateFileCallable(daoImpl, file))
    }

    suspend fun delete(file: ConvertedFile) {
        CoroutinesRoom.execute(daoImpl.database, true, DeleteFileCallable(daoImpl, file))
    }

    suspend fun deleteStartingWith(path: String) {
        val statement = daoImpl.deleteByPathStatement.acquire()
        // The folder's own row, then the rows inside it; a sibling whose name only begins alike stays.
        daoImpl.database.runInTransaction {
            listOf(path, "$path/%").forEach { statement.bindString(1, it); statement.executeUpdateDelete() }
        }
        daoImpl.deleteByPathStatement.release(statement)
    }

    suspend fun setFavorite(file: ConvertedFile) = update(file)

    /** Makes the folder on disk and lists it as a directory row. */
    suspend fun createFileDirectory(file: ConvertedFile) {
        File(file.filePath).mkdirs()
        insert(file)
    }
}
