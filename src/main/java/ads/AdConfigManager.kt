package ads

import android.content.Context
import android.widget.Toast

/**
 * Short toast messages for the option sheets (it has nothing to do with ads).
 */
class AdConfigManager {
    fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    companion object {
        @JvmField
        var INSTANCE: AdConfigManager? = null

        /**
         * Creates the instance on the first call and returns that same one afterwards; context is
         * not read.
         */
        fun getInstance(context: Context): AdConfigManager? {
            if (INSTANCE == null) INSTANCE = AdConfigManager()
            return INSTANCE
        }

        fun showToast(context: Context, message: String) {
            getInstance(context)?.showToast(context, message)
        }

        /**
         * Alias of showToast, so this is also a short toast.
         */
        fun showMessage(context: Context, message: String) = showToast(context, message)
    }
}
