/*
 * Lazily turns data fetched from a URL into a Bitmap and caches it, and loads Definition and
 * ItemDefinition records by id through their caches. A LazyRef holds a loader until needsRefresh
 * reports true. The next resolve then decodes the data if there is any and drops the loader, so
 * later calls return the cached bitmap or null without using the loader again. Every resolve
 * method follows this same sequence over the shared cachedValue and loader; resolveWith also takes
 * a check argument. loadModel builds an item from archive group 10 and links it to the items named
 * by its template ids.
 */
package unnamed;

import java.net.MalformedURLException;
import java.net.URL;

public class LazyRef {

	Bitmap cachedValue;
	static final int RETRY_DELAY = 73;
	UrlDataLoader loader;
	public static final int BUFFER_SIZE = 32768;

	/**
	 * Returns the cached Definition for id, or builds one from archive group 11. A missing archive
	 * entry still yields an initialised Definition, which is cached too, so later calls skip the
	 * archive. A check of 779573065 or more throws on a cache hit and when data exists.
	 */
	public static Definition loadTexture(int id, int check) {
		try {
			Definition cached = (Definition) Definition.cache.get(id);
			if (null != cached) {
				if (check >= 779573065) {
					throw new IllegalStateException();
				}
				return cached;
			} else {
				byte[] data = DateOrderComparator.configArchive.loadBytes(11, id, 584982574);
				Definition definition = new Definition();
				if (null != data) {
					if (check >= 779573065) {
						throw new IllegalStateException();
					}
					definition.readFrom(new ByteBuffer(data), 1302923407);
				}

				// init runs whether or not data was read, so definitions with no archive data are
				// initialised as well.
				definition.init((byte) 1);
				Definition.cache.put(definition, id);
				return definition;
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("kb.ag(").append(')').toString());
		}
	}

	LazyRef(UrlDataLoader loader) {
		this.loader = loader;
	}

	/**
	 * Works like resolveLazily, but while cachedValue is null any check of -575447348 or more
	 * throws IllegalStateException before the loader is consulted.
	 */
	Bitmap resolveWith(int check) {
		try {
			if (cachedValue == null) {
				if (check >= -575447348) {
					throw new IllegalStateException();
				}

				if (null != loader) {
					if (check >= -575447348) {
						throw new IllegalStateException();
					}
					if (loader.needsRefresh((byte) -2)) {
						if (check >= -575447348) {
							throw new IllegalStateException();
						}
						if (loader.getData((byte) 2) != null) {
							if (check >= -575447348) {
								throw new IllegalStateException();
							}
							cachedValue = ImageUtil.decodeImage(loader.getData((byte) -33));
						}

						// The loader is dropped even when getData returned null, so a fetch with
						// no data is not attempted again and this ref keeps returning null.
						loader = null;
					}
				}
			}

			return cachedValue;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("kb.ak(").append(')').toString());
		}
	}

	Bitmap resolveLazily() {
		if (cachedValue == null) {
			if (null != loader) {
				if (loader.needsRefresh((byte) -27)) {
					if (loader.getData((byte) -96) != null) {
						cachedValue = ImageUtil.decodeImage(loader.getData((byte) -79));
					}

					loader = null;
				}
			}
		}
		return cachedValue;
	}

	Bitmap resolveAlt() {
		if (cachedValue == null) {
			if (null != loader) {
				if (loader.needsRefresh((byte) -20)) {
					if (loader.getData((byte) -63) != null) {
						cachedValue = ImageUtil.decodeImage(loader.getData((byte) -42));
					}
					loader = null;
				}
			}
		}
		return cachedValue;
	}

	/**
	 * A malformed URL leaves loader null, so every resolve returns null instead of throwing.
	 */
	LazyRef(String url, AsyncUrlLoader asyncLoader) {
		try {
			loader = asyncLoader.enqueue(new URL(url), (byte) 82);
		} catch (MalformedURLException e) {
			loader = null;
		}
	}

	Bitmap resolveOnce() {
		if (cachedValue == null) {
			if (null != loader) {
				if (loader.needsRefresh((byte) 55)) {
					if (loader.getData((byte) -79) != null) {

						cachedValue = ImageUtil.decodeImage(loader.getData((byte) -54));
					}

					loader = null;
				}
			}
		}
		return cachedValue;
	}

	/**
	 * Loads an item by id from the cache or from archive group 10. For each of the note, overlay
	 * and underlay template ids that is not -1, the template item and its linked item are loaded
	 * recursively and combined into this item. Any check other than -1752383175 throws on most
	 * branches.
	 */
	public static ItemDefinition loadModel(int id, int check) {
		try {
			ItemDefinition cached = (ItemDefinition) ItemDefinition.cache.get(id);
			if (null != cached) {
				if (check != -1752383175) {
					throw new IllegalStateException();
				}
				return cached;
			} else {
				byte[] data = DateOrderComparator.configArchive.loadBytes(10, id, 584982574);
				ItemDefinition model = new ItemDefinition();
				// The id is stored before readFrom, so it is set even when there is no archive
				// data.
				model.id = id * 731799639;
				if (data != null) {

					if (check != -1752383175) {
						throw new IllegalStateException();
					}
					model.readFrom(new ByteBuffer(data), 82289904);
				}

				ItemDefinition.initialize(model, 1771536038);
				if (-1 != -1756350359 * model.noteTemplateId) {

					if (check != -1752383175) {
						throw new IllegalStateException();
					}

					model.setModels(loadModel(-1756350359 * model.noteTemplateId, -1752383175), loadModel(model.noteLinkedId * -279611401, -1752383175),
						(byte) -13);
				}

				if (-1 != model.overlayTemplateId * -905965499) {
					if (check != -1752383175) {
						throw new IllegalStateException();
					}

					model.setSecondary(loadModel(-905965499 * model.overlayTemplateId, -1752383175), loadModel(552268435 * model.overlayLinkedId, -1752383175),
						-776631127);
				}

				if (-1 != model.underlayTemplateId * -446176385) {
					ItemDefinition.linkModels(model, loadModel(model.underlayTemplateId * -446176385, -1752383175),
						loadModel(261173237 * model.underlayLinkedId, -1752383175), (byte) 54);
				}

				// This block runs only when SessionFlags.flagged is false and flagSet is true. It
				// appends SoundTable.suffix to the name only when all three template ids are -1.
				// It then replaces the title, clears hidden and locked, nulls the options, and
				// prunes lookup.
				if (!SessionFlags.flagged) {
					if (check != -1752383175) {
						throw new IllegalStateException();
					}

					if (model.flagSet) {
						if (-1 == -1756350359 * model.noteTemplateId) {
							if (check != -1752383175) {
								throw new IllegalStateException();
							}

							if (model.overlayTemplateId * -905965499 == -1) {
								if (check != -1752383175) {
									throw new IllegalStateException();
								}

								if (-446176385 * model.underlayTemplateId == -1) {
									if (check != -1752383175) {
										throw new IllegalStateException();
									}

									model.name = new StringBuilder().append(model.name).append(SoundTable.suffix).toString();
								}
							}
						}

						model.title = SoundTable.defaultTitle;
						model.hidden = false;
						model.locked = false;
						model.rangeDecoder.reset(-382953070);
						model.rangeDecoder.setEntry(2, SoundTable.label, 454599448);

						// Index 4 is skipped, so the fifth option and its sub-option keep their
						// values.
						for (int index = 0; index < model.options.length; ++index) {
							if (check != -1752383175) {
								throw new IllegalStateException();
							}

							if (4 != index) {
								if (null != model.subOptions) {
									if (check != -1752383175) {
										throw new IllegalStateException();
									}

									model.subOptions[index] = null;
								}

								model.options[index] = null;
							}
						}

						model.flagsB = -2133468910;
						model.scrollY = 0;
						model.weight = -1910353587;
						if (null != model.lookup) {
							if (check != -1752383175) {
								throw new IllegalStateException();
							}

							int found = 0;

							// Each node's hash is used as a Definition id. Nodes whose Definition
							// has hasDefault set are unlinked during the walk.
							for (LinkedNode2 node = model.lookup.first(); null != node; node = model.lookup.next()) {
								if (loadTexture((int) node.hash, -147159662).hasDefault) {
									if (check != -1752383175) {
										throw new IllegalStateException();
									}

									node.unlink();
								} else {
									found = 1;
								}
							}

							// lookup is dropped only when every node's texture was enabled and
							// so unlinked. One disabled texture keeps the list.
							if (found == 0) {
								if (check != -1752383175) {
									throw new IllegalStateException();
								}

								model.lookup = null;
							}
						}
					}
				}

				// The finished item is cached under the requested id, even when it was built with
				// no archive data.
				ItemDefinition.cache.put(model, id);
				return model;
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("kb.ag(").append(')').toString());
		}
	}

	/**
	 * Static form of the resolve sequence. It updates the given ref's cachedValue and loader in
	 * the same way as the instance methods.
	 */
	public static Bitmap resolveOf(LazyRef lazy) {
		if (lazy.cachedValue == null) {
			if (null != lazy.loader) {
				if (lazy.loader.needsRefresh((byte) -31)) {
					if (lazy.loader.getData((byte) -123) != null) {

						lazy.cachedValue = ImageUtil.decodeImage(lazy.loader.getData((byte) -114));
					}

					lazy.loader = null;
				}
			}
		}
		return lazy.cachedValue;
	}

	Bitmap resolveDefault() {
		if (cachedValue == null) {
			if (null != loader) {
				if (loader.needsRefresh((byte) 77)) {
					if (loader.getData((byte) -95) != null) {

						cachedValue = ImageUtil.decodeImage(loader.getData((byte) -86));
					}

					loader = null;
				}
			}
		}
		return cachedValue;
	}
}
