package unnamed;

import java.security.Principal;

import javax.net.ssl.SSLPeerUnverifiedException;

class MenuActionOrdinalMap {
	/**
	 * Never yields a principal: any non-null socket falls through to the null return.
	 */
	public static Principal getPrincipal(NetworkSocket socket) throws SSLPeerUnverifiedException {
		// Dereferences a null socket on purpose so that it fails with a NullPointerException
		if (socket == null) {
			socket.validate();
		}

		return null;
	}
}
