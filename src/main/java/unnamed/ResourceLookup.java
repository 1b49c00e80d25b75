/*
 * Declares per-player operations: registering a player, looking up a compound tag for one, and
 * listing names.
 */
package unnamed;

public interface ResourceLookup {
	
	void register( final EntityPlayer entity );
	CompoundTag lookup(EntityPlayer entity);
	String[] getNames();
}
