/*
 * Exposes the database's favourite converted files as LiveData that refreshes itself. The init
 * block builds a Room query for rows with favorite set to 1. It turns that query into a Flow that
 * re-runs whenever the ConvertedFile table changes, and asLiveData collects that Flow while the
 * LiveData is observed.
 */
package app.convert

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.convert2.ConvertedFileDaoImpl
import app.convert2.ConvertedFileQuery3
import app.convert2.ConvertedFileRepository
import com.welvora.fileconverterpro.db.AppDatabase
import com.welvora.fileconverterpro.db.ConvertedFile

class FavoriteViewModel (app: Application) : AndroidViewModel(app) {
    val dao = AppDatabase.getInstance(app).convertedFileDao()
    val repository: ConvertedFileRepository = ConvertedFileRepository(dao)
    val favoriteFiles: LiveData<List<ConvertedFile>>

    init {
        // Observes the files marked as favorite
        val daoImpl = repository.dao as ConvertedFileDaoImpl
        val query = RoomSQLiteQuery.acquire("Select * from ConvertedFile where favorite=1", 0)
        // The false argument means the query is not run inside a transaction.
        favoriteFiles = CoroutinesRoom.createFlow(daoImpl.database, false, arrayOf("ConvertedFile"), ConvertedFileQuery3(daoImpl, query) as java.util.concurrent.Callable<List<ConvertedFile>>).asLiveData()
    }
}
