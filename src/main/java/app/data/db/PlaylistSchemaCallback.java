/*
 * Tells Room how to create, drop, open and verify a version-1 schema made of one Playlist table,
 * with an autoincrement id and four non-null text columns. createAllTables also writes the
 * identity hash into room_master_table under id 42; this is the same hash passed to the
 * superclass, so Room can recognise the schema on later opens. onOpen hands each connection to the
 * database's invalidation tracker. onValidateSchema compares the live table against the expected
 * column list.
 */
package app.data.db;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.example.service.database.AppDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

public final class PlaylistSchemaCallback extends RoomOpenDelegate {
   public final AppDatabase_Impl database;

   public PlaylistSchemaCallback(AppDatabase_Impl database) {
      super(1, "89c173f93b4abd0ebf9d98b9bb567f6c", "942d625c1b32c2bf6158f6f180681036");
      this.database = database;
   }

   @Override
   public void createAllTables(SQLiteConnection db) {
      SQLite.execSQL(
         db,
         "CREATE TABLE IF NOT EXISTS `Playlist` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT NOT NULL, `artist` TEXT NOT NULL, `tracks` TEXT NOT NULL, `thumbUri` TEXT NOT NULL)"
      );
      SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
      // INSERT OR REPLACE keeps a single row with id 42, so rerunning this overwrites the hash
      // instead of duplicating it.
      SQLite.execSQL(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '89c173f93b4abd0ebf9d98b9bb567f6c')");
   }

   @Override
   public void dropAllTables(SQLiteConnection db) {
      // Only the Playlist table is dropped; room_master_table stays in place.
      SQLite.execSQL(db, "DROP TABLE IF EXISTS `Playlist`");
   }

   @Override
   public void onCreate(SQLiteConnection db) {
   }

   @Override
   public void onOpen(SQLiteConnection db) {
      this.database.initInvalidationTracker(db);
   }

   @Override
   public void onPreMigrate(SQLiteConnection db) {
   }

   @Override
   public void onPostMigrate(SQLiteConnection db) {
      // After a migration, any FTS sync triggers are removed through DBUtil.
      DBUtil.dropFtsSyncTriggers(db);
   }

   // Compares the Playlist table found in the database with the expected schema.
   @Override
   public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection db) {
      HashMap columnsToVerify = new HashMap(5);
      // Column arguments are name, type, not-null flag, primary key position, default value and
      // creation source. id is the only primary key column, at position 1, and the only column
      // allowed to be null.
      columnsToVerify.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
      columnsToVerify.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
      columnsToVerify.put("artist", new TableInfo.Column("artist", "TEXT", true, 0, null, 1));
      columnsToVerify.put("tracks", new TableInfo.Column("tracks", "TEXT", true, 0, null, 1));
      columnsToVerify.put("thumbUri", new TableInfo.Column("thumbUri", "TEXT", true, 0, null, 1));
      HashSet foreignKeysToVerify = new HashSet(0);
      HashSet indicesToVerify = new HashSet(0);
      TableInfo expectedInfo = new TableInfo("Playlist", columnsToVerify, foreignKeysToVerify, indicesToVerify);
      // Reads the table as it exists in the connected database. Any difference in columns, foreign
      // keys or indices fails the equals check, and the result then carries both descriptions for
      // the error message.
      TableInfo foundInfo = TableInfo.read(db, "Playlist");
      if (!expectedInfo.equals(foundInfo)) {
         return new RoomOpenDelegate.ValidationResult(false, "Playlist(com.example.service.model.Playlist).\n Expected:\n" + expectedInfo + "\n Found:\n" + foundInfo);
      } else {
         return new RoomOpenDelegate.ValidationResult(true, null);
      }
   }
}
