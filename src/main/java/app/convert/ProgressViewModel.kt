/*
 * Exposes busy state, visibility, text and percent progress as LiveData for a progress display;
 * setProgress posts its value, so background threads may call it.
 */
package app.convert

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ProgressViewModel : ViewModel() {
    val isBusy = MutableLiveData<Boolean>()
    @JvmField val progressText = MutableLiveData<String>()
    val progress = MutableLiveData<Int>()
    val isVisible = MutableLiveData<Boolean>()

    fun setProgress(percent: Int){
        progress.postValue(percent)
    }

    init {
        isBusy.postValue(false)
        progressText.postValue("100")
    }
}
