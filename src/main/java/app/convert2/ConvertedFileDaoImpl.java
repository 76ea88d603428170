package app.convert2;

import com.welvora.fileconverterpro.db.ConvertedFile;

import h.v.n;

/**
 * One statement helper per write on the ConvertedFile table, all sharing this database and
 * converters.
 */
public final class ConvertedFileDaoImpl implements Marker {
    public final DateUriConverter converters = new DateUriConverter();
    public final h.v.j_2 database;
    public final h.v.f<ConvertedFile> insertAdapter;

    public final h.v.e<ConvertedFile> deleteAdapter;
    public final h.v.e<ConvertedFile> updateAdapter;
    public final n deleteByPathStatement;

    public final n deleteAllStatement;

    public ConvertedFileDaoImpl(h.v.j_2 database) {
        this.database = database;
        this.insertAdapter = new h.v.f(database) {
            @Override
            public String b() {
                // nullif(?, 0) inserts an id of 0 as NULL, so 0 is never written literally. Any
                // other id is inserted as given. OR ABORT makes a constraint conflict fail the
                // insert instead of replacing a row.
                return "INSERT OR ABORT INTO `ConvertedFile` (`Id`,`fileName`,`fileSize`,`fileSizeValue`,`filePath`,`fileType`,`Uri`,`thumbnailUri`,`favorite`,`isSelected`,`isDirectory`,`inDirectory`,`dirColor`,`Date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void d(h.x.a.f.f stmt, Object o) {
                ConvertedFile convertedFile = (ConvertedFile) o;
                stmt.f.bindLong(1, convertedFile.id);
                String fileName = convertedFile.fileName;
                if (fileName == null) {
                    stmt.f.bindNull(2);
                } else {
                    stmt.f.bindString(2, fileName);
                }
                String fileSize = convertedFile.fileSize;
                if (fileSize == null) {
                    stmt.f.bindNull(3);
                } else {
                    stmt.f.bindString(3, fileSize);
                }
                stmt.f.bindLong(4, convertedFile.fileSizeValue);
                String filePath = convertedFile.filePath;
                if (filePath == null) {
                    stmt.f.bindNull(5);
                } else {
                    stmt.f.bindString(5, filePath);
                }
                String fileType = convertedFile.fileType;
                if (fileType == null) {
                    stmt.f.bindNull(6);
                } else {
                    stmt.f.bindString(6, fileType);
                }
                // Both URI strings are bound with no null branch, unlike fileName above. The
                // converter's output goes straight to bindString.
                String uriString = converters.uriToString(convertedFile.uri);
                stmt.f.bindString(7, uriString);
                String thumbnailUriString = converters.uriToString(convertedFile.thumbnailUri);
                stmt.f.bindString(8, thumbnailUriString);
                // Flags are stored as 1 or 0. The reader treats any nonzero value as true.
                stmt.f.bindLong(9, convertedFile.isFavorite ? 1L : 0L);
                stmt.f.bindLong(10, convertedFile.isSelected ? 1L : 0L);
                stmt.f.bindLong(11, convertedFile.isDirectory ? 1L : 0L);
                stmt.f.bindLong(12, convertedFile.inDirectory ? 1L : 0L);
                Integer num = convertedFile.directoryColor;
                if (num == null) {
                    stmt.f.bindNull(13);
                } else {
                    stmt.f.bindLong(13, num);
                }
                // The stored text must parse back through converters.parseDate, or reading this
                // row throws ParseException.
                String formattedDate = converters.formatDate(convertedFile.date);
                stmt.f.bindString(14, formattedDate);
            }
        };
        this.deleteAdapter = new h.v.e(database) {
            @Override
            public String b() {
                // Rows match by Id alone. Other fields of the passed object are ignored.
                return "DELETE FROM `ConvertedFile` WHERE `Id` = ?";
            }

            @Override
            public void d(h.x.a.f.f stmt, Object o) {
                ConvertedFile convertedFile = (ConvertedFile) o;
                stmt.f.bindLong(1, convertedFile.id);
            }
        };
        this.updateAdapter = new h.v.e(database) {
            @Override
            public String b() {
                // Placeholder 15 (WHERE Id) gets the same id as placeholder 1, so an update never
                // moves a row to another key. If no row has that id, nothing changes.
                return "UPDATE OR ABORT `ConvertedFile` SET `Id` = ?,`fileName` = ?,`fileSize` = ?,`fileSizeValue` = ?,`filePath` = ?,`fileType` = ?,`Uri` = ?,`thumbnailUri` = ?,`favorite` = ?,`isSelected` = ?,`isDirectory` = ?,`inDirectory` = ?,`dirColor` = ?,`Date` = ? WHERE `Id` = ?";
            }

            @Override
            public void d(h.x.a.f.f stmt, Object o) {
                ConvertedFile convertedFile = (ConvertedFile) o;
                stmt.f.bindLong(1, convertedFile.id);
                String fileName = convertedFile.fileName;
                if (fileName == null) {
                    stmt.f.bindNull(2);
                } else {
                    stmt.f.bindString(2, fileName);
                }
                String fileSize = convertedFile.fileSize;
                if (fileSize == null) {
                    stmt.f.bindNull(3);
                } else {
                    stmt.f.bindString(3, fileSize);
                }
                stmt.f.bindLong(4, convertedFile.fileSizeValue);
                String filePath = convertedFile.filePath;
                if (filePath == null) {
                    stmt.f.bindNull(5);
                } else {
                    stmt.f.bindString(5, filePath);
                }
                String fileType = convertedFile.fileType;
                if (fileType == null) {
                    stmt.f.bindNull(6);
                } else {
                    stmt.f.bindString(6, fileType);
                }
                String uriString = converters.uriToString(convertedFile.uri);
                stmt.f.bindString(7, uriString);
                String thumbnailUriString = converters.uriToString(convertedFile.thumbnailUri);
                stmt.f.bindString(8, thumbnailUriString);
                stmt.f.bindLong(9, convertedFile.isFavorite ? 1L : 0L);
                stmt.f.bindLong(10, convertedFile.isSelected ? 1L : 0L);
                stmt.f.bindLong(11, convertedFile.isDirectory ? 1L : 0L);
                stmt.f.bindLong(12, convertedFile.inDirectory ? 1L : 0L);
                Integer num = convertedFile.directoryColor;
                if (num == null) {
                    stmt.f.bindNull(13);
                } else {
                    stmt.f.bindLong(13, num);
                }
                String formattedDate = converters.formatDate(convertedFile.date);
                stmt.f.bindString(14, formattedDate);
                stmt.f.bindLong(15, convertedFile.id);
            }
        };
        this.deleteByPathStatement = new n(database) {
            @Override
            public String b() {
                // LIKE treats % and _ in the bound path as wildcards, so one path can remove many
                // rows. A path without them matches one exact value.
                return "Delete from ConvertedFile where filePath like ?";
            }
        };
        this.deleteAllStatement = new n(database) {
            @Override
            public String b() {
                // Removes every row. SQLite table names are case-insensitive, so this names the
                // same table as the adapters above.
                return "Delete from convertedFile";
            }
        };

    }

}
