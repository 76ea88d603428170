package app.convert

/** One selected page of the PDF under review. */
data class PageWiseImageToPdfInfo(val pageIndex: Int)
