/*
 * Callback pair that reports whether a resource URL loaded, together with a service URL, or
 * failed.
 */
package unnamed;

import java.net.URL;

interface UrlLoadListener {
	void onResourceLoaded(URL resourceUrl, String serviceUrl);

	void onResourceFailed(URL resourceUrl);
}
