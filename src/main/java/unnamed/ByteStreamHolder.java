package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.security.cert.Certificate;
import javax.net.ssl.HandshakeCompletedEvent;
import javax.net.ssl.HandshakeCompletedListener;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;

/**
 * A TLS connection: the JDK socket that runs the protocol (its streams are what RegionDecoder,
 * ScoreComparator and ValueCodec open) and the server's certificates once the handshake is done.
 */
public class ByteStreamHolder implements HandshakeCompletedListener {
	final SSLSocket tlsClientProtocol;
	/** The peer's certificate chain, null until the handshake completes. */
	Certificate[] peerCertificates;

	ByteStreamHolder(SSLSocket socket) {
		tlsClientProtocol = socket;
		// The listener is registered before any stream is opened, so the first handshake is seen.
		socket.addHandshakeCompletedListener(this);
	}

	public void handshakeCompleted(HandshakeCompletedEvent event) {
		try {
			// An unverified peer leaves null rather than a partial chain.
			peerCertificates = event.getPeerCertificates();
		} catch (SSLPeerUnverifiedException e) {
			peerCertificates = null;
		}
	}

	OutputStream getOutputStream() throws IOException {
		return tlsClientProtocol.getOutputStream();
	}

	String[] getSupportedCipherSuites() {
		return tlsClientProtocol.getSupportedCipherSuites();
	}

	boolean getWantClientAuth() {
		return tlsClientProtocol.getWantClientAuth();
	}

	/** Closes the connection, dropping any error: the holder is done with either way. */
	void close() {
		try {
			tlsClientProtocol.close();
		} catch (IOException e) {
		}
	}

	void release() {
		close();
	}
}
