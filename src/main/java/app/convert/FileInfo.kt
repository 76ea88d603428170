/*
 * Immutable pair of a file name and its size, both held as strings.
 */
package app.convert

data class FileInfo(val fileName: String, val fileSize: String)
