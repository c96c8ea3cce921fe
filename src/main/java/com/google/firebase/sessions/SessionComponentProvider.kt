/*
 * Builds one of two session objects on demand, chosen by kind. Kind 0 creates a DataStore for
 * session data from a context, a blocking dispatcher and a serializer. Any other kind creates a
 * settings repository from a background dispatcher, a settings source and a DataStore. Each branch
 * reads the three providers in order and casts each value to the type it expects, so a provider
 * wired in the wrong slot fails with ClassCastException inside get().
 */
package com.google.firebase.sessions

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.room.AdapterClickFactory
import com.google.firebase.sessions.settings.SessionsSettingsRepository as SettingsRepository
import di.DependencyProvider
import di.InstanceProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import support.ChannelInfoCallback

class SessionComponentProvider(
  val firstProvider: InstanceProvider,
  val secondProvider: InstanceProvider,
  val thirdProvider: InstanceProvider,
  val kind: Int
) : DependencyProvider {
  override fun get(): Any {
    return when (kind) {
      0 -> {
        val appContext = firstProvider.get() as Context
        val blockingDispatcher = secondProvider.get() as CoroutineContext
        val sessionDataSerializer = thirdProvider.get() as SessionDataSerializer
        // The store's coroutine scope runs on the blocking dispatcher taken from the second
        // provider.
        ProcessFactory.createDataStore(
          sessionDataSerializer,
          ChannelInfoCallback(
            9,
            AdapterClickFactory(3, sessionDataSerializer)
          ),
          CoroutineScope(blockingDispatcher),
          SessionsContextProvider(appContext, 1)
        )
      }
      else -> {
        val backgroundDispatcher = firstProvider.get() as CoroutineContext
        val settingsSource = secondProvider.get() as SettingsSource
        val dataStore = thirdProvider.get() as DataStore<*>
        SettingsRepository(backgroundDispatcher, settingsSource, dataStore)
      }
    }
  }
}
