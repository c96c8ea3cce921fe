/*
 * Passes a DOM node straight to its base class constructor and adds nothing else.
 */
package app.ads.internal;

import org.w3c.dom.Node;

public final class VastNodeElement extends com.tp.vast.b_2 {

    public VastNodeElement(Node node) {
        super(node);
    }

}
