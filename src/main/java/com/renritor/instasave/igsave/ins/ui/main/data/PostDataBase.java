package com.renritor.instasave.igsave.ins.ui.main.data;

import androidx.room.RoomDatabase;

import app.instagram.postsync.PostDao;

/**
 * The Room database "datadb" (version 2) holding the "post" table; PostRepository builds it.
 */
public abstract class PostDataBase extends RoomDatabase {
    /**
     * PostDataBase_Impl makes one PostDao and returns that same instance on every call.
     */
    public abstract PostDao postDao();
}
