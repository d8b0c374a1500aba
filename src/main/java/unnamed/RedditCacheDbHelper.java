package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The Reddit media cache: one reddit_cache row per link, with the columns RedditMediaFetcher
 * writes and RedditRotationService reads. A version change drops the cache.
 */
public final class RedditCacheDbHelper extends SQLiteOpenHelper {

    public RedditCacheDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE reddit_cache (id TEXT PRIMARY KEY, provider TEXT, subreddit TEXT, mediaType TEXT, "
                + "url TEXT, thumbnail TEXT, width INTEGER, height INTEGER, score INTEGER, createdUtc INTEGER, expireDate INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS reddit_cache");
        onCreate(db);
    }
}
