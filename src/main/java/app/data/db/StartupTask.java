package app.data.db;

import app.playlist.PlaylistDao;
import app.playlist.PlaylistWriter;

import android.content.Context;

import androidx.room.util.DBUtil;

import com.example.service.database.AppDatabase;
import com.example.service.database.AppDatabase_Impl;
import com.example.service.model.Playlist;

/**
 * The task id picks one startup job: 0 seeds the default playlist.
 */
public final class StartupTask implements Runnable {
   public final int taskId;
   public final Context appContext;

   public StartupTask(Context context, int id) {
      this.taskId = id;
      this.appContext = context;
   }

   @Override
   public final void run() {
      switch (this.taskId) {
         case 0:
            // Stores the default "My Favourite" playlist under id -1.
            Playlist p = new Playlist();
            // A fixed id of -1 means repeated runs always target the same row rather than adding a
            // new one.
            p.setId(-1);
            p.setTitle("My Favourite");

            PlaylistDao pd = AppDatabase.Companion.getInstance(this.appContext).playlistDao();

            PlaylistWriter past = new PlaylistWriter(pd, p, 1);

            AppDatabase_Impl database_Impl = (AppDatabase_Impl)pd.database;

            DBUtil.performBlocking(database_Impl, false, true, past);
            break;
      }
   }
}
