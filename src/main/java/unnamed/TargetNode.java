/*
 * A named node that carries an optional FieldNode target, null until setTarget is called, and
 * dispatches to the TargetNode visitor overload.
 */
package unnamed;

public class TargetNode extends NameNode
{

   private FieldNode        target            = null;

   public TargetNode( String name )
   {
      super( name );
   }

   public void setTarget( FieldNode node )
   {
      this.target = node;
   }

   public FieldNode getTarget()
   {
      return this.target;
   }

   @Override
   public void accept( NodeVisitor v ) throws ScriptException
   {
      v.visit( this );
   }

}
