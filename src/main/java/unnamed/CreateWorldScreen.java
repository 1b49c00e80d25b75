package unnamed;

import java.io.IOException;
import java.util.Random;

import org.apache.commons.lang3.StringUtils;
import org.lwjgl.input.Keyboard;

public class CreateWorldScreen extends BaseScreen
{
    /** Reference to the parent GUIScreen. */
    private BaseScreen parentScreen;

    /** TextField containing the name for the world. */
    private GuiTextField nameField;

    /** TextField containing the seed to use for the world or an empty string for a random seed. */
    private GuiTextField seedField;

    /** Folder name derived from the world name. */
    private String address;

    /** Key of the selected game mode. */
    private String worldTypeName;

    /** Game mode kept aside while the debug world type is selected. */
    private String savedWorldTypeName;

    /** Whether map features are generated. */
    private boolean generateStructures;

    /** If cheats are allowed. */
    private boolean cheatsEnabled;

    /** If cheats has been toggled from default. */
    private boolean cheatsToggled;
    private boolean bonusChestEnabled;

    /** Whether hardcore mode is on. */
    private boolean hardcoreMode;

    /** Set once world creation has started. */
    private boolean launching;

    /** Whether the extra world options are shown. */
    private boolean moreOptions;

    /** Button (id 2) that cycles the game mode. */
    private Button moreOptionsButton;

    /** Button (id 3) that shows or hides the extra options. */
    private Button featuresButton;

    /** Button (id 4) that toggles map features. */
    private Button gameModeButton;

    /** Button (id 7) that toggles the bonus chest. */
    private Button structuresButton;

    /** Button to cycle between world types. */
    private Button worldTypeButton;

    /** Button to toggle allowance of cheats. */
    private Button cheatsButton;

    /** Button (id 8) that opens the customization screen of the world type. */
    private Button bonusChestButton;

    /** Second line describing the selected game mode. */
    private String addressDescription;

    /** First line describing the selected game mode. */
    private String worldTypeDescription;

    /** Text of the seed field. */
    private String seedText;

    /** Text of the name field. */
    private String addressText;

    /** Index of current world type. */
    private int worldTypeIndex;

    /** Generator options passed to the world settings. */
    public String worldName = "";

    private static final String[] blockedWords;
    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    static
    {
        // Unpacks the masked string table from its length-prefixed chunks.
        String[] table = new String[67];
        int count = 0;
        String blob = "";
        int blobLength = blob.length();
        char chunkLength = '\u0003';
        int position = -1;
        int mask = 46;
        boolean lastBlob = false;

        if (blobLength > 0)
        while (true)
        {
            ++position;
            char[] chunk = blob.substring(position, position + chunkLength).toCharArray();
            int k = 0;

            do
            {
                int key;

                switch (k % 7)
                {
                    case 0:
                        key = 26;
                        break;

                    case 1:
                        key = 103;
                        break;

                    case 2:
                        key = 113;
                        break;

                    case 3:
                        key = 121;
                        break;

                    case 4:
                        key = 22;
                        break;

                    case 5:
                        key = 107;
                        break;

                    default:
                        key = 112;
                        break;
                }

                chunk[k] = (char)(chunk[k] ^ (mask ^ key));
                ++k;
            }
            while (k < chunk.length);

            table[count++] = (new String(chunk)).intern();

            if ((position += chunkLength) < blobLength)
            {
                chunkLength = blob.charAt(position);
                continue;
            }

            if (lastBlob)
            {
                break;
            }

            blob = "";
            blobLength = blob.length();
            chunkLength = '\u0004';
            position = -1;
            mask = 108;
            lastBlob = true;
        }

        encodedStrings = table;
        decodedStrings = new String[67];
        blockedWords = new String[] {decodeString(-18005, -14898), decodeString(-17987, -4336), decodeString(-18020, -7376), decodeString(-17989, -23292), decodeString(-18025, 30200), decodeString(-18022, 25921), decodeString(-18030, -20484), decodeString(-18001, -26117), decodeString(-17988, -23228), decodeString(-18033, -26074), decodeString(-18047, 11259), decodeString(-18018, 8779), decodeString(-18037, 6547), decodeString(-18043, -20111), decodeString(-18042, -30108), decodeString(-18003, 3524), decodeString(-17992, -17338), decodeString(-18014, 27427), decodeString(-17986, -6035), decodeString(-17958, 13821), decodeString(-18004, -23603), decodeString(-18036, 11800), decodeString(-18006, 10760), decodeString(-17957, 22720)};
    }

    public CreateWorldScreen(BaseScreen parent)
    {
        this.worldTypeName = decodeString(-17990, 19095);
        this.generateStructures = true;
        this.parentScreen = parent;
        this.seedText = "";
        this.addressText = TextUtil.format(decodeString(-17995, 21637));
    }

    @Override
    public void updateScreen()
    {
        this.nameField.updateCursorCounter();
        this.seedField.updateCursorCounter();
    }

    @Override
    public void initGui()
    {
        Keyboard.enableRepeatEvents(true);
        this.buttonList.clear();
        this.buttonList.add(new Button(0, this.width / 2 - 155, this.height - 28, 150, 20, TextUtil.format(decodeString(-18017, -18074))));
        this.buttonList.add(new Button(1, this.width / 2 + 5, this.height - 28, 150, 20, TextUtil.format(decodeString(-18011, -6485))));
        this.buttonList.add(this.moreOptionsButton = new Button(2, this.width / 2 - 75, 115, 150, 20, TextUtil.format(decodeString(-18024, 17165))));
        this.buttonList.add(this.featuresButton = new Button(3, this.width / 2 - 75, 187, 150, 20, TextUtil.format(decodeString(-18013, -4839))));
        this.buttonList.add(this.gameModeButton = new Button(4, this.width / 2 - 155, 100, 150, 20, TextUtil.format(decodeString(-18023, -12744))));
        this.gameModeButton.visible = false;
        this.buttonList.add(this.structuresButton = new Button(7, this.width / 2 + 5, 151, 150, 20, TextUtil.format(decodeString(-18041, 9668))));
        this.structuresButton.visible = false;
        this.buttonList.add(this.worldTypeButton = new Button(5, this.width / 2 + 5, 100, 150, 20, TextUtil.format(decodeString(-18048, 12032))));
        this.worldTypeButton.visible = false;
        this.buttonList.add(this.cheatsButton = new Button(6, this.width / 2 - 155, 151, 150, 20, TextUtil.format(decodeString(-18007, -23382))));
        this.cheatsButton.visible = false;
        this.buttonList.add(this.bonusChestButton = new Button(8, this.width / 2 + 5, 120, 150, 20, TextUtil.format(decodeString(-18039, 28675))));
        this.bonusChestButton.visible = false;
        this.nameField = new GuiTextField(9, this.fontRenderer, this.width / 2 - 100, 60, 200, 20);
        this.nameField.setFocused(true);
        this.nameField.setText(this.addressText);
        this.seedField = new GuiTextField(10, this.fontRenderer, this.width / 2 - 100, 60, 200, 20);
        this.seedField.setText(this.seedText);
        this.setMoreOptionsVisible(this.moreOptions);
        this.sanitizeAddress();
        this.updateLabels();
    }

    /**
     * Filters name string of invalid characters
     */
    private void sanitizeAddress()
    {
        this.address = this.nameField.getText().trim();

        for (char c0 : ReservedChars.chars)
        {
            this.address = this.address.replace(c0, '_');
        }

        if (StringUtils.isEmpty(this.address))
        {
            this.address = decodeString(-18035, 15075);
        }

        this.address = filterText(this.mc.getResourceStore(), this.address);
    }

    /**
     * Updates all the labels that need to be updated depending on the current mode selected in the world creation
     * screen.
     */
    private void updateLabels()
    {
        this.moreOptionsButton.displayString = TextUtil.format(decodeString(-17998, -21584)) + decodeString(-17999, 5653) + TextUtil.format(decodeString(-18016, -26241) + this.worldTypeName);
        this.worldTypeDescription = TextUtil.format(decodeString(-18021, 9885) + this.worldTypeName + decodeString(-18031, -12034));
        this.addressDescription = TextUtil.format(decodeString(-18021, 9885) + this.worldTypeName + decodeString(-17991, 28174));
        this.gameModeButton.displayString = TextUtil.format(decodeString(-18002, -29024)) + " ";

        if (this.generateStructures)
        {
            this.gameModeButton.displayString = this.gameModeButton.displayString + TextUtil.format(decodeString(-18029, 20281));
        }
        else
        {
            this.gameModeButton.displayString = this.gameModeButton.displayString + TextUtil.format(decodeString(-18044, 27651));
        }

        this.structuresButton.displayString = TextUtil.format(decodeString(-17996, 22144)) + " ";

        if (this.bonusChestEnabled && !this.hardcoreMode)
        {
            this.structuresButton.displayString = this.structuresButton.displayString + TextUtil.format(decodeString(-17985, -25925));
        }
        else
        {
            this.structuresButton.displayString = this.structuresButton.displayString + TextUtil.format(decodeString(-18028, -17608));
        }

        this.worldTypeButton.displayString = TextUtil.format(decodeString(-18015, 2077)) + " " + TextUtil.format(WorldTypes.types[this.worldTypeIndex].getNameKey());
        this.cheatsButton.displayString = TextUtil.format(decodeString(-17960, 23968)) + " ";

        if (this.cheatsEnabled && !this.hardcoreMode)
        {
            this.cheatsButton.displayString = this.cheatsButton.displayString + TextUtil.format(decodeString(-17985, -25925));
        }
        else
        {
            this.cheatsButton.displayString = this.cheatsButton.displayString + TextUtil.format(decodeString(-18028, -17608));
        }
    }

    /**
     * Strips the name and adjusts it while it is reserved or already known to the validator
     */
    public static String filterText(TextValidator validator, String name)
    {
        String s = name.replaceAll(decodeString(-18010, -4377), "");

        for (String s1 : blockedWords)
        {
            if (s.equalsIgnoreCase(s1))
            {
                s = "" + s + "";
            }
        }

        while (validator.validate(s) != null)
        {
            s = s + "";
        }

        return s;
    }

    @Override
    public void dispose()
    {
        Keyboard.enableRepeatEvents(false);
    }

    /**
     * Called by the controls from the buttonList when activated. (Mouse pressed for buttons)
     */
    @Override
    protected void actionPerformed(Button button) throws IOException
    {
        if (!button.enabled)
        {
            return;
        }

        if (button.id == 1)
        {
            this.mc.displayGuiScreen(this.parentScreen);
        }
        else if (button.id == 0)
        {
            this.mc.displayGuiScreen((BaseScreen)null);

            if (this.launching)
            {
                return;
            }

            this.launching = true;
            long i = (new Random()).nextLong();
            String s = this.seedField.getText();

            if (!StringUtils.isEmpty(s))
            {
                try
                {
                    long j = Long.parseLong(s);

                    if (j != 0L)
                    {
                        i = j;
                    }
                }
                catch (NumberFormatException e)
                {
                    i = (long)s.hashCode();
                }
            }

            GeneratorType generatorType = GeneratorType.fromName(this.worldTypeName);
            WorldSettings worldsettings = new WorldSettings(i, generatorType, this.generateStructures, this.hardcoreMode, WorldTypes.types[this.worldTypeIndex]);
            worldsettings.setGeneratorOptions(this.worldName);

            if (this.bonusChestEnabled && !this.hardcoreMode)
            {
                worldsettings.enableBonusChest();
            }

            if (this.cheatsEnabled && !this.hardcoreMode)
            {
                worldsettings.enableCommands();
            }

            this.mc.launchIntegratedServer(this.address, this.nameField.getText().trim(), worldsettings);
        }
        else if (button.id == 3)
        {
            this.toggleMoreOptions();
        }
        else if (button.id == 2)
        {
            if (this.worldTypeName.equals(decodeString(-18038, 30942)))
            {
                if (!this.cheatsToggled)
                {
                    this.cheatsEnabled = false;
                }

                this.hardcoreMode = false;
                this.worldTypeName = decodeString(-18008, 22005);
                this.hardcoreMode = true;
                this.cheatsButton.enabled = false;
                this.structuresButton.enabled = false;
                this.updateLabels();
            }
            else if (this.worldTypeName.equals(decodeString(-18008, 22005)))
            {
                if (!this.cheatsToggled)
                {
                    this.cheatsEnabled = true;
                }

                this.hardcoreMode = false;
                this.worldTypeName = decodeString(-18034, 10484);
                this.updateLabels();
                this.hardcoreMode = false;
                this.cheatsButton.enabled = true;
                this.structuresButton.enabled = true;
            }
            else
            {
                if (!this.cheatsToggled)
                {
                    this.cheatsEnabled = false;
                }

                this.worldTypeName = decodeString(-18038, 30942);
                this.updateLabels();
                this.cheatsButton.enabled = true;
                this.structuresButton.enabled = true;
                this.hardcoreMode = false;
            }

            this.updateLabels();
        }
        else if (button.id == 4)
        {
            this.generateStructures = !this.generateStructures;
            this.updateLabels();
        }
        else if (button.id == 7)
        {
            this.bonusChestEnabled = !this.bonusChestEnabled;
            this.updateLabels();
        }
        else if (button.id == 5)
        {
            ++this.worldTypeIndex;

            if (this.worldTypeIndex >= WorldTypes.types.length)
            {
                this.worldTypeIndex = 0;
            }

            while (!this.hasValidWorldType())
            {
                ++this.worldTypeIndex;

                if (this.worldTypeIndex >= WorldTypes.types.length)
                {
                    this.worldTypeIndex = 0;
                }
            }

            this.worldName = "";
            this.updateLabels();
            this.setMoreOptionsVisible(this.moreOptions);
        }
        else if (button.id == 6)
        {
            this.cheatsToggled = true;
            this.cheatsEnabled = !this.cheatsEnabled;
            this.updateLabels();
        }
        else if (button.id == 8)
        {
            if (WorldTypes.types[this.worldTypeIndex] == WorldTypes.DEFAULT)
            {
                this.mc.displayGuiScreen(new WorldCreateTask(this, this.worldName));
            }
            else
            {
                this.mc.displayGuiScreen(new WorldLoadTask(this, this.worldName));
            }
        }
    }

    /**
     * Returns whether the selected world type can be chosen; the debug type needs shift held down
     */
    private boolean hasValidWorldType()
    {
        WorldTypes worldType = WorldTypes.types[this.worldTypeIndex];

        if (worldType == null || !worldType.isSelectable())
        {
            return false;
        }

        return worldType == WorldTypes.DEBUG_ALL ? isShiftKeyDown() : true;
    }

    /**
     * Toggles visibility of world features
     */
    private void toggleMoreOptions()
    {
        this.setMoreOptionsVisible(!this.moreOptions);
    }

    /**
     * This method applies the visibility of more options to all of the relavent GUI components.
     */
    private void setMoreOptionsVisible(boolean visible)
    {
        this.moreOptions = visible;

        if (WorldTypes.types[this.worldTypeIndex] == WorldTypes.DEBUG_ALL)
        {
            this.moreOptionsButton.visible = !this.moreOptions;
            this.moreOptionsButton.enabled = false;

            if (this.savedWorldTypeName == null)
            {
                this.savedWorldTypeName = this.worldTypeName;
            }

            this.worldTypeName = decodeString(-17993, 14024);
            this.gameModeButton.visible = false;
            this.structuresButton.visible = false;
            this.worldTypeButton.visible = this.moreOptions;
            this.cheatsButton.visible = false;
            this.bonusChestButton.visible = false;
        }
        else
        {
            this.moreOptionsButton.visible = !this.moreOptions;
            this.moreOptionsButton.enabled = true;

            if (this.savedWorldTypeName != null)
            {
                this.worldTypeName = this.savedWorldTypeName;
                this.savedWorldTypeName = null;
            }

            this.gameModeButton.visible = this.moreOptions && WorldTypes.types[this.worldTypeIndex] != WorldTypes.CUSTOMIZED;
            this.structuresButton.visible = this.moreOptions;
            this.worldTypeButton.visible = this.moreOptions;
            this.cheatsButton.visible = this.moreOptions;
            this.bonusChestButton.visible = this.moreOptions && (WorldTypes.types[this.worldTypeIndex] == WorldTypes.DEFAULT || WorldTypes.types[this.worldTypeIndex] == WorldTypes.CUSTOMIZED);
        }

        this.updateLabels();

        if (this.moreOptions)
        {
            this.featuresButton.displayString = TextUtil.format(decodeString(-18019, -14228));
        }
        else
        {
            this.featuresButton.displayString = TextUtil.format(decodeString(-18040, 31654));
        }
    }

    /**
     * Passes typed keys to the focused text field; enter confirms creation.
     */
    @Override
    protected void keyTyped(char typedChar, int keyCode) throws IOException
    {
        if (this.nameField.isFocused() && !this.moreOptions)
        {
            this.nameField.textboxKeyTyped(typedChar, keyCode);
            this.addressText = this.nameField.getText();
        }
        else if (this.seedField.isFocused() && this.moreOptions)
        {
            this.seedField.textboxKeyTyped(typedChar, keyCode);
            this.seedText = this.seedField.getText();
        }

        if (keyCode == 28 || keyCode == 156)
        {
            this.actionPerformed(this.buttonList.get(0));
        }

        this.buttonList.get(0).enabled = this.nameField.getText().length() > 0;
        this.sanitizeAddress();
    }

    /**
     * Called when the mouse is clicked.
     */
    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton) throws IOException
    {
        super.mouseClicked(mouseX, mouseY, mouseButton);

        if (this.moreOptions)
        {
            this.seedField.mouseClicked(mouseX, mouseY, mouseButton);
        }
        else
        {
            this.nameField.mouseClicked(mouseX, mouseY, mouseButton);
        }
    }

    /**
     * Draws the screen and all the components in it.
     */
    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.drawDefaultBackground();
        this.drawCenteredString(this.fontRenderer, TextUtil.format(decodeString(-18027, 28757)), this.width / 2, 20.0F, -1);

        if (this.moreOptions)
        {
            this.drawString(this.fontRenderer, TextUtil.format(decodeString(-18012, -1265)), this.width / 2 - 100, 47, -6250336);
            this.drawString(this.fontRenderer, TextUtil.format(decodeString(-18026, 1811)), this.width / 2 - 100, 85, -6250336);

            if (this.gameModeButton.visible)
            {
                this.drawString(this.fontRenderer, TextUtil.format(decodeString(-18000, -3325)), this.width / 2 - 150, 122, -6250336);
            }

            if (this.cheatsButton.visible)
            {
                this.drawString(this.fontRenderer, TextUtil.format(decodeString(-17997, -4576)), this.width / 2 - 150, 172, -6250336);
            }

            this.seedField.drawTextBox();

            if (WorldTypes.types[this.worldTypeIndex].hasDescription())
            {
                this.fontRenderer.drawString(TextUtil.format(WorldTypes.types[this.worldTypeIndex].getDescriptionKey()), this.worldTypeButton.xPosition + 2, this.worldTypeButton.yPosition + 22, this.worldTypeButton.getWidth(), 10526880);
            }
        }
        else
        {
            this.drawString(this.fontRenderer, TextUtil.format(decodeString(-18009, -16638)), this.width / 2 - 100, 47, -6250336);
            this.drawString(this.fontRenderer, TextUtil.format(decodeString(-17994, -2963)) + " " + this.address, this.width / 2 - 100, 85, -6250336);
            this.nameField.drawTextBox();
            this.drawString(this.fontRenderer, this.worldTypeDescription, this.width / 2 - 100, 137, -6250336);
            this.drawString(this.fontRenderer, this.addressDescription, this.width / 2 - 100, 149, -6250336);
        }

        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    /**
     * Copies the settings of an existing world into this screen.
     */
    public void loadFromWorld(WorldInfo2 info)
    {
        this.addressText = TextUtil.format(decodeString(-18046, 21862), info.getFolderName());
        this.seedText = info.getSeed() + "";
        this.worldTypeIndex = info.getWorldType().getIndex();
        this.worldName = info.getGeneratorOptions();
        this.generateStructures = info.isGenerateStructures();
        this.cheatsEnabled = info.isCheatsEnabled();

        if (info.isHardcore())
        {
            this.worldTypeName = decodeString(-18045, -11237);
        }
        else if (info.getRules().isStandardMode())
        {
            this.worldTypeName = decodeString(-18038, 30942);
        }
        else if (info.getRules().hasBonusChest())
        {
            this.worldTypeName = decodeString(-18032, 26109);
        }
    }

    /**
     * Decodes and caches an entry of the string table.
     */
    private static String decodeString(int index, int seed)
    {
        int mapped = (index ^ -18022) & 65535;

        if (encodedStrings[mapped] == null)
        {
            return "";
        }

        if (decodedStrings[mapped] == null)
        {
            char[] encryptedChars = encodedStrings[mapped].toCharArray();
            int secondXorKey;

            switch (encryptedChars[0] & 255)
            {
                case 0:
                    secondXorKey = 213;
                    break;

                case 1:
                    secondXorKey = 19;
                    break;

                case 2:
                    secondXorKey = 175;
                    break;

                case 3:
                    secondXorKey = 62;
                    break;

                case 4:
                    secondXorKey = 193;
                    break;

                case 5:
                    secondXorKey = 81;
                    break;

                case 6:
                    secondXorKey = 55;
                    break;

                case 7:
                    secondXorKey = 134;
                    break;

                case 8:
                    secondXorKey = 156;
                    break;

                case 9:
                    secondXorKey = 100;
                    break;

                case 10:
                    secondXorKey = 150;
                    break;

                case 11:
                    secondXorKey = 30;
                    break;

                case 12:
                    secondXorKey = 87;
                    break;

                case 13:
                    secondXorKey = 202;
                    break;

                case 14:
                    secondXorKey = 200;
                    break;

                case 15:
                    secondXorKey = 118;
                    break;

                case 16:
                    secondXorKey = 252;
                    break;

                case 17:
                    secondXorKey = 157;
                    break;

                case 18:
                    secondXorKey = 25;
                    break;

                case 19:
                    secondXorKey = 5;
                    break;

                case 20:
                    secondXorKey = 17;
                    break;

                case 21:
                    secondXorKey = 98;
                    break;

                case 22:
                    secondXorKey = 96;
                    break;

                case 23:
                    secondXorKey = 132;
                    break;

                case 24:
                    secondXorKey = 158;
                    break;

                case 25:
                    secondXorKey = 139;
                    break;

                case 26:
                    secondXorKey = 24;
                    break;

                case 27:
                    secondXorKey = 58;
                    break;

                case 28:
                    secondXorKey = 105;
                    break;

                case 29:
                    secondXorKey = 165;
                    break;

                case 30:
                    secondXorKey = 207;
                    break;

                case 31:
                    secondXorKey = 190;
                    break;

                case 32:
                    secondXorKey = 184;
                    break;

                case 33:
                    secondXorKey = 18;
                    break;

                case 34:
                    secondXorKey = 163;
                    break;

                case 35:
                    secondXorKey = 224;
                    break;

                case 36:
                    secondXorKey = 188;
                    break;

                case 37:
                    secondXorKey = 191;
                    break;

                case 38:
                    secondXorKey = 179;
                    break;

                case 39:
                    secondXorKey = 67;
                    break;

                case 40:
                    secondXorKey = 106;
                    break;

                case 41:
                    secondXorKey = 77;
                    break;

                case 42:
                    secondXorKey = 78;
                    break;

                case 43:
                    secondXorKey = 90;
                    break;

                case 44:
                    secondXorKey = 236;
                    break;

                case 45:
                    secondXorKey = 229;
                    break;

                case 46:
                    secondXorKey = 28;
                    break;

                case 47:
                    secondXorKey = 201;
                    break;

                case 48:
                    secondXorKey = 127;
                    break;

                case 49:
                    secondXorKey = 155;
                    break;

                case 50:
                    secondXorKey = 164;
                    break;

                case 51:
                    secondXorKey = 1;
                    break;

                case 52:
                    secondXorKey = 47;
                    break;

                case 53:
                    secondXorKey = 9;
                    break;

                case 54:
                    secondXorKey = 204;
                    break;

                case 55:
                    secondXorKey = 183;
                    break;

                case 56:
                    secondXorKey = 255;
                    break;

                case 57:
                    secondXorKey = 68;
                    break;

                case 58:
                    secondXorKey = 34;
                    break;

                case 59:
                    secondXorKey = 209;
                    break;

                case 60:
                    secondXorKey = 253;
                    break;

                case 61:
                    secondXorKey = 27;
                    break;

                case 62:
                    secondXorKey = 231;
                    break;

                case 63:
                    secondXorKey = 197;
                    break;

                case 64:
                    secondXorKey = 220;
                    break;

                case 65:
                    secondXorKey = 79;
                    break;

                case 66:
                    secondXorKey = 218;
                    break;

                case 67:
                    secondXorKey = 59;
                    break;

                case 68:
                    secondXorKey = 241;
                    break;

                case 69:
                    secondXorKey = 125;
                    break;

                case 70:
                    secondXorKey = 63;
                    break;

                case 71:
                    secondXorKey = 142;
                    break;

                case 72:
                    secondXorKey = 38;
                    break;

                case 73:
                    secondXorKey = 64;
                    break;

                case 74:
                    secondXorKey = 22;
                    break;

                case 75:
                    secondXorKey = 74;
                    break;

                case 76:
                    secondXorKey = 92;
                    break;

                case 77:
                    secondXorKey = 221;
                    break;

                case 78:
                    secondXorKey = 115;
                    break;

                case 79:
                    secondXorKey = 133;
                    break;

                case 80:
                    secondXorKey = 215;
                    break;

                case 81:
                    secondXorKey = 242;
                    break;

                case 82:
                    secondXorKey = 166;
                    break;

                case 83:
                    secondXorKey = 54;
                    break;

                case 84:
                    secondXorKey = 131;
                    break;

                case 85:
                    secondXorKey = 243;
                    break;

                case 86:
                    secondXorKey = 162;
                    break;

                case 87:
                    secondXorKey = 4;
                    break;

                case 88:
                    secondXorKey = 199;
                    break;

                case 89:
                    secondXorKey = 225;
                    break;

                case 90:
                    secondXorKey = 189;
                    break;

                case 91:
                    secondXorKey = 222;
                    break;

                case 92:
                    secondXorKey = 249;
                    break;

                case 93:
                    secondXorKey = 75;
                    break;

                case 94:
                    secondXorKey = 177;
                    break;

                case 95:
                    secondXorKey = 123;
                    break;

                case 96:
                    secondXorKey = 251;
                    break;

                case 97:
                    secondXorKey = 83;
                    break;

                case 98:
                    secondXorKey = 254;
                    break;

                case 99:
                    secondXorKey = 178;
                    break;

                case 100:
                    secondXorKey = 99;
                    break;

                case 101:
                    secondXorKey = 238;
                    break;

                case 102:
                    secondXorKey = 185;
                    break;

                case 103:
                    secondXorKey = 80;
                    break;

                case 104:
                    secondXorKey = 234;
                    break;

                case 105:
                    secondXorKey = 135;
                    break;

                case 106:
                    secondXorKey = 84;
                    break;

                case 107:
                    secondXorKey = 136;
                    break;

                case 108:
                    secondXorKey = 51;
                    break;

                case 109:
                    secondXorKey = 72;
                    break;

                case 110:
                    secondXorKey = 119;
                    break;

                case 111:
                    secondXorKey = 206;
                    break;

                case 112:
                    secondXorKey = 176;
                    break;

                case 113:
                    secondXorKey = 232;
                    break;

                case 114:
                    secondXorKey = 3;
                    break;

                case 115:
                    secondXorKey = 141;
                    break;

                case 116:
                    secondXorKey = 143;
                    break;

                case 117:
                    secondXorKey = 154;
                    break;

                case 118:
                    secondXorKey = 248;
                    break;

                case 119:
                    secondXorKey = 147;
                    break;

                case 120:
                    secondXorKey = 140;
                    break;

                case 121:
                    secondXorKey = 93;
                    break;

                case 122:
                    secondXorKey = 228;
                    break;

                case 123:
                    secondXorKey = 66;
                    break;

                case 124:
                    secondXorKey = 12;
                    break;

                case 125:
                    secondXorKey = 205;
                    break;

                case 126:
                    secondXorKey = 114;
                    break;

                case 127:
                    secondXorKey = 194;
                    break;

                case 128:
                    secondXorKey = 61;
                    break;

                case 129:
                    secondXorKey = 85;
                    break;

                case 130:
                    secondXorKey = 195;
                    break;

                case 131:
                    secondXorKey = 144;
                    break;

                case 132:
                    secondXorKey = 137;
                    break;

                case 133:
                    secondXorKey = 60;
                    break;

                case 134:
                    secondXorKey = 196;
                    break;

                case 135:
                    secondXorKey = 153;
                    break;

                case 136:
                    secondXorKey = 8;
                    break;

                case 137:
                    secondXorKey = 40;
                    break;

                case 138:
                    secondXorKey = 109;
                    break;

                case 139:
                    secondXorKey = 37;
                    break;

                case 140:
                    secondXorKey = 161;
                    break;

                case 141:
                    secondXorKey = 15;
                    break;

                case 142:
                    secondXorKey = 88;
                    break;

                case 143:
                    secondXorKey = 128;
                    break;

                case 144:
                    secondXorKey = 126;
                    break;

                case 145:
                    secondXorKey = 42;
                    break;

                case 146:
                    secondXorKey = 46;
                    break;

                case 147:
                    secondXorKey = 237;
                    break;

                case 148:
                    secondXorKey = 6;
                    break;

                case 149:
                    secondXorKey = 182;
                    break;

                case 150:
                    secondXorKey = 29;
                    break;

                case 151:
                    secondXorKey = 53;
                    break;

                case 152:
                    secondXorKey = 211;
                    break;

                case 153:
                    secondXorKey = 223;
                    break;

                case 154:
                    secondXorKey = 39;
                    break;

                case 155:
                    secondXorKey = 168;
                    break;

                case 156:
                    secondXorKey = 21;
                    break;

                case 157:
                    secondXorKey = 124;
                    break;

                case 158:
                    secondXorKey = 145;
                    break;

                case 159:
                    secondXorKey = 16;
                    break;

                case 160:
                    secondXorKey = 108;
                    break;

                case 161:
                    secondXorKey = 104;
                    break;

                case 162:
                    secondXorKey = 70;
                    break;

                case 163:
                    secondXorKey = 111;
                    break;

                case 164:
                    secondXorKey = 203;
                    break;

                case 165:
                    secondXorKey = 97;
                    break;

                case 166:
                    secondXorKey = 52;
                    break;

                case 167:
                    secondXorKey = 171;
                    break;

                case 168:
                    secondXorKey = 146;
                    break;

                case 169:
                    secondXorKey = 245;
                    break;

                case 170:
                    secondXorKey = 167;
                    break;

                case 171:
                    secondXorKey = 26;
                    break;

                case 172:
                    secondXorKey = 69;
                    break;

                case 173:
                    secondXorKey = 110;
                    break;

                case 174:
                    secondXorKey = 186;
                    break;

                case 175:
                    secondXorKey = 247;
                    break;

                case 176:
                    secondXorKey = 169;
                    break;

                case 177:
                    secondXorKey = 2;
                    break;

                case 178:
                    secondXorKey = 226;
                    break;

                case 179:
                    secondXorKey = 113;
                    break;

                case 180:
                    secondXorKey = 91;
                    break;

                case 181:
                    secondXorKey = 43;
                    break;

                case 182:
                    secondXorKey = 230;
                    break;

                case 183:
                    secondXorKey = 13;
                    break;

                case 184:
                    secondXorKey = 210;
                    break;

                case 185:
                    secondXorKey = 181;
                    break;

                case 186:
                    secondXorKey = 244;
                    break;

                case 187:
                    secondXorKey = 160;
                    break;

                case 188:
                    secondXorKey = 219;
                    break;

                case 189:
                    secondXorKey = 116;
                    break;

                case 190:
                    secondXorKey = 239;
                    break;

                case 191:
                    secondXorKey = 48;
                    break;

                case 192:
                    secondXorKey = 71;
                    break;

                case 193:
                    secondXorKey = 101;
                    break;

                case 194:
                    secondXorKey = 170;
                    break;

                case 195:
                    secondXorKey = 94;
                    break;

                case 196:
                    secondXorKey = 73;
                    break;

                case 197:
                    secondXorKey = 112;
                    break;

                case 198:
                    secondXorKey = 102;
                    break;

                case 199:
                    secondXorKey = 33;
                    break;

                case 200:
                    secondXorKey = 159;
                    break;

                case 201:
                    secondXorKey = 35;
                    break;

                case 202:
                    secondXorKey = 192;
                    break;

                case 203:
                    secondXorKey = 117;
                    break;

                case 204:
                    secondXorKey = 129;
                    break;

                case 205:
                    secondXorKey = 11;
                    break;

                case 206:
                    secondXorKey = 152;
                    break;

                case 207:
                    secondXorKey = 217;
                    break;

                case 208:
                    secondXorKey = 216;
                    break;

                case 209:
                    secondXorKey = 208;
                    break;

                case 210:
                    secondXorKey = 187;
                    break;

                case 211:
                    secondXorKey = 31;
                    break;

                case 212:
                    secondXorKey = 65;
                    break;

                case 213:
                    secondXorKey = 44;
                    break;

                case 214:
                    secondXorKey = 122;
                    break;

                case 215:
                    secondXorKey = 120;
                    break;

                case 216:
                    secondXorKey = 57;
                    break;

                case 217:
                    secondXorKey = 227;
                    break;

                case 218:
                    secondXorKey = 250;
                    break;

                case 219:
                    secondXorKey = 173;
                    break;

                case 220:
                    secondXorKey = 82;
                    break;

                case 221:
                    secondXorKey = 89;
                    break;

                case 222:
                    secondXorKey = 10;
                    break;

                case 223:
                    secondXorKey = 23;
                    break;

                case 224:
                    secondXorKey = 174;
                    break;

                case 225:
                    secondXorKey = 76;
                    break;

                case 226:
                    secondXorKey = 45;
                    break;

                case 227:
                    secondXorKey = 49;
                    break;

                case 228:
                    secondXorKey = 130;
                    break;

                case 229:
                    secondXorKey = 14;
                    break;

                case 230:
                    secondXorKey = 198;
                    break;

                case 231:
                    secondXorKey = 172;
                    break;

                case 232:
                    secondXorKey = 212;
                    break;

                case 233:
                    secondXorKey = 0;
                    break;

                case 234:
                    secondXorKey = 138;
                    break;

                case 235:
                    secondXorKey = 121;
                    break;

                case 236:
                    secondXorKey = 214;
                    break;

                case 237:
                    secondXorKey = 95;
                    break;

                case 238:
                    secondXorKey = 180;
                    break;

                case 239:
                    secondXorKey = 103;
                    break;

                case 240:
                    secondXorKey = 151;
                    break;

                case 241:
                    secondXorKey = 36;
                    break;

                case 242:
                    secondXorKey = 148;
                    break;

                case 243:
                    secondXorKey = 233;
                    break;

                case 244:
                    secondXorKey = 50;
                    break;

                case 245:
                    secondXorKey = 32;
                    break;

                case 246:
                    secondXorKey = 56;
                    break;

                case 247:
                    secondXorKey = 240;
                    break;

                case 248:
                    secondXorKey = 107;
                    break;

                case 249:
                    secondXorKey = 246;
                    break;

                case 250:
                    secondXorKey = 7;
                    break;

                case 251:
                    secondXorKey = 86;
                    break;

                case 252:
                    secondXorKey = 20;
                    break;

                case 253:
                    secondXorKey = 41;
                    break;

                case 254:
                    secondXorKey = 149;
                    break;

                default:
                    secondXorKey = 235;
                    break;
            }

            int evenKey = (seed & 255) - secondXorKey;

            if (evenKey < 0)
            {
                evenKey += 256;
            }

            int oddKey = ((seed & 65535) >>> 8) - secondXorKey;

            if (oddKey < 0)
            {
                oddKey += 256;
            }

            for (int k = 0; k < encryptedChars.length; ++k)
            {
                int parity = k % 2;

                if (parity == 0)
                {
                    encryptedChars[k] = (char)(encryptedChars[k] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ encryptedChars[k]) & 255;
                }
                else
                {
                    encryptedChars[k] = (char)(encryptedChars[k] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ encryptedChars[k]) & 255;
                }
            }

            decodedStrings[mapped] = (new String(encryptedChars)).intern();
        }

        return decodedStrings[mapped];
    }
}
