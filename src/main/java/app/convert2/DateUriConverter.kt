/*
 * Converts dates and URIs to and from strings, with dates in a fixed English pattern down to
 * milliseconds.
 */
package app.convert2

import android.net.Uri
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateUriConverter {

    fun formatDate(date: Date): String {
        return SimpleDateFormat("dd MMM yyyy HH:mm:ss.SSS", Locale.ENGLISH).format(date.time)
    }

    fun parseDate(date: String): Date? {
        // Text that does not match the pattern throws ParseException.
        return SimpleDateFormat("dd MMM yyyy HH:mm:ss.SSS", Locale.ENGLISH).parse(date)
    }

    fun parseUri(uriStr: String?): Uri? {
        // A null input gives Uri.EMPTY, not null.
        uriStr ?: return Uri.EMPTY
        return Uri.parse(uriStr)
    }

    fun uriToString(uri: Uri?): String {
        uri ?: return ""
        return uri.toString()
    }

}
