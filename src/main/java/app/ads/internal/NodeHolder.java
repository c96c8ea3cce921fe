/*
 * Holds one DOM node, passed through Preconditions.checkNotNull without a message before it is
 * stored.
 */
package app.ads.internal;

import com.tp.adx.sdk.util.Preconditions;

import org.w3c.dom.Node;

public final class NodeHolder {

    public final Node node;

    public NodeHolder(Node node) {
        Preconditions.checkNotNull(node);
        this.node = node;
    }

}
