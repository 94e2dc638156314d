/*
 * Keeps search history in a SQLite table behind one shared helper. insert removes rows with the
 * same keyword before adding the new one, so a repeated search leaves a single row with its latest
 * time; queryAll returns rows newest first and clear deletes them all.
 */
package history;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dorvatia.AppContext;

import java.util.ArrayList;

/**
 * 搜索历史的数据库（SQLite）。一个关键字只存一条，再次搜索时移到最前。
 */
public class SearchHistoryManager extends SQLiteOpenHelper {

    public static final String DB_NAME = "search_history.db";
    public static final String TABLE = "search_history";

    private static SearchHistoryManager instance;

    public SearchHistoryManager(Context context) {
        super(context, DB_NAME, null, 1);
    }

    /**
     * Created lazily and under a lock on the application context from AppContext, so every caller
     * shares one helper.
     */
    public static synchronized SearchHistoryManager getInstance() {
        if (instance == null) {
            instance = new SearchHistoryManager(AppContext.getInstance().getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, keyword TEXT NOT NULL, time INTEGER NOT NULL, flag INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * 存入一条搜索记录；同一关键字的旧记录先删掉。
     */
    public void insert(SearchHistory history) {
        SQLiteDatabase db = getWritableDatabase();
        // A keyword searched before loses its old row here, so the row inserted next is the only
        // one for it.
        db.delete(TABLE, "keyword = ?", new String[]{history.getKeyword()});
        ContentValues values = new ContentValues();
        values.put("keyword", history.getKeyword());
        values.put("time", history.getTime());
        values.put("flag", history.isFlag() ? 1 : 0);
        db.insert(TABLE, null, values);
    }

    /**
     * 全部记录，最新的在前。
     */
    public ArrayList<SearchHistory> queryAll() {
        ArrayList<SearchHistory> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"keyword", "time", "flag"},
                null, null, null, null, "time DESC, _id DESC");
        try {
            while (cursor.moveToNext()) {
                // Columns are read by their position in the projection: 0 keyword, 1 time, 2 flag;
                // only a stored 1 counts as true.
                list.add(new SearchHistory(cursor.getLong(1), cursor.getString(0), cursor.getInt(2) == 1));
            }
        } finally {
            // Closed in finally so the cursor is released even when reading a row throws.
            cursor.close();
        }
        return list;
    }

    /**
     * 清空搜索历史。
     */
    public void clear() {
        getWritableDatabase().delete(TABLE, null, null);
    }
}
