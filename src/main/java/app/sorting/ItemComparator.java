package app.sorting;

import android.view.View;

import androidx.core.view.A_2;
import androidx.core.view.I_2;
import androidx.room.G_2;
import androidx.room.util.k_2;
import androidx.room.util.m_2;

import com.example.service.model.Audio;
import com.google.android.gms.common.api.Scope;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Comparator;
import java.util.Map;
import java.util.WeakHashMap;

import kotlin.reflect.jvm.internal.F0_2;
import kotlin.reflect.jvm.internal.d0_2;

import u.f_2;

import reflection.KotlinCallable;

/**
 * One comparator for many element types, chosen by kind. Each branch casts both arguments to its
 * own type, so elements of any other type throw ClassCastException. Any kind not listed, negatives
 * included, falls to the default branch.
 */
public final class ItemComparator implements Comparator {

    /**
     * Shared instance for kind 7, which orders boxed Long values numerically; a null element fails
     * on unboxing.
     */
    public static final ItemComparator LONG_ORDER = new ItemComparator(7);

    public final int kind;

    public ItemComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a0, Object b0) {
        switch (kind) {
            case 0:
                return ((Scope) a0).getScopeUri().compareTo(((Scope) b0).getScopeUri());
            case 1:
                View o1 = (View) a0;
                View o2 = (View) b0;
                WeakHashMap weakHashMap = I_2.a;
                float g4 = A_2.g(o1);
                float g5 = A_2.g(o2);
                int order = 0;
                // Higher values of A_2.g sort first, so the order is descending. Equal values
                // return 0, and a stable sort keeps their incoming order.
                if (g4 > g5) {
                    return -1;
                }
                if (g4 < g5) {
                    return 1;
                }
                return order;
            case 2:
                return G_2.g((Integer) ((Map.Entry) a0).getKey(), (Integer) ((Map.Entry) b0).getKey());
            case 3:
                return G_2.g((Integer) ((Map.Entry) a0).getKey(), (Integer) ((Map.Entry) b0).getKey());
            case 4:
                return G_2.g(((k_2) a0).a, ((k_2) b0).a);
            case 5:
                return G_2.g(((m_2) a0).a, ((m_2) b0).a);
            case 6: {
                int[] aArr = (int[]) a0;
                int[] bArr = (int[]) b0;
                // Only the first element is compared, so every array needs a length of at least 1.
                return aArr[0] - bArr[0];
            }
            case 7:
                return Long.compare(((Long) a0).longValue(), ((Long) b0).longValue());
            case 8:
                View view3 = (View) a0;
                View view4 = (View) b0;
                return view3.getTop() - view4.getTop();
            case 9:
                return ((Comparable) a0).compareTo((Comparable) b0);
            case 10:
                Audio audio1 = ((Audio) a0);
                // With no media object the title stays null, and the null is passed on to G_2.g
                // rather than failing here.
                String str = null;
                if(audio1.getMediaObject() != null) str = audio1.getMediaObject().getTitle();
                String path2 = null;
                if(((Audio) b0).getMediaObject() != null) path2 = ((Audio) b0).getMediaObject().getTitle();
                return G_2.g(str, path2);
            case 11:
                return G_2.g(((Audio) a0).getTimeCount(), ((Audio) b0).getTimeCount());
            case 12:
                return G_2.g(((Audio) a0).getMediaObject() != null? ((Audio) a0).getMediaObject().getTimeModified() : null, ((Audio) b0).getMediaObject() != null? ((Audio) b0).getMediaObject().getTimeModified() : null);
            case 13:
                String path3 = ((Audio) a0).getMediaObject() != null? ((Audio) a0).getMediaObject().getPath() : null;
                // A missing media object or path becomes "" so File gets a non-null argument.
                // File.length() returns 0 for a file that does not exist, so such items tie with
                // empty files.
                if (path3 == null) path3 = "";
                String path4 = null;
                if(((Audio) b0).getMediaObject() != null) path4 = ((Audio) b0).getMediaObject().getPath();
                if (path4 == null) path4 = "";
                return G_2.g(new File(path3).length(), new File(path4).length());
            case 14:
                Audio audio5 = ((Audio) a0);
                String str2 = null;
                if(audio5.getMediaObject() != null) str2 = audio5.getMediaObject().getTitle();
                String path5 = null;
                if(((Audio) b0).getMediaObject() != null) path5 = ((Audio) b0).getMediaObject().getTitle();
                return G_2.g(str2, path5);
            case 15:
                // Kinds 15 to 18 pass b0 before a0, giving the reverse of the title, time count,
                // modified time and file size orders in kinds 10 to 13.
                Audio audio6 = ((Audio) b0);
                String title = audio6.getMediaObject() != null? audio6.getMediaObject().getTitle() : null;
                String title2 = ((Audio) a0).getMediaObject() != null? ((Audio) a0).getMediaObject().getTitle() : null;
                return G_2.g(title, title2);
            case 16:
                return G_2.g(((Audio) b0).getTimeCount(), ((Audio) a0).getTimeCount());
            case 17:
                return G_2.g(((Audio) b0).getMediaObject() != null? ((Audio) b0).getMediaObject().getTimeModified() : null, ((Audio) a0).getMediaObject() != null? ((Audio) a0).getMediaObject().getTimeModified() : null);
            case 18:
                String path6 = ((Audio) b0).getMediaObject() != null? ((Audio) b0).getMediaObject().getPath() : null;
                if (path6 == null) path6 = "";
                String path7 = null;
                if(((Audio) a0).getMediaObject() != null) path7 = ((Audio) a0).getMediaObject().getPath();
                if (path7 == null) path7 = "";
                return G_2.g(new File(path6).length(), new File(path7).length());
            case 19:
                return G_2.g(((Method) a0).getName(), ((Method) b0).getName());
            case 20:
                return G_2.g(((F0_2) ((KotlinCallable) a0)).getName(), ((F0_2) ((KotlinCallable) b0)).getName());
            case 21:
                // The result of h must be a Number; only its int value is used.
                return ((Number) d0_2.a.h(a0, b0)).intValue();
            default:
                // Orders by the int field b.
                return ((f_2) a0).b - ((f_2) b0).b;
        }
    }
}
