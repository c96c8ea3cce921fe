/*
 * Shares untyped fields a to f across three unrelated jobs, with their meaning varying by method.
 * b keeps fragment lifecycles in step with a ViewPager2, resuming the current item's fragment,
 * capping other added ones at STARTED and caching the synced position in a. d, e, f, g and c work
 * on a chain of G2.c_2 nodes: d readies room for writing, e and f copy bytes out, g parses an
 * encryption header and size prefix, and c frees nodes behind a position. The zz methods implement
 * zzabv, mostly forwarding to the zzabb in b and the i_2 in c.
 */
package androidx.viewpager2.adapter;

import V2.Y_2;

import android.view.ViewParent;

import androidx.fragment.app.P_2;
import androidx.fragment.app.w_2;
import androidx.lifecycle.n;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.internal.ads.i_2;
import com.google.android.gms.internal.ads.zzaay;
import com.google.android.gms.internal.ads.zzabb;
import com.google.android.gms.internal.ads.zzabu;
import com.google.android.gms.internal.ads.zzabv;
import com.google.android.gms.internal.ads.zzaeh;
import com.google.android.gms.internal.ads.zzcd;
import com.google.android.gms.internal.ads.zzdc;
import com.google.android.gms.internal.ads.zzek;
import com.google.android.gms.internal.ads.zzeq;
import com.google.android.gms.internal.ads.zzhk;
import com.google.android.gms.internal.ads.zzhn;
import com.google.android.gms.internal.ads.zzii;
import com.google.android.gms.internal.ads.zzyx;
import com.google.android.gms.internal.ads.zzz;
import com.google.android.gms.internal.ads.zzze;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import r.g_2;

public final class c_2 implements zzabv {
    /**
     * Holds the last synced item in b, the write position in d, and the last j value seen in zze.
     */
    public long a;
    /**
     * Fields b to f are cast per method; for example, e is the pager in b, the write node in d and
     * the current format in zze.
     */
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;

    /**
     * Any parent other than a ViewPager2, including null, is rejected as an illegal state rather
     * than cast.
     */
    public static ViewPager2 a(RecyclerView view) {
        ViewParent parent = view.getParent();
        if (!(parent instanceof ViewPager2)) {
            throw new IllegalStateException("Expected ViewPager2 instance. Got: " + parent);
        }
        return (ViewPager2) parent;
    }

    /**
     * Moves the added fragments to the lifecycle state that matches the current item of the
     * {@link ViewPager2}: the current one is resumed, the others are started.
     *
     * @param force Whether to update even if the current item has not changed.
     */
    public void b(boolean force) {
        // f must hold the adapter, a d_2 that is also a T5.c_2 carrying the item list m.
        d_2 adapter = (d_2) this.f;

        // Nothing is done while adapter.e.J() is true or the pager is not idle; a later call made
        // while the pager is idle does the work.
        if (adapter.e.J()
            || ((ViewPager2) this.e).getScrollState() != ViewPager2.SCROLL_STATE_IDLE) {
            return;
        }

        g_2 mFragments = adapter.f;
        ArrayList items = ((T5.c_2) adapter).m;

        // With no stored fragments or no items there is nothing to move between lifecycle states.
        if (mFragments.g() == 0 || items.size() == 0) {
            return;
        }

        int currentItem = ((ViewPager2) this.e).getCurrentItem();
        // A current item at or past the end of the list is ignored, for example item 5 when there
        // are 5 items.
        if (currentItem >= items.size()) {
            return;
        }
        // The position itself serves as the fragment key and as the value cached in a.
        long number = currentItem;
        // Unless forced, re-running for the synced item does nothing: with a equal to 3 and
        // current item 3, b(false) returns at once while b(true) proceeds.
        if (number == this.a && !force) {
            return;
        }

        w_2 selected = (w_2) mFragments.b(number);
        // The current item's fragment must exist and be added; a is left unchanged otherwise, so a
        // later call can retry.
        if (selected == null || !selected.isAdded()) {
            return;
        }
        this.a = number;

        P_2 fragmentManager = adapter.e;
        // getClass() serves as an explicit null check on the manager before the transaction is
        // built.
        fragmentManager.getClass();
        // A single transaction collects every lifecycle change so they are committed together.
        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
        ArrayList<List> stackChangeCommands = new ArrayList<>();

        w_2 del = null;
        for (int i = 0; i < mFragments.g(); i++) {
            long itemId = mFragments.d(i);
            w_2 fragment = (w_2) mFragments.h(i);
            // Fragments that are not added are skipped entirely, including their menu visibility.
            if (fragment.isAdded()) {

                // Each non-current fragment is capped at STARTED; the current one is only
                // remembered here and handled after the loop.
                if (itemId != this.a) {
                    transaction.i(fragment, n.STARTED);
                    ArrayList commands = new ArrayList<>();
                    Iterator callbacks = ((CopyOnWriteArrayList) adapter.j.b).iterator();
                    if (callbacks.hasNext()) {
                        throw androidx.privacysandbox.ads.adservices.java.internal.a_2.f(callbacks);
                    }
                    stackChangeCommands.add(commands);
                } else {
                    del = fragment;
                }
                // Only the current item's fragment shows its menu.
                fragment.setMenuVisibility(itemId == this.a);
            }
        }
        // Queued after the loop, so its RESUMED change follows all STARTED changes in the
        // transaction.
        if (del != null) {
            transaction.i(del, n.RESUMED);
            ArrayList commands = new ArrayList<>();
            Iterator callbacks = ((CopyOnWriteArrayList) adapter.j.b).iterator();
            if (callbacks.hasNext()) {
                throw androidx.privacysandbox.ads.adservices.java.internal.a_2.f(callbacks);
            }
            stackChangeCommands.add(commands);
        }
        // Commits only when some change was queued. The command lists are then dispatched in
        // reverse queue order, so the current fragment's list goes first.
        if (!transaction.a.isEmpty()) {
            transaction.f();
            Collections.reverse(stackChangeCommands);
            for (List commands : stackChangeCommands) {
                adapter.j.O(commands);
            }
        }
    }

    /**
     * Makes sure the write node has a buffer and returns how many of {@code includedLength} bytes
     * still fit into it.
     */
    public int d(int includedLength) {
        G2.c_2 lastSegment = (G2.c_2) this.e;
        // Lazily gives the write node an allocation from the zzze in f and links a new empty node
        // starting at its end. This ensures a successor exists once the node fills.
        if (lastSegment.c == null) {
            zzyx segment = ((zzze) this.f).zzb();
            G2.c_2 next = new G2.c_2(((G2.c_2) this.e).b);
            lastSegment.c = segment;
            lastSegment.d = next;
        }
        // The space left is the node's end minus the write position in a; for example, end 65536,
        // a at 65000 and a request of 1000 give 536.
        return Math.min(includedLength, (int) (((G2.c_2) this.e).b - this.a));
    }

    @Override
    public void zzc(boolean z) {
        // When z is set, the sink in b is also told via zzg before the controller state is reset.
        if (z) {
            ((zzabb) this.b).zzg();
        }
        i_2 controller = (i_2) this.c;
        controller.e.zzc();
        // Resets f to the sentinel that zze maps to key 0 when queueing new entries.
        controller.f = -9223372036854775807L;
        zzeq timestamps = controller.d;
        // The single value left after the loop becomes controller.h; the inner assertion repeats
        // the outer size check.
        if (timestamps.zza() > 0) {
            zzdc.zzd(timestamps.zza() > 0);
            // Drop all but the last queued value.
            while (timestamps.zza() > 1) {
                timestamps.zzb();
            }
            Object last = timestamps.zzb();
            Objects.requireNonNull(last);
            controller.h = (Long) last;
        }
        zzeq sizes = controller.c;
        // The surviving size entry is re-queued under key 0, matching the reset of controller.f
        // above.
        if (sizes.zza() > 0) {
            zzdc.zzd(sizes.zza() > 0);
            // Drop all but the last queued value.
            while (sizes.zza() > 1) {
                sizes.zzb();
            }
            Object last = sizes.zzb();
            Objects.requireNonNull(last);
            sizes.zzd(0L, (zzcd) last);
        }
        ((ArrayDeque) this.d).clear();
    }

    @Override
    public void zzd(boolean z) {
        ((zzabb) this.b).zzc(z);
    }

    @Override
    public void zze(int i, zzz format, long j, int i2, List list) {
        zzdc.zzf(list.isEmpty());
        int i3 = ((zzz) this.e).zzv;
        int i4 = format.zzv;
        i_2 controller = (i_2) this.c;
        // A change in zzv or zzw queues a new zzcd keyed one past controller.f, or 0 when f holds
        // the sentinel; for example, f equal to 99 queues at 100.
        if (i4 != i3 || format.zzw != ((zzz) this.e).zzw) {
            int i5 = format.zzw;
            long j2 = controller.f;
            controller.c.zzd(j2 == -9223372036854775807L ? 0 : j2 + 1, new zzcd(format.zzv, i5, 1.0f));
        }
        // A changed zzx is passed straight to the sink in b.
        if (format.zzx != ((zzz) this.e).zzx) {
            ((zzabb) this.b).zzj(format.zzx);
        }
        // e holds the previous format until the comparisons above are done; only then is it
        // replaced.
        this.e = format;
        // When controller.e.zzd() holds, a new j is applied at once by setting h and passing i2 to
        // controller.a. Otherwise j is queued, keyed like the size change above.
        if (j != this.a) {
            if (controller.e.zzd()) {
                controller.a.zzf(i2);
                controller.h = j;
            } else {
                long j3 = controller.f;
                controller.d.zzd(j3 == -9223372036854775807L ? 0 : j3 + 1, Long.valueOf(j));
            }
            // Remembering j means a repeated call with the same value skips this block.
            this.a = j;
        }
    }

    @Override
    public void zzf() {
        ((zzabb) this.b).zzd();
    }

    @Override
    public void zzg() {
        ((zzabb) this.b).zze();
    }

    @Override
    public void zzh(long j, long j2) throws zzabu {
        // A zzii from the controller is rethrown as zzabu, carrying the current format from e.
        try {
            ((i_2) this.c).a(j, j2);
        } catch (zzii e) {
            throw new zzabu(e, (zzz) this.e);
        }
    }

    @Override
    public void zzi(int i) {
        ((zzabb) this.b).zzh(i);
    }

    @Override
    public void zzj(float f) {
        ((zzabb) this.b).zzl(f);
    }

    @Override
    public void zzk(List list) {
        throw null;
    }

    @Override
    public void zzl(zzaay zzaay) {
        this.f = zzaay;
    }

    @Override
    public void zzm() {
    }

    @Override
    public boolean zzn(boolean z) {
        return ((zzabb) this.b).zzm(z);
    }

    /**
     * Copies bytes from this buffer chain into {@code out}.
     *
     * @param segment Segment to start from
     * @param offset  Absolute position to start copying from
     * @param out     ByteBuffer to write to. Must have at least {@code byteCount} bytes remaining.
     * @param byteCount Number of bytes to copy.
     * @return The segment holding the position after the copied bytes.
     */
    public static G2.c_2 e(
        G2.c_2 segment, long offset, ByteBuffer out, int byteCount) {
        // Skip segments we do not need to copy from, if any
        while (offset >= segment.b) {
            // offset must lie within the chain; otherwise the walk reaches a null d and
            // dereferences it.
            segment = (G2.c_2) segment.d;
        }
        int bytesRemainingToCopy = byteCount;
        while (bytesRemainingToCopy > 0) {
            // Converts the absolute offset into an index within the node's array; for example,
            // node [4096, 8192) with offset 5000 reads from index 904.
            int posInSegment = (int) (offset - segment.a);
            // Stops at the node end, so a span across nodes is split; for example, 500 bytes at
            // 8000 in [4096, 8192) takes 192 bytes here and 308 from the next node.
            int bytesToCopyFromSegment =
                Math.min(bytesRemainingToCopy, (int) (segment.b - offset));
            zzyx seg = (zzyx) segment.c;
            out.put(seg.zza,
                    posInSegment, bytesToCopyFromSegment);
            bytesRemainingToCopy -= bytesToCopyFromSegment;
            offset += bytesToCopyFromSegment;
            // Stepping past a fully read node keeps the returned node the one holding the next
            // unread byte.
            if (offset == segment.b) {
                segment = (G2.c_2) segment.d;
            }
        }
        // Returning the reached node lets callers such as g continue from it without rescanning
        // from the head.
        return segment;
    }

    /**
     * Copies bytes from this buffer chain into {@code out}.
     *
     * @param segment Segment to start from
     * @param offset  Absolute position to start copying from
     * @param out     Byte array to write to. Must have enough space
     * @param byteCount Number of bytes to copy.
     * @return The segment holding the position after the copied bytes.
     */
    public static G2.c_2 f(
        G2.c_2 segment, long offset, byte[] out, int byteCount) {
        // Skip segments we do not need to copy from, if any
        while (offset >= segment.b) {
            // Only forward moves are made, so the passed node must not start after offset, or
            // posInSegment goes negative.
            segment = (G2.c_2) segment.d;
        }
        int bytesRemainingToCopy = byteCount;
        while (bytesRemainingToCopy > 0) {
            int posInSegment = (int) (offset - segment.a);
            int bytesToCopyFromSegment =
                Math.min(bytesRemainingToCopy, (int) (segment.b - offset));
            zzyx seg = (zzyx) segment.c;
            // The destination index is the count already copied, so out fills from index 0 without
            // gaps; for example, 4 of 10 bytes copied means the next write starts at index 4.
            System.arraycopy(seg.zza,
                             posInSegment, out, byteCount - bytesRemainingToCopy,
                             bytesToCopyFromSegment);
            bytesRemainingToCopy -= bytesToCopyFromSegment;
            offset += bytesToCopyFromSegment;
            if (offset == segment.b) {
                segment = (G2.c_2) segment.d;
            }
        }
        return segment;
    }

    /**
     * Reads the encryption data, if present, and the sample data described by
     * {@code extrasHolder} into {@code sampleHolder}.
     */
    public static G2.c_2 g(
        G2.c_2 pair, zzhn sampleHolder, Y_2 extrasHolder, zzek scratch) {
        // extrasHolder.b is the absolute read position and extrasHolder.a the bytes left in the
        // sample; the header is consumed from b onward.
        if (sampleHolder.zzl()) {
            // Copy encryption data.
            long offset = extrasHolder.b;

            scratch.zzI(1);
            pair = f(pair, offset, scratch.zzN(), 1);

            offset += 1;
            byte signalByte = scratch.zzN()[0];
            // The top bit flags subsample encryption and the low seven bits give the IV length;
            // for example, 0x88 means subsamples with an 8-byte IV.
            boolean subsampleEncryption = (signalByte & 0x80) != 0;
            int ivSize = signalByte & 0x7F;

            zzhk cryptoInfo = sampleHolder.zzb;
            byte[] iv = cryptoInfo.zza;
            // The IV array is reused and zeroed, or allocated at 16 bytes, so an IV shorter than
            // 16 leaves trailing zeros.
            if (iv == null) {
                cryptoInfo.zza = new byte[16];
            } else {
                Arrays.fill(iv, (byte) 0);
            }

            pair = f(pair, offset, cryptoInfo.zza, ivSize);
            offset += ivSize;

            // Without a subsample table the whole sample counts as one subsample.
            int subsampleCount = 1;
            if (subsampleEncryption) {
                scratch.zzI(2);
                pair = f(pair, offset, scratch.zzN(), 2);
                offset += 2;

                subsampleCount = scratch.zzq();
            }

            int[] clearDataSizes = cryptoInfo.zzd;
            // Existing size arrays are reused when long enough; otherwise new arrays of exactly
            // subsampleCount are used for this call.
            if (clearDataSizes == null || clearDataSizes.length < subsampleCount) {
                clearDataSizes = new int[subsampleCount];
            }

            int[] encryptedDataSizes = cryptoInfo.zze;
            if (encryptedDataSizes == null || encryptedDataSizes.length < subsampleCount) {
                encryptedDataSizes = new int[subsampleCount];
            }
            if (subsampleEncryption) {
                // Each subsample entry takes 6 bytes, read as zzq then zzp; for example, 3
                // subsamples read 18 bytes.
                int subsampleDataLength = 6 * subsampleCount;
                scratch.zzI(subsampleDataLength);
                pair = f(pair, offset, scratch.zzN(), subsampleDataLength);
                offset += subsampleDataLength;

                scratch.zzL(0);
                for (int i = 0; i < subsampleCount; i++) {
                    clearDataSizes[i] = scratch.zzq();
                    encryptedDataSizes[i] = scratch.zzp();
                }
            } else {
                clearDataSizes[0] = 0;
                // Everything after the header is encrypted: the remaining size minus the header
                // bytes consumed. For example, a equal to 1000 with a 9-byte header gives 991.
                encryptedDataSizes[0] = extrasHolder.a - (int) (offset - extrasHolder.b);
            }

            // Populate the cryptoInfo.
            zzaeh cryptoData = (zzaeh) extrasHolder.c;
            cryptoInfo.zzc(
                subsampleCount,
                clearDataSizes,
                encryptedDataSizes,
                cryptoData.zzb,
                cryptoInfo.zza,
                cryptoData.zza,
                cryptoData.zzc,
                cryptoData.zzd);
            // Adjust the offset and size to take into account the bytes read.
            int bytesRead = (int) (offset - extrasHolder.b);
            // Advances the sample window past the header so the reads below start at the payload.
            extrasHolder.b += bytesRead;
            extrasHolder.a -= bytesRead;
        }

        // A 4-byte size prefix splits the payload into the main sample, copied to zzc, and the
        // trailing bytes, copied to zzf.
        if (sampleHolder.zze()) {
            // Read the sample size, then the sample data and the remaining data after it.
            scratch.zzI(4);
            pair = f(pair, extrasHolder.b, scratch.zzN(), 4);
            int sampleSize = scratch.zzp();
            extrasHolder.b += 4;
            extrasHolder.a -= 4;

            sampleHolder.zzj(sampleSize);
            pair = e(pair, extrasHolder.b, sampleHolder.zzc, sampleSize);
            extrasHolder.b += sampleSize;
            extrasHolder.a -= sampleSize;
            Buffer remainingData = sampleHolder.zzf;
            // zzf is cleared and reused when its capacity suffices; otherwise a buffer of exactly
            // the remaining size is allocated.
            if (remainingData != null && remainingData.capacity() >= extrasHolder.a) {
                ((Buffer) sampleHolder.zzf).clear();
            } else {
                sampleHolder.zzf = ByteBuffer.allocate(extrasHolder.a);
            }
            pair = e(pair, extrasHolder.b, sampleHolder.zzf, extrasHolder.a);
        } else {
            // The whole remaining size goes to zzc, with zzj called with that size before the
            // copy.
            sampleHolder.zzj(extrasHolder.a);
            pair = e(pair, extrasHolder.b, sampleHolder.zzc, extrasHolder.a);
        }

        return pair;
    }

    /**
     * Discards all data before {@code absolutePosition}.
     *
     * @param absolutePosition Position in bytes that the last discarded byte must precede, or -1 to
     *                         discard nothing.
     */
    public void c(long absolutePosition) {
        if (absolutePosition == -1) {
            return;
        }
        // Frees each node whose end is at or below the position, returning its allocation to f and
        // clearing its links; for example, position 8192 with nodes [0, 4096) and [4096, 8192)
        // frees both.
        while (absolutePosition >= ((G2.c_2) this.c).b) {
            G2.c_2 toRemove = (G2.c_2) this.c;
            ((zzze) this.f).zzc((zzyx) toRemove.c);
            toRemove.c = null;
            G2.c_2 next = (G2.c_2) toRemove.d;
            toRemove.d = null;
            this.c = next;
        }
        G2.c_2 head = (G2.c_2) this.c;
        // Moves d up to the new head when it lagged behind, so it never refers to a freed node.
        if (((G2.c_2) this.d).a < head.a) {
            this.d = head;
        }
    }
}
