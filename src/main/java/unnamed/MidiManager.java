/*
 * Keeps all music-playback state in static fields and drives it through one command queue of
 * BaseTask objects. Entry points such as loadTrackList, resetPlayback and swapSelectedChannels
 * stop or prune the PlaylistEntry objects in channelSlots, store layout values with setLayout, and
 * append tasks to commandQueue. processCommandQueue must then be called repeatedly, advancing the
 * head task one step per call. A failing task makes the processor drop every pending task and
 * silence every channel slot. selectEntries fills queuedEntries and selectedEntries, and
 * registered EventSink listeners receive coordinates through notifyPosition.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class MidiManager {
   public static ArrayList currentTrack = null;
   public static LinkedList queuedEntries;
   /**
    * Entries currently bound to channels. Every stop-all path empties this list, and a
    * non-replacing loadTrackList keeps only entries not yet marked ready.
    */
   public static ArrayList channelSlots;
   /**
    * Passed with soundEffectArchive and the patch archive into the WidgetHeader task that
    * loadTrackList queues.
    */
   public static Archive3 sampleArchive;
   public static Archive3 soundEffectArchive;
   // The music output and the mixer the song synths play into (set when audio starts).
   public static ChunkedStream musicPlayer;
   public static SoundMixer musicMixer;
   public static ArrayList selectedEntries;
   /**
    * Pending BaseTask objects, handled strictly from index 0. A follow-up task is inserted at
    * index 1 so it runs before anything queued earlier behind the head.
    */
   public static ArrayList commandQueue;
   /**
    * Listener list kept free of duplicates by the addListener methods; notifyPosition walks it in
    * insertion order.
    */
   public static final List listeners = new ArrayList();
   /**
    * The four clip fields are stored by setLayout and setSelection as products of their arguments
    * with fixed constants. This class multiplies them by other constants before passing them to
    * task constructors.
    */
   public static int clipX;
   public static int clipY;
   public static int clipWidth;
   public static int clipHeight;
   public static final int maxChannels = 8;


   /**
    * Advances only the head of commandQueue per call and returns what that task's step reported.
    * It returns false when the queue is empty, the head is null or the head failed.
    */
   public static boolean processCommandQueue() {
      boolean failed = false;
      boolean running = false;
      if(!commandQueue.isEmpty()) {
         BaseTask task = (BaseTask)commandQueue.get(0);
         // A null head is dropped without stepping anything, so a call can return false while
         // tasks still remain.
         if(null == task) {
            commandQueue.remove(0);
         } else if(task.isReady((short)793)) {
            if(task.hasFailed((byte)-24)) {
               System.out.println(new StringBuilder().append("Error in midimanager.service: ").append(BaseTask.describe(task, 1959324819)).toString());
               failed = true;
            } else {
               // The follow-up goes to index 1 so that, once the head is removed below, it becomes
               // the next head ahead of older tasks. For example, queue [A, B] where A yields F
               // becomes [F, B].
               if(task.getFollowUp(1825555594) != null) {
                  commandQueue.add(1, task.getFollowUp(1825555594));
               }

               running = task.step(440748137);
            }

            commandQueue.remove(0);
         } else {
            // Not ready yet: the task is stepped and left at the head for the next call.
            running = task.step(52872285);
         }
      }

      // On failure every remaining task is dropped. Each non-null slot has its sequence and voices
      // stopped, master volume set to 0 and counter reset, and then listeners are told its x and
      // y; finally the slot list is emptied.
      if(failed) {
         commandQueue.clear();
         Iterator it = channelSlots.iterator();

         while(it.hasNext()) {
            PlaylistEntry entry = (PlaylistEntry)it.next();
            if(entry != null) {
               entry.channel.stopSequence((byte) -80);
               entry.channel.stopAll(-488474872);
               entry.channel.setMasterVolume(0, (short)25751);
               entry.channel.counter = 0;
               TickScheduler.notifyListeners(-2020637421 * entry.x, 1016349043 * entry.y, 1621666608);
            }
         }

         channelSlots.clear();
      }

      return running;
   }

   /**
    * Ignores a sink already present, by equals, so repeated registration never makes one sink fire
    * twice.
    */
   public static void addListener(EventSink sink) {
      if(!listeners.contains(sink)) {
         listeners.add(sink);
      }

   }

   /**
    * Same duplicate check as addListener.
    */
   public static void addListenerB(EventSink sink) {
      if(!listeners.contains(sink)) {
         listeners.add(sink);
      }

   }

   /**
    * Same duplicate check as addListener.
    */
   public static void addListenerC(EventSink sink) {
      if(!listeners.contains(sink)) {
         listeners.add(sink);
      }

   }

   /**
    * Same duplicate check as addListener.
    */
   public static void addListenerD(EventSink sink) {
      if(!listeners.contains(sink)) {
         listeners.add(sink);
      }

   }

   /**
    * Calls onDrag with the same x and y on every listener in registration order. Because listeners
    * is an ArrayList, adding or removing a listener from inside onDrag makes the iterator throw
    * ConcurrentModificationException.
    */
   public static void notifyPosition(int x, int y) {
      Iterator it = listeners.iterator();

      while(it.hasNext()) {
         EventSink sink = (EventSink)it.next();
         sink.onDrag(x, y, 1843858322);
      }

   }

   /**
    * Same broadcast as notifyPosition.
    */
   public static void notifyPositionB(int x, int y) {
      Iterator it = listeners.iterator();

      while(it.hasNext()) {
         EventSink sink = (EventSink)it.next();
         sink.onDrag(x, y, 1843858322);
      }

   }

   /**
    * Does nothing for an empty track list. Otherwise it discards pending work, retires channel
    * slots, lets EntrySelector.configure pick entries, and queues the load and fade tasks.
    */
   public static void loadTrackList(ArrayList tracks, int x, int y, int width, int height, boolean replace) {
      if(!tracks.isEmpty()) {
         // Both queues are emptied before EntrySelector.configure runs, so tasks and entries from
         // an earlier call never mix with this one.
         queuedEntries.clear();
         commandQueue.clear();
         // Replacing stops and forgets every slot at once, in the same way as the failure path of
         // processCommandQueue.
         if(replace) {
            Iterator it = channelSlots.iterator();

            while(it.hasNext()) {
               PlaylistEntry entry = (PlaylistEntry)it.next();
               if(entry != null) {
                  entry.channel.stopSequence((byte) -57);
                  entry.channel.stopAll(-488474872);
                  entry.channel.setMasterVolume(0, (short)-17660);
                  entry.channel.counter = 0;
                  TickScheduler.notifyListeners(-2020637421 * entry.x, 1016349043 * entry.y, 801738455);
               }
            }

            channelSlots.clear();
         } else {
            // Without replace, slots age over calls. A slot not yet marked ready is marked and
            // kept, while one already marked is stopped and removed. An entry therefore survives
            // one non-replacing load and is dropped on the next.
            for(int index = 0; index < channelSlots.size(); ++index) {
               PlaylistEntry entry = (PlaylistEntry)channelSlots.get(index);
               if(entry == null) {
                  channelSlots.remove(index);
                  // Steps the index back after each removal so the element shifted into this
                  // position is not skipped.
                  --index;
               } else if(entry.ready) {
                  if(-1034371599 * entry.channel.counter > 0) {
                     entry.channel.counter -= 296391441;
                  }

                  entry.channel.stopSequence((byte) -61);
                  entry.channel.stopAll(-488474872);
                  entry.channel.setMasterVolume(0, (short)19412);
                  channelSlots.remove(index);
                  --index;
               } else {
                  entry.ready = true;
               }
            }
         }

         EntrySelector.configure(tracks, replace, -1299851160);
         // If configure leaves queuedEntries empty, the method returns after the stop and prune
         // work above and queues nothing.
         if(queuedEntries.isEmpty()) {
            return;
         }

         // The layout is stored first because the task constructors below read the clip fields.
         setLayout(x, y, width, height);
         // Queued order is WidgetSeparator, then WidgetHeader with the patch, sample and
         // sound-effect archives, then the fade stage; processCommandQueue runs them in that
         // order.
         commandQueue.add(new WidgetSeparator(null));
         commandQueue.add(new WidgetHeader(null, RevisionOrderComparator.patchArchive, sampleArchive, soundEffectArchive));
         ArrayList fadeTasks = new ArrayList();
         // The fade list holds one wrapped FadeInTask built from clipHeight.
         fadeTasks.add(new TaskWrapper(new FadeInTask(null, 0, true, clipHeight * -163004517)));
         // When slots survived, the fade list and a StopSongsTask over Mode3.collectPending() are
         // each placed in a DelayFadeTask, built from clipWidth and clipX respectively, and queued
         // together as one ParallelTasks. With no slots left, a bare DelayFadeTask and the fade
         // list are queued one after the other.
         if(!channelSlots.isEmpty()) {
            ArrayList parallelTasks = new ArrayList();
            parallelTasks.add(new DelayFadeTask(new ParallelTasks(null, fadeTasks), 1244459339 * clipWidth));
            ArrayList pending = Mode3.collectPending(1223419491);
            parallelTasks.add(new DelayFadeTask(new RepeatTask(new StopSongsTask(null, pending), 0, false, clipY * 1555461303), clipX * -2062391689));
            commandQueue.add(new ParallelTasks(null, parallelTasks));
         } else {
            commandQueue.add(new DelayFadeTask(null, 1244459339 * clipWidth));
            commandQueue.add(new ParallelTasks(null, fadeTasks));
         }

      }
   }

   /**
    * Same steps as loadTrackList, differing only in guard arguments.
    */
   public static void loadTrackListB(ArrayList tracks, int x, int y, int width, int height, boolean replace) {
      if(!tracks.isEmpty()) {
         queuedEntries.clear();
         commandQueue.clear();
         if(replace) {
            Iterator it = channelSlots.iterator();

            while(it.hasNext()) {
               PlaylistEntry entry = (PlaylistEntry)it.next();
               if(entry != null) {
                  entry.channel.stopSequence((byte) -86);
                  entry.channel.stopAll(-488474872);
                  entry.channel.setMasterVolume(0, (short)9548);
                  entry.channel.counter = 0;
                  TickScheduler.notifyListeners(-2020637421 * entry.x, 1016349043 * entry.y, -207215700);
               }
            }

            channelSlots.clear();
         } else {
            for(int index = 0; index < channelSlots.size(); ++index) {
               PlaylistEntry entry = (PlaylistEntry)channelSlots.get(index);
               if(entry == null) {
                  channelSlots.remove(index);
                  --index;
               } else if(entry.ready) {
                  if(-1034371599 * entry.channel.counter > 0) {
                     entry.channel.counter -= 296391441;
                  }

                  entry.channel.stopSequence((byte) -10);
                  entry.channel.stopAll(-488474872);
                  entry.channel.setMasterVolume(0, (short)12312);
                  channelSlots.remove(index);
                  --index;
               } else {
                  entry.ready = true;
               }
            }
         }

         EntrySelector.configure(tracks, replace, -1299851160);
         if(queuedEntries.isEmpty()) {
            return;
         }

         setLayout(x, y, width, height);
         commandQueue.add(new WidgetSeparator(null));
         commandQueue.add(new WidgetHeader(null, RevisionOrderComparator.patchArchive, sampleArchive, soundEffectArchive));
         ArrayList fadeTasks = new ArrayList();
         fadeTasks.add(new TaskWrapper(new FadeInTask(null, 0, true, clipHeight * -163004517)));
         if(!channelSlots.isEmpty()) {
            ArrayList parallelTasks = new ArrayList();
            parallelTasks.add(new DelayFadeTask(new ParallelTasks(null, fadeTasks), 1244459339 * clipWidth));
            ArrayList pending = Mode3.collectPending(563181978);
            parallelTasks.add(new DelayFadeTask(new RepeatTask(new StopSongsTask(null, pending), 0, false, clipY * 1555461303), clipX * -2062391689));
            commandQueue.add(new ParallelTasks(null, parallelTasks));
         } else {
            commandQueue.add(new DelayFadeTask(null, 1244459339 * clipWidth));
            commandQueue.add(new ParallelTasks(null, fadeTasks));
         }

      }
   }

   /**
    * Stores x and y with zero width and height and drops the selection and all pending tasks. It
    * then either silences every slot at once or queues a delayed stop.
    */
   public static void resetPlayback(int x, int y) {
      setLayout(x, y, 0, 0);
      selectedEntries.clear();
      commandQueue.clear();
      // && binds tighter than ||, so the immediate branch runs when there are no slots, or when x
      // and y are both 0. For example, two slots with x=0, y=0 are stopped now, while two slots
      // with x=5, y=0 get the queued DelayFadeTask, RepeatTask and StopSongsTask.
      if(channelSlots.isEmpty() || 0 == x && y == 0) {
         Iterator it = channelSlots.iterator();

         while(it.hasNext()) {
            PlaylistEntry entry = (PlaylistEntry)it.next();
            if(entry != null) {
               entry.channel.stopSequence((byte) -66);
               entry.channel.stopAll(-488474872);
               entry.channel.setMasterVolume(0, (short)4528);
               entry.channel.counter = 0;
               TickScheduler.notifyListeners(-2020637421 * entry.x, 1016349043 * entry.y, 29702891);
            }
         }

         channelSlots.clear();
      } else {
         commandQueue.add(new DelayFadeTask(null, clipX * -2062391689));
         commandQueue.add(new RepeatTask(null, 0, false, 1555461303 * clipY));
         ArrayList pending = Mode3.collectPending(-433314155);
         commandQueue.add(new StopSongsTask(null, pending));
      }
   }

   /**
    * Adds to queuedEntries every entry whose x and y products both differ from -1. Without append,
    * the selection is cleared and rebuilt from those same entries; with append, the selection is
    * left as it is and only the queue grows. Entries already queued are not checked, so two calls
    * queue them twice.
    */
   static void selectEntries(ArrayList entries, boolean append) {
      if(!append) {
         selectedEntries.clear();
      }

      Iterator it = entries.iterator();

      while(it.hasNext()) {
         PlaylistEntry entry = (PlaylistEntry)it.next();
         if(-2020637421 * entry.x != -1 && -1 != entry.y * 1016349043) {
            if(!append) {
               selectedEntries.add(entry);
            }

            queuedEntries.add(entry);
         }
      }

   }

   /**
    * Same queue step and failure handling as processCommandQueue.
    */
   public static boolean processCommandQueueB() {
      boolean failed = false;
      boolean running = false;
      if(!commandQueue.isEmpty()) {
         BaseTask task = (BaseTask)commandQueue.get(0);
         if(null == task) {
            commandQueue.remove(0);
         } else if(task.isReady((short)914)) {
            if(task.hasFailed((byte)37)) {
               System.out.println(new StringBuilder().append("Error in midimanager.service: ").append(BaseTask.describe(task, 1708958581)).toString());
               failed = true;
            } else {
               if(task.getFollowUp(1825555594) != null) {
                  commandQueue.add(1, task.getFollowUp(1825555594));
               }

               running = task.step(1719582183);
            }

            commandQueue.remove(0);
         } else {
            running = task.step(530453478);
         }
      }

      if(failed) {
         commandQueue.clear();
         Iterator it = channelSlots.iterator();

         while(it.hasNext()) {
            PlaylistEntry entry = (PlaylistEntry)it.next();
            if(entry != null) {
               entry.channel.stopSequence((byte) -40);
               entry.channel.stopAll(-488474872);
               entry.channel.setMasterVolume(0, (short)6231);
               entry.channel.counter = 0;
               TickScheduler.notifyListeners(-2020637421 * entry.x, 1016349043 * entry.y, -272483023);
            }
         }

         channelSlots.clear();
      }

      return running;
   }

   /**
    * Same queue step and failure handling as processCommandQueue.
    */
   public static boolean processCommandQueueC() {
      boolean failed = false;
      boolean running = false;
      if(!commandQueue.isEmpty()) {
         BaseTask task = (BaseTask)commandQueue.get(0);
         if(null == task) {
            commandQueue.remove(0);
         } else if(task.isReady((short)18385)) {
            if(task.hasFailed((byte)18)) {
               System.out.println(new StringBuilder().append("Error in midimanager.service: ").append(BaseTask.describe(task, 2036267411)).toString());
               failed = true;
            } else {
               if(task.getFollowUp(1825555594) != null) {
                  commandQueue.add(1, task.getFollowUp(1825555594));
               }

               running = task.step(862575603);
            }

            commandQueue.remove(0);
         } else {
            running = task.step(212962326);
         }
      }

      if(failed) {
         commandQueue.clear();
         Iterator it = channelSlots.iterator();

         while(it.hasNext()) {
            PlaylistEntry entry = (PlaylistEntry)it.next();
            if(entry != null) {
               entry.channel.stopSequence((byte) -29);
               entry.channel.stopAll(-488474872);
               entry.channel.setMasterVolume(0, (short)21255);
               entry.channel.counter = 0;
               TickScheduler.notifyListeners(-2020637421 * entry.x, 1016349043 * entry.y, -1127923936);
            }
         }

         channelSlots.clear();
      }

      return running;
   }

   public static boolean hasSelection() {
      return !selectedEntries.isEmpty();
   }

   /**
    * Acts only when at least two slots exist and the first two are non-null, with channels that
    * MidiSynth.isPlaying reports as playing. Otherwise nothing is queued or changed.
    */
   public static void swapSelectedChannels(int x, int y, int width, int height) {
      if(channelSlots.size() > 1 && channelSlots.get(0) != null && MidiSynth.isPlaying(((PlaylistEntry)channelSlots.get(0)).channel, -295912033) && channelSlots.get(1) != null && MidiSynth.isPlaying(((PlaylistEntry)channelSlots.get(1)).channel, 219314109)) {
         setLayout(x, y, width, height);
         // SwapSongTask runs first. It is followed by one ParallelTasks holding a FadeInTask
         // delayed by clipWidth and a RepeatTask delayed by clipX.
         commandQueue.add(new SwapSongTask(null));
         ArrayList tasks = new ArrayList();
         tasks.add(new DelayFadeTask(new FadeInTask(null, 1, false, -163004517 * clipHeight), 1244459339 * clipWidth));
         tasks.add(new DelayFadeTask(new RepeatTask(null, 0, false, 1555461303 * clipY), -2062391689 * clipX));
         commandQueue.add(new ParallelTasks(null, tasks));
         // Selection position 0 takes the entry in channel slot 1, and position 1 takes the
         // previous first selected entry. This step needs at least two selected entries, both
         // non-null.
         if(selectedEntries.get(0) != null && selectedEntries.get(1) != null) {
            PlaylistEntry first = (PlaylistEntry)selectedEntries.get(0);
            selectedEntries.set(0, channelSlots.get(1));
            selectedEntries.set(1, first);
         }

      }
   }

   /**
    * Only the selection is emptied; queued tasks and channel slots stay.
    */
   public static void clearSelection() {
      selectedEntries.clear();
   }

   /**
    * Same as clearSelection.
    */
   public static void clearSelectionB() {
      selectedEntries.clear();
   }

   /**
    * Same as selectEntries.
    */
   static void selectEntriesB(ArrayList entries, boolean append) {
      if(!append) {
         selectedEntries.clear();
      }

      Iterator it = entries.iterator();

      while(it.hasNext()) {
         PlaylistEntry entry = (PlaylistEntry)it.next();
         if(-2020637421 * entry.x != -1 && -1 != entry.y * 1016349043) {
            if(!append) {
               selectedEntries.add(entry);
            }

            queuedEntries.add(entry);
         }
      }

   }

   /**
    * Same queue step and failure handling as processCommandQueue.
    */
   public static boolean processCommandQueueD() {
      boolean failed = false;
      boolean running = false;
      if(!commandQueue.isEmpty()) {
         BaseTask task = (BaseTask)commandQueue.get(0);
         if(null == task) {
            commandQueue.remove(0);
         } else if(task.isReady((short)-7822)) {
            if(task.hasFailed((byte) -76)) {
               System.out.println(new StringBuilder().append("Error in midimanager.service: ").append(BaseTask.describe(task, 1679813136)).toString());
               failed = true;
            } else {
               if(task.getFollowUp(1825555594) != null) {
                  commandQueue.add(1, task.getFollowUp(1825555594));
               }

               running = task.step(1737831105);
            }

            commandQueue.remove(0);
         } else {
            running = task.step(495257148);
         }
      }

      if(failed) {
         commandQueue.clear();
         Iterator it = channelSlots.iterator();

         while(it.hasNext()) {
            PlaylistEntry entry = (PlaylistEntry)it.next();
            if(entry != null) {
               entry.channel.stopSequence((byte) -96);
               entry.channel.stopAll(-488474872);
               entry.channel.setMasterVolume(0, (short)27185);
               entry.channel.counter = 0;
               TickScheduler.notifyListeners(-2020637421 * entry.x, 1016349043 * entry.y, -29603259);
            }
         }

         channelSlots.clear();
      }

      return running;
   }

   /**
    * Same checks, queued tasks and selection update as swapSelectedChannels.
    */
   public static void swapSelectedChannelsB(int x, int y, int width, int height) {
      if(channelSlots.size() > 1 && channelSlots.get(0) != null && MidiSynth.isPlaying(((PlaylistEntry)channelSlots.get(0)).channel, -99821228) && channelSlots.get(1) != null && MidiSynth.isPlaying(((PlaylistEntry)channelSlots.get(1)).channel, 699672606)) {
         setLayout(x, y, width, height);
         commandQueue.add(new SwapSongTask(null));
         ArrayList tasks = new ArrayList();
         tasks.add(new DelayFadeTask(new FadeInTask(null, 1, false, -163004517 * clipHeight), 1244459339 * clipWidth));
         tasks.add(new DelayFadeTask(new RepeatTask(null, 0, false, 1555461303 * clipY), -2062391689 * clipX));
         commandQueue.add(new ParallelTasks(null, tasks));
         if(selectedEntries.get(0) != null && selectedEntries.get(1) != null) {
            PlaylistEntry first = (PlaylistEntry)selectedEntries.get(0);
            selectedEntries.set(0, channelSlots.get(1));
            selectedEntries.set(1, first);
         }

      }
   }

   /**
    * Same checks, queued tasks and selection update as swapSelectedChannels.
    */
   public static void swapSelectedChannelsC(int x, int y, int width, int height) {
      if(channelSlots.size() > 1 && channelSlots.get(0) != null && MidiSynth.isPlaying(((PlaylistEntry)channelSlots.get(0)).channel, -1674074918) && channelSlots.get(1) != null && MidiSynth.isPlaying(((PlaylistEntry)channelSlots.get(1)).channel, 1380122283)) {
         setLayout(x, y, width, height);
         commandQueue.add(new SwapSongTask(null));
         ArrayList tasks = new ArrayList();
         tasks.add(new DelayFadeTask(new FadeInTask(null, 1, false, -163004517 * clipHeight), 1244459339 * clipWidth));
         tasks.add(new DelayFadeTask(new RepeatTask(null, 0, false, 1555461303 * clipY), -2062391689 * clipX));
         commandQueue.add(new ParallelTasks(null, tasks));
         if(selectedEntries.get(0) != null && selectedEntries.get(1) != null) {
            PlaylistEntry first = (PlaylistEntry)selectedEntries.get(0);
            selectedEntries.set(0, channelSlots.get(1));
            selectedEntries.set(1, first);
         }

      }
   }

   /**
    * True only when a first selected entry exists, is non-null, and the product of its x with the
    * constant equals the argument.
    */
   public static boolean isFirstSelected(int x) {
      if(!selectedEntries.isEmpty()) {
         PlaylistEntry entry = (PlaylistEntry)selectedEntries.get(0);
         return entry != null && x == -2020637421 * entry.x;
      } else {
         return false;
      }
   }

   /**
    * Same as clearSelection.
    */
   public static void clearSelectionC() {
      selectedEntries.clear();
   }

   /**
    * Same as selectEntries.
    */
   static void selectEntriesC(ArrayList entries, boolean append) {
      if(!append) {
         selectedEntries.clear();
      }

      Iterator it = entries.iterator();

      while(it.hasNext()) {
         PlaylistEntry entry = (PlaylistEntry)it.next();
         if(-2020637421 * entry.x != -1 && -1 != entry.y * 1016349043) {
            if(!append) {
               selectedEntries.add(entry);
            }

            queuedEntries.add(entry);
         }
      }

   }

   /**
    * Overwrites all four clip fields together. Any task built afterwards reads the new values.
    */
   static void setLayout(int x, int y, int width, int height) {
      clipX = 654005063 * x;
      clipY = -2118473465 * y;
      clipWidth = -1201794973 * width;
      clipHeight = -2114548077 * height;
   }

   /**
    * Same as setLayout.
    */
   static void setLayoutB(int x, int y, int width, int height) {
      clipX = 654005063 * x;
      clipY = -2118473465 * y;
      clipWidth = -1201794973 * width;
      clipHeight = -2114548077 * height;
   }

   /**
    * Returns a new list with the same entry objects in slot order, nulls included. Changing the
    * list leaves channelSlots untouched, but the entries themselves are shared.
    */
   static ArrayList copyChannelSlots() {
      ArrayList copy = new ArrayList();
      Iterator it = channelSlots.iterator();

      while(it.hasNext()) {
         PlaylistEntry entry = (PlaylistEntry)it.next();
         copy.add(entry);
      }

      return copy;
   }

   /**
    * Same as copyChannelSlots.
    */
   static ArrayList copyChannelSlotsB() {
      ArrayList copy = new ArrayList();
      Iterator it = channelSlots.iterator();

      while(it.hasNext()) {
         PlaylistEntry entry = (PlaylistEntry)it.next();
         copy.add(entry);
      }

      return copy;
   }

   /**
    * Replaces the selection with the given entries and stores the clip fields exactly as setLayout
    * does, without touching the command queue.
    */
   public static void setSelection(ArrayList entries, int x, int y, int width, int height) {
      selectedEntries.clear();
      selectedEntries.addAll(entries);
      clipX = 654005063 * x;
      clipY = -2118473465 * y;
      clipWidth = width * -1201794973;
      clipHeight = height * -2114548077;
   }

   /**
    * Same as setSelection.
    */
   public static void setSelectionB(ArrayList entries, int x, int y, int width, int height) {
      selectedEntries.clear();
      selectedEntries.addAll(entries);
      clipX = 654005063 * x;
      clipY = -2118473465 * y;
      clipWidth = width * -1201794973;
      clipHeight = height * -2114548077;
   }

   /**
    * Looks up id in AnimationDef.sequenceCache, and on a miss loads it through
    * TaskSubmitter.createTask from the sequence and base archives. It returns the animation only
    * when MayaAnimation.isFinishedFor accepts it, and null otherwise.
    */
   static MayaAnimation loadSample(int id, int guard) {
        try {
           MayaAnimation cached = (MayaAnimation)AnimationDef.sequenceCache.get(id);
           MayaAnimation found;
           if(cached != null) {
              found = cached;
           } else {
              MayaAnimation loaded = TaskSubmitter.createTask(CacheRoot.sequenceArchive, CacheRoot.baseArchive, id, 810637839);
              if(null != loaded) {
                 if(guard <= -244635497) {
                    throw new IllegalStateException();
                 }

                 // A freshly loaded animation is cached even when the check below rejects it, so a
                 // later call with the same id tests the cached object instead of loading again.
                 AnimationDef.sequenceCache.put(loaded, id);
              }

              found = loaded;
           }

           // Null comes back both when nothing could be loaded and when the animation is not
           // finished yet.
           if(found != null && MayaAnimation.isFinishedFor(found, 209029215)) {
              if(guard <= -244635497) {
                 throw new IllegalStateException();
              }

              return found;
           }

           return null;
        } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("mb.av(").append(')').toString());
        }
     }

   /**
    * Construction always throws, so the class is used only through its static members.
    */
   MidiManager() throws Throwable {
      throw new Error();
   }

   static {
      // All collections start empty. The capacity 3 is only an initial size, so channelSlots and
      // selectedEntries can grow past it.
      queuedEntries = new LinkedList();
      channelSlots = new ArrayList(3);
      selectedEntries = new ArrayList(3);
      commandQueue = new ArrayList();
      clipX = 0;
      clipY = 0;
      clipWidth = 0;
      clipHeight = 0;
   }
}
