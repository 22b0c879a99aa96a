/*
 * Keeps widget state for a cache: range nodes per widget in widgetFlags, one pending widget, and a
 * NodeCursor (widgetDrag) that holds the active interaction. Flag lookups find the EntityNode
 * whose range covers a widget's scaled position, or derive a value from the widget's base value.
 * Bits 17–19 of the flag word give how many parents to climb, and that ancestor (or
 * entity.fallback) becomes the target passed to NodeCursor.initStatic, but only while widgetDrag
 * has no head. Reset methods rebuild interfaceParents and clear widgetDrag in place; static forms
 * take the table explicitly. Many methods take a check argument that raises IllegalStateException
 * for certain values, and their RuntimeExceptions are rewrapped by ErrorHelper.wrapException.
 */
package unnamed;

/**
 * getEntry(int, byte), used for every parent hop below, is not declared here and so comes from
 * ArchiveCache or a type above it.
 */
public class NodeTable extends ArchiveCache {
   /**
    * Each reset path overwrites this with a fixed constant; no method here derives it from other
    * state.
    */
   public int stateCounter;
   /**
    * Replaced with a new lookup on each reset rather than cleared, so a reference to the old
    * lookup held elsewhere keeps its entries.
    */
   public LinkedLookup interfaceParents;
   public Widget2 hoverWidget;
   public Widget2 viewportWidget;
   public int slotCount;
   public int menuLimit;
   /**
    * Compared by identity (==) in the isPending methods; null means nothing is pending, which
    * hasNoPending and the isNoPending methods report as true.
    */
   Widget2 pendingWidget;
   /**
    * Each bucket head comes from LinkedLookup.get on a scaled widget id and is walked through
    * nextNode; bits 16–31 of a node's hash form the key the purge methods match.
    */
   public LinkedLookup widgetFlags;
   /**
    * While hasHead reports true, tryInteract, tryInteractAt, tryInteractNear and tryInteractFar
    * refuse to start a new interaction; getTailNode marks a widget as ready in isInteractable and
    * the isEntityReady methods.
    */
   final NodeCursor widgetDrag;
   /**
    * Returned unchanged by getMenuState, getMenuStateView and getMenuStateByte, so all three hand
    * out the same Timer instance.
    */
   final Timer menuState;
   public boolean dirty;

   /**
    * Returns the ancestor that the flag word's depth bits point to, or null when the depth is zero
    * or a parent along the way is missing.
    */
   public static Widget2 getChainEntity(NodeTable table, Widget2 entity) {
      if (table == null)
         table.getWidgetDrag();

      // Depth is bits 17–19, so it ranges from 0 to 7. For example, flags 393216 (0x60000) give
      // 393216 >> 17 = 3, and 3 & 7 = 3, so the loop takes three getEntry hops.
      int depth = NodeTable.computeEntityFlags(table, entity, -2146673426) >> 17 & 7;
      if (0 == depth) {
         return null;
      } else {
         for (int step = 0; step < depth; ++step) {
            // Each hop replaces entity, so the next parentId read is the parent's own; the widget
            // passed in is never returned itself.
            entity = table.getEntry(694320263 * entity.parentId, (byte) -13);
            if (null == entity) {
               return null;
            }
         }

         return entity;
      }
   }

   /**
    * True only when pendingWidget is this exact instance; on a match, any check other than
    * -1978074686 throws IllegalStateException, which the catch rewraps.
    */
   public static boolean isPending(NodeTable table, Widget2 entity, int check) {
      if (table == null)
         return table.isPendingCheck(entity, check);

      try {
         if (table.pendingWidget == entity) {
            if (check != -1978074686) {
               throw new IllegalStateException();
            }

            return true;
         }

         return false;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "uo.bk(" + ')');
      }
   }

   /**
    * Mirrors isPending for the empty case: a null pendingWidget with check other than 2123945592
    * throws instead of returning true.
    */
   public boolean hasNoPending(int check) {
      try {
         if (null == this.pendingWidget) {
            if (check != 2123945592) {
               throw new IllegalStateException();
            }

            return true;
         }

         return false;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "uo.be(" + ')');
      }
   }

   /**
    * Returns the menu state to its constructed form: the same stateCounter as the constructor and
    * resetStatic, a fresh interfaceParents sized 8, nothing pending, and a cleared widgetDrag.
    * resetAll and resetMenu store different stateCounter values.
    */
   public void resetState(int check) {
      try {
         this.stateCounter = -501964909;
         this.interfaceParents = new LinkedLookup(8);
         this.pendingWidget = null;
         // clearLinks followed by resetFields ends every reset path, so the final widgetDrag keeps
         // its identity while its contents are emptied.
         this.widgetDrag.clearLinks(-612128531);
         this.widgetDrag.resetFields(-1834329988);
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "uo.aa(" + ')');
      }
   }

   public void setPendingWidget(Widget2 entity) {
      this.pendingWidget = entity;
   }

   /**
    * A null entity raises NullPointerException, which is rewrapped like every other failure here.
    */
   public boolean isFlagged(Widget2 entity, int check) {
      try {
         return entity.flagged;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "uo.am(" + ')');
      }
   }

   public String getOptionText(Widget2 entity, int index, int check) {
      try {
         // When Layout.isOptionSet reports index unset for the score from getEntityHeightAt, null
         // is returned only if menuOptions is also null; otherwise control still falls through to
         // the options array.
         if (!Layout.isOptionSet(this.getEntityHeightAt(entity, (byte) 34), index, 1904387873)) {
            // Every branch that is taken requires check below -659377117; a larger value throws
            // IllegalStateException at the first guard reached.
            if (check >= -659377117) {
               throw new IllegalStateException();
            }

            if (entity.menuOptions == null) {
               if (check >= -659377117) {
                  throw new IllegalStateException();
               }

               return null;
            }
         }

         if (entity.options != null) {
            if (check >= -659377117) {
               throw new IllegalStateException();
            }

            // Only the upper bound is tested, so a negative index reaches options[index], and its
            // ArrayIndexOutOfBoundsException is rewrapped by ErrorHelper.
            if (entity.options.length > index) {
               if (check >= -659377117) {
                  throw new IllegalStateException();
               }

               if (entity.options[index] != null) {
                  if (check >= -659377117) {
                     throw new IllegalStateException();
                  }

                  // Whitespace-only entries count as absent and give null, as do a missing array
                  // or an empty slot.
                  if (!entity.options[index].trim().isEmpty()) {
                     return entity.options[index];
                  }

                  if (check >= -659377117) {
                     throw new IllegalStateException();
                  }
               }
            }
         }

         return null;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "uo.ad(" + ')');
      }
   }

   /**
    * Instance form of getChainEntity: the same depth bits from computeEntityFlags and the same
    * parent walk, using this table.
    */
   public Widget2 getChainEntityFrom(Widget2 entity) {
      int depth = NodeTable.computeEntityFlags(this, entity, 814856613) >> 17 & 7;
      if (0 == depth) {
         return null;
      } else {
         for (int step = 0; step < depth; ++step) {
            entity = this.getEntry(694320263 * entity.parentId, (byte) 103);
            if (null == entity) {
               return null;
            }
         }

         return entity;
      }
   }

   /**
    * Unlinks each node whose hash bits 16–31 equal key. For example, hash 0x50003 gives 0x50003 >>
    * 16 = 5, so key 5 removes it. Keys outside 0–65535 never match, because the masked value is
    * never negative.
    */
   public void clearNodesByKey(int key, int check) {
      try {
         for (EntityNode node = (EntityNode) this.widgetFlags.first(); null != node; node = (EntityNode) this.widgetFlags.next()) {
            // With check -2068515547, this throws on the first node visited; an empty widgetFlags
            // returns normally whatever check is.
            if (check == -2068515547) {
               throw new IllegalStateException();
            }

            if (key == (node.hash >> 16 & 0xFFFFL)) {
               if (check == -2068515547) {
                  return;
               }

               node.unlink();
            }
         }

      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "uo.ab(" + ')');
      }
   }

   public int getEntityFlags(Widget2 entity) {
      return NodeTable.computeEntityFlags(this, entity, -1059133210);
   }

   /**
    * Keys the bucket by entity.id and picks the node using entity.position, each scaled by its own
    * multiplier. A covering node gives EntityNode.getValue, and otherwise the scaled baseValue is
    * returned with no mask.
    */
   public int getEntityHeight(Widget2 entity) {
      EntityNode head = (EntityNode) LinkedLookup.get(this.widgetFlags, entity.id * -2097943517);
      int pos = -1146048298 * entity.position;

      EntityNode node;
      for (node = head; node != null; node = node.nextNode) {
         if (pos >= 233761761 * node.rangeStart && pos <= node.rangeEnd * -537761034) {
            break;
         }
      }

      if (node != null) {
         return EntityNode.getValue(node, -1724411564);
      } else {
         return entity.baseValue * 2033715702;
      }
   }

   /**
    * Uses the same bucket key and position as computeEntityFlags, but returns the node's getScore.
    * With check equal to 1, it throws as soon as a node's start is reached or a covering node is
    * found.
    */
   public int getEntityHeightAt(Widget2 entity, byte check) {
      try {
         EntityNode head = (EntityNode) LinkedLookup.get(this.widgetFlags, 1461045985 * entity.id);
         int pos = -2140649577 * entity.childIndex;

         EntityNode node;
         for (node = head; node != null; node = node.nextNode) {
            if (pos >= node.rangeStart * 233761761) {
               if (check == 1) {
                  throw new IllegalStateException();
               }

               if (pos <= node.rangeEnd * -1666372233) {
                  if (check == 1) {
                     throw new IllegalStateException();
                  }

                  break;
               }
            }
         }

         if (node != null) {
            if (check == 1) {
               throw new IllegalStateException();
            }

            return node.getScore(337216766);
         } else {
            // Fallback keeps bits 1–10 of the scaled base value, giving 0–1023. For example, a
            // product of 2050 gives 2050 >> 1 = 1025, and 1025 & 1023 = 1.
            return entity.baseValue * 1627369 >> 1 & 1023;
         }
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "uo.at(" + ')');
      }
   }

   /**
    * Takes no check and has no catch, so a failure inside widgetDrag propagates unwrapped.
    */
   public void resetAll() {
      this.stateCounter = 1927841294;
      this.interfaceParents = new LinkedLookup(8);
      this.pendingWidget = null;
      this.widgetDrag.clearLinks(-1525354697);
      this.widgetDrag.resetFields(-1259205786);
   }

   /**
    * Prefers the ancestor from getEntityChainStart and falls back to entity.fallback, which may
    * itself be null; check at or below zero throws when there is no ancestor.
    */
   Widget2 getFallbackEntity(Widget2 entity, byte check) {
      try {
         // -446176385 is the value getEntityChainStart accepts on its null paths, so a missing
         // ancestor yields null here instead of an exception.
         Widget2 target = getEntityChainStart(this, entity, -446176385);
         if (target == null) {
            if (check <= 0) {
               throw new IllegalStateException();
            }

            target = entity.fallback;
         }

         return target;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "uo.aj(" + ')');
      }
   }

   public Widget2 getFirstEntry() {
      return NodeCursor.getHeadStatic(this.widgetDrag, (byte) -31);
   }

   /**
    * Same lookup and fallback as getEntityHeightAt without the check argument, so a covering node
    * yields getScore and otherwise the 0–1023 value.
    */
   public int getEntityScore(Widget2 entity) {
      EntityNode head = (EntityNode) LinkedLookup.get(this.widgetFlags, 1461045985 * entity.id);
      int pos = -2140649577 * entity.childIndex;

      EntityNode node;
      for (node = head; node != null; node = node.nextNode) {
         if (pos >= node.rangeStart * 233761761 && pos <= node.rangeEnd * -1666372233) {
            break;
         }
      }

      if (node != null) {
         return node.getScore(-1680594591);
      } else {
         return entity.baseValue * 1627369 >> 1 & 1023;
      }
   }

   /**
    * Returns exactly what widgetDrag.hasHead reports.
    */
   public boolean isMenuEmpty(byte check) {
      try {
         return this.widgetDrag.hasHead((byte) 0);
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "uo.bz(" + ')');
      }
   }

   /**
    * Builds the flag word: the covering node's getValue, or baseValue times a fixed multiplier,
    * then bit 21 forced on when client.forceFlagBit is set. Its bits 17–19 drive every chain walk
    * in this class.
    */
   public static int computeEntityFlags(NodeTable self, Widget2 widget, int check) {
      if (self == null)
         self.getEntityFlagsFor(widget, check);

      int guard = -1059133210;

      int flags;
      try {
         EntityNode head = (EntityNode) LinkedLookup.get(self.widgetFlags, widget.id * 1461045985);
         int pos = -2140649577 * widget.childIndex;

         // Prefer the value of the node whose range covers the entity's position.
         EntityNode node;
         for (node = head; null != node; node = node.nextNode) {
            if (guard == 143053667) {
               throw new IllegalStateException();
            }

            // The range test is inclusive at both ends; a pos below the scaled start or above the
            // scaled end moves on to nextNode.
            if (pos < 233761761 * node.rangeStart) {
               continue;
            }

            if (guard == 143053667) {
               throw new IllegalStateException();
            }

            if (pos > node.rangeEnd * -1666372233) {
               continue;
            }

            if (guard == 143053667) {
               throw new IllegalStateException();
            }

            break;
         }

         if (null != node) {
            if (guard == 143053667) {
               throw new IllegalStateException();
            }

            flags = EntityNode.getValue(node, -964541849);
         } else {
            // With an empty bucket or no covering node, the unmasked scaled base value becomes the
            // flag word, unlike the 0–1023 fallback in getEntityScore.
            flags = widget.baseValue * 1627369;
         }
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "uo.ap(" + ')');
      }

      // Applied after the lookup, so it also marks fallback flags. 2097152 is 1 << 21, outside
      // bits 17–19, so it never changes the chain depth.
      if (client.forceFlagBit) {
         flags |= 2097152;
      }

      return flags;
   }

   public void clearPending(int check) {
      try {
         this.pendingWidget = null;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "uo.bh(" + ')');
      }
   }

   /**
    * Starts a menu for entity only when widgetDrag reports no head and a fallback target exists,
    * and returns whether it started. check must not be 479639263 on the refusal paths.
    */
   public static boolean tryInteract(NodeTable table, Widget2 entity, int x, int y, int check) {
      if (table == null)
         return table.tryInteractAt(entity, x, x, x);

      try {
         if (table.widgetDrag.hasHead((byte) 0)) {
            if (check == 479639263) {
               throw new IllegalStateException();
            }

            return false;
         }

         if (null != entity) {
            // getFallbackEntity runs twice, once as the test and once for the argument; both guard
            // bytes are positive, so neither call throws on a missing ancestor.
            if (table.getFallbackEntity(entity, (byte) 81) != null) {
               NodeCursor.initStatic(table.widgetDrag, entity, table.getFallbackEntity(entity, (byte) 26), x, y, 1625994590);
               return true;
            }

            if (check == 479639263) {
               throw new IllegalStateException();
            }
         }

         return false;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "uo.br(" + ')');
      }
   }

   /**
    * Same parent walk as getChainEntity, but each null outcome throws IllegalStateException unless
    * check is -446176385; getFallbackEntity and its B–E forms all pass that value.
    */
   public static Widget2 getEntityChainStart(NodeTable table, Widget2 entity, int check) {
      if (table == null)
         return table.getEntityChainStartAlt(entity, check);

      try {
         int depth = NodeTable.computeEntityFlags(table, entity, -1450417824) >> 17 & 7;
         if (0 == depth) {
            if (check != -446176385) {
               throw new IllegalStateException();
            }

            return null;
         } else {
            for (int step = 0; step < depth; ++step) {
               entity = table.getEntry(694320263 * entity.parentId, (byte) -95);
               if (null == entity) {
                  if (check != -446176385) {
                     throw new IllegalStateException();
                  }

                  return null;
               }
            }

            return entity;
         }
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "uo.ac(" + ')');
      }
   }

   /**
    * Same matching rule as clearNodesByKey, without the check argument or exception wrapping.
    */
   public void removeNodesByKey(int key) {
      for (EntityNode node = (EntityNode) this.widgetFlags.first(); null != node; node = (EntityNode) this.widgetFlags.next()) {
         if (key == (node.hash >> 16 & 0xFFFFL)) {
            node.unlink();
         }
      }

   }

   /**
    * Short-circuits in order: hidden, nonzero flag word, nonzero getEntityHeightAt score, then
    * identity with widgetDrag's tail. Later lookups are skipped once an earlier test is true.
    */
   public boolean isInteractable(Widget2 entity) {
      return entity.isHidden(-1048238263) || NodeTable.computeEntityFlags(this, entity, 319234888) != 0 || this.getEntityHeightAt(entity, (byte) 14) != 0 || entity == this.widgetDrag.getTailNode(-1094587272);
   }

   public Timer getMenuState() {
      return this.menuState;
   }

   public Timer getMenuStateView() {
      return this.menuState;
   }

   public boolean isFlaggedEntity(Widget2 entity) {
      return entity.flagged;
   }

   /**
    * Returns label only when CharMap.extractBits of the flag word is nonzero and label has
    * non-whitespace text, giving the same results as getEntityDescription without its check.
    */
   public String getEntityLabel(Widget2 entity) {
      return CharMap.extractBits(NodeTable.computeEntityFlags(this, entity, 1058711366), -1715112617) != 0 && entity.label != null && !entity.label.trim().isEmpty() ? entity.label : null;
   }

   /**
    * Same matching rule as removeNodesByKey: hash bits 16–31 against key, unlinking each match.
    */
   public void purgeNodesByKey(int key) {
      for (EntityNode node = (EntityNode) this.widgetFlags.first(); null != node; node = (EntityNode) this.widgetFlags.next()) {
         if (key == (node.hash >> 16 & 0xFFFFL)) {
            node.unlink();
         }
      }

   }

   /**
    * widgetFlags is sized 512 and none of the reset methods recreate it, so range nodes survive
    * every reset. The remaining fields start as resetState leaves them.
    */
   public NodeTable(Archive3 first, Archive3 second, Archive3 third, Archive3 fourth, Archive3 fifth) {
      // The five archives go straight to ArchiveCache before any field here is set.
      super(first, second, third, fourth, fifth);
      this.stateCounter = -501964909;
      this.interfaceParents = new LinkedLookup(8);
      this.widgetFlags = new LinkedLookup(512);
      this.hoverWidget = null;
      this.slotCount = 0;
      this.menuLimit = -1812970079;
      this.pendingWidget = null;
      this.widgetDrag = new NodeCursor();
      this.menuState = new Timer();
      this.dirty = false;
   }

   /**
    * Unlike the childIndex lookups, the bucket key, position and both range bounds use their own
    * multipliers, and the widget's position field selects the node.
    */
   public int getEntityWidth(Widget2 entity) {
      EntityNode head = (EntityNode) LinkedLookup.get(this.widgetFlags, 532948200 * entity.id);
      int pos = 1106336046 * entity.position;

      EntityNode node;
      for (node = head; null != node; node = node.nextNode) {
         if (pos >= node.rangeStart * 1482481620 && pos <= node.rangeEnd * 1526204469) {
            break;
         }
      }

      if (node != null) {
         return EntityNode.getValue(node, -472593525);
      } else {
         return entity.baseValue * 767146667;
      }
   }

   /**
    * Same node choice as computeEntityFlags, but client.forceFlagBit is not applied, so bit 21
    * comes only from the node or base value.
    */
   public int getEntityDepth(Widget2 entity) {
      EntityNode head = (EntityNode) LinkedLookup.get(this.widgetFlags, entity.id * 1461045985);
      int pos = -2140649577 * entity.childIndex;

      EntityNode node;
      for (node = head; null != node; node = node.nextNode) {
         if (pos >= node.rangeStart * 233761761 && pos <= node.rangeEnd * -1666372233) {
            break;
         }
      }

      if (node != null) {
         return EntityNode.getValue(node, -362426326);
      } else {
         return entity.baseValue * 1627369;
      }
   }

   /**
    * Static form of resetState, with no check argument and no exception wrapping.
    */
   public static void resetStatic(NodeTable table) {
      if (table == null)
         table.getMenuState();

      table.stateCounter = -501964909;
      table.interfaceParents = new LinkedLookup(8);
      table.pendingWidget = null;
      table.widgetDrag.clearLinks(-1211542622);
      table.widgetDrag.resetFields(113681493);
   }

   public static boolean hasNoPendingStatic(NodeTable table) {
      return null == table.pendingWidget;
   }

   public Timer getMenuStateByte(byte check) {
      try {
         return this.menuState;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "uo.ai(" + ')');
      }
   }

   /**
    * Same lookup and results as getEntityDepth: the covering node's getValue or the scaled base
    * value.
    */
   public int getEntityExtent(Widget2 entity) {
      EntityNode head = (EntityNode) LinkedLookup.get(this.widgetFlags, entity.id * 1461045985);
      int pos = -2140649577 * entity.childIndex;

      EntityNode node;
      for (node = head; null != node; node = node.nextNode) {
         if (pos >= 233761761 * node.rangeStart && pos <= node.rangeEnd * -1666372233) {
            break;
         }
      }

      if (node != null) {
         return EntityNode.getValue(node, -508950766);
      } else {
         return entity.baseValue * 1627369;
      }
   }

   /**
    * Keys the bucket like computeEntityFlags but selects the node with entity.position under its
    * own multiplier, so it can match a different node than the childIndex lookups.
    */
   public int getEntityOffset(Widget2 entity) {
      EntityNode head = (EntityNode) LinkedLookup.get(this.widgetFlags, entity.id * 1461045985);
      int pos = -1168848453 * entity.position;

      EntityNode node;
      for (node = head; null != node; node = node.nextNode) {
         if (pos >= 233761761 * node.rangeStart && pos <= node.rangeEnd * -1666372233) {
            break;
         }
      }

      if (node != null) {
         return EntityNode.getValue(node, -1105687340);
      } else {
         return entity.baseValue * 1627369;
      }
   }

   public boolean isPendingEntity(Widget2 entity) {
      return this.pendingWidget == entity;
   }

   /**
    * Same as getFallbackEntity without the guard byte, so a missing ancestor never throws;
    * entity.fallback is returned as it stands, null included.
    */
   Widget2 getFallbackEntityB(Widget2 entity) {
      Widget2 target = getEntityChainStart(this, entity, -446176385);
      if (target == null) {
         target = entity.fallback;
      }

      return target;
   }

   /**
    * Same walk as getChainEntity: depth from bits 17–19, and null on depth zero or a missing
    * parent.
    */
   public static Widget2 findEntityChain(NodeTable table, Widget2 entity) {
      if (table == null)
         table.isPendingNull();

      int depth = NodeTable.computeEntityFlags(table, entity, 1466359457) >> 17 & 7;
      if (0 == depth) {
         return null;
      } else {
         for (int step = 0; step < depth; ++step) {
            entity = table.getEntry(entity.parentId * 694320263, (byte) 68);
            if (null == entity) {
               return null;
            }
         }

         return entity;
      }
   }

   Widget2 getFallbackEntityC(Widget2 entity) {
      Widget2 target = getEntityChainStart(this, entity, -446176385);
      if (target == null) {
         target = entity.fallback;
      }

      return target;
   }

   Widget2 getFallbackEntityD(Widget2 entity) {
      Widget2 target = getEntityChainStart(this, entity, -446176385);
      if (target == null) {
         target = entity.fallback;
      }

      return target;
   }

   public static boolean isNoPendingStatic(NodeTable table) {
      if (table == null)
         table.isNoPending();

      return null == table.pendingWidget;
   }

   Widget2 getFallbackEntityE(Widget2 entity) {
      Widget2 target = getEntityChainStart(this, entity, -446176385);
      if (target == null) {
         target = entity.fallback;
      }

      return target;
   }

   /**
    * Static form of purgeNodesByKey with the same bits 16–31 match.
    */
   public static void purgeNodesByKeyStatic(NodeTable table, int key) {
      for (EntityNode node = (EntityNode) table.widgetFlags.first(); null != node; node = (EntityNode) table.widgetFlags.next()) {
         if (key == (node.hash >> 16 & 0xFFFFL)) {
            node.unlink();
         }
      }

   }

   public NodeCursor getWidgetDrag() {
      return this.widgetDrag;
   }

   public NodeCursor getWidgetDragView(int check) {
      try {
         return this.widgetDrag;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "uo.bm(" + ')');
      }
   }

   public Widget2 getFirstEntryView() {
      return NodeCursor.getHeadStatic(this.widgetDrag, (byte) -52);
   }

   /**
    * Same flow as tryInteractAt without the check: refuse while widgetDrag has a head, otherwise
    * start from entity and its fallback target at x, y.
    */
   public boolean tryInteractNear(Widget2 entity, int x, int y) {
      if (this.widgetDrag.hasHead((byte) 0)) {
         return false;
      } else {
         if (null != entity && this.getFallbackEntity(entity, (byte) 62) != null) {
            NodeCursor.initStatic(this.widgetDrag, entity, this.getFallbackEntity(entity, (byte) 36), x, y, 1835999482);
            return true;
         } else {
            return false;
         }
      }
   }

   /**
    * Identical to tryInteractNear except for the last constant passed to NodeCursor.initStatic.
    */
   public boolean tryInteractFar(Widget2 entity, int x, int y) {
      if (this.widgetDrag.hasHead((byte) 0)) {
         return false;
      } else {
         if (null != entity && this.getFallbackEntity(entity, (byte) 40) != null) {
            NodeCursor.initStatic(this.widgetDrag, entity, this.getFallbackEntity(entity, (byte) 83), x, y, 184260176);
            return true;
         } else {
            return false;
         }
      }
   }

   public boolean isPendingNull() {
      return null == this.pendingWidget;
   }

   public Widget2 getFirstEntryB(int check) {
      try {
         return NodeCursor.getHeadStatic(this.widgetDrag, (byte) 3);
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "uo.bd(" + ')');
      }
   }

   public void clearPendingEntity() {
      this.pendingWidget = null;
   }

   public void clearPendingSelection() {
      this.pendingWidget = null;
   }

   public boolean isPendingOf(Widget2 entity) {
      return this.pendingWidget == entity;
   }

   public void clearPendingTarget() {
      this.pendingWidget = null;
   }

   public static void setPendingStatic(NodeTable table, Widget2 entity, byte check) {
      if (table == null)
         table.assignPending(entity, check);

      try {
         table.pendingWidget = entity;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "uo.bs(" + ')');
      }
   }

   /**
    * Same steps as resetAll but stores a third stateCounter constant.
    */
   public void resetMenu() {
      this.stateCounter = -1227061067;
      this.interfaceParents = new LinkedLookup(8);
      this.pendingWidget = null;
      this.widgetDrag.clearLinks(-384022315);
      this.widgetDrag.resetFields(-2139976947);
   }

   /**
    * Same lookup and results as getEntityScore.
    */
   public int getEntityLevel(Widget2 entity) {
      EntityNode head = (EntityNode) LinkedLookup.get(this.widgetFlags, 1461045985 * entity.id);
      int pos = -2140649577 * entity.childIndex;

      EntityNode node;
      for (node = head; node != null; node = node.nextNode) {
         if (pos >= node.rangeStart * 233761761 && pos <= node.rangeEnd * -1666372233) {
            break;
         }
      }

      if (node != null) {
         return node.getScore(747509371);
      } else {
         return entity.baseValue * 1627369 >> 1 & 1023;
      }
   }

   /**
    * Null when CharMap.extractBits of the flag word is zero or label is blank; check at or above
    * 62430258 throws on the zero-bits path and whenever label is non-null.
    */
   public String getEntityDescription(Widget2 entity, int check) {
      try {
         if (CharMap.extractBits(NodeTable.computeEntityFlags(this, entity, 1730763082), 305942447) == 0) {
            if (check >= 62430258) {
               throw new IllegalStateException();
            }

            return null;
         }

         if (null != entity.label) {
            if (check >= 62430258) {
               throw new IllegalStateException();
            }

            if (!entity.label.trim().isEmpty()) {
               return entity.label;
            }
         }

         return null;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "uo.ao(" + ')');
      }
   }

   /**
    * True when the widget is disabled, has a nonzero flag word or height score, or is widgetDrag's
    * tail; each further test reached with check at or above -24355561 throws.
    */
   public boolean isEntityReady(Widget2 entity, int check) {
      try {
         if (!entity.isDisabled(-1243755666)) {
            if (check >= -24355561) {
               throw new IllegalStateException();
            }

            if (NodeTable.computeEntityFlags(this, entity, -1518094360) == 0) {
               if (check >= -24355561) {
                  throw new IllegalStateException();
               }

               if (this.getEntityHeightAt(entity, (byte) -35) == 0) {
                  if (check >= -24355561) {
                     throw new IllegalStateException();
                  }

                  if (entity != this.widgetDrag.getTailNode(-1094587272)) {
                     return false;
                  }
               }
            }
         }

         return true;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "uo.aq(" + ')');
      }
   }

   /**
    * Instance form of tryInteract, with the same refusals and the same check value that throws on
    * them.
    */
   public boolean tryInteractAt(Widget2 entity, int x, int y, int check) {
      try {
         if (this.widgetDrag.hasHead((byte) 0)) {
            if (check == 479639263) {
               throw new IllegalStateException();
            }

            return false;
         }

         if (null != entity) {
            if (this.getFallbackEntity(entity, (byte) 81) != null) {
               NodeCursor.initStatic(this.widgetDrag, entity, this.getFallbackEntity(entity, (byte) 26), x, y, 1625994590);
               return true;
            }

            if (check == 479639263) {
               throw new IllegalStateException();
            }
         }

         return false;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "uo.br(" + ')');
      }
   }

   public static boolean isEntityReadyStatic(NodeTable table, Widget2 entity, int check) {
      if (table == null)
         table.isEntityReady(entity, check);

      try {
         // Uses isHidden where isEntityReady uses isDisabled, so the two methods can answer
         // differently for the same widget.
         if (!entity.isHidden(-1243755666)) {
            if (check >= -24355561) {
               throw new IllegalStateException();
            }

            if (NodeTable.computeEntityFlags(table, entity, -1518094360) == 0) {
               if (check >= -24355561) {
                  throw new IllegalStateException();
               }

               if (table.getEntityHeightAt(entity, (byte) -35) == 0) {
                  if (check >= -24355561) {
                     throw new IllegalStateException();
                  }

                  if (entity != table.widgetDrag.getTailNode(-1094587272)) {
                     return false;
                  }
               }
            }
         }

         return true;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "uo.aq(" + ')');
      }
   }

   public void assignPending(Widget2 entity, byte check) {
      try {
         this.pendingWidget = entity;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "uo.bs(" + ')');
      }
   }

   public boolean isPendingCheck(Widget2 entity, int check) {
      try {
         if (this.pendingWidget == entity) {
            if (check != -1978074686) {
               throw new IllegalStateException();
            }

            return true;
         }

         return false;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "uo.bk(" + ')');
      }
   }

   /**
    * Same node choice as computeEntityFlags, but the fallback scales baseValueB and the forced bit
    * 21 depends on client.forceFlagBitAlt.
    */
   public int getEntityFlagsFor(Widget2 widget, int check) {
      int guard = -1059133210;

      int flags;
      try {
         EntityNode head = (EntityNode) LinkedLookup.get(this.widgetFlags, widget.id * 1461045985);
         int pos = -2140649577 * widget.childIndex;

         EntityNode node;
         for (node = head; null != node; node = node.nextNode) {
            if (guard == 143053667) {
               throw new IllegalStateException();
            }

            if (pos < 233761761 * node.rangeStart) {
               continue;
            }

            if (guard == 143053667) {
               throw new IllegalStateException();
            }

            if (pos > node.rangeEnd * -1666372233) {
               continue;
            }

            if (guard == 143053667) {
               throw new IllegalStateException();
            }

            break;
         }

         if (null != node) {
            if (guard == 143053667) {
               throw new IllegalStateException();
            }

            flags = EntityNode.getValue(node, -964541849);
         } else {
            flags = widget.baseValueB * 1627369;
         }
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "uo.ap(" + ')');
      }

      if (client.forceFlagBitAlt) {
         flags |= 2097152;
      }

      return flags;
   }

   /**
    * Instance form of getEntityChainStart, with the same rule that check must be -446176385 on
    * null outcomes.
    */
   public Widget2 getEntityChainStartAlt(Widget2 entity, int check) {
      try {
         int depth = NodeTable.computeEntityFlags(this, entity, -1450417824) >> 17 & 7;
         if (0 == depth) {
            if (check != -446176385) {
               throw new IllegalStateException();
            }

            return null;
         } else {
            for (int step = 0; step < depth; ++step) {
               entity = this.getEntry(694320263 * entity.parentId, (byte) -95);
               if (null == entity) {
                  if (check != -446176385) {
                     throw new IllegalStateException();
                  }

                  return null;
               }
            }

            return entity;
         }
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "uo.ac(" + ')');
      }
   }

   public boolean isNoPending() {
      return null == this.pendingWidget;
   }

   /**
    * Clears only pendingWidget; widgetDrag, interfaceParents and stateCounter keep their values,
    * unlike the reset methods.
    */
   public static void clearOwner(final NodeTable menu)
   {
      if (menu == null)
         menu.getMenuState();

      menu.pendingWidget = null;
   }
}
