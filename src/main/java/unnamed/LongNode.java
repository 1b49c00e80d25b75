/*
 * Represents a long literal in an expression tree, tagged with an int type code, and folds a
 * binary operation with another literal into a new node. combine picks applyLong or applyDouble
 * from the right operand's node class; a null result means nothing was folded.
 */
package unnamed;

public class LongNode extends Expression
{

   protected long           value;
   /**
    * Type code; applyLong reads the codes 401, 402 and 403 to pick the result type.
    */
   protected int            type;

   public LongNode( long value , int type )
   {
      super();
      this.value = value;
      this.type = type;
   }

   public long getValue()
   {
      return value;
   }

   public void setValue( long n )
   {
      this.value = n;
   }

   public int getType()
   {
      return type;
   }

   @Override
   public String toString()
   {
      return Long.toString( value );
   }

   @Override
   public void accept( NodeVisitor v ) throws ScriptException
   {
      v.visit( this );
   }

   /**
    * When Expression.strings() is null, a LongNode operand goes to applyLong and a DoubleNode
    * operand goes to applyDouble; any other operand, or null, yields null.
    */
   public Expression combine( int op , Expression other )
   {
      final String[] strs = Expression.strings();
      boolean matches = other instanceof LongNode;
      if ( strs == null )
      {
         if ( matches )
            return applyLong( op , ( LongNode ) other );
         matches = other instanceof DoubleNode;
      }
      if ( matches )
         return applyDouble( op , ( DoubleNode ) other );
      return null;
   }

   private LongNode applyLong( int op , LongNode value )
   {
      final String[] strs = Expression.strings();
      int type;
      if ( strs != null )
      {
         type = this.type;
      }
      // result type: 403 wins, 401 only if both operands are 401, else 402
      else if ( this.type == 403 || value.type == 403 )
      {
         type = 403;
      }
      else if ( this.type == 401 && value.type == 401 )
      {
         type = 401;
      }
      else
      {
         type = 402;
      }
      long b = this.value;
      long a = value.value;
      long n;
      // with the string table set, the cases fall through and no node is produced
      switch ( op )
      {
         case 43: // +
            n = b + a;
            if ( strs == null ) break;
         case 45: // -
            n = b - a;
            if ( strs == null ) break;
         case 42: // *
            n = b * a;
            if ( strs == null ) break;
         case 47: // /
            // Long division truncates toward zero (7 / 2 = 3, -7 / 2 = -3) and throws
            // ArithmeticException for a zero divisor; % does the same.
            n = b / a;
            if ( strs == null ) break;
         case 37: // %
            n = b % a;
            if ( strs == null ) break;
         case 124: // |
            n = b | a;
            if ( strs == null ) break;
         case 94: // ^
            n = b ^ a;
            if ( strs == null ) break;
         case 38: // &
            n = b & a;
            if ( strs == null ) break;
         case 364: // <<
            // Shifts keep the left operand's type code. Java uses only the low six bits of the
            // count, so 1 << 65 gives 2.
            n = b << ( ( int ) a );
            type = this.type;
            if ( strs == null ) break;
         case 366: // >>
            n = b >> ( ( int ) a );
            type = this.type;
            if ( strs == null ) break;
         case 370: // >>>
            n = b >>> ( ( int ) a );
            type = this.type;
            if ( strs == null ) break;
         // An unknown operator code is not folded and yields null.
         default:
            return null;
      }
      return new LongNode( n , type );
   }

   /**
    * Widens this long to double, so 7 / 2 gives 3.5. Only the five arithmetic operators fold, and
    * the result takes the right operand's type code.
    */
   private DoubleNode applyDouble( int op , DoubleNode value )
   {
      double b = this.value;
      final String[] strs = Expression.strings();
      double n;
      double a = value.value;
      switch ( op )
      {
         case 43: // +
            n = b + a;
            if ( strs == null ) break;
         case 45: // -
            n = b - a;
            if ( strs == null ) break;
         case 42: // *
            n = b * a;
            if ( strs == null ) break;
         case 47: // /
            // Dividing by 0.0 yields infinity or NaN rather than throwing.
            n = b / a;
            if ( strs == null ) break;
         case 37: // %
            n = b % a;
            if ( strs == null ) break;
         default:
            return null;
      }
      return new DoubleNode( n , value.type );
   }
}
