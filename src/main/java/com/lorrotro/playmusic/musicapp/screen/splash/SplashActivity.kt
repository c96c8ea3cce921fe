/*
 * Decides where the app goes at launch once ads are ready. setupViews points the app-open ad
 * listener at this screen and routes LocationCollectConsent.onAdsReady to navigateOnLaunch. If
 * consent already allows ads, it starts the TradPlus SDK. Otherwise it asks UMP for consent and
 * calls initLocationCollectionConsent however that ends. navigateOnLaunch counts launches, sending
 * the first to language selection and finishing on later ones. onDestroy clears both app-wide
 * callbacks.
 */
package com.lorrotro.playmusic.musicapp.screen.splash

import ads.LocationCollectConsent
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.lorrotro.playmusic.musicapp.MyApplication
import com.lorrotro.playmusic.musicapp.screen.base.BaseActivity
import com.lorrotro.playmusic.musicapp.screen.setting.language.LanguageActivity
import com.tradplus.ads.open.TradPlusSdk
import com.lorrotro.playmusic.musicapp.databinding.SplashBinding
import app.intro.SplashAdCallback as SplashAdListener
import app.intro.SplashBindingInflater
import kotlinx.coroutines.Job

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity<SplashBinding>(SplashBindingInflater.INFLATOR) {
    companion object {
        @JvmField
        val DEFAULT_VALUE: Int = 0
    }

    var playlistJob: Job? = null

    override fun setupViews() {
        MyApplication.instance.appOpenAd.listener = SplashAdListener(this)
        // Navigation happens only when onAdsReady is invoked. setupViews never calls
        // navigateOnLaunch directly.
        LocationCollectConsent.onAdsReady = { navigateOnLaunch() }
        val application = MyApplication.instance
        val params = ConsentRequestParameters.Builder().build()
        val consentInformation = UserMessagingPlatform.getConsentInformation(this)
        // canRequestAds is true once consent has been gathered or is not required, so no consent
        // request is made then.
        if (consentInformation.canRequestAds()) {
            // The ad SDK is started only once per process
            if (!LocationCollectConsent.initialized) {
                LocationCollectConsent.initialized = true
                TradPlusSdk.setTradPlusInitListener {}
                TradPlusSdk.initSdk(application, "YOUR_TRADPLUS_APP_ID")
            }
        } else {
            consentInformation.requestConsentInfoUpdate(
                this@SplashActivity,
                params,
                ConsentInformation.OnConsentInfoUpdateSuccessListener {
                    // This callback runs after any required form is dismissed, or right away when
                    // no form is needed.
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(this@SplashActivity) {
                        application.initLocationCollectionConsent()
                    }
                },
                ConsentInformation.OnConsentInfoUpdateFailureListener {
                    // A failed consent update still goes on to initLocationCollectionConsent, so
                    // launch is not stalled by the error.
                    application.initLocationCollectionConsent()
                }
            )
        }
    }

    fun navigateOnLaunch() {
        // onAdsReady can fire after this screen has started closing; navigating then would act on
        // a dead activity.
        if (isDestroyed || isFinishing) return
        // The count is incremented before saving. The first launch reads 0 and stores 1, so it
        // takes the language branch. The second launch reads 1 and stores 2, so it finishes.
        val countOpenApp = getSharedPreferences(
            packageName, MODE_MULTI_PROCESS
        ).getInt("KEY_CountOpenApp", 0) + 1
        val editor = getSharedPreferences(packageName, MODE_MULTI_PROCESS).edit()
        editor.putInt("KEY_CountOpenApp", countOpenApp)
        editor.apply()
        // Only the first launch goes through language selection
        if (countOpenApp > 1) {
            // An empty Intent with RESULT_OK is returned to whichever activity started this one
            // for a result.
            setResult(Activity.RESULT_OK, Intent())
            finish()
        } else {
            val intent = Intent(this@SplashActivity, LanguageActivity::class.java)
            intent.putExtra("isSplash", true)
            startActivity(intent)
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        playlistJob = null
        // The app-wide callbacks set in setupViews no longer hold this screen.
        MyApplication.instance.appOpenAd.listener = null
        LocationCollectConsent.onAdsReady = null
    }
}
