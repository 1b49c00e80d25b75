/*
 * Declares a hook that holds a ResourceFactory handler and an enabled flag, looks up ClassPool
 * values per ClassLoader, and supports init and reset.
 */
package unnamed;

import java.util.Map;

public interface ClassHook
{

   void setHandler( ResourceFactory handler );

   ResourceFactory getHandler();

   boolean isEnabled();

   void setEnabled( boolean enabled );

   Resource loadProxy( ClassLoader classLoader , ClassPool clazz );

   ClassPool findClass( ClassLoader loader );

   ClassPool findProxy( ClassLoader loader );

   Map getProperties();

   void reset();

   void init( ClassLoader loader );

}
