/*
 * Creates and versions the app's local SQLite cache, which holds the PicList, InformationList and
 * NewList tables. The outer class keeps one helper plus the writable handle that OpenDB opens, and
 * Close releases both. The nested DatabaseHelper builds all three tables the first time the
 * database file is opened. When DB_VERSION changes, it drops all three tables and rebuilds them,
 * which discards every cached row. ClearData opens its own short-lived helper to empty two of the
 * tables.
 */
package com.example.personkaoqi.dal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper {
    private DatabaseHelper dbHelper;
    /**
     * Stays null until OpenDB runs, which is why Close checks it before closing.
     */
    private SQLiteDatabase db;

    /**
     * Replaces the helper built by the constructor with a new one and opens the writable database
     * through it; on a device with no database file yet, this call triggers onCreate.
     */
    public void OpenDB(Context context) {
        dbHelper = new DatabaseHelper(context);
        db = dbHelper.getWritableDatabase();
    }

    /**
     * dbHelper is never null here because the constructor always sets it, so only db needs a
     * guard, for the case where OpenDB was never called.
     */
    public void Close() {
        dbHelper.close();
        if (db != null) {
            db.close();
        }
    }

    public DBHelper(Context context) {
        dbHelper = new DatabaseHelper(context);
    }


    /**
     * Owns the schema of the file Garnetix_db: the PicList, InformationList and NewList tables.
     */
    public static class DatabaseHelper extends SQLiteOpenHelper {
        private static final String DB_NAME = "Garnetix_db";
        /**
         * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open, and
         * onUpgrade drops every table, so all cached rows are lost.
         */
        private static final int DB_VERSION = 1;

        public DatabaseHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            super.onOpen(db);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // No table references another, so the order of these three creations does not matter.
            CreateInformationDb(db);

            CreateNewDb(db);

            CreatePic_url(db);
        }

        /**
         * 创建图片表
         */
        private void CreatePic_url(SQLiteDatabase db) {
            StringBuilder builder = new StringBuilder();
            builder.append("CREATE TABLE PicList (");
            // The schema puts no key or uniqueness on urlId; duplicates are kept out only by the
            // PicExist check in Information_DalHelper.Picinsert.
            builder.append("[information_id] NVARCHAR(20) NOT NULL DEFAULT ('')," + // 本地信息文件主键
                    "[urlId] NVARCHAR(20) NOT NULL DEFAULT (''),"+//图片url id
                    "[pic_url] NVARCHAR(100) NOT NULL DEFAULT (''))"); // 图片url
            db.execSQL(builder.toString());
        }

        /**
         * 创建新闻列表
         */
        private void CreateInformationDb(SQLiteDatabase db) {
            StringBuilder builder = new StringBuilder();
            builder.append("CREATE TABLE InformationList (");
            // information_id has no primary key or unique constraint, and NVARCHAR gives it text
            // affinity, so sorting on it compares strings.
            builder.append("[information_id] NVARCHAR(100) NOT NULL DEFAULT (0), "+ // 信息文件本地 主键
                    "[title] NVARCHAR(100) NOT NULL DEFAULT (''), " + // 信息标题
                    "[content] NVARCHAR(1000) NOT NULL DEFAULT (''), "+ // 信息内容
                    "[community_id] NTEXT NOT NULL DEFAULT (''), " +// 小区ID
                    "[upload_person] NVARCHAR(50), " + // 上传人ID
                    "[upload_name] NVARCHAR(50), " + // 上传人员的名称
                    "[praise_num] NVARCHAR(50), " + // 点赞的数量
                    "[review_num] NVARCHAR(50), " + // 评论的数量
                    "[information_type] INTEGER(20), " + // 信息的类型
                    "[is_recommend] NVARCHAR(20) , " + // 是否推荐
                    "[content_type] NVARCHAR(20) , "+ //详情的类型
                    "[create_date] NVARCHAR(50), " + // 创建日期
                    "[update_date] NVARCHAR(50))" );//更新日期


            db.execSQL(builder.toString());
        }

        /**
         * 增加保存新闻是否看过
         */
        private void CreateNewDb(SQLiteDatabase db) {
            StringBuilder builder = new StringBuilder();
            builder.append("CREATE TABLE NewList (");
            builder.append("[new_id] NVARCHAR(50) NOT NULL DEFAULT (0), " + // 新闻id
                    "[new_state] NVARCHAR(20))");// 新闻状态
            db.execSQL(builder.toString());
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Dropping before recreating is required, because onCreate issues plain CREATE TABLE
            // statements that would fail if the tables still existed.
            DropTable(db);
            onCreate(db);
        }

        // execSQL runs only one statement per call
        private void DropTable(SQLiteDatabase db) {
            db.execSQL("DROP TABLE IF EXISTS PicList;");
            db.execSQL("DROP TABLE IF EXISTS InformationList;");
            db.execSQL("DROP TABLE IF EXISTS NewList;");
        }

        /**
         * Empties PicList and InformationList but leaves NewList, so the read states of notices
         * survive; the finally block closes the helper even if a DELETE throws.
         */
        public static void ClearData(Context context) {
            DatabaseHelper dbHelper = new DatabaseHelper(context);
            try {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                db.execSQL("DELETE FROM PicList;");
                db.execSQL("DELETE FROM InformationList;");
            } finally {
                dbHelper.close();
            }
        }
    }


}
