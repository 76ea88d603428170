/*
 * Builds the conversion progress view model from the conversion inputs this factory holds, because
 * the default provider cannot pass constructor arguments.
 */
package app.convert

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.welvora.fileconverterpro.ConvertInfo
import com.welvora.fileconverterpro.SelectedPageInfoList

@Suppress("UNCHECKED_CAST")
class ConvertViewModelFactory (
    private val application: Application,
    private val data: List<ConvertInfo>,
    private val quality: Int,
    private val padding: Int,
    private val spinnerPosition: Int,
    private val pageSize: Int,
    private val convertInto: String,
    private val pageInfoList: SelectedPageInfoList?
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This matches when the requested class is ConvertProgressViewModel or one of its
        // supertypes; any other request throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(ConvertProgressViewModel::class.java)) {
            return ConvertProgressViewModel(application, data, quality, padding, spinnerPosition, pageSize,
                convertInto, pageInfoList) as T
        }
        throw IllegalArgumentException("Unable to construct view model")
    }
}
