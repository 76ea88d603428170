/*
 * Takes a Room query supplied at construction, runs it, and converts every returned row into a
 * ConvertedFile held in a List that keeps the cursor's order. The DAO reference supplies the
 * database and the converters that rebuild Uri and Date fields from text. Column indexes are
 * resolved once by name, each row is read into locals, and the cursor is closed on all paths out.
 * Because the query is released only in finalize(), call() may be executed more than once on one
 * instance.
 */
package app.convert2;

import android.database.Cursor;
import android.net.Uri;

import com.welvora.fileconverterpro.db.ConvertedFile;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public class ConvertedFileQuery4 implements Callable {
  /**
   * Used for its database handle and for the converters.
   */
  public final ConvertedFileDaoImpl mDao;

  public final androidx.room.RoomSQLiteQuery mQuery;

  public ConvertedFileQuery4(ConvertedFileDaoImpl dao, androidx.room.RoomSQLiteQuery query) {
    this.mDao = dao;
    this.mQuery = query;
  }

  @Override
  public Object call() throws ParseException {
    // No cancellation signal is supplied; the finally block takes care of closing the cursor.
    final Cursor _cursor = androidx.room.util.DBUtil.query(mDao.database, mQuery, false, null);
    try {
      // Looking columns up by name frees the SELECT from a fixed column order, while a column that
      // is not returned throws immediately.
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfFileName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfFileSize = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfFileSizeValue = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fileSizeValue");
      final int _cursorIndexOfFilePath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfFileType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
      final int _cursorIndexOfUri = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "Uri");
      final int _cursorIndexOfThumbnailUri = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUri");
      final int _cursorIndexOfIsFavorite = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
      final int _cursorIndexOfIsSelected = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
      final int _cursorIndexOfIsDirectory = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isDirectory");
      final int _cursorIndexOfInDirectory = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "inDirectory");
      final int _cursorIndexOfDirColor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "dirColor");
      final int _cursorIndexOfDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "Date");
      // The initial capacity is the row count, and an empty cursor produces an empty list, not
      // null.
      final List<ConvertedFile> _result = new ArrayList<ConvertedFile>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ConvertedFile _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        final String _tmpFileSize;
        _tmpFileSize = _cursor.getString(_cursorIndexOfFileSize);
        final long _tmpFileSizeValue;
        _tmpFileSizeValue = _cursor.getLong(_cursorIndexOfFileSizeValue);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        final String _tmpFileType;
        _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
        final Uri _tmpUri;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfUri);
        _tmpUri = mDao.converters.parseUri(_tmp);
        final Uri _tmpThumbnailUri;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfThumbnailUri);
        _tmpThumbnailUri = mDao.converters.parseUri(_tmp_1);
        final boolean _tmpIsFavorite;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavorite);
        // The column holds an int, and the test treats 0 as false and any nonzero value (1, 2,
        // ...) as true. isSelected, isDirectory and inDirectory below are read the same way.
        _tmpIsFavorite = _tmp_2 != 0;
        final boolean _tmpIsSelected;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsSelected);
        _tmpIsSelected = _tmp_3 != 0;
        final boolean _tmpIsDirectory;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsDirectory);
        _tmpIsDirectory = _tmp_4 != 0;
        final boolean _tmpInDirectory;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfInDirectory);
        _tmpInDirectory = _tmp_5 != 0;
        final Integer _tmpDirColor;
        // Without the NULL check getInt would give 0, making an unset colour indistinguishable
        // from a stored 0; this way NULL becomes null and 0 becomes Integer 0.
        if (_cursor.isNull(_cursorIndexOfDirColor)) {
          _tmpDirColor = null;
        } else {
          _tmpDirColor = _cursor.getInt(_cursorIndexOfDirColor);
        }
        final Date _tmpDate;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfDate);
        // A ParseException raised by the converters ends call() at once and the rows gathered so
        // far are lost.
        _tmpDate = mDao.converters.parseDate(_tmp_6);
        // Every argument is positional, so the order must match the ConvertedFile constructor; a
        // swap between two Strings or two booleans would go unnoticed by the compiler.
        _item = new ConvertedFile(_tmpId,_tmpFileName,_tmpFileSize,_tmpFileSizeValue,_tmpFilePath,_tmpFileType,_tmpUri,_tmpThumbnailUri,_tmpIsFavorite,_tmpIsSelected,_tmpIsDirectory,_tmpInDirectory,_tmpDirColor,_tmpDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor on normal completion and on any exception thrown while reading.
      _cursor.close();
    }
  }

  @Override
  public void finalize() {
    // Room gets the query back only when this instance is garbage collected, so nothing else
    // should release it while call() remains usable.
    mQuery.release();
  }
}
