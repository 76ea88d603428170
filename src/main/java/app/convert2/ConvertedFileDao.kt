package app.convert2

/**
 * The ConvertedFile table's data access object. It declares no members: ConvertedFileDaoImpl holds
 * the statements, and ConvertedFileRepository runs them.
 */
interface ConvertedFileDao
