/*
 * Keeps a view's stack of child view ids in step with an incoming update packet. syncPlayerUpdates
 * reads a count and drops stored entries past it. For each remaining entry it reads an update type
 * that removes, keeps or moves that entry, then reads new-view records until the payload ends, and
 * always closes with client.finishSync. Two small helpers bind an iterator to a list and turn a
 * table entry into an offset.
 */
package unnamed;

public class SyncUtils
{
	/**
	 * The reset must follow the assignment so that iteration restarts on the new list rather than
	 * the old one.
	 */
	public static void assignPlayerState(NodeListIterator iterator, LinkedQueue list)
	{
		if (iterator == null)
		{
			iterator.nextElement();
		}

		iterator.list = list;
		iterator.resetIterator();
	}

	/**
	 * Fields are read from the buffer in a fixed order: a count byte, then per entry a type, an
	 * optional selector with operands and an update block, then new-view records. A misread field
	 * shifts everything after it.
	 */
	static void syncPlayerUpdates(CurveHelper view, PacketBuffer2 buffer, byte guard)
	{
		int count;
		try
		{
			count = buffer.readUByte((byte) 11);
			// Views beyond the received count are removed
			if (count < view.localPlayers.getSize((byte) 5))
			{
				// For example, with five stored ids and a count of 3, the entries at positions 3
				// and 4 lose their players and their world view, and their camera is released.
				for (int index = count; index < view.localPlayers.getSize((byte) 68); ++index)
				{
					if (guard == 1)
					{
						throw new IllegalStateException();
					}

					int viewId = IntStack.getChecked(view.localPlayers, index, (byte) 53);
					CurveHelper removedView = client.worldViews.getViewByIndex(viewId, (byte) -77);
					if (null == removedView)
					{
						if (guard == 1)
						{
							throw new IllegalStateException();
						}
					}
					else
					{
						for (int i = 0; i < client.playerManager.activeCount * -273927123; ++i)
						{
							if (guard == 1)
							{
								throw new IllegalStateException();
							}

							int actorIndex = client.playerManager.activeIndices[i];
							PlayerManager.removePlayer(client.playerManager, (Actor) removedView.curve.get(actorIndex), 1610651027);
						}

						WorldViewManager.removeViewStatic(client.worldViews, viewId, 380808478);
					}

					// The camera is released even when no world view was found for the id.
					Camera camera = (Camera) view.worldEntityTable.get(viewId);
					if (camera != null)
					{
						if (guard == 1)
						{
							throw new IllegalStateException();
						}

						camera.release();
					}
				}
			}

			// A count larger than the stored stack cannot be matched to existing entries, so it
			// fails.
			if (count > view.localPlayers.getSize((byte) -71))
			{
				if (guard == 1)
				{
					throw new IllegalStateException();
				}

				throw new RuntimeException("");
			}

			// The stack is rebuilt below, and only entries whose type is not 0 are pushed back, in
			// packet order.
			view.localPlayers.clearTo(1043200134);
			// A single Position is reused for every entry, and copyFrom overwrites it before each
			// use.
			Position position = new Position();

			for (int index = 0; index < count; ++index)
			{
				if (guard == 1)
				{
					throw new IllegalStateException();
				}

				int viewId = IntStack.getChecked(view.localPlayers, index, (byte) 93);
				Camera camera = (Camera) view.worldEntityTable.get(viewId);
				int updateType = buffer.readUByte((byte) 55);
				// 0 removes the view, 1 keeps it unchanged, others move it
				if (0 == updateType)
				{
					if (guard == 1)
					{
						throw new IllegalStateException();
					}

					CurveHelper removedView = client.worldViews.getViewByIndex(viewId, (byte) -35);
					if (null == removedView)
					{
						if (guard == 1)
						{
							throw new IllegalStateException();
						}
					}
					else
					{
						for (int i = 0; i < client.playerManager.activeCount * -273927123; ++i)
						{
							if (guard == 1)
							{
								client.finishSync(view, buffer);
								return;
							}

							int actorIndex = client.playerManager.activeIndices[i];
							PlayerManager.removePlayer(client.playerManager, (Actor) removedView.curve.get(actorIndex), 1610651027);
						}

						WorldViewManager.removeViewStatic(client.worldViews, viewId, -1482713849);
					}

					if (null != camera)
					{
						if (guard == 1)
						{
							throw new IllegalStateException();
						}

						camera.release();
					}
				}
				else
				{
					view.localPlayers.push(viewId, (byte) 93);
					if (1 != updateType)
					{
						if (guard == 1)
						{
							throw new IllegalStateException();
						}

						// The update starts from the camera's current position. A selector of 0
						// leaves it as is, and any other selector yields four operands read with
						// shifts 0, 2, 4 and 6.
						position.copyFrom(camera.getPosition((byte) 4), -318949387);
						byte selector = buffer.readByteRaw(-604401982);
						if (0 == selector)
						{
							if (guard == 1)
							{
								client.finishSync(view, buffer);
								return;
							}
						}
						else
						{
							int operand0 = IntTableData.readOperandByBits(buffer, selector, 0, (byte) 126);
							int operand1 = IntTableData.readOperandByBits(buffer, selector, 2, (byte) 101);
							int operand2 = IntTableData.readOperandByBits(buffer, selector, 4, (byte) 46);
							int operand3 = IntTableData.readOperandByBits(buffer, selector, 6, (byte) 63);
							Position.offsetAll(position, operand0, operand1, operand2, operand3, 1323738758);
						}

						// Type 2 places the camera through applyPosition with the view, while
						// every other moving type goes through updatePosition.
						if (2 == updateType)
						{
							if (guard == 1)
							{
								throw new IllegalStateException();
							}

							camera.applyPosition(view, position, (byte) 123);
						}
						else
						{
							camera.updatePosition(position, (byte) 5);
						}
					}

					// Each kept entry, including type 1, ends with an unsigned-byte length and its
					// update block.
					int updateLength = buffer.readUByte((byte) 34);
					ArrayUtil.readUpdate(camera, buffer, updateLength, (byte) 0);
				}
			}

			// Remaining data describes newly added views
			while (buffer.offsetFrom(1329156629 * client.packetWriter.payloadSize, 1504865599) > 0)
			{
				if (guard == 1)
				{
					client.finishSync(view, buffer);
					return;
				}

				int viewId = buffer.readUShort(1845221079);
				int blockOffset = buffer.readUShort(-1059844963);
				int appearanceId = ByteBuffer.readShortSignedStatic(buffer, (byte) -31);
				int modeCode = buffer.readUByte((byte) 0);
				int sizeFlags = buffer.readUByte((byte) 84);
				view.localPlayers.push(viewId, (byte) 93);
				// sizeFlags packs two nibbles that are each scaled by 8, so 0x23 gives 16 from the
				// high nibble and 24 from the low one.
				CurveHelper worldView = WorldViewManager.createViewStatic(client.worldViews, viewId, 8 * (sizeFlags >> 4 & 0xf), (sizeFlags & 0xf) * 8, WorldViewManager.settings.getZoomLevel((byte) 1), Mode.OFF, (byte) 91);
				Camera camera = new Camera(viewId, worldView);
				// The camera is stored under its id so that later passes can find it through
				// worldEntityTable.get.
				view.worldEntityTable.put(camera, viewId);
				camera.index = 365941235 * viewId;
				camera.startTick = view.tickCounter * 1735854709;
				camera.attachTo(ClientUtil3.loadCachedDef(appearanceId, -1969431883), -1990535069);
				HttpConnector.drawSprite(buffer, camera.position, 0, 0, -2040799289);
				camera.applyPosition(view, camera.position, (byte) 97);
				camera.setMode((ModeType) StatusCode.findByCode(SlotArray.getModes(1148375399), modeCode, 1754786559), (byte) 4);
				ArrayUtil.readUpdate(camera, buffer, blockOffset, (byte) 0);
			}

			client.finishSync(view, buffer);
		}
		catch (RuntimeException e)
		{
			// Any runtime failure is rethrown wrapped with a tag for this method.
			throw ErrorHelper.wrapException(e, "ke.ak(" + ')');
		}
	}

	static int computeTableOffset(int index, int value, int check)
	{
		try
		{
			// Both terms are scaled by 128, so value 2 with an offsetY entry of 3 gives 256 + 384
			// = 640.
			return (value << 7) + (ShapeTable.offsetY[index] * 128);
		}
		catch (RuntimeException e)
		{
			throw ErrorHelper.wrapException(e, "ke.az(" + ')');
		}
	}

	/**
	 * The constructor always throws, so the class holds only static members and is never
	 * instantiated.
	 */
	SyncUtils() throws Throwable
	{
		throw new Error();
	}

	public static final int STATE_ACTIVE = 1;
	static SymbolResolver sharedCache;
	static int pendingCount;
	static final String buildStage = "beta";
	static final int MAX_RETRIES = 3;
	static final int FLAG_SET = 1;
}
