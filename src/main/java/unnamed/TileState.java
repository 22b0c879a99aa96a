/*
 * Holds five shared index values and draws and handles input for a minimap widget. drawTile first
 * rebuilds the minimap tiles, then clips to the widget's mask and layers the map sprite, NPC
 * markers, scene entities, the target arrow, the destination flag, compass arrows and a centre
 * dot. handleCameraDrag reacts to the mouse wheel and clicks on the same widget and changes client
 * zoom, the camera target or the stored click direction. That click direction and
 * client.markerTimer are written by handleCameraDrag and read by drawTile to draw the second
 * compass arrow.
 */
package unnamed;

import com.google.common.primitives.Doubles;

import java.util.Iterator;

import net.runelite.api.Perspective;

/**
 * A fixed set of five values, ZERO to FOUR. Every Indexed getter returns the same product of
 * index, so the key passed to getIndexChecked has no effect.
 */
public class TileState implements Indexed {
   public static final int SIZE = 4;
   public static final TileState THREE = new TileState(3);
   static final TileState TWO = new TileState(2);
   static final TileState FOUR;
   static final TileState ONE;
   static final TileState ZERO;
   static int[][] rotationTable;
   /**
    * Holds the constructor argument times a constant rather than the argument itself, so code that
    * reads the field directly sees the scaled value.
    */
   final int index;

   static {
      FOUR = new TileState(4);
      ONE = new TileState(1);
      ZERO = new TileState(0);
   }

   TileState(int value) {
      this.index = value * -334228433;
   }

   @Override
   public int getIndexChecked(int check) {
      try {
         return this.index * -2009746737;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "kf.ag(" + ')');
      }
   }

   @Override
   public int getIndex() {
      return this.index * -2009746737;
   }

   @Override
   public int getIndexAlt() {
      return this.index * -2009746737;
   }

   @Override
   public int getIndexAlt2() {
      return this.index * -2009746737;
   }

   /**
    * Draws nothing when the widget has no mask, fills the mask instead when the minimap state is 2
    * or 5, and otherwise draws every layer in order, each later layer over the earlier ones. At
    * each check where guard is at or below -1241937258, the method returns early or throws
    * IllegalStateException.
    */
   static final void drawTile(Widget2 widget, int x, int y, int guard) {
      try {
         // Runs on every call, before the mask lookup, so it happens even when the method goes on
         // to draw nothing.
         MinimapRenderer.rebuildMinimapTilesD();
         IndexRanges bounds = Widget2.getMask(widget, InterfaceCache.cache, false, 15790320);
         // A null mask makes the call draw nothing, apart from the guard check that may throw.
         if(null == bounds) {
            if(guard <= -1241937258) {
               throw new IllegalStateException();
            }
         } else {
            // Clipping to the mask's rectangle keeps the sprite and markers inside the widget;
            // rangeCount serves as the width and tag as the height after scaling.
            Draw2D.setClip(x, y, bounds.rangeCount * 1695529785 + x, y + bounds.tag * 1318626859);
            // States 2 and 5 skip all layers and go to the fillMask branch at the end.
            if(2 != MinimapRenderer.minimapState * -688349611 && 5 != MinimapRenderer.minimapState * -688349611) {
               if(guard <= -1241937258) {
                  return;
               }

               // Masking with 2047 keeps the yaw in 0 to 2047, the range the angle tables use. For
               // example, 2050 becomes 2.
               int yaw = client.cameraYaw * 1307748797 & 2047;
               // The player's decoded position divided by 32 slides the sprite under the mask. X
               // is added to 48 and Y is subtracted from 464, so the two axes move in opposite
               // directions; 256 is passed as the scale.
               int mapX = 48 + -543324623 * client.playerX / 32;
               int mapY = 464 - -736788129 * client.playerY / 32;
               MinimapRenderer.minimapSprite.drawTransformed(x, y, bounds.rangeCount * 1695529785, bounds.tag * 1318626859, mapX, mapY, yaw, 256, x, y, bounds.starts, bounds.lengths);

               for(int marker = 0; marker < MinimapRenderer.markerCount * 169120639; ++marker) {
                  if(guard <= -1241937258) {
                     throw new IllegalStateException();
                  }

                  // Each marker coordinate is scaled by 4 and offset by 2, and then the player's
                  // position over 32 is subtracted, so the values are offsets from the player in
                  // the same units used for the sprite.
                  int markerX = MinimapRenderer.npcMarkerX[marker] * 4 + 2 - client.playerX * -543324623 / 32;
                  int markerY = MinimapRenderer.npcMarkerY[marker] * 4 + 2 - client.playerY * -736788129 / 32;
                  RevisionOrderComparator.drawOverlay(x, y, markerX, markerY, yaw, MinimapRenderer.markerSprites[marker], bounds, 920811827);
               }

               // The main scene's tile regions and item markers go first. Then each entity from
               // scene.ids, then the main scene's renderEntities last, so entities drawn later
               // appear on top.
               PathGrid.drawTileRegion(SecureRandomLoader.scene, x, y, yaw, bounds, (byte)-70);
               MinimapRenderer.drawItemMarkers(SecureRandomLoader.scene, x, y, yaw, bounds);
               CurveHelper scene = SecureRandomLoader.scene;

               for(int slot = 0; slot < scene.ids.getSize((byte)8); ++slot) {
                  if(guard <= -1241937258) {
                     return;
                  }

                  // ids that map to no entity are skipped, and so are hidden entities. Only
                  // visible ones get an icon and have their own scene layers drawn.
                  Camera entity = (Camera)scene.entities.get(IntStack.getChecked(scene.ids, slot, (byte)78));
                  if(entity != null) {
                     if(guard <= -1241937258) {
                        throw new IllegalStateException();
                     }

                     int entityX = entity.getScreenX(-755274204) / 32 - -543324623 * client.playerX / 32;
                     int entityY = entity.getScreenY(189745805) / 32 - -736788129 * client.playerY / 32;
                     Bitmap bitmap = entity.definition.getMapIcon(693675935);
                     int scale = 1;
                     if(!entity.isHidden(-1393757046)) {
                        if(guard <= -1241937258) {
                           throw new IllegalStateException();
                        }

                        int angle = Camera.angleOf(entity, -53338672);
                        // The heading passed is 2047 - angle + 1024, left unmasked, so angle 0
                        // gives 3071 and angle 1024 gives 2047.
                        SoundEngine.playPositional(x, y, entityX, entityY, yaw, 2047 - angle + 1024, bitmap, bounds, scale, (byte)-14);
                        PathGrid.drawTileRegion(entity.scene, x, y, yaw, bounds, (byte)-33);
                        MinimapRenderer.drawItemMarkers(entity.scene, x, y, yaw, bounds);
                        ParamBlock.renderEntities(entity.scene, x, y, yaw, bounds, (byte)20);
                     }
                  }
               }

               ParamBlock.renderEntities(SecureRandomLoader.scene, x, y, yaw, bounds, (byte)-20);
               // The target arrow blinks: it is drawn only on the first 10 of every 20 cycles, so
               // cycle 25 (remainder 5) draws it and cycle 33 (remainder 13) does not.
               if(client.target.isTypeSet(284001458) && client.cycle * -1675823537 % 20 < 10) {
                  if(guard <= -1241937258) {
                     throw new IllegalStateException();
                  }

                  int targetType = LocationDef.getTypeOf(client.target, -858871586);
                  CurveHelper targetScene = SecureRandomLoader.scene;
                  // Type 1 searches every world view's menus for the target id and takes the first
                  // match, keeping found null if no view has one.
                  if(1 == targetType) {
                     if(guard <= -1241937258) {
                        return;
                     }

                     int targetId = LocationDef.getPrimaryOf(client.target, 205903255);
                     Menu found = null;
                     Iterator views = client.worldViews.iterator();

                     while(true) {
                        if(!views.hasNext()) {
                           found = null;
                           break;
                        }

                        if(guard <= -1241937258) {
                           return;
                        }

                        CurveHelper view = (CurveHelper)views.next();
                        Menu menu = (Menu)view.menus.get(targetId);
                        if(null != menu) {
                           if(guard <= -1241937258) {
                              throw new IllegalStateException();
                           }

                           found = menu;
                           break;
                        }
                     }

                     if(found != null) {
                        if(guard <= -1241937258) {
                           throw new IllegalStateException();
                        }

                        MinimapRenderer.drawDirectionMarker(Actor2.getWorldView(found, (byte)-38), found.tileX * -1254596105, -1009984759 * found.tileY, x, y, yaw, ClanSyncState.minimapMarkerSprites[1], bounds);
                     }
                  } else if(2 == targetType) {
                     // Type 2 finds the view covering the target's area and converts the target's
                     // world coordinate minus the view origin to local units, then adds a fine
                     // offset from getFlags or getSecondary.
                     CurveHelper view = client.worldViews.findViewAtArea(client.target.getRank(1122789851), client.target.getTertiaryValue(-1076244594), -2024303745);
                     int localX = Coordinate.toLocalUnits(client.target.getRank(1122789851) - view.originX * -106081977, (byte)-35) + client.target.getFlags(2037605990);
                     int localY = Coordinate.toLocalUnits(client.target.getTertiaryValue(-805454050) - view.originY * -1497807591, (byte)5) + client.target.getSecondary(1955653013);
                     MinimapRenderer.drawDirectionMarker(view, localX, localY, x, y, yaw, ClanSyncState.minimapMarkerSprites[1], bounds);
                  } else if(3 == targetType) {
                     if(guard <= -1241937258) {
                        throw new IllegalStateException();
                     }

                     int targetId = LocationDef.getPrimaryOf(client.target, 205903255);
                     WorldViewManager worldViews = client.worldViews;
                     Actor found = null;
                     Iterator views = worldViews.iterator();

                     // a match in a view failing isVisible wins at once; otherwise the last match is kept
                     while(true) {
                        if(!views.hasNext()) {
                           break;
                        }

                        if(guard <= -1241937258) {
                           throw new IllegalStateException();
                        }

                        CurveHelper view = (CurveHelper)views.next();
                        Actor actor = (Actor)view.actors.get(targetId);
                        if(null != actor) {
                           if(false == view.isVisible(-787091592)) {
                              found = actor;
                              break;
                           }

                           if(guard <= -1241937258) {
                              throw new IllegalStateException();
                           }

                           found = actor;
                        }
                     }

                     if(null != found) {
                        if(guard <= -1241937258) {
                           throw new IllegalStateException();
                        }

                        MinimapRenderer.drawDirectionMarker(Actor2.getWorldView(found, (byte)9), found.tileX * -1254596105, -1009984759 * found.tileY, x, y, yaw, ClanSyncState.minimapMarkerSprites[1], bounds);
                     }
                  } else if(4 == targetType) {
                     if(guard <= -1241937258) {
                        throw new IllegalStateException();
                     }

                     int targetId = LocationDef.getPrimaryOf(client.target, 205903255);
                     // Type 4 looks only in the main scene's entities, not in the other world
                     // views.
                     Camera entity = (Camera)SecureRandomLoader.scene.entities.get(targetId);
                     if(entity != null) {
                        if(guard <= -1241937258) {
                           throw new IllegalStateException();
                        }

                        MinimapRenderer.drawDirectionMarker(SecureRandomLoader.scene, entity.getScreenX(-1041570270), entity.getScreenY(189745805), x, y, yaw, ClanSyncState.minimapMarkerSprites[1], bounds);
                     }
                  }
               }

               // A decoded destinationX of 0 means there is no destination flag to draw.
               if(0 != client.destinationX * -437197495) {
                  if(guard <= -1241937258) {
                     throw new IllegalStateException();
                  }

                  // Same frame as the NPC markers: the scaled destination plus 2, minus the
                  // player's position over 32.
                  int destX = 2 + -1748789980 * client.destinationX - client.playerX * -543324623 / 32;
                  int destY = 2 + -2063857852 * client.destinationY - client.playerY * -736788129 / 32;
                  RevisionOrderComparator.drawOverlay(x, y, destX, destY, yaw, ClanSyncState.minimapMarkerSprites[0], bounds, 1122646);
               }

               if(client.worldViews.getEntry(0, 979179641) == TextEffect.EFFECT_TWO) {
                  if(guard <= -1241937258) {
                     throw new IllegalStateException();
                  }

                  // Sprites 2 and 3 are used below, so fewer than four sprites skips both compass
                  // arrows.
                  if(ClanSyncState.minimapMarkerSprites.length >= 4) {
                     if(guard <= -1241937258) {
                        return;
                     }

                     int centerX = x + bounds.rangeCount * 1695529785 / 2;
                     int centerY = y + bounds.tag * 1318626859 / 2;
                     // The mouse arrow is drawn only while the pointer, taken relative to the
                     // widget origin, lies inside the mask.
                     if(bounds.containsChecked(-1655706797 * MouseInput.x - x, 239763703 * MouseInput.y - y, 31542941)) {
                        if(guard <= -1241937258) {
                           throw new IllegalStateException();
                        }

                        int direction = ItemCollector.getMouseAngle(x, y, bounds, 1426610706);
                        Bitmap arrow = ClanSyncState.minimapMarkerSprites[2];
                        byte radius = 30;
                        // Each direction step is 128 of the 2048 angle units, a sixteenth of a
                        // turn. For example, yaw 1000 and direction 9 give 1000 + 1152 = 2152,
                        // masked to 104.
                        int arrowAngle = yaw + 128 * direction & 2047;
                        int arrowX = centerX - (int)(StructDef.getSinTable(arrowAngle, -895649193) * radius);
                        int arrowY = centerY + (int)(radius * ClanMemberInfo.fixedToDouble(arrowAngle, (byte)40));
                        // drawRotated is given the top-left corner, so half the larger side is
                        // subtracted to centre the sprite 30 pixels from the mask centre.
                        int half = Math.max(arrow.width, arrow.height) / 2;
                        arrow.drawRotated(arrowX - half, arrowY - half, arrow.width, arrow.height, arrow.width / 2, arrow.height / 2, Sine.toRadians(arrowAngle, 1369675543), 256);
                     }

                     // Set to 30 by a click in handleCameraDrag; while it stays above zero, the
                     // arrow for minimapClickAngle is drawn.
                     if(1535740627 * client.markerTimer > 0) {
                        if(guard <= -1241937258) {
                           throw new IllegalStateException();
                        }

                        int markerDirection = client.minimapClickAngle * 1179424189;
                        Bitmap markerArrow = ClanSyncState.minimapMarkerSprites[3];
                        byte markerRadius = 30;
                        // Reads cameraYaw again and masks the sum, matching the mouse arrow's
                        // formula but with the stored click direction.
                        int markerAngle = markerDirection * 128 + 1307748797 * client.cameraYaw & 2047;
                        int markerX = centerX - (int)(StructDef.getSinTable(markerAngle, 1696513035) * markerRadius);
                        int markerY = centerY + (int)(markerRadius * ClanMemberInfo.fixedToDouble(markerAngle, (byte)61));
                        int markerHalf = Math.max(markerArrow.width, markerArrow.height) / 2;
                        markerArrow.drawRotated(markerX - markerHalf, markerY - markerHalf, markerArrow.width, markerArrow.height, markerArrow.width / 2, markerArrow.height / 2, Sine.toRadians(markerAngle, 2062352819), 256);
                     }
                  }
               }

               Actor current = ObjectDefinition.getGameObjectCv(406647496);
               if(current != null) {
                  if(guard <= -1241937258) {
                     return;
                  }

                  if(false == current.hidden) {
                     if(guard <= -1241937258) {
                        throw new IllegalStateException();
                     }

                     // The 3-by-3 white square is offset by the pending offset from the mask
                     // centre, and the -1 puts its middle pixel on that point.
                     Draw2D.fillRect(x + 1695529785 * bounds.rangeCount / 2 + -623816825 * MinimapRenderer.pendingOffsetX - 1, y + 1318626859 * bounds.tag / 2 - 1334187405 * MinimapRenderer.pendingOffsetY - 1, 3, 3, 16777215);
                  }
               }
            } else {
               // Reached for minimap states 2 and 5; only the mask is filled, with 0 passed.
               Draw2D.fillMask(x, y, 0, bounds.starts, bounds.lengths);
            }

         }
      } catch (RuntimeException e) {
         // Any RuntimeException from the drawing calls is rewrapped by ErrorHelper with the tag
         // string and rethrown.
         throw ErrorHelper.wrapException(e, "kf.ag(" + ')');
      }
   }

   /**
    * Acts only in minimap states 0 and 3 with no menu open. With no mouse button it handles wheel
    * zoom; with a button it hit-tests the click against the widget mask. The guard argument is
    * never read.
    */
   public static final void handleCameraDrag(Widget2 widget, int x, int y, int guard) {
      if((MinimapRenderer.minimapState * -688349611 == 0 || 3 == MinimapRenderer.minimapState * -688349611) && !client.menuOpen) {
         int clickState = 650181903 * MouseInput.lastButton;
         if(0 == clickState) {
            // Wheel zoom applies only when zoom is enabled and the pointer is inside the widget's
            // rectangle; the mask is not consulted here.
            int wheel = 456616119 * client.wheelDelta;
            if(client.zoomEnabled && wheel != 0) {
               boolean inside = -1655706797 * MouseInput.x >= x && 239763703 * MouseInput.y >= y && -1655706797 * MouseInput.x < x + widget.getWidth() && 239763703 * MouseInput.y < y + widget.getHeight();
               if(inside) {
                  // Each wheel notch changes zoom by 0.25, with positive wheel values zooming out,
                  // clamped to 2.0 to 8.0. For example, zoom 4 with wheel 2 becomes 3.5.
                  client.zoom = Doubles.constrainToRange(client.zoom + (double)(-wheel) * 0.25D, 2.0D, 8.0D);
               }
            }
         } else {
            IndexRanges bounds = Widget2.getMask(widget, InterfaceCache.cache, true, 15790320);
            if(bounds != null) {
               int clickX = 1541106701 * MouseInput.clickX - x;
               int clickY = -696668623 * MouseInput.clickY - y;
               if(bounds.contains(clickX, clickY)) {
                  // Button 1 always takes the else branch, button 4 takes it only while
                  // Position.dirty is false, and button 2 resets instead.
                  if(clickState != 1 && (Position.dirty || clickState != 4)) {
                     if(clickState == 2) {
                        // Button 2 resets zoom to 4.0 and clears lastButton so the same click is
                        // not handled twice.
                        client.zoom = 4.0D;
                        MouseInput.lastButton = 0 * 1176392175;
                     }
                  } else {
                     TextEffect mode = client.worldViews.getEntryByKey(-1);
                     if(mode == TextEffect.EFFECT_ONE) {
                        int offsetX = clickX - bounds.getTag() / 2;
                        int offsetY = clickY - bounds.getLengthsCount() / 2;
                        int cameraYaw = client.cameraYaw * 1307748797 & 2047;
                        int sine = Perspective.SINE[cameraYaw];
                        int cosine = Perspective.COSINE[cameraYaw];
                        // Rotates the click offset by the camera yaw with Perspective's
                        // fixed-point tables, and the shift by 16 drops their scale.
                        int rotatedX = cosine * offsetX + sine * offsetY >> 16;
                        int rotatedY = cosine * offsetY - sine * offsetX >> 16;
                        // Dividing by zoom/128 turns pixels back into position units before adding
                        // the player's position, and the shift by 7 reduces the sum by 128. At
                        // zoom 4 the scale is 0.03125, so a 10-pixel offset becomes 320 units.
                        float scale = (float)client.zoom / 128.0F;
                        client.setCameraTarget(-543324623 * client.playerX + (int)(rotatedX / scale) >> 7, -736788129 * client.playerY - (int)(rotatedY / scale) >> 7, offsetX, offsetY);
                     } else if(mode == TextEffect.EFFECT_TWO) {
                        int centerX = bounds.getTag() / 2 + x;
                        int centerY = bounds.getLengthsCount() / 2 + y;
                        int deltaX = -1655706797 * MouseInput.x - centerX;
                        double mouseAngle = Math.atan2((double)(239763703 * MouseInput.y - centerY), (double)deltaX);
                        // one of 16 directions relative to the camera
                        int direction = (client.toCameraAngle(mouseAngle) - 512 - 1307748797 * client.cameraYaw + 64 & 2047) / 128;
                        // Adding 64 before dividing rounds to the nearest 128-unit sector: a raw
                        // angle of 200 becomes 264 / 128 = 2.
                        client.minimapClickAngle = direction * -56668779;
                        // Starting the timer makes drawTile show the click-direction arrow on
                        // later frames.
                        client.markerTimer = 30 * -528523941;
                        client.updateYaw(direction);
                     }
                  }
               }
            }
         }
      }
   }
}
