/*
 * Records a directory move by passing its entry to repository.update.
 */
package app.convert

import com.welvora.fileconverterpro.db.ConvertedFile

suspend fun MainViewModel.moveDirectory(file: ConvertedFile) : Unit = repository.update(file)
