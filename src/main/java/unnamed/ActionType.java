/*
 * Defines a fixed set of action-type constants, each holding a scaled opcode and param, and
 * registers every one of them in BY_ID at an index computed from its opcode. The four Indexed
 * getters return that same computed value, so an entry's index always matches its BY_ID slot. The
 * class also holds loosely related static helpers that build and enqueue outgoing packets through
 * client.packetWriter, test a StateFlags object and set a dialog flag. Most helpers rethrow
 * runtime exceptions wrapped by ErrorHelper with a short tag.
 */
package unnamed;

public class ActionType implements Indexed {
	/**
	 * Both arguments are stored multiplied by fixed constants, so opcode and param never hold the
	 * raw constructor arguments.
	 */
	ActionType(int id, int value) {
		opcode = id * 845847587;
		param = value * 685833355;
	}
	public final int opcode;
	public final int param;

	  /**
	   * CANCEL is package-private, while the other action constants here are public.
	   */
	  public static final ActionType NPC_USE = new ActionType(19, -2); public static final ActionType PLAYER_MENU = new ActionType(16, -2); static final ActionType CANCEL = new ActionType(27, 0);public static final ActionType OBJECT_USE = new ActionType(21, 37);
	public static final ActionType ITEM_USE = new ActionType(18, -2);
	public static final ActionType WALK = new ActionType(32, 66);
public static final ActionType PLAYER_ATTACK = new ActionType(14, 0);
	  public static final ActionType DEFAULT = new ActionType(15, 20);
	  public static final int PACKET_SIZE_LIMIT = 55;
	  public static final int MAX_SLOTS = 13;
	  static final int BUFFER_SIZE = 52;
	  
	  /**
	   * Slots not filled by the static block stay null, so a lookup with an unregistered index
	   * returns null.
	   */
	  static final ActionType[] BY_ID;
	  
	  static long lastTickTime;
	  public static int frameOf(AnimationController controller) {
	    return controller.frame * 1668710195;
	  }
	
	static {
		// The constants above are initialized before this block runs because static initializers
		// execute in textual order, so entries holds no nulls. An index of 33 or more would throw
		// ArrayIndexOutOfBoundsException during class initialization.
		BY_ID = new ActionType[33];
	    ActionType[] entries = new ActionType[] { NPC_USE, PLAYER_MENU, CANCEL, OBJECT_USE, WALK, PLAYER_ATTACK, ITEM_USE,
	    		DEFAULT};
	    
	    for (int i = 0; i < entries.length; i++) {
	                // Uses the same product as getIndex, so BY_ID[e.getIndex()] == e for each
	                // entry.
	                BY_ID[entries[i].opcode * -453446773] = entries[i];
	              }
	            }
	
	 /**
	  * Ignores all arguments and returns the constant 2.
	  */
	 static int resolveMode(int flags, DefinitionCache context, boolean enabled, int dummy) {
		try {
		    return 2;
		} catch (RuntimeException runtimeexception) {
		    throw ErrorHelper.wrapException(runtimeexception,"jg.cs(" + ')');
		}
		}
	 /**
	  * Delegates to matchesBits with a value derived from compactMask, the three flags and a fixed
	  * byte of 1.
	  */
	 public static boolean tryInteract (StateFlags pause, boolean stopped, boolean paused, boolean finished) {
			return pause.matchesBits(pause.compactMask * 111087335, stopped, paused, finished, (byte) 1);
		    }
	 /**
	  * Payload is widgetBase as a little-endian int followed by childIndex as a short; dummy is
	  * not read.
	  */
	 static void sendInterfaceAction(int widgetBase, int childIndex, byte dummy) {
		    try {
		        Packet buffer = Packet.createBuffer(Opcode.TYPE_44, client.packetWriter.channel, (byte) -124);
		        buffer.buffer.writeIntLE(widgetBase, -1055522981);
		        buffer.buffer.writeShortAlt2(childIndex, 1042674760);
		        client.packetWriter.enqueue(buffer, -2053034105);
		    } catch (RuntimeException runtimeexception) {
		        throw ErrorHelper.wrapException(runtimeexception, "jg.fk(" + ')');
		    }
		}
	 static final void sendWidgetSwap(int slotSource, int slotTarget, byte dummy) {
			try {
				ClanChannelData stream;
				// A non-negative slotSource selects a channel from client.clanChannels, and a
				// negative one uses PacketSender.connection.
				if (slotSource >= 0) {
					if (dummy != 1) {
						throw new IllegalStateException();
					}
					stream = client.clanChannels[slotSource];
				} else {
					stream = PacketSender.connection;
				}
				if (stream != null) {
					if (dummy != 1) {
						return;
					}
					// An out-of-range slotTarget sends nothing.
					if (slotTarget >= 0 && slotTarget < stream.getMemberCount(-1091125853)) {
						ClanMemberInfo member = (ClanMemberInfo) stream.members.get(slotTarget);
						// Only members whose rankIndex is -1 are sent; any other rank returns
						// without a packet.
						if (member.rankIndex != -1) {
							return;
						}
						String playerName = member.nameHolder.getName(-915963285);
						Packet packet = Packet.createBuffer(Opcode.TYPE_38, client.packetWriter.channel, (byte) -104);
						// The leading length byte counts the one-byte slotSource, the two-byte
						// slotTarget and the name written after them.
						packet.buffer.writeByte(3 + StringSizer.stringLengthPlusOne(playerName, (byte) 12), 24569486);
						packet.buffer.writeByte(slotSource, -1693341576);
						ByteBuffer.putShortLE(packet.buffer, slotTarget, -297415080);
						ByteBuffer.writeCStringStatic(packet.buffer, playerName, 1317478836);
						client.packetWriter.enqueue(packet, -2082242959);
					}
				}
			} catch (RuntimeException runtimeexception) {
				throw ErrorHelper.wrapException(runtimeexception, "jg.gb(" + ')');
			}
		}

	@Override
	public int getIndexChecked(int guard) {
		return this.opcode * -453446773;
	}

	@Override
	public int getIndex() {
		return this.opcode * -453446773;
	}

	@Override
	public int getIndexAlt() {
		return this.opcode * -453446773;
	}

	@Override
	public int getIndexAlt2() {
		return this.opcode * -453446773;
	}

	/**
	 * dialogPending is set only when the scaled camera mode equals 1 and ignore is below the
	 * threshold; otherwise nothing changes.
	 */
	static void checkDialogState(int ignore) {
		try {
			if (client.cameraMode * -31225565 == 1) {
				if (ignore >= -1293157093) {
					return;
				}
				client.dialogPending = true;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "jg.hi(" + ')');
		}
	}
	
	}
