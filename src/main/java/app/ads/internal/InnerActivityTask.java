/*
 * Runs one of several ad-display steps for an InnerActivity, chosen by taskId, so each step can be
 * posted as a plain Runnable to the main thread or the worker handler. Task 0 creates the
 * measurement session and reports the ad as loaded. Task 4 counts visible seconds, and once the
 * threshold is met it reports the impression and queues tasks 1 and 2. Task 3 re-checks the same
 * threshold to reveal g and h. Delayed re-posts of task 4 are recorded in the activity's p0 list
 * under its lock. The end-card timer is recorded in the card's g list under the card's lock.
 */
package app.ads.internal;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.google.common.collect.t0;
import com.iab.omid.library.tradplus.adsession.media.MediaEvents;
import com.tp.ads.adx.utils.AdSessionUtil;
import com.tp.adx.open.TPInnerAdListener;
import com.tp.adx.open.TPInnerMediaView;
import com.tp.adx.sdk.common.GlobalInner;
import com.tp.adx.sdk.common.InnerImageLoader;
import com.tp.adx.sdk.common.InnerTaskManager;
import com.tp.adx.sdk.ui.InnerActivity;
import com.tp.adx.sdk.ui.views.InnerSecondEndCardView;
import com.tp.adx.sdk.util.InnerLog;
import com.tp.common.InnerImpressionUtils;
import com.tp.vast.VastManager;
import com.tp.vast.VastVideoConfig;
import com.tp.vast.ViewabilityVendor;

import app.dispatch.TaskRunnable;
import ommedia.VastProperties;
import omsession.AdEvents;
import omsession.AdSessionType;
import tracking.VastEventTracker;

import java.net.URL;
import java.util.Iterator;
import java.util.Set;

public final class InnerActivityTask implements Runnable {

    /**
     * Selects the branch in run. Values 0 through 4 are specific steps, and any other value sets
     * up the second end card.
     */
    public final int taskId;
    public final InnerActivity activity;

    public InnerActivityTask(InnerActivity activity, int taskId) {
        this.taskId = taskId;
        this.activity = activity;
    }

    @Override
    public final void run() {

        switch (taskId) {


            case 0:
                // Set up the Open Measurement session for this ad
                InnerActivity _activity = this.activity;
                try {
                    String verificationParameters = null;
                    String apiFramework = null;
                    URL jsResourceUrl = null;
                    // Only the first vendor from the set is used. With no c or no vendors, all
                    // three values stay null and are passed as null to the session factory.
                    java.util.Set<ViewabilityVendor> vendors = _activity.c != null ? _activity.c.getViewabilityVendors() : null;
                    if (vendors != null) {
                        Iterator<ViewabilityVendor> it = vendors.iterator();
                        if (it.hasNext()) {
                            ViewabilityVendor vendor = it.next();
                            apiFramework = vendor.getVendorKey();
                            verificationParameters = vendor.getVerificationParameters();
                            jsResourceUrl = vendor.getJavascriptResourceUrl();
                        }
                    }

                    // When u is false, the session is video if c has a non-empty disk media file
                    // url and native display otherwise, and it is registered on w. When u is true,
                    // an HTML display session is registered on x, and no media events are created.
                    if (!_activity.u) {
                        boolean isVideoAd = false;
                        if (_activity.c != null && !TextUtils.isEmpty(_activity.c.getDiskMediaFileUrl())) {
                            isVideoAd = true;
                        }
                        _activity.f0 = AdSessionUtil.getNativeAdSession(GlobalInner.getInstance().getContext(), jsResourceUrl, verificationParameters, apiFramework, null, isVideoAd ? AdSessionType.VIDEO : AdSessionType.NATIVE_DISPLAY);
                        if (_activity.f0 != null) {
                            // Ad and media events are built from the session before it starts. The
                            // media events are handed to a only for video ads, and only when a
                            // exists.
                            _activity.g0 = AdEvents.createAdEvents(_activity.f0);
                            _activity.h0 = MediaEvents.createMediaEvents(_activity.f0);

                            if (isVideoAd && _activity.a != null) {
                                _activity.a.setMediaEvent(_activity.f0, _activity.h0);
                            }

                            _activity.f0.registerAdView(_activity.w);
                            InnerActivity.a(_activity);
                            // The order is kept in both branches: register the view, run
                            // InnerActivity.a, start the session, and only then report loaded.
                            _activity.f0.start();

                            if (_activity.g0 != null) {
                                if (isVideoAd) {
                                    // For example, a y of 5 gives 5000, which is wrapped with true
                                    // in the properties sent with the video loaded event.
                                    float floatDuration = _activity.y * 1000;
                                    VastProperties vastProperties = new VastProperties(true, Float.valueOf(floatDuration));
                                    _activity.g0.loaded(vastProperties);
                                } else {
                                    _activity.g0.loaded();
                                }
                            }

                        }
                    } else {
                        _activity.f0 = AdSessionUtil.getNativeAdSession(GlobalInner.getInstance().getContext(), jsResourceUrl, verificationParameters, apiFramework, null, AdSessionType.HTML_DISPLAY);
                        if (_activity.f0 != null) {
                            _activity.f0.registerAdView(_activity.x);
                            _activity.g0 = AdEvents.createAdEvents(_activity.f0);

                            InnerActivity.a(_activity);
                            _activity.f0.start();

                            if (_activity.g0 != null) {
                                _activity.g0.loaded();
                            }
                        }
                    }
                } catch (Throwable e) {
                    // A failure anywhere in setup is only logged, so f0, g0 and h0 keep whatever
                    // values were assigned before the failure.
                    Log.d("InnerSDK", "setupAdSession failed", e);
                }
                break;

            case 1:
                // The impression event is sent only if task 0 produced ad events. Otherwise this
                // task does nothing.
                if (this.activity.g0 != null) {
                    this.activity.g0.impressionOccurred();
                }
                break;

            case 2:
                InnerActivity activity1 = this.activity;
                // g and h are revealed only when both g and j are gone, so a visible j leaves them
                // hidden.
                if (activity1.g.getVisibility() == View.GONE && activity1.j.getVisibility() == View.GONE) {
                    activity1.g.setVisibility(View.VISIBLE);
                    activity1.h.setVisibility(View.VISIBLE);
                }
                break;

            case 3:
                InnerActivity activity2 = this.activity;
                Log.i("InnerSDK", "valid count  = " + InnerImpressionUtils.getValidCount(activity2.B));
                // This is the same threshold test as task 4, but without counting: once r0 has
                // reached the valid count for B, g and h are shown.
                if (activity2.r0 >= InnerImpressionUtils.getValidCount(activity2.B)) {
                    activity2.g.setVisibility(View.VISIBLE);
                    activity2.h.setVisibility(View.VISIBLE);
                }
                break;

            case 4:
                // Counts visible seconds until the impression threshold is reached, re-checking every second
                InnerActivity _activity4 = this.activity;
                // While z is false nothing happens and no re-check is posted, so counting stops
                // until another task 4 is run.
                if (_activity4.z) {

                    // While v0 is true the second is not counted, but the check is still
                    // re-posted, so the count pauses rather than resets.
                    if (!_activity4.v0) {
                        // For example, with a valid count of 3, runs one second apart bring r0 to
                        // 1, 2 and 3, and the run that reaches 3 reports the impression.
                        _activity4.r0 += 1;
                        Log.i("InnerSDK", "valid count  = " + InnerImpressionUtils.getValidCount(activity.B));

                        if (activity.r0 >= InnerImpressionUtils.getValidCount(activity.B)) {
                            // Once the threshold is met, the impression goes to the VAST tracker,
                            // the impression reporter and the listener, and then tasks 1 and 2 are
                            // queued on the main thread. No further re-check is posted after this
                            // point.
                            VastEventTracker.getInstance().trackImpression(activity.c);
                            AdImpressionReporter.reportImpression(activity.b, activity.d, VastManager.getVastNetworkMediaUrl(activity.c));
                            TPInnerAdListener listener = activity.n;
                            if (listener != null) {
                                listener.onAdImpression();
                            }
                            InnerTaskManager.getInstance().runOnMainThread(new InnerActivityTask(activity, 1));
                            InnerTaskManager.getInstance().runOnMainThread(new InnerActivityTask(activity, 2));
                        } else {
                            InnerLog.v("InnerSDK", "checkVisible:");
                            InnerActivityTask checkTask = new InnerActivityTask(activity, 4);
                            // The delayed post and the entry in p0 happen under the activity's
                            // lock, so code that also locks the activity sees both updated
                            // together.
                            synchronized (activity) {
                                InnerTaskManager.getInstance().getThreadHandler().postDelayed(checkTask, 1000L);
                                activity.p0.add(checkTask);
                            }
                        }
                    } else {
                        InnerLog.v("InnerSDK", "checkVisible:");
                        InnerActivityTask checkTask = new InnerActivityTask(_activity4, 4);
                        synchronized (_activity4) {
                            InnerTaskManager.getInstance().getThreadHandler().postDelayed(checkTask, 1000L);
                            _activity4.p0.add(checkTask);
                        }
                    }
                }
                break;

            default:
                // Fills the second end card from values held on the activity and scales its image
                // view. It then schedules task 5 on the card after clickable seconds and hands
                // button placement to the main thread.
                InnerActivity activity3 = this.activity;
                InnerSecondEndCardView secondEndCard = activity3.X;
                String imageUrl = activity3.a0;
                String title = activity3.Z;
                int clickable = activity3.b0;
                int ratio = activity3.W;
                int textSize = activity3.c0;
                int position = activity3.d0;
                int rotate = activity3.e0;
                t0 handler = new t0(this);
                InnerImageLoader.getInstance().loadImage(secondEndCard.a, imageUrl);
                secondEndCard.c.setText(title);
                secondEndCard.f = handler;
                View imageView = secondEndCard.b;
                // Scaling is skipped for a ratio of 100 or any non-positive ratio. It is also
                // skipped when b or its layout params are missing.
                if (ratio != 100 && ratio > 0 && imageView != null) {
                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                    if (layoutParams != null) {
                        Float imgW = Float.valueOf(ratio) / 100;
                        int w = layoutParams.width;
                        int h = layoutParams.height;
                        // Width and height are each scaled by ratio/100; for example 200x100 at
                        // ratio 50 becomes 100x50.
                        layoutParams.width = Float.valueOf(w * imgW).intValue();
                        layoutParams.height = Float.valueOf(imgW * h).intValue();
                    }
                }

                TaskRunnable taskRunnable = new TaskRunnable(5, secondEndCard);
                synchronized (secondEndCard) {
                    // clickable is treated as seconds, so 3 gives a 3000 ms delay and 0 posts the
                    // task with no delay.
                    InnerTaskManager.getInstance().getThreadHandler().postDelayed(taskRunnable, clickable * 1000);
                    secondEndCard.g.add(taskRunnable);
                }

                // The title size, in scaled pixels, is never below 22: a textSize of 18 becomes
                // 22, while 30 stays 30.
                secondEndCard.c.setTextSize(Math.max(textSize, 22));

                final View cardLayout = secondEndCard.d;
                final Button actionButton = secondEndCard.e;
                // Button placement needs the card's parent to be a RelativeLayout with a non-zero
                // width. Before the parent has been laid out its width is 0, and placement is
                // skipped.
                if (cardLayout != null && actionButton != null && cardLayout.getParent() != null && (cardLayout.getParent() instanceof RelativeLayout)) {

                    int pWidth = ((RelativeLayout) cardLayout.getParent()).getWidth();
                    if (pWidth != 0) {
                        InnerTaskManager.getInstance().runOnMainThread(new adviews.ButtonLayoutTask(secondEndCard, position, actionButton, pWidth, cardLayout, rotate));
                    }
                }
                break;
        }
    }
}
