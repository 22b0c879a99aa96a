/*
 * Static helpers around object definitions and requests. getObjectDefinition is a guarded copy of
 * the ObjectDefinition lookup that shares ObjectDefinition.modelCache. Two methods clear
 * definitionCache, one sets a request's content and Content-Type header, and two read a table
 * length and a justify mode. The constructor throws, so the class is only used through its static
 * members.
 */
package unnamed;

public class ObjectDefinitionLoader extends LinkedNode {
    static final String WORLD_NAME = "oldschool";
    static LruCache definitionCache = new LruCache(64);
    static Archive3 configArchive;
	public static final int MAX_CACHE_BYTES = 4194304;
	static final int VERSION_TWO = 2;


	static final int MODE_TWO = 2;

	public static final int BUFFER_SIZE_16 = 16;

    static int getPackedCount(int param) {
        try {
            return ScriptOps.table.length;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "ou.az(" + ')');
        }
    }

    public static void applyResponseType(HeaderSource request, DataSource2 mime) {
        // Closed requests are left unchanged.
        if(request.closed) {
        } else {
            // A null mime removes the Content-Type header as well as the content; otherwise the
            // header comes from the content's getByIndex result, or RequestHeaders.applyDefaults
            // when that result is null.
            if(null == mime) {
                request.headers.removeHeader("Content-Type", (byte)-64);
                request.content = null;
            } else {
                request.content = mime;
                if(request.content.getByIndex(1557254738) != null) {
                    request.headers.setContentType(request.content.getByIndex(1557254738), 869655538);
                } else {
                    RequestHeaders.applyDefaults(request.headers, 1777388989);
                }

            }
        }
    }

    public static void flushDefinitionCache() {
        definitionCache.clear();
    }

    /**
     * Fills ObjectDefinition.modelCache rather than definitionCache, so flushDefinitionCache and
     * resetDefinitionCache do not evict what it stores.
     */
    public static ObjectDefinition getObjectDefinition(int id, int check) {
        try {
            ObjectDefinition cached = (ObjectDefinition) ObjectDefinition.modelCache.get(id);
            if (cached != null) {
                return cached;
            }

            byte[] data = MapLayerType.configArchive.takeFile(13, id, 584982574);
            ObjectDefinition def = new ObjectDefinition();
            def.cacheId = id * 1768303099;

            if (data != null) {
                // When the file exists, check must be below -702845763, otherwise this throws
                // before decoding and nothing is cached.
                if (check >= -702845763) {
                    throw new IllegalStateException();
                }
                def.decodeBody(new ByteBuffer(data), (byte)17);
            }

            ObjectDefinition.modelCache.put(def, id);
            return def;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "ou.ak(" + ')');
        }
    }    public ObjectDefinitionLoader() throws Throwable {
		// Any attempt to instantiate fails with an Error.
		throw new Error();
	}




    public static void resetDefinitionCache() {
        definitionCache.clear();
    }
    /**
     * Returns justifyMode multiplied by 784748701, the form other code reads.
     */
    public static int justifyModeOf(TextBuffer ctx) {
        return ctx.justifyMode * 784748701;
    }

}
