// Stand-in for com.cheonjaeung.powerwheelpicker.android.WheelPicker (PowerWheelPicker, not served
// by Maven Central): a RecyclerView in a FrameLayout that snaps the nearest item to the centre and
// reports the centred position. Only the members the app uses.
package com.cheonjaeung.powerwheelpicker.android;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends FrameLayout {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;
    public static final int NO_POSITION = RecyclerView.NO_POSITION;

    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private final List<OnScrollListener> onScrollListeners = new ArrayList<>();
    private final List<OnItemSelectedListener> onItemSelectedListeners = new ArrayList<>();
    private final List<ItemEffector> itemEffectors = new ArrayList<>();
    /** Size of the centre area an item must cover to be selected, in pixels. */
    private final int selectorSize;
    private int selectedPosition = NO_POSITION;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.orientation});
        int orientation = a.getInt(0, VERTICAL);
        a.recycle();
        selectorSize = Math.round(56 * getResources().getDisplayMetrics().density);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, orientation, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setClipToPadding(false);
        new LinearSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                for (OnScrollListener listener : new ArrayList<>(onScrollListeners)) {
                    listener.onScrollStateChanged(WheelPicker.this, newState);
                }
                for (int i = 0; i < layoutManager.getChildCount(); i++) {
                    View child = layoutManager.getChildAt(i);
                    for (ItemEffector effector : itemEffectors) {
                        effector.applyEffectOnScrollStateChanged(
                                child, newState, positionOffset(child), centerOffset(child));
                    }
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateSelection();
                }
            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                for (OnScrollListener listener : new ArrayList<>(onScrollListeners)) {
                    listener.onScrolled(WheelPicker.this, dx, dy);
                }
                int delta = getOrientation() == VERTICAL ? dy : dx;
                for (int i = 0; i < layoutManager.getChildCount(); i++) {
                    View child = layoutManager.getChildAt(i);
                    for (ItemEffector effector : itemEffectors) {
                        effector.applyEffectOnScrolled(
                                child, delta, positionOffset(child), centerOffset(child));
                    }
                }
                updateSelection();
            }
        });
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Padding of half the free space lets the first and the last item reach the centre. It is
        // set before the list measures, because the list may lay its items out while measuring.
        if (getOrientation() == VERTICAL) {
            int pad = Math.max(0, (MeasureSpec.getSize(heightMeasureSpec) - selectorSize) / 2);
            recyclerView.setPadding(0, pad, 0, pad);
        } else {
            int pad = Math.max(0, (MeasureSpec.getSize(widthMeasureSpec) - selectorSize) / 2);
            recyclerView.setPadding(pad, 0, pad, 0);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public RecyclerView.Adapter<?> getAdapter() {
        return recyclerView.getAdapter();
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
        selectedPosition = NO_POSITION;
    }

    public int getOrientation() {
        return layoutManager.getOrientation();
    }

    public void setOrientation(int orientation) {
        layoutManager.setOrientation(orientation);
    }

    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /** The adapter position of the item over the centre, or NO_POSITION. */
    public int getCurrentPosition() {
        View child = findCenterView();
        return child == null ? NO_POSITION : layoutManager.getPosition(child);
    }

    public void scrollToPosition(int position) {
        layoutManager.scrollToPositionWithOffset(position, 0);
    }

    public void smoothScrollToPosition(int position) {
        recyclerView.smoothScrollToPosition(position);
    }

    public void addOnScrollListener(OnScrollListener listener) {
        onScrollListeners.add(listener);
    }

    public void removeOnScrollListener(OnScrollListener listener) {
        onScrollListeners.remove(listener);
    }

    public void addOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListeners.add(listener);
    }

    public void removeOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListeners.remove(listener);
    }

    public void addItemEffector(ItemEffector effector) {
        itemEffectors.add(effector);
    }

    public void removeItemEffector(ItemEffector effector) {
        itemEffectors.remove(effector);
    }

    public List<OnScrollListener> getOnScrollListeners() {
        return onScrollListeners;
    }

    public List<OnItemSelectedListener> getOnItemSelectedListeners() {
        return onItemSelectedListeners;
    }

    public List<ItemEffector> getItemEffectors() {
        return itemEffectors;
    }

    private void updateSelection() {
        View center = findCenterView();
        if (center == null) {
            return;
        }
        int position = layoutManager.getPosition(center);
        if (position == selectedPosition) {
            return;
        }
        selectedPosition = position;
        for (OnItemSelectedListener listener : new ArrayList<>(onItemSelectedListeners)) {
            listener.onItemSelected(this, position);
        }
        for (ItemEffector effector : itemEffectors) {
            effector.applyEffectOnItemSelected(center, position);
        }
    }

    private int centerLine() {
        if (getOrientation() == VERTICAL) {
            return recyclerView.getPaddingTop()
                    + (recyclerView.getHeight() - recyclerView.getPaddingTop() - recyclerView.getPaddingBottom()) / 2;
        }
        return recyclerView.getPaddingLeft()
                + (recyclerView.getWidth() - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight()) / 2;
    }

    private int childCenter(View child) {
        if (getOrientation() == VERTICAL) {
            return (layoutManager.getDecoratedTop(child) + layoutManager.getDecoratedBottom(child)) / 2;
        }
        return (layoutManager.getDecoratedLeft(child) + layoutManager.getDecoratedRight(child)) / 2;
    }

    /** Signed distance in pixels from the centre line to the child's centre. */
    private int centerOffset(View child) {
        return childCenter(child) - centerLine();
    }

    /** How many positions the child is away from the selected one. */
    private int positionOffset(View child) {
        int current = getCurrentPosition();
        return current == NO_POSITION ? 0 : layoutManager.getPosition(child) - current;
    }

    private View findCenterView() {
        int line = centerLine();
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            if (child == null) {
                continue;
            }
            int start = getOrientation() == VERTICAL ? layoutManager.getDecoratedTop(child) : layoutManager.getDecoratedLeft(child);
            int end = getOrientation() == VERTICAL ? layoutManager.getDecoratedBottom(child) : layoutManager.getDecoratedRight(child);
            if (line >= start && line <= end) {
                return child;
            }
        }
        return null;
    }

    /** Receives the picker's scroll events. */
    public abstract static class OnScrollListener {
        public void onScrollStateChanged(WheelPicker wheelPicker, int newState) {
        }

        public void onScrolled(WheelPicker wheelPicker, int dx, int dy) {
        }
    }

    /** Told when another item settles over the centre. */
    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker wheelPicker, int position);
    }

    /** Changes the look of item views while the picker scrolls. */
    public abstract static class ItemEffector {
        public void applyEffectOnScrollStateChanged(View view, int newState, int positionOffset, int centerOffset) {
        }

        public void applyEffectOnScrolled(View view, int delta, int positionOffset, int centerOffset) {
        }

        public void applyEffectOnItemSelected(View view, int position) {
        }
    }
}
