/*
 * Collects details about the processes that run under this app's user id and finds the calling
 * process among them. appProcessDetails asks the ActivityManager for running processes, keeps
 * those with a matching uid, and flags the one whose name equals the application's process name.
 * currentProcessDetails looks up the current pid in that list and builds a fallback record when it
 * is absent.
 */
package com.google.firebase.sessions

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import com.google.android.gms.common.util.ProcessUtils

object ProcessDetailsUtils {
  @JvmField
  val kindOneFactory: ProcessFactory = ProcessFactory(1)

  @JvmField
  val kindTwoFactory: ProcessFactory = ProcessFactory(2)

  @JvmStatic
  fun appProcessDetails(context: Context): List<ProcessDetails> {
    val uid = context.applicationInfo.uid
    val processName = context.applicationInfo.processName
    val systemService = context.getSystemService(Context.ACTIVITY_SERVICE)
    // A missing or differently typed service becomes null, and the next line turns that into an
    // empty list, so the result is then empty.
    val activityManager = if (systemService is ActivityManager) systemService else null
    val runningAppProcesses: List<ActivityManager.RunningAppProcessInfo?> =
      activityManager?.runningAppProcesses ?: emptyList()

    return runningAppProcesses
      .filterNotNull()
      .filter { it.uid == uid }
      .map {
        ProcessDetails(
          it.processName,
          it.pid,
          it.importance,
          it.processName == processName
        )
      }
  }

  @JvmStatic
  fun currentProcessDetails(context: Context): ProcessDetails {
    val myPid = Process.myPid()
    // If the pid is not listed, the name comes from Process.myProcessName above API 33, otherwise
    // from Application.getProcessName, then ProcessUtils, then an empty string; importance is 0
    // and the flag is false.
    return appProcessDetails(context).firstOrNull { it.pid == myPid }
      ?: ProcessDetails(
        if (Build.VERSION.SDK_INT > 33) Process.myProcessName()
        else Application.getProcessName() ?: ProcessUtils.getMyProcessName() ?: "",
        myPid,
        0,
        false
      )
  }
}
