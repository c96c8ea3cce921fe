/*
 * Runs one of several startup jobs, chosen by the id given at construction. Id 0 builds a default
 * playlist and passes it, with the playlist DAO's database, to a Room helper. Id 1 handles per-app
 * locale setup on API 33 and later, then sets o_2.f to true. Id 2 creates a new single-thread pool
 * and queues a task with id 3 on it. Any other id, including 3, runs the profile writer. An
 * instance keeps no state besides its id and context.
 */
package app.data.db;

import locale.LocaleSet;
import locale.PlatformLocaleSet;

import app.playlist.PlaylistDao;
import app.playlist.PlaylistWriter;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.LocaleList;

import androidx.appcompat.app.k_2;
import androidx.appcompat.app.l_2;
import androidx.appcompat.app.o_2;
import androidx.appcompat.app.z_2;
import androidx.privacysandbox.ads.adservices.measurement.e_2;

import com.example.service.database.AppDatabase;
import com.example.service.database.AppDatabase_Impl;
import com.example.service.model.Playlist;

import java.lang.ref.WeakReference;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import collection.IndexedSet;
import collection.IndexedSetIterator;

import profile.ProfileWriter;

import storage.LocaleStorage;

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
            Playlist p = new Playlist(null, null, null, null, null, 31, null);
            // The fixed id -1 gives the default playlist the same key on every run.
            p.setId(-1);
            p.setTitle("My Favourite");

            PlaylistDao pd = AppDatabase.Companion.getInstance(this.appContext).playlistDao();

            PlaylistWriter past = new PlaylistWriter(pd, p, 1);

            // The cast depends on the DAO's database being the generated AppDatabase_Impl; any
            // other type throws ClassCastException here.
            AppDatabase_Impl database_Impl = (AppDatabase_Impl)pd.database;

            androidx.room.util.a_2.l(database_Impl, false, true, past);
            break;
         case 1:
            // API 33+: once the holder service is not yet enabled, hand the locales kept by the
            // app to the system locale manager (if none are set there), then enable the service.
            int api = Build.VERSION.SDK_INT;
            if (api >= 33) {
               ComponentName componentName = new ComponentName(this.appContext, "androidx.appcompat.app.AppLocalesMetadataHolderService");
               PackageManager pm = this.appContext.getPackageManager();
               // 1 is PackageManager.COMPONENT_ENABLED_STATE_ENABLED, so this block runs while the
               // service is in its default or disabled state. Because the service is enabled at
               // the end, the block stops running after one complete pass.
               if (pm.getComponentEnabledSetting(componentName) != 1) {
                  LocaleSet appLocales;

                  if (api >= 33) {
                     final IndexedSet localeManagers = o_2.g_3;
                     IndexedSetIterator iterator = new IndexedSetIterator(localeManagers);
                     Object localeManager = null;

                     // The first live delegate with a context supplies the locale manager.
                     while (iterator.hasNext()) {
                        o_2 next = (o_2)((WeakReference)iterator.next()).get();
                        if (next == null) {
                           continue;
                        }

                        Context baseCtx = ((z_2)next).k;
                        if (baseCtx == null) {
                           continue;
                        }

                        // "locale" is Context.LOCALE_SERVICE, the LocaleManager available from API
                        // 33.
                        localeManager = baseCtx.getSystemService("locale");
                        break;
                     }

                     if (localeManager != null) {
                        LocaleList localeList = l_2.a(localeManager);
                        appLocales = new LocaleSet(new PlatformLocaleSet(localeList));
                     } else {
                        appLocales = LocaleSet.EMPTY;
                     }
                  } else {
                     appLocales = o_2.c;
                     if (appLocales == null) {
                        appLocales = LocaleSet.EMPTY;
                     }
                  }

                  // The stored locales are read and applied only when the system holds no locales
                  // for the app, so a choice already made on the system side is not overwritten.
                  if (appLocales.impl.localeList.isEmpty()) {
                     String mAppLocalesStorageFromMetaData = LocaleStorage.readLocales(this.appContext);
                     Object localeManager = this.appContext.getSystemService("locale");
                     if (localeManager != null) {
                        l_2.b(localeManager, k_2.a(mAppLocalesStorageFromMetaData));
                     }
                  }

                  // The arguments are COMPONENT_ENABLED_STATE_ENABLED and DONT_KILL_APP, so the
                  // app keeps running while the component state changes.
                  this.appContext.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
               }
            }

            o_2.f = true;
            break;
         case 2:
            // Runs task 3 on a single background thread.
            new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue())
                  .execute(new StartupTask(this.appContext, 3));
            break;
         default:
            // Reached for id 3 and for every id not handled by the cases above.
            e_2 rs = new e_2(0);
            ProfileWriter.write(this.appContext, rs, ProfileWriter.DEFAULT_CALLBACK, false);
      }
   }
}
