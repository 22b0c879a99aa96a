package unnamed;

/**
 * Tracks the loading of one world-map region's layer files from an archive. Each call advances as
 * far as the ready files allow, until finished is set.
 */
public class SceneState {

	WorldMapRegion2 source;

	/**
	 * Read-state thresholds. A value below it waits on the map layer, a value equal to it waits on
	 * the texture layer, and a value of twice it waits on the last stage.
	 */
	static final int STATE_LIMIT = 33;

	int state = 0;

	static final int MAX_STEPS = 100;

	Archive3 mapArchive;

	boolean finished = false;

	static SceneContext context;

	static int settingsCode;
	static int lookAtHeight;

	static int[] rowBuffer;
	// The world list's left scroll arrow.
	static GameCanvas leftArrowSprite;

	/**
	 * Static form of advance(). It returns early with the current read state whenever a layer file
	 * is not ready, so callers poll it until finished is true.
	 */
	public static int advanceStatic(SceneState scene) {
		// With no source there is nothing to load, so the scene is marked finished at once.
		if(scene.source == null) {
			scene.state = 1402900404;
			scene.finished = true;
		}
		else {
			// Each stage falls through to the next within the same call once its file is ready, so
			// a single call can complete every stage.
			if(scene.state * 445046621 < STATE_LIMIT) {
				// The archive is queried by layer id together with the region's revision.
				if(!scene.mapArchive.isFileReady(-2093553943 * MapLayerType.compositeMap.id, scene.source.getRevisionRaw(-143778459), 1911538439)) {
					return 445046621 * scene.state;
				}

				scene.state = -267187307;
			}

			if(445046621 * scene.state == STATE_LIMIT) {
				if(!scene.mapArchive.isFileReady(MapLayerType.compositeTexture.id * -2093553943, scene.source.getRevisionRaw(-143778459), -305976435)) {
					return scene.state * 445046621;
				}

				scene.state = -534374614;
			}

			if(scene.state * 445046621 == STATE_LIMIT * 2) {
				scene.state = 1402900404;
				scene.finished = true;
			}
		}

		return 445046621 * scene.state;
	}

	// Steps through the map layer, then the texture layer, then marks the source as finished.
	int advance() {
		if(source == null) {
			state = 1402900404;
			finished = true;
		}
		else {
			if(state * 445046621 < STATE_LIMIT) {
				if(!mapArchive.isFileReady(-2093553943 * MapLayerType.compositeMap.id, source.getRevisionRaw(-143778459), 1396740680)) {
					return 445046621 * state;
				}

				state = -267187307;
			}

			if(445046621 * state == STATE_LIMIT) {
				if(!mapArchive.isFileReady(MapLayerType.compositeTexture.id * -2093553943, source.getRevisionRaw(-143778459), 1489445388)) {
					return state * 445046621;
				}

				state = -534374614;
			}

			if(state * 445046621 == STATE_LIMIT * 2) {
				state = 1402900404;
				finished = true;
			}
		}

		return 445046621 * state;
	}

	int advanceAlt() {
		if(source == null) {
			state = 1402900404;
			finished = true;
		}
		else {
			if(state * 445046621 < STATE_LIMIT) {
				if(!mapArchive.isFileReady(-2093553943 * MapLayerType.compositeMap.id, source.getRevisionRaw(-143778459), -64404002)) {
					return 445046621 * state;
				}

				state = -267187307;
			}

			if(445046621 * state == STATE_LIMIT) {
				if(!mapArchive.isFileReady(MapLayerType.compositeTexture.id * -2093553943, source.getRevisionRaw(-143778459), -1611449092)) {
					return state * 445046621;
				}

				state = -534374614;
			}

			if(state * 445046621 == STATE_LIMIT * 2) {
				state = 1402900404;
				finished = true;
			}
		}

		return 445046621 * state;
	}

	/**
	 * Name-based variant with a third stage for the labels file. Every early return leaves state
	 * unchanged, so the next call retries the same stage.
	 */
	int advanceWithCheck(int check) {
		try {
			if(source == null) {
				if(check >= 2022277836) {
					throw new IllegalStateException();
				}

				state = 1402900404;
				finished = true;
			}
			else {
				if(state * 445046621 < STATE_LIMIT) {
					if(check >= 2022277836) {
						throw new IllegalStateException();
					}

					if(!mapArchive.isFileReadyByName(MapLayerType.compositeMap.name, source.getNameRaw(-250048066), 283292078)) {
						return 445046621 * state;
					}

					state = -267187307;
				}

				if(445046621 * state == STATE_LIMIT) {
					if(check >= 2022277836) {
						throw new IllegalStateException();
					}

					// The texture stage only waits when the archive actually has a texture file
					// for this region. A region without one moves straight on to labels.
					if(mapArchive.hasFileByName(MapLayerType.compositeTexture.name, source.getNameRaw(-994964754), (byte)0) && !mapArchive.isFileReadyByName(MapLayerType.compositeTexture.name, source.getNameRaw(766820911), 265472085)) {
						if(check >= 2022277836) {
							throw new IllegalStateException();
						}

						return state * 445046621;
					}

					state = -534374614;
				}

				// 66 is twice STATE_LIMIT, which is the labels stage.
				if(66 == state * 445046621) {
					if(check >= 2022277836) {
						throw new IllegalStateException();
					}

					if(!mapArchive.isFileReadyByName(source.getNameRaw(379208531), MapLayerType.labels.name, -1349985341)) {
						if(check >= 2022277836) {
							throw new IllegalStateException();
						}

						return state * 445046621;
					}

					state = 1402900404;
					finished = true;
				}
			}

			return state * 445046621;
		} catch (RuntimeException exception) {
			// Any runtime failure is rethrown wrapped, tagged with this method's label.
			throw ErrorHelper.wrapException(exception, "wt.az(" + ')');
		}
	}

	int advanceLate() {
		if(source == null) {
			state = 1402900404;
			finished = true;
		}
		else {
			if(state * -45699758 < -1542717027) {
				if(!mapArchive.isFileReadyByName(MapLayerType.compositeMap.name, source.getNameRaw(1131155535), -974614371)) {
					return 1702971588 * state;
				}

				state = -267187307;
			}

			if(811801745 * state == -371111361) {
				if(mapArchive.hasFileByName(MapLayerType.compositeTexture.name, source.getNameRaw(-615287130), (byte)-60) && !mapArchive.isFileReadyByName(MapLayerType.compositeTexture.name, source.getNameRaw(-240953774), 581238482)) {
					return state * -880553082;
				}

				state = 1346465600;
			}

			if(1156818499 == state * 445046621) {
				if(!mapArchive.isFileReadyByName(source.getNameRaw(-1803807085), MapLayerType.labels.name, -1405922410)) {
					return state * 867261963;
				}

				state = -1579764519;
				finished = true;
			}
		}

		return state * 445046621;
	}

	int getStateScaled() {
		return 746275876 * state;
	}

	int getStateValue() {
		return 445046621 * state;
	}

	boolean isDone() {
		return finished;
	}

	boolean isFinished() {
		return finished;
	}

	SceneState(Archive3 mapArchive) {
		this.mapArchive = mapArchive;
	}

	public static int advanceStaticChecked(SceneState scene) {
		if(scene == null) {
			return scene.getStateScaled();
		}

		if(scene.source == null) {
			scene.state = 1402900404;
			scene.finished = true;
		}
		else {
			if(scene.state * 445046621 < 482160843) {
				if(!scene.mapArchive.isFileReadyByName(MapLayerType.compositeMap.name, scene.source.getNameRaw(-184889473), -1431486647)) {
					return 1175148360 * scene.state;
				}

				scene.state = -267187307;
			}

			if(1277576789 * scene.state == 198734503) {
				if(scene.mapArchive.hasFileByName(MapLayerType.compositeTexture.name, scene.source.getNameRaw(1121850575), (byte)32) && !scene.mapArchive.isFileReadyByName(MapLayerType.compositeTexture.name, scene.source.getNameRaw(-1256420621), 260519985)) {
					return scene.state * 445046621;
				}

				scene.state = -1251869770;
			}

			if(-787819639 == scene.state * 445046621) {
				if(!scene.mapArchive.isFileReadyByName(scene.source.getNameRaw(-1632271859), MapLayerType.labels.name, 729489608)) {
					return scene.state * 1107489336;
				}

				scene.state = 1402900404;
				scene.finished = true;
			}
		}

		return scene.state * -503606704;
	}

	public static Priority[] getStates(int check) {
		try {
			return new Priority[]{Priority.TWO, Priority.ZERO, Priority.ONE};
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "wt.ak(" + ')');
		}
	}

	/**
	 * Ignores a null region and a region with the same revision as the current source, so repeated
	 * calls do not restart loading. Any other region resets progress and runs one step
	 * immediately.
	 */
	void setSource(WorldMapRegion2 region) {
		if(null == region) {
		}
		else if(null != this.source && region.getRevisionRaw(-143778459) == this.source.getRevisionRaw(-143778459)) {
		}
		else {
			this.source = region;
			state = 0;
			finished = false;
			// The revision decides whether the first step is name-based or revision-based.
			if(ClientState.revision * 2080132325 < 238) {
				advanceWithCheck(724430590);
			}
			else {
				advanceWithByte((byte)121);
			}

		}
	}

	// Redraws the minimap for the given plane and collects the map markers on it.
	static final void buildScene(int plane, int check) {
		try {
			int[] pixels = MinimapRenderer.minimapSprite.pixels;
			int pixelCount = pixels.length;

			for(int index = 0; index < pixelCount; ++index) {
				if(check >= 1852548298) {
					throw new IllegalStateException();
				}

				pixels[index] = 1;
			}

			// Border tiles 0 and 103 are not drawn. Rows run bottom-up in steps of 2048, which is
			// four lines of the 512-wide raster. For example, tileY 1 gives (103 - 1) * 2048 +
			// 24628 = 233524, and each tileX adds 4.
			for(int tileY = 1; tileY < 103; ++tileY) {
				if(check >= 1852548298) {
					throw new IllegalStateException();
				}

				int offset = (103 - tileY) * 2048 + 24628;

				for(int tileX = 1; tileX < 103; ++tileX) {
					if(check >= 1852548298) {
						throw new IllegalStateException();
					}

					// A tile with either bit of mask 24 set is not drawn from its own plane.
					if(0 == (SecureRandomLoader.scene.tileFlags[plane][tileX][tileY] & 24)) {
						if(check >= 1852548298) {
							throw new IllegalStateException();
						}

						CollisionMap.drawMinimapTile(SecureRandomLoader.scene.sceneGraph, pixels, offset, 512, plane, tileX, tileY);
					}

					// Only planes below 3 look one plane up, which keeps plane + 1 at 3 or less.
					if(plane < 3) {
						if(check >= 1852548298) {
							throw new IllegalStateException();
						}

						// A tile on the plane above with bit 8 set is drawn onto this plane as
						// well.
						if(0 != (SecureRandomLoader.scene.tileFlags[plane + 1][tileX][tileY] & 8)) {
							if(check >= 1852548298) {
								throw new IllegalStateException();
							}

							CollisionMap.drawMinimapTile(SecureRandomLoader.scene.sceneGraph, pixels, offset, 512, plane + 1, tileX, tileY);
						}
					}

					offset += 4;
				}
			}

			// Each channel is 238 plus a random offset from -10 to 9, so it lies between 228 and
			// 247 and varies slightly per call. edgeColor sets only the red channel.
			int tileColor = (238 + (int)(Math.random() * 20.0D) - 10 << 16) + (238 + (int)(Math.random() * 20.0D) - 10 << 8) + (238 + (int)(Math.random() * 20.0D) - 10);
			int edgeColor = 238 + (int)(Math.random() * 20.0D) - 10 << 16;
			// The decor pass draws through the raster, so it is pointed at the minimap sprite
			// before that pass.
			MinimapRenderer.minimapSprite.prepare();

			for(int tileY = 1; tileY < 103; ++tileY) {
				if(check >= 1852548298) {
					throw new IllegalStateException();
				}

				for(int tileX = 1; tileX < 103; ++tileX) {
					if(check >= 1852548298) {
						return;
					}

					if((SecureRandomLoader.scene.tileFlags[plane][tileX][tileY] & 24) == 0) {
						if(check >= 1852548298) {
							throw new IllegalStateException();
						}

						TileDecor.drawTileDecor(plane, tileX, tileY, tileColor, edgeColor, 2094148658);
					}

					if(plane < 3) {
						if(check >= 1852548298) {
							return;
						}

						if((SecureRandomLoader.scene.tileFlags[plane + 1][tileX][tileY] & 8) != 0) {
							TileDecor.drawTileDecor(plane + 1, tileX, tileY, tileColor, edgeColor, 2094148658);
						}
					}
				}
			}

			// Markers are rebuilt from scratch and cover the full 0..103 grid, unlike the two
			// drawing passes.
			MinimapRenderer.markerCount = 0;

			for(int tileX = 0; tileX < 104; ++tileX) {
				if(check >= 1852548298) {
					throw new IllegalStateException();
				}

				for(int tileY = 0; tileY < 104; ++tileY) {
					long tag = SecureRandomLoader.scene.sceneGraph.getDecorationTag(SecureRandomLoader.scene.plane * -457350413, tileX, tileY);
					// A zero tag means the tile has no decoration.
					if(0L != tag) {
						if(check >= 1852548298) {
							throw new IllegalStateException();
						}

						int elementId = ModeType.loadDefinition(ComponentTasks.extractHash(tag), 239270537).mapElementId * -820854325;
						// A negative id means the definition has no map element.
						if(elementId >= 0) {
							if(check >= 1852548298) {
								throw new IllegalStateException();
							}

							// A disabled element is skipped without using a marker slot.
							if(!Trig.getCachedPc(elementId, -1443521034).visible) {
								if(check >= 1852548298) {
									throw new IllegalStateException();
								}
								continue;
							}

							// The sprite, X and Y arrays share one index, so the three entries for
							// a marker stay in step.
							MinimapRenderer.markerSprites[MinimapRenderer.markerCount * 169120639] = Trig.getCachedPc(elementId, 478726256).resolveMapIcon(false, -1928354355);
							MinimapRenderer.npcMarkerX[MinimapRenderer.markerCount * 169120639] = tileX;
							MinimapRenderer.npcMarkerY[MinimapRenderer.markerCount * 169120639] = tileY;
							MinimapRenderer.markerCount += 772746367;
						}
					}
				}
			}

			SortComparator.cacheHolder.update(-1799851523);
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "wt.as(" + ')');
		}
	}

	/**
	 * Revision-based two-stage variant of advance(). It follows the same early-return rules.
	 */
	int advanceWithByte(byte check) {
		try {
			if(source == null) {
				state = 1402900404;
				finished = true;
			}
			else {
				if(state * 445046621 < STATE_LIMIT) {
					if(check <= 9) {
						throw new IllegalStateException();
					}

					if(!mapArchive.isFileReady(-2093553943 * MapLayerType.compositeMap.id, source.getRevisionRaw(-143778459), -1453364656)) {
						if(check <= 9) {
							throw new IllegalStateException();
						}

						return 445046621 * state;
					}

					state = -267187307;
				}

				if(445046621 * state == STATE_LIMIT) {
					if(check <= 9) {
						throw new IllegalStateException();
					}

					if(!mapArchive.isFileReady(MapLayerType.compositeTexture.id * -2093553943, source.getRevisionRaw(-143778459), 795994315)) {
						if(check <= 9) {
							throw new IllegalStateException();
						}

						return state * 445046621;
					}

					state = -534374614;
				}

				if(state * 445046621 == STATE_LIMIT * 2) {
					if(check <= 9) {
						throw new IllegalStateException();
					}

					state = 1402900404;
					finished = true;
				}
			}

			return 445046621 * state;
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "wt.ag(" + ')');
		}
	}

	/**
	 * Same rules as setSource(): null and same-revision regions are ignored, and anything else
	 * resets progress and runs one step.
	 */
	void resetSource(WorldMapRegion2 region) {
		if(null == region) {
		}
		else if(null != this.source && region.getRevisionRaw(-143778459) == this.source.getRevisionRaw(-143778459)) {
		}
		else {
			this.source = region;
			state = 0;
			finished = false;
			if(ClientState.revision * 2080132325 < 238) {
				advanceWithCheck(-428881292);
			}
			else {
				advanceWithByte((byte)60);
			}

		}
	}

	public static void setSourceStatic(SceneState scene, WorldMapRegion2 region) {
		if(scene == null) {
			scene.resetSource(region);
		}
		else if(null == region) {
		}
		else if(null != scene.source && region.getRevisionRaw(-143778459) == scene.source.getRevisionRaw(-143778459)) {
		}
		else {
			scene.source = region;
			scene.state = 0;
			scene.finished = false;
			if(ClientState.revision * 2080132325 < 238) {
				scene.advanceWithCheck(-990483017);
			}
			else {
				scene.advanceWithByte((byte)89);
			}

		}
	}

	/**
	 * Only stores the two archives on AppearanceDefinition.
	 */
	public static void setLoaders(Archive3 configArchive, Archive3 modelArchive, byte check) {
		try {
			IntArrayHolder.archive = configArchive;
			IntArrayHolder.modelArchive = modelArchive;
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "wt.ag(" + ')');
		}
	}

	public static void setSourceChecked(SceneState scene, WorldMapRegion2 region, int check) {
		if(scene == null) {
			scene.setSourceWithFlag(region, check);
		}
		else {
			try {
				// A null region leaves the current source and progress untouched.
				if(null == region) {
					if(check != 16711935) {
						throw new IllegalStateException();
					}

				}
				else if(null != scene.source) {
					if(check != 16711935) {
						throw new IllegalStateException();
					}

					// A region with the current revision is ignored, so loading does not restart.
					if(region.getRevisionRaw(-143778459) == scene.source.getRevisionRaw(-143778459)) {
						if(check != 16711935) {
							throw new IllegalStateException();
						}

					} else {
						scene.source = region;
						scene.state = 0;
						scene.finished = false;
						if(ClientState.revision * 2080132325 < 238) {
							if(check != 16711935) {
								throw new IllegalStateException();
							}

							scene.advanceWithCheck(-1917855817);
						}
						else {
							scene.advanceWithByte((byte)25);
						}

					}
				} else {
					// With no current source, any non-null region is taken and one step runs
					// immediately.
					scene.source = region;
					scene.state = 0;
					scene.finished = false;
					if(ClientState.revision * 2080132325 < 238) {
						if(check != 16711935) {
							throw new IllegalStateException();
						}

						scene.advanceWithCheck(-1917855817);
					}
					else {
						scene.advanceWithByte((byte)25);
					}

				}
			} catch (RuntimeException exception) {
				throw ErrorHelper.wrapException(exception, "wt.ak(" + ')');
			}
		}
	}

	public static String getName(DisplayName name) {
		return name.text;
	}

	static void loadRegion(CurveHelper target, PacketBuffer2 buffer, byte check) {
		client.onLoadRegionStart(target, buffer);

		try {
			CurveHelper scene = ScaleMode.mainView;
			// The base coordinates are read as two unsigned shorts before the region data. The
			// buffer has to be consumed in this order.
			scene.baseX = buffer.readUShort(2104644957) * 1702037623;
			scene.baseY = buffer.readUShort(1065115150) * 649742121;
			// The view's size in 8-tile chunks: 104 tiles give 13.
			int chunkX = -1334495393 * scene.sizeX / 8;
			int chunkY = 930798681 * scene.sizeY / 8;
			MapRegion4.readInto(client.mapRegion, buffer, chunkX, chunkY, -1034325407);
			// Both tables are created fresh with one slot per location, which drops any data held
			// for the previous region.
			TileGrid.cachedRegions = new byte[client.mapRegion.countLocations((byte)93)][];
			MoveMode.bitmaskTable = new byte[client.mapRegion.countLocations((byte)50)][];
			client.worldViews.attach(scene, -1504758499);
			StateUtil.setState(25, (byte)-44);
			client.sceneReady = true;
			Scene.scene = scene;
			NameEntry.beginTransition(scene, (byte)-82);
			client.onLoadRegionEnd(target, buffer);
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "wt.ev(" + ')');
		}
	}

	void setSourceWithFlag(WorldMapRegion2 region, int check) {
		try {
			if(null == region) {
				if(check != 16711935) {
					throw new IllegalStateException();
				}

			}
			else if(null != this.source) {
				if(check != 16711935) {
					throw new IllegalStateException();
				}

				if(region.getRevisionRaw(-143778459) == this.source.getRevisionRaw(-143778459)) {
					if(check != 16711935) {
						throw new IllegalStateException();
					}

				} else {
					this.source = region;
					state = 0;
					finished = false;
					if(ClientState.revision * 2080132325 < 238) {
						if(check != 16711935) {
							throw new IllegalStateException();
						}

						getStateChecked(-1917855817);
					}
					else {
						advanceWithByte((byte)25);
					}

				}
			} else {
				this.source = region;
				state = 0;
				finished = false;
				if(ClientState.revision * 2080132325 < 238) {
					if(check != 16711935) {
						throw new IllegalStateException();
					}

					getStateChecked(-1917855817);
				}
				else {
					advanceWithByte((byte)25);
				}

			}
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "wt.ak(" + ')');
		}
	}

	int getStateChecked(int check) {
		try {
			return 445046621 * state;
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "wt.ae(" + ')');
		}
	}

	boolean isFinishedChecked(byte check) {
		try {
			return finished;
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "wt.av(" + ')');
		}
	}
}
