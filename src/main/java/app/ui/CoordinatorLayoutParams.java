/*
 * Holds per-child layout settings for a CoordinatorLayout: anchor, gravities, keyline, inset edges
 * and an optional Behavior, plus flag and offset fields that this class only stores. The attribute
 * constructor reads these from XML. If a behavior class is named, it resolves the name, builds the
 * Behavior reflectively through a per-thread constructor cache, and then notifies it. The other
 * constructors take only sizes and margins from their argument and start every
 * coordinator-specific field at its default.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import text.Messages;

import styleable.CoordinatorLayoutAttrs;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public final class CoordinatorLayoutParams extends ViewGroup.MarginLayoutParams {

    /**
     * -1 means no anchor. It is also the fallback when the attribute is absent, matching
     * View.NO_ID.
     */
    public int anchorId;
    public boolean changedDuringLayout;
    public Behavior behavior;
    public View anchorView;

    /**
     * -1 means no keyline is set.
     */
    public int keyline;
    public boolean touchHandled;
    public int offsetX;
    public int offsetY;
    public View dodgeView;
    public boolean nestedScrollHandled;

    public int anchorGravity;
    public int gravity;
    /**
     * True whenever the behavior attribute is present, even if its value is empty and behavior
     * stays null.
     */
    public boolean hasBehavior = false;

    public int insetEdge;
    public int dodgeInsetEdges;
    /**
     * Final and allocated in every constructor, so it is never null.
     */
    public final Rect insetsRect;

    public CoordinatorLayoutParams() {
        // Both dimensions start as WRAP_CONTENT with zero margins.
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        gravity = 0;
        anchorGravity = 0;
        keyline = -1;
        anchorId = -1;
        insetEdge = 0;
        dodgeInsetEdges = 0;
        insetsRect = new Rect();
    }

    public CoordinatorLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
        gravity = 0;
        anchorGravity = 0;
        keyline = -1;
        anchorId = -1;
        insetEdge = 0;
        dodgeInsetEdges = 0;
        insetsRect = new Rect();
        // The attribute indices read below follow the order of
        // CoordinatorLayoutAttrs.LAYOUT_PARAMS; reordering that array would misassign these reads.
        final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, CoordinatorLayoutAttrs.LAYOUT_PARAMS);
        gravity = obtainStyledAttributes.getInteger(0, 0);
        anchorId = obtainStyledAttributes.getResourceId(1, -1);
        anchorGravity = obtainStyledAttributes.getInteger(2, 0);
        keyline = obtainStyledAttributes.getInteger(6, -1);
        insetEdge = obtainStyledAttributes.getInt(5, 0);
        dodgeInsetEdges = obtainStyledAttributes.getInt(4, 0);
        hasBehavior = obtainStyledAttributes.hasValue(3);
        if (hasBehavior) {
            String name = obtainStyledAttributes.getString(3);
            Behavior parsed;
            if (TextUtils.isEmpty(name)) {
                parsed = null;
            } else {
                // A name starting with a dot, such as ".MyBehavior", gets the app package
                // prepended. A name with no dot, such as "MyBehavior", gets WIDGET_PACKAGE_NAME
                // plus a dot prepended, but only when that package name is non-empty. A name
                // containing a dot elsewhere is taken as fully qualified.
                if (name.startsWith(".")) {
                    // relative to the application package
                    name = context.getPackageName() + name;
                } else if (name.indexOf('.') < 0) {
                    String widgetPackageName = CoordinatorLayout.WIDGET_PACKAGE_NAME;
                    if (!TextUtils.isEmpty(widgetPackageName)) {
                        name = widgetPackageName + "." + name;
                    }
                }
                try {
                    // Constructors are cached in a map held per thread and keyed by the resolved
                    // name, so repeated inflation on one thread skips Class.forName and
                    // getConstructor. The ThreadLocal keeps each HashMap confined to one thread.
                    ThreadLocal constructors = CoordinatorLayout.sConstructors;
                    Map map = (Map) constructors.get();
                    if (map == null) {
                        map = new HashMap<>();
                        constructors.set(map);
                    }
                    Constructor constructor = (Constructor) map.get(name);
                    if (constructor == null) {
                        // The class is loaded without initialization through the context's class
                        // loader and must expose a public constructor matching CONSTRUCTOR_PARAMS.
                        // That constructor is then invoked with the context and attrs.
                        constructor = Class.forName(name, false, context.getClassLoader())
                                .getConstructor(CoordinatorLayout.CONSTRUCTOR_PARAMS);
                        constructor.setAccessible(true);
                        map.put(name, constructor);
                    }
                    parsed = (Behavior) constructor.newInstance(context, attrs);
                } catch (Exception e) {
                    // Any failure is rethrown unchecked with the resolved name in the message.
                    // This covers a missing class, a missing constructor, a throwing constructor
                    // and a failed cast to Behavior.
                    throw new RuntimeException(Messages.concat("Could not inflate Behavior subclass ", name), e);
                }
            }
            behavior = parsed;
        }
        // Recycled before the behavior is notified, so nothing after this point may read the
        // TypedArray.
        obtainStyledAttributes.recycle();
        final Behavior behavior = this.behavior;
        if (behavior != null) {
            // Called last, after every field here has been read from the attributes.
            behavior.onAttachedToLayoutParams(this);
        }
    }

    public CoordinatorLayoutParams(final ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
        gravity = 0;
        anchorGravity = 0;
        keyline = -1;
        anchorId = -1;
        insetEdge = 0;
        dodgeInsetEdges = 0;
        insetsRect = new Rect();
    }

    public CoordinatorLayoutParams(final ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
        gravity = 0;
        anchorGravity = 0;
        keyline = -1;
        anchorId = -1;
        insetEdge = 0;
        dodgeInsetEdges = 0;
        insetsRect = new Rect();
    }

    public CoordinatorLayoutParams(final CoordinatorLayoutParams layoutParams) {
        super((ViewGroup.MarginLayoutParams)layoutParams);
        gravity = 0;
        anchorGravity = 0;
        keyline = -1;
        anchorId = -1;
        insetEdge = 0;
        dodgeInsetEdges = 0;
        insetsRect = new Rect();
    }

    /**
     * Type 0 returns touchHandled, type 1 returns nestedScrollHandled, and any other value returns
     * false.
     */
    public final boolean isHandledForType(int n) {
        if (n != 0) {
            if (n != 1) {
                return false;
            }
            return nestedScrollHandled;
        }
        return touchHandled;
    }
}
