/*
 * Gives the two file viewers the actions they share; each subclass supplies only the file. The
 * preview view model is built by a factory keyed on the file's id, so its favourite state belongs
 * to that file. Sharing and opening in another app both go through a FileProvider content URI with
 * a read grant. Renaming checks the name in a fixed order and calls the renamed() hook only after
 * the new name reaches the main view model, so a subclass can refresh what it shows.
 */
package com.welvora.fileconverterpro

import android.content.Intent
import android.net.Uri
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.convert.BaseFragment
import app.convert.FilePreviewViewModel
import app.convert.FileViewModelFactory
import app.convert.MainViewModel
import com.welvora.fileconverterpro.db.ConvertedFile
import java.io.File

/** What the image view and the PDF viewer share: the file's favourite, edit, share and delete. */
abstract class FileViewerFragment : BaseFragment() {
    abstract val file: ConvertedFile
    val mainViewModel: MainViewModel by viewModels()
    /**
     * Lazy because file and requireActivity() are not usable while the fragment is being built;
     * the first access must come after attach.
     */
    val previewViewModel: FilePreviewViewModel by lazy {
        ViewModelProvider(this, FileViewModelFactory(requireActivity().application, file.id))[FilePreviewViewModel::class.java]
    }

    /**
     * A null favourite value, before the data has loaded, counts as not favourite, so the first
     * tap sets it to true.
     */
    fun toggleFavorite() = previewViewModel.setFavorite(file, previewViewModel.favoriteLiveData.value != true)

    /**
     * The authority must match a provider declared as packageName plus ".provider"; otherwise
     * getUriForFile throws IllegalArgumentException.
     */
    fun contentUri(): Uri =
        FileProvider.getUriForFile(requireContext(), "${requireContext().packageName}.provider", File(file.filePath))

    /**
     * The read-URI grant lets the chosen app open the content URI; the chooser is titled with the
     * file name.
     */
    fun share() = startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).apply {
        type = if (file.fileType == "pdf") "application/pdf" else "image/*"
        putExtra(Intent.EXTRA_STREAM, contentUri())
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }, file.fileName))

    fun delete() {
        previewViewModel.deleteFile(file)
        // Leaves the screen right away, since the file it shows has just been handed over for
        // deletion.
        findNavController().navigateUp()
    }

    /** Called once the file has its new name. */
    open fun renamed() {}

    /** Renames the file with the same rules as a rename from the list. */
    fun edit() {
        val view = layoutInflater.inflate(R.layout.rename_dialog, null)
        AlertDialog.Builder(requireContext()).setView(view).setPositiveButton(R.string.rename) { dialog, _ ->
            val name = view.findViewById<EditText>(R.id.renameFileEditText).text.toString()
            // The first failing check wins. For example, a blank name reports empty before any
            // length check, and a 40-character name with bad characters reports only the length.
            val problem = with(mainViewModel) {
                when {
                    name.isBlank() -> "Name cannot be empty"
                    isFilenameTooLong(name) -> "Maximum filename length is 30"
                    isFilenameTooShort(name) -> "Minimum filename length is 2"
                    filenameExists(file, name) -> "Filename already exists"
                    !isValidFilename(name) -> "Filename can only consist of (a-zA-z0-9_-)"
                    else -> null
                }
            }
            // A rejected name only shows a toast and is not renamed; the dialog is dismissed in
            // both cases.
            if (problem != null) android.widget.Toast.makeText(requireContext(), problem, android.widget.Toast.LENGTH_SHORT).show()
            else mainViewModel.renameFile(file, name).also { renamed() }
            dialog.dismiss()
        }.setNegativeButton(android.R.string.cancel, app.convert.DismissDialogListener).show()
    }
}
