/*
 * Holds one immutable ad group: its position in content time, its ad count, the state, URI and
 * duration of each ad, and how far content resumes after it. The constructor checks only that
 * states and uris have equal length, then stores every array reference as given, so a caller that
 * later edits an array changes this group too. getNextPendingIndex walks the states to find the
 * next ad to play. equals and hashCode cover the same eight fields, so groups can be compared and
 * hashed consistently.
 */
package app.ads2;

import creator.ClassTypeKeyInterface;

import android.net.Uri;

import com.google.android.exoplayer2.f_2;

import java.util.Arrays;

import util.AndroidVersion;
import util.Checks;

public final class AdGroup implements f_2 {
   /**
    * These key constants are set in the static block to base-36 strings of 0 through 7, which are
    * simply "0" to "7".
    */
   public static final String FIELD_TIME_US;
   public static final String FIELD_AD_COUNT;
   public static final String FIELD_PLAYED_COUNT;
   public static final String FIELD_STATES;
   public static final String FIELD_URIS;
   public static final String FIELD_DURATIONS_US;
   public static final String FIELD_CONTENT_RESUME_OFFSET_US;
   public static final String FIELD_SERVER_SIDE_INSERTED;
   public static final ClassTypeKeyInterface BUNDLE_CREATOR;
   public final long timeUs;
   public final int adCount;
   public final int playedCount;
   public final int[] states;
   public final Uri[] uris;
   public final long[] durationsUs;
   public final long contentResumeOffsetUs;
   public final boolean serverSideInserted;

   public AdGroup(long timeUs, int adCount, int playedCount, int[] states, Uri[] uris, long[] durationsUs, long contentResumeOffsetUs, boolean serverSideInserted) {
      // No check ties adCount or durationsUs to the array lengths; only states and uris must
      // match.
      Checks.checkArgument(states.length == uris.length);
      this.timeUs = timeUs;
      this.adCount = adCount;
      this.playedCount = playedCount;
      this.states = states;
      this.uris = uris;
      this.durationsUs = durationsUs;
      this.contentResumeOffsetUs = contentResumeOffsetUs;
      this.serverSideInserted = serverSideInserted;
   }

   // Server-side inserted groups stop at the very next index; otherwise skip to a state of 0 or 1.
   public final int getNextPendingIndex(int lastPlayedAdIndex) {
      int index = lastPlayedAdIndex + 1;

      // Example: states {2, 3, 0} with lastPlayedAdIndex -1 visits index 0 (state 2, skipped) and
      // 1 (state 3, skipped), then returns 2. When every later state is skipped, the loop ends at
      // states.length. For server-side groups the result is lastPlayedAdIndex + 1, even if that is
      // past the end.
      while (index < this.states.length && !this.serverSideInserted) {
         int state = this.states[index];
         if (state != 0 && state != 1) {
            index++;
         } else {
            return index;
         }
      }

      return index;
   }

   @Override
   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      } else if (obj != null && AdGroup.class == obj.getClass()) {
         AdGroup other = (AdGroup)obj;
         if (this.timeUs != other.timeUs
            || this.adCount != other.adCount
            || this.playedCount != other.playedCount
            || !Arrays.equals(this.uris, other.uris)
            || !Arrays.equals(this.states, other.states)
            || !Arrays.equals(this.durationsUs, other.durationsUs)
            || this.contentResumeOffsetUs != other.contentResumeOffsetUs
            || this.serverSideInserted != other.serverSideInserted) {
            return false;
         } else {
            return true;
         }
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      int result = this.adCount * 31 + this.playedCount;
      // Each long is folded into an int by XORing its high 32 bits onto its low 32, as
      // Long.hashCode does. Every field used in equals feeds the hash, which keeps it consistent
      // with equals.
      int result2 = result * 31 + (int)(this.timeUs ^ this.timeUs >>> 32);
      result2 = result2 * 31 + Arrays.hashCode(this.uris);
      result2 = result2 * 31 + Arrays.hashCode(this.states);
      result2 = result2 * 31 + Arrays.hashCode(this.durationsUs);
      result2 = result2 * 31
         + (int)(this.contentResumeOffsetUs ^ this.contentResumeOffsetUs >>> 32);
      return result2 * 31 + (this.serverSideInserted ? 1 : 0);
   }

   static {
      int sdkInt = AndroidVersion.SDK_INT;
      FIELD_TIME_US = Integer.toString(0, 36);
      FIELD_AD_COUNT = Integer.toString(1, 36);
      FIELD_PLAYED_COUNT = Integer.toString(2, 36);
      FIELD_STATES = Integer.toString(3, 36);
      FIELD_URIS = Integer.toString(4, 36);
      FIELD_DURATIONS_US = Integer.toString(5, 36);
      FIELD_CONTENT_RESUME_OFFSET_US = Integer.toString(6, 36);
      FIELD_SERVER_SIDE_INSERTED = Integer.toString(7, 36);
      BUNDLE_CREATOR = new ClassTypeKeyInterface(28);
   }
}
