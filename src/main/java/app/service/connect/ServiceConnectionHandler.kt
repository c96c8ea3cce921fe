/*
 * Turns a bound service's IBinder into what each target expects, chosen by kind. Kinds 0 and 3
 * store a wrapper or resolved interface in a ServiceHolder's binding, and kinds 1 and 4 put the
 * raw binder into a LinkedBlockingQueue held in that binding. Kind 2 resolves an identifier
 * interface, reports its results through the holder's callback and then releases the holder. Any
 * other kind registers a Room multi-instance invalidation callback. On disconnect, kinds 2, 3 and
 * the default clear the stored service, while kinds 0, 1 and 4 keep what they stored.
 */
package app.service.connect

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import android.os.RemoteException
import android.util.Log
import androidx.room.IMultiInstanceInvalidationService
import androidx.room.MultiInstanceInvalidationClient
import androidx.room.e_2
import app.channel.ChannelInfoCallback
import app.deviceid.ServiceHolder
import app.receiver.OaidClientHolder
import java.util.concurrent.LinkedBlockingQueue

// Shared service connection; kind selects how the bound service is handed to the target.
class ServiceConnectionHandler(
    val kind: Int,
    val target: Any
) : ServiceConnection {

    override fun onServiceConnected(componentName: ComponentName?, iBinder: IBinder?) {
        when (kind) {
            0 -> {
                val oaidBinderWrapper = OaidBinderWrapper(iBinder)
                (target as ServiceHolder).binding = oaidBinderWrapper
            }

            1 -> {
                // put waits for space only if the queue has a capacity limit. Whoever takes from
                // the queue receives the binder, which may be null. A failure is printed, not
                // rethrown.
                try {
                    ((target as ServiceHolder).binding as LinkedBlockingQueue<IBinder?>).put(iBinder)
                } catch (th: Throwable) {
                    th.printStackTrace()
                }
            }

            2 -> {
                Log.i("OaidAidlUtil", "onServiceConnected")
                var service: OpenDeviceIdService? = null
                if (iBinder != null) {
                    // queryLocalInterface returns the service object itself only when it lives in
                    // this process. Otherwise the binder is wrapped in a proxy that makes remote
                    // calls.
                    val local = iBinder.queryLocalInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService")
                    service = if (local != null && local is OpenDeviceIdService) local else OpenDeviceIdServiceProxy(iBinder)
                }
                val holder = target as OaidClientHolder
                holder.service = service
                // With a null binder, service stays null, so neither the callback nor the release
                // runs.
                if (service != null) {
                    try {
                        try {
                            val callback = holder.callback as ChannelInfoCallback?
                            if (callback != null) {
                                // The callback receives the identifier and its limit flag
                                // together. A RemoteException or other Exception from either call
                                // is logged and passed to onError instead.
                                callback.onChannelInfo(
                                    (service as OpenDeviceIdServiceProxy).getOaid(),
                                    (holder.service as OpenDeviceIdServiceProxy).isOaidTrackLimited()
                                )
                            }
                        } catch (e: RemoteException) {
                            Log.e("OaidAidlUtil", "getChannelInfo RemoteException")
                            val callback = holder.callback as ChannelInfoCallback?
                            if (callback != null) {
                                callback.onError(e.message)
                            }
                        } catch (e: Exception) {
                            Log.e("OaidAidlUtil", "getChannelInfo Excepition")
                            val callback = holder.callback as ChannelInfoCallback?
                            if (callback != null) {
                                callback.onError(e.message)
                            }
                        }
                    } finally {
                        // The holder is released after either the result or the error has been
                        // reported, but only on this non-null path.
                        OaidClientHolder.release(holder)
                    }
                }
            }

            3 -> {
                var service: OpenIdService? = null
                if (iBinder != null) {
                    try {
                        // Any failure while resolving is printed and leaves binding set to null.
                        val local = iBinder.queryLocalInterface("com.heytap.openid.IOpenID")
                        service = if (local != null && local is OpenIdService) local else OpenIdServiceProxy(iBinder)
                    } catch (th: Throwable) {
                        th.printStackTrace()
                    }
                }
                (target as ServiceHolder).binding = service
            }

            4 -> {
                try {
                    ((target as ServiceHolder).binding as LinkedBlockingQueue<IBinder?>).put(iBinder)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            else -> {
                // Unlike the other kinds, this branch throws NullPointerException when connected
                // with a null binder.
                val binder = iBinder!!
                val local = binder.queryLocalInterface(IMultiInstanceInvalidationService.DESCRIPTOR)
                val invalidationService: IMultiInstanceInvalidationService
                if (local != null && local is IMultiInstanceInvalidationService) {
                    invalidationService = local
                } else {
                    val proxy = e_2()
                    invalidationService = proxy
                    proxy.a = binder
                }
                val client = target as MultiInstanceInvalidationClient
                client.service = invalidationService
                try {
                    // clientId is assigned only when registration succeeds. A RemoteException is
                    // logged, leaving client.service set and clientId unchanged.
                    client.clientId = invalidationService.registerCallback(client.callback, client.name)
                } catch (e: RemoteException) {
                    Log.w("ROOM", "Cannot register multi-instance invalidation callback", e)
                }
            }
        }

    }

    /**
     * Only stored references are cleared here; no kind unbinds or rebinds the service.
     */
    override fun onServiceDisconnected(componentName: ComponentName?) {
        when (kind) {
            0, 1 -> {}
            2 -> {
                Log.i("OaidAidlUtil", "onServiceDisconnected")
                (target as OaidClientHolder).service = null
            }
            3 -> (target as ServiceHolder).binding = null
            4 -> {}
            else -> (target as MultiInstanceInvalidationClient).service = null
        }
    }

    private fun onBindingStart(name: ComponentName) { }
    private fun onBindingStop(name: ComponentName) { }
    private fun onBindingRelease(name: ComponentName) { }
}
