/*
 * Opens classpath resources relative to this class's package, or as absolute paths with a leading
 * slash, and yields null when a resource is absent. hasResource always answers false.
 */
package unnamed;

import java.io.InputStream;

public class ResourceProvider implements ResourceSource {
   @Override
   public void reset() {
   }

   @Override
   public InputStream openResource(String path) {
      return ResourceProvider.class.getResourceAsStream(path);
   }

   @Override
   public String getName() {
      return "";
   }

   @Override
   public boolean hasResource(String path) {
      return false;
   }
}
