/*
 * Gives directory screens access to the database by taking the converted-file DAO from
 * AppDatabase.getInstance and wrapping it in a repository. It also turns the repository's
 * converted and trashed file streams into LiveData, which collects only while observed.
 */
package app.convert

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.asLiveData
import app.convert2.ConvertedFileRepository
import app.convert2.ConvertedFileDao
import com.welvora.fileconverterpro.db.AppDatabase

class DirectoryPreviewViewModel(app: Application) : AndroidViewModel(app) {
    val dao: ConvertedFileDao = AppDatabase.getInstance(app).convertedFileDao()
    val repository = ConvertedFileRepository(dao)
    private var _convertedFiles = repository.getConvertedFiles().asLiveData()
    private var _trashedFiles = repository.getTrashedFiles().asLiveData()

}
