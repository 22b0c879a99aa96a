/*
 * Provides six shared named instances plus static helpers for a client: a display-mode query, a
 * clamped delay writer, a friend-state updater, small field accessors, an RGB blend, and a large
 * interpreter for widget script opcodes. The interpreter reads its arguments from
 * ScriptStack.intStack at positions taken from StackPointer.intStackSize and looks up Widget2
 * objects through InterfaceCache.cache. It then either builds new children inside a parent's
 * children array or picks a widget and hands it to ScriptOps.selectWidget. Each call chooses the
 * current widget with useCachedScope: ScriptHelper.cachedScope when true, ScriptStack.activeWidget
 * otherwise. Opcodes 211 to 216 share the ScriptStack.query object, so later queries depend on
 * what earlier ones left in it.
 */
package unnamed;

import java.io.IOException;

import net.runelite.api.Model;

/**
 * Instances hold only a name string. Everything else here is static and shares no per-instance
 * state, so the helpers can be called without any instance.
 */
public class ConnectionHolder {

   /**
    * Six preset instances, each built once when the class initialises and shared by every caller.
    * Each one differs only in the name string passed to the constructor.
    */
   public static final ConnectionHolder p11Full = new ConnectionHolder("p11_full");
   public static final ConnectionHolder p12Full = new ConnectionHolder("p12_full");
   public static final ConnectionHolder b12Full = new ConnectionHolder("b12_full");
   public static final ConnectionHolder verdana11Regular = new ConnectionHolder("verdana_11pt_regular");
   public static final ConnectionHolder verdana13Regular = new ConnectionHolder("verdana_13pt_regular");
   public static final ConnectionHolder verdana15Regular = new ConnectionHolder("verdana_15pt_regular");
   static final int glyphLimit = 115;
   static final int baseSize = 32;
   static final int lineSpacing = 74;
   static SoundLevels soundLevels;
   /**
    * Identifier given at construction, for example "p11_full" for p11Full or
    * "verdana_13pt_regular" for verdana13Regular.
    */
   String name;

   // 2 when the client runs in double mode, 1 otherwise
   static int getDisplayMode(int guard) {
      // The guard only has an effect in double mode. There, the single value checked below makes
      // the call throw instead of returning 2. In single mode every guard value returns 1.
      try {
         byte mode;
         if(client.doubleMode) {
            if(guard == -98372681) {
               throw new IllegalStateException();
            }

            mode = 2;
         } else {
            mode = 1;
         }

         return mode;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "xy.cy(" + ')');
      }
   }

   /**
    * Package-private, so instances come from the presets above or from other classes in this
    * package.
    */
   ConnectionHolder(String name) {
      this.name = name;
   }

   // Writes the delay in tenths, clamped to an unsigned 16-bit range
   static void setDelay(ByteBuffer buffer, long delay) {
      // The value is divided before it is clamped, so the limit applies to the divided value. An
      // input of 2500 becomes 250, while 1000000 becomes 100000 and is then clamped to 65535. A
      // negative input divides toward zero and then clamps to 0.
      try {
         delay /= 10L;
         if(delay < 0L) {
            delay = 0L;
         } else if(delay > 65535L) {
            delay = 65535L;
         }

         // After clamping, the value always lies in 0..65535, so the int cast cannot lose bits
         // before writeShortStatic receives it.
         ByteBuffer.writeShortStatic(buffer, (int)delay, -824788184);
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "xy.ak(" + ')');
      }
   }

   /**
    * Stores one of two InputDispatcher instances on the actor: rightInstance when the friend
    * system reports displayName as a friend, defaultInstance otherwise. The result is a plain
    * assignment, so it does not follow later friend-list changes unless this is called again.
    */
   public static void updateState(Actor entry) {
      entry.friendState = SocialHolder.friendSystem.hasFriend(entry.displayName) ? InputDispatcher.rightInstance : InputDispatcher.defaultInstance;
   }

   /**
    * Indexes tiles in [level][x][y] order with no range check of its own. Out-of-range coordinates
    * therefore raise ArrayIndexOutOfBoundsException from the array access.
    */
   public static int getTileValue(MapRegion4 region, int level, int x, int y) {
      return region.tiles[level][x][y];
   }

   /**
    * Returns the owner's model field as stored. A null owner raises NullPointerException at the
    * field access.
    */
   public static Model getModel(ModelOwner owner) {
      return owner.model;
   }

   /**
    * A non-null stream is closed through closeRaf. Any IOException propagates unchanged, because
    * the catch only rethrows it.
    */
   public static void releaseResource(RandomAccessFileWrapper stream) throws IOException {
      try {
         if(stream == null) {
            stream.closeOnTrim();
         } else {
            stream.closeRaf(false, -1718675098);
         }

      } catch (IOException e) {
         throw e;
      }
   }

   // Moves each channel of "from" towards "to" by amount/64
   static int blendColor(int from, int to, int amount, int check) {
      // Each channel is unpacked from bits 16-23, 8-15 and 0-7. Any bits above 23 in either input
      // are dropped, so the result never carries them.
      try {
         int fromRed = from >> 16 & 255;
         int fromGreen = from >> 8 & 255;
         int fromBlue = from & 255;
         int toRed = to >> 16 & 255;
         int toGreen = to >> 8 & 255;
         int toBlue = to & 255;
         // The +1 and integer division set the step size. Red going from 0 to 255 at amount 32
         // gives 0 + 256*32/64 = 128, while an unchanged channel gets (0+1)*32/64 = 0. Java
         // division truncates toward zero, so going from 200 to 100 at amount 32 gives 200 +
         // (-99*32/64) = 200 - 49 = 151.
         int red = fromRed + (toRed - fromRed + 1) * amount / 64;
         int green = fromGreen + (toGreen - fromGreen + 1) * amount / 64;
         int blue = fromBlue + (toBlue - fromBlue + 1) * amount / 64;
         // Each channel is masked back to 8 bits before the result is repacked as red, green, blue
         // in the low 24 bits.
         return (blue & 255) + ((red & 255) << 16) + ((green & 255) << 8);
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "xy.ag(" + ')');
      }
   }

   // Returns 1 when the opcode was handled here, 2 otherwise
   static int executeScriptOp(int opcode, DefinitionCache context, boolean useCachedScope, byte guard) {
      // Opcodes fall into three groups. 100-107 create, copy or clear widgets. 200-210 and 213,
      // 217-221 select a widget through ScriptOps.selectWidget. 208, 209, 211, 212, 214-216 write
      // a result to a stack. A branch that fails a required condition throws a RuntimeException
      // with an empty message, which the catch at the end wraps.
      try {
         if(opcode == 100) {
            // Many branches require guard == 2 and throw IllegalStateException for any other
            // value. The guard carries no other meaning inside this method.
            if(guard != 2) {
               throw new IllegalStateException();
            } else {
               // The stack size is adjusted first. The four arguments are then read from
               // consecutive slots starting at the adjusted position, in this order: parent id,
               // child type, target index, flag.
               StackPointer.intStackSize -= 1851219556;
               int parentId = ScriptStack.intStack[StackPointer.intStackSize * -776631127];
               int type = ScriptStack.intStack[StackPointer.intStackSize * -776631127 + 1];
               int index = ScriptStack.intStack[StackPointer.intStackSize * -776631127 + 2];
               boolean flag;
               // Any non-zero fourth argument turns the flag on; it is passed only to
               // ViewPanel.setChild.
               if(0 != ScriptStack.intStack[StackPointer.intStackSize * -776631127 + 3]) {
                  if(guard != 2) {
                     throw new IllegalStateException();
                  }

                  flag = true;
               } else {
                  flag = false;
               }

               // A negative index is rejected before the parent is looked up, so no cache access
               // happens for it.
               if(index < 0) {
                  if(guard != 2) {
                     throw new IllegalStateException();
                  } else {
                     throw new RuntimeException("");
                  }
               } else {
                  Widget2 parent = InterfaceCache.cache.getEntry(parentId, (byte)54);
                  // The parent's type, as computed with the multiplier used throughout this
                  // method, must be zero. Any other parent type aborts the op with a
                  // RuntimeException.
                  if(0 != 1404198381 * parent.type) {
                     throw new RuntimeException("");
                  } else {
                     // ViewPanel.setChild gets the parent, the index and the flag before
                     // children[index] is assigned below, so whatever it does to the parent's
                     // children happens first.
                     ViewPanel.setChild(parent, index, flag, context, (short)-4683);
                     Widget2 child = new Widget2();
                     child.type = type * 1817348069;
                     // The nested assignment first sets child.id from the parent's id and then
                     // derives parentId from that same value, so both fields come from parent.id.
                     child.parentId = (child.id = parent.id * 1) * 1050017623;
                     child.childIndex = index * 2083432487;
                     child.dynamic = true;
                     // Type 12 children receive extra setup from VectorX.setupComponent before
                     // they are inserted. Other types are inserted exactly as built.
                     if(12 == type) {
                        if(guard != 2) {
                           throw new IllegalStateException();
                        }

                        VectorX.setupComponent(child, (byte)-56);
                     }

                     parent.children[index] = child;
                     // The new child becomes the current widget for the ops that follow:
                     // cachedScope when useCachedScope is set, activeWidget otherwise. The same
                     // flag picks which widget the other branches read.
                     if(useCachedScope) {
                        if(guard != 2) {
                           throw new IllegalStateException();
                        }

                        ScriptHelper.cachedScope = child;
                     } else {
                        ScriptStack.activeWidget = child;
                     }

                     return 1;
                  }
               }
            }
         } else if(opcode == 101) {
            if(guard != 2) {
               throw new IllegalStateException();
            } else {
               // Op 101 passes the current widget to removeChildren, together with the cache entry
               // looked up from the current widget's own id.
               Widget2 selected;
               if(useCachedScope) {
                  if(guard != 2) {
                     throw new IllegalStateException();
                  }

                  selected = ScriptHelper.cachedScope;
               } else {
                  selected = ScriptStack.activeWidget;
               }

               ClanNameRecord.removeChildren(selected, InterfaceCache.cache.getEntry(1461045985 * selected.id, (byte)-114), 1004837338);
               return 1;
            }
         } else if(102 == opcode) {
            if(guard != 2) {
               throw new IllegalStateException();
            } else {
               // Reads one widget id and sets that entry's children array to null. Afterwards, ops
               // 208 and 218-221 find no children under that parent and write 0.
               StackPointer.intStackSize -= -1684678759;
               int widgetId = ScriptStack.intStack[StackPointer.intStackSize * -776631127];
               InterfaceCache.cache.getEntry(widgetId, (byte)-2).children = null;
               return 1;
            }
         } else if(opcode == 105) {
            if(guard != 2) {
               throw new IllegalStateException();
            } else {
               // Op 105 reads three arguments: parent id, index of the child to copy, and target
               // index. The source child is fetched before any of the checks run.
               StackPointer.intStackSize -= -759068981;
               int parentId = ScriptStack.intStack[StackPointer.intStackSize * -776631127];
               int sourceIndex = ScriptStack.intStack[StackPointer.intStackSize * -776631127 + 1];
               int index = ScriptStack.intStack[StackPointer.intStackSize * -776631127 + 2];
               Widget2 parent = InterfaceCache.cache.getEntry(parentId, (byte)-53);
               Widget2 source = InterfaceCache.cache.getChild(parentId, sourceIndex, -752005764);
               // Four checks each abort the op: a missing parent, a negative source index, a
               // missing source, and a source whose type value is zero. Only children with a
               // non-zero type can be copied.
               if(parent == null) {
                  if(guard != 2) {
                     throw new IllegalStateException();
                  } else {
                     throw new RuntimeException("");
                  }
               } else if(sourceIndex < 0) {
                  throw new RuntimeException("");
               } else if(null == source) {
                  if(guard != 2) {
                     throw new IllegalStateException();
                  } else {
                     throw new RuntimeException("");
                  }
               } else if(source.type * 1404198381 == 0) {
                  if(guard != 2) {
                     throw new IllegalStateException();
                  } else {
                     throw new RuntimeException("");
                  }
               } else {
                  ViewPanel.setChild(parent, index, true, context, (short)8050);
                  // When the source's parentIndex is not -1, the child at that index is also
                  // passed to WidgetTree.updateChildIndex with the target index before the copy is
                  // made.
                  if(-1 != -1661012943 * source.parentIndex) {
                     WidgetTree.updateChildIndex(InterfaceCache.cache.getChild(parentId, -1661012943 * source.parentIndex, -980002027), index, 1828744557);
                  }

                  // The copy constructor builds the new widget from the source. Here only
                  // childIndex is overwritten, set to the target index.
                  Widget2 copy = new Widget2(source);
                  copy.childIndex = 2083432487 * index;
                  if(12 == source.type * 1404198381) {
                     if(guard != 2) {
                        throw new IllegalStateException();
                     }

                     VectorX.setupComponent(copy, (byte)-40);
                  }

                  parent.children[index] = copy;
                  if(useCachedScope) {
                     if(guard != 2) {
                        throw new IllegalStateException();
                     }

                     ScriptHelper.cachedScope = copy;
                  } else {
                     ScriptStack.activeWidget = copy;
                  }

                  return 1;
               }
            }
         } else if(106 == opcode) {
            if(guard != 2) {
               throw new IllegalStateException();
            } else {
               // Op 106 reads a child type and a target index, then adds a new child under the
               // parent of the current widget, with the current widget recorded as its layer.
               StackPointer.intStackSize -= 925609778;
               int type = ScriptStack.intStack[StackPointer.intStackSize * -776631127];
               int index = ScriptStack.intStack[StackPointer.intStackSize * -776631127 + 1];
               Widget2 selected;
               if(useCachedScope) {
                  if(guard != 2) {
                     throw new IllegalStateException();
                  }

                  selected = ScriptHelper.cachedScope;
               } else {
                  selected = ScriptStack.activeWidget;
               }

               if(selected == null) {
                  throw new RuntimeException("");
               } else {
                  Widget2 parent = InterfaceCache.cache.getEntry(694320263 * selected.parentId, (byte)-8);
                  // Both the current widget and its parent must have type value zero. Otherwise a
                  // RuntimeException aborts the op before anything is inserted.
                  if(selected.type * 1404198381 != 0) {
                     if(guard != 2) {
                        throw new IllegalStateException();
                     } else {
                        throw new RuntimeException("");
                     }
                  } else if(parent.type * 1404198381 != 0) {
                     if(guard != 2) {
                        throw new IllegalStateException();
                     } else {
                        throw new RuntimeException();
                     }
                  } else {
                     ViewPanel.setChild(parent, index, true, context, (short)-19604);
                     // The current widget is passed to WidgetTree.updateChildIndex with the target
                     // index before the new child is built.
                     WidgetTree.updateChildIndex(selected, index, 1828744557);
                     Widget2 child = new Widget2();
                     child.type = 1817348069 * type;
                     child.parentId = (child.id = parent.id * 1) * 1050017623;
                     // The new parentIndex is copied from the current widget's childIndex, and
                     // this link is what the selection ops rely on. For example, 204 uses
                     // parentIndex to fetch the layer, and 208, 220 and 221 compare it with a
                     // widget's childIndex to find that widget's children.
                     child.parentIndex = selected.childIndex * -281153977;
                     child.childIndex = index * 2083432487;
                     child.dynamic = true;
                     if(type == 12) {
                        if(guard != 2) {
                           throw new IllegalStateException();
                        }

                        VectorX.setupComponent(child, (byte)-11);
                     }

                     parent.children[index] = child;
                     if(useCachedScope) {
                        if(guard != 2) {
                           throw new IllegalStateException();
                        }

                        ScriptHelper.cachedScope = child;
                     } else {
                        ScriptStack.activeWidget = child;
                     }

                     return 1;
                  }
               }
            }
         } else if(opcode == 107) {
            if(guard != 2) {
               throw new IllegalStateException();
            } else {
               // Op 107 works like 106, except the layer is the widget that contains the current
               // widget, fetched through the current widget's parentId and parentIndex. The new
               // child therefore becomes a sibling of the current widget.
               StackPointer.intStackSize -= 925609778;
               int type = ScriptStack.intStack[StackPointer.intStackSize * -776631127];
               int index = ScriptStack.intStack[StackPointer.intStackSize * -776631127 + 1];
               Widget2 selected;
               if(useCachedScope) {
                  if(guard != 2) {
                     throw new IllegalStateException();
                  }

                  selected = ScriptHelper.cachedScope;
               } else {
                  selected = ScriptStack.activeWidget;
               }

               if(null == selected) {
                  if(guard != 2) {
                     throw new IllegalStateException();
                  } else {
                     throw new RuntimeException("");
                  }
               } else {
                  // The layer comes from the current widget's parentId and parentIndex. The
                  // layer's own parentId then names the parent that receives the new child.
                  Widget2 layer = InterfaceCache.cache.getChild(694320263 * selected.parentId, selected.parentIndex * -1661012943, 1908846347);
                  Widget2 parent = InterfaceCache.cache.getEntry(694320263 * layer.parentId, (byte)-35);
                  if(layer.type * 1404198381 != 0) {
                     if(guard != 2) {
                        throw new IllegalStateException();
                     } else {
                        throw new RuntimeException("");
                     }
                  } else if(0 != parent.type * 1404198381) {
                     if(guard != 2) {
                        throw new IllegalStateException();
                     } else {
                        throw new RuntimeException();
                     }
                  } else {
                     ViewPanel.setChild(parent, index, true, context, (short)6623);
                     WidgetTree.updateChildIndex(layer, index, 1828744557);
                     Widget2 child = new Widget2();
                     child.type = type * 1817348069;
                     child.parentId = (child.id = 1 * parent.id) * 1050017623;
                     child.parentIndex = layer.childIndex * -281153977;
                     child.childIndex = 2083432487 * index;
                     child.dynamic = true;
                     if(type == 12) {
                        VectorX.setupComponent(child, (byte)0);
                     }

                     parent.children[index] = child;
                     if(useCachedScope) {
                        if(guard != 2) {
                           throw new IllegalStateException();
                        }

                        ScriptHelper.cachedScope = child;
                     } else {
                        ScriptStack.activeWidget = child;
                     }

                     return 1;
                  }
               }
            }
         } else if(200 == opcode) {
            // Op 200 reads a parent id and a child index. An index of -1 skips the lookup, so
            // selectWidget receives null.
            StackPointer.intStackSize -= 925609778;
            int parentId = ScriptStack.intStack[StackPointer.intStackSize * -776631127];
            int index = ScriptStack.intStack[StackPointer.intStackSize * -776631127 + 1];
            Widget2 found;
            if(index != -1) {
               if(guard != 2) {
                  throw new IllegalStateException();
               }

               found = InterfaceCache.cache.getChild(parentId, index, 1181831116);
            } else {
               found = null;
            }

            // The same useCachedScope flag is passed on, so the selection targets the same slot
            // that these branches read the current widget from.
            ScriptOps.selectWidget(found, useCachedScope, -1277679651);
            return 1;
         } else if(opcode == 201) {
            if(guard != 2) {
               throw new IllegalStateException();
            } else {
               // Op 201 selects a top-level cache entry by id, whereas op 200 selects a child
               // within a parent.
               StackPointer.intStackSize -= -1684678759;
               int widgetId = ScriptStack.intStack[StackPointer.intStackSize * -776631127];
               ScriptOps.selectWidget(InterfaceCache.cache.getEntry(widgetId, (byte)56), useCachedScope, -2085786456);
               return 1;
            }
         } else if(opcode == 204) {
            if(guard != 2) {
               throw new IllegalStateException();
            } else {
               Widget2 selected;
               if(useCachedScope) {
                  selected = ScriptHelper.cachedScope;
               } else {
                  selected = ScriptStack.activeWidget;
               }

               Widget2 layer;
               // Op 204 selects the layer containing the current widget, fetched through its
               // parentId and parentIndex. With no current widget, null is selected.
               if(selected != null) {
                  if(guard != 2) {
                     throw new IllegalStateException();
                  }

                  layer = InterfaceCache.cache.getChild(694320263 * selected.parentId, selected.parentIndex * -1661012943, -449049237);
               } else {
                  layer = null;
               }

               ScriptOps.selectWidget(layer, useCachedScope, -1455041615);
               return 1;
            }
         } else if(opcode == 205) {
            if(guard != 2) {
               throw new IllegalStateException();
            } else {
               Widget2 selected;
               if(useCachedScope) {
                  if(guard != 2) {
                     throw new IllegalStateException();
                  }

                  selected = ScriptHelper.cachedScope;
               } else {
                  selected = ScriptStack.activeWidget;
               }

               Widget2 parent;
               // Op 205 selects the parent entry named by the current widget's parentId, or null
               // when there is no current widget.
               if(null != selected) {
                  if(guard != 2) {
                     throw new IllegalStateException();
                  }

                  parent = InterfaceCache.cache.getEntry(selected.parentId * 694320263, (byte)-29);
               } else {
                  parent = null;
               }

               ScriptOps.selectWidget(parent, useCachedScope, -1457717460);
               return 1;
            }
         } else if(206 == opcode) {
            if(guard != 2) {
               throw new IllegalStateException();
            } else {
               Widget2 selected;
               if(useCachedScope) {
                  selected = ScriptHelper.cachedScope;
               } else {
                  selected = ScriptStack.activeWidget;
               }

               // With no current widget, or one whose childIndex value is -1, this op stores 0 in
               // the int stack instead of selecting. The size is adjusted in the opposite
               // direction to the argument reads, and the slot just below it is written.
               if(selected == null) {
                  if(guard != 2) {
                     throw new IllegalStateException();
                  } else {
                     ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
                     return 1;
                  }
               } else if(-2140649577 * selected.childIndex == -1) {
                  ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
                  return 1;
               } else {
                  Widget2 parent = InterfaceCache.cache.getEntry(selected.parentId * 694320263, (byte)-77);
                  Widget2 sibling = null;

                  // Scans forward from the slot after the current widget and stops at the first
                  // non-null child with the same parentIndex. Example: the current widget is at
                  // index 3 in layer 1, children[4] is in layer 2 and children[5] is in layer 1,
                  // so children[5] is selected. With no match, null is selected.
                  for(int i = selected.childIndex * -2140649577 + 1; i < parent.children.length; ++i) {
                     if(guard != 2) {
                        throw new IllegalStateException();
                     }

                     Widget2 child = parent.children[i];
                     if(null == child) {
                        if(guard != 2) {
                           throw new IllegalStateException();
                        }
                     } else if(child.parentIndex * -1661012943 == selected.parentIndex * -1661012943) {
                        if(guard != 2) {
                           throw new IllegalStateException();
                        }

                        sibling = child;
                        break;
                     }
                  }

                  ScriptOps.selectWidget(sibling, useCachedScope, -2121314839);
                  return 1;
               }
            }
         } else if(207 == opcode) {
            if(guard != 2) {
               throw new IllegalStateException();
            } else {
               Widget2 selected;
               if(useCachedScope) {
                  if(guard != 2) {
                     throw new IllegalStateException();
                  }

                  selected = ScriptHelper.cachedScope;
               } else {
                  selected = ScriptStack.activeWidget;
               }

               if(selected == null) {
                  if(guard != 2) {
                     throw new IllegalStateException();
                  } else {
                     ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
                     return 1;
                  }
               } else if(-1 == -2140649577 * selected.childIndex) {
                  ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
                  return 1;
               } else {
                  Widget2 parent = InterfaceCache.cache.getEntry(selected.parentId * 694320263, (byte)-62);
                  Widget2 sibling = null;

                  // Op 207 mirrors 206, scanning backward from the slot before the current widget
                  // down to index 0 for the nearest child in the same layer. With no match, null
                  // is selected.
                  for(int i = selected.childIndex * -2140649577 - 1; i >= 0; --i) {
                     if(guard != 2) {
                        throw new IllegalStateException();
                     }

                     Widget2 child = parent.children[i];
                     if(child == null) {
                        if(guard != 2) {
                           throw new IllegalStateException();
                        }
                     } else if(selected.parentIndex * -1661012943 == -1661012943 * child.parentIndex) {
                        if(guard != 2) {
                           throw new IllegalStateException();
                        }

                        sibling = child;
                        break;
                     }
                  }

                  ScriptOps.selectWidget(sibling, useCachedScope, -1396413895);
                  return 1;
               }
            }
         } else if(208 == opcode) {
            if(guard != 2) {
               throw new IllegalStateException();
            } else {
               Widget2 selected;
               if(useCachedScope) {
                  if(guard != 2) {
                     throw new IllegalStateException();
                  }

                  selected = ScriptHelper.cachedScope;
               } else {
                  selected = ScriptStack.activeWidget;
               }

               if(null == selected) {
                  if(guard != 2) {
                     throw new IllegalStateException();
                  } else {
                     ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
                     return 1;
                  }
               } else if(0 != selected.type * 1404198381) {
                  if(guard != 2) {
                     throw new IllegalStateException();
                  } else {
                     ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
                     return 1;
                  }
               } else {
                  Widget2 parent = InterfaceCache.cache.getEntry(selected.parentId * 694320263, (byte)49);
                  // A parent whose children array is null also writes 0 rather than counting.
                  if(parent.children == null) {
                     if(guard != 2) {
                        throw new IllegalStateException();
                     } else {
                        ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
                        return 1;
                     }
                  } else {
                     // Counts every non-null child whose parentIndex equals the current widget's
                     // childIndex, that is, the children placed inside it. Example: children at
                     // indices 4 and 7 both have parentIndex 2, and the current childIndex is 2,
                     // so 2 is written.
                     int count = 0;

                     for(int i = 0; i < parent.children.length; ++i) {
                        if(guard != 2) {
                           throw new IllegalStateException();
                        }

                        Widget2 child = parent.children[i];
                        if(child == null) {
                           if(guard != 2) {
                              throw new IllegalStateException();
                           }
                        } else if(selected.childIndex * -2140649577 == -1661012943 * child.parentIndex) {
                           if(guard != 2) {
                              throw new IllegalStateException();
                           }

                           ++count;
                        }
                     }

                     ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = count;
                     return 1;
                  }
               }
            }
         } else {
            Widget2 scopeWidget;
            if(opcode == 209) {
               if(useCachedScope) {
                  if(guard != 2) {
                     throw new IllegalStateException();
                  }

                  scopeWidget = ScriptHelper.cachedScope;
               } else {
                  scopeWidget = ScriptStack.activeWidget;
               }

               int[] stack = ScriptStack.intStack;
               int slot = (StackPointer.intStackSize -= 1684678759) * -776631127 - 1;
               int value;
               if(scopeWidget != null) {
                  if(guard != 2) {
                     throw new IllegalStateException();
                  }

                  // Op 209 writes the current widget's parentIndex to the int stack, or -1 when
                  // there is no current widget. It selects nothing.
                  value = scopeWidget.parentIndex * -1661012943;
               } else {
                  value = -1;
               }

               stack[slot] = value;
               return 1;
            } else if(opcode == 210) {
               // Op 210 reads its arguments one at a time in this order: encoded expected B,
               // encoded expected A, property B, property A, and last the parent id. Each read
               // adjusts the stack size before indexing, so the order of these statements fixes
               // which slot each argument comes from.
               int rawExpectedB = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
               int rawExpectedA = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
               Object expectedB = HexCodec.decodeValue(rawExpectedB, 1841020593);
               int propertyB = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
               Object expectedA = HexCodec.decodeValue(rawExpectedA, -463546155);
               int propertyA = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
               // The fallback for property A is loaded even when propertyA is negative. The
               // fallback for property B is loaded only for a non-negative propertyB and stays
               // null otherwise.
               Object defaultA = Definition.getValue(LazyRef.loadTexture(propertyA, -1412598824), 744389350);
               Object defaultBValue = null;
               if(propertyB >= 0) {
                  if(guard != 2) {
                     throw new IllegalStateException();
                  }

                  defaultBValue = Definition.getValue(LazyRef.loadTexture(propertyB, -533674787), 2000551494);
               }

               Widget2 parent = InterfaceCache.cache.getEntry(ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127], (byte)-18);
               Widget2 match = null;
               if(null != parent) {
                  if(guard != 2) {
                     throw new IllegalStateException();
                  }

                  if(null != parent.children) {
                     if(guard != 2) {
                        throw new IllegalStateException();
                     }

                     for(int i = 0; i < parent.children.length; ++i) {
                        if(guard != 2) {
                           throw new IllegalStateException();
                        }

                        Widget2 child = parent.children[i];
                        if(child != null) {
                           // The labelled block lets a failed A comparison move on to the next
                           // child without testing B. A child matches when each non-negative
                           // property yields a value equal to its expected object. Example: with
                           // propertyA 5 and propertyB -1, the first child whose property 5 equals
                           // expectedA is selected.
                           candidate: {
                              if(propertyA >= 0) {
                                 if(guard != 2) {
                                    throw new IllegalStateException();
                                 }

                                 // The comparison uses equals on the value returned by
                                 // Widget2.getValue, so the decoded expected object must match
                                 // that value under equals, not merely display the same.
                                 if(!Widget2.getValue(child, propertyA, defaultA, -2126113188).equals(expectedA)) {
                                    if(guard != 2) {
                                       throw new IllegalStateException();
                                    }
                                    break candidate;
                                 }
                              }

                              if(propertyB < 0 || Widget2.getValue(child, propertyB, defaultBValue, -1940803331).equals(expectedB)) {
                                 match = child;
                                 // This break leaves the for loop, so the match with the lowest
                                 // index wins.
                                 break;
                              }

                              if(guard != 2) {
                                 throw new IllegalStateException();
                              }
                           }
                        }
                     }
                  }
               }

               // A missing parent, a null children array or no matching child all leave match
               // null, and null is then selected.
               ScriptOps.selectWidget(match, useCachedScope, -1852252090);
               return 1;
            } else {
               Widget2 scoped;
               if(opcode == 211) {
                  if(guard != 2) {
                     throw new IllegalStateException();
                  } else {
                     // Op 211 reads a key, a widget id and an index, initialises the shared
                     // ScriptStack.query with them, and writes the query's size to the int stack.
                     StackPointer.intStackSize -= -759068981;
                     int key = ScriptStack.intStack[StackPointer.intStackSize * -776631127];
                     Widget2 widget = InterfaceCache.cache.getEntry(ScriptStack.intStack[StackPointer.intStackSize * -776631127 + 1], (byte)-27);
                     int index = ScriptStack.intStack[StackPointer.intStackSize * -776631127 + 2];
                     TreeWalker.initMode(ScriptStack.query, key, widget, index, 1632525604);
                     ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = ScriptStack.query.size((byte)-108);
                     return 1;
                  }
               } else if(212 == opcode) {
                  int key = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
                  if(useCachedScope) {
                     if(guard != 2) {
                        throw new IllegalStateException();
                     }

                     scoped = ScriptHelper.cachedScope;
                  } else {
                     scoped = ScriptStack.activeWidget;
                  }

                  // A current widget whose childIndex value is -1 is passed itself, with index -1.
                  // Otherwise its parent entry and its childIndex are passed, so the query starts
                  // from the widget's slot in that parent.
                  if(-1 == scoped.childIndex * -2140649577) {
                     if(guard != 2) {
                        throw new IllegalStateException();
                     }

                     TreeWalker.initMode(ScriptStack.query, key, scoped, -1, 1922871212);
                  } else {
                     TreeWalker.initMode(ScriptStack.query, key, InterfaceCache.cache.getEntry(694320263 * scoped.parentId, (byte)36), -2140649577 * scoped.childIndex, 1631847615);
                  }

                  ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = ScriptStack.query.size((byte)-65);
                  return 1;
               } else if(213 == opcode) {
                  if(guard != 2) {
                     throw new IllegalStateException();
                  } else {
                     // Op 213 selects the child reported by the shared query, so the result
                     // depends on the query state left by an earlier 211, 212 or 216.
                     ScriptOps.selectWidget(ScriptStack.query.getSelectedChild((byte)-6), useCachedScope, -1547944302);
                     return 1;
                  }
               } else if(opcode == 214) {
                  if(guard != 2) {
                     throw new IllegalStateException();
                  } else {
                     // Op 214 also reads the shared query state, but writes the query's next int
                     // to the int stack instead of selecting a widget.
                     ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = ScriptStack.query.nextInt(-887081298);
                     return 1;
                  }
               } else if(215 == opcode) {
                  if(guard != 2) {
                     throw new IllegalStateException();
                  } else {
                     // Op 215 writes to the object stack, indexed through its own counter,
                     // Counter.objectStackSize, rather than the int stack. It stores the text form
                     // of the query's current child.
                     ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = ScriptOps.toText(TreeWalker.currentChild(ScriptStack.query), (byte)18);
                     return 1;
                  }
               } else if(opcode == 216) {
                  if(guard != 2) {
                     throw new IllegalStateException();
                  } else {
                     // Op 216 reads the encoded expected value first and the property id second.
                     // It passes the property, the expected value and the property's default to
                     // filterStackChecked, then writes the query's size afterwards.
                     Object expected = HexCodec.decodeValue(ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127], 1897247884);
                     int property = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
                     Object defaultValue = Definition.getValue(LazyRef.loadTexture(property, 224470058), 767330021);
                     ScriptStack.query.filterStackChecked(property, expected, defaultValue, -2044640177);
                     ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = ScriptStack.query.size((byte)-76);
                     return 1;
                  }
               } else if(217 == opcode) {
                  if(guard != 2) {
                     throw new IllegalStateException();
                  } else {
                     int key = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
                     if(useCachedScope) {
                        if(guard != 2) {
                           throw new IllegalStateException();
                        }

                        scoped = ScriptHelper.cachedScope;
                     } else {
                        scoped = ScriptStack.activeWidget;
                     }

                     // Op 217 needs a current widget of type value zero whose parent also has type
                     // value zero. ContainerView.findChild then receives the key, the parent and
                     // the current widget, and its result is selected.
                     if(scoped == null) {
                        if(guard != 2) {
                           throw new IllegalStateException();
                        } else {
                           throw new RuntimeException("");
                        }
                     } else if(scoped.type * 1404198381 != 0) {
                        if(guard != 2) {
                           throw new IllegalStateException();
                        } else {
                           throw new RuntimeException("");
                        }
                     } else {
                        Widget2 parent = InterfaceCache.cache.getEntry(694320263 * scoped.parentId, (byte)88);
                        if(1404198381 * parent.type != 0) {
                           throw new RuntimeException();
                        } else {
                           ScriptOps.selectWidget(ContainerView.findChild(key, parent, scoped, (byte)67), useCachedScope, -2115147431);
                           return 1;
                        }
                     }
                  }
               } else if(218 == opcode) {
                  if(guard != 2) {
                     throw new IllegalStateException();
                  } else {
                     Widget2 selected;
                     if(useCachedScope) {
                        if(guard != 2) {
                           throw new IllegalStateException();
                        }

                        selected = ScriptHelper.cachedScope;
                     } else {
                        selected = ScriptStack.activeWidget;
                     }

                     if(selected == null) {
                        if(guard != 2) {
                           throw new IllegalStateException();
                        } else {
                           ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
                           return 1;
                        }
                     } else {
                        // Op 218 selects the first non-null child in the parent with the same
                        // parentIndex as the current widget, that is, the first widget in its
                        // layer, which can be the current widget itself. A missing parent or
                        // children array writes 0 instead.
                        Widget2 parent = InterfaceCache.cache.getEntry(selected.parentId * 694320263, (byte)-91);
                        if(parent != null) {
                           if(guard != 2) {
                              throw new IllegalStateException();
                           }

                           if(null != parent.children) {
                              Widget2 found = null;

                              for(int i = 0; i < parent.children.length; ++i) {
                                 if(guard != 2) {
                                    throw new IllegalStateException();
                                 }

                                 Widget2 child = parent.children[i];
                                 if(null == child) {
                                    if(guard != 2) {
                                       throw new IllegalStateException();
                                    }
                                 } else if(selected.parentIndex * -1661012943 == child.parentIndex * -1661012943) {
                                    if(guard != 2) {
                                       throw new IllegalStateException();
                                    }

                                    found = child;
                                    break;
                                 }
                              }

                              ScriptOps.selectWidget(found, useCachedScope, -2147254894);
                              return 1;
                           }

                           if(guard != 2) {
                              throw new IllegalStateException();
                           }
                        }

                        // Reached only when the parent or its children array is missing. A found
                        // result, or a null one, returns earlier through selectWidget.
                        ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
                        return 1;
                     }
                  }
               } else if(opcode == 219) {
                  if(useCachedScope) {
                     if(guard != 2) {
                        throw new IllegalStateException();
                     }

                     scoped = ScriptHelper.cachedScope;
                  } else {
                     scoped = ScriptStack.activeWidget;
                  }

                  if(null == scoped) {
                     if(guard != 2) {
                        throw new IllegalStateException();
                     } else {
                        ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
                        return 1;
                     }
                  } else {
                     Widget2 parent = InterfaceCache.cache.getEntry(694320263 * scoped.parentId, (byte)1);
                     Widget2 found;
                     if(null != parent) {
                        if(null != parent.children) {
                           found = null;

                           // Op 219 mirrors 218 but scans from the end of the array, so the last
                           // widget in the same layer is selected.
                           for(int i = parent.children.length - 1; i >= 0; --i) {
                              if(guard != 2) {
                                 throw new IllegalStateException();
                              }

                              Widget2 child = parent.children[i];
                              if(null == child) {
                                 if(guard != 2) {
                                    throw new IllegalStateException();
                                 }
                              } else if(child.parentIndex * -1661012943 == scoped.parentIndex * -1661012943) {
                                 if(guard != 2) {
                                    throw new IllegalStateException();
                                 }

                                 found = child;
                                 break;
                              }
                           }

                           ScriptOps.selectWidget(found, useCachedScope, -2087140686);
                           return 1;
                        }

                        if(guard != 2) {
                           throw new IllegalStateException();
                        }
                     }

                     ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
                     return 1;
                  }
               } else if(opcode == 220) {
                  if(guard != 2) {
                     throw new IllegalStateException();
                  } else {
                     if(useCachedScope) {
                        if(guard != 2) {
                           throw new IllegalStateException();
                        }

                        scoped = ScriptHelper.cachedScope;
                     } else {
                        scoped = ScriptStack.activeWidget;
                     }

                     if(null == scoped) {
                        if(guard != 2) {
                           throw new IllegalStateException();
                        } else {
                           ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
                           return 1;
                        }
                     } else if(1404198381 * scoped.type != 0) {
                        if(guard != 2) {
                           throw new IllegalStateException();
                        } else {
                           ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
                           return 1;
                        }
                     } else {
                        Widget2 parent = InterfaceCache.cache.getEntry(694320263 * scoped.parentId, (byte)-2);
                        if(parent != null) {
                           if(guard != 2) {
                              throw new IllegalStateException();
                           }

                           if(parent.children != null) {
                              Widget2 found = null;

                              for(int i = 0; i < parent.children.length; ++i) {
                                 if(guard != 2) {
                                    throw new IllegalStateException();
                                 }

                                 Widget2 child = parent.children[i];
                                 // Op 220 selects the first child placed inside the current
                                 // widget, meaning the child's parentIndex equals the current
                                 // widget's childIndex. A current widget with a non-zero type
                                 // value writes 0 instead.
                                 if(null != child && -1661012943 * child.parentIndex == -2140649577 * scoped.childIndex) {
                                    if(guard != 2) {
                                       throw new IllegalStateException();
                                    }

                                    found = child;
                                    break;
                                 }
                              }

                              ScriptOps.selectWidget(found, useCachedScope, -1978923992);
                              return 1;
                           }

                           if(guard != 2) {
                              throw new IllegalStateException();
                           }
                        }

                        ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
                        return 1;
                     }
                  }
               } else if(opcode == 221) {
                  if(useCachedScope) {
                     if(guard != 2) {
                        throw new IllegalStateException();
                     }

                     scoped = ScriptHelper.cachedScope;
                  } else {
                     scoped = ScriptStack.activeWidget;
                  }

                  if(null == scoped) {
                     if(guard != 2) {
                        throw new IllegalStateException();
                     } else {
                        ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
                        return 1;
                     }
                  } else if(0 != scoped.type * 1404198381) {
                     ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
                     return 1;
                  } else {
                     Widget2 parent = InterfaceCache.cache.getEntry(694320263 * scoped.parentId, (byte)19);
                     if(parent != null) {
                        if(guard != 2) {
                           throw new IllegalStateException();
                        }

                        if(null != parent.children) {
                           Widget2 found = null;

                           // Op 221 uses the same test as 220 but scans backward, so the last
                           // child inside the current widget is selected.
                           for(int i = parent.children.length - 1; i >= 0; --i) {
                              if(guard != 2) {
                                 throw new IllegalStateException();
                              }

                              Widget2 child = parent.children[i];
                              if(child != null && child.parentIndex * -1661012943 == scoped.childIndex * -2140649577) {
                                 if(guard != 2) {
                                    throw new IllegalStateException();
                                 }

                                 found = child;
                                 break;
                              }
                           }

                           ScriptOps.selectWidget(found, useCachedScope, -1801315158);
                           return 1;
                        }

                        if(guard != 2) {
                           throw new IllegalStateException();
                        }
                     }

                     ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
                     return 1;
                  }
               } else {
                  // Opcodes not listed above return 2 without reading from or writing to either
                  // stack.
                  return 2;
               }
            }
         }
      } catch (RuntimeException e) {
         // Failures from any branch, including the empty-message RuntimeExceptions thrown above,
         // are rethrown through ErrorHelper.wrapException tagged with this method's short name.
         throw ErrorHelper.wrapException(e, "xy.as(" + ')');
      }
   }
}
