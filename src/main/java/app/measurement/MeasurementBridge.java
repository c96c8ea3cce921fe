/*
 * Adapts a zzez instance to the zzlk interface. Each interface method forwards to one delegate
 * method, passing its arguments through and returning the delegate's result unchanged. The bridge
 * keeps no state of its own beyond the delegate reference, so any call-order or threading rules
 * are the delegate's.
 */
package app.measurement;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzez;
import com.google.android.gms.measurement.internal.zzjp;
import com.google.android.gms.measurement.internal.zzjq;
import com.google.android.gms.measurement.internal.zzlk;

import java.util.List;
import java.util.Map;

public final class MeasurementBridge implements zzlk {

    /**
     * Set once in the constructor. Every method dereferences it without a null check, so a null
     * delegate fails on the first call to any method.
     */
    public final zzez delegate;

    public MeasurementBridge(zzez delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void zza(String name, String origin, Bundle params) {
        delegate.zzi(name, origin, params);
    }

    @Override
    public final void zzb(String name, String origin, Bundle params, long timestampMillis, long placeholder) {
        // The fifth argument is not forwarded. The delegate always receives 0 in that position,
        // whatever the caller passed, while name, origin, params and the timestamp go through as
        // given.
        delegate.zzj(name, origin, params, timestampMillis, 0);
    }

    @Override
    public final Map zzd(String name, String origin, boolean includePersonalized) {
        return delegate.zzC(name, origin, includePersonalized);
    }

    @Override
    public final void zze(zzjp listener) {
        delegate.zzd(listener);
    }

    @Override
    public final void zzf(zzjq listener) {
        delegate.zzf(listener);
    }

    @Override
    public final void zzg(zzjq listener) {
        delegate.zzg(listener);
    }

    @Override
    public final String zzh() {
        return delegate.zzA();
    }

    @Override
    public final String zzi() {
        return delegate.zzB();
    }

    @Override
    public final String zzj() {
        return delegate.zzy();
    }

    @Override
    public final String zzk() {
        return delegate.zzx();
    }

    @Override
    public final long zzl() {
        return delegate.zzz();
    }

    @Override
    public final void zzm(String header) {
        delegate.zzu(header);
    }

    @Override
    public final void zzn(String origin) {
        delegate.zzv(origin);
    }

    @Override
    public final void zzo(Bundle transformParams) {
        delegate.zzl(transformParams);
    }

    @Override
    public final void zzp(String name, String origin, Bundle params) {
        delegate.zzm(name, origin, params);
    }

    @Override
    public final List zzq(String name, String origin) {
        return delegate.zzn(name, origin);
    }

    @Override
    public final int zzr(String name) {
        return delegate.zzF(name);
    }

    @Override
    public final Object zzx(int index) {
        return delegate.zzJ(index);
    }
}
