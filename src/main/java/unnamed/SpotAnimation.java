/*
 * A graphics object at a level and x, y, z position in a world view, exposed through RuneLite's
 * GraphicsObject. The constructor stores the id and each coordinate multiplied by a constant and
 * starts the sequence its definition selects. It then posts a GraphicsObjectCreated event. On each
 * update, render, renderFrame or processRequest advances the controller through the shared
 * Packet.frameSoundPlayer and clears the sequence when the lowest bit of the returned flags is
 * set; finished() reports that. The model getters build the current frame's model from the
 * definition, and the readiness checks look for an animation part or for a model with face
 * transparencies.
 */
package unnamed;

import net.runelite.api.GraphicsObject;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.events.GraphicsObjectCreated;

public final class SpotAnimation extends ModelBase implements GraphicsObject {

   public static final int STATE_TWO = 2;

   /**
    * x, y, z, level, id and startCycle hold their values multiplied by a constant; getters
    * multiply by a second constant to read them. New writes must use the same factor as the
    * constructor and setX/setY, or the getters return wrong values.
    */
   int z;
   int y;
   /**
    * Holds the running sequence and frame. finished() is true once its sequence is null, and every
    * method touching it fails on an object built by the no-argument constructor, which leaves it
    * null.
    */
   AnimationController controller;
   int x;
   int level;
   CurveHelper worldView;
   int id;
   public static final int STATE_SIX = 6;
   /**
    * The constructor stores cycle plus delay. For example, cycle 100 and delay 5 give a start
    * cycle of 105, read back through getStartCycle.
    */
   int startCycle;
   static GameCanvas[] paletteSprites;
   // The world list's flag sprites (sl_flags), members flags in the second half.
   static GameCanvas[] flagSprites;
   static int instanceCounter;
   static int factor;
   // Camera movement state cleared by SortComparator.resetSessionState.
   static int counter;

   @Override
   protected boolean isReady() {
      // True when the sequence has an animation part for the current frame group. Otherwise it
      // builds the definition's model and requires its faceTransparencies to be present.
      // hasLoadedModel and isModelPresent run the same test.
      if(AnimationController.hasSequenceOf(this.controller, -1452882688) && AnimationController.getSequenceOf(this.controller, 1633447380).hasAnimPart(this.controller.getFrameGroupAt(1207031604), (byte)121)) {
         return true;
      }

      ModelData2 model = ObjectDefinition.buildModelSafe(ObjectDefinitionLoader.getObjectDefinition(this.id * -1719870661, -1759384637), -1087944226);
      return null != model && null != model.faceTransparencies;
   }

   @Override
   public LocalPoint getLocation() {
      // Built from the decoded x and y, not from the stored values.
      return new LocalPoint(this.getX(), this.getY(), this.worldView);
   }

   /**
    * Returns true when the controller has no sequence, and the update methods skip such objects. A
    * true result throws when check is at most 1614219854; each caller in this class passes a
    * larger value.
    */
   boolean isActive(int check) {
      try {
         boolean result = !AnimationController.hasSequenceOf(this.controller, 804259197);
         if(result && check <= 1614219854) {
            throw new IllegalStateException();
         }

         return result;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "bt.ak()");
      }
   }

   public void setX(int value) {
      this.x = value * -1133292607;
   }

   @Override
   public int getAnimationFrame() {
      return this.controller.frame * 249909987;
   }

   @Override
   protected final ModelData2 getModelAt(int check) {
      return this.getModel();
   }

   @Override
   public boolean finished() {
      return this.controller.sequence == null;
   }

   /**
    * Only true is supported; it clears the sequence, so finished() then returns true. Passing
    * false throws UnsupportedOperationException.
    */
   @Override
   public void setFinished(boolean finished) {
      if(finished) {
         this.controller.clearSequence();
      } else {
         throw new UnsupportedOperationException();
      }
   }

   @Override
   public int getLevel() {
      return this.level * 128457163;
   }

   @Override
   protected boolean isRenderable(byte check) {
      try {
         if(AnimationController.hasSequenceOf(this.controller, 1143245912)) {
            if(check == 20) {
               throw new IllegalStateException();
            }

            if(AnimationController.getSequenceOf(this.controller, -380922136).hasAnimPart(this.controller.getFrameGroupAt(-1831134554), (byte)73)) {
               if(check == 20) {
                  throw new IllegalStateException();
               }

               return true;
            }
         }

         ModelData2 model = ObjectDefinition.buildModelSafe(ObjectDefinitionLoader.getObjectDefinition(this.id * -1719870661, -1973785795), -106100964);
         if(null != model) {
            if(check == 20) {
               throw new IllegalStateException();
            }

            if(null != model.faceTransparencies) {
               if(check == 20) {
                  throw new IllegalStateException();
               }

               return true;
            }
         }

         return false;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "bt.av()");
      }
   }

   @Override
   public int getStartCycle() {
      return this.startCycle * -319818577;
   }

   @Override
   public AnimationDef getAnimation() {
      return this.controller.sequence;
   }

   @Override
   protected int getScale() {
      // 0 when no sequence runs; getSequenceScale and getSequenceLevel compute the same value.
      return AnimationController.hasSequenceOf(this.controller, 1838305629)?AnimationController.getSequenceOf(this.controller, -185606641).scale * 67262061:0;
   }

   /**
    * Delegates to renderFrame; check is not used.
    */
   final void advance(int ticks, int check) {
      this.renderFrame(ticks);
   }

   @Override
   public CurveHelper getWorldView() {
      return this.worldView;
   }

   /**
    * Returns null while the controller's isTimerInRange(30) check holds. Otherwise it returns the
    * definition's model offset for the current frame group, which may itself be null.
    */
   public ModelData2 getModel() {
      int guard = -178304394;
      try {
         if(this.controller.isTimerInRange(30, -19746732)) {
            return null;
         } else {
            ModelData2 model = ObjectDefinitionLoader.getObjectDefinition(-1719870661 * this.id, -1153529989).buildModelWithOffset(this.controller.getFrameGroupAt(692703677), 625799989);
            if(null == model && guard >= 1118481) {
               throw new IllegalStateException();
            }

            return null == model?null:model;
         }
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "bt.az()");
      }
   }

   /**
    * The fields are all set before postCreated runs, so listeners of the event see a complete
    * object. With cycle 100 and delay 5 the object starts at cycle 105.
    */
   SpotAnimation(CurveHelper worldView, int id, int level, int x, int y, int z, int cycle, int delay) {
      this.controller = new AnimationController();
      this.worldView = worldView;
      this.id = id * 501171699;
      this.level = -1015856157 * level;
      this.x = -1133292607 * x;
      this.y = -652396867 * y;
      this.z = 1243172323 * z;
      this.startCycle = (cycle + delay) * 1902109263;
      // The sequence is chosen from the definition's sourceModelId field, read through the decoded
      // id.
      AnimationController.setSequence(this.controller, ObjectDefinitionLoader.getObjectDefinition(this.id * -1719870661, -1074329539).sourceModelId * 158714689, 1241692829);
      this.postCreated();
   }

   final void render(int ticks) {
      if(!this.isActive(2137407920)) {
         // The shared frameSoundPlayer is positioned at this object's x and y before reading and
         // closed after. Only one object may use it at a time.
         Packet.frameSoundPlayer.configureTarget(this.worldView, 1790360641 * this.x, this.y * -1815087979, false);
         int flags = CursorWalker.computeFlags(this.controller, ticks, Packet.frameSoundPlayer);
         OverlayDrawer.releaseTarget(Packet.frameSoundPlayer);
         // The lowest bit of the flags clears the sequence, which ends the object: isActive then
         // returns true and finished() also returns true.
         if((flags & 1) != 0) {
            AnimationController.clearSequenceOf(this.controller, 1324385609);
         }

      }
   }

   /**
    * getFirstModel through getFifthModel each return the same model as getModel for the current
    * frame, so every model slot receives the same result.
    */
   @Override
   protected final ModelData2 getFirstModel() {
      if(this.controller.isTimerInRange(30, 1732865967)) {
         return null;
      } else {
         ModelData2 model = ObjectDefinitionLoader.getObjectDefinition(-1719870661 * this.id, -1079816255).buildModelWithOffset(this.controller.getFrameGroupAt(242191704), 1001839035);
         return null == model?null:model;
      }
   }

   /**
    * Posts through ClientHolder.instance's callbacks. The full constructor calls this once; the
    * no-argument constructor does not post.
    */
   public void postCreated() {
      GraphicsObjectCreated event = new GraphicsObjectCreated(this);
      ClientHolder.instance.getCallbacks().post(event);
   }

   @Override
   protected final ModelData2 getSecondModel() {
      if(this.controller.isTimerInRange(30, 732185008)) {
         return null;
      } else {
         ModelData2 model = ObjectDefinitionLoader.getObjectDefinition(-1719870661 * this.id, -2087455794).buildModelWithOffset(this.controller.getFrameGroupAt(1003943931), 703984283);
         return null == model?null:model;
      }
   }

   @Override
   protected final ModelData2 getThirdModel() {
      if(this.controller.isTimerInRange(30, -1156422702)) {
         return null;
      } else {
         ModelData2 model = ObjectDefinitionLoader.getObjectDefinition(-1719870661 * this.id, -1245385926).buildModelWithOffset(this.controller.getFrameGroupAt(-1447162464), 1573667248);
         return null == model?null:model;
      }
   }

   /**
    * The same update as the instance render: it positions the shared player, advances the
    * controller, releases the player and clears the sequence on the lowest flag bit.
    */
   public static void render(SpotAnimation animation, int ticks) {
      if(animation == null) {
         animation.hasLoadedModel();
      }

      if(!animation.isActive(2005738184)) {
         Packet.frameSoundPlayer.configureTarget(animation.worldView, 1790360641 * animation.x, animation.y * -1815087979, false);
         int flags = CursorWalker.computeFlags(animation.controller, ticks, Packet.frameSoundPlayer);
         OverlayDrawer.releaseTarget(Packet.frameSoundPlayer);
         if((flags & 1) != 0) {
            AnimationController.clearSequenceOf(animation.controller, -688459003);
         }

      }
   }

   @Override
   protected final ModelData2 getFourthModel() {
      if(this.controller.isTimerInRange(30, -940986088)) {
         return null;
      } else {
         ModelData2 model = ObjectDefinitionLoader.getObjectDefinition(-1719870661 * this.id, -1845434447).buildModelWithOffset(this.controller.getFrameGroupAt(999383684), 1136126533);
         return null == model?null:model;
      }
   }

   @Override
   public int getId() {
      return this.id * -1719870661;
   }

   @Override
   protected final ModelData2 getFifthModel() {
      if(this.controller.isTimerInRange(30, 1996210299)) {
         return null;
      } else {
         ModelData2 model = ObjectDefinitionLoader.getObjectDefinition(-1719870661 * this.id, -1047527842).buildModelWithOffset(this.controller.getFrameGroupAt(-53991398), 1712494653);
         return null == model?null:model;
      }
   }

   public int getY() {
      return this.y * -1815087979;
   }

   @Override
   public int getZ() {
      return this.z * -598188085;
   }

   public int getX() {
      return this.x * 1790360641;
   }

   @Override
   protected boolean hasLoadedModel() {
      if(AnimationController.hasSequenceOf(this.controller, 266102022) && AnimationController.getSequenceOf(this.controller, 1789778555).hasAnimPart(this.controller.getFrameGroupAt(-1229609299), (byte)67)) {
         return true;
      }

      ModelData2 model = ObjectDefinition.buildModelSafe(ObjectDefinitionLoader.getObjectDefinition(this.id * -1719870661, -994097293), -1546493761);
      return null != model && null != model.faceTransparencies;
   }

   // Unlinks and returns the first node of the list, or null when the list is empty.
   public static LinkedNode2 takeFirst(LinkedQueue list) {
      LinkedNode2 sentinel = list.sentinel;
      LinkedNode2 first = sentinel.next;
      // The list is circular around its sentinel, so an empty list has the sentinel as its own
      // next node.
      if(first == list.sentinel) {
         return null;
      } else {
         first.unlink();
         return first;
      }
   }

   @Override
   protected boolean isModelPresent() {
      if(AnimationController.hasSequenceOf(this.controller, 2111746978) && AnimationController.getSequenceOf(this.controller, 525850924).hasAnimPart(this.controller.getFrameGroupAt(-1516786779), (byte)103)) {
         return true;
      }

      ModelData2 model = ObjectDefinition.buildModelSafe(ObjectDefinitionLoader.getObjectDefinition(this.id * -1719870661, -1788338956), 2081787870);
      return null != model && null != model.faceTransparencies;
   }

   public void setY(int value) {
      this.y = value * -652396867;
   }

   /**
    * When a sequence exists, check must be -1 or IllegalStateException is thrown; with no sequence
    * the result is 0 whatever check is.
    */
   @Override
   protected int getSequenceLevel(byte check) {
      try {
         if(AnimationController.hasSequenceOf(this.controller, 827629112)) {
            if(check != -1) {
               throw new IllegalStateException();
            }

            return 67262061 * AnimationController.getSequenceOf(this.controller, 980910802).scale;
         }

         return 0;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "bt.ae()");
      }
   }

   /**
    * Same steps as render(int), wrapped so that runtime exceptions are reported under this
    * method's tag.
    */
   public void renderFrame(int ticks) {
      int guard = 783018406;
      try {
         if(!this.isActive(1970204588)) {
            Packet.frameSoundPlayer.configureTarget(this.worldView, 1790360641 * this.x, this.y * -1815087979, false);
            int flags = CursorWalker.computeFlags(this.controller, ticks, Packet.frameSoundPlayer);
            OverlayDrawer.releaseTarget(Packet.frameSoundPlayer);
            if((flags & 1) != 0) {
               AnimationController.clearSequenceOf(this.controller, -1322009900);
            }

         } else if(guard != 783018406) {
            throw new IllegalStateException();
         }
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "bt.ag()");
      }
   }

   @Override
   protected int getSequenceScale() {
      return AnimationController.hasSequenceOf(this.controller, 451449310)?AnimationController.getSequenceOf(this.controller, 2095291313).scale * 67262061:0;
   }

   public SpotAnimation() {}

	/**
	 * Like render, but it opens the shared player with applyTarget and closes it with clearTarget
	 * instead of configureTarget and releaseTarget.
	 */
	public static void processRequest(SpotAnimation request, int value) {
		if (request == null) {
			request.isActive(2073859330);
		}

		// The shared frameSoundPlayer is opened at this object's x and y and closed before
		// returning. It must not be left open, because other callers reuse it.
		if (!request.isActive(2073859330)) {
			Packet.frameSoundPlayer.applyTarget(request.worldView, 1790360641 * request.x, -1815087979 * request.y, false, 1415794631);
			int flags = CursorWalker.computeFlags(request.controller, value, Packet.frameSoundPlayer);
			Packet.frameSoundPlayer.clearTarget(2004166962);
			// Only bit 1 of the returned flags is tested. When it is set, the sequence of this object
			// is cleared.
			if ((flags & 1) != 0) {
				AnimationController.clearSequenceOf(request.controller, 444761018);
			}

		}
	}

}
