/*
 * Caches tile models by item and metadata and resolves the model for an item stack. putSource
 * stores a source entry together with its converted model under one packed key, and refreshTiles
 * rebuilds the converted models from those sources. When VertexBuilder.getStrings() is null,
 * loadTile uses the cached model or else the item's override, lets a StackTileModel adapt it, and
 * falls back to the converter's default.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

public class ResourceCache
{
	/**
	 * Raw entries by packed item/meta key, kept so refreshTiles can rebuild the converted models
	 * in wrappedTiles.
	 */
	private final Map<Integer, ModelEntry> sourceTiles = Maps.newHashMap();
	private final Map<Integer, TileModel> wrappedTiles = Maps.newHashMap();
	private final Map<Item, TileOverride> overrides = Maps.newHashMap();
	private final TileConverter converter;
	
	public ResourceCache(TileConverter converter)
	{
		this.converter = converter;
	}
	
	public AnimatedSprite getChunk(Item item)
	{
		return getChunkAtLevel(item, 0);
	}
	
	public AnimatedSprite getChunkAtLevel(Item item, int level)
	{
		return loadTile(new ItemStack(item, 1, level)).getSprite();
	}
	
	public TileModel loadTile(ItemStack stack)
	{
		String[] strings = VertexBuilder.getStrings();
		Item boStack = stack.getItem();
		TileModel bso = getCachedTile(boStack, getTileLevel(stack));
		
		if( strings != null || bso == null ) {
			TileOverride ITileOriginProvider = strings != null ? (TileOverride) (Object) bso : overrides.get(boStack);
			if( ITileOriginProvider != null ) {
				bso = converter.getModel(ITileOriginProvider.getModelEntry(stack));
			}
		}
		
		if( FieldAccess.stackTileModel.exists() && (strings != null || bso instanceof StackTileModel) ) {
			bso = ((StackTileModel) bso).forStack(stack);
		}
		
		if( strings == null && bso == null ) {
			bso = converter.getDefaultModel();
		}
		
		if( ArrayUtils2.customModelsEnabled() ) {
			bso = ArmorRenderHelper.getCustomModel(stack, bso, (ResourceLocation) null, true);
		}
		
		return bso;
	}
	
	protected int getTileLevel(ItemStack stack)
	{
		// With getStrings() null, all damageable items share level 0, so damage values do not
		// split the cache; otherwise the stack's metadata is the level.
		return VertexBuilder.getStrings() == null && stack.isDamageable() ? 0 : stack.getMetadata();
	}
	
	protected TileModel getCachedTile(Item boStack, int meta)
	{
		return wrappedTiles.get(makeKey(boStack, meta));
	}
	
	private int makeKey(Item boStack, int meta)
	{
		// Packs the item id into the high bits, so id 5 with meta 3 gives 5<<16|3 = 327683; keys
		// stay distinct only while meta is in 0..65535.
		return Item.getId(boStack) << 16 | meta;
	}
	
	public void putSource(Item boStack, int meta, ModelEntry bso)
	{
		sourceTiles.put(makeKey(boStack, meta), bso);
		wrappedTiles.put(makeKey(boStack, meta), converter.getModel(bso));
	}
	
	public void putOverride(Item boStack, TileOverride override)
	{
		overrides.put(boStack, override);
	}
	
	public TileConverter getConverter()
	{
		return converter;
	}
	
	public void refreshTiles()
	{
		String[] strings = VertexBuilder.getStrings();
		wrappedTiles.clear();
		for( Map.Entry<Integer, ModelEntry> entry : sourceTiles.entrySet() ) {
			wrappedTiles.put(entry.getKey(), converter.getModel(entry.getValue()));
			if( strings != null ) {
				break;
			}
		}
	}
}
