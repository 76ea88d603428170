/*
 * Shared view model for the main screens. It exposes stored preferences as LiveData, writes
 * changes to them through the app DataStore in viewModelScope, and runs rename, copy, move and
 * delete on converted files while keeping the database in step with disk. Writes reach observers
 * through the same preference flows the LiveData fields are built from. copyMode must be set
 * before copyMoveFiles, which reads it once at the start.
 */
package app.convert

import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.convert2.ConvertedFileRepository
import app.prefs.DataStoreRepository
import app.prefs.appDataStore
import app.prefs.incrementOpenedTimes
import com.welvora.fileconverterpro.db.AppDatabase
import com.welvora.fileconverterpro.db.ConvertedFile
import kotlinx.coroutines.launch
import java.io.File

class MainViewModel(
    application: Application
) : AndroidViewModel(application) {

    val preferenceRepository = DataStoreRepository(application)
    val context: Context get() = getApplication()
    val repository = ConvertedFileRepository(AppDatabase.getInstance(application).convertedFileDao())

    /**
     * asLiveData collects the flow only while the LiveData has active observers.
     */
    val quality: LiveData<Int> = preferenceRepository.defaultQuality.asLiveData()
    val formatIndex: LiveData<Int> = preferenceRepository.formatType.asLiveData()
    val premiumStatus: LiveData<Int> = preferenceRepository.isPremiumMember.asLiveData()
    val storagePath: LiveData<String> = preferenceRepository.storageDirectory.asLiveData()
    val openedTimes: LiveData<Int> = preferenceRepository.openedTimes.asLiveData()
    val reviewCompleted: LiveData<Boolean> = preferenceRepository.reviewPrompted.asLiveData()
    val isGrid: LiveData<Boolean> = preferenceRepository.isGridEnabled.asLiveData()

    /** Whether the next copyMoveFiles copies (true) or moves (false), and the files it takes. */
    var copyMode = false
    val moveCopyFiles = MutableLiveData<MutableList<Any?>>()

    /** The bottom navigation's selected tab, 0 for home. */
    val selectedIndex = MutableLiveData<Int>()

    /** 0 once a conversion has finished and the app is back home. */
    val conversionStatus = MutableLiveData<Int>()

    fun setQuality(quality: Int) {
        viewModelScope.launch { SetQualityTask(this@MainViewModel, quality).run() }
    }

    fun setReviewPrompted(prompted: Boolean) {
        viewModelScope.launch {
            SetReviewPromptedTask(
                this@MainViewModel,
                prompted
            ).run()
        }
    }

    /** Counts one more opening of the app. */
    fun updateReviewState() = savePreference { incrementOpenedTimes(it) }

    fun setGrid(grid: Boolean) = savePreference { app.prefs.setIsGrid(it, grid) }

    fun setPremium(premium: Int) = savePreference { app.prefs.setPremium(it, premium) }

    private fun savePreference(change: suspend (MutablePreferences) -> Unit) {
        // DataStore applies each change block as one atomic edit, and edit suspends until the
        // write is done.
        viewModelScope.launch { preferenceRepository.application.appDataStore.edit(change) }
    }

    /**
     * A name of 31 characters is too long; 30 is accepted.
     */
    fun isFilenameTooLong(name: String) = name.length > 30

    fun isFilenameTooShort(name: String) = name.length < 2

    /**
     * Only letters, digits, underscore and hyphen pass, so dots, spaces and the empty string are
     * refused.
     */
    fun isValidFilename(name: String) = name.matches(Regex("[a-zA-Z0-9_-]+"))

    fun filenameExists(file: ConvertedFile, name: String): Boolean {
        val old = File(file.filePath)
        // The old extension is kept, so checking name "a" against "b.png" looks for "a.png".
        val ext = if (old.extension.isEmpty()) "" else ".${old.extension}"
        // For directories this is always false.
        return File(old.parentFile, name + ext).exists() && !file.isDirectory
    }

    fun folderExists(file: File, name: String) = File(file.parentFile, name).isDirectory

    fun getFilesStartingWith(path: String): LiveData<List<ConvertedFile>> =
        repository.filesStartingWith(path).asLiveData()

    fun renameFile(file: ConvertedFile, name: String) {
        val old = File(file.filePath)
        val renamed = File(old.parentFile, if (old.extension.isEmpty()) name else "$name.${old.extension}")
        // renameTo returns false on failure, and then neither the object nor the database changes.
        if (old.renameTo(renamed)) {
            file.fileName = renamed.name
            file.filePath = renamed.absolutePath
            file.uri = Uri.fromFile(renamed)
            // The database update runs only after all path fields point at the renamed file.
            viewModelScope.launch { updateFile(file) }
        }
    }

    suspend fun updateFile(file: ConvertedFile) = repository.update(file)

    suspend fun deleteFileFromDatabase(file: ConvertedFile) = deleteSelectedFiles(this, file)

    suspend fun deleteFilesStartingWith(path: String) = repository.deleteStartingWith(path)

    /**
     * Moves (or, with copy, copies) each selected file into the destination folder; a name that
     * already exists there is refused with a toast.
     */
    suspend fun copyMoveFiles(items: List<*>, selected: List<*>, destination: String) {
        // Reading copyMode once keeps the whole loop in one mode even if the field changes while
        // it runs.
        val copy = copyMode
        // Entries of other types in selected are skipped.
        for (file in selected.filterIsInstance<ConvertedFile>()) {
            val source = File(file.filePath)
            val target = File(destination, source.name)
            // An existing target is never overwritten; the helper for the current mode handles it
            // on the main thread.
            if (target.exists()) {
                kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) {
                    if (copy) copyConvertedFileContinuation(this@MainViewModel, file)
                    else moveConvertedFile(this@MainViewModel, file)
                }
                continue
            }
            if (copy) {
                // copyRecursively also copies directory contents; the new row gets id 0 and a path
                // and uri pointing at the copy.
                source.copyRecursively(target)
                repository.insert(file.copy(id = 0, filePath = target.absolutePath, uri = Uri.fromFile(target),
                    inDirectory = true, isSelected = false))
            } else {
                source.renameTo(target)
                file.filePath = target.absolutePath
                file.uri = Uri.fromFile(target)
                file.inDirectory = true
                file.isSelected = false
                // The changed fields are persisted by the directory or file variant, chosen by
                // isDirectory.
                if (file.isDirectory) moveDirectory(file) else moveConvertedFile(file)
            }
        }
    }
}
