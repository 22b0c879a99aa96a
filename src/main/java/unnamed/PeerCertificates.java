/*
 * Returns the peer certificates held by a socket's owner, and holds a revision number that is set
 * when the class loads.
 */
package unnamed;

import java.security.cert.Certificate;

import javax.net.ssl.SSLPeerUnverifiedException;

public class PeerCertificates {
    public static int revision;

    /**
     * Throws on construction, so the class is used only statically.
     */
    PeerCertificates() throws Throwable {
        throw new Error();
    }

    /**
     * Reads the owner's stored array; no handshake happens in this method.
     */
    public static java.security.cert.Certificate[] getPeerCertificates(final NetworkSocket socket) throws SSLPeerUnverifiedException {
        return socket.owner.peerCertificates;
    }

    static {
        PeerCertificates.revision = 994275091;
    }

    public static final int ENABLED_FLAG = 1;
}
