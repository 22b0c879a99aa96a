/*
 * Holds a URL together with a byte array and a revision value, both volatile so that a write on
 * one thread is visible to reads on another. The revision is seeded in the constructor from the
 * static baseRevision. isDone, isOutdated, isStale and needsRefresh all compare scaled forms of
 * baseRevision and revision. The accessors return the stored data or the URL's text, and
 * updateProgress maps a percentage to a value for SpotAnimation2.updateClientTick.
 */
package unnamed;

import java.net.URL;

public class UrlDataLoader {
    final URL url;
    static int baseRevision = 809805565;
    volatile int revision;
    static int sharedRevision = 1314249906;
    volatile byte[] data;

    public static final int RETRY_COUNT = 12;

    static final int MAX_ATTEMPTS = 22;

    public static final int BUFFER_SIZE = 262144;

    public byte[] getData(byte guard) {
        try {
            // Returns the field itself, which stays null until some code assigns it. getData2 and
            // readData do the same.
            return this.data;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "dj.ag(" + ')');
        }
    }

    UrlDataLoader(URL url) {
        // revision starts as 1572510105 times baseRevision at construction. The checks read the
        // static baseRevision on every call, so changing it later alters the result for every
        // existing loader.
        this.revision = 1572510105 * baseRevision;
        this.url = url;
    }

    public byte[] getData2() {
        return this.data;
    }

    // Done once the download has stored its response status in revision.
    public boolean isDone(byte guard) {
        return isStale();
    }

    public String getUrlString(int guard) {
        try {
            // url is final and never checked, so a null URL passed to the constructor makes
            // toString throw here.
            return this.url.toString();
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "dj.az(" + ')');
        }
    }

    /**
     * This compares the multiplied static baseRevision with this loader's multiplied revision.
     */
    public boolean isOutdated() {
        // Same test as isStale, isDone and needsRefresh; changing one without the others makes
        // them disagree.
        return baseRevision * -1837573717 != 430325731 * this.revision;
    }

    public boolean isStale() {
        return baseRevision * -1837573717 != 430325731 * this.revision;
    }

    public byte[] readData() {
        return this.data;
    }

    public boolean needsRefresh(byte guard) {
        try {
            boolean result;
            if(baseRevision * -1837573717 != 430325731 * this.revision) {
                // Guard 5 throws IllegalStateException only when the two values differ, and the
                // catch wraps it.
                if(guard == 5) {
                    throw new IllegalStateException();
                }

                result = true;
            } else {
                result = false;
            }

            return result;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "dj.ak(" + ')');
        }
    }

    public String getUrlString2() {
        return this.url.toString();
    }

    public String getUrlString3() {
        return this.url.toString();
    }

    public String readUrlString() {
        return this.url.toString();
    }

    static final void updateProgress(int percent, byte guard) {
        try {
            // Clamps percent to 0 to 100, then maps it inversely onto 0.5 to 1.0. For example, 0
            // gives 1.0, 50 gives 0.75, 100 gives 0.5, and 150 is clamped to 100, giving 0.5.
            SpotAnimation2.updateClientTick(0.5F + (float)(100 - Math.max(Math.min(percent, 100), 0)) / 200.0F);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "dj.gn(" + ')');
        }
    }
}
