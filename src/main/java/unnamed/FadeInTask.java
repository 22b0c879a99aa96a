/*
 * Raises the master volume of one playlist entry's channel by one step per call, until it reaches
 * the entry's limit or the channel stops playing. The constructor picks the entry by index from
 * one of two MidiManager lists. advance and runFrame each make one step and return false while the
 * fade goes on, and true once it is done or cannot run. runFrame repeats advance with an extra
 * check value that throws at several points when it equals 2600.
 */
package unnamed;

public class FadeInTask extends BaseTask {
   PlaylistEntry entry = null;
   int startOffset = 0;
   public static final int DEFAULT_DURATION = 28;

   @Override
   public boolean advance() {
      // With no entry or no channel, the task ends at once.
      if(this.entry != null && this.entry.channel != null) {
         // active stays true while steps are being made and is cleared when the fade ends
         // normally.
         this.entry.active = true;

         try {
            if(this.entry.progress < 1153128559 * this.entry.limit && MidiSynth.isPlaying(this.entry.channel, -1698174259)) {
               // The step is the limit divided by startOffset, each read through its multiplier.
               // When startOffset reads as 0 the step is 0, and the next line then adds the whole
               // limit, so the fade completes in one call. For example, a limit of 100 and a
               // startOffset reading 28 give steps of about 3.57, which reach 100 after about 28
               // calls.
               float step = -1579080913 * this.startOffset == 0?(float)(-1579080913 * this.startOffset):(float)(1153128559 * this.entry.limit) / (float)(-1579080913 * this.startOffset);
               this.entry.progress += step == 0.0F?(float)(1153128559 * this.entry.limit):step;
               // Clamping keeps the last step from overshooting the limit.
               if(this.entry.progress > 1153128559 * this.entry.limit) {
                  this.entry.progress = this.entry.limit * 1153128559;
               }

               this.entry.channel.setMasterVolume((int)this.entry.progress, (short)-11632);
               // Returning false tells the caller to run this task again.
               return false;
            }
         } catch (Exception e) {
            // Any failure during a step, including one in setMasterVolume, is reported through
            // handleError and ends the task; active is not cleared on this path.
            BaseTask.handleError(this, e.getMessage(), (byte)-81);
            return true;
         }

         this.entry.active = false;
         return true;
      } else {
         return true;
      }
   }

   public static int getStoredValue(GameSettings settings) {
      return settings.windowMode * -1409945751;
   }

   @Override
   public boolean runFrame(short check) {
      try {
         if(this.entry != null) {
            if(check == 2600) {
               // This throw is outside the inner try, so the outer catch wraps it. The throws on
               // 2600 inside the inner try are caught there instead, reported, and end the task.
               throw new IllegalStateException();
            } else if(this.entry.channel != null) {
               this.entry.active = true;

               try {
                  if(this.entry.progress < 1153128559 * this.entry.limit && MidiSynth.isPlaying(this.entry.channel, -1723012100)) {
                     if(check == 2600) {
                        throw new IllegalStateException();
                     } else {
                        float step;
                        if(-1579080913 * this.startOffset == 0) {
                           if(check == 2600) {
                              throw new IllegalStateException();
                           }

                           step = -1579080913 * this.startOffset;
                        } else {
                           step = (float)(1153128559 * this.entry.limit) / (float)(-1579080913 * this.startOffset);
                        }

                        this.entry.progress += step == 0.0F?(float)(1153128559 * this.entry.limit):step;
                        if(this.entry.progress > 1153128559 * this.entry.limit) {
                           if(check == 2600) {
                              throw new IllegalStateException();
                           }

                           this.entry.progress = this.entry.limit * 1153128559;
                        }

                        this.entry.channel.setMasterVolume((int)this.entry.progress, (short)8811);
                        return false;
                     }
                  }
               } catch (Exception e) {
                  BaseTask.handleError(this, e.getMessage(), (byte)-112);
                  return true;
               }

               this.entry.active = false;
               return true;
            } else if(check == 2600) {
               throw new IllegalStateException();
            } else {
               return true;
            }
         } else {
            return true;
         }
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "wx.ak(" + ')');
      }
   }

   public FadeInTask(BaseTask parent, int index, boolean primary, int duration) {
      super(parent);
      this.name = "FadeInTask";
      // A negative index leaves entry null, so every call ends the task immediately.
      if(index < 0) {
         return;
      }

      // An index past the end of the chosen list also leaves entry null.
      if(primary && index < MidiManager.queuedEntries.size()) {
         this.entry = (PlaylistEntry)MidiManager.queuedEntries.get(index);
      } else if(!primary && index < MidiManager.channelSlots.size()) {
         this.entry = (PlaylistEntry)MidiManager.channelSlots.get(index);
      }

      this.startOffset = duration * 1248134095;
   }
}
