/*
 * Holds a double that eases toward a target on each update call, stepping by the milliseconds
 * elapsed since the clock's last nanosecond stamp. The static strings array selects which
 * stepSpring branch runs.
 */
package unnamed;

public class SpringValue
{

   private double   value;

   private float    friction;

   private long     startTime;

   private static String[]  strings;

   public SpringValue( double value , float friction )
   {
      this.value = value;
      this.friction = friction;
      this.startTime = System.currentTimeMillis();
   }

   public void update( double target )
   {
      final String[] strs = strings();
      double elapsed = ( System.nanoTime() - Clock.getInstance().lastNanos ) / 1.0E06;
      // With strings set, a value that already equals its target skips the step.
      if ( strs != null && this.value == target )
         return;
      this.value = stepSpring( target , this.value , elapsed , this.friction );
   }

   public double getValue()
   {
      return this.value;
   }

   public float getValueAsFloat()
   {
      return ( float ) this.value;
   }

   public void setValue( double value )
   {
      this.value = value;
   }

   public float getFriction()
   {
      return this.friction;
   }

   public void setFriction( float friction )
   {
      this.friction = friction;
   }

   /**
    * With strings set, direction is 1 when target exceeds current and 0 otherwise. The step is
    * delta/50 times elapsed*tension, plus 0.001 toward the target, clamped at the target. Example:
    * target 10, current 0, elapsed 16, tension 0.5 gives 0.2 * 8 + 0.001 = 1.601.
    */
   public static double stepSpring( final double target , final double current , final double elapsed , final float tension )
   {
      final String[] strs = strings();
      final double delta = target - current;
      int direction = target > current ? 1 : ( target == current ? 0 : -1 );
      if ( strs != null )
         direction = direction > 0 ? 1 : 0;
      double step = delta / 50.0;
      double offset = elapsed * tension;
      if ( strs != null )
      {
         step *= offset;
         offset = direction != 0 ? 0.001D : -0.001D;
      }
      double next = current + ( step + offset );
      if ( strs != null )
      {
         // clamp so the value does not pass the target
         if ( direction != 0 )
         {
            if ( next > target )
               next = target;
         }
         else if ( next < target )
         {
            next = target;
         }
      }
      else
      {
         // Without strings, a target below current is reached in a single step, and each call
         // increments InvocationCounter.
         if ( direction < 0 )
            next = target;
         InvocationCounter.setCount( InvocationCounter.getCount() + 1 );
      }
      return next;
   }

   public static void setStrings( String[] strings )
   {
      SpringValue.strings = strings;
   }

   public static String[] strings()
   {
      return SpringValue.strings;
   }

   static
   {
      // Makes strings non-null at class load, so the set-strings branches run unless
      // setStrings(null) is called.
      if ( strings() == null ) setStrings( new String[ 3 ] );
   }
}
