/*
 * Orders Audio items for sorting, with the constructor's kind choosing the key: title, time count,
 * modified time from the media object, or the size of the file at the media object's path. Kinds
 * 10 to 14 sort ascending. Kinds 15 to 18 apply the same keys with the arguments swapped, so they
 * sort descending. Each key goes through Kotlin's compareValues, which ranks null below any
 * non-null value, and an unknown kind reports every pair as equal.
 */
package app.sorting;

import com.example.service.model.Audio;

import java.io.File;
import java.util.Comparator;

import static kotlin.comparisons.ComparisonsKt.compareValues;

public final class ItemComparator implements Comparator {

    /**
     * Fixed at construction and selects the branch in compare. Only 10 through 18 have meaning;
     * any other value makes compare return 0.
     */
    public final int kind;

    public ItemComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a0, Object b0) {
        switch (kind) {
            case 10:
                Audio audio1 = ((Audio) a0);
                // With no media object the title stays null, and the null is passed on to compareValues
                // rather than failing here.
                String str = null;
                if(audio1.getMediaObject() != null) str = audio1.getMediaObject().getTitle();
                String path2 = null;
                if(((Audio) b0).getMediaObject() != null) path2 = ((Audio) b0).getMediaObject().getTitle();
                return compareValues(str, path2);
            case 11:
                // Time counts are compared directly, without going through the media object.
                return compareValues(((Audio) a0).getTimeCount(), ((Audio) b0).getTimeCount());
            case 12:
                // A missing media object yields null, which compareValues places first in this
                // ascending order.
                return compareValues(((Audio) a0).getMediaObject() != null? ((Audio) a0).getMediaObject().getTimeModified() : null, ((Audio) b0).getMediaObject() != null? ((Audio) b0).getMediaObject().getTimeModified() : null);
            case 13:
                String path3 = ((Audio) a0).getMediaObject() != null? ((Audio) a0).getMediaObject().getPath() : null;
                // A null path becomes an empty string so a File can be built. File.length returns
                // 0 for it, as it does for any path that does not exist, so such items sort
                // together with zero-length files.
                if (path3 == null) path3 = "";
                String path4 = null;
                if(((Audio) b0).getMediaObject() != null) path4 = ((Audio) b0).getMediaObject().getPath();
                if (path4 == null) path4 = "";
                return compareValues(new File(path3).length(), new File(path4).length());
            // Same key and direction as kind 10.
            case 14:
                Audio audio5 = ((Audio) a0);
                String str2 = null;
                if(audio5.getMediaObject() != null) str2 = audio5.getMediaObject().getTitle();
                String path5 = null;
                if(((Audio) b0).getMediaObject() != null) path5 = ((Audio) b0).getMediaObject().getTitle();
                return compareValues(str2, path5);
            case 15:
                Audio audio6 = ((Audio) b0);
                String title = audio6.getMediaObject() != null? audio6.getMediaObject().getTitle() : null;
                String title2 = ((Audio) a0).getMediaObject() != null? ((Audio) a0).getMediaObject().getTitle() : null;
                return compareValues(title, title2);
            case 16:
                // The operands are swapped relative to kind 11. With counts 3 and 7,
                // compare(3-item, 7-item) evaluates compareValues(7, 3), which is positive, so the
                // 7-item sorts first.
                return compareValues(((Audio) b0).getTimeCount(), ((Audio) a0).getTimeCount());
            case 17:
                return compareValues(((Audio) b0).getMediaObject() != null? ((Audio) b0).getMediaObject().getTimeModified() : null, ((Audio) a0).getMediaObject() != null? ((Audio) a0).getMediaObject().getTimeModified() : null);
            case 18:
                String path6 = ((Audio) b0).getMediaObject() != null? ((Audio) b0).getMediaObject().getPath() : null;
                if (path6 == null) path6 = "";
                String path7 = null;
                if(((Audio) a0).getMediaObject() != null) path7 = ((Audio) a0).getMediaObject().getPath();
                if (path7 == null) path7 = "";
                return compareValues(new File(path6).length(), new File(path7).length());
            default:
                // Returning 0 for every pair leaves a stable sort's existing order unchanged.
                return 0;
        }
    }
}
