/*
 * Creates FilePreviewViewModel with the application and a file id, which plain construction cannot
 * supply; a request for any other class throws IllegalArgumentException.
 */
package app.convert

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class FileViewModelFactory(
    private val application: Application,
    private val fileId: Long
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(
                FilePreviewViewModel::class.java
            )
        ) return FilePreviewViewModel(application, fileId) as T
        throw IllegalArgumentException("Unable to construct view model")
    }
}
