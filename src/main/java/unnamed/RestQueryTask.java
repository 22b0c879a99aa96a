/*
 * Runs a REST query as a Callable. It polls the query, pausing with ScreenRect.pulse(10L) between
 * checks, until the query is no longer pending. It then returns the collected result, or an error
 * RestResponse when polling throws IOException.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.Callable;

public class RestQueryTask implements Callable
{
    final RestQuery query;
    final Button button;
    
    /**
     * An IOException during polling becomes a RestResponse carrying the message instead of
     * propagating, while other exceptions still escape.
     */
    public Object executeQuery() throws Exception {

        try {
            while (this.query.isPending(-1251818018)) {
                ScreenRect.pulse(10L);
            }
        }
        catch (IOException e) {
            return new RestResponse("Error servicing REST query: " + e.getMessage());
        }
        final Object result = RestQuery.collectResult(this.query, -976144536);
        return result;
    
    }
    
    /**
     * Reverses the entries from left to right inclusive by swapping from both ends inward, and
     * left >= right leaves the array untouched. Example: left 0 and right 3 on {a, b, c, d} give
     * {d, c, b, a}.
     */
    static void reverseRange(final Object[] entries, int left, int right, final int dummy) {
        try {
            while (left < right) {
                if (dummy == 647366329) {
                    throw new IllegalStateException();
                }
                final Object temp = entries[left];
                entries[left] = entries[right];
                entries[right] = temp;
                ++left;
                --right;
            }
        }
        catch (RuntimeException ex) {
            throw ErrorHelper.wrapException(ex, "qn.ac(" + ')');
        }
    }
    
    @Override
    public Object call() throws Exception {
        try {
            return this.executeQuery();
        }
        catch (RuntimeException ex) {
            throw ErrorHelper.wrapException(ex, "qn.call(" + ')');
        }
    }
    
    RestQueryTask(final Button button, final RestQuery query) {
        this.button = button;
        this.query = query;
    }
    
    /**
     * Uses the same polling and error handling as executeQuery.
     */
    public Object awaitResult() throws Exception {
        try {
            while (this.query.isPending(-1251818018)) {
                ScreenRect.pulse(10L);
            }
        }
        catch (IOException e) {
            return new RestResponse("Error servicing REST query: " + e.getMessage());
        }
        return RestQuery.collectResult(this.query, -976144536);
    }
}
