package app.instagram.postsync;

import android.os.Handler;
import android.os.Looper;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;

import com.renritor.instasave.igsave.ins.MyApp;
import com.renritor.instasave.igsave.ins.ui.main.data.PostDataBase;

import java.util.LinkedList;

/**
 * Owns the Room database named "datadb" with the 1-to-2 migration registered, a Handler on the
 * main looper, and a queue of loaded posts guarded by queueLock. The task Runnables read these
 * fields: insert and delete tasks use the database, and LoadPostsTask refills the queue and posts
 * results through the handler.
 */
public final class PostRepository {

    public final PostDataBase database;
    public final Migration migration = new Migration1To2();
    public final Handler mainHandler;
    public final LinkedList<PostBean> queue;
    public final String queueLock;

    public PostRepository() {
        RoomDatabase.Builder<PostDataBase> builder = Room.databaseBuilder(MyApp.getAppContext(), PostDataBase.class, "datadb");
        builder.addMigrations(this.migration);
        RoomDatabase roomDatabase = builder.build();
        this.database = (PostDataBase) roomDatabase;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.queue = new LinkedList<>();
        this.queueLock = "Sock";
    }
}
