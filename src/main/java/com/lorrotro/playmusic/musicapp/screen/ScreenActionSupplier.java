/*
 * Function0 that performs one of three MainActivity actions, chosen by kind, each time it is
 * invoked. The actions are finishing the activity, registering a start-for-result launcher, or
 * creating a banner view. The returned object is either Unit, the registry's result, or the new
 * TPBanner.
 */
package com.lorrotro.playmusic.musicapp.screen;

import androidx.activity.result.contract.ActivityResultContracts;

import com.tradplus.ads.open.banner.TPBanner;

import kotlin.Unit;

public final class ScreenActionSupplier implements kotlin.jvm.functions.Function0<Object> {
    // Selects which value invoke() supplies.
    public final int kind;
    public final MainActivity activity;

    /**
     * kind is not validated, so any value other than 0 or 1 selects the banner branch.
     */
    public ScreenActionSupplier(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                MainActivity mainActivity = this.activity;
                // Case 0 closes the activity and returns Unit.
                mainActivity.finish();
                return Unit.INSTANCE;
            case 1:
                MainActivity mainActivity2 = this.activity;
                // StartActivityForResult takes an Intent as input and hands the resulting
                // ActivityResult to the callback.
                ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
                PermissionResultListener callback = new PermissionResultListener(mainActivity2);
                // Case 1 registers the contract and callback under the key "registry_open" and
                // returns whatever that call gives.
                return mainActivity2.getActivityResultRegistry().register("registry_open", contract, callback);
            default:
                MainActivity mainActivity3 = this.activity;
                // Builds a new TPBanner bound to the activity on every call and returns it without
                // adding it to any layout here.
                TPBanner tPBanner = new TPBanner(mainActivity3);
                return tPBanner;
        }
    }
}
