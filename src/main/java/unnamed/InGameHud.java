package unnamed;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Random;

public class InGameHud extends Gui
{
  private static final ResourceLocation vignetteTexture;
  private static final ResourceLocation widgetsTexture;
  private static final ResourceLocation fullscreenOverlayTexture;
  private static final String[] encryptedStrings;
  private static final String[] decryptedStrings;
  private final Random random = new Random();
  
  private final GameClient game;
  private final ItemRenderModel itemRenderer;
  private final ChatHud chatGui;
  private final PulsingBadge playerListOverlay;
  private int updateCounter;
  private String recordPlaying = "";
  private int recordPlayingUpFor;
  private boolean recordIsPlaying;
  public float vignetteBrightness = 1.0F;
  
  private int remainingHighlightTicks;
  private ItemStack highlightingItemStack;
  private final DebugOverlay bossOverlay;
  private final HotbarHud hotbarHud;
  private final PlayerListOverlay playerTabGui;
  private int titlesTimer;
  private String displayedTitle = "";
  private String displayedSubTitle = "";
  private int titleFadeIn;
  private int titleDisplayTime;
  private int titleFadeOut;
  private int lastHealth = 0;
  private int displayHealth = 0;
  private long lastSystemTime = 0L;
  private long healthUpdateCounter = 0L;
  private final SpringValue hotbarWobble = new SpringValue(0.0D, 0.5F);

  // Unpacks the string table used by decryptString, then creates the textures
  static {
    String[] table = new String[22];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    char chunkLength = '\u0004';
    int pos = -1;
    int key = 82;
    boolean lastBlock = false;
    if (!packed.isEmpty())
    while (true) {
      pos++;
      char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 53;
            break;
          case 1:
            mask = 98;
            break;
          case 2:
            mask = 8;
            break;
          case 3:
            mask = 113;
            break;
          case 4:
            mask = 64;
            break;
          case 5:
            mask = 42;
            break;
          default:
            mask = 57;
            break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      table[count++] = new String(chars).intern();
      if ((pos += chunkLength) < packedLength) {
        chunkLength = packed.charAt(pos);
        continue;
      }
      if (lastBlock) {
        break;
      }
      packed = "";
      packedLength = "".length();
      chunkLength = '\u0005';
      pos = -1;
      key = 16;
      lastBlock = true;
    }
    encryptedStrings = table;
    decryptedStrings = new String[22];
    vignetteTexture = new ResourceLocation(decryptString(5860, 29102));
    widgetsTexture = new ResourceLocation(decryptString(5857, 4032));
    fullscreenOverlayTexture = new ResourceLocation(decryptString(5866, -18702));
  }
  
  public InGameHud(GameClient game)
  {
    this.game = game;
    itemRenderer = game.getRenderItem();
    bossOverlay = new DebugOverlay(game);
    hotbarHud = new HotbarHud(game);
    chatGui = new ChatHud(game);
    playerListOverlay = new PulsingBadge(game);
    playerTabGui = new PlayerListOverlay(game, this);
    resetTitleTimes();
  }
  
  public void resetTitleTimes()
  {
    titleFadeIn = 10;
    titleDisplayTime = 70;
    titleFadeOut = 20;
  }
  
  public void renderGameOverlay(float partialTicks) {
    ScaledResolution scaledresolution = new ScaledResolution(game);
    int i = scaledresolution.getScaledWidth();
    int j = scaledresolution.getScaledHeight();
    game.entityRenderer.setupOverlayRendering();
    
    GlStateManager.enableBlend();
    if (Logger3.isFancyGraphics()) {
      renderVignette(game.player.getBrightness(partialTicks), scaledresolution);
    } else {
      GlStateManager.blendFuncSeparate(770, 771, 1, 0);
    }
    
    ItemStack itemstack = game.player.inventory.armorItemInSlot(3);
    if ((game.settings.thirdPersonView == 0) && (itemstack != null) && (itemstack.getItem() == Item.getItemFromBlock(Blocks.pumpkin))) {
      drawFullscreenOverlay(scaledresolution);
    }
    
    if (!game.player.isPotionActive(Category.IOTA)) { float f = game.player.prevTimeInPortal + (game.player.timeInPortal - game.player.prevTimeInPortal) * partialTicks;
      if (f > 0.0F) {
        renderPortalOverlay(f, scaledresolution);
      }
    }
    
    PhaseEvent event = new PhaseEvent();
    event.setPhase(PhaseEvent.RenderPhase.PRE);
    ModuleManager.getInstance().getEventBus().post(event);
    
    if (game.playerController.isSpectator()) {
      hotbarHud.renderHud(scaledresolution, partialTicks);
    } else {
      renderHotbar(scaledresolution, partialTicks);
    }
    
    event.setPhase(PhaseEvent.RenderPhase.DURING);
    ModuleManager.getInstance().getEventBus().post(event);
    
    GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
    game.getTextureManager().bindTexture(icons);
    GlStateManager.enableBlend();
    
    if (shouldRenderHealthBar()) {
      GlStateManager.blendFuncSeparate(775, 769, 1, 0);
      GlStateManager.enableAlpha();
      drawTexturedModalRect(i / 2 - 7, j / 2 - 7, 0, 0, 16, 16);
    }
    
    GlStateManager.enableAlpha();
    GlStateManager.blendFuncSeparate(770, 771, 1, 0);
    game.profiler.startSection(decryptString(5867, -10831));
    
    renderRecordTitle();
    
    game.profiler.pop();
    
    if (game.playerController.shouldDrawHud()) {
      renderPlayerStats(scaledresolution);
    }
    
    GlStateManager.disableBlend();
    
    if (game.player.getSleepTimer() > 0)
    {
      game.profiler.startSection(decryptString(5880, -10812));
      GlStateManager.disableDepth();
      GlStateManager.disableAlpha();
      
      int sleepTime = game.player.getSleepTimer();
      float f1 = sleepTime / 100.0F;
      
      if (f1 > 1.0F) {
        f1 = 1.0F - (sleepTime - 100) / 10.0F;
      }
      
      int k = (int)(220.0F * f1) << 24 | 0x101020;
      
      drawRect(0.0D, 0.0D, i, j, k);
      GlStateManager.enableAlpha();
      GlStateManager.enableDepth();
      game.profiler.pop();
    }
    
    GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
    
    int i1 = i / 2 - 91;
    
    if (game.player.isRidingJumpable())
    {
      renderExpBar(scaledresolution, i1);
    } else if (game.playerController.isSurvivalOrAdventure()) {
      renderExpLevel(scaledresolution, i1);
    }
    
    if ((game.settings.heldItemTooltips) && (!game.playerController.isSpectator()))
    {
      renderSelectedItemName(scaledresolution);
    } else if (game.player.isSpectator()) {
      hotbarHud.renderItemName(scaledresolution);
    }
    
    if (game.isDemo()) {
      renderDemoOverlay(scaledresolution);
    }
    
    if (game.settings.showDebugInfo) {
      bossOverlay.renderOverlay(scaledresolution);
    }
    
    if (recordPlayingUpFor > 0) {
      game.profiler.startSection(decryptString(5885, 14385));
      
      float f3 = recordPlayingUpFor - partialTicks;
      int i2 = (int)(f3 * 255.0F / 20.0F);
      if (i2 > 255) {
        i2 = 255;
      }
      
      if (i2 > 8) {
        GlStateManager.pushMatrix();
        GlStateManager.translate((float)(i / 2), (float)(j - 68), 0.0F);
        GlStateManager.enableBlend();
        GlStateManager.blendFuncSeparate(770, 771, 1, 0);
        int j2 = 16777215;
        
        if (recordIsPlaying) {
          j2 = MathUtil.hsvToRgb(f3 / 50.0F, 0.7F, 0.6F) & 0xFFFFFF;
        }
        
        getFontRenderer().drawString(recordPlaying, -getFontRenderer().getStringWidth(recordPlaying) / 2, -4.0D, j2 + (i2 << 24 & 0xFF000000));
        GlStateManager.disableBlend();
        GlStateManager.popMatrix();
      }
      
      game.profiler.pop();
    }
    
    if (titlesTimer > 0) {
      game.profiler.startSection(decryptString(5871, 25617));
      float f4 = titlesTimer - partialTicks;
      int j1 = 255;
      
      if (titlesTimer > titleFadeOut + titleDisplayTime) {
        j1 = (int)((titleFadeIn + titleDisplayTime + titleFadeOut - f4) * 255.0F / titleFadeIn);
      }
      
      if (titlesTimer <= titleFadeOut) {
        j1 = (int)(f4 * 255.0F / titleFadeOut);
      }
      
      j1 = MathUtil.clamp(j1, 0, 255);
      
      if (j1 > 8) {
        GlStateManager.pushMatrix();
        GlStateManager.translate((float)(i / 2), (float)(j / 2), 0.0F);
        GlStateManager.enableBlend();
        GlStateManager.blendFuncSeparate(770, 771, 1, 0);
        GlStateManager.pushMatrix();
        GlStateManager.scale(4.0F, 4.0F, 4.0F);
        int k2 = j1 << 24 & 0xFF000000;
        getFontRenderer().drawText(displayedTitle, -getFontRenderer().getStringWidth(displayedTitle) / 2, -10.0F, 0xFFFFFF | k2, true);
        GlStateManager.popMatrix();
        GlStateManager.pushMatrix();
        GlStateManager.scale(2.0F, 2.0F, 2.0F);
        getFontRenderer().drawText(displayedSubTitle, -getFontRenderer().getStringWidth(displayedSubTitle) / 2, 5.0F, 0xFFFFFF | k2, true);
        GlStateManager.popMatrix();
        GlStateManager.disableBlend();
        GlStateManager.popMatrix();
      }
      
      game.profiler.pop();
    }
    
    EntryRegistry scoreboard = game.world.getScoreboard();
    ConfigEntry2 boardObjective = null;
    Group scoreplayerteam = scoreboard.findAlias(game.player.getName());
    
    if (scoreplayerteam != null) {
      int k1 = scoreplayerteam.getColor().getIndex();
      
      if (k1 >= 0) {
        boardObjective = scoreboard.getSlot(3 + k1);
      }
    }
    
    ConfigEntry2 objective1 = boardObjective != null ? boardObjective : scoreboard.getSlot(1);
    
    if (objective1 != null) {
      renderScoreboard(objective1, scaledresolution);
    }
    
    GlStateManager.enableBlend();
    GlStateManager.blendFuncSeparate(770, 771, 1, 0);
    GlStateManager.disableAlpha();
    GlStateManager.pushMatrix();
    game.profiler.startSection(decryptString(5868, 26925));
    
    chatGui.drawChat(updateCounter);
    
    game.profiler.pop();
    GlStateManager.popMatrix();
    
    objective1 = scoreboard.getSlot(0);
    
    if ((game.settings.keyPlayerList.isKeyDown()) && ((!game.isSingleplayer()) || (game.player.connection.getPlayerInfoMap().size() > 1) || (objective1 != null))) {
      playerTabGui.setVisible(true);
      playerTabGui.renderPlayerList(i, scoreboard, objective1);
    } else {
      playerTabGui.setVisible(false);
    }
    
    event.setPhase(PhaseEvent.RenderPhase.POST);
    ModuleManager.getInstance().getEventBus().post(event);
    
    GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
    GlStateManager.disableLighting();
    GlStateManager.enableAlpha();
  }
  

  protected void renderHotbar(ScaledResolution resolution, float partialTicks)
  {
    if (game.getRenderViewEntity() instanceof EntityPlayer) {
      GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);

      EntityPlayer entityplayer = (EntityPlayer)game.getRenderViewEntity();
      int left = resolution.getScaledWidth() / 2;
      float temp = InGameHud.vignetteRotationBackup;
      InGameHud.vignetteRotationBackup = -90.0F;
      hotbarWobble.update(entityplayer.inventory.currentItem * 20);

      if (Renderer2.isEnabled(HotbarWidget.class)) {
        HotbarWidget.fillRect(left - 91, resolution.getScaledHeight() - 22, left - 91 + 182, resolution.getScaledHeight(), 0);
        Gui.drawRectF(left - 91 + hotbarWobble.getValue(), resolution.getScaledHeight() - 2, left - 91 + hotbarWobble.getValue() + 22.0F, resolution.getScaledHeight() - 1, -5592406);
      } else {
        game.getTextureManager().bindTexture(widgetsTexture);
        drawTexturedModalRect(left - 91, resolution.getScaledHeight() - 22, 0, 0, 182, 22);
        drawTexturedModalRectF(left - 91 - 1 + hotbarWobble.getValue(), resolution.getScaledHeight() - 22 - 1, 0, 22, 24, 22);
      }

      InGameHud.vignetteRotationBackup = temp;
      
      GlStateManager.enableRescaleNormal();
      GlStateManager.enableBlend();
      GlStateManager.blendFuncSeparate(770, 771, 1, 0);
      RenderHelper.enableItemLighting();
      
      for (int j = 0; j < 9; j++) {
        int k = resolution.getScaledWidth() / 2 - 90 + j * 20 + 2;
        int l = resolution.getScaledHeight() - 16 - 3;
        renderHotbarSlot(j, k, l, partialTicks, entityplayer);
      }
      
      RenderHelper.disableItemLighting();
      GlStateManager.disableRescaleNormal();
      GlStateManager.disableBlend();
    }
  }
  

  public void renderExpBar(ScaledResolution resolution, int left)
  {
    game.profiler.startSection(decryptString(5870, -19234));
    game.getTextureManager().bindTexture(Gui.icons);
    
    float f = game.player.getJumpPower();
    int i = 182;
    int j = (int)(f * (i + 1));
    int k = resolution.getScaledHeight() - 32 + 3;
    drawTexturedModalRect(left, k, 0, 84, i, 5);
    
    if (j > 0)
    {
      drawTexturedModalRect(left, k, 0, 89, j, 5);
    }
    
    game.profiler.pop();
  }
  

  public void renderExpLevel(ScaledResolution resolution, int left)
  {
    game.profiler.startSection(decryptString(5887, -31705));
    game.getTextureManager().bindTexture(Gui.icons);
    int i = game.player.xpBarCap();
    
    if (i > 0) {
      int j = 182;
      int k = (int)(game.player.experience * (j + 1));
      int l = resolution.getScaledHeight() - 32 + 3;

      drawTexturedModalRect(left, l, 0, 64, j, 5);
      
      if (k > 0)
      {
        drawTexturedModalRect(left, l, 0, 69, k, 5);
      }
    }
    
    game.profiler.pop();
    
    if (game.player.experienceLevel > 0)
    {
      game.profiler.startSection(decryptString(5869, 29585));
      int l1 = 8453920;
      
      if (Logger3.isAnaglyph()) {
        l1 = Sampling.toAnaglyph(l1);
      }
      
      String s = "" + game.player.experienceLevel;
      int i1 = (resolution.getScaledWidth() - getFontRenderer().getStringWidth(s)) / 2;
      int j1 = resolution.getScaledHeight() - 31 - 4;
      boolean flag = false;
      getFontRenderer().drawString(s, i1 + 1, j1, 0);
      getFontRenderer().drawString(s, i1 - 1, j1, 0);
      getFontRenderer().drawString(s, i1, j1 + 1, 0);
      getFontRenderer().drawString(s, i1, j1 - 1, 0);
      getFontRenderer().drawString(s, i1, j1, l1);
      game.profiler.pop();
    }
  }
  

  public void renderSelectedItemName(ScaledResolution resolution)
  {
    game.profiler.startSection(decryptString(5862, 31195));
    
    if ((remainingHighlightTicks > 0) && (highlightingItemStack != null)) {
      String s = highlightingItemStack.getDisplayName();

      if (highlightingItemStack.hasDisplayName()) {
        s = ChatFormatting.ITALIC + s;
      }
      int j = (resolution.getScaledWidth() - getFontRenderer().getStringWidth(s)) / 2;
      int k = resolution.getScaledHeight() - 59;
      
      if (!game.playerController.shouldDrawHud()) {
        k += 14;
      }
      
      int l = (int)(remainingHighlightTicks * 256.0F / 10.0F);
      
      if (l > 255) {
        l = 255;
      }
      
      if (l > 0) {
        GlStateManager.pushMatrix();
        GlStateManager.enableBlend();
        GlStateManager.blendFuncSeparate(770, 771, 1, 0);
        getFontRenderer().drawStringWithShadow(s, (float) j, (float) k, (l << 24) + 16777215);
        GlStateManager.disableBlend();
        GlStateManager.popMatrix();
      }
    }
    
    game.profiler.pop();
  }
  

  public void renderDemoOverlay(ScaledResolution resolution)
  {
    game.profiler.startSection(decryptString(5881, 3927));
    String s = "";

    if (game.world.getTotalWorldTime() >= 120500L)
    {
      s = TextUtil.format(decryptString(5864, -20438));
    } else {
      s = TextUtil.format(decryptString(5861, 3721), StringUtil.formatTicks((int)(120500L - game.world.getTotalWorldTime())));
    }
    
    int i = getFontRenderer().getStringWidth(s);
    getFontRenderer().drawStringWithShadow(s, (float)(resolution.getScaledWidth() - i - 10), 5.0D, 16777215);
    game.profiler.pop();
  }
  
  protected boolean shouldRenderHealthBar() {
    if ((game.settings.showDebugInfo) && (!game.player.hasReducedDebug()) && (!game.settings.reducedDebugInfo)) {
      return false;
    }
    
    if (!game.playerController.isSpectator()) {
      return true;
    }
    if (game.pointedEntity != null) {
      return true;
    }
    
    if ((game.objectMouseOver == null) || (game.objectMouseOver.type != HitResult.HitType.BLOCK)) { return false;
    }
    BlockPos blockpos = game.objectMouseOver.getBlockPos();
    return game.world.getTileEntity(blockpos) instanceof Inventory;
  }
  

  public void renderPlayerListOverlay(ScaledResolution resolution)
  {
    playerListOverlay.render(resolution.getScaledWidth() - 10, 10);
  }
  
  private void renderScoreboard(ConfigEntry2 objective, ScaledResolution resolution) {
    EntryRegistry scoreboard = objective.getOwner();
    Collection<Binding> collection = scoreboard.bindingsFor(objective);
    ArrayList<Binding> list = Lists.newArrayList(Iterables.filter(collection, new Predicate<Binding>()
    {
      @Override
      public boolean apply(Binding entry) {
        return (entry.getName() != null) && (!entry.getName().startsWith(""));
      }
    }));
    if (list.size() > 15) {
      collection = Lists.newArrayList(Iterables.skip(list, list.size() - 15));
    } else {
      collection = list;
    }
    
    int i = getFontRenderer().getStringWidth(objective.getLabel());
    
    for (Iterator<Binding> localIterator = collection.iterator(); localIterator.hasNext(); )
    {
      Binding score1 = localIterator.next();
      Group scoreplayerteam = scoreboard.findAlias(score1.getName());
      String s = Group.formatPlayerName(scoreplayerteam, score1.getName()) + decryptString(5856, -22250) + ChatFormatting.RED + score1.getScore();

      i = Math.max(i, getFontRenderer().getStringWidth(s));
    }
    
    int i1 = collection.size() * getFontRenderer().fontHeight;
    int j1 = resolution.getScaledHeight() / 2 + i1 / 3;
    int k1 = 3;
    int l1 = resolution.getScaledWidth() - i - k1;
    int j = 0;
    
    for (Binding score : collection) {
      j++;
      Group scoreplayerteam1 = scoreboard.findAlias(score.getName());
      String s1 = Group.formatPlayerName(scoreplayerteam1, score.getName());
      String s2 = "" + ChatFormatting.RED + score.getScore();

      int k2 = j1 - j * getFontRenderer().fontHeight;
      int l2 = resolution.getScaledWidth() - k1 + 2;
      HotbarWidget.fillRect(l1 - 2, k2, l2, k2 + getFontRenderer().fontHeight, 1342177280);
      getFontRenderer().drawString(s1, l1, k2, 553648127);

      if (j == collection.size())
      {
        String s3 = objective.getLabel();
        HotbarWidget.fillRect(l1 - 2, k2 - getFontRenderer().fontHeight - 1, l2, k2 - 1, 1610612736);
        HotbarWidget.fillRect(l1 - 2, k2 - 1, l2, k2, 1342177280);
        getFontRenderer().drawString(s3, l1 + i / 2 - getFontRenderer().getStringWidth(s3) / 2, k2 - getFontRenderer().fontHeight, 553648127);
      }
    }
  }
  

  private void renderPlayerStats(ScaledResolution resolution)
  {
    if (game.getRenderViewEntity() instanceof EntityPlayer) {
      EntityPlayer entityplayer = (EntityPlayer)game.getRenderViewEntity();
      int i = MathUtil.ceil(entityplayer.getHealth());
      boolean highlight = (healthUpdateCounter > updateCounter) && ((healthUpdateCounter - updateCounter) / 3L % 2L == 1L);
      
      if ((i < lastHealth) && (entityplayer.hurtResistantTime > 0))
      {
        lastSystemTime = GameClient.getSystemTime();
        healthUpdateCounter = (updateCounter + 20);
      } else if ((i > lastHealth) && (entityplayer.hurtResistantTime > 0))
      {
        lastSystemTime = GameClient.getSystemTime();
        healthUpdateCounter = (updateCounter + 10);
      }
      
      if (GameClient.getSystemTime() - lastSystemTime > 1000L)
      {
        lastHealth = i;
        displayHealth = i;
        lastSystemTime = GameClient.getSystemTime();
      }
      
      lastHealth = i;
      int l = displayHealth;
      random.setSeed(updateCounter * 312871);
      boolean flag = false;
      FoodStats foodstats = entityplayer.getFoodStats();
      int i1 = foodstats.getFoodLevel();
      int j1 = foodstats.getPrevFoodLevel();
      AttributeInstance iattributeinstance = entityplayer.getAttribute(Attributes.MAX_HEALTH);
      int k1 = resolution.getScaledWidth() / 2 - 91;
      int l1 = resolution.getScaledWidth() / 2 + 91;
      int i2 = resolution.getScaledHeight() - 39;
      float f = (float)iattributeinstance.getValue();
      float f1 = entityplayer.getAbsorptionAmount();
      int j2 = MathUtil.ceil((f + f1) / 2.0F / 10.0F);
      int k2 = Math.max(10 - (j2 - 2), 3);
      int l2 = i2 - (j2 - 1) * k2 - 10;
      float f2 = f1;
      int i3 = entityplayer.getTotalArmorValue();
      int j3 = -1;

      if (entityplayer.isPotionActive(Category.KAPPA)) {
        j3 = updateCounter % MathUtil.ceil(f + 5.0F);
      }
      
      game.profiler.startSection(decryptString(5886, -7705));
      
      for (int k3 = 0; k3 < 10; k3++)
      {
        if (i3 > 0) {
          int l3 = k1 + k3 * 8;
          
          if (k3 * 2 + 1 < i3) {
            drawTexturedModalRect(l3, l2, 34, 9, 9, 9);
          }
          
          if (k3 * 2 + 1 == i3) {
            drawTexturedModalRect(l3, l2, 25, 9, 9, 9);
          }
          
          if (k3 * 2 + 1 > i3) {
            drawTexturedModalRect(l3, l2, 16, 9, 9, 9);
          }
        }
      }
      
      game.profiler.swap(decryptString(5858, -2335));
      
      for (int j5 = MathUtil.ceil((f + f1) / 2.0F) - 1; j5 >= 0; j5--)
      {
        int j9 = 16;

        if (entityplayer.isPotionActive(Category.TAU)) {
          j9 += 36;
        } else if (entityplayer.isPotionActive(Category.UPSILON)) {
          j9 += 72;
        }
        
        int j4 = 0;

        if (highlight) {
          j4 = 1;
        }
        
        int row = MathUtil.ceil((j5 + 1) / 10.0F) - 1;
        int k4 = k1 + j5 % 10 * 8;
        int y = i2 - row * k2;

        if (i <= 4) {
          y += random.nextInt(2);
        }

        if (j5 == j3) {
          y -= 2;
        }
        
        int l4 = 0;

        if (entityplayer.world.getWorldInfo().isHardcore()) {
          l4 = 5;
        }
        
        drawTexturedModalRect(k4, y, 16 + j4 * 9, 9 * l4, 9, 9);
        
        if (highlight) {
          if (j5 * 2 + 1 < l) {
            drawTexturedModalRect(k4, y, j9 + 54, 9 * l4, 9, 9);
          }
          
          if (j5 * 2 + 1 == l) {
            drawTexturedModalRect(k4, y, j9 + 63, 9 * l4, 9, 9);
          }
        }
        
        if (f2 > 0.0F) {
          if ((f2 == f1) && (f1 % 2.0F == 1.0F)) {
            drawTexturedModalRect(k4, y, j9 + 153, 9 * l4, 9, 9);
          } else {
            drawTexturedModalRect(k4, y, j9 + 144, 9 * l4, 9, 9);
          }
          f2 -= 2.0F;
        } else {
          if (j5 * 2 + 1 < i) {
            drawTexturedModalRect(k4, y, j9 + 36, 9 * l4, 9, 9);
          }
          
          if (j5 * 2 + 1 == i) {
            drawTexturedModalRect(k4, y, j9 + 45, 9 * l4, 9, 9);
          }
        }
      }
      
      Entity2 entity = entityplayer.ridingEntity;
      
      if (entity == null) {
        game.profiler.swap(decryptString(5865, 23997));
        
        for (int i7 = 0; i7 < 10; i7++) {
          int k7 = i2;
          int k9 = 16;
          int k5 = 0;

          if (entityplayer.isPotionActive(Category.CHI)) {
            k9 += 36;
            k5 = 13;
          }
          
          if ((entityplayer.getFoodStats().getSaturationLevel() <= 0.0F) && (updateCounter % (i1 * 3 + 1) == 0)) {
            k7 = i2 + (random.nextInt(3) - 1);
          }
          
          if (flag) {
            k5 = 1;
          }
          
          int j8 = l1 - i7 * 8 - 9;
          drawTexturedModalRect(j8, k7, 16 + k5 * 9, 27, 9, 9);

          if (flag) {
            if (i7 * 2 + 1 < j1) {
              drawTexturedModalRect(j8, k7, k9 + 54, 27, 9, 9);
            }
            
            if (i7 * 2 + 1 == j1) {
              drawTexturedModalRect(j8, k7, k9 + 63, 27, 9, 9);
            }
          }

          if (i7 * 2 + 1 < i1) {
            drawTexturedModalRect(j8, k7, k9 + 36, 27, 9, 9);
          }
          
          if (i7 * 2 + 1 == i1) {
            drawTexturedModalRect(j8, k7, k9 + 45, 27, 9, 9);
          }
        }
      } else if (entity instanceof LivingEntity)
      {
        game.profiler.swap(decryptString(5859, 16924));
        LivingEntity entitylivingbase = (LivingEntity)entity;
        int i9 = (int)Math.ceil(entitylivingbase.getHealth());
        int i11 = (int)(entitylivingbase.getMaxHealth() + 0.5F) / 2;
        
        if (i11 > 30) {
          i11 = 30;
        }
        
        int mountY = i2;
        int l11 = 0;

        while (i11 > 0) {
          int i12 = Math.min(i11, 10);
          i11 -= i12;
          
          for (int j11 = 0; j11 < i12; j11++) {
            int k10 = 52;
            int l9 = 0;

            if (flag) {
              l9 = 1;
            }
            
            int x = l1 - j11 * 8 - 9;
            drawTexturedModalRect(x, mountY, k10 + l9 * 9, 9, 9, 9);

            if (j11 * 2 + 1 + l11 < i9) {
              drawTexturedModalRect(x, mountY, k10 + 36, 9, 9, 9);
            }
            
            if (j11 * 2 + 1 + l11 == i9) {
              drawTexturedModalRect(x, mountY, k10 + 45, 9, 9, 9);
            }
          }
          
          mountY -= 10;
          l11 += 20;
        }
      }
      
      game.profiler.swap(decryptString(5863, -8085));
      
      if (entityplayer.isStandingOn(Material.WATER)) {
        int i5 = game.player.getAir();
        int l5 = MathUtil.ceil((i5 - 2) * 10.0D / 300.0D);
        int i6 = MathUtil.ceil(i5 * 10.0D / 300.0D) - l5;
        
        for (int j6 = 0; j6 < l5 + i6; j6++)
        {
          if (j6 < l5) {
            drawTexturedModalRect(l1 - j6 * 8 - 9, l2, 16, 18, 9, 9);
          } else {
            drawTexturedModalRect(l1 - j6 * 8 - 9, l2, 25, 18, 9, 9);
          }
        }
      }
      
      game.profiler.pop();
    }
  }
  

  private void renderRecordTitle()
  {
    if (StatusBar.title != null)
    {
      if (StatusBar.remainingTicks <= 0) {
        return;
      }
      StatusBar.remainingTicks -= 1;
      
      FontRenderer fontrenderer = game.fontRenderer;
      int i = new ScaledResolution(game).getScaledWidth();
      int j = 182;
      int k = i / 2 - j / 2;
      int l = (int)(StatusBar.progress * (j + 1));
      int j1 = 12;
      drawTexturedModalRect(k, j1, 0, 74, j, 5);
      drawTexturedModalRect(k, j1, 0, 74, j, 5);
      
      if (l > 0) {
        drawTexturedModalRect(k, j1, 0, 79, l, 5);
      }
      
      String musicRecordTitle = StatusBar.title;
      fontrenderer.drawStringWithShadow(musicRecordTitle, (float)(i / 2 - fontrenderer.getStringWidth(musicRecordTitle) / 2), (float)(j1 - 10), 16777215);
      
      GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
      game.getTextureManager().bindTexture(icons);
    }
  }
  
  private void drawFullscreenOverlay(ScaledResolution resolution) {
    GlStateManager.disableDepth();
    GlStateManager.depthMask(false);
    GlStateManager.blendFuncSeparate(770, 771, 1, 0);
    GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
    GlStateManager.disableAlpha();
    game.getTextureManager().bindTexture(fullscreenOverlayTexture);
    Tessellator tessellator = Tessellator.getInstance();
    VertexBuilder vertexbuffer = tessellator.getBuffer();
    vertexbuffer.begin(7, RenderState.particleMesh);
    vertexbuffer.setPosition(0.0D, resolution.getScaledHeight(), -90.0D).tex(0.0D, 1.0D).nextVertex();
    vertexbuffer.setPosition(resolution.getScaledWidth(), resolution.getScaledHeight(), -90.0D).tex(1.0D, 1.0D).nextVertex();
    vertexbuffer.setPosition(resolution.getScaledWidth(), 0.0D, -90.0D).tex(1.0D, 0.0D).nextVertex();
    vertexbuffer.setPosition(0.0D, 0.0D, -90.0D).tex(0.0D, 0.0D).nextVertex();
    tessellator.draw();
    GlStateManager.depthMask(true);
    GlStateManager.enableDepth();
    GlStateManager.enableAlpha();
    GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
  }
  
  private void renderVignette(float lightLevel, ScaledResolution scaledRes) {
    if (!Logger3.isFancyGraphics()) {
      GlStateManager.enableDepth();
      GlStateManager.blendFuncSeparate(770, 771, 1, 0);
      return;
    }
    
    lightLevel = 1.0F - lightLevel;
    lightLevel = MathUtil.clamp(lightLevel, 0.0F, 1.0F);
    MapCamera worldborder = game.world.getWorldBorder();
    float d0 = (float) worldborder.distanceToEdge(game.player);
    double d1 = Math.min(worldborder.getVelocity() * worldborder.getSteps() * 1000.0D, Math.abs(worldborder.getEndValue() - worldborder.getCurrentValue()));
    double d2 = Math.max(worldborder.getPrecision(), d1);
    float f;
    if (d0 < d2) {
      f = 1.0F - (float)(d0 / d2);
    } else {
      f = 0.0F;
    }
    
    vignetteBrightness = ((float)(vignetteBrightness + (lightLevel - vignetteBrightness) * 0.01D));
    GlStateManager.disableDepth();
    GlStateManager.depthMask(false);
    GlStateManager.blendFuncSeparate(0, 769, 1, 0);
    
    if (f > 0.0F) {
      GlStateManager.color(0.0F, f, f, 1.0F);
    } else {
      GlStateManager.color(vignetteBrightness, vignetteBrightness, vignetteBrightness, 1.0F);
    }
    
    game.getTextureManager().bindTexture(vignetteTexture);
    Tessellator tessellator = Tessellator.getInstance();
    VertexBuilder vertexbuffer = tessellator.getBuffer();
    vertexbuffer.begin(7, RenderState.particleMesh);
    vertexbuffer.setPosition(0.0D, scaledRes.getScaledHeight(), -90.0D).tex(0.0D, 1.0D).nextVertex();
    vertexbuffer.setPosition(scaledRes.getScaledWidth(), scaledRes.getScaledHeight(), -90.0D).tex(1.0D, 1.0D).nextVertex();
    vertexbuffer.setPosition(scaledRes.getScaledWidth(), 0.0D, -90.0D).tex(1.0D, 0.0D).nextVertex();
    vertexbuffer.setPosition(0.0D, 0.0D, -90.0D).tex(0.0D, 0.0D).nextVertex();
    tessellator.draw();
    GlStateManager.depthMask(true);
    GlStateManager.enableDepth();
    GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
    GlStateManager.blendFuncSeparate(770, 771, 1, 0);
  }
  
  private void renderPortalOverlay(float nauseaStrength, ScaledResolution scaledRes) { if (nauseaStrength < 1.0F) {
      nauseaStrength *= nauseaStrength;
      nauseaStrength *= nauseaStrength;
      nauseaStrength = nauseaStrength * 0.8F + 0.2F;
    }
    
    GlStateManager.disableAlpha();
    GlStateManager.disableDepth();
    GlStateManager.depthMask(false);
    GlStateManager.blendFuncSeparate(770, 771, 1, 0);
    GlStateManager.color(1.0F, 1.0F, 1.0F, nauseaStrength);
    game.getTextureManager().bindTexture(TextureMapStitcher.atlasLocation);
    AnimatedSprite textureatlassprite = game.getBlockRenderer().getModelShapes().getTexture(Blocks.portal.getDefaultState());
    float f = textureatlassprite.getMinU();
    float f1 = textureatlassprite.getMinV();
    float f2 = textureatlassprite.getMaxU();
    float f3 = textureatlassprite.getMaxV();
    Tessellator tessellator = Tessellator.getInstance();
    VertexBuilder vertexbuffer = tessellator.getBuffer();
    vertexbuffer.begin(7, RenderState.particleMesh);
    vertexbuffer.setPosition(0.0D, scaledRes.getScaledHeight(), -90.0D).tex(f, f3).nextVertex();
    vertexbuffer.setPosition(scaledRes.getScaledWidth(), scaledRes.getScaledHeight(), -90.0D).tex(f2, f3).nextVertex();
    vertexbuffer.setPosition(scaledRes.getScaledWidth(), 0.0D, -90.0D).tex(f2, f1).nextVertex();
    vertexbuffer.setPosition(0.0D, 0.0D, -90.0D).tex(f, f1).nextVertex();
    tessellator.draw();
    GlStateManager.depthMask(true);
    GlStateManager.enableDepth();
    GlStateManager.enableAlpha();
    GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
  }
  
  private void renderHotbarSlot(int index, int xPos, int yPos, float partialTicks, EntityPlayer player)
  {
    ItemStack itemstack = player.inventory.mainInventory[index];
    
    if (itemstack != null)
    {
      float f = itemstack.animationsToGo - partialTicks;
      
      if (f > 0.0F) {
        GlStateManager.pushMatrix();
        float f1 = 1.0F + f / 5.0F;
        GlStateManager.translate((float)(xPos + 8), (float)(yPos + 12), 0.0F);
        GlStateManager.scale(1.0F / f1, (f1 + 1.0F) / 2.0F, 1.0F);
        GlStateManager.translate((float)-(xPos + 8), (float)-(yPos + 12), 0.0F);
      }
      
      itemRenderer.renderItemIntoGui(itemstack, xPos, yPos);
      
      if (f > 0.0F) {
        GlStateManager.popMatrix();
      }
      
      itemRenderer.renderItemOverlays(game.fontRenderer, itemstack, xPos, yPos);
    }
  }
  
  public void updateTick() {
    if (recordPlayingUpFor > 0) {
      recordPlayingUpFor -= 1;
    }
    
    if (titlesTimer > 0) {
      titlesTimer -= 1;
      
      if (titlesTimer <= 0) {
        displayedTitle = "";
        displayedSubTitle = "";
      }
    }
    
    updateCounter += 1;
    playerListOverlay.tick();
    
    if (game.player != null) {
      ItemStack itemstack = game.player.inventory.getCurrentItem();
      
      if (itemstack == null) {
        remainingHighlightTicks = 0;
      }
      else if ((highlightingItemStack != null) && (itemstack.getItem() == highlightingItemStack.getItem()) && (ItemStack.areTagsEqual(itemstack, highlightingItemStack)) && ((itemstack.isDamageable()) || (itemstack.getMetadata() == highlightingItemStack.getMetadata())))
      {
        if (remainingHighlightTicks > 0) {
          remainingHighlightTicks -= 1;
        }
      } else {
        remainingHighlightTicks = 40;
      }
      
      highlightingItemStack = itemstack;
    }
  }
  
  public void setRecordPlayingMessage(String title) {
    setRecordPlaying(TextUtil.format(decryptString(5884, -20566), title), true);
  }
  
  public void setRecordPlaying(String musicRecordTitle, boolean flag) {
    recordPlaying = musicRecordTitle;
    recordPlayingUpFor = 60;
    recordIsPlaying = flag;
  }
  
  public void displayTitle(String title, String subTitle, int timeFadeIn, int displayTime, int timeFadeOut) {
    if ((title == null) && (subTitle == null) && (timeFadeIn < 0) && (displayTime < 0) && (timeFadeOut < 0)) {
      displayedTitle = "";
      displayedSubTitle = "";
      titlesTimer = 0;
      return;
    }
    
    if (title != null) {
      displayedTitle = title;
      titlesTimer = (titleFadeIn + titleDisplayTime + titleFadeOut);
      return;
    }
    
    if (subTitle != null) {
      displayedSubTitle = subTitle;
      return;
    }
    
    if (timeFadeIn >= 0) {
      titleFadeIn = timeFadeIn;
    }
    
    if (displayTime >= 0) {
      titleDisplayTime = displayTime;
    }
    
    if (timeFadeOut >= 0) {
      titleFadeOut = timeFadeOut;
    }
    
    if (titlesTimer > 0) {
      titlesTimer = (titleFadeIn + titleDisplayTime + titleFadeOut);
    }
  }
  
  public void setRecordPlayingComponent(TreeNode chatComponent, boolean flag) {
    setRecordPlaying(chatComponent.getKey(), flag);
  }
  
  public ChatHud getChatHud()
  {
    return chatGui;
  }
  
  public int getUpdateCounter() {
    return updateCounter;
  }
  
  public FontRenderer getFontRenderer() {
    return game.fontRenderer;
  }
  
  public HotbarHud getHotbarHud() {
    return hotbarHud;
  }
  
  public PlayerListOverlay getPlayerListOverlay() {
    return playerTabGui;
  }
  
  public void resetPlayerTab() {
    playerTabGui.reset();
  }

  private static String decryptString(int id, int seed) {
    int index = (id ^ 0x16ec) & 0xffff;
    if (encryptedStrings[index] == null) {
      return "";
    }
    if (decryptedStrings[index] == null) {
      char[] chars = encryptedStrings[index].toCharArray();
      int mask = stringKeyMask(chars[0] & 0xff);
      int evenKey = (seed & 0xff) - mask;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((seed & 0xffff) >>> 8) - mask;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int n = 0; n < chars.length; n++) {
        char c = chars[n];
        if (n % 2 == 0) {
          chars[n] = (char) (c ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[n]) & 0xff;
        } else {
          chars[n] = (char) (c ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[n]) & 0xff;
        }
      }
      decryptedStrings[index] = new String(chars).intern();
    }
    return decryptedStrings[index];
  }

  private static int stringKeyMask(int value) {
    switch (value) {
      case 0: return 122;
      case 1: return 63;
      case 2: return 231;
      case 3: return 154;
      case 4: return 189;
      case 5: return 66;
      case 6: return 209;
      case 7: return 190;
      case 8: return 36;
      case 9: return 163;
      case 10: return 81;
      case 11: return 206;
      case 12: return 187;
      case 13: return 148;
      case 14: return 126;
      case 15: return 145;
      case 16: return 87;
      case 17: return 133;
      case 18: return 56;
      case 19: return 237;
      case 20: return 220;
      case 21: return 180;
      case 22: return 110;
      case 23: return 191;
      case 24: return 3;
      case 25: return 242;
      case 26: return 240;
      case 27: return 161;
      case 28: return 9;
      case 29: return 93;
      case 30: return 53;
      case 31: return 219;
      case 32: return 223;
      case 33: return 121;
      case 34: return 95;
      case 35: return 147;
      case 36: return 254;
      case 37: return 111;
      case 38: return 38;
      case 39: return 76;
      case 40: return 11;
      case 41: return 251;
      case 42: return 170;
      case 43: return 112;
      case 44: return 224;
      case 45: return 114;
      case 46: return 226;
      case 47: return 96;
      case 48: return 175;
      case 49: return 5;
      case 50: return 255;
      case 51: return 158;
      case 52: return 49;
      case 53: return 50;
      case 54: return 177;
      case 55: return 78;
      case 56: return 137;
      case 57: return 119;
      case 58: return 39;
      case 59: return 70;
      case 60: return 89;
      case 61: return 71;
      case 62: return 138;
      case 63: return 79;
      case 64: return 14;
      case 65: return 43;
      case 66: return 65;
      case 67: return 212;
      case 68: return 125;
      case 69: return 178;
      case 70: return 142;
      case 71: return 52;
      case 72: return 99;
      case 73: return 250;
      case 74: return 155;
      case 75: return 13;
      case 76: return 7;
      case 77: return 102;
      case 78: return 162;
      case 79: return 193;
      case 80: return 184;
      case 81: return 225;
      case 82: return 222;
      case 83: return 107;
      case 84: return 25;
      case 85: return 247;
      case 86: return 117;
      case 87: return 217;
      case 88: return 32;
      case 89: return 67;
      case 90: return 61;
      case 91: return 202;
      case 92: return 101;
      case 93: return 246;
      case 94: return 139;
      case 95: return 249;
      case 96: return 118;
      case 97: return 115;
      case 98: return 46;
      case 99: return 230;
      case 100: return 18;
      case 101: return 234;
      case 102: return 252;
      case 103: return 91;
      case 104: return 241;
      case 105: return 213;
      case 106: return 44;
      case 107: return 19;
      case 108: return 88;
      case 109: return 216;
      case 110: return 73;
      case 111: return 120;
      case 112: return 55;
      case 113: return 227;
      case 114: return 198;
      case 115: return 221;
      case 116: return 195;
      case 117: return 130;
      case 118: return 159;
      case 119: return 167;
      case 120: return 253;
      case 121: return 57;
      case 122: return 243;
      case 123: return 10;
      case 124: return 123;
      case 125: return 208;
      case 126: return 203;
      case 127: return 236;
      case 128: return 176;
      case 129: return 40;
      case 130: return 90;
      case 131: return 135;
      case 132: return 113;
      case 133: return 152;
      case 134: return 157;
      case 135: return 218;
      case 136: return 0;
      case 137: return 144;
      case 138: return 211;
      case 139: return 192;
      case 140: return 116;
      case 141: return 210;
      case 142: return 103;
      case 143: return 106;
      case 144: return 165;
      case 145: return 182;
      case 146: return 200;
      case 147: return 26;
      case 148: return 244;
      case 149: return 171;
      case 150: return 30;
      case 151: return 41;
      case 152: return 207;
      case 153: return 21;
      case 154: return 100;
      case 155: return 105;
      case 156: return 58;
      case 157: return 34;
      case 158: return 83;
      case 159: return 205;
      case 160: return 228;
      case 161: return 31;
      case 162: return 204;
      case 163: return 82;
      case 164: return 62;
      case 165: return 174;
      case 166: return 239;
      case 167: return 75;
      case 168: return 23;
      case 169: return 140;
      case 170: return 214;
      case 171: return 33;
      case 172: return 28;
      case 173: return 92;
      case 174: return 108;
      case 175: return 12;
      case 176: return 24;
      case 177: return 85;
      case 178: return 179;
      case 179: return 94;
      case 180: return 127;
      case 181: return 60;
      case 182: return 74;
      case 183: return 238;
      case 184: return 143;
      case 185: return 128;
      case 186: return 37;
      case 187: return 215;
      case 188: return 196;
      case 189: return 141;
      case 190: return 172;
      case 191: return 29;
      case 192: return 229;
      case 193: return 185;
      case 194: return 20;
      case 195: return 16;
      case 196: return 156;
      case 197: return 27;
      case 198: return 199;
      case 199: return 146;
      case 200: return 64;
      case 201: return 97;
      case 202: return 69;
      case 203: return 245;
      case 204: return 188;
      case 205: return 160;
      case 206: return 166;
      case 207: return 151;
      case 208: return 136;
      case 209: return 248;
      case 210: return 181;
      case 211: return 72;
      case 212: return 149;
      case 213: return 183;
      case 214: return 48;
      case 215: return 80;
      case 216: return 173;
      case 217: return 168;
      case 218: return 47;
      case 219: return 150;
      case 220: return 201;
      case 221: return 129;
      case 222: return 17;
      case 223: return 134;
      case 224: return 6;
      case 225: return 169;
      case 226: return 45;
      case 227: return 235;
      case 228: return 232;
      case 229: return 59;
      case 230: return 22;
      case 231: return 35;
      case 232: return 104;
      case 233: return 42;
      case 234: return 98;
      case 235: return 131;
      case 236: return 51;
      case 237: return 109;
      case 238: return 124;
      case 239: return 2;
      case 240: return 8;
      case 241: return 197;
      case 242: return 86;
      case 243: return 68;
      case 244: return 194;
      case 245: return 54;
      case 246: return 15;
      case 247: return 132;
      case 248: return 233;
      case 249: return 153;
      case 250: return 84;
      case 251: return 1;
      case 252: return 164;
      case 253: return 4;
      case 254: return 186;
      default: return 77;
    }
  }
}
