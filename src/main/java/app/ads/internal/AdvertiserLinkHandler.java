/*
 * Implements the copy and open actions for the advertiser link of a video ad. Both read the link
 * from the video manager's ext data at the moment of the call. Both do nothing unless the activity
 * in the weak reference is still present and not finishing. The weak reference means this handler
 * does not itself keep the activity alive.
 */
package app.ads.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.tp.adx.sdk.InnerMediaVideoMgr;

import java.lang.ref.WeakReference;

public final class AdvertiserLinkHandler implements LinkActionCallback {

    public final InnerMediaVideoMgr videoMgr;
    public final WeakReference activityRef;


    public AdvertiserLinkHandler(InnerMediaVideoMgr videoMgr, WeakReference activityRef) {
        this.videoMgr = videoMgr;
        this.activityRef = activityRef;
    }

    @Override
    public final void onCopyLink() {
        if (this.activityRef.get() != null && !((Activity) this.activityRef.get()).isFinishing()) {
            // The link is passed to that helper together with the activity as context, and the
            // toast is shown right after it returns.
            com.bumptech.glide.c_2.b((Context) this.activityRef.get(), this.videoMgr.j.getExt().getAboutAdvertiserLink());
            Toast.makeText((Context) this.activityRef.get(), "Copy to clipboard successful!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onOpenLink() {

        if (this.activityRef.get() != null && !((Activity) this.activityRef.get()).isFinishing()) {

            Context context = (Context) this.activityRef.get();
            String about = videoMgr.j.getExt().getAboutAdvertiserLink();

            try {
                // A null or empty link skips the launch without any message. Any failure from
                // parsing or starting the view activity, such as no app able to handle the URI, is
                // swallowed by the catch below.
                if (!TextUtils.isEmpty(about)) {
                    Uri uri = Uri.parse(about);
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    intent.setData(uri);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            } catch (Throwable e) {
            }
        }
    }

}
