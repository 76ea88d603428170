/*
 * Runs a Room query against the DAO's database and turns every result row into a ConvertedFile,
 * returned in an ArrayList in cursor order. Column indices are looked up by name once. Each row is
 * then read field by field, with its Uri, thumbnail and date strings turned back into objects by
 * the DAO's converters. The cursor is closed whether or not reading succeeds.
 */
package app.convert2;

import android.database.Cursor;
import android.net.Uri;

import com.welvora.fileconverterpro.db.ConvertedFile;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public class ConvertedFileQuery implements Callable {

    public final ConvertedFileDaoImpl dao;
    public final androidx.room.RoomSQLiteQuery query;

    public ConvertedFileQuery(ConvertedFileDaoImpl dao, androidx.room.RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    /**
     * The query is released only here, not after each call, so call() may run more than
     * once on the same query.
     */
    @Override
    public void finalize() {
        this.query.release();
    }

    @Override
    public Object call() throws ParseException {
        Cursor cursor = androidx.room.util.DBUtil.query(dao.database, query, false, null);
        try {
            // Each lookup throws if the query's result lacks that column, so the SQL must return
            // all fourteen names.
            int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "Id");
            int fileNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "fileName");
            int fileSizeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "fileSize");
            int fileSizeValueIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "fileSizeValue");
            int filePathIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "filePath");
            int fileTypeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "fileType");
            int uriIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "Uri");
            int thumbnailUriIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "thumbnailUri");
            int favoriteIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
            int isSelectedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isSelected");
            int isDirectoryIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isDirectory");
            int inDirectoryIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "inDirectory");
            int dirColorIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "dirColor");
            int dateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "Date");
            // Sized from the row count; an empty result gives an empty list, never null.
            ArrayList files = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIndex);
                String fileName = cursor.getString(fileNameIndex);
                String fileSize = cursor.getString(fileSizeIndex);
                long fileSizeValue = cursor.getLong(fileSizeValueIndex);
                String filePath = cursor.getString(filePathIndex);
                String fileType = cursor.getString(fileTypeIndex);
                String uriString = cursor.getString(uriIndex);
                Uri uri = dao.converters.parseUri(uriString);
                String thumbnailUriString = cursor.getString(thumbnailUriIndex);
                Uri thumbnailUri = dao.converters.parseUri(thumbnailUriString);
                // inDirectory starts true and becomes false only for a stored 0, which gives the
                // same result as the != 0 tests used for the other flags.
                boolean inDirectory = true;
                boolean favorite = cursor.getInt(favoriteIndex) != 0;
                boolean selected = cursor.getInt(isSelectedIndex) != 0;
                boolean directory = cursor.getInt(isDirectoryIndex) != 0;
                if (cursor.getInt(inDirectoryIndex) == 0) {
                    inDirectory = false;
                }
                // isNull is checked first because getInt on a NULL column yields 0, which would
                // turn a missing color into 0.
                Integer dirColor = cursor.isNull(dirColorIndex) ? null : Integer.valueOf(cursor.getInt(dirColorIndex));
                String dateString = cursor.getString(dateIndex);
                // parseDate can throw the ParseException that call() declares. The constructor
                // takes its arguments in table column order, so any reordering there must be
                // matched here.
                files.add(new ConvertedFile(id, fileName, fileSize, fileSizeValue, filePath, fileType, uri, thumbnailUri, favorite, selected, directory, inDirectory, dirColor, dao.converters.parseDate(dateString)));
            }
            return files;
        } finally {
            // Closing in finally releases the cursor also when parseDate or a column lookup
            // throws.
            cursor.close();
        }
    }

}
