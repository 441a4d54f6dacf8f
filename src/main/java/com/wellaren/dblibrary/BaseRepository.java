/*
 * Generic data access for entities of type T over the single greenDAO session held by DaoManager:
 * insert, bulk insert, update, bulk update, delete, key lookup and raw WHERE queries. The
 * constructor hands its context to DaoManager.init before fetching the session, so the first
 * construction opens the database, and every method then works on that same cached session.
 * Failures are reported per method: bulk writes and deleteAll return false, delete and update only
 * log, query returns null, and insert lets exceptions through.
 */
package com.wellaren.dblibrary;

import android.content.Context;
import android.util.Log;

import com.wellaren.dblibrary.entity.DaoSession;

import java.util.List;

public class BaseRepository<T> {

    public static final String TAG = BaseRepository.class.getSimpleName();

    public DaoManager daoManager = DaoManager.getInstance();
    public DaoSession dao;

    public BaseRepository(Context context) {
        daoManager.init(context);
        dao = daoManager.getDaoSession();
    }

    public boolean insert(T entity) {
        // A row id of -1 signals a failed insert.
        return -1L != daoManager.getDaoSession().insert(entity);
    }

    public boolean insertAll(List<T> list) {
        if (list == null || list.isEmpty()) return false;
        boolean result = false;
        try {
            // All inserts share one transaction, so an exception from any element rolls back the
            // whole batch and result stays false.
            daoManager.getDaoSession().runInTx(new Runnable() {

                @Override
                public void run() {
                    for (Object object : list) {
                        daoManager.getDaoSession().insert(object);
                    }
                }
            });
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public boolean deleteAll(Class clazz) {
        boolean result = false;
        try {
            daoManager.getDaoSession().deleteAll(clazz);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public void delete(T entity) {
        try {
            dao.delete(entity);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    public void update(T entity) {
        try {
            dao.update(entity);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }

    }

    public boolean updateAll(List<T> list, Class clazz) {
        if (list == null || list.isEmpty()) return false;
        boolean result = true;
        try {
            dao.runInTx(new Runnable() {

                @Override
                public void run() {
                    for (Object object : list) {
                        dao.update(object);
                    }
                }
            });
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            result = false;
        }
        return result;
    }

    public T loadById(long id, Class clazz) {

        //noinspection unchecked
        return (T) dao.load(clazz, id);
    }

    public List<T> query(Class clazz, String where, String... params) {
        List result = null;
        try {
            // queryRaw appends the where text after the entity's select clause, so callers start
            // it with "where"; any failure is logged and null is returned.
            if (dao.getDao(clazz) != null) {
                result = dao.queryRaw(clazz, where, params);
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return result;
    }

}
