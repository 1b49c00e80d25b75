package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.authlib.GameProfile;
import java.util.List;
import java.util.UUID;
import org.junit.jupiter.api.Test;

class ItemsPartTest {

    private static EntityPlayer player(World world) {
        return new ClientPlayer(world, new GameProfile(UUID.randomUUID(), "p"));
    }

    @Test
    void drinkingAPotionGivesItsEffectsAndLeavesABottle() {
        World world = new World();
        EntityPlayer player = player(world);
        CompoundTag effect = new CompoundTag();
        effect.putByte("Id", (byte) Category.ALPHA.id);
        effect.putInt("Duration", 600);
        ListTag effects = new ListTag();
        effects.add(effect);
        ItemStack potion = new ItemStack(Items.POTION, 1, 1);
        potion.setTagInfo("", effects); // the list's key is a hidden string, empty here

        ItemStack left = Items.POTION.onItemRightClick(potion, world, player);

        assertEquals(600, player.getActivePotionEffect(Category.ALPHA).getDuration());
        assertSame(Items.GLASS_BOTTLE, left.getItem());
    }

    @Test
    void aSplashPotionIsThrownAndADrinkableOneIsStartedDrinking() {
        World world = new World();
        EntityPlayer player = player(world);
        ItemStack splash = new ItemStack(Items.POTION, 2, 16384);
        ItemStack plain = new ItemStack(Items.POTION, 1, 8192);

        Items.POTION.onItemUseFinish(splash, world, player);
        Items.POTION.onItemUseFinish(plain, world, player);

        assertEquals(1, splash.stackSize);
        assertTrue(world.getLoadedEntities().stream().anyMatch(e -> e instanceof PlayerTask));
        assertSame(plain, player.getItemInUse());
    }

    @Test
    void brewDataSetsBitsAndEffectsGiveThePotionColour() {
        assertEquals(0b1101, TextStyles.parseStyles(0b0110, "0+3-1"));
        assertEquals(0b0100, TextStyles.parseStyles(0b0101, "!0"));
        // the brew table is a hidden string, empty here: no brew gives effects, so the colour is water's
        assertNull(TextStyles.layoutGlyphs(8193, false));
        assertEquals(3694022, Items.POTION.getColorFromRenderPass(new ItemStack(Items.POTION, 1, 8193), 0));
        int mixed = TextStyles.averageColor(List.of(new MobEffect(Category.ALPHA.id, 20, 0), new MobEffect(Category.BETA.id, 20, 0)));
        int a = Category.ALPHA.getColor(), b = Category.BETA.getColor();
        assertEquals(((a >> 16 & 0xFF) + (b >> 16 & 0xFF)) / 2, mixed >> 16 & 0xFF, 1);
    }
}
