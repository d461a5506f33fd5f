/*
 * Persists queued messages in one SQLite table through a single shared instance, so the dispatcher
 * can save, read back in priority order and delete them. A static helper, replaced by
 * initDBManage, holds the open database; every data method fetches it through db() and does
 * nothing when it is absent. Data methods are synchronized on the same instance initDBManage
 * locks, so switching stores never overlaps a read or write. Rows are removed by id after sending,
 * by expiry time, or by priority when space runs short.
 */
package com.ctrip.ubt.mobile.service;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ctrip.ubt.mobile.common.Message;
import com.ctrip.ubt.mobile.util.LogCatUtil;
import com.ctrip.ubt.protobuf.Package.SubPack;
import com.squareup.wire.Wire;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Messages kept on the device (SQLite "ubt_queue.db") until the dispatcher has sent them. Each
 * row holds a message's type, version, priority, times and its SubPack as protobuf bytes. Before
 * initDBManage nothing is stored and queries come back empty.
 */
public class QueueStorageService {

    private static final String LOG_TAG = "UBTMobileAgent-QueueStorageService";
    private static final String DB_NAME = "ubt_queue.db";
    private static final String TABLE = "ubt_message";

    /**
     * Volatile so that db() and closeDB, which read it without holding initDBManage's lock, see
     * the newest helper.
     */
    private static volatile DBHelper dbHelper;
    /**
     * Kept beside the helper so getDBFileKBytes can size the file without opening the database.
     */
    private static volatile File dbFile;
    /**
     * Parses the stored SubPack bytes back into messages; only used inside the synchronized query.
     */
    private final Wire wire = new Wire();

    private QueueStorageService() {
    }

    /**
     * Enum-held singleton; its instance is also the monitor that initDBManage and every
     * synchronized method share.
     */
    private enum InstanceEnum {
        Storage(new QueueStorageService());

        private QueueStorageService instance;

        InstanceEnum(QueueStorageService instance) {
            this.instance = instance;
        }
    }

    public static QueueStorageService getInstance() {
        return InstanceEnum.Storage.instance;
    }

    /**
     * Opens the store of this context; a later call with another context moves to that one's store.
     */
    public static void initDBManage(Context context) {
        // Locks the singleton so a switch cannot happen while save, query or remove is running on
        // the old helper.
        synchronized (getInstance()) {
            DBHelper old = dbHelper;
            // Compared by identity: the same Context object again is a no-op, while a different
            // one always replaces the helper.
            if (old != null && old.context == context) {
                return;
            }
            // The new helper is published before the old one is closed, so any reader after this
            // point already gets the new store.
            dbHelper = new DBHelper(context);
            dbFile = context.getDatabasePath(DB_NAME);
            if (old != null) {
                old.close();
            }
        }
    }

    /**
     * Schema version 1; on a version bump onUpgrade drops the table, so any stored messages are
     * discarded.
     */
    private static class DBHelper extends SQLiteOpenHelper {
        private final Context context;

        DBHelper(Context context) {
            super(context, DB_NAME, null, 1);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT NOT NULL, "
                    + "version TEXT, priority INTEGER NOT NULL, expire_time INTEGER NOT NULL, "
                    + "offer_time INTEGER NOT NULL, data BLOB NOT NULL)");
            // Matches the order query uses (priority DESC, id), so reads can walk the index
            // instead of sorting.
            db.execSQL("CREATE INDEX idx_" + TABLE + "_priority ON " + TABLE + " (priority DESC, id)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE);
            onCreate(db);
        }
    }

    /**
     * getWritableDatabase opens or creates the file on first use; a helper closed by closeDB is
     * reopened here.
     */
    private SQLiteDatabase db() {
        DBHelper helper = dbHelper;
        return helper == null ? null : helper.getWritableDatabase();
    }

    /**
     * Stores the messages in one transaction; a message without type or SubPack is skipped.
     * Their ids are set to the new row ids.
     */
    public synchronized void save(List<Message> msgs) {
        if (msgs == null || msgs.isEmpty()) {
            return;
        }
        SQLiteDatabase db = db();
        if (db == null) {
            LogCatUtil.w(LOG_TAG, "storage not initialised, " + msgs.size() + " messages not saved.");
            return;
        }
        // All inserts commit together; if anything throws, setTransactionSuccessful is skipped and
        // endTransaction rolls the whole batch back, and the error is logged, not rethrown.
        db.beginTransaction();
        try {
            // One ContentValues reused for every row, cleared first so no column carries over from
            // the previous message.
            ContentValues values = new ContentValues();
            for (Message m : msgs) {
                if (m == null || m.getType() == null || m.getSubPack() == null) {
                    continue;
                }
                values.clear();
                values.put("type", m.getType());
                values.put("version", m.getVersion());
                values.put("priority", m.getPriority());
                values.put("expire_time", m.getExpireTime());
                values.put("offer_time", m.getOfferTime());
                values.put("data", m.getSubPack().toByteArray());
                // insert returns -1 on failure, in which case the message keeps its old id.
                long id = db.insert(TABLE, null, values);
                if (id > 0) {
                    m.setId((int) id);
                }
            }
            db.setTransactionSuccessful();
        } catch (Throwable t) {
            LogCatUtil.e(LOG_TAG, t.getMessage(), t);
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Up to limit messages not yet expired, highest priority first, older first within a
     * priority.
     */
    public synchronized List<Message> query(int limit) {
        List<Message> result = new ArrayList<>();
        SQLiteDatabase db = db();
        if (db == null || limit <= 0) {
            return result;
        }
        Cursor c = null;
        try {
            // Rows whose expire_time equals the current time are still returned; already-expired
            // rows stay in the table until removeIfTimeout. Example: rows (id 1, p 0), (id 2, p
            // 5), (id 3, p 5) come back as 2, 3, 1.
            c = db.query(TABLE, new String[]{"id", "type", "version", "priority", "expire_time", "offer_time", "data"},
                    "expire_time >= ?", new String[]{String.valueOf(System.currentTimeMillis())},
                    null, null, "priority DESC, id ASC", String.valueOf(limit));
            while (c.moveToNext()) {
                Message m = new Message();
                m.setId(c.getInt(0));
                m.setType(c.getString(1));
                m.setVersion(c.getString(2));
                m.setPriority(c.getInt(3));
                m.setExpireTime(c.getLong(4));
                m.setOfferTime(c.getLong(5));
                try {
                    // A row whose bytes do not parse is deleted at once; the nested call to
                    // synchronized remove works because Java monitors are re-entrant. Such rows
                    // make the result shorter than limit.
                    m.setSubPack(wire.parseFrom(c.getBlob(6), SubPack.class));
                } catch (Throwable t) {
                    LogCatUtil.e(LOG_TAG, "unreadable message " + m.getId() + " dropped: " + t.getMessage());
                    remove(Collections.singletonList(m.getId()));
                    continue;
                }
                result.add(m);
            }
        } catch (Throwable t) {
            LogCatUtil.e(LOG_TAG, t.getMessage(), t);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return result;
    }

    public synchronized void remove(List<Integer> ids) {
        SQLiteDatabase db = db();
        if (db == null || ids == null || ids.isEmpty()) {
            return;
        }
        try {
            // Ids are deleted in chunks of 500 to stay under SQLite's limit on bound parameters;
            // 1200 ids become 500, 500 and 200. The chunks are not in one transaction, so chunks
            // already deleted stay deleted if a later one fails.
            for (int from = 0; from < ids.size(); from += 500) {
                List<Integer> part = ids.subList(from, Math.min(ids.size(), from + 500));
                StringBuilder where = new StringBuilder("id IN (");
                String[] args = new String[part.size()];
                for (int i = 0; i < args.length; i++) {
                    where.append(i == 0 ? "?" : ",?");
                    args[i] = String.valueOf(part.get(i));
                }
                // Builds "id IN (?,?,...)" with one placeholder per id, so the ids are bound, not
                // spliced into the SQL.
                db.delete(TABLE, where.append(')').toString(), args);
            }
        } catch (Throwable t) {
            LogCatUtil.e(LOG_TAG, t.getMessage(), t);
        }
    }

    /**
     * Drops the messages below the given priority, then gives the freed space back to the file
     * system.
     */
    public synchronized void removeIfLackSpace(short priority) {
        SQLiteDatabase db = db();
        if (db == null) {
            return;
        }
        try {
            // Strictly below: removeIfLackSpace(3) keeps priority 3 and up and deletes 0, 1 and 2.
            int n = db.delete(TABLE, "priority < ?", new String[]{String.valueOf(priority)});
            LogCatUtil.w(LOG_TAG, "storage nearly full, removed " + n + " messages below priority " + priority);
            // Runs even when nothing was deleted; VACUUM rewrites the file so that getDBFileKBytes
            // reports the smaller size afterwards.
            db.execSQL("VACUUM");
        } catch (Throwable t) {
            LogCatUtil.e(LOG_TAG, t.getMessage(), t);
        }
    }

    public synchronized void removeIfTimeout() {
        SQLiteDatabase db = db();
        if (db == null) {
            return;
        }
        try {
            // The opposite test to query's "expire_time >= now", so each row is either readable or
            // removable here, never both.
            int n = db.delete(TABLE, "expire_time < ?", new String[]{String.valueOf(System.currentTimeMillis())});
            LogCatUtil.i(LOG_TAG, "removed " + n + " expired messages");
            // VACUUM rewrites the whole file, so it only runs when rows were actually removed.
            if (n > 0) {
                db.execSQL("VACUUM");
            }
        } catch (Throwable t) {
            LogCatUtil.e(LOG_TAG, t.getMessage(), t);
        }
    }

    /**
     * Size of the database file in KB; 0 before it exists.
     */
    public double getDBFileKBytes() {
        // Not synchronized; reads the volatile path set by initDBManage, e.g. a 1536-byte file
        // gives 1.5.
        File f = dbFile;
        return f == null || !f.exists() ? 0d : f.length() / 1024d;
    }

    public synchronized void closeDB() {
        DBHelper helper = dbHelper;
        if (helper != null) {
            // The helper stays assigned, so the next db() call reopens the database instead of
            // finding none.
            helper.close();
        }
    }
}
