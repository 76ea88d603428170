package app.convert

// Advances the page counter and publishes the progress text
suspend fun PdfPreviewViewModel.pageOpenCoroutine(){
    // Left unchanged while pageIndex has no value yet.
    pageIndex.value?.let { pageIndex.value = it + 1 }
    statusText.postValue("Opening ${pageIndex.value} of $pageCount")
}
