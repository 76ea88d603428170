/*
 * Converts a list of picked images one by one. Each item runs in its own coroutine launched on the
 * given scope, and run joins it before starting the next, so files are processed strictly in list
 * order. A job opens the content stream, decodes it at full quality, scales it by the view model's
 * spinner choice, saves it under a timestamped name and registers the output. After each job that
 * ends without cancellation, run updates the converted count, posts status and progress text, and
 * refreshes the notification.
 */
package app.convert

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import android.widget.Toast
import com.welvora.fileconverterpro.ConvertInfo
import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The scope owns every per-file job, so a job cancelled through it is skipped by the reporting
 * step in run.
 */
class ConvertFilesTask(
    private val scope: CoroutineScope,
    private val viewModel: ConvertProgressViewModel,
    private val infoList: List<ConvertInfo>
) {
    suspend fun run() {
        for (i in infoList.indices) {
            val job = scope.launch {
                var imgStream: InputStream? = null
                val context = viewModel.context
                val contentResolver = context.contentResolver
                val info = infoList[i]
                //Open Input stream for bitmap
                try {
                    // Any failure to open shows a toast and leaves imgStream null, which ends the
                    // job early.
                    imgStream = contentResolver.openInputStream(info.uri)
                } catch (e: SecurityException) {
                    Toast.makeText(
                        context.applicationContext,
                        "File is protected.Protected files are not accessible from the converter",
                        Toast.LENGTH_LONG
                    ).show()
                } catch (e: FileNotFoundException) {
                    Toast.makeText(
                        context.applicationContext,
                        "Unable to find file",
                        Toast.LENGTH_LONG
                    ).show()
                } catch (e: Exception) {
                    Toast.makeText(
                        context.applicationContext,
                        "Critical error occurred",
                        Toast.LENGTH_LONG
                    ).show()
                }
                if (imgStream == null) return@launch
                var finalbit: Bitmap? = null
                try {

                    //Options used to maintain image quality
                    val options = BitmapFactory.Options()
                    // ARGB_8888 keeps four bytes per pixel, and turning off inScaled stops
                    // density-based resizing during decode.
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888
                    options.inScaled = false
                    // decodeStream returns null for data it cannot decode, so finalbit stays null
                    // and nothing is saved.
                    val bitmap = BitmapFactory.decodeStream(imgStream, null, options)
                    Log.d("Spinnervalues", viewModel.spinnerPosition.toString())
                    val dimensions =
                        bitmap?.let { viewModel.scaleDimensions(it, viewModel.spinnerPosition) }
                    if (bitmap != null && dimensions != null) {
                        // With filter false the scaling samples pixels without smoothing.
                        finalbit = Bitmap.createScaledBitmap(
                            bitmap,
                            dimensions.first,
                            dimensions.second,
                            false
                        )
                    }
                    val fileExtension = viewModel.extension
                    // For example, "photo.jpg" gives "photo".
                    val oldFileRawPath = File(info.fileName).nameWithoutExtension
                    // The name becomes "photo-" plus the current millisecond time, so repeated
                    // conversions of one source get different names unless they fall in the same
                    // millisecond.
                    val filePath = viewModel.buildOutputPath(
                        viewModel.outputDirectory,
                        oldFileRawPath + "-" + System.currentTimeMillis(),
                        fileExtension
                    )
                    if (finalbit != null) {
                        viewModel.saveBitmap(
                            finalbit,
                            fileExtension,
                            viewModel.quality,
                            filePath
                        )
                        // A file is registered only after its bitmap has been saved.
                        // Once saved, it is registered and counted even if a pause comes meanwhile.
                        withContext(NonCancellable) { viewModel.registerFile(viewModel.buildUri(filePath, fileExtension)) }
                        // The count is also set here inside the job, right after registration.
                        viewModel.convertedCount = i + viewModel.resumeIndex + 1
                    }
                    imgStream.close()
                } catch (e: FileNotFoundException) {
                    Toast.makeText(viewModel.context, "File Not Found", Toast.LENGTH_SHORT)
                        .show()
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // The finally block closes the stream on every path out of the try.
                    imgStream.close()
                }
            }
            // Waiting here is what keeps conversions sequential.
            job.join()
            // After join the job is complete either way; isCancelled tells a cancelled job apart
            // from one that finished.
            if (job.isCompleted && !job.isCancelled) {
                // The count is offset by resumeIndex. For example, resumeIndex 5 and i 0 give 6.
                viewModel.convertedCount = i + viewModel.resumeIndex + 1
                viewModel.statusText.postValue(
                    "${infoList[i].fileName} - Converted "
                )
                viewModel.progressText.postValue(
                    "${viewModel.convertedCount} out of ${viewModel.totalCount}  Converted"
                )
                viewModel.updateNotification(viewModel.notification)
            }
        }
    }
}
