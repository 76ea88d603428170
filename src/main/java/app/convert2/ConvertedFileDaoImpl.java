/*
 * Holds the Room statements that write ConvertedFile rows: an insert and an update that bind all
 * fourteen columns, a delete by Id, a delete by filePath pattern and a delete of every row. The
 * constructor builds each adapter and shared statement once against one database and keeps it in a
 * public field. The Callable classes in this package run these statements inside transactions.
 * ConvertedFileQuery reuses database and converters to read rows back, with parseUri and parseDate
 * reversing the strings the binders write.
 */
package app.convert2;

import com.welvora.fileconverterpro.db.ConvertedFile;

import androidx.room.SharedSQLiteStatement;

public final class ConvertedFileDaoImpl implements ConvertedFileDao {
    /**
     * Shared by both binders here and by ConvertedFileQuery, so the strings stored for Uri,
     * thumbnailUri and Date are the ones later parsed back.
     */
    public final DateUriConverter converters = new DateUriConverter();
    public final androidx.room.RoomDatabase database;
    public final androidx.room.EntityInsertionAdapter<ConvertedFile> insertAdapter;

    public final androidx.room.EntityDeletionOrUpdateAdapter<ConvertedFile> deleteAdapter;
    public final androidx.room.EntityDeletionOrUpdateAdapter<ConvertedFile> updateAdapter;
    /**
     * A Room shared statement: callers acquire it, bind the pattern to position 1, execute, then
     * release it, as DeleteAllFilesCallable does with deleteAllStatement.
     */
    public final SharedSQLiteStatement deleteByPathStatement;

    public final SharedSQLiteStatement deleteAllStatement;

    public ConvertedFileDaoImpl(androidx.room.RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new androidx.room.EntityInsertionAdapter<ConvertedFile>(database) {
            @Override
            public String createQuery() {
                // Parameter positions follow the column list, and bind() below must use the same
                // order. nullif(?, 0) sends an id of 0 as NULL while an id of 7 stays 7, so SQLite
                // can assign the key if Id is an integer primary key. OR ABORT makes a constraint
                // conflict throw and undo only this statement.
                return "INSERT OR ABORT INTO `ConvertedFile` (`Id`,`fileName`,`fileSize`,`fileSizeValue`,`filePath`,`fileType`,`Uri`,`thumbnailUri`,`favorite`,`isSelected`,`isDirectory`,`inDirectory`,`dirColor`,`Date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, ConvertedFile convertedFile) {
                stmt.bindLong(1, convertedFile.id);
                String fileName = convertedFile.fileName;
                // A null string is bound as SQL NULL; the same check repeats for fileSize,
                // filePath and fileType.
                if (fileName == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, fileName);
                }
                String fileSize = convertedFile.fileSize;
                if (fileSize == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, fileSize);
                }
                stmt.bindLong(4, convertedFile.fileSizeValue);
                String filePath = convertedFile.filePath;
                if (filePath == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, filePath);
                }
                String fileType = convertedFile.fileType;
                if (fileType == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, fileType);
                }
                String uriString = converters.uriToString(convertedFile.uri);
                stmt.bindString(7, uriString);
                String thumbnailUriString = converters.uriToString(convertedFile.thumbnailUri);
                stmt.bindString(8, thumbnailUriString);
                // Booleans are stored as 1 or 0; ConvertedFileQuery reads any nonzero value back
                // as true.
                stmt.bindLong(9, convertedFile.isFavorite ? 1L : 0L);
                stmt.bindLong(10, convertedFile.isSelected ? 1L : 0L);
                stmt.bindLong(11, convertedFile.isDirectory ? 1L : 0L);
                stmt.bindLong(12, convertedFile.inDirectory ? 1L : 0L);
                // A null directoryColor stays NULL in dirColor, which ConvertedFileQuery turns
                // back into null rather than 0.
                Integer num = convertedFile.directoryColor;
                if (num == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, num);
                }
                // The date is stored as the string from formatDate, so reads depend on parseDate
                // accepting that same format.
                String formattedDate = converters.formatDate(convertedFile.date);
                stmt.bindString(14, formattedDate);
            }
        };
        this.deleteAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<ConvertedFile>(database) {
            @Override
            public String createQuery() {
                // Only the id is bound, so a row is removed only when its Id equals file.id; the
                // file's other fields play no part.
                return "DELETE FROM `ConvertedFile` WHERE `Id` = ?";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, ConvertedFile convertedFile) {
                stmt.bindLong(1, convertedFile.id);
            }
        };
        this.updateAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<ConvertedFile>(database) {
            @Override
            public String createQuery() {
                // Fifteen parameters: fourteen for the SET list in column order and a fifteenth
                // for the WHERE Id.
                return "UPDATE OR ABORT `ConvertedFile` SET `Id` = ?,`fileName` = ?,`fileSize` = ?,`fileSizeValue` = ?,`filePath` = ?,`fileType` = ?,`Uri` = ?,`thumbnailUri` = ?,`favorite` = ?,`isSelected` = ?,`isDirectory` = ?,`inDirectory` = ?,`dirColor` = ?,`Date` = ? WHERE `Id` = ?";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, ConvertedFile convertedFile) {
                stmt.bindLong(1, convertedFile.id);
                String fileName = convertedFile.fileName;
                if (fileName == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, fileName);
                }
                String fileSize = convertedFile.fileSize;
                if (fileSize == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, fileSize);
                }
                stmt.bindLong(4, convertedFile.fileSizeValue);
                String filePath = convertedFile.filePath;
                if (filePath == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, filePath);
                }
                String fileType = convertedFile.fileType;
                if (fileType == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, fileType);
                }
                String uriString = converters.uriToString(convertedFile.uri);
                stmt.bindString(7, uriString);
                String thumbnailUriString = converters.uriToString(convertedFile.thumbnailUri);
                stmt.bindString(8, thumbnailUriString);
                stmt.bindLong(9, convertedFile.isFavorite ? 1L : 0L);
                stmt.bindLong(10, convertedFile.isSelected ? 1L : 0L);
                stmt.bindLong(11, convertedFile.isDirectory ? 1L : 0L);
                stmt.bindLong(12, convertedFile.inDirectory ? 1L : 0L);
                Integer num = convertedFile.directoryColor;
                if (num == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, num);
                }
                String formattedDate = converters.formatDate(convertedFile.date);
                stmt.bindString(14, formattedDate);
                // The id is bound twice, at 1 and 15, so a file with id 5 runs SET Id = 5 ...
                // WHERE Id = 5 and its key never changes.
                stmt.bindLong(15, convertedFile.id);
            }
        };
        this.deleteByPathStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The bound value is a LIKE pattern, so % and _ in it act as wildcards, and
                // SQLite's LIKE ignores ASCII letter case by default.
                return "Delete from ConvertedFile where filePath like ?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // SQLite table names are not case-sensitive, so convertedFile names the same
                // table; with no WHERE clause every row is removed.
                return "Delete from convertedFile";
            }
        };

    }

}
