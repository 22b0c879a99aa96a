/*
 * Collects change notices for the client's tick. Four 32-slot ring buffers hold primary,
 * container, skill and secondary change ids, and a pending list holds item-container events until
 * a flush. Recording a container change first queues ItemContainerChanged events for the id and
 * its 0x8000 twin, then stores the id. Recording a skill change posts a StatChanged at once, then
 * stores the index. flush posts the queued events, then a ClientTick, then trims menu entries
 * while the orb state is nonzero, and last refreshes the scene. Counters and cycle copies are kept
 * scaled, each field pairing a fixed step or multiplier on write with another on read.
 */
package unnamed;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.runelite.api.MenuEntry;
import net.runelite.api.Skill;
import net.runelite.api.events.ClientTick;
import net.runelite.api.events.ItemContainerChanged;
import net.runelite.api.events.StatChanged;

public class EventBuffer {

   int cycleStamp;
   /**
    * Equals BUFFER_SIZE - 1, which works as a mask only because 32 is a power of two, so the two
    * must change together. For example, 37 & 31 = 5 and -1 & 31 = 31.
    */
   static final int WRAP_MASK = 31;
   /**
    * Stored scaled. advanceCycle and advanceAndFlush step it, and the cycle* fields below copy it
    * through their own multipliers, with readers such as getCycle undoing the scaling.
    */
   int cycle;
   /**
    * The slot for each write is taken from skillChangeCount after it is stepped, so the counter
    * and the array must always be updated together.
    */
   final int[] skillChanges;
   /**
    * Stored scaled. Every method that touches it uses the same step and multiplier, and new code
    * must match them or slots will be misplaced.
    */
   int primaryChangeCount;
   /**
    * Holds ids cut to their low 15 bits, so an id and its 0x8000 twin are stored as the same
    * value.
    */
   final int[] containerChanges;
   int cycleSnapshot;
   static final int BUFFER_SIZE = 32;
   /**
    * Filled by queueContainerEvents and emptied by flush. flush casts every element to
    * ItemContainerChanged, so nothing else may be added.
    */
   public final List pendingEvents;
   int skillChangeCount;
   final int[] primaryChanges;
   int secondaryChangeCount;
   int cycleTag;
   final int[] secondaryChanges;
   int cycleRecord;
   int cycleMark;
   int cycleCopy;
   int cycleNote;
   int containerChangeCount;
   int cycleSave;
   static final int STAT_COUNT = 48;
   static SecureRandom secureRandom;

   public void markCycle(int check) {
      try {
         // The copy is scaled by its own multiplier; getCycleMark, cycleMarkValue and
         // getSpriteWidth undo it.
         this.cycleMark = this.cycle * -349353067;
      } catch (RuntimeException e) {
         // The tag string names the method in the wrapped error; the cause is kept inside the
         // wrapper.
         throw ErrorHelper.wrapException(e, "pi.as(" + ')');
      }
   }

   /**
    * Steps the counter first, then uses the decoded value minus one, masked into 0..31, as the
    * slot. If the decoded value is 33, the slot is 32 & 31 = 0. insertPrimaryChange,
    * storePrimaryChange and recordPrimaryChange use the same arithmetic.
    */
   public void pushPrimaryChange(int value) {
      this.primaryChanges[(this.primaryChangeCount -= 866564185) * -1031606249 - 1 & WRAP_MASK] = value;
   }

   public void recordSkillChange(int value, int check) {
      // Posting comes before storing, so listeners see the event even if the store throws. An
      // index outside the skill range is still stored, but nothing is posted for it.
      this.postStatChanged(value);
      try {
         this.skillChanges[(this.skillChangeCount -= 374843323) * 1527052941 - 1 & WRAP_MASK] = value;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "pi.az(" + ')');
      }
   }

   public void recordContainerChange(int value, int check) {
      // Queues events from the full value, then stores only its low 15 bits. For example, 0x8005
      // queues events for ids 5 and 0x8005 and stores 5.
      this.queueContainerEvents(value);
      try {
         this.containerChanges[(this.containerChangeCount -= 1005993181) * -1587051381 - 1 & WRAP_MASK] = value & 0x7fff;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "pi.av(" + ')');
      }
   }

   public void recordSecondaryChange(int value, int check) {
      try {
         // Unlike the other rings, the secondary counter is stepped by adding rather than
         // subtracting; writeSecondaryChange repeats this arithmetic without the error wrapper.
         this.secondaryChanges[(this.secondaryChangeCount += 143591507) * 340556763 - 1 & WRAP_MASK] = value;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "pi.ae(" + ')');
      }
   }

   public void snapshotCycle(byte check) {
      try {
         this.cycleSnapshot = this.cycle * -87088711;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "pi.aw(" + ')');
      }
   }

   public void addPrimaryChange(int value) {
      // Routes through the wrapping recorder, so a failure surfaces as the tagged error.
      this.recordPrimaryChange(value, 1871327622);
   }

   public void recordCycle(int check) {
      try {
         this.cycleRecord = this.cycle * 1743281825;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "pi.ay(" + ')');
      }
   }

   int cycleRecordValue() {
      // peekCycleRecord, readCycleRecord and getCycleRecord return this same decoded value.
      return this.cycleRecord * 931962767;
   }

   public void writeSecondaryChange(int value) {
      this.secondaryChanges[(this.secondaryChangeCount += 143591507) * 340556763 - 1 & WRAP_MASK] = value;
   }

   int getCycleSnapshot(byte check) {
      try {
         return this.cycleSnapshot * 808277479;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "pi.ap(" + ')');
      }
   }

   public void noteCycle() {
      // noteCycleChecked, noteCycleScaled, updateCycleNote and initIndex write the same value into
      // cycleNote.
      this.cycleNote = -9761065 * this.cycle;
   }

   int getPrimaryChange(int index, int check) {
      try {
         // Masks rather than checks the index, so any int reads a slot: 40 reads slot 8 and -1
         // reads slot 31. Slots never written read 0.
         return this.primaryChanges[index & WRAP_MASK];
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "pi.aa(" + ')');
      }
   }

   public void advanceCycle() {
      // The same step that the constructor's starting value sits below zero; advanceAndFlush
      // applies it too, just before flushing.
      this.cycle -= 1714318321;
   }

   public static void resetLinkFlag(LinkedRecord record) {
      // Writes a fixed scaled value into the record's link, which must be non-null or this throws.
      record.link.flag = -228932457;
   }

   int getContainerChange(int index, byte check) {
      try {
         return this.containerChanges[index & WRAP_MASK];
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "pi.aq(" + ')');
      }
   }

   int getCycleMark(byte check) {
      try {
         return this.cycleMark * 726436723;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "pi.ac(" + ')');
      }
   }

   int getSkillChange(int index, byte check) {
      try {
         return this.skillChanges[index & WRAP_MASK];
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "pi.ad(" + ')');
      }
   }

   public static void saveCycle(EventBuffer buffer, int check) {
      if(buffer == null) {
         buffer.writeContainerSlot(check);
         return;
      }

      try {
         // getCycleSave and cycleSaveValue undo this multiplier. saveCycleScaled and saveCycleNow
         // write the same value.
         buffer.cycleSave = -1100781147 * buffer.cycle;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "pi.au(" + ')');
      }
   }

   int getSkillChangeCount(int check) {
      try {
         // Decodes the scaled count; scaledSkillChangeCount and skillChangeCountValue compute the
         // same value.
         return this.skillChangeCount * 1527052941;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "pi.ao(" + ')');
      }
   }

   int getPrimaryChangeCount(int check) {
      try {
         return this.primaryChangeCount * -1031606249;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "pi.ai(" + ')');
      }
   }

   public static int getCycleNote(EventBuffer buffer, int check) {
      if(buffer == null) {
         buffer.getSecondaryChangeCount(check);
      }

      try {
         // Decodes cycleNote with the read multiplier that pairs with the write multiplier in
         // noteCycle.
         return -655914583 * buffer.cycleNote;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "pi.bm(" + ')');
      }
   }

   int peekCycleRecord() {
      return this.cycleRecord * 931962767;
   }

   int scaledCycle() {
      return -1264657681 * this.cycle;
   }

   int getCycleSave(byte check) {
      try {
         return 2090059267 * this.cycleSave;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "pi.bz(" + ')');
      }
   }

   int getCycleCopy(byte check) {
      try {
         return this.cycleCopy * 1964399095;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "pi.bd(" + ')');
      }
   }

   public static void stampCycle(EventBuffer buffer, int check) {
      if(buffer == null) {
         buffer.resetSecondaryCount(check);
         return;
      }

      try {
         // stampCycleNow, updateCycleStamp and refreshCycleStamp store the same value;
         // getCycleStamp and the other cycleStamp readers decode it.
         buffer.cycleStamp = -173333825 * buffer.cycle;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "pi.ar(" + ')');
      }
   }

   public void recordCycleNow() {
      this.cycleRecord = this.cycle * 1743281825;
   }

   public void noteCycleChecked(int check) {
      try {
         this.cycleNote = -9761065 * this.cycle;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "pi.af(" + ')');
      }
   }

   public void insertPrimaryChange(int value) {
      this.primaryChanges[(this.primaryChangeCount -= 866564185) * -1031606249 - 1 & WRAP_MASK] = value;
   }

   int getContainerChangeCount(int check) {
      try {
         return -1587051381 * this.containerChangeCount;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "pi.am(" + ')');
      }
   }

   int skillChangeMasked(int index) {
      return this.skillChanges[index & WRAP_MASK];
   }

   public void insertSkillChange(int value) {
      // Stores without posting a StatChanged, unlike recordSkillChange; pushSkillChange behaves
      // the same.
      this.skillChanges[(this.skillChangeCount -= 374843323) * 1527052941 - 1 & WRAP_MASK] = value;
   }

   public void pushSkillChange(int value) {
      this.skillChanges[(this.skillChangeCount -= 374843323) * 1527052941 - 1 & WRAP_MASK] = value;
   }

   public void stampCycleNow() {
      this.cycleStamp = -173333825 * this.cycle;
   }

   public void insertContainerChange(int value) {
      // Stores the 15-bit id without queuing ItemContainerChanged events, unlike
      // recordContainerChange.
      this.containerChanges[(this.containerChangeCount -= 1005993181) * -1587051381 - 1 & WRAP_MASK] = value & 0x7fff;
   }

   public void addSkillChange(int value) {
      // Routes through recordSkillChange, so a StatChanged is posted as well as stored.
      this.recordSkillChange(value, 464006926);
   }

   public void tagCycle() {
      // scaledTagCycle, updateCycleTag and tagCycleOf write the same value; getCycleTag and
      // cycleTagValue decode it.
      this.cycleTag = -896229749 * this.cycle;
   }

   public void scaledTagCycle() {
      this.cycleTag = -896229749 * this.cycle;
   }

   public void updateCycleTag() {
      this.cycleTag = -896229749 * this.cycle;
   }

   public void snapshotCycleNow() {
      this.cycleSnapshot = this.cycle * -87088711;
   }

   public void updateCycleRecord() {
      this.cycleRecord = this.cycle * 1743281825;
   }

   int containerChangeAt(int index) {
      return this.containerChanges[index & WRAP_MASK];
   }

   int getCycleStamp(int check) {
      try {
         return this.cycleStamp * 59818961;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "pi.aj(" + ')');
      }
   }

   public static void rewindPrimary(EventBuffer buffer, byte check) {
      if(buffer == null) {
         buffer.copyFromMark(check);
         return;
      }

      try {
         // Moves the counter by a step different from the per-write step, which shifts the slot of
         // the next write. rewindPrimaryCount, decreasePrimaryCount and lowerPrimaryCount do the
         // same thing.
         buffer.primaryChangeCount -= 1960250144;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "pi.ax(" + ')');
      }
   }

   int getCycle() {
      return -1264657681 * this.cycle;
   }

   public void updateCycleStamp() {
      this.cycleStamp = -173333825 * this.cycle;
   }

   public void refreshCycleStamp() {
      this.cycleStamp = -173333825 * this.cycle;
   }

   public void noteCycleScaled() {
      this.cycleNote = -9761065 * this.cycle;
   }

   public void updateCycleNote() {
      this.cycleNote = -9761065 * this.cycle;
   }

   public void storePrimaryChange(int value) {
      this.primaryChanges[(this.primaryChangeCount -= 866564185) * -1031606249 - 1 & WRAP_MASK] = value;
   }

   public void copyCycle() {
      // copyCycleScaled and copyCycleOf write the same value; the three cycleCopy readers decode
      // it.
      this.cycleCopy = this.cycle * 1110542537;
   }

   public void recordPrimaryChange(int value, int check) {
      try {
         this.primaryChanges[(this.primaryChangeCount -= 866564185) * -1031606249 - 1 & WRAP_MASK] = value;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "pi.ag(" + ')');
      }
   }

   public void saveCycleScaled() {
      this.cycleSave = -1100781147 * this.cycle;
   }

   public void saveCycleNow() {
      this.cycleSave = -1100781147 * this.cycle;
   }

   public void rewindPrimaryCount() {
      this.primaryChangeCount -= 1960250144;
   }

   public void decreasePrimaryCount() {
      this.primaryChangeCount -= 1960250144;
   }

   public void copyCycleScaled() {
      this.cycleCopy = this.cycle * 1110542537;
   }

   public void refreshCycleRecord() {
      this.cycleRecord = this.cycle * 1743281825;
   }

   int cycleValue() {
      return -1264657681 * this.cycle;
   }

   int getCycleTag(short check) {
      try {
         return -1759181395 * this.cycleTag;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "pi.ab(" + ')');
      }
   }

   public static int cycleOf(EventBuffer buffer, byte check) {
      if(buffer == null) {
         buffer.primaryCountValue(check);
      }

      try {
         return -1264657681 * buffer.cycle;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "pi.an(" + ')');
      }
   }

   int primaryChangeAt(int index) {
      return this.primaryChanges[index & WRAP_MASK];
   }

   int primaryChangeMasked(int index) {
      return this.primaryChanges[index & WRAP_MASK];
   }

   public void addContainerChange(int value) {
      // Routes through recordContainerChange, so events are queued as well as the id being stored.
      this.recordContainerChange(value, -89165467);
   }

   int scaledPrimaryChangeCount() {
      return this.primaryChangeCount * -1031606249;
   }

   public static void copyCycleOf(EventBuffer buffer, int check) {
      if(buffer == null) {
         buffer.resetPrimaryCount(check);
      }

      try {
         buffer.cycleCopy = buffer.cycle * 1110542537;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "pi.al(" + ')');
      }
   }

   int readCycle() {
      return -1264657681 * this.cycle;
   }

   int getCycleRecord(int check) {
      try {
         return this.cycleRecord * 931962767;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "pi.at(" + ')');
      }
   }

   public static void advanceAndFlush(EventBuffer buffer, int check) {
      if(buffer == null) {
         buffer.writeSecondarySlot(check);
      }

      try {
         // The cycle is stepped before flushing, so anything the flush runs sees the new value.
         buffer.cycle -= 1714318321;
         buffer.flush();
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "pi.ak(" + ')');
      }
   }

   int containerChangeCountValue() {
      return -1587051381 * this.containerChangeCount;
   }

   int readContainerChange(int index) {
      return this.containerChanges[index & WRAP_MASK];
   }

   int skillChangeFiltered(int index) {
      return this.skillChanges[index & WRAP_MASK];
   }

   // Queues change events for the container id and for its 0x8000 counterpart, when present
   public void queueContainerEvents(int value) {
      // The low 15 bits give the base id, and id | 0x8000 gives the paired one. For example, value
      // 0x8003 looks up ids 3 and 0x8003.
      int containerId = value & 0x7fff;
      LinkedLookup itemContainers = ClientHolder.instance.getItemContainers();
      ClientItemContainer container = (ClientItemContainer) LinkedLookup.get(itemContainers, containerId);
      ClientItemContainer pairedContainer = (ClientItemContainer) LinkedLookup.get(itemContainers, containerId | 0x8000);
      // A missing container is skipped, so zero, one or two events are queued, and none is posted
      // until flush.
      if(container != null) {
         ItemContainerChanged changed = new ItemContainerChanged(containerId, container);
         this.pendingEvents.add(changed);
      }

      if(pairedContainer != null) {
         ItemContainerChanged changed = new ItemContainerChanged(containerId | 0x8000, pairedContainer);
         this.pendingEvents.add(changed);
      }
   }

   public void adjustCycle() {
      this.cycle += 1198239838;
   }

   int skillChangeCountValue() {
      return this.skillChangeCount * 1527052941;
   }

   int cycleTagValue() {
      return -1759181395 * this.cycleTag;
   }

   int scaledCycleSnapshot() {
      return this.cycleSnapshot * 808277479;
   }

   public static void markCycleOf(EventBuffer buffer) {
      buffer.cycleMark = buffer.cycle * -349353067;
   }

   public void postStatChanged(int skillIndex) {
      Skill[] skills = Skill.values();
      // An index outside Skill.values(), such as -1 or the array's length, is ignored without
      // error.
      if(skillIndex >= 0 && skillIndex < skills.length) {
         int[] skillExperiences = ClientHolder.instance.getSkillExperiences();
         int[] boostedSkillLevels = ClientHolder.instance.getBoostedSkillLevels();
         int[] realSkillLevels = ClientHolder.instance.getRealSkillLevels();
         // The three arrays are read at the same index and passed as experience, real level and
         // boosted level, in that order.
         StatChanged changed = new StatChanged(skills[skillIndex], skillExperiences[skillIndex], realSkillLevels[skillIndex], boostedSkillLevels[skillIndex]);
         // Posted at once rather than queued, so it reaches listeners before the next flush's
         // events.
         ClientHolder.instance.getCallbacks().post(changed);
         return;
      }
   }

   int cycleSnapshotValue() {
      return this.cycleSnapshot * 808277479;
   }

   public EventBuffer() {
      this.pendingEvents = new ArrayList();
      // Starts one advanceCycle step below zero, since 0 - 1714318321 = -1714318321.
      this.cycle = -1714318321;
      this.primaryChanges = new int[BUFFER_SIZE];
      // All counters start at 0, and each ring starts filled with zeros.
      this.primaryChangeCount = 0;
      this.containerChanges = new int[BUFFER_SIZE];
      this.containerChangeCount = 0;
      this.skillChanges = new int[BUFFER_SIZE];
      this.skillChangeCount = 0;
      this.secondaryChanges = new int[BUFFER_SIZE];
      this.secondaryChangeCount = 0;
      this.cycleTag = 0;
      this.cycleSnapshot = 0;
      this.cycleRecord = 0;
      this.cycleMark = 0;
      this.cycleStamp = 0;
      this.cycleNote = 0;
      this.cycleCopy = 0;
      this.cycleSave = 0;
   }

   public void lowerPrimaryCount() {
      this.primaryChangeCount -= 1960250144;
   }

   int readCycleRecord() {
      return this.cycleRecord * 931962767;
   }

   int cycleMarkValue() {
      return this.cycleMark * 726436723;
   }

   int cycleStampValue() {
      return this.cycleStamp * 59818961;
   }

   int cycleNoteValue() {
      return -655914583 * this.cycleNote;
   }

   int readCycleNote() {
      return -655914583 * this.cycleNote;
   }

   int scaledCycleCopy() {
      return this.cycleCopy * 1964399095;
   }

   int cycleCopyValue() {
      return this.cycleCopy * 1964399095;
   }

   int readCycleCopy() {
      return this.cycleCopy * 1964399095;
   }

   int cycleSaveValue() {
      return 2090059267 * this.cycleSave;
   }

   public void recordCycleScaled(byte check) {
      try {
         this.cycleRecord = this.cycle * 1743281825;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "pi.ah(" + ')');
      }
   }

   public void resetSecondaryCount(int check) {
      try {
         // Sets the counter from cycleMark rather than by its usual step, using the multiplier
         // that stampCycle uses for cycleStamp.
         this.secondaryChangeCount = -173333825 * this.cycleMark;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "pi.ar(" + ')');
      }
   }

   public static void tagCycleOf(EventBuffer buffer, byte check) {
      if(buffer == null) {
         buffer.recordCycleScaled(check);
         return;
      }

      try {
         buffer.cycleTag = -896229749 * buffer.cycle;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "pi.ah(" + ')');
      }
   }

   public void resetPrimaryCount(int check) {
      try {
         // Sets the counter from the cycle using the multiplier that copyCycle uses for cycleCopy.
         this.primaryChangeCount = this.cycle * 1110542537;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "pi.al(" + ')');
      }
   }

   public void writeContainerSlot(int value) {
      this.containerChanges[(this.secondaryChangeCount = this.cycleCopy - 984957364) * 340556763 - 1 & 0x85c47fe7] = value;
   }

   public void copyFromMark(byte check) {
      try {
         this.cycleCopy = this.cycleMark - 1960250144;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "pi.ax(" + ')');
      }
   }

   public void writeSecondarySlot(int value) {
      this.secondaryChanges[(this.cycleCopy = this.cycleNote + 1327907509) * 1397281554 - 1 & WRAP_MASK] = value & 0x9d7b7aa5;
   }

   public void flush() {
      // beforeTick runs ahead of any event this flush posts.
      client.beforeTick();
      Iterator iterator = this.pendingEvents.iterator();

      // Events are posted in queue order. Handlers must not add to pendingEvents here, because the
      // ArrayList iterator fails on concurrent changes.
      while(iterator.hasNext()) {
         ItemContainerChanged changed = (ItemContainerChanged) iterator.next();
         ClientHolder.instance.getCallbacks().post(changed);
      }

      // Clearing after the loop means each queued event is posted exactly once per flush.
      this.pendingEvents.clear();
      // ClientTick comes after the container events, so tick listeners run with this tick's
      // container changes already posted.
      ClientHolder.instance.getCallbacks().post(new ClientTick());
      // While the orb camera is active, entries of the listed menu actions are dropped
      if(ClientHolder.instance.getOculusOrbState() != 0) {
         MenuEntry[] menuEntries = ClientHolder.instance.getMenuEntries();
         // Sized to the full array, since at most every entry survives.
         List kept = new ArrayList(menuEntries.length);
         int count = menuEntries.length;

         for(int index = 0; index < count; ++index) {
            MenuEntry entry = menuEntries[index];
            // Types mapped to cases 1 through 27 are dropped. Any other value falls to default and
            // is kept, in its original order.
            switch(MenuActionSwitchMap.$SwitchMap$net$runelite$api$MenuAction[entry.getType().ordinal()]) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
               break;
            default:
               kept.add(entry);
            }
         }

         // The filtered array, which may be empty, replaces the client's menu entries.
         ClientHolder.instance.setMenuEntries((MenuEntry[]) kept.toArray(new MenuEntry[0]));
      }

      // Runs last on every flush, whether or not the menu was trimmed.
      Scene.scene.refresh((byte) 0);
   }

   int getSecondaryChangeCount(int check) {
      try {
         // Decodes the count with the multiplier that the secondary writers use to pick a slot.
         return 340556763 * this.secondaryChangeCount;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "pi.bm(" + ')');
      }
   }

   int primaryCountValue(byte check) {
      try {
         // Same decoding as getPrimaryChangeCount and scaledPrimaryChangeCount.
         return -1031606249 * this.primaryChangeCount;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "pi.an(" + ')');
      }
   }

   int scaledCycleStamp() {
      return this.cycleStamp * 59818961;
   }

   int scaledSkillChangeCount() {
      return 1527052941 * this.skillChangeCount;
   }

    public static void initIndex(EventBuffer buffer) {
        buffer.cycleNote = -9761065 * buffer.cycle;
    }

	public static int getSpriteWidth(final EventBuffer buf)
	{
		if (buf == null)
			return buf.cycleMarkValue();

		// Returns the decoded cycleMark, the same value as cycleMarkValue.
		return buf.cycleMark * 726436723;
	}

	/**
	 * Plain unscaled ints, unlike the counters above; resetCounters sets both to 0.
	 */
	int counterX;
	int counterZ;

	void resetCounters() {
		this.counterX = 0;
		this.counterZ = 0;
	}
}
