package unnamed;

/**
 * The session of a TLS connection (ByteStreamHolder): the peer's port and certificates
 * (PeerCertificates reads owner.peerCertificates) and whether the session is still valid.
 */
public class NetworkSocket {
	final ByteStreamHolder owner;

	NetworkSocket(ByteStreamHolder owner) {
		this.owner = owner;
	}

	int getPeerPort() {
		// Both values are read from the owner's protocol on each call; nothing is cached here.
		return owner.tlsClientProtocol.getPort();
	}

	boolean validate() {
		return owner.tlsClientProtocol.getSession().isValid();
	}
}
