package com.welvora.fileconverterpro

import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.convert.ActionConvertToConvertProgressFragment
import app.convert.ActionConvertToPdfReviewFragment
import app.convert.BaseFragment
import app.convert.ConvertFragmentArgs
import app.convert.ConvertInfoDiffCallback
import app.convert.ConvertProgressViewModel
import app.convert.MainViewModel
import app.convert.ProgressViewModel
import app.ui.binding.ConvertFragmentBinding
import app.ui.binding.ConvertInfoItemBinding

/** The convert options: the queue of picked files, quality, file quality, padding and page size. */
class ConvertFragment : BaseFragment() {
    private val args: ConvertFragmentArgs by navArgs()
    private val progressViewModel: ProgressViewModel by viewModels()
    private val mainViewModel: MainViewModel by viewModels()
    lateinit var binding: ConvertFragmentBinding
    var queue: List<ConvertInfo> = emptyList()
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_convert, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(progressViewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        queue = args.UriList.items.mapIndexed { index, uri -> info(uri, index) }
        binding.imageQueue.layoutManager = LinearLayoutManager(requireContext())
        binding.imageQueue.adapter = QueueAdapter().also { it.update(queue) }
        val pdfOutput = args.isPdfMerge || args.mergeImagesIntoPdf || args.singleImageToPdf
        binding.pdfPageSizeSpinner.visibility = if (args.mergeImagesIntoPdf) View.VISIBLE else View.GONE
        binding.paddingNumberInput.visibility = binding.pdfPageSizeSpinner.visibility
        binding.qualitySeekBar.isEnabled = !pdfOutput
        binding.qualitySeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                progressViewModel.progressText.value = progress.toString()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        mainViewModel.quality.observe(viewLifecycleOwner) { binding.qualitySeekBar.progress = it }
        binding.convertButton.setOnClickListener { convert() }
    }

    /** One queue row: name, size, type and, for PDF pages, the pages picked in review. */
    private fun info(uri: Uri, index: Int): ConvertInfo {
        var name = uri.lastPathSegment ?: "file"
        var size = 0L
        requireContext().contentResolver.query(uri, null, null, null, null)?.use {
            if (it.moveToFirst()) {
                it.getColumnIndex(OpenableColumns.DISPLAY_NAME).takeIf { i -> i >= 0 }?.let { i -> name = it.getString(i) }
                it.getColumnIndex(OpenableColumns.SIZE).takeIf { i -> i >= 0 }?.let { i -> size = it.getLong(i) }
            }
        }
        val pages = args.pageInfoList?.items?.firstOrNull { it.pdfIndex == index }?.pages
        return ConvertInfo(uri, name, ConvertProgressViewModel.sizeText(size), uri.path ?: "",
            name.substringAfterLast('.', "").uppercase(),
            pages?.let { if (it.isEmpty()) "All pages" else "Pages: " + it.joinToString { p -> "${p + 1}" } },
            args.pdfIntoImages, args.convertInto)
    }

    private fun convert() {
        findNavController().navigate(ActionConvertToConvertProgressFragment(
            ConvertInfoList(queue), binding.qualitySeekBar.progress, binding.fileQualitySpinner.selectedItemPosition,
            args.isPdfMerge, args.mergeImagesIntoPdf, args.convertInto, args.convertAll, args.singleImageToPdf,
            args.pdfIntoImages, args.pageInfoList, binding.paddingNumberInput.text.toString().toIntOrNull() ?: 0,
            binding.pdfPageSizeSpinner.selectedItemPosition
        ))
    }

    private inner class QueueAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var items: List<ConvertInfo> = emptyList()

        fun update(newItems: List<ConvertInfo>) {
            val diff = DiffUtil.calculateDiff(ConvertInfoDiffCallback(items, newItems))
            items = newItems
            diff.dispatchUpdatesTo(this)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            DataBindingUtil.inflate<ConvertInfoItemBinding>(layoutInflater, R.layout.queue_item, parent, false).root) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = DataBindingUtil.getBinding<ConvertInfoItemBinding>(holder.itemView)!!
            row.setInfo(items[position])
            row.executePendingBindings()
            // A PDF's pages are picked (again) in the review screen.
            if (args.pdfIntoImages) holder.itemView.setOnClickListener {
                findNavController().navigate(ActionConvertToPdfReviewFragment(args.UriList, args.convertAll,
                    args.convertInto, args.isPdfMerge, args.mergeImagesIntoPdf, args.singleImageToPdf,
                    args.pdfIntoImages, position, args.pageInfoList))
            }
        }

        override fun getItemCount() = items.size
    }
}
