/*
 * Rebuilds a text tree for a command sender, turning entity selectors and key nodes into plain
 * names. resolve branches on the node kind to build a fresh node, gives it a shallow copy of the
 * original style, then resolves each child recursively and appends it. Node kinds it does not
 * handle are returned as they are, so their children are not visited.
 */
package unnamed;

import java.util.List;

public class ValueResolver {
   // Builds a copy of the tree with selectors and names resolved for the given sender
   public static TreeNode resolve(CommandSender target, TreeNode node, Entity2 entity) throws MessageException {
      TreeNode result;
      if (node instanceof RangeNode) {
         RangeNode rangeNode = (RangeNode)node;
         String first = rangeNode.getFrom();
         if (EntitySelector.matchesSelector(first)) {
            // Selector results are filtered to Entity2, and the first range value becomes that
            // entity's name.
            List entities = EntitySelector.select(target, first, Entity2.class);
            // a selector here must match exactly one entity
            if (entities.size() != 1) {
               throw new EntityNotFoundException();
            }

            first = ((Entity2)entities.get(0)).getName();
         }

         // "*" becomes the given entity's name only when an entity is supplied, so "*" with entity
         // X gives a range from X.
         RangeNode resolvedRange = entity != null && first.equals("*")?new RangeNode(entity.getName(), rangeNode.getTo()):new RangeNode(first, rangeNode.getTo());
         resolvedRange.setStep(rangeNode.getStep());
         result = resolvedRange;
      } else if (node instanceof KeyNode) {
         // A null selection becomes an empty literal so that style and children still have a node
         // to attach to.
         result = EntitySelector.selectNames(target, ((KeyNode)node).getKey());
         if (result == null) {
            result = new LiteralNode("");
         }
      } else if (node instanceof LiteralNode) {
         result = new LiteralNode(((LiteralNode)node).getText());
      } else if (node instanceof ChatMessage) {
         Object[] resolved = ((ChatMessage)node).getArgs();
         int length = 0;

         while(length < resolved.length) {
            Object value = resolved[length];
            if (value instanceof TreeNode) {
               // Resolved arguments are written back into the array returned by getArgs.
               resolved[length] = resolve(target, (TreeNode)value, entity);
            }

            length++;
         }

         result = new ChatMessage(((ChatMessage)node).getTranslationKey(), resolved);
      } else {
         // Returned without copying, so its style and children stay unresolved.
         return node;
      }

      // Set after every branch so each rebuilt kind keeps the original style.
      ChatStyle data = node.getData();
      if (data != null) {
         result.setData(data.createShallowCopy());
      }

      for(TreeNode child : node.getChildren()) {
         result.addChild(resolve(target, child, entity));
      }

      return result;
   }
}
