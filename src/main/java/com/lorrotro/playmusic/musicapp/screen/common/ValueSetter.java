package com.lorrotro.playmusic.musicapp.screen.common;

import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.SimpleLottieValueCallback;

/**
 * Gives a playing animation's layers a fixed int (the row's colour) through getValue.
 */
public final class ValueSetter implements SimpleLottieValueCallback<Integer> {
   public final int value;

   public ValueSetter(int value) {
      this.value = value;
   }

   @Override
   public Integer getValue(LottieFrameInfo<Integer> frameInfo) {
      return this.value;
   }
}
