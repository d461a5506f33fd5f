package gs.business.model.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Opens "gs.db" for GSDBManager. An older schema gets the tables it lacks; rows already stored
 * (user, histories, drafts) stay.
 */
class GSDBOpenHelper extends DaoMaster.OpenHelper {
    final GSDBManager manager;

    GSDBOpenHelper(GSDBManager manager, Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
        this.manager = manager;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        DaoMaster.createAllTables(db, true);
    }
}
