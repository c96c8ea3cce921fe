/*
 * Handles the copy and open actions for an InnerActivity's advertiser link. Both read the link
 * from activity.b.getExt().getAboutAdvertiserLink(). Both use the activity in the weak reference
 * as their context, and do nothing once that activity is cleared or finishing.
 */
package app.ads.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.tp.adx.sdk.ui.InnerActivity;

import java.lang.ref.WeakReference;

public final class AdvertiserLinkActions implements LinkActionCallback {
    public final InnerActivity activity;
    public final WeakReference activityRef;

    public AdvertiserLinkActions(InnerActivity activity, WeakReference activityRef) {
        super();
        this.activity = activity;
        this.activityRef = activityRef;
    }

    @Override
    public void onCopyLink() {
        // The weak reference lets the activity be collected. A cleared or finishing activity drops
        // the action without any feedback.
        if (activityRef.get() == null || ((Activity)activityRef.get()).isFinishing())
            return;

        com.bumptech.glide.c_2.b((Context) activityRef.get(),
                activity.b.getExt().getAboutAdvertiserLink());
        // The toast is shown as soon as c_2.b returns, whatever that call did with the link.
        Toast.makeText((Context)activityRef.get(), "Copy to clipboard successful!",
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onOpenLink() {
        if (activityRef.get() == null || ((Activity)activityRef.get()).isFinishing()) {
            return;
        }

        Context context = (Context) activityRef.get();
        // The link is read outside the try, so the catch below covers only parsing and launching.
        String link = activity.b.getExt().getAboutAdvertiserLink();
        try {
            // A null or empty link opens nothing.
            if (!TextUtils.isEmpty(link)) {
                Uri uri = Uri.parse(link);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setData(uri);
                // NEW_TASK starts the viewer in its own task. A missing handler, such as an
                // ActivityNotFoundException, lands in the catch.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Throwable throwable) {
            // Failures while opening the link are ignored.
        }
    }
}
