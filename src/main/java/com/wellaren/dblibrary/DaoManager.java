/*
 * Lazily builds one greenDAO master and session over the database file content.db and shares them
 * process-wide through static fields behind a double-checked singleton. init must store a context
 * before the first getDaoMaster or getDaoSession call, because the open helper is built from it;
 * later init calls change the stored context but not an already built master.
 */
package com.wellaren.dblibrary;

import android.content.Context;

import com.wellaren.dblibrary.entity.DaoMaster;
import com.wellaren.dblibrary.entity.DaoSession;

/**
 *
 * 功能操作：保证整个全局只有一个Dao对象
 */
public class DaoManager {

    private static final String TAG = DaoManager.class.getSimpleName();

    private static volatile DaoManager instance;
    private static DaoMaster daoMaster;
    private static DaoSession daoSession;
    private Context context;
    private static DaoMaster.DevOpenHelper openHelper;

    public static DaoManager getInstance(){

        if (instance == null){
            synchronized (DaoManager.class) {
                if (instance == null) {
                    instance = new DaoManager();
                }
            }
        }

        return instance;
    }

    /**
     * 初始化上下文
     */
    public void init(Context context){
        this.context = context;
    }

    /**
     *
     * 获取数据库管理器
     */
    public DaoMaster getDaoMaster(){

        if(daoMaster == null){

            // The helper's writable database backs the master, so the file is opened, or created,
            // on this first call.
            openHelper = new DaoMaster.DevOpenHelper(context,"content.db",null);
            daoMaster = new DaoMaster(openHelper.getWritableDatabase());

        }
        return daoMaster;

    }

    /**
     * 获取session
     */
    public DaoSession getDaoSession(){
        if(daoSession == null){

            if(daoMaster == null){
                daoMaster = getDaoMaster();
            }

            daoSession = daoMaster.newSession();
        }

        return daoSession;
    }
}
