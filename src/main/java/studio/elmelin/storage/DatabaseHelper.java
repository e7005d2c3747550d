/*
 * Supplies the SQLite file for one language by copying a prebuilt database into place before
 * opening it. getWritableDatabase runs ensureDatabase first, which copies the file whenever it is
 * missing or flagged for update. The source is the bundled asset, or a downloaded file when its
 * update flag is set. The update flag stored through AppHelper links this class to whatever code
 * writes the downloaded file.
 */
package studio.elmelin.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class DatabaseHelper extends SQLiteOpenHelper
{
    final Database database;
    private Context context;

    /**
     * DatabaseHelperコンストラクタ
     */
    public DatabaseHelper(Database database, Context context)
    {
        super(context, "MNDROP_" + database.languageCode, null, 1);

        this.database = database;
        this.context = context;
    }

    private boolean isUpToDate(String langCode) {

        boolean hasNewerData = AppHelper.getBoolean(context, "update" + langCode);
        File fileDb = new File(Database.databasePath + "MNDROP_" + langCode);

        // True only when no update is pending and the file already exists.
        return !hasNewerData && fileDb.exists();
    }

    /**
     * DBのコピー
     */
    private void copyDatabase(String langCode) throws IOException
    {
        InputStream is = null;
        // 更新用dbファイル
        File cacheDb = new File(context.getFilesDir() + "/db." + langCode);
        // 言語に対応するアセットのDBファイル
        is = context.getAssets().open("data.db." + langCode);

        // The downloaded copy replaces the asset only when that file exists and the flag is set;
        // otherwise the asset stream is used.
        if (cacheDb.exists() && AppHelper.getBoolean(context, "update" + langCode)) {
            is.close();
            is = new FileInputStream(cacheDb);
        }

        String path = Database.databasePath + "MNDROP_" + langCode;
        File file = new File(path);
        file.getParentFile().mkdirs();
        file.createNewFile();

        OutputStream os = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[1024];
            int length;
            while ((length = is.read(buffer)) > 0){
                os.write(buffer, 0, length);
            }
            // 更新済みのフラグをFALSEにセット
            AppHelper.saveBoolean(context, "update" + langCode, false);
            os.flush();
        } finally {
            os.close();
            is.close();
        }
    }

    public void ensureDatabase(){
        if (!isUpToDate(database.languageCode)){
            try {
                copyDatabase(database.languageCode);
            } catch(IOException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Ensures the file exists before the superclass opens it, so SQLiteOpenHelper opens the copied
     * data instead of creating an empty database.
     */
    @Override
    public synchronized SQLiteDatabase getWritableDatabase() {
        ensureDatabase();
        return super.getWritableDatabase();
    }

    /**
     * Left empty because the schema and data come from the copied file.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Removes the old file and copies a fresh one; errors are printed and not rethrown.
        try {
            context.deleteDatabase("MNDROP_" + database.languageCode);
            ensureDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
