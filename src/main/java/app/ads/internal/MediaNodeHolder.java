/*
 * Holds one DOM media node, passed through Preconditions.checkNotNull with a message before it is
 * stored in the final field.
 */
package app.ads.internal;

import com.tp.adx.sdk.util.Preconditions;

import org.w3c.dom.Node;

public final class MediaNodeHolder {

    public final Node node;

    public MediaNodeHolder(Node node) {
        Preconditions.checkNotNull(node, "mediaNode cannot be null");
        this.node = node;
    }

}
