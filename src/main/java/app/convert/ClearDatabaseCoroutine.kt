/*
 * Wipes stored conversions: it deletes every ConvertedFile row inside a Room transaction, then
 * recursively deletes the app's first external files directory.
 */
package app.convert

import androidx.core.content.ContextCompat
import androidx.room.CoroutinesRoom
import app.convert2.ConvertedFileDaoImpl
import app.convert2.DeleteAllFilesCallable
import java.io.File

suspend fun FileListViewModel.clearDatabase() {
    val directories: Array<File> = ContextCompat.getExternalFilesDirs(
        app.applicationContext,
        null
    )
    // Index 0 is the primary external storage entry of the returned array.
    val basePath = File(directories[0].absolutePath + "/")
    val dao = repository.dao as ConvertedFileDaoImpl
    CoroutinesRoom.execute(dao.database, true, DeleteAllFilesCallable(dao))
    //Obtaining the application directory and deleting it
    basePath.deleteRecursively()
}
