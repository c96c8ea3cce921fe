package app.data.db;

import androidx.emoji2.text.e_2;
import androidx.room.G_2;
import androidx.room.util.k_2;
import androidx.room.util.n;

import app.service.connect.ValidationResult;

import sqlite.DbConnection;

import com.example.service.database.AppDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

public final class PlaylistSchemaCallback extends e_2 {
   public final AppDatabase_Impl database;

   public PlaylistSchemaCallback(AppDatabase_Impl database) {
      // The first hash must equal the identity_hash written into room_master_table in a(). Any
      // schema change needs a new version and new hashes.
      super(1, "89c173f93b4abd0ebf9d98b9bb567f6c", "941dd8371aa703c39fe3aa5bebaa0c2a");
      this.database = database;
   }

   @Override
   public void a(DbConnection db) {
      // These columns must match the expected map in w(), or validation fails after creation.
      G_2.o(
         db,
         "CREATE TABLE IF NOT EXISTS `Playlist` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT NOT NULL, `artist` TEXT NOT NULL, `tracks` TEXT NOT NULL, `thumbUri` TEXT NOT NULL)"
      );
      G_2.o(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
      // Row 42 holds the identity hash. INSERT OR REPLACE keeps exactly one such row across
      // repeated creates.
      G_2.o(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '89c173f93b4abd0ebf9d98b9bb567f6c')");
   }

   @Override
   public void c(DbConnection db) {
      G_2.o(db, "DROP TABLE IF EXISTS `Playlist`");
   }

   @Override
   public void s(DbConnection db) {
   }

   @Override
   public void t(DbConnection db) {
      this.database.o(db);
   }

   @Override
   public void u(DbConnection db) {
   }

   @Override
   public void v(DbConnection db) {
      androidx.room.util.a_2.d(db);
   }

   // Compares the Playlist table found in the database with the expected schema.
   @Override
   public ValidationResult w(DbConnection db) {
      HashMap columnsToVerify = new HashMap(5);
      columnsToVerify.put("id", new k_2(1, "id", "INTEGER", null, false, 1));
      columnsToVerify.put("title", new k_2(0, "title", "TEXT", null, true, 1));
      columnsToVerify.put("artist", new k_2(0, "artist", "TEXT", null, true, 1));
      columnsToVerify.put("tracks", new k_2(0, "tracks", "TEXT", null, true, 1));
      columnsToVerify.put("thumbUri", new k_2(0, "thumbUri", "TEXT", null, true, 1));
      // The expected schema has no foreign keys or indices, so adding either to the DDL also
      // requires adding it here.
      HashSet foreignKeysToVerify = new HashSet(0);
      HashSet indicesToVerify = new HashSet(0);
      n expectedInfo = new n("Playlist", columnsToVerify, foreignKeysToVerify, indicesToVerify);
      n foundInfo = androidx.room.util.a_2.o(db, "Playlist");
      if (!expectedInfo.equals(foundInfo)) {
         // The message includes both schemas so a mismatch can be diagnosed from the failure
         // alone.
         return new ValidationResult("Playlist(com.example.service.model.Playlist).\n Expected:\n" + expectedInfo + "\n Found:\n" + foundInfo, false);
      } else {
         return new ValidationResult(null, true);
      }
   }
}
