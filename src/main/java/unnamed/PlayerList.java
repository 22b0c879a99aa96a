/*
 * Keeps a group of actors in step with one shared placement and gives that placement to actors it
 * creates. The create methods build an Actor from the shared scene buffer, Cell, mode, actions
 * array and Coordinate, then place it at the list's scene position less the view's offset. Many
 * setters store a new shared value first and then loop over players to copy it onto each listed
 * actor. cursor holds a packed tile from Coordinate.packWith until a commit method passes it to
 * setPackedTiles and overwrites it. addPlayerSorted, addStatic, removePlayer and removeActorAlt
 * post PlayerSpawned or PlayerDespawned events and keep the static localPlayer current, while the
 * static runScript works only on ScriptStack entries and no list instance.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

import net.runelite.api.events.PlayerDespawned;
import net.runelite.api.events.PlayerSpawned;

/**
 * Groups actors that share one Coordinate, one Cell, one scene binding, one mode and one
 * actions array. Most mutators change the shared state first and then copy it onto every actor in
 * players.
 */
public class PlayerList implements TileView {
    /**
     * Packed tile value. refreshIndex, updateFromBuffer, updateFromBuffer2, updateSelf and
     * updateSelfAlt fill it from position.packWith, and initState, reinitState, resetAll and
     * resetStateAll set it from their packed argument. The commit methods pass it to
     * setPackedTiles and then overwrite it with a fixed constant. isVisible, isEnabled and
     * isSelected compare it with -1 after multiplying it by -104994775.
     */
    int cursor;
    /**
     * The constructor fills it with three empty strings. setOptions and its twins store a private
     * copy here and one in each listed actor. createPlayer, newPlayerAt, spawnPlayer and spawnCopy
     * instead give a new actor this same array object, so that actor shares it with the list until
     * the next options call replaces it.
     */
    String[] actions;
    /**
     * Shared coordinate. sceneX and sceneY set where actors are placed or steered, and plane is
     * copied into each actor's plane. setBaseX, setBaseY and the plane setters write it without
     * moving actors that are already listed.
     */
    Coordinate position;
    /**
     * Cleared to 0 by initState, reinitState, resetAll and resetStateAll.
     */
    byte flag;
    /**
     * Copied into renderModes[0] of each actor the create methods build, while actors already
     * listed keep their old mode. It stays null until initState, reinitState or resetAll sets it
     * to ONE, or resetStateAll sets it to MINUS_ONE.
     */
    Layer mode;
    /**
     * Static, so there is one slot for every PlayerList. onPlayerSpawned sets it when the actor's
     * id equals the scaled client.localPlayerIndex. postDespawn clears it only when that same
     * actor object leaves, and clearLocalPlayer and reset clear it unconditionally.
     */
    public static Actor localPlayer;
    /**
     * Null means new actors are not bound to a buffer. setScene and the applyScene variants store
     * it and then rebind every listed actor. initState and the reset methods set it back to null
     * without touching listed actors.
     */
    ByteBuffer scene;
    /**
     * Group index taken from the constructor argument. sendChat and its twins announce only when
     * it matches client.localPlayerIndex, and the placement rules test it against
     * client.cameraTargetId. In both comparisons each side is first multiplied by its own
     * constant.
     */
    int localIndex;
    /**
     * Shared Cell that Cell.readInto, setPosition, setMode and reset are called on. Listed actors
     * reload it through loadCell in notifyChanged, refreshAll and flushPending, and the create
     * methods load it into each new actor.
     */
    Cell cell;
    /**
     * Raw list whose elements are cast to Actor or Actor2 at each use. The initial capacity of 1
     * only sizes the backing array. Duplicates are not rejected, so an actor added twice is
     * visited twice by every loop.
     */
    final ArrayList players = new ArrayList(1);
    /**
     * The same list object as players, not a copy, so additions and removals through one name show
     * through the other.
     */
    final ArrayList actors = players;
    static int[] colorCache;
    public static Archive3 modelArchive;
    static final int TILE_SIZE = 512;
    static final int SLOT_SIZE = 76;

    /**
     * Posts the despawn event and clears localPlayer before removing, so both happen even when the
     * actor is not in the list. ArrayList.remove(Object) drops only the first equal element, which
     * means an actor added twice stays listed once. check is not read.
     */
    void removePlayer(Actor player, int check) {
        postDespawn(player);

        try {
            this.players.remove(player);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "cl.av(" + ')');
        }
    }

    /**
     * check is ignored, and the answer is isVisible's cursor test.
     */
    boolean isActive(int check) {
        return this.isVisible();
    }

    /**
     * A null position gives 0 instead of throwing. Otherwise the plane is multiplied by the same
     * constant that getXOffset, getWidth and getFrame use, so the four agree whenever position is
     * set.
     */
    int getLevel(int check) {
        return this.position == null ? 0 : 1846813669 * this.position.plane;
    }

    /**
     * Forwards to commitMove, which also ignores check.
     */
    void setPosition(int offsetX, int offsetY, int check) {
        this.commitMove(offsetX, offsetY, check);
    }

    // The player's actors follow its new position at the update's speed (PlayerManager.removeAddedPlayers).
    void applyMode(Layer speed, byte check) {
        this.updatePlayerStates(speed, check);
    }

    // One spot animation of the update block, started on every actor of the group.
    void addEffect(int id, int height, int slot, int delay, int check) {
        this.drawBoxes(id, height, slot, delay);
    }

    /**
     * Forwards to removePlayer with the same arguments, so the despawn event and the localPlayer
     * handling are identical.
     */
    void removeActorAlt(Actor player, int check) {
        this.removePlayer(player, check);
    }

    /**
     * Adds one health-bar entry to each listed actor. drawBounds and drawFrame pass client.cycle
     * as the third argument, but this passes client.currentPlane multiplied by 692533189. The
     * other values reach every actor unchanged.
     */
    void drawPlayers(int type, int duration, int delay, int start, int end) {
        for(int i = 0; i < this.players.size(); ++i) {
            Actor2.addBarEntry((Actor2)this.players.get(i), type, 692533189 * client.currentPlane, duration, delay, start, end, -417197841);
        }

    }

    /**
     * Writes only the shared plane. Listed actors keep their own plane until a placement or path
     * method such as updateMovement or updateMoves copies it over.
     */
    void setPlane(int plane) {
        this.position.plane = plane * 615342573;
    }

    /**
     * Returns task.followUp directly, so a null task throws NullPointerException.
     */
    public static BaseTask followUpOf(BaseTask task) {
        return task.followUp;
    }

    /**
     * Empties the list without despawn events and without touching localPlayer, unlike
     * removePlayer. check is not read.
     */
    void clearPlayers(int check) {
        try {
            this.players.clear();
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "cl.ae(" + ')');
        }
    }

    Actor createPlayer(int index, CurveHelper view, byte check) {
        try {
            // The new actor is built from shared state in a fixed order: buffer binding, anchorX,
            // cell, render mode, plane, world index and actions. Placement comes last, after the
            // plane is already set.
            Actor player = new Actor(index);
            // check must be 0 whenever a scene is bound. Otherwise the method throws before the
            // actor is placed.
            if(null != this.scene) {
                if(check != 0) {
                    throw new IllegalStateException();
                }

                player.bindBuffer(this.scene, (byte)44);
            }

            player.anchorX = 0;
            player.loadCell(this.cell, 670055497);
            player.renderModes[0] = this.mode;
            player.plane = this.position.plane * -244182729;
            // worldIndex comes from the view, not from the list, and the same view's offsets are
            // subtracted during placement below.
            player.worldIndex = view.worldIndex * 933427715;
            player.actions = this.actions;
            // Placement is the list's scene position less the view's offset on each axis, with
            // each field read through its multiplier. A list x reading 100 and a view offset
            // reading 40 place the actor at x 60.
            Actor2.placeActor(player, -621797759 * this.position.sceneX - view.offsetX * -106081977, 1479124089 * this.position.sceneY - -1497807591 * view.offsetY, -1573173708);
            return player;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "cl.ah(" + ')');
        }
    }

    /**
     * isSelected, isVisible and isEnabled run the same cursor test and so return the same answer.
     * Here check is ignored and any failure is wrapped.
     */
    @Override
    public boolean isSelected(int check) {
        try {
            return -1 == -104994775 * this.cursor;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "cl.aw(" + ')');
        }
    }

    /**
     * Clears the static slot for every list, not only this one.
     */
    public void clearLocalPlayer() {
        localPlayer = null;
    }

    void commitMove(int offsetX, int offsetY, int check) {
        try {
            // The cursor value read here is the one last stored by a refresh or init method.
            // Afterwards cursor holds a fixed constant, so a second commit with no refresh in
            // between passes that constant instead.
            this.position.setPackedTiles(this.cursor * -104994775, offsetX, offsetY, -1859248996);
            this.cursor = -1483486233;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "cl.as(" + ')');
        }
    }

    /**
     * Returns the shared scene x, the same value getWidth2 returns. check is ignored.
     */
    @Override
    public int getSpriteIndex(int check) {
        try {
            return -621797759 * this.position.sceneX;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "cl.ar(" + ')');
        }
    }

    /**
     * Returns the shared scene y, the same value getHeight returns. check is ignored.
     */
    @Override
    public int getYOffset(byte check) {
        try {
            return this.position.sceneY * 1479124089;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "cl.af(" + ')');
        }
    }

    /**
     * Returns the shared plane, computed as getLevel does but without getLevel's null guard.
     */
    @Override
    public int getXOffset(int check) {
        try {
            return 1846813669 * this.position.plane;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "cl.al(" + ')');
        }
    }

    public static void refreshIndex(PlayerList list, int check) {
        if(list == null) {
            list.setBaseX(check);
        }

        try {
            // Static form of updateFromBuffer: cursor is recomputed from the current position
            // through packWith.
            list.cursor = list.position.packWith(-647501588) * 1483486233;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "cl.ay(" + ')');
        }
    }

    /**
     * Re-places every actor after a scene or plane change, using the rule updateMovement applies.
     * check must be nonzero. Zero throws on the first actor, or returns partway through once the
     * LOW branch is reached, which leaves the remaining actors untouched.
     */
    void updatePlayerStates(Layer speed, byte check) {
        try {
            for(int i = 0; i < this.players.size(); ++i) {
                if(check == 0) {
                    throw new IllegalStateException();
                }

                Actor player = (Actor)this.players.get(i);
                CurveHelper view = Actor2.sceneOf(player, (byte) -99);
                // The target is the list's scene position less this actor's view offset, so actors
                // in different views receive different tile values for the same list position.
                int tileX = -621797759 * this.position.sceneX - -106081977 * view.offsetX;
                int tileY = 1479124089 * this.position.sceneY - -1497807591 * view.offsetY;
                Layer layer = speed;
                // Direct placement is only considered for actors whose scene reads worldIndex 0,
                // while client.cameraTargetId matches this list's localIndex and
                // VarpStore.sharedInstance is Level.LOW.
                if(1674941469 * view.worldIndex == 0) {
                    if(check == 0) {
                        throw new IllegalStateException();
                    }

                    if(-1206590615 * client.cameraTargetId == -481988227 * this.localIndex) {
                        if(check == 0) {
                            throw new IllegalStateException();
                        }

                        if(VarpStore.sharedInstance == Level.LOW) {
                            if(check == 0) {
                                return;
                            }

                            // The nested tests keep an actor on the requested layer only while
                            // both coordinates lie in [1536, 11776). Any one below 1536, or at or above
                            // 11776, switches it to MINUS_ONE.
                            if(player.x * -1254596105 >= 1536) {
                                if(check == 0) {
                                    throw new IllegalStateException();
                                }

                                if(player.y * -1009984759 >= 1536) {
                                    if(check == 0) {
                                        throw new IllegalStateException();
                                    }

                                    if(player.x * -1254596105 < 11776) {
                                        if(check == 0) {
                                            throw new IllegalStateException();
                                        }

                                        if(player.y * -1009984759 >= 11776) {
                                            if(check == 0) {
                                                throw new IllegalStateException();
                                            }

                                            layer = Layer.MINUS_ONE;
                                        }
                                    } else {
                                        layer = Layer.MINUS_ONE;
                                    }
                                } else {
                                    layer = Layer.MINUS_ONE;
                                }
                            } else {
                                layer = Layer.MINUS_ONE;
                            }
                        }
                    }
                }

                // plane is stored before either branch, so an actor is placed or steered only
                // after its plane already matches the list.
                player.plane = this.position.plane * -244182729;
                // MINUS_ONE places the actor at the new coordinates at once. Any other layer
                // steers it there through layer.
                if(layer == Layer.MINUS_ONE) {
                    if(check == 0) {
                        return;
                    }

                    Actor2.placeActor(player, tileX, tileY, -1331433344);
                } else {
                    player.steer(view, tileX, tileY, layer, (short)213);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "cl.ax(" + ')');
        }
    }

    public static int getCollisionFlag(TileFlags flags, int x, int y) {
        if(flags == null) {
            flags.getFlags(x, x);
        }

        // Reads a grid 64 entries wide, stored row by row, so x = 3, y = 2 reads data[131]. x is
        // not checked against 64, which makes x = 64, y = 0 read the same entry as x = 0, y = 1. A
        // negative index, or one past the array's end, throws ArrayIndexOutOfBoundsException.
        return flags.data[x + y * 64];
    }

    /**
     * The scene is stored before the loop. A non-negative check throws on the first actor, which
     * leaves the new scene stored but no actor rebound. With an empty list, check is never checked.
     */
    void setScene(ByteBuffer scene, byte check) {
        try {
            // Because the store comes before the loop, the create methods bind new actors to this
            // buffer even if the loop later throws.
            this.scene = scene;

            for(int i = 0; i < this.players.size(); ++i) {
                if(check >= 0) {
                    throw new IllegalStateException();
                }

                ((Actor)this.players.get(i)).bindBuffer(this.scene, (byte) -42);
            }
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "cl.an(" + ')');
        }
    }

    /**
     * Passes sequenceId and delay to moveEntity for each actor. check must be 8 whenever the list is
     * non-empty.
     */
    void applyAnimation(int sequenceId, int delay, byte check) {
        try {
            for(int i = 0; i < this.players.size(); ++i) {
                if(check != 8) {
                    throw new IllegalStateException();
                }

                // ItemActionHandler.setActorSequence does the per-actor work. This method adds
                // only the loop and the check guard.
                ItemActionHandler.setActorSequence((Actor)this.players.get(i), sequenceId, delay, 678491441);
            }
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "cl.aa(" + ')');
        }
    }

    /**
     * Pushes the shared Cell into every actor through loadCell. check must be 6628, and
     * every caller in this class passes that value. With an empty list nothing is checked.
     */
    void notifyChanged(short check) {
        try {
            // Only actors listed at call time are updated. Actors created later get the cell
            // through loadCell in the create methods.
            for(int i = 0; i < this.players.size(); ++i) {
                if(check != 6628) {
                    throw new IllegalStateException();
                }

                ((Actor2)this.players.get(i)).loadCell(this.cell, 216435503);
            }
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "cl.aq(" + ')');
        }
    }

    public static void setWidgetTarget(StateHolder holder, Easing state, int timeout) {
        if(holder == null) {
            holder.getCurrent(timeout);
        }

        // Both fields are overwritten without reading the previous state, and timeout is stored
        // multiplied by 2039383547.
        holder.currentState = state;
        holder.timeout = timeout * 2039383547;
    }

    /**
     * The cell is changed first and then pushed to every actor. Calling notifyChanged first
     * would hand the actors the old values.
     */
    void moveTo(int x, int y, byte check) {
        try {
            this.cell.setPosition(x, y, -1106240719);
            this.notifyChanged((short)6628);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "cl.am(" + ')');
        }
    }

    /**
     * Puts the same text over every actor's head and may echo it to the chat box as a type 2
     * message. check must equal -1286278843 whenever a check is reached.
     */
    void sendChat(String text, int check) {
        try {
            // text must be non-empty, because charAt(0) throws on "". A leading '~' (code 126) is
            // removed and makes the message announced regardless of localIndex.
            boolean forceAnnounce = text.charAt(0) == 126;
            if(forceAnnounce) {
                if(check != -1286278843) {
                    throw new IllegalStateException();
                }

                text = text.substring(1);
            }

            // lastName stays null when the list is empty, and that skips the announcement below.
            DisplayName lastName = null;

            // Each actor gets the text with quiet off and colour and effect reset to 0. lastName ends
            // up holding the last actor's display name, so with several actors only that name is
            // announced.
            for(int i = 0; i < this.players.size(); ++i) {
                if(check != -1286278843) {
                    throw new IllegalStateException();
                }

                Actor player = (Actor)this.players.get(i);
                player.quiet = false;
                player.chatColor = 0;
                player.chatEffect = 0;
                // chatTime gets the same fixed constant that handleMessages and setChats use.
                player.chatTime = 1956667062;
                player.chatText = text;
                // Unlike sendDisplayMessage and sendMessage, this path also calls resetChat(-1) on
                // each actor after the text is stored.
                player.resetChat(-1);
                lastName = player.displayName;
            }

            if(null == lastName) {
                if(check != -1286278843) {
                    throw new IllegalStateException();
                }

            } else {
                if(!forceAnnounce) {
                    if(check != -1286278843) {
                        throw new IllegalStateException();
                    }

                    // Without a forced announcement, the message is sent only when this list's
                    // localIndex matches client.localPlayerIndex. Otherwise the overhead text
                    // stays set but nothing reaches the chat box.
                    if(-481988227 * this.localIndex != client.localPlayerIndex * 750844961) {
                        return;
                    }

                    if(check != -1286278843) {
                        throw new IllegalStateException();
                    }
                }

                // Sends a type 2 message with the last actor's name and the text after any '~' is
                // stripped.
                IntStringHandler.sendMessage(2, lastName.toText(-1561936447), text, (byte)47);
            }
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "cl.ad(" + ')');
        }
    }

    /**
     * Calls Actor2.drawRegion on each listed actor with the same id, height, slot and delay, and
     * with the scaled client.cycle as the fourth argument. check is not read.
     */
    void drawTiles(int id, int height, int slot, int delay, int check) {
        try {
            for(int i = 0; i < this.players.size(); ++i) {
                Actor2.drawRegion((Actor2)this.players.get(i), id, height, client.cycle * -1675823537, slot, delay, (byte) -47);
            }
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "cl.ao(" + ')');
        }
    }

    /**
     * Same construction as createPlayer, without the check guard. spawnPlayer and spawnCopy repeat
     * it as well.
     */
    Actor newPlayerAt(int index, CurveHelper view) {
        Actor player = new Actor(index);
        if(null != this.scene) {
            player.bindBuffer(this.scene, (byte)99);
        }

        player.anchorX = 0;
        player.loadCell(this.cell, 1703583875);
        player.renderModes[0] = this.mode;
        player.plane = this.position.plane * -244182729;
        player.worldIndex = view.worldIndex * 933427715;
        player.actions = this.actions;
        Actor2.placeActor(player, -621797759 * this.position.sceneX - view.offsetX * -106081977, 1479124089 * this.position.sceneY - -1497807591 * view.offsetY, 1395187736);
        return player;
    }

    void queueWalk(int delay, int check) {
        try {
            // The cell's mode changes through setMode(delay, false) before notifyChanged, so
            // actors load the new mode. check is not read.
            this.cell.setMode(delay, false, 714567872);
            this.notifyChanged((short)6628);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "cl.at(" + ')');
        }
    }

    /**
     * this.actions and every listed actor each get their own copy. Later edits to actions, or to one
     * actor's array, do not reach the others. A null actions throws on actions.length before anything
     * changes.
     */
    void setOptions(String[] actions) {
        this.actions = Arrays.copyOf(actions, actions.length);

        for(int i = 0; i < this.players.size(); ++i) {
            ((Actor)this.players.get(i)).actions = Arrays.copyOf(actions, actions.length);
        }

    }

    /**
     * Shows a chat line over each eligible actor and announces it once. check must not be 2:
     * depending on where the check is hit, that value throws or returns partway, leaving some
     * actors updated and nothing announced.
     */
    void handleMessages(int effects, Tier chatType, boolean autoChat, String text, byte[] extra, byte check) {
        try {
            boolean announced = false;
            String senderName = null;

            for(int i = 0; i < this.players.size(); ++i) {
                if(check == 2) {
                    return;
                }

                Actor player = (Actor)this.players.get(i);
                // Actors without a display name, or without a model, are skipped entirely. Their
                // chat fields keep their old values, and they cannot become the announced sender.
                if(null != player.displayName) {
                    if(check == 2) {
                        throw new IllegalStateException();
                    }

                    if(player.model != null) {
                        boolean ignored = false;
                        // The ignore list is consulted only when chatType.enabled is set. With it
                        // off, the text is shown even for ignored names.
                        if(chatType.enabled) {
                            if(check == 2) {
                                return;
                            }

                            if(FriendManager.isIgnored(SocialHolder.friendSystem, player.displayName, -858441379)) {
                                if(check == 2) {
                                    throw new IllegalStateException();
                                }

                                ignored = true;
                            }
                        }

                        if(!ignored) {
                            if(check == 2) {
                                return;
                            }

                            // A nonzero client.hideOthersFlag skips every actor, so nothing is
                            // shown or announced. Hidden actors are skipped one at a time.
                            if(0 == 1215489529 * client.hideOthersFlag && !player.hidden) {
                                announced = true;
                                // senderName is overwritten for each eligible actor, so the chat
                                // box shows the name of the last eligible actor.
                                senderName = player.displayName.toText(-86787009);
                                // Only the overhead copy is trimmed. The filter test and the
                                // chat-box message use text as received.
                                player.chatText = text.trim();
                                player.resetChat(-1);
                                // effects packs the colour above bit 8 and the effect in the low 8
                                // bits. 0x0203 gives colour 2 and effect 3 before scaling.
                                player.chatColor = (effects >> 8) * -2004311331;
                                player.chatEffect = (effects & 255) * -1060407665;
                                player.chatTime = 1956667062;
                                int[] colors;
                                // palette colours for the message, null if any index is out of range
                                colors: {
                                    if(null != extra) {
                                        if(check == 2) {
                                            return;
                                        }

                                        if(extra.length != 0) {
                                            if(check == 2) {
                                                throw new IllegalStateException();
                                            }

                                            // Only 1 to 8 bytes are mapped through
                                            // ClientUtil5.colorPalette. extra = {0, 2} gives
                                            // palette entries 0 and 2, while nine bytes, an empty
                                            // array or null gives null.
                                            if(extra.length <= 8) {
                                                int[] mapped = new int[extra.length];

                                                for(int j = 0; j < extra.length; ++j) {
                                                    if(check == 2) {
                                                        throw new IllegalStateException();
                                                    }

                                                    // A single out-of-range index, such as a negative
                                                    // byte, discards the whole table rather than
                                                    // skipping that entry.
                                                    if(extra[j] < 0 || extra[j] >= ClientUtil5.colorPalette.length) {
                                                        if(check == 2) {
                                                            throw new IllegalStateException();
                                                        }

                                                        colors = null;
                                                        break colors;
                                                    }

                                                    mapped[j] = ClientUtil5.colorPalette[extra[j]];
                                                }

                                                colors = mapped;
                                            } else {
                                                if(check == 2) {
                                                    throw new IllegalStateException();
                                                }

                                                colors = null;
                                            }
                                        } else {
                                            colors = null;
                                        }
                                    } else {
                                        colors = null;
                                    }
                                }

                                player.clipIndices = colors;
                                // quiet mirrors autoChat, the same flag that chooses between
                                // message types 90 and 91 below.
                                player.quiet = autoChat;
                                boolean filtered;
                                // Filtering applies only to other players, and only when
                                // chatType.enabled is set. text is lower-cased, but
                                // client.filterText is used as stored. With filterText "abc", the
                                // text "xABCx" contains it and is not filtered, while "xyz" is
                                // filtered.
                                if(-1857618981 * player.playerId != 750844961 * client.localPlayerIndex) {
                                    if(check == 2) {
                                        throw new IllegalStateException();
                                    }

                                    if(chatType.enabled) {
                                        if(check == 2) {
                                            return;
                                        }

                                        if(!client.filterText.isEmpty() && text.toLowerCase().indexOf(client.filterText) == -1) {
                                            filtered = true;
                                        } else {
                                            filtered = false;
                                        }
                                    } else {
                                        filtered = false;
                                    }
                                } else {
                                    filtered = false;
                                }

                                player.filtered = filtered;
                            }
                        }
                    }
                }
            }

            // There is one announcement per call, however many actors qualified.
            if(announced) {
                if(check == 2) {
                    throw new IllegalStateException();
                }

                if(null != senderName) {
                    if(check == 2) {
                        throw new IllegalStateException();
                    }

                    int messageType;
                    // Message type by chat type and autoChat: persistent gives 91 when quiet and 1
                    // otherwise. Non-persistent gives 90 when quiet and 2 otherwise.
                    if(chatType.persistent) {
                        int persistentType;
                        if(autoChat) {
                            if(check == 2) {
                                throw new IllegalStateException();
                            }

                            persistentType = 91;
                        } else {
                            persistentType = 1;
                        }

                        messageType = persistentType;
                    } else {
                        messageType = autoChat?90:2;
                    }

                    // A rank other than -1 puts ItemCollector.prefixFor(rank) in front of the
                    // sender name. A rank of -1 sends the bare name.
                    if(-1 != chatType.rank * -308601617) {
                        if(check == 2) {
                            throw new IllegalStateException();
                        }

                        IntStringHandler.sendMessage(messageType, new StringBuilder().append(ItemCollector.prefixFor(-308601617 * chatType.rank, (byte)-10)).append(senderName).toString(), text, (byte)-29);
                    } else {
                        IntStringHandler.sendMessage(messageType, senderName, text, (byte)-2);
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "cl.ac(" + ')');
        }
    }

    /**
     * Applies the same tint base, alternate tint and four tint bytes to every actor. check must not
     * be -1057805119 while the list is non-empty.
     */
    void setColors(int tintBase, int tintAlt, byte red, byte green, byte blue, byte alpha, int check) {
        try {
            for(int i = 0; i < this.players.size(); ++i) {
                if(check == -1057805119) {
                    throw new IllegalStateException();
                }

                // Every actor receives the same values. tintBase and tintAlt are stored multiplied
                // by their constants, and the four bytes go through ByteQuad.setValuesChecked into
                // the actor's tint.
                Actor player = (Actor)this.players.get(i);
                player.tintBase = tintBase * 1547875309;
                player.tintAlt = tintAlt * 63892773;
                ByteQuad.setValuesChecked(player.tint, red, green, blue, alpha);
            }
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "cl.bd(" + ')');
        }
    }

    /**
     * Passes sequenceId to setTarget on every actor. queueAnimation and refreshEmote make
     * the same pass.
     */
    void setEmote(int sequenceId) {
        for(int i = 0; i < this.players.size(); ++i) {
            ((Actor2)this.players.get(i)).setTarget(sequenceId, 1638546238);
        }

    }

    /**
     * Fills the shared cell from buf and then pushes it to every actor. The order matters for
     * the same reason as in moveTo.
     */
    void sendPacket(int flags, PacketBuffer2 buf) {
        Cell.readInto(this.cell, flags, buf, (byte) -59);
        this.notifyChanged((short)6628);
    }

    /**
     * Appends with no spawn event and without setting localPlayer, unlike addPlayerSorted. The
     * actor is not bound, reloaded or placed here.
     */
    void addPlayer(Actor player) {
        this.players.add(player);
    }

    /**
     * Clears the static localPlayer for all lists, drops the scene and empties players, with no
     * despawn events. cursor, cell, mode and position stay as they were, and check is not read.
     */
    void reset(int check) {
        this.clearLocalPlayer();

        try {
            this.scene = null;
            this.players.clear();
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "cl.ak(" + ')');
        }
    }

    /**
     * Same steps as setOptions: private copies for the list and for each listed actor. A null
     * array throws before anything changes.
     */
    void setActions(String[] actions) {
        this.actions = Arrays.copyOf(actions, actions.length);

        for(int i = 0; i < this.players.size(); ++i) {
            ((Actor)this.players.get(i)).actions = Arrays.copyOf(actions, actions.length);
        }

    }

    /**
     * Resets the cursor to packed, clears the cell, flag and scene, and sets mode to ONE. Actors
     * in players are not rebound or refreshed, so they keep the old scene and cell values until
     * setScene or notifyChanged.
     */
    void initState(int packed) {
        this.cursor = packed * 1483486233;
        this.cell.reset(-202058039);
        this.flag = 0;
        this.mode = Layer.ONE;
        this.scene = null;
    }

    /**
     * Builds an actor exactly as newPlayerAt does: bind when a scene is set, load the shared cell,
     * copy mode, plane, world index and the actions reference, then place the actor at the list
     * position less the view offset.
     */
    Actor spawnPlayer(int index, CurveHelper view) {
        Actor player = new Actor(index);
        if(null != this.scene) {
            player.bindBuffer(this.scene, (byte) -50);
        }

        player.anchorX = 0;
        player.loadCell(this.cell, 533430814);
        player.renderModes[0] = this.mode;
        player.plane = this.position.plane * -244182729;
        player.worldIndex = view.worldIndex * 933427715;
        player.actions = this.actions;
        Actor2.placeActor(player, -621797759 * this.position.sceneX - view.offsetX * -106081977, 1479124089 * this.position.sceneY - -1497807591 * view.offsetY, -1688212810);
        return player;
    }

    /**
     * True when cursor multiplied by -104994775 equals -1. isSelected and isEnabled repeat this
     * test.
     */
    @Override
    public boolean isVisible() {
        return -1 == -104994775 * this.cursor;
    }

    /**
     * Refreshes cursor from the current position, and later commits use this value.
     */
    void updateFromBuffer() {
        this.cursor = this.position.packWith(-1152134214) * 1483486233;
    }

    /**
     * Adds a health-bar entry to each listed actor with the scaled client.cycle as the start.
     * drawFrame makes the same call but adds a check guard.
     */
    void drawBounds(int type, int duration, int delay, int start, int end) {
        for(int i = 0; i < this.players.size(); ++i) {
            Actor2.addBarEntry((Actor2)this.players.get(i), type, -1675823537 * client.cycle, duration, delay, start, end, -852972989);
        }

    }

    /**
     * Another refresh of cursor from position.packWith, with the result stored as updateFromBuffer
     * stores it.
     */
    void updateFromBuffer2() {
        this.cursor = this.position.packWith(54066993) * 1483486233;
    }

    /**
     * Same placement rule as updatePlayerStates, written as one condition and without the check
     * guard.
     */
    void updateMovement(Layer speed) {
        for(int i = 0; i < this.players.size(); ++i) {
            Actor player = (Actor)this.players.get(i);
            CurveHelper view = Actor2.sceneOf(player, (byte) -44);
            int tileX = -621797759 * this.position.sceneX - -106081977 * view.offsetX;
            int tileY = 1479124089 * this.position.sceneY - -1497807591 * view.offsetY;
            Layer layer = speed;
            // Sizes are tested against the window [1536, 11776) on both axes. 2000 by 2000 keeps
            // speed and is steered. 1000 by 2000, or 2000 by 12000, falls outside and is placed
            // directly.
            if(1674941469 * view.worldIndex == 0 && -1206590615 * client.cameraTargetId == -481988227 * this.localIndex && VarpStore.sharedInstance == Level.LOW && (player.sizeA * -1254596105 < 1536 || player.sizeB * -1009984759 < 1536 || player.sizeA * -1254596105 >= 11776 || player.sizeB * -1009984759 >= 11776)) {
                layer = Layer.MINUS_ONE;
            }

            player.plane = this.position.plane * -244182729;
            if(layer == Layer.MINUS_ONE) {
                Actor2.placeActor(player, tileX, tileY, 305510996);
            } else {
                player.steer(view, tileX, tileY, layer, (short)213);
            }
        }

    }

    /**
     * commitMove without exception wrapping or a check argument. cursor is overwritten with the
     * same constant afterwards.
     */
    void commitMoveAt(int offsetX, int offsetY) {
        this.position.setPackedTiles(this.cursor * -104994775, offsetX, offsetY, 591200085);
        this.cursor = -1483486233;
    }

    /**
     * The event goes out through post, while spawning uses postDeferred. localPlayer is compared
     * by identity, so a different Actor object with the same id does not clear it.
     */
    public void postDespawn(Actor player) {
        ClientHolder.instance.getCallbacks().post(new PlayerDespawned(player));
        if(localPlayer == player) {
            localPlayer = null;
        }

    }

    /**
     * Returns the shared scene x, as getSpriteIndex does.
     */
    @Override
    public int getWidth2() {
        return -621797759 * this.position.sceneX;
    }

    public static void moveDirect(PlayerList list, int offsetX, int offsetY) {
        if(list == null) {
            list.isSelected(offsetX);
        }

        // Static form of commitMoveAt for the given list.
        list.position.setPackedTiles(list.cursor * -104994775, offsetX, offsetY, -8986022);
        list.cursor = -1483486233;
    }

    /**
     * Static form of setPlane. A null list throws NullPointerException.
     */
    public static void setPlaneStatic(PlayerList list, int plane) {
        list.position.plane = plane * 615342573;
    }

    /**
     * Returns the shared scene y, like getYOffset.
     */
    @Override
    public int getHeight() {
        return this.position.sceneY * 1479124089;
    }

    /**
     * Returns the plane, the same value getFrame and getXOffset return.
     */
    @Override
    public int getWidth() {
        return 1846813669 * this.position.plane;
    }

    /**
     * Same cursor test as isVisible.
     */
    @Override
    public boolean isEnabled() {
        return -1 == -104994775 * this.cursor;
    }

    public static void resetAll(PlayerList list, int packed, byte check) {
        if(list == null) {
            list.resetStateAll(packed, check);
        }

        try {
            // Static form of initState: cursor from packed, cell reset, flag 0, mode ONE and scene
            // null. Listed actors are not touched.
            list.cursor = packed * 1483486233;
            list.cell.reset(-1794417468);
            list.flag = 0;
            list.mode = Layer.ONE;
            list.scene = null;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "cl.ag(" + ')');
        }
    }

    /**
     * Same pass as applyOffsets: removes the type health-bar entry from every actor.
     */
    public static void drawPlayerGroup(PlayerList list, int type, int check) {
        if(list == null) {
            list.applyOffsets(type, type);
        }

        try {
            // check is not read, and each listed actor loses the entry for type.
            for(int i = 0; i < list.players.size(); ++i) {
                ((Actor2)list.players.get(i)).removeBarEntry(type, 1873159917);
            }

        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "cl.ap(" + ')');
        }
    }

    /**
     * The same write as setPlane and setPlaneStatic.
     */
    void setLevel(int plane) {
        this.position.plane = plane * 615342573;
    }

    /**
     * Same sequence as sendPacket: fill the cell from buf, then push it to all actors.
     */
    void spawnPlayerAt(int flags, PacketBuffer2 buf) {
        Cell.readInto(this.cell, flags, buf, (byte) -97);
        this.notifyChanged((short)6628);
    }

    /**
     * Reloads the shared cell into every actor, like notifyChanged without the argument check.
     */
    public static void flushPending(PlayerList list) {
        if(list == null) {
            list.getFrame();
        }

        for(int i = 0; i < list.players.size(); ++i) {
            ((Actor2)list.players.get(i)).loadCell(list.cell, 1550060260);
        }

    }

    /**
     * Same placement rule as updateMovement. Take worldIndex 0, a camera target that matches
     * localIndex, level LOW and sizes reading 1000 by 2000: the actor is placed directly. If the
     * camera target is any other index, the requested speed is kept and the actor is steered.
     */
    void updateRenderMode(Layer speed) {
        for(int i = 0; i < this.players.size(); ++i) {
            Actor player = (Actor)this.players.get(i);
            CurveHelper view = Actor2.sceneOf(player, (byte)115);
            int tileX = -621797759 * this.position.sceneX - view.offsetX * -106081977;
            int tileY = this.position.sceneY * 1479124089 - view.offsetY * -1497807591;
            Layer layer = speed;
            if(1674941469 * view.worldIndex == 0 && (-1206590615 * client.cameraTargetId == -481988227 * this.localIndex && VarpStore.sharedInstance == Level.LOW) && (-1254596105 * player.sizeA < 1536 || (player.sizeB * -1009984759 < 1536 || player.sizeA * -1254596105 >= 11776) || player.sizeB * -1009984759 >= 11776)) {
                layer = Layer.MINUS_ONE;
            }

            player.plane = this.position.plane * -244182729;
            if(layer == Layer.MINUS_ONE) {
                Actor2.placeActor(player, tileX, tileY, 139481250);
            } else {
                player.steer(view, tileX, tileY, layer, (short)213);
            }
        }

    }

    PlayerList(int index) {
        this.cursor = 0;
        // Starts with cursor 0, a new Coordinate and Cell, and three empty action strings. scene,
        // mode and flag keep their defaults of null, null and 0 until initState or a reset sets
        // them.
        this.position = new Coordinate();
        this.actions = new String[3];
        this.localIndex = 1804644395;
        this.cell = new Cell();
        // localIndex must be taken from index here, because index is reused as the loop counter
        // right below.
        this.localIndex = index * -1804644395;

        // Filling each slot means actors given this array see "" rather than null.
        for(index = 0; index < 3; ++index) {
            this.actions[index] = "";
        }

    }

    /**
     * Same as setScene without the check. A null scene is stored and passed to bindBuffer on every
     * listed actor.
     */
    void applyScene(ByteBuffer scene) {
        this.scene = scene;

        for(int i = 0; i < this.players.size(); ++i) {
            ((Actor)this.players.get(i)).bindBuffer(this.scene, (byte)47);
        }

    }

    /**
     * Same steps as applyScene.
     */
    void applySceneAlt(ByteBuffer scene) {
        this.scene = scene;

        for(int i = 0; i < this.players.size(); ++i) {
            ((Actor)this.players.get(i)).bindBuffer(this.scene, (byte) -73);
        }

    }

    /**
     * Same steps as applyScene.
     */
    void applySceneRefresh(ByteBuffer scene) {
        this.scene = scene;

        for(int i = 0; i < this.players.size(); ++i) {
            ((Actor)this.players.get(i)).bindBuffer(this.scene, (byte)72);
        }

    }

    /**
     * Static form of drawBounds. check must be below -106440793 whenever the list is non-empty.
     */
    public static void drawFrame(PlayerList list, int type, int duration, int delay, int start, int end, int check) {
        if(list == null) {
            list.drawCircle(type, type, type, type, type, type);
        }

        try {
            for(int i = 0; i < list.players.size(); ++i) {
                if(check >= -106440793) {
                    throw new IllegalStateException();
                }

                Actor2.addBarEntry((Actor2)list.players.get(i), type, -1675823537 * client.cycle, duration, delay, start, end, -380699964);
            }

        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "cl.ab(" + ')');
        }
    }

    /**
     * Same construction as spawnPlayer and newPlayerAt.
     */
    Actor spawnCopy(int index, CurveHelper view) {
        Actor player = new Actor(index);
        if(null != this.scene) {
            player.bindBuffer(this.scene, (byte)13);
        }

        player.anchorX = 0;
        player.loadCell(this.cell, 1736161325);
        player.renderModes[0] = this.mode;
        player.plane = this.position.plane * -244182729;
        player.worldIndex = view.worldIndex * 933427715;
        player.actions = this.actions;
        Actor2.placeActor(player, -621797759 * this.position.sceneX - view.offsetX * -106081977, 1479124089 * this.position.sceneY - -1497807591 * view.offsetY, -1318177002);
        return player;
    }

    /**
     * Static form of setNamesAlt. check must be below 1 while the list is non-empty. this.actions
     * is already replaced before that check can throw.
     */
    public static void setOptionsStatic(PlayerList list, String[] actions, byte check) {
        if(list == null) {
            list.setNamesAlt(actions, check);
        }

        try {
            list.actions = Arrays.copyOf(actions, actions.length);

            for(int i = 0; i < list.players.size(); ++i) {
                if(check >= 1) {
                    throw new IllegalStateException();
                }

                ((Actor)list.players.get(i)).actions = Arrays.copyOf(actions, actions.length);
            }

        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "cl.bm(" + ')');
        }
    }

    /**
     * Static form of setSpriteFrame: cell first, then notifyChanged.
     */
    public static void sendPacketStatic(PlayerList list, int flags, PacketBuffer2 buf, int check) {
        if(list == null) {
            list.setSpriteFrame(flags, buf, flags);
        }

        try {
            Cell.readInto(list.cell, flags, buf, (byte)2);
            list.notifyChanged((short)6628);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "cl.ai(" + ')');
        }
    }

    /**
     * Does not add the actor to players. addPlayerSorted and addStatic call this first and then
     * append. localPlayer is set before the deferred event is queued.
     */
    public void onPlayerSpawned(Actor player) {
        if(player.getId() == client.localPlayerIndex * 750844961) {
            localPlayer = player;
        }

        ClientHolder.instance.getCallbacks().postDeferred(new PlayerSpawned(player));
    }

    /**
     * Returns the plane, the same value as getWidth.
     */
    @Override
    public int getFrame() {
        return 1846813669 * this.position.plane;
    }

    /**
     * Same resets as initState.
     */
    void reinitState(int packed) {
        this.cursor = packed * 1483486233;
        this.cell.reset(982836001);
        this.flag = 0;
        this.mode = Layer.ONE;
        this.scene = null;
    }

    void applySceneCopy(ByteBuffer scene) {
        this.scene = scene;

        for(int i = 0; i < this.players.size(); ++i) {
            ((Actor)this.players.get(i)).bindBuffer(this.scene, (byte) -67);
        }

    }

    /**
     * Updates the cell position and then pushes the cell to each actor. moveY, moveZ and moveW run
     * the same two steps with the same arguments.
     */
    void moveX(int x, int y) {
        this.cell.setPosition(x, y, -1106240719);
        this.notifyChanged((short)6628);
    }

    void moveY(int x, int y) {
        this.cell.setPosition(x, y, -1106240719);
        this.notifyChanged((short)6628);
    }

    void moveZ(int x, int y) {
        this.cell.setPosition(x, y, -1106240719);
        this.notifyChanged((short)6628);
    }

    /**
     * Calls setTarget(sequenceId) on each listed actor, as setEmote does.
     */
    void queueAnimation(int sequenceId) {
        for(int i = 0; i < this.players.size(); ++i) {
            ((Actor2)this.players.get(i)).setTarget(sequenceId, 1846881960);
        }

    }

    void moveW(int x, int y) {
        this.cell.setPosition(x, y, -1106240719);
        this.notifyChanged((short)6628);
    }

    /**
     * Static form of updateCollision: each listed actor gets setActorSequence with sequenceId and
     * delay. A null list throws NullPointerException.
     */
    public static void updateStatic(PlayerList list, int sequenceId, int delay) {
        for(int i = 0; i < list.players.size(); ++i) {
            ItemActionHandler.setActorSequence((Actor)list.players.get(i), sequenceId, delay, 227796704);
        }

    }

    /**
     * Like sendChat without the argument guard and without resetChat. text must be non-empty. A
     * leading '~' is stripped and forces the announcement.
     */
    void sendDisplayMessage(String text) {
        boolean forceAnnounce = text.charAt(0) == 126;
        if(forceAnnounce) {
            text = text.substring(1);
        }

        DisplayName lastName = null;

        Actor player;
        for(int i = 0; i < this.players.size(); ++i) {
            player = (Actor)this.players.get(i);
            player.quiet = false;
            player.chatColor = 0;
            player.chatEffect = 0;
            player.chatTime = 1956667062;
            // The stored text is the stripped form. Chat colour, effect and quiet are reset on
            // each actor.
            player.chatText = text;
            lastName = player.displayName;
        }

        if(null == lastName) {
        } else {
            if(forceAnnounce) {
                ;
            } else {
                if(-481988227 * this.localIndex != client.localPlayerIndex * 750844961) {
                    return;
                }

            }

            IntStringHandler.sendMessage(2, lastName.toText(-1422814571), text, (byte)9);
        }
    }

    /**
     * Same steps as sendDisplayMessage. A leading '~' (code 126) is stripped, each actor's chat
     * text is set and its colour and effect reset, and the last name is announced as a type 2
     * message when forced or when localIndex matches client.localPlayerIndex. Empty text throws
     * StringIndexOutOfBoundsException at charAt(0).
     */
    void sendMessage(String text) {
        boolean forceAnnounce = text.charAt(0) == 126;
        if(forceAnnounce) {
            text = text.substring(1);
        }

        DisplayName lastName = null;

        Actor player;
        for(int i = 0; i < this.players.size(); ++i) {
            player = (Actor)this.players.get(i);
            player.quiet = false;
            player.chatColor = 0;
            player.chatEffect = 0;
            player.chatTime = 1956667062;
            player.chatText = text;
            lastName = player.displayName;
        }

        if(null == lastName) {
        } else {
            if(forceAnnounce) {
                ;
            } else {
                if(-481988227 * this.localIndex != client.localPlayerIndex * 750844961) {
                    return;
                }

            }

            IntStringHandler.sendMessage(2, lastName.toText(-1327968431), text, (byte)56);
        }
    }

    /**
     * Calls Actor2.drawRegion on each listed actor with the scaled client.cycle as the start.
     * drawBoxAlt and drawTiles make the same call.
     */
    void drawBox(int id, int height, int slot, int delay) {
        for(int i = 0; i < this.players.size(); ++i) {
            Actor2.drawRegion((Actor2)this.players.get(i), id, height, client.cycle * -1675823537, slot, delay, (byte) -7);
        }

    }

    void drawBoxAlt(int id, int height, int slot, int delay) {
        for(int i = 0; i < this.players.size(); ++i) {
            Actor2.drawRegion((Actor2)this.players.get(i), id, height, client.cycle * -1675823537, slot, delay, (byte) -103);
        }

    }

    /**
     * Pushes the shared cell into every actor without the 6628 check notifyChanged makes.
     */
    void refreshAll() {
        for(int i = 0; i < this.players.size(); ++i) {
            ((Actor2)this.players.get(i)).loadCell(this.cell, 1816705583);
        }

    }

    /**
     * Sets each listed actor's chat text with quiet off and colour and effect at zero, using a
     * different chatTime constant from the other chat methods. It may then send a type 2 message
     * with the last actor's name. Empty text throws at charAt(0).
     */
    void sendChatAlt(String text) {
        boolean forceAnnounce = text.charAt(0) == 1719062879;
        if(forceAnnounce) {
            text = text.substring(1);
        }

        DisplayName lastName = null;

        Actor player;
        for(int i = 0; i < this.players.size(); ++i) {
            player = (Actor)this.players.get(i);
            player.quiet = false;
            player.chatColor = 0;
            player.chatEffect = 0;
            player.chatTime = 539255547;
            player.chatText = text;
            lastName = player.displayName;
        }

        if(null == lastName) {
        } else {
            if(forceAnnounce) {
                ;
            } else {
                if(-481988227 * this.localIndex != client.localPlayerIndex * 750844961) {
                    return;
                }

            }

            IntStringHandler.sendMessage(2, lastName.toText(-1880509916), text, (byte) -100);
        }
    }

    /**
     * Refreshes cursor from position.packWith, like updateFromBuffer.
     */
    void updateSelf() {
        this.cursor = this.position.packWith(-653421302) * 1483486233;
    }

    /**
     * Another cursor refresh from position.packWith.
     */
    void updateSelfAlt() {
        this.cursor = this.position.packWith(-1248096377) * 1483486233;
    }

    /**
     * Calls setMode(delay, false) on the cell and then refreshes the actors. queueWalk and
     * idleMove do the same.
     */
    void queueIdle(int delay) {
        this.cell.setMode(delay, false, -845152224);
        this.notifyChanged((short)6628);
    }

    public static void setLevelStatic(PlayerList list, int plane, byte check) {
        if(list == null) {
            list.setBaseY(plane, check);
        }

        try {
            // Static form of setLevel. check is not read.
            list.position.plane = plane * 615342573;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "cl.au(" + ')');
        }
    }

    public static void setAllStatic(PlayerList list, int startX, int startY, int endX, int endY, int startCycle, int endCycle, int direction, short check) {
        if(list == null) {
            list.updateSprites(startX, startX, startX, startX, startX, startX, startX, check);
        }

        try {
            // Static form of updateMoves: each listed actor gets the same offsets, cycles and
            // direction, plus the list's plane.
            for(int i = 0; i < list.players.size(); ++i) {
                Actor player = (Actor)list.players.get(i);
                CurveHelper view = Actor2.sceneOf(player, (byte)38);
                int tileX = list.position.sceneX * -621797759 - -106081977 * view.offsetX;
                int tileY = list.position.sceneY * 1479124089 - -1497807591 * view.offsetY;
                player.startX = 801314783 * (startX + tileX);
                player.startY = -366519347 * (startY + tileY);
                player.endX = (tileX + endX) * -725275729;
                player.endY = -1314563731 * (tileY + endY);
                player.moveStartCycle = -287255445 * startCycle;
                player.moveEndCycle = endCycle * -139656625;
                player.moveDirection = direction * -2077547763;
                player.progress = 0;
                player.applyPath(-1528231089 * player.endX, -143157147 * player.endY, (byte)4);
                player.plane = list.position.plane * -244182729;
            }

        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "cl.aj(" + ')');
        }
    }

    /**
     * Same as queueIdle: setMode(delay, false), then notifyChanged.
     */
    void idleMove(int delay) {
        this.cell.setMode(delay, false, 956248737);
        this.notifyChanged((short)6628);
    }

    /**
     * Same rules as handleMessages, without the check guards: skip actors with no name or model,
     * skip ignored senders when the type is enabled, respect hideOthersFlag and hidden, and
     * announce once.
     */
    void setChats(int effects, Tier chatType, boolean autoChat, String text, byte[] extra) {
        boolean announced = false;
        String senderName = null;

        Actor player;
        for(int i = 0; i < this.players.size(); ++i) {
            player = (Actor)this.players.get(i);
            if(null != player.displayName && player.model != null) {
                boolean ignored = false;
                if(chatType.enabled && FriendManager.isIgnored(SocialHolder.friendSystem, player.displayName, 294253849)) {
                    ignored = true;
                }

                // An actor qualifies only when it is not ignored, client.hideOthersFlag reads 0
                // and the actor is not hidden.
                if(!ignored && 0 == 1215489529 * client.hideOthersFlag && !player.hidden) {
                    announced = true;
                    senderName = player.displayName.toText(-585211726);
                    player.chatText = text.trim();
                    // High bits of effects give the colour and the low 8 bits the effect. 0x0203
                    // gives 2 and 3.
                    player.chatColor = (effects >> 8) * -2004311331;
                    player.chatEffect = (effects & 255) * -1060407665;
                    player.chatTime = 1956667062;
                    int[] colors;
                    colors: {
                        // The colour table is built from extra only for 1 to 8 entries. Any
                        // out-of-range index gives null, as in handleMessages.
                        if(null != extra && extra.length != 0 && extra.length <= 8) {
                            int[] mapped = new int[extra.length];

                            for(int j = 0; j < extra.length; ++j) {
                                if(extra[j] < 0 || extra[j] >= ClientUtil5.colorPalette.length) {
                                    colors = null;
                                    break colors;
                                }

                                mapped[j] = ClientUtil5.colorPalette[extra[j]];
                            }

                            colors = mapped;
                        } else {
                            colors = null;
                        }
                    }

                    player.clipIndices = colors;
                    player.quiet = autoChat;
                    // filtered is true only for another player when chatType.enabled is set and
                    // the non-empty filterText is missing from the lower-cased text.
                    player.filtered = -1857618981 * player.playerId != client.localPlayerIndex * 750844961 && chatType.enabled && !client.filterText.isEmpty() && text.toLowerCase().indexOf(client.filterText) == -1;
                }
            }
        }

        // senderName holds the last eligible actor's name. Nothing is sent when no actor was eligible.
        if(announced && null != senderName) {
            int messageType;
            // Persistent types give 91 when autoChat is set and 1 otherwise. Other types give 90
            // or 2.
            if(chatType.persistent) {
                messageType = autoChat?91:1;
            } else {
                messageType = autoChat?90:2;
            }

            if(-1 != chatType.rank * -308601617) {
                IntStringHandler.sendMessage(messageType, new StringBuilder().append(ItemCollector.prefixFor(chatType.rank * -308601617, (byte)-50)).append(senderName).toString(), text, (byte)10);
            } else {
                IntStringHandler.sendMessage(messageType, senderName, text, (byte) -34);
            }
        }

    }

    public static void drawAllStatic(PlayerList list, int id, int height, int slot, int delay, int check) {
        if(list == null) {
            list.drawSpots(id, id, id, id, id);
        }

        try {
            // Static form of drawSpots: drawArea with the same id, height, slot and delay on each
            // listed actor.
            for(int i = 0; i < list.players.size(); ++i) {
                ((Actor2)list.players.get(i)).drawArea(id, height, slot, delay, (byte) -46);
            }

        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "cl.bz(" + ')');
        }
    }

    public static void setOptionsStatic2(PlayerList list, String[] actions) {
        if(list == null) {
            list.updateSelfAlt();
        }

        // Static form of setOptions, and each listed actor gets its own copy.
        list.actions = Arrays.copyOf(actions, actions.length);

        for(int i = 0; i < list.players.size(); ++i) {
            ((Actor)list.players.get(i)).actions = Arrays.copyOf(actions, actions.length);
        }

    }

    /**
     * Same steps as setChats. Actors without a name or model are skipped, as are ignored senders
     * when chatType.enabled is set, and hideOthersFlag and hidden are honoured. The chat fields
     * and colour table are then set, and the last eligible name is announced once.
     */
    void setChatsAlt(int effects, Tier chatType, boolean autoChat, String text, byte[] extra) {
        boolean announced = false;
        String senderName = null;

        Actor player;
        for(int i = 0; i < this.players.size(); ++i) {
            player = (Actor)this.players.get(i);
            if(null != player.displayName && player.model != null) {
                boolean ignored = false;
                if(chatType.enabled && FriendManager.isIgnored(SocialHolder.friendSystem, player.displayName, -1885502640)) {
                    ignored = true;
                }

                if(!ignored && 0 == 1215489529 * client.hideOthersFlag && !player.hidden) {
                    announced = true;
                    senderName = player.displayName.toText(-152996570);
                    player.chatText = text.trim();
                    player.chatColor = (effects >> 8) * -2004311331;
                    player.chatEffect = (effects & 255) * -1060407665;
                    player.chatTime = 1956667062;
                    int[] colors;
                    colors: {
                        if(null != extra && extra.length != 0 && extra.length <= 8) {
                            int[] mapped = new int[extra.length];

                            for(int j = 0; j < extra.length; ++j) {
                                if(extra[j] < 0 || extra[j] >= ClientUtil5.colorPalette.length) {
                                    colors = null;
                                    break colors;
                                }

                                mapped[j] = ClientUtil5.colorPalette[extra[j]];
                            }

                            colors = mapped;
                        } else {
                            colors = null;
                        }
                    }

                    player.clipIndices = colors;
                    player.quiet = autoChat;
                    player.filtered = -1857618981 * player.playerId != client.localPlayerIndex * 750844961 && chatType.enabled && !client.filterText.isEmpty() && text.toLowerCase().indexOf(client.filterText) == -1;
                }
            }
        }

        if(announced && null != senderName) {
            int messageType;
            if(chatType.persistent) {
                messageType = autoChat?91:1;
            } else {
                messageType = autoChat?90:2;
            }

            if(-1 != chatType.rank * -308601617) {
                IntStringHandler.sendMessage(messageType, new StringBuilder().append(ItemCollector.prefixFor(chatType.rank * -308601617, (byte)-17)).append(senderName).toString(), text, (byte) -18);
            } else {
                IntStringHandler.sendMessage(messageType, senderName, text, (byte) -71);
            }
        }

    }

    /**
     * Stores options itself rather than a copy, unlike setOptions. Later changes to the caller's
     * array show through.
     */
    public static void setNames(OptionList optionList, String[] options) {
        if(optionList == null) {
            optionList.getCount();
        }

        optionList.options = options;
    }

    /**
     * Follows the structure of setChats: the same eligibility tests, the trimmed overhead text,
     * the colour table from extra and a single announcement after the loop.
     */
    void setChatsExtended(int effects, Tier chatType, boolean autoChat, String text, byte[] extra) {
        boolean announced = false;
        String senderName = null;

        Actor player;
        for(int i = 0; i < this.players.size(); ++i) {
            player = (Actor)this.players.get(i);
            if(null != player.displayName && player.model != null) {
                boolean ignored = false;
                if(chatType.enabled && FriendManager.isIgnored(SocialHolder.friendSystem, player.displayName, -573155897)) {
                    ignored = true;
                }

                if(!ignored && 0 == 1215489529 * client.hideOthersFlag && !player.hidden) {
                    announced = true;
                    senderName = player.displayName.toText(496209127);
                    player.chatText = text.trim();
                    player.chatColor = (effects >> 8) * -2004311331;
                    player.chatEffect = (effects & 124155835) * -1060407665;
                    player.chatTime = 1956667062;
                    int[] colors;
                    colors: {
                        if(null != extra && extra.length != 0 && extra.length <= 8) {
                            int[] mapped = new int[extra.length];

                            for(int j = 0; j < extra.length; ++j) {
                                if(extra[j] < 0 || extra[j] >= ClientUtil5.colorPalette.length) {
                                    colors = null;
                                    break colors;
                                }

                                mapped[j] = ClientUtil5.colorPalette[extra[j]];
                            }

                            colors = mapped;
                        } else {
                            colors = null;
                        }
                    }

                    player.clipIndices = colors;
                    player.quiet = autoChat;
                    player.filtered = -1857618981 * player.playerId != client.localPlayerIndex * 1289491042 && chatType.enabled && !client.filterText.isEmpty() && text.toLowerCase().indexOf(client.filterText) == -1;
                }
            }
        }

        if(announced && null != senderName) {
            int messageType;
            if(chatType.persistent) {
                messageType = autoChat?-2139802111:1;
            } else {
                messageType = autoChat?90:2;
            }

            if(-1 != chatType.rank * -308601617) {
                IntStringHandler.sendMessage(messageType, new StringBuilder().append(ItemCollector.prefixFor(chatType.rank * -308601617, (byte)-110)).append(senderName).toString(), text, (byte) -38);
            } else {
                IntStringHandler.sendMessage(messageType, senderName, text, (byte) -48);
            }
        }

    }

    /**
     * Starts every actor on a path. The start is (startX, startY) and the target (endX, endY), both
     * offset by the actor's scene-relative position. A scene-relative x of 64 with startX = 3 gives
     * a start x of 67. startCycle, endCycle and direction are stored as given.
     */
    void updateMoves(int startX, int startY, int endX, int endY, int startCycle, int endCycle, int direction) {
        for(int i = 0; i < this.players.size(); ++i) {
            Actor player = (Actor)this.players.get(i);
            CurveHelper view = Actor2.sceneOf(player, (byte) -11);
            int tileX = this.position.sceneX * -621797759 - -106081977 * view.offsetX;
            int tileY = this.position.sceneY * 1479124089 - -1497807591 * view.offsetY;
            // Start and end are each offset by the actor's scene-relative tile. With tileX 64 and
            // endX -2, the end x is 62 before scaling.
            player.startX = 801314783 * (startX + tileX);
            player.startY = -366519347 * (startY + tileY);
            player.endX = (tileX + endX) * -725275729;
            player.endY = -1314563731 * (tileY + endY);
            player.moveStartCycle = -287255445 * startCycle;
            player.moveEndCycle = endCycle * -139656625;
            player.moveDirection = direction * -2077547763;
            // progress is zeroed before applyPath is given the end coordinates just stored.
            player.progress = 0;
            player.applyPath(-1528231089 * player.endX, -143157147 * player.endY, (byte)89);
            // plane is copied after applyPath here, whereas the placement methods set it before
            // placing.
            player.plane = this.position.plane * -244182729;
        }

    }

    /**
     * Passes sequenceId and delay to moveEntity for every actor, like applyAnimation without the guard.
     */
    void updateCollision(int sequenceId, int delay) {
        for(int i = 0; i < this.players.size(); ++i) {
            ItemActionHandler.setActorSequence((Actor)this.players.get(i), sequenceId, delay, -640916202);
        }

    }

    /**
     * Same as setOptions.
     */
    void setOptionsAlt(String[] actions) {
        this.actions = Arrays.copyOf(actions, actions.length);

        for(int i = 0; i < this.players.size(); ++i) {
            ((Actor)this.players.get(i)).actions = Arrays.copyOf(actions, actions.length);
        }

    }

    /**
     * Same as setEmote and queueAnimation.
     */
    void refreshEmote(int sequenceId) {
        for(int i = 0; i < this.players.size(); ++i) {
            ((Actor2)this.players.get(i)).setTarget(sequenceId, 2079610385);
        }

    }

    /**
     * Same as setColors without the check guard: the same tint base, alternate tint and four bytes
     * for every actor.
     */
    void setSpotAnims(int tintBase, int tintAlt, byte red, byte green, byte blue, byte alpha) {
        for(int i = 0; i < this.players.size(); ++i) {
            Actor player = (Actor)this.players.get(i);
            player.tintBase = tintBase * 1547875309;
            player.tintAlt = tintAlt * 63892773;
            ByteQuad.setValuesChecked(player.tint, red, green, blue, alpha);
        }

    }

    /**
     * Calls drawArea on each listed actor with the same id, height, slot and delay. addEffect
     * forwards here, and drawBoxesAlt, drawTilesAlt and drawSpots make the same call.
     */
    void drawBoxes(int id, int height, int slot, int delay) {
        for(int i = 0; i < this.players.size(); ++i) {
            ((Actor2)this.players.get(i)).drawArea(id, height, slot, delay, (byte) -31);
        }

    }

    void drawBoxesAlt(int id, int height, int slot, int delay) {
        for(int i = 0; i < this.players.size(); ++i) {
            ((Actor2)this.players.get(i)).drawArea(id, height, slot, delay, (byte) -22);
        }

    }

    /**
     * Static chat variant: the first character is compared with 1334327232, and the rest matches
     * sendDisplayMessage.
     */
    public static void sendChatStatic(PlayerList list, String text) {
        if(list == null) {
            list.isVisible();
        }

        boolean forceAnnounce = text.charAt(0) == 1334327232;
        if(forceAnnounce) {
            text = text.substring(1);
        }

        DisplayName lastName = null;

        Actor player;
        for(int i = 0; i < list.players.size(); ++i) {
            player = (Actor)list.players.get(i);
            player.quiet = false;
            player.chatColor = 0;
            player.chatEffect = 0;
            player.chatTime = 1956667062;
            player.chatText = text;
            lastName = player.displayName;
        }

        if(null == lastName) {
        } else {
            if(forceAnnounce) {
                ;
            } else {
                if(-481988227 * list.localIndex != client.localPlayerIndex * 750844961) {
                    return;
                }

            }

            IntStringHandler.sendMessage(2, lastName.toText(-792251276), text, (byte) -23);
        }
    }

    void drawTilesAlt(int id, int height, int slot, int delay) {
        for(int i = 0; i < this.players.size(); ++i) {
            ((Actor2)this.players.get(i)).drawArea(id, height, slot, delay, (byte) -113);
        }

    }

    // Script opcodes 3600-3657 for the friend, ignore and chat lists; returns 2 when the opcode is not handled here.
    static int runScript(int opcode, DefinitionCache cache, boolean flag, byte check) {
        // check must be 0; most opcodes throw IllegalStateException otherwise. Every handled opcode
        // returns 1 and, on every path, consumes and produces the same number of stack entries, so
        // scripts can rely on a fixed layout.
        try {
            // 3600 puts -2 when the friend system state reads 0, -1 when it reads 1, and otherwise
            // the friend count.
            if(3600 == opcode) {
                if(check != 0) {
                    throw new IllegalStateException();
                } else {
                    if(1141258743 * SocialHolder.friendSystem.state == 0) {
                        if(check != 0) {
                            throw new IllegalStateException();
                        }

                        ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = -2;
                    } else if(1 == SocialHolder.friendSystem.state * 1141258743) {
                        ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = -1;
                    } else {
                        ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = SocialHolder.friendSystem.friendList.size(-1440239599);
                    }

                    return 1;
                }
            } else if(3601 == opcode) {
                if(check != 0) {
                    throw new IllegalStateException();
                } else {
                    // 3601 takes one index and puts two strings in both cases. For an active
                    // system with 0 <= index < size they are the friend's display name and
                    // previous name. Otherwise both are empty strings.
                    int index = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
                    if(SocialHolder.friendSystem.isActiveState(-1515345985)) {
                        if(check != 0) {
                            throw new IllegalStateException();
                        }

                        if(index >= 0 && index < SocialHolder.friendSystem.friendList.size(-1440239599)) {
                            if(check != 0) {
                                throw new IllegalStateException();
                            }

                            FriendNode friend = (FriendNode)SocialHolder.friendSystem.friendList.get(index, -1997707233);
                            ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = friend.getDisplayName((byte) 1);
                            ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = NameableEntity.previousNameOf(friend, (byte) 1);
                            return 1;
                        }
                    }

                    ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = "";
                    ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = "";
                    return 1;
                }
            } else if(3602 == opcode) {
                if(check != 0) {
                    throw new IllegalStateException();
                } else {
                    // 3602 puts the friend's world, multiplied by 1107825689, for a valid index in
                    // an active system, and otherwise 0.
                    int index = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
                    if(SocialHolder.friendSystem.isActiveState(-224933281)) {
                        if(check != 0) {
                            throw new IllegalStateException();
                        }

                        if(index >= 0) {
                            if(check != 0) {
                                throw new IllegalStateException();
                            }

                            if(index < SocialHolder.friendSystem.friendList.size(-1440239599)) {
                                if(check != 0) {
                                    throw new IllegalStateException();
                                }

                                ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = ((Component2)SocialHolder.friendSystem.friendList.get(index, -1346523368)).world * 1107825689;
                                return 1;
                            }
                        }
                    }

                    ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
                    return 1;
                }
            } else if(3603 == opcode) {
                // 3603 does the same for the friend's rank. It tests check only after the friend
                // system is found active.
                int index = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
                if(SocialHolder.friendSystem.isActiveState(-1963571536)) {
                    if(check != 0) {
                        throw new IllegalStateException();
                    }

                    if(index >= 0) {
                        if(check != 0) {
                            throw new IllegalStateException();
                        }

                        if(index < SocialHolder.friendSystem.friendList.size(-1440239599)) {
                            if(check != 0) {
                                throw new IllegalStateException();
                            }

                            ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = ((Component2)SocialHolder.friendSystem.friendList.get(index, -1831026001)).rank * 964405635;
                            return 1;
                        }
                    }
                }

                ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
                return 1;
            } else if(3604 == opcode) {
                // 3604 takes a string and an int. The object stack is read first, because Java
                // evaluates arguments left to right.
                Mode3.sendNamedMessage((String)ScriptStack.objectStack[(Counter.objectStackSize -= -211521517) * -836183525], ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127], 1681448571);
                return 1;
            } else if(3605 == opcode) {
                if(check != 0) {
                    throw new IllegalStateException();
                } else {
                    // 3605 and 3606 each take a name and pass it to a different add-friend method
                    // of the friend system.
                    String name = (String)ScriptStack.objectStack[(Counter.objectStackSize -= -211521517) * -836183525];
                    SocialHolder.friendSystem.addFriendCheckedAlt(name, 784599481);
                    return 1;
                }
            } else if(3606 == opcode) {
                if(check != 0) {
                    throw new IllegalStateException();
                } else {
                    String name = (String)ScriptStack.objectStack[(Counter.objectStackSize -= -211521517) * -836183525];
                    SocialHolder.friendSystem.addFriendFromInput(name, (short)2218);
                    return 1;
                }
            } else if(3607 == opcode) {
                // 3607 passes the name to addIgnoreChecked and runs without the check test.
                String name = (String)ScriptStack.objectStack[(Counter.objectStackSize -= -211521517) * -836183525];
                SocialHolder.friendSystem.addIgnoreChecked(name, -1631835723);
                return 1;
            } else if(3608 == opcode) {
                if(check != 0) {
                    throw new IllegalStateException();
                } else {
                    // 3608 removes the named friend, passing true to removeFriendAndNotify.
                    String name = (String)ScriptStack.objectStack[(Counter.objectStackSize -= -211521517) * -836183525];
                    SocialHolder.friendSystem.removeFriendAndNotify(name, true, -1524373658);
                    return 1;
                }
            } else if(3609 == opcode) {
                if(check != 0) {
                    throw new IllegalStateException();
                } else {
                    // 3609 strips the name's prefix, wraps it in a DisplayName with Slot.loginType
                    // and puts 1 when isNameBlocked reports it, or 0 otherwise. The int stack size
                    // is updated before the test, and the result is written to that slot
                    // afterwards.
                    String name = TimedEventQueue.stripPrefix((String)ScriptStack.objectStack[(Counter.objectStackSize -= -211521517) * -836183525], -1932691920);
                    int[] stack = ScriptStack.intStack;
                    int slot = (StackPointer.intStackSize -= 1684678759) * -776631127 - 1;
                    int result;
                    if(SocialHolder.friendSystem.isNameBlocked(new DisplayName(name, Slot.loginType), false, (byte)69)) {
                        if(check != 0) {
                            throw new IllegalStateException();
                        }

                        result = 1;
                    } else {
                        result = 0;
                    }

                    stack[slot] = result;
                    return 1;
                }
            } else if(opcode == 3611) {
                if(check != 0) {
                    throw new IllegalStateException();
                } else {
                    if(StringSplitter.friendsChat != null) {
                        if(check != 0) {
                            throw new IllegalStateException();
                        }

                        // 3611 pushes the text of friendsChat, or "" while there is none.
                        ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = StringSplitter.friendsChat.name;
                    } else {
                        ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = "";
                    }

                    return 1;
                }
            } else if(opcode == 3612) {
                if(check != 0) {
                    throw new IllegalStateException();
                } else {
                    if(StringSplitter.friendsChat != null) {
                        if(check != 0) {
                            throw new IllegalStateException();
                        }

                        // 3612 pushes the entry count of friendsChat, or 0 while there is none.
                        ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = StringSplitter.friendsChat.size(-1440239599);
                    } else {
                        ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
                    }

                    return 1;
                }
            } else if(opcode == 3613) {
                if(check != 0) {
                    throw new IllegalStateException();
                } else {
                    // 3613 puts the friends-chat member name at index. It puts "" when there is no
                    // friends chat or index is not below its size.
                    int index = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
                    if(null != StringSplitter.friendsChat) {
                        if(check != 0) {
                            throw new IllegalStateException();
                        }

                        if(index < StringSplitter.friendsChat.size(-1440239599)) {
                            if(check != 0) {
                                throw new IllegalStateException();
                            }

                            ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = StringSplitter.friendsChat.get(index, -1949538396).getNameRef(-1939318074).toText(-338884353);
                            return 1;
                        }
                    }

                    ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = "";
                    return 1;
                }
            } else if(3614 == opcode) {
                // 3614 puts that member's world, or 0.
                int index = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
                if(StringSplitter.friendsChat != null) {
                    if(check != 0) {
                        throw new IllegalStateException();
                    }

                    if(index < StringSplitter.friendsChat.size(-1440239599)) {
                        if(check != 0) {
                            throw new IllegalStateException();
                        }

                        ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = ((Component2)StringSplitter.friendsChat.get(index, -2043595688)).getWorld(-37589207);
                        return 1;
                    }
                }

                ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
                return 1;
            } else if(opcode == 3615) {
                if(check != 0) {
                    throw new IllegalStateException();
                } else {
                    // 3615 puts that member's rank, or 0.
                    int index = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
                    if(StringSplitter.friendsChat != null) {
                        if(check != 0) {
                            throw new IllegalStateException();
                        }

                        if(index < StringSplitter.friendsChat.size(-1440239599)) {
                            if(check != 0) {
                                throw new IllegalStateException();
                            }

                            ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = ((Component2)StringSplitter.friendsChat.get(index, -1842033576)).rank * 964405635;
                            return 1;
                        }
                    }

                    ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
                    return 1;
                }
            } else if(opcode == 3616) {
                if(check != 0) {
                    throw new IllegalStateException();
                } else {
                    // 3616 puts the friends-chat kickRank as an int, or 0 when there is no friends
                    // chat.
                    ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = StringSplitter.friendsChat != null?(int)StringSplitter.friendsChat.kickRank:0;
                    return 1;
                }
            } else if(3617 == opcode) {
                if(check != 0) {
                    throw new IllegalStateException();
                } else {
                    // 3617 and 3619 each take one string and put nothing back.
                    EntityUpdater.sendMessage((String)ScriptStack.objectStack[(Counter.objectStackSize -= -211521517) * -836183525], (byte)44);
                    return 1;
                }
            } else if(opcode == 3618) {
                if(check != 0) {
                    throw new IllegalStateException();
                } else {
                    // 3618 puts the friends-chat rank, or 0.
                    int[] stack = ScriptStack.intStack;
                    int slot = (StackPointer.intStackSize -= 1684678759) * -776631127 - 1;
                    int result;
                    if(null != StringSplitter.friendsChat) {
                        if(check != 0) {
                            throw new IllegalStateException();
                        }

                        result = StringSplitter.friendsChat.rank * 1114562991;
                    } else {
                        result = 0;
                    }

                    stack[slot] = result;
                    return 1;
                }
            } else if(opcode == 3619) {
                if(check != 0) {
                    throw new IllegalStateException();
                } else {
                    StateUtil.sendMessage((String)ScriptStack.objectStack[(Counter.objectStackSize -= -211521517) * -836183525], 1203169200);
                    return 1;
                }
            } else if(opcode == 3620) {
                // 3620 reads and writes no stack entries and skips the check test.
                LocMatcher.sendRequest(1224287831);
                return 1;
            } else if(3621 == opcode) {
                if(check != 0) {
                    throw new IllegalStateException();
                } else {
                    // 3621 puts the ignore count, or -1 when the friend system is not active.
                    if(!SocialHolder.friendSystem.isActiveState(-1888852448)) {
                        if(check != 0) {
                            throw new IllegalStateException();
                        }

                        ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = -1;
                    } else {
                        ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = SocialHolder.friendSystem.ignoreList.size(-1440239599);
                    }

                    return 1;
                }
            } else if(opcode == 3622) {
                if(check != 0) {
                    throw new IllegalStateException();
                } else {
                    // 3622 mirrors 3601 for the ignore list: two strings, both empty when the
                    // system is inactive or the index is out of range.
                    int index = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
                    if(SocialHolder.friendSystem.isActiveState(-1741729166) && index >= 0) {
                        if(check != 0) {
                            throw new IllegalStateException();
                        }

                        if(index < SocialHolder.friendSystem.ignoreList.size(-1440239599)) {
                            if(check != 0) {
                                throw new IllegalStateException();
                            }

                            SortableEntry entry = (SortableEntry)SocialHolder.friendSystem.ignoreList.get(index, -1467258561);
                            ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = entry.getNameOrEmpty((byte) 1);
                            ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = NameableEntity.previousNameOf(entry, (byte) 1);
                            return 1;
                        }
                    }

                    ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = "";
                    ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = "";
                    return 1;
                }
            } else if(opcode == 3623) {
                if(check != 0) {
                    throw new IllegalStateException();
                } else {
                    // 3623 mirrors 3609 but asks FriendManager.isIgnored instead.
                    String name = TimedEventQueue.stripPrefix((String)ScriptStack.objectStack[(Counter.objectStackSize -= -211521517) * -836183525], -676530966);
                    int[] stack = ScriptStack.intStack;
                    int slot = (StackPointer.intStackSize -= 1684678759) * -776631127 - 1;
                    int result;
                    if(FriendManager.isIgnored(SocialHolder.friendSystem, new DisplayName(name, Slot.loginType), -1710083607)) {
                        if(check != 0) {
                            throw new IllegalStateException();
                        }

                        result = 1;
                    } else {
                        result = 0;
                    }

                    stack[slot] = result;
                    return 1;
                }
            } else if(opcode == 3624) {
                if(check != 0) {
                    throw new IllegalStateException();
                } else {
                    // 3624 puts 1 when the member at index has the local player's name, compared
                    // with equals, and 0 otherwise.
                    int index = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
                    if(StringSplitter.friendsChat != null) {
                        if(check != 0) {
                            throw new IllegalStateException();
                        }

                        if(index < StringSplitter.friendsChat.size(-1440239599)) {
                            if(check != 0) {
                                throw new IllegalStateException();
                            }

                            if(StringSplitter.friendsChat.get(index, -1380363310).getNameRef(-1939318074).equals(ClientHolder.instance.getLocalPlayerName((byte) -126))) {
                                if(check != 0) {
                                    throw new IllegalStateException();
                                }

                                ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 1;
                                return 1;
                            }
                        }
                    }

                    ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
                    return 1;
                }
            } else if(3625 == opcode) {
                if(check != 0) {
                    throw new IllegalStateException();
                } else {
                    // 3625 puts the owner string, or "" when there is no friends chat or no owner.
                    if(null != StringSplitter.friendsChat && null != StringSplitter.friendsChat.owner) {
                        if(check != 0) {
                            throw new IllegalStateException();
                        }

                        ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = StringSplitter.friendsChat.owner;
                    } else {
                        ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = "";
                    }

                    return 1;
                }
            } else if(3626 == opcode) {
                if(check != 0) {
                    throw new IllegalStateException();
                } else {
                    // 3626 puts 1 when the member at index is online, and 0 otherwise.
                    int index = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
                    if(StringSplitter.friendsChat != null) {
                        if(check != 0) {
                            throw new IllegalStateException();
                        }

                        if(index < StringSplitter.friendsChat.size(-1440239599)) {
                            if(check != 0) {
                                throw new IllegalStateException();
                            }

                            if(((FriendsChatNode)StringSplitter.friendsChat.get(index, -1796982216)).isOnline((short)31156)) {
                                if(check != 0) {
                                    throw new IllegalStateException();
                                }

                                ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 1;
                                return 1;
                            }
                        }
                    }

                    ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
                    return 1;
                }
            } else if(3627 == opcode) {
                if(check != 0) {
                    throw new IllegalStateException();
                } else {
                    // 3627 puts 1 when that member is muted, and 0 otherwise.
                    int index = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
                    if(null != StringSplitter.friendsChat) {
                        if(check != 0) {
                            throw new IllegalStateException();
                        }

                        if(index < StringSplitter.friendsChat.size(-1440239599)) {
                            if(check != 0) {
                                throw new IllegalStateException();
                            }

                            if(((FriendsChatNode)StringSplitter.friendsChat.get(index, -1763726726)).isMuted((byte) 118)) {
                                if(check != 0) {
                                    throw new IllegalStateException();
                                }

                                ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 1;
                                return 1;
                            }
                        }
                    }

                    ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
                    return 1;
                }
            } else if(opcode == 3628) {
                if(check != 0) {
                    throw new IllegalStateException();
                } else {
                    // 3628 clears the friend list. 3640 does the same for the ignore list and 3644
                    // for friendsChat.
                    SocialHolder.friendSystem.friendList.clear(-1775270068);
                    return 1;
                }
            } else if(opcode == 3629) {
                boolean isTrue;
                // 3629 takes a flag, and only the value 1 means true, so 2 or -1 give false. The
                // flag is passed to a new IndexComparator, which becomes the friend list's order.
                if(ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127] == 1) {
                    if(check != 0) {
                        throw new IllegalStateException();
                    }

                    isTrue = true;
                } else {
                    isTrue = false;
                }

                SocialHolder.friendSystem.friendList.setOrder(new IndexComparator(isTrue), -839167793);
                return 1;
            } else if(3630 == opcode) {
                if(check != 0) {
                    throw new IllegalStateException();
                } else {
                    // Opcodes 3630 to 3638 follow the same pattern with other comparator types.
                    // 3631 and 3635 never test check.
                    boolean isTrue;
                    if(ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127] == 1) {
                        if(check != 0) {
                            throw new IllegalStateException();
                        }

                        isTrue = true;
                    } else {
                        isTrue = false;
                    }

                    SocialHolder.friendSystem.friendList.setOrder(new SortComparator3(isTrue), -2014403163);
                    return 1;
                }
            } else if(opcode == 3631) {
                boolean ascending = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127] == 1;
                SocialHolder.friendSystem.friendList.setOrder(new SortComparator2(ascending), -224381676);
                return 1;
            } else if(opcode == 3632) {
                if(check != 0) {
                    throw new IllegalStateException();
                } else {
                    boolean isTrue;
                    if(ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127] == 1) {
                        if(check != 0) {
                            throw new IllegalStateException();
                        }

                        isTrue = true;
                    } else {
                        isTrue = false;
                    }

                    SocialHolder.friendSystem.friendList.setOrder(new SessionComparator(isTrue), 118271299);
                    return 1;
                }
            } else if(opcode == 3633) {
                if(check != 0) {
                    throw new IllegalStateException();
                } else {
                    boolean isTrue;
                    if(ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127] == 1) {
                        if(check != 0) {
                            throw new IllegalStateException();
                        }

                        isTrue = true;
                    } else {
                        isTrue = false;
                    }

                    SocialHolder.friendSystem.friendList.setOrder(new SortComparator(isTrue), -456535249);
                    return 1;
                }
            } else if(opcode == 3634) {
                if(check != 0) {
                    throw new IllegalStateException();
                } else {
                    boolean isTrue;
                    if(ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127] == 1) {
                        if(check != 0) {
                            throw new IllegalStateException();
                        }

                        isTrue = true;
                    } else {
                        isTrue = false;
                    }

                    SocialHolder.friendSystem.friendList.setOrder(new RecordComparator(isTrue), 1636443051);
                    return 1;
                }
            } else if(3635 == opcode) {
                boolean reversed = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127] == 1;
                SocialHolder.friendSystem.friendList.setOrder(new RankComparator(reversed), -216811542);
                return 1;
            } else if(opcode == 3636) {
                if(check != 0) {
                    throw new IllegalStateException();
                } else {
                    boolean isTrue;
                    if(ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127] == 1) {
                        if(check != 0) {
                            throw new IllegalStateException();
                        }

                        isTrue = true;
                    } else {
                        isTrue = false;
                    }

                    SocialHolder.friendSystem.friendList.setOrder(new DateOrderComparator(isTrue), -1700681274);
                    return 1;
                }
            } else if(opcode == 3637) {
                boolean isTrue;
                if(ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127] == 1) {
                    if(check != 0) {
                        throw new IllegalStateException();
                    }

                    isTrue = true;
                } else {
                    isTrue = false;
                }

                SocialHolder.friendSystem.friendList.setOrder(new ClientSortComparator(isTrue), 24174809);
                return 1;
            } else if(opcode == 3638) {
                if(check != 0) {
                    throw new IllegalStateException();
                } else {
                    boolean reversed = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127] == 1;
                    SocialHolder.friendSystem.friendList.setOrder(new ScoreComparator(reversed), -776788339);
                    return 1;
                }
            } else if(opcode == 3639) {
                if(check != 0) {
                    throw new IllegalStateException();
                } else {
                    // 3639 calls resetOrder on the friend list.
                    SocialHolder.friendSystem.friendList.resetOrder((byte) 0);
                    return 1;
                }
            } else if(3640 == opcode) {
                SocialHolder.friendSystem.ignoreList.clear(-1738493029);
                return 1;
            } else if(opcode == 3641) {
                if(check != 0) {
                    throw new IllegalStateException();
                } else {
                    boolean isTrue;
                    if(ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127] == 1) {
                        if(check != 0) {
                            throw new IllegalStateException();
                        }

                        isTrue = true;
                    } else {
                        isTrue = false;
                    }

                    // 3641 to 3643 apply IndexComparator, SortComparator3 and resetOrder to the
                    // ignore list.
                    SocialHolder.friendSystem.ignoreList.setOrder(new IndexComparator(isTrue), -4531148);
                    return 1;
                }
            } else if(opcode == 3642) {
                if(check != 0) {
                    throw new IllegalStateException();
                } else {
                    boolean isTrue;
                    if(ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127] == 1) {
                        if(check != 0) {
                            throw new IllegalStateException();
                        }

                        isTrue = true;
                    } else {
                        isTrue = false;
                    }

                    SocialHolder.friendSystem.ignoreList.setOrder(new SortComparator3(isTrue), -1472859293);
                    return 1;
                }
            } else if(opcode == 3643) {
                if(check != 0) {
                    throw new IllegalStateException();
                } else {
                    SocialHolder.friendSystem.ignoreList.resetOrder((byte) 0);
                    return 1;
                }
            } else if(3644 == opcode) {
                if(check != 0) {
                    throw new IllegalStateException();
                } else {
                    if(StringSplitter.friendsChat != null) {
                        if(check != 0) {
                            throw new IllegalStateException();
                        }

                        StringSplitter.friendsChat.clear(-1976558675);
                    }

                    return 1;
                }
            } else if(3645 == opcode) {
                if(check != 0) {
                    throw new IllegalStateException();
                } else {
                    boolean isTrue;
                    // For friends-chat opcodes 3645 to 3654, the flag is taken before the null
                    // test. The int stack is therefore consumed even when there is no friends chat
                    // and the order change is skipped.
                    if(ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127] == 1) {
                        if(check != 0) {
                            throw new IllegalStateException();
                        }

                        isTrue = true;
                    } else {
                        isTrue = false;
                    }

                    if(null != StringSplitter.friendsChat) {
                        StringSplitter.friendsChat.setOrder(new IndexComparator(isTrue), 230757785);
                    }

                    return 1;
                }
            } else if(opcode == 3646) {
                boolean isTrue;
                if(ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127] == 1) {
                    if(check != 0) {
                        throw new IllegalStateException();
                    }

                    isTrue = true;
                } else {
                    isTrue = false;
                }

                if(StringSplitter.friendsChat != null) {
                    if(check != 0) {
                        throw new IllegalStateException();
                    }

                    StringSplitter.friendsChat.setOrder(new SortComparator3(isTrue), -1291879076);
                }

                return 1;
            } else if(opcode == 3647) {
                boolean isTrue;
                if(ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127] == 1) {
                    if(check != 0) {
                        throw new IllegalStateException();
                    }

                    isTrue = true;
                } else {
                    isTrue = false;
                }

                if(null != StringSplitter.friendsChat) {
                    if(check != 0) {
                        throw new IllegalStateException();
                    }

                    StringSplitter.friendsChat.setOrder(new SortComparator2(isTrue), 1905139686);
                }

                return 1;
            } else if(opcode == 3648) {
                if(check != 0) {
                    throw new IllegalStateException();
                } else {
                    boolean isTrue;
                    if(ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127] == 1) {
                        if(check != 0) {
                            throw new IllegalStateException();
                        }

                        isTrue = true;
                    } else {
                        isTrue = false;
                    }

                    if(StringSplitter.friendsChat != null) {
                        if(check != 0) {
                            throw new IllegalStateException();
                        }

                        StringSplitter.friendsChat.setOrder(new SessionComparator(isTrue), 529574801);
                    }

                    return 1;
                }
            } else if(opcode == 3649) {
                if(check != 0) {
                    throw new IllegalStateException();
                } else {
                    boolean isTrue;
                    if(ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127] == 1) {
                        if(check != 0) {
                            throw new IllegalStateException();
                        }

                        isTrue = true;
                    } else {
                        isTrue = false;
                    }

                    if(StringSplitter.friendsChat != null) {
                        if(check != 0) {
                            throw new IllegalStateException();
                        }

                        StringSplitter.friendsChat.setOrder(new SortComparator(isTrue), 136694791);
                    }

                    return 1;
                }
            } else if(opcode == 3650) {
                if(check != 0) {
                    throw new IllegalStateException();
                } else {
                    boolean isTrue;
                    if(ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127] == 1) {
                        if(check != 0) {
                            throw new IllegalStateException();
                        }

                        isTrue = true;
                    } else {
                        isTrue = false;
                    }

                    if(null != StringSplitter.friendsChat) {
                        if(check != 0) {
                            throw new IllegalStateException();
                        }

                        StringSplitter.friendsChat.setOrder(new RecordComparator(isTrue), 754014836);
                    }

                    return 1;
                }
            } else if(3651 == opcode) {
                boolean reversed = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127] == 1;
                if(null != StringSplitter.friendsChat) {
                    if(check != 0) {
                        throw new IllegalStateException();
                    }

                    StringSplitter.friendsChat.setOrder(new RankComparator(reversed), -396632893);
                }

                return 1;
            } else if(opcode == 3652) {
                boolean ascending = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127] == 1;
                if(StringSplitter.friendsChat != null) {
                    if(check != 0) {
                        throw new IllegalStateException();
                    }

                    StringSplitter.friendsChat.setOrder(new DateOrderComparator(ascending), 113654807);
                }

                return 1;
            } else if(3653 == opcode) {
                boolean isTrue;
                if(ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127] == 1) {
                    if(check != 0) {
                        throw new IllegalStateException();
                    }

                    isTrue = true;
                } else {
                    isTrue = false;
                }

                if(null != StringSplitter.friendsChat) {
                    StringSplitter.friendsChat.setOrder(new ClientSortComparator(isTrue), 2005936015);
                }

                return 1;
            } else if(3654 == opcode) {
                if(check != 0) {
                    throw new IllegalStateException();
                } else {
                    boolean reversed = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127] == 1;
                    if(null != StringSplitter.friendsChat) {
                        StringSplitter.friendsChat.setOrder(new ScoreComparator(reversed), 767716741);
                    }

                    return 1;
                }
            } else if(opcode == 3655) {
                if(check != 0) {
                    throw new IllegalStateException();
                } else {
                    if(null != StringSplitter.friendsChat) {
                        StringSplitter.friendsChat.resetOrder((byte) 0);
                    }

                    return 1;
                }
            } else if(opcode == 3656) {
                if(check != 0) {
                    throw new IllegalStateException();
                } else {
                    boolean isTrue;
                    // 3656 sets a RevisionOrderComparator order on the friend list, and 3657 sets
                    // the same on friends chat.
                    if(ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127] == 1) {
                        if(check != 0) {
                            throw new IllegalStateException();
                        }

                        isTrue = true;
                    } else {
                        isTrue = false;
                    }

                    SocialHolder.friendSystem.friendList.setOrder(new RevisionOrderComparator(isTrue), -300289443);
                    return 1;
                }
            } else if(3657 == opcode) {
                if(check != 0) {
                    throw new IllegalStateException();
                } else {
                    boolean isTrue;
                    if(ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127] == 1) {
                        if(check != 0) {
                            throw new IllegalStateException();
                        }

                        isTrue = true;
                    } else {
                        isTrue = false;
                    }

                    if(null != StringSplitter.friendsChat) {
                        if(check != 0) {
                            throw new IllegalStateException();
                        }

                        StringSplitter.friendsChat.setOrder(new RevisionOrderComparator(isTrue), 1734021387);
                    }

                    return 1;
                }
            } else {
                // Any opcode not matched, including 3610, returns 2 and leaves both stacks
                // untouched.
                return 2;
            }
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "cl.by(" + ')');
        }
    }

    /**
     * Stores the three strings in Constants as given. check is not read.
     */
    static void setScriptStrings(String line1, String line2, String line3, int check) {
        try {
            Constants.line1 = line1;
            Constants.line2 = line2;
            Constants.line3 = line3;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "cl.ad(" + ')');
        }
    }

    /**
     * Queues the spawn event and sets localPlayer when the id matches, then appends to the end of
     * players. Nothing here orders the list, and check is not read.
     */
    void addPlayerSorted(Actor player, int check) {
        this.onPlayerSpawned(player);

        try {
            this.players.add(player);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "cl.az(" + ')');
        }
    }

    /**
     * Writes only the shared scene x. Listed actors move only when a placement or path method
     * runs.
     */
    void setBaseX(int x) {
        this.position.sceneX = x * -1810751103;
    }

    void setBaseY(int y, byte check) {
        try {
            // Writes only the shared scene y. check is not read.
            this.position.sceneY = y * -1225554487;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "cl.au(" + ')');
        }
    }

    /**
     * Fills the shared cell from buf and then refreshes every actor, like sendPacket.
     */
    void setSpriteFrame(int flags, PacketBuffer2 buf, int check) {
        try {
            Cell.readInto(this.cell, flags, buf, (byte)2);
            this.notifyChanged((short)6628);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "cl.ai(" + ')');
        }
    }

    /**
     * Removes the type health-bar entry from every actor.
     */
    void applyOffsets(int type, int check) {
        try {
            for(int i = 0; i < this.players.size(); ++i) {
                ((Actor2)this.players.get(i)).removeBarEntry(type, 1873159917);
            }

        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "cl.ap(" + ')');
        }
    }

    void updateSprites(int startX, int startY, int endX, int endY, int startCycle, int endCycle, int direction, short check) {
        try {
            for(int i = 0; i < this.players.size(); ++i) {
                Actor player = (Actor)this.players.get(i);
                // Computes the same scene-relative tileX and tileY as updateMoves for each listed
                // actor before writing its fields.
                CurveHelper view = Actor2.sceneOf(player, (byte)38);
                int tileX = this.position.sceneX * -621797759 - -106081977 * view.offsetX;
                int tileY = this.position.sceneY * 1479124089 - -1497807591 * view.offsetY;
                player.startX = 801314783 * (startX + tileX);
                player.chatEffect = -366519347 * (startY + tileY);
                player.endX = (tileX + endX) * -725275729;
                player.anchorX = -1314563731 * (endY + tileY);
                player.speedA = startCycle * -287255445;
                player.speedB = endCycle * -139656625;
                player.moveDirection = direction * -2077547763;
                player.startY = 0;
                player.applyPath(-1528231089 * player.startX, -143157147 * player.startY, (byte)4);
                player.originX = this.position.sceneX * -244182729;
            }

        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "cl.aj(" + ')');
        }
    }

    public static void addStatic(PlayerList list, Actor player, int check) {
        if(list == null) {
            list.addPlayerSorted(player, check);
        }

        // Static form of addPlayerSorted: the spawn event comes first, then the append.
        list.onPlayerSpawned(player);

        try {
            list.players.add(player);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "cl.az(" + ')');
        }
    }

    /**
     * this.actions is replaced before the loop. A check of 1 or more throws on the first actor,
     * which leaves the listed actors with their old arrays.
     */
    void setNamesAlt(String[] actions, byte check) {
        try {
            this.actions = Arrays.copyOf(actions, actions.length);

            for(int i = 0; i < this.players.size(); ++i) {
                if(check >= 1) {
                    throw new IllegalStateException();
                }

                ((Actor)this.players.get(i)).actions = Arrays.copyOf(actions, actions.length);
            }

        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "cl.bm(" + ')');
        }
    }

    void setSpotAnimsAlt(int tintBase, int tintAlt, byte red, byte green, byte blue, byte alpha) {
        for(int i = 0; i < this.players.size(); ++i) {
            Actor player = (Actor)this.players.get(i);
            player.anchorX = tintBase * 1547875309;
            player.speedA = tintAlt * 63892773;
            ByteQuad.setValuesChecked(player.tint, red, green, blue, alpha);
        }

    }

    /**
     * Same resets as initState, except that mode becomes MINUS_ONE rather than ONE. Actors created
     * afterwards therefore get MINUS_ONE in renderModes[0].
     */
    void resetStateAll(int packed, byte check) {
        try {
            this.cursor = packed * 1483486233;
            this.cell.reset(-1794417468);
            this.flag = 0;
            this.mode = Layer.MINUS_ONE;
            this.scene = null;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "cl.ag(" + ')');
        }
    }

    /**
     * Calls drawArea on each listed actor. check is not read.
     */
    void drawSpots(int id, int height, int slot, int delay, int check) {
        try {
            for(int i = 0; i < this.players.size(); ++i) {
                ((Actor2)this.players.get(i)).drawArea(id, height, slot, delay, (byte) -46);
            }

        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "cl.bz(" + ')');
        }
    }

    /**
     * Like drawFrame, but draws on client.renderPlane rather than client.currentPlane. check must
     * be below -106440793 while the list is non-empty.
     */
    void drawCircle(int type, int duration, int delay, int start, int end, int check) {
        try {
            for(int i = 0; i < this.players.size(); ++i) {
                if(check >= -106440793) {
                    throw new IllegalStateException();
                }

                Actor2.addBarEntry((Actor2)this.players.get(i), type, -1675823537 * client.cycle, duration, delay, start, end, -380699964);
            }

        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "cl.ab(" + ')');
        }
    }

    /**
     * Static form of clearPlayers: empties the list with no despawn events. A null list throws
     * NullPointerException.
     */
    public static void clearQueue(PlayerList list) {
        list.players.clear();
    }
}
