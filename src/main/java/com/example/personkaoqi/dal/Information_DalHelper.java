/*
 * Reads and writes the local cache of information items, their picture URLs and the read state of
 * each notice, all through one writable connection opened in the constructor. Each item read from
 * InformationList gets its pictures attached by a second PicList query keyed on information_id.
 * Writes skip any row whose id is already stored. The two batch writers run inside one transaction
 * each and under a static lock that every instance shares. Close releases the connection, and the
 * instance can't be reused after it.
 */
package com.example.personkaoqi.dal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.example.personkaoqi.enity.Information;
import com.example.personkaoqi.enity.New;
import com.example.personkaoqi.enity.Pic_url;

import java.util.ArrayList;
import java.util.List;

public class Information_DalHelper {

    private DBHelper.DatabaseHelper dbHelper;
    Context context;
    private SQLiteDatabase db;
    /**
     * Static, so the batch writes in SynchronyData2DB and insertNews are serialized across every
     * instance; Picinsert and updateNew do not take it.
     */
    public static final byte[] _writeLock = new byte[0];

    public Information_DalHelper(Context context) {
        Log.i("------数据库", "缓存数据");
        dbHelper = new DBHelper.DatabaseHelper(context);
        db = dbHelper.getWritableDatabase();
    }

    public void Close() {
        dbHelper.close();
        db.close();
    }

    public boolean Exist(String Information_id) {
        // String.valueOf turns a null id into the text "null", so a null argument searches for
        // that literal value and does not throw.
        Cursor c = db.rawQuery("select * from InformationList where information_id=?", new String[]{String.valueOf(Information_id)});
        boolean exist = false;
        if (c.getCount() > 0) {
            exist = true;
            c.close();
        } else {
            c.close();
        }
        return exist;
    }

    public boolean PicExist(String urlId) {
        Cursor c = db.rawQuery("select * from PicList where urlId=?", new String[]{String.valueOf(urlId)});
        boolean exist = false;
        if (c.getCount() > 0) {
            exist = true;
            c.close();
        } else {
            c.close();
        }
        return exist;
    }


    /**
     * 获取最新新闻
     */
    public List<Information> GetTopNewsList() {
        // Passes no filter, so the call returns the ten rows with the greatest information_id in
        // text order.
        String limit = "10";
        String where = null;
        String[] args = null;
        return GetNewsListByWhere(limit, where, args);
    }

    /**
     * 获取本地新闻列表
     */
    public List<Information> GetNewsListByPage(String type, String zhi, int pageIndex, int pageSize) {
        // pageIndex is 1-based; for example, pageIndex 3 with pageSize 10 gives the limit "20,10",
        // which skips 20 rows and returns the next 10.
        String limit = String.valueOf((pageIndex - 1) * pageSize) + "," + String.valueOf(pageSize);
        // type is joined into the SQL as a column name, and only zhi is bound as a parameter.
        String where = type + "=?";
        String[] args = new String[]{zhi};
        List<Information> newsList = GetNewsListByWhere(limit, where, args);
        return newsList;
    }

    /**
     * 查询首页详情
     */
    public ArrayList<Information> GetInformationEntity(String information_type) {
        String where = "information_type" + "=?";
        String[] args = new String[]{information_type};
        // A null limit returns every matching row.
        ArrayList<Information> newsList = GetNewsListByWhere(null, where, args);
        return newsList;
    }

    /**
     * 查询头条新闻
     */

    public ArrayList<Information> GetInformation(String information_type) {
        // The argument is compared against is_recommend, not against information_type.
        String where = "is_recommend" + "=?";
        String[] args = new String[]{information_type};
        ArrayList<Information> newsList = GetNewsListByWhere(null, where, args);
        return newsList;
    }

    public ArrayList<Pic_url> GetPic(String information_id) {
        String where = "information_id" + "=?";
        String[] args = new String[]{information_id};
        ArrayList<Pic_url> newsList = GetPicWhere(null, where, args);
        return newsList;
    }


    /**
     * 根据条件查询符合的新闻集合
     */
    public ArrayList<Information> GetNewsListByWhere(String limit, String where, String[] args) {
        ArrayList<Information> listNews = new ArrayList<Information>();
        String orderBy = "information_id desc";
        // A null where and args select the whole table; because the sort is on a text column, "9"
        // sorts before "10".
        Cursor cursor = db.query("InformationList", null, where, args, null, null, orderBy, limit);
        while (cursor != null && cursor.moveToNext()) {
            Information entity = new Information();
            entity.setInformation_id(cursor.getString(cursor.getColumnIndex("information_id")));
            entity.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            entity.setContent(cursor.getString(cursor.getColumnIndex("content")));
            entity.setCommunity(cursor.getString(cursor.getColumnIndex("community_id")));
            entity.setUpload_person(cursor.getString(cursor.getColumnIndex("upload_person")));
            entity.setUpload_name(cursor.getString(cursor.getColumnIndex("upload_name")));
            entity.setPraise_num(cursor.getString(cursor.getColumnIndex("praise_num")));
            entity.setReview_num(cursor.getString(cursor.getColumnIndex("review_num")));
            entity.setInformation_type(cursor.getString(cursor.getColumnIndex("information_type")));
            entity.setIs_recommend(cursor.getString(cursor.getColumnIndex("is_recommend")));
            entity.setContent_type(cursor.getString(cursor.getColumnIndex("content_type")));
            entity.setCreate_date(cursor.getString(cursor.getColumnIndex("create_date")));
            entity.setUpdate_date(cursor.getString(cursor.getColumnIndex("update_date")));
            // Runs one PicList query for each item row, and an item with no pictures gets an empty
            // list.
            entity.setPic_url(GetPic(cursor.getString(cursor.getColumnIndex("information_id"))));
            listNews.add(entity);
        }
        cursor.close();
        return listNews;
    }

    /**
     * 根据条件查询图片集合
     */
    public ArrayList<Pic_url> GetPicWhere(String limit, String where, String[] args) {
        ArrayList<Pic_url> listNews = new ArrayList<Pic_url>();
        String orderBy = "urlId desc";
        Cursor cursor = db.query("PicList", null, where, args, null, null, orderBy, limit);
        while (cursor != null && cursor.moveToNext()) {
            Pic_url entity = new Pic_url();
            entity.setPic_url(cursor.getString(cursor.getColumnIndex("pic_url")));
            entity.setUrlid(cursor.getString(cursor.getColumnIndex("urlId")));
            listNews.add(entity);
        }
        cursor.close();
        return listNews;
    }

    /**
     * 新闻图片插入数据库
     */
    public void Picinsert(Pic_url mBean, String information_id) {
        // The existence check is global by urlId, so a picture already stored under one
        // information_id is not inserted again for another item.
        boolean isExist = PicExist(mBean.getUrlid());
        if (!isExist) {
            ContentValues values = new ContentValues();
            values.put("pic_url", mBean.getPic_url());
            values.put("urlId", mBean.getUrlid());
            values.put("information_id", information_id);
            db.insert("PicList", null, values);
        }
    }

    /**
     * 同步新闻数据到数据库
     */
    public void SynchronyData2DB(List<Information> informationList) {
        List<ContentValues> list = new ArrayList<ContentValues>();
        // All ContentValues are built before the lock is taken, which keeps the time spent holding
        // the lock short.
        for (int i = 0, len = informationList.size(); i < len; i++) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("information_id", informationList.get(i).getInformation_id());
            contentValues.put("title", informationList.get(i).getTitle());
            contentValues.put("content", informationList.get(i).getContent());
            contentValues.put("community_id", informationList.get(i).getCommuntity_id());
            contentValues.put("upload_person", informationList.get(i).getUpload_person());
            contentValues.put("upload_name", informationList.get(i).getUpload_name());
            contentValues.put("praise_num", informationList.get(i).getPraise_num());
            contentValues.put("review_num", informationList.get(i).getReview_num());
            contentValues.put("information_type", informationList.get(i).getInformation_type());
            contentValues.put("is_recommend", informationList.get(i).getIs_recommend());
            contentValues.put("content_type", informationList.get(i).getContent_type());
            contentValues.put("create_date", informationList.get(i).getCreate_date());
            contentValues.put("update_date", informationList.get(i).getUpdate_date());
            list.add(contentValues);
        }
        synchronized (_writeLock) {
            db.beginTransaction();
            try {
                for (int i = 0, len = list.size(); i < len; i++) {
                    // Index i matches informationList because list was filled one-to-one from it.
                    String information_id = informationList.get(i).getInformation_id();
                    // Exist runs on the same connection inside the open transaction, so it sees
                    // rows inserted earlier in this batch, and an id repeated within one call is
                    // inserted once.
                    boolean isExist = Exist(information_id);
                    if (!isExist) {
                        db.insert("InformationList", null, list.get(i));
                    }
                }
                db.setTransactionSuccessful();
            } finally {
                // If anything throws before setTransactionSuccessful, endTransaction rolls back
                // the whole batch.
                db.endTransaction();
            }
        }
    }

    /**
     * 初始化本地通告
     */
    public void insertNews(List<New> newList) {
        List<ContentValues> listcon = new ArrayList<ContentValues>();
        // getNewIdList returns null when NewList is empty, so the first branch queues every notice
        // without checking for existing ids.
        List<String> idlist = getNewIdList();
        if (idlist == null || idlist.isEmpty()) {
            for (int i = 0; i < newList.size(); i++) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("new_id", newList.get(i).message_id);
                contentValues.put("new_state", "0");
                listcon.add(contentValues);
            }
        } else {
            if (newList != null && !newList.isEmpty()) {
                for (int i = 0; i < newList.size(); i++) {
                    boolean isExist = idlist.contains(newList.get(i).message_id);
                    if (!isExist) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("new_id", newList.get(i).message_id);
                        // This branch puts the integer 0 where the other puts the string "0"; the
                        // column has text affinity, so both are stored as the text '0'.
                        contentValues.put("new_state", 0);
                        listcon.add(contentValues);
                    }
                }
            }
        }
        synchronized (_writeLock) {
            // An empty queue skips the transaction entirely.
            if (!listcon.isEmpty()) {
                db.beginTransaction();
                try {
                    for (int i = 0, len = listcon.size(); i < len; i++) {
                        db.insert("NewList", null, listcon.get(i));
                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            }
        }
    }

    /**
     * 获得通告id的集合
     */
    public List<String> getNewIdList() {
        Cursor c = db.rawQuery("select new_id from NewList", null);
        List<String> strlist = new ArrayList<String>();
        while (c != null && c.moveToNext()) {
            strlist.add(c.getString(c.getColumnIndex("new_id")));
        }
        // With no rows the method returns null rather than an empty list, so callers must check
        // for null.
        if (c.getCount() > 0) {
            c.close();
        } else {
            c.close();
            strlist = null;
        }
        return strlist;
    }

    /**
     * 获得通告数据集合
     */
    public List<New> getNewList() {
        Cursor c = db.rawQuery("select * from NewList", null);
        List<New> newlist = new ArrayList<New>();
        while (c != null && c.moveToNext()) {
            New news = new New();
            news.message_id = c.getString(c.getColumnIndex("new_id"));
            news.state = c.getString(c.getColumnIndex("new_state"));
            newlist.add(news);
        }
        if (c.getCount() > 0) {
            c.close();
        } else {
            c.close();
            // Same convention as getNewIdList: an empty table yields null.
            newlist = null;
        }
        return newlist;
    }

    /**
     * 更新通告状态
     */
    public boolean updateNew(String id) {
        ContentValues value = new ContentValues();
        value.put("new_state", "1");
        // Marks a notice as read by setting its state to "1"; an unknown id updates no rows and
        // returns false.
        return db.update("NewList", value, "new_id=?", new String[]{id}) > 0;
    }

}
