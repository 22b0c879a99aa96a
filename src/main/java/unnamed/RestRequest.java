/*
 * Holds the outcome of a REST call either as a finished text body or as a pending Future that
 * yields a RestResponse. The body and the future are the shared state: setting a body cancels and
 * drops any future, so a body always wins from then on. The response getters return a response
 * wrapping the body if one exists, null while the future is still running, or else the future's
 * own RestResponse. When retrieval fails, the error text becomes the body. Several near-identical
 * methods differ only in a check argument that can throw IllegalStateException for certain values.
 */
package unnamed;

import java.util.concurrent.Future;

public class RestRequest {

    /**
     * Text result. While it is null and a future is held, the request counts as pending. Once it
     * is set, even to an empty string, it takes precedence over the future.
     */
    String body;

    static final int DEFAULT_PRIORITY = 25;
    public static final int MAX_RETRIES = 4;
    static final int DEFAULT_STATE = 1;
    /**
     * Three outcomes. With a body, the result is a response carrying the body as its status
     * message. If the future has not finished, the result is null. Otherwise it is the future's
     * RestResponse. Example: a request built from a still-running Future returns null until that
     * Future completes.
     */
    public final RestResponse getResponse() {
        if (hasBody((byte) -70)) {
            return new RestResponse(body);
        }
        if (!isReady(-223124635)) {
            return null;
        }

        try {
            return (RestResponse) future.get();
        } catch (final Exception e) {
            final String errorMsg = "Error retrieving REST request reply";
            System.err.println(errorMsg + "\r\n" + e);
            resetWithBody(errorMsg, -278779067);
            return new RestResponse(errorMsg);
        }
    }

    /**
     * Cancels a pending future with interruption and drops it. A null argument becomes an empty
     * string, so hasBody reports true afterwards.
     */
    void setBody(String body) {
        if (null == body) {
            body = "";
        }
        this.body = body;
        if (future != null) {
            future.cancel(true);
            future = null;
        }
    }

    /**
     * Static form of getResponse, with the same body, then readiness, then future order and the
     * same error handling.
     */
    public static RestResponse responseOf(final RestRequest req) {
        if (req == null) {
            return req.getResponse();
        }

        if (req.hasBody((byte) 15)) {
            return new RestResponse(req.body);
        }
        if (!req.isReady(1381746121)) {
            return null;
        }

        try {
            return (RestResponse) req.future.get();
        } catch (final Exception e) {
            final String errorMsg = "Error retrieving REST request reply";
            System.err.println(errorMsg + "\r\n" + e);
            req.resetWithBody(errorMsg, -278779067);
            return new RestResponse(errorMsg);

        }
    }

    /**
     * True when a body exists; otherwise the future is asked. Every argument passed inside this
     * class is above -1892491154, so the guard does not trip for them.
     */
    public final boolean isReady(final int check) {
        try {
            if (hasBody((byte) -19)) {
                if (check <= -1892491154) {
                    throw new IllegalStateException();
                }
                return true;
            }
            return future.isDone();
        } catch (RuntimeException $x) {
            throw ErrorHelper.wrapException($x, new StringBuilder().append("qw.av(").append(')').toString());
        }
    }

    /**
     * Same effect as setBody, but guarded. Every caller here passes -278779067. Any other value
     * throws IllegalStateException, though only when the body is null or a future is still held.
     */
    void resetWithBody(String body, int check) {
        try {
            if (null == body) {
                if (check != -278779067) {
                    throw new IllegalStateException();
                }
                body = "";
            }
            this.body = body;
            if (future != null) {
                if (check != -278779067) {
                    throw new IllegalStateException();
                }
                future.cancel(true);
                future = null;
            }
        } catch (RuntimeException $x) {
            throw ErrorHelper.wrapException($x, new StringBuilder().append("qw.ag(").append(')').toString());
        }
    }

    /**
     * Returns false only when the body is null and a future is held. A request with neither a body
     * nor a future counts as having a body. A check of 4 throws when the body is null; callers
     * here pass other values.
     */
    public boolean hasBody(final byte check) {
        try {
            if (body == null) {
                if (check == 4) {
                    throw new IllegalStateException();
                }
                boolean isBodyEmpty = null != future;
                if (isBodyEmpty) {
                    return false;
                }
                if (check == 4) {
                    throw new IllegalStateException();
                }
            }
            return true;
        } catch (RuntimeException $x) {
            throw ErrorHelper.wrapException($x, new StringBuilder().append("qw.az(").append(')').toString());
        }
    }

    /**
     * Builds an already-finished request, storing a null body as an empty string.
     */
    RestRequest(String body) {
        resetWithBody(body, -278779067);
    }

    /**
     * Same flow as getResponse, except that a check at or below -1110815391 throws instead of
     * returning a body-backed response or null.
     */
    public final RestResponse getResponseChecked(final int check) {
        try {
            if (hasBody((byte) 15)) {
                if (check <= -1110815391) {
                    throw new IllegalStateException();
                }
                return new RestResponse(body);
            }
            if (!isReady(2046855821)) {
                if (check <= -1110815391) {
                    throw new IllegalStateException();
                }
                return null;
            }

            try {
                return (RestResponse) future.get();
            } catch (final Exception e) {
                final String errorMsg = "Error retrieving REST request reply";
                System.err.println(errorMsg + "\r\n" + e);
                resetWithBody(errorMsg, -278779067);
                return new RestResponse(errorMsg);
            }
        } catch (RuntimeException $x) {
            throw ErrorHelper.wrapException($x, new StringBuilder().append("qw.ae(").append(')').toString());
        }
    }

    public final String getBody() {
        return this.body;
    }

    public final String getBodyCopy() {
        return body;
    }

    public final String getBodyText() {
        return body;
    }

    /**
     * Finished when a body exists or no future is held; same test as isDone and isFinished.
     */
    public static boolean isComplete(final RestRequest req) {
        if (req == null) {
            req.isDone();
        }
        return req.body != null || null == req.future;
    }

    void resetBody(String body) {
        if (null == body) {
            body = "";
        }
        this.body = body;
        if (future != null) {
            future.cancel(true);
            future = null;
        }
    }

    public final String getBodyChecked(int check) {
        try {
            return body;
        } catch (RuntimeException $x) {
            throw ErrorHelper.wrapException($x, new StringBuilder().append("qw.ak(").append(')').toString());
        }
    }

    public boolean isFinished() {
        return body != null || null == future;
    }

    /**
     * Pending request: the body stays null, so readiness depends on the future until a body
     * replaces it.
     */
    RestRequest(Future future) {
        this.future = future;
    }

    public boolean isDone() {
        return body != null || null == future;
    }

    void clearBody(String body) {
        if (null == body) {
            body = "";
        }
        this.body = body;
        if (future != null) {
            future.cancel(true);
            future = null;
        }
    }

    /**
     * Asynchronous source of the RestResponse. It is cancelled and set to null whenever a body is
     * assigned.
     */
    Future future;

    /**
     * Same answer as isReady, without the check guard.
     */
    public final boolean isFutureDone() {
        if (this.hasBody((byte) 32)) {
            return true;
        } else {
            return this.future.isDone();
        }
    }

    /**
     * Another copy of the getResponse flow: body first, null while the future is running, and the
     * error body when get fails.
     */
    public final RestResponse fetchResponse() {
        if (hasBody((byte) -16)) {
			return new RestResponse(this.body);
		}
        if (!this.isReady(-1109558829)) {
			return null;
		}

        try {
			return (RestResponse) future.get();
		} catch (final Exception e) {
			final String errorMsg = "Error retrieving REST request reply";
			System.err.println(errorMsg + "\r\n" + e);
			resetWithBody(errorMsg, -278779067);
			return new RestResponse(errorMsg);
		}
    }
}
