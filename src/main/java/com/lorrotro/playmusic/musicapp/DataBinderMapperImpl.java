/*
 * Data binding mapper whose a() returns a new one-element list holding the base-adapters mapper.
 * Its static block builds an empty SparseIntArray and keeps no reference to it.
 */
package com.lorrotro.playmusic.musicapp;

import android.util.SparseIntArray;

import androidx.databinding.b_2;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends b_2 {
    static {
        new SparseIntArray(0);
    }

    @Override
    public final List a() {
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }
}
