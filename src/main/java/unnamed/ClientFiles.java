package unnamed;

import java.io.File;

/**
 * Files the client keeps beside its cache. commandFile receives the command record that
 * ObjectDefinition2.saveToFile writes; it is set when the cache directory is chosen.
 */
public class ClientFiles {

   static File commandFile;

   /**
    * This class holds only statics, so constructing it always throws.
    */
   ClientFiles() throws Throwable {
      throw new Error();
   }
}
