package com.lorrotro.playmusic.musicapp.screen.common;

import com.google.android.exoplayer2.A0_2;

import s1.c_2;
import s2.j_2;

import s3.h;

/**
 * Applies a fixed int to a j_2 listener's k field and also exposes it through getValue for the h
 * interface.
 */
public final class ValueSetter implements c_2, h {
   public final int value;

   public ValueSetter(int value) {
      this.value = value;
   }

   /**
    * The source and the two A0_2 arguments are accepted but not kept; only value is stored.
    */
   public ValueSetter(s2.a_2 source, int value, A0_2 from, A0_2 to) {
      this.value = value;
   }

   @Override
   public void a(Object listener) {
      j_2 target = (j_2) listener;
      int value = this.value;
      // A value of 1 also raises the target's u flag
      if (value == 1) {
         target.u = true;
      }

      target.k = value;
   }

   @Override
   public Integer getValue() {
      return this.value;
   }
}
