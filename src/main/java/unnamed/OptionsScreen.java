package unnamed;

import java.io.IOException;

public class OptionsScreen extends BaseScreen implements ScreenCallback
{
    private static final GameContext.Handle[] HANDLES = {GameContext.Handle.FOV};
    private final BaseScreen parentScreen;
    private final GameContext gameSettings;
    private Button fovButton;
    private Slider fovSlider;
    protected String title = decode(29816, -29894);
    private static final String[] ENCODED_STRINGS;
    private static final String[] DECODED_STRINGS;

    // Splits the encoded blobs into length-prefixed segments and unmasks each one
    static
    {
        String[] decoded = new String[17];
        int count = 0;
        String blob = "";
        int blobLength = "".length();
        char segmentLength = '\r';
        int position = -1;
        int key = 93;
        boolean secondBlob = false;

        if (blobLength > 0)
        while (true)
        {
            position++;
            char[] chars = blob.substring(position, position + segmentLength).toCharArray();
            int k = 0;

            do
            {
                int mask;

                switch (k % 7)
                {
                    case 0: mask = 8; break;
                    case 1: mask = 94; break;
                    case 2: mask = 84; break;
                    case 3: mask = 90; break;
                    case 4: mask = 105; break;
                    case 5: mask = 3; break;
                    default: mask = 16; break;
                }

                chars[k] = (char)(chars[k] ^ (key ^ mask));
                k++;
            }
            while (k < chars.length);

            decoded[count++] = new String(chars).intern();

            if ((position += segmentLength) < blobLength)
            {
                segmentLength = blob.charAt(position);
                continue;
            }

            if (secondBlob)
            {
                break;
            }

            blob = "";
            blobLength = "".length();
            segmentLength = '\u000e';
            position = -1;
            key = 44;
            secondBlob = true;
        }

        ENCODED_STRINGS = decoded;
        DECODED_STRINGS = new String[17];
    }

    public OptionsScreen(BaseScreen scr, GameContext settingsIn)
    {
        this.parentScreen = scr;
        this.gameSettings = settingsIn;
    }

    @Override
    public void initGui()
    {
        int i = 0;
        this.title = TextUtil.format(decode(29819, -24960));

        for (GameContext.Handle handle : HANDLES)
        {
            if (handle.isContinuous())
            {
                this.buttonList.add(new OptionButton(handle.getId(), this.width / 2 - 155 + i % 2 * 160, this.height / 6 - 12 + 24 * (i >> 1)
                        , handle));
            }
            else
            {
                GuiLabel optionbutton2 = new GuiLabel(handle.getId(), this.width / 2 - 155 + i % 2 * 160, this.height / 6 - 12 + 24 * (i >> 1
                ), handle, this.gameSettings.getOptionText(handle));
                this.buttonList.add(optionbutton2);
            }

            ++i;
        }

        if (this.mc.player != null)
        {
            Difficulty enumdifficulty = this.mc.player.getDifficulty();
            this.fovButton = new Button(108, this.width / 2 - 155 + i % 2 * 160, this.height / 6 - 12 + 24 * (i >> 1), 150, 20, this.buildLabel(enumdifficulty));
            this.buttonList.add(this.fovButton);

            if (this.mc.isServerRunning() && !this.mc.player.getWorldSettings().isHardcore())
            {
                this.fovButton.setWidth(this.fovButton.getWidth() - 20);
                this.fovSlider = new Slider(109, this.fovButton.xPosition + this.fovButton.getWidth(), this.fovButton.yPosition);
                this.buttonList.add(this.fovSlider);
                this.fovSlider.setValue(this.mc.player.getWorldSettings().getFov());
                this.fovSlider.enabled = !this.fovSlider.isOn();
                this.fovButton.enabled = !this.fovSlider.isOn();
            }
            else
            {
                this.fovButton.enabled = false;
            }
        }
        else
        {
            GuiLabel optionbutton3 = new GuiLabel(GameContext.Handle.REALMS_NOTIFICATIONS.getId(), this.width / 2 - 155 + i % 2 * 160,
                    this.height / 6 - 12 + 24 * (i >> 1), GameContext.Handle.REALMS_NOTIFICATIONS, this.gameSettings.getOptionText(GameContext.Handle.REALMS_NOTIFICATIONS));
            this.buttonList.add(optionbutton3);
        }

        this.buttonList.add(new Button(110, this.width / 2 - 155, this.height / 6 + 48 - 6, 150, 20, TextUtil.format(decode(29823, 14468))));
        this.buttonList.add(new Button(8675309, this.width / 2 + 5, this.height / 6 + 48 - 6, 150, 20, decode(29822, -8799))
        {
            @Override
            public void render(ScreenDrawer buffer)
            {
                Selection selection = buffer.select(EntityCategory.ANIMALS, EntityCategory.BLOCKS,
                        EntityCategory.MOBS, EntityCategory.PLAYERS, EntityCategory.WEATHER);

                if (selection != null)
                {
                    buffer.apply(ShakeEffect.createScaled(selection.getRadius(), 0.5F));
                }
            }
        });
        this.buttonList.add(new Button(106, this.width / 2 - 155, this.height / 6 + 72 - 6, 150, 20, TextUtil.format(decode(29813, 29839))));
        this.buttonList.add(new Button(107, this.width / 2 + 5, this.height / 6 + 72 - 6, 150, 20, TextUtil.format(decode(29812, -23579))));
        this.buttonList.add(new Button(101, this.width / 2 - 155, this.height / 6 + 96 - 6, 150, 20, TextUtil.format(decode(29808, -19951))));
        this.buttonList.add(new Button(100, this.width / 2 + 5, this.height / 6 + 96 - 6, 150, 20, TextUtil.format(decode(29817, 9271))));
        this.buttonList.add(new Button(102, this.width / 2 - 155, this.height / 6 + 120 - 6, 150, 20, TextUtil.format(decode(29815, 15165))));
        this.buttonList.add(new Button(103, this.width / 2 + 5, this.height / 6 + 120 - 6, 150, 20, TextUtil.format(decode(29821, 26251))));
        this.buttonList.add(new Button(105, this.width / 2 - 155, this.height / 6 + 144 - 6, 150, 20, TextUtil.format(decode(29820, -16737))));
        this.buttonList.add(new Button(104, this.width / 2 + 5, this.height / 6 + 144 - 6, 150, 20, TextUtil.format(decode(29814, -25022))));
        this.buttonList.add(new Button(200, this.width / 2 - 100, this.height / 6 + 168, TextUtil.format(decode(29818, -6243))));
    }

    public String buildLabel(Difficulty difficulty)
    {
        TreeNode itextcomponent = new LiteralNode("");
        itextcomponent.addChild(new ChatMessage(decode(29803, 2931)));
        itextcomponent.setName(decode(29809, -27731));
        itextcomponent.addChild(new ChatMessage(difficulty.getTranslationKey()));
        return itextcomponent.getType();
    }

    @Override
    public void onOptionChanged(boolean p_onOptionChanged_1_, int p_onOptionChanged_2_)
    {
        this.mc.displayGuiScreen(this);

        if (p_onOptionChanged_2_ == 109 && p_onOptionChanged_1_ && this.mc.player != null)
        {
            this.mc.player.getWorldSettings().setEnabled(true);
            this.fovSlider.setValue(true);
            this.fovSlider.enabled = false;
            this.fovButton.enabled = false;
        }
    }

    @Override
    protected void actionPerformed(Button button) throws IOException
    {
        if (button.enabled)
        {
            if (button.id < 100 && button instanceof GuiLabel)
            {
                GameContext.Handle gamesettings$options2 = ((GuiLabel)button).getOption();
                this.gameSettings.setOptionValue(gamesettings$options2, 1);
                button.displayString = this.gameSettings.getOptionText(GameContext.Handle.byId(button.id));
            }

            if (button.id == 108)
            {
                this.mc.player.getWorldSettings().setDifficulty(Difficulty.fromId(this.mc.player.getDifficulty().getId() + 1));
                this.fovButton.displayString = this.buildLabel(this.mc.player.getDifficulty());
            }

            if (button.id == 109)
            {
                this.mc.displayGuiScreen(new ConfirmAction(this, (new ChatMessage(decode(29810, 18754))).getType(), (new ChatMessage(decode(29811, 7114), new ChatMessage(this.mc.player.getWorldSettings().getDifficulty().getTranslationKey()))).getType(), 109));
            }

            if (button.id == 110)
            {
                this.mc.soundHandler.stop();
                this.mc.displayGuiScreen(new VideoAction7(this));
            }

            if (button.id == 8675309)
            {
                this.mc.musicTicker.stop();
            }

            if (button.id == 101)
            {
                this.mc.soundHandler.stop();
                this.mc.displayGuiScreen(new AnimationAction(this, this.gameSettings));
            }

            if (button.id == 100)
            {
                this.mc.soundHandler.stop();
                this.mc.displayGuiScreen(new MouseOptionsScreen(this, this.gameSettings));
            }

            if (button.id == 102)
            {
                this.mc.soundHandler.stop();
                this.mc.displayGuiScreen(new VideoAction2(this, this.gameSettings, this.mc.getTicks()));
            }

            if (button.id == 103)
            {
                this.mc.soundHandler.stop();
                this.mc.displayGuiScreen(new SettingsAction(this, this.gameSettings));
            }

            if (button.id == 104)
            {
                this.mc.soundHandler.stop();
                this.mc.displayGuiScreen(new VideoAction4(this, this.gameSettings));
            }

            if (button.id == 200)
            {
                this.mc.soundHandler.stop();
                this.mc.displayGuiScreen(this.parentScreen);
            }

            if (button.id == 105)
            {
                this.mc.soundHandler.stop();
                this.mc.displayGuiScreen(new VideoAction5(this));
            }

            if (button.id == 106)
            {
                this.mc.soundHandler.stop();
                this.mc.displayGuiScreen(new VideoAction6(this, this.gameSettings));
            }

            if (button.id == 107)
            {
                this.mc.soundHandler.stop();
                ChatHandler guichat = this.mc.getChatHandler();

                if (guichat.isEnabled() && guichat.enable())
                {
                    this.mc.displayGuiScreen(new StreamSettingsScreen(this, this.gameSettings));
                    return;
                }

                ScreenOpener.open(this);
            }
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.drawDefaultBackground();
        this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 15.0F, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    // Decodes the string at the given index with the given key, caching the result
    private static String decode(int id, int key)
    {
        int index = (id ^ 0x747b) & 0xffff;

        if (ENCODED_STRINGS[index] == null)
        {
            return "";
        }

        if (DECODED_STRINGS[index] == null)
        {
            char[] chars = ENCODED_STRINGS[index].toCharArray();
            int seed;

            switch (chars[0] & 0xff)
            {
                case 0: seed = 49; break;
                case 1: seed = 150; break;
                case 2: seed = 176; break;
                case 3: seed = 249; break;
                case 4: seed = 84; break;
                case 5: seed = 162; break;
                case 6: seed = 231; break;
                case 7: seed = 228; break;
                case 8: seed = 187; break;
                case 9: seed = 79; break;
                case 10: seed = 132; break;
                case 11: seed = 85; break;
                case 12: seed = 217; break;
                case 13: seed = 66; break;
                case 14: seed = 76; break;
                case 15: seed = 170; break;
                case 16: seed = 74; break;
                case 17: seed = 67; break;
                case 18: seed = 59; break;
                case 19: seed = 100; break;
                case 20: seed = 65; break;
                case 21: seed = 78; break;
                case 22: seed = 145; break;
                case 23: seed = 124; break;
                case 24: seed = 198; break;
                case 25: seed = 51; break;
                case 26: seed = 246; break;
                case 27: seed = 173; break;
                case 28: seed = 56; break;
                case 29: seed = 38; break;
                case 30: seed = 5; break;
                case 31: seed = 117; break;
                case 32: seed = 226; break;
                case 33: seed = 159; break;
                case 34: seed = 83; break;
                case 35: seed = 214; break;
                case 36: seed = 177; break;
                case 37: seed = 106; break;
                case 38: seed = 50; break;
                case 39: seed = 147; break;
                case 40: seed = 131; break;
                case 41: seed = 254; break;
                case 42: seed = 32; break;
                case 43: seed = 186; break;
                case 44: seed = 172; break;
                case 45: seed = 207; break;
                case 46: seed = 141; break;
                case 47: seed = 11; break;
                case 48: seed = 143; break;
                case 49: seed = 138; break;
                case 50: seed = 180; break;
                case 51: seed = 157; break;
                case 52: seed = 142; break;
                case 53: seed = 48; break;
                case 54: seed = 122; break;
                case 55: seed = 64; break;
                case 56: seed = 232; break;
                case 57: seed = 192; break;
                case 58: seed = 149; break;
                case 59: seed = 175; break;
                case 60: seed = 37; break;
                case 61: seed = 107; break;
                case 62: seed = 235; break;
                case 63: seed = 227; break;
                case 64: seed = 82; break;
                case 65: seed = 168; break;
                case 66: seed = 52; break;
                case 67: seed = 169; break;
                case 68: seed = 204; break;
                case 69: seed = 42; break;
                case 70: seed = 140; break;
                case 71: seed = 225; break;
                case 72: seed = 104; break;
                case 73: seed = 77; break;
                case 74: seed = 156; break;
                case 75: seed = 60; break;
                case 76: seed = 62; break;
                case 77: seed = 55; break;
                case 78: seed = 91; break;
                case 79: seed = 114; break;
                case 80: seed = 206; break;
                case 81: seed = 146; break;
                case 82: seed = 46; break;
                case 83: seed = 33; break;
                case 84: seed = 201; break;
                case 85: seed = 63; break;
                case 86: seed = 21; break;
                case 87: seed = 41; break;
                case 88: seed = 133; break;
                case 89: seed = 115; break;
                case 90: seed = 251; break;
                case 91: seed = 242; break;
                case 92: seed = 23; break;
                case 93: seed = 9; break;
                case 94: seed = 3; break;
                case 95: seed = 44; break;
                case 96: seed = 95; break;
                case 97: seed = 4; break;
                case 98: seed = 58; break;
                case 99: seed = 174; break;
                case 100: seed = 29; break;
                case 101: seed = 22; break;
                case 102: seed = 188; break;
                case 103: seed = 164; break;
                case 104: seed = 151; break;
                case 105: seed = 238; break;
                case 106: seed = 69; break;
                case 107: seed = 193; break;
                case 108: seed = 8; break;
                case 109: seed = 211; break;
                case 110: seed = 219; break;
                case 111: seed = 239; break;
                case 112: seed = 245; break;
                case 113: seed = 94; break;
                case 114: seed = 30; break;
                case 115: seed = 119; break;
                case 116: seed = 213; break;
                case 117: seed = 199; break;
                case 118: seed = 135; break;
                case 119: seed = 24; break;
                case 120: seed = 130; break;
                case 121: seed = 7; break;
                case 122: seed = 27; break;
                case 123: seed = 139; break;
                case 124: seed = 101; break;
                case 125: seed = 92; break;
                case 126: seed = 153; break;
                case 127: seed = 87; break;
                case 128: seed = 35; break;
                case 129: seed = 2; break;
                case 130: seed = 221; break;
                case 131: seed = 128; break;
                case 132: seed = 165; break;
                case 133: seed = 252; break;
                case 134: seed = 236; break;
                case 135: seed = 71; break;
                case 136: seed = 89; break;
                case 137: seed = 208; break;
                case 138: seed = 212; break;
                case 139: seed = 12; break;
                case 140: seed = 161; break;
                case 141: seed = 179; break;
                case 142: seed = 34; break;
                case 143: seed = 163; break;
                case 144: seed = 31; break;
                case 145: seed = 99; break;
                case 146: seed = 43; break;
                case 147: seed = 167; break;
                case 148: seed = 98; break;
                case 149: seed = 137; break;
                case 150: seed = 88; break;
                case 151: seed = 203; break;
                case 152: seed = 121; break;
                case 153: seed = 158; break;
                case 154: seed = 102; break;
                case 155: seed = 220; break;
                case 156: seed = 123; break;
                case 157: seed = 19; break;
                case 158: seed = 90; break;
                case 159: seed = 6; break;
                case 160: seed = 75; break;
                case 161: seed = 26; break;
                case 162: seed = 223; break;
                case 163: seed = 110; break;
                case 164: seed = 166; break;
                case 165: seed = 108; break;
                case 166: seed = 36; break;
                case 167: seed = 111; break;
                case 168: seed = 191; break;
                case 169: seed = 1; break;
                case 170: seed = 222; break;
                case 171: seed = 209; break;
                case 172: seed = 54; break;
                case 173: seed = 118; break;
                case 174: seed = 96; break;
                case 175: seed = 178; break;
                case 176: seed = 25; break;
                case 177: seed = 109; break;
                case 178: seed = 97; break;
                case 179: seed = 18; break;
                case 180: seed = 70; break;
                case 181: seed = 112; break;
                case 182: seed = 200; break;
                case 183: seed = 144; break;
                case 184: seed = 39; break;
                case 185: seed = 205; break;
                case 186: seed = 86; break;
                case 187: seed = 15; break;
                case 188: seed = 160; break;
                case 189: seed = 189; break;
                case 190: seed = 113; break;
                case 191: seed = 148; break;
                case 192: seed = 129; break;
                case 193: seed = 253; break;
                case 194: seed = 47; break;
                case 195: seed = 210; break;
                case 196: seed = 241; break;
                case 197: seed = 17; break;
                case 198: seed = 126; break;
                case 199: seed = 154; break;
                case 200: seed = 183; break;
                case 201: seed = 229; break;
                case 202: seed = 230; break;
                case 203: seed = 233; break;
                case 204: seed = 248; break;
                case 205: seed = 14; break;
                case 206: seed = 125; break;
                case 207: seed = 196; break;
                case 208: seed = 61; break;
                case 209: seed = 194; break;
                case 210: seed = 20; break;
                case 211: seed = 224; break;
                case 212: seed = 105; break;
                case 213: seed = 197; break;
                case 214: seed = 185; break;
                case 215: seed = 68; break;
                case 216: seed = 93; break;
                case 217: seed = 73; break;
                case 218: seed = 215; break;
                case 219: seed = 155; break;
                case 220: seed = 244; break;
                case 221: seed = 243; break;
                case 222: seed = 81; break;
                case 223: seed = 103; break;
                case 224: seed = 136; break;
                case 225: seed = 16; break;
                case 226: seed = 234; break;
                case 227: seed = 184; break;
                case 228: seed = 216; break;
                case 229: seed = 255; break;
                case 230: seed = 116; break;
                case 231: seed = 134; break;
                case 232: seed = 202; break;
                case 233: seed = 237; break;
                case 234: seed = 240; break;
                case 235: seed = 181; break;
                case 236: seed = 40; break;
                case 237: seed = 13; break;
                case 238: seed = 250; break;
                case 239: seed = 28; break;
                case 240: seed = 80; break;
                case 241: seed = 53; break;
                case 242: seed = 152; break;
                case 243: seed = 127; break;
                case 244: seed = 190; break;
                case 245: seed = 72; break;
                case 246: seed = 171; break;
                case 247: seed = 57; break;
                case 248: seed = 218; break;
                case 249: seed = 195; break;
                case 250: seed = 182; break;
                case 251: seed = 120; break;
                case 252: seed = 45; break;
                case 253: seed = 247; break;
                case 254: seed = 0; break;
                default: seed = 10; break;
            }

            int evenMask = (key & 0xff) - seed;

            if (evenMask < 0)
            {
                evenMask += 256;
            }

            int oddMask = ((key & 0xffff) >>> 8) - seed;

            if (oddMask < 0)
            {
                oddMask += 256;
            }

            for (int k = 0; k < chars.length; k++)
            {
                if (k % 2 == 0)
                {
                    chars[k] = (char)(chars[k] ^ evenMask);
                    evenMask = ((evenMask >>> 3 | evenMask << 5) ^ chars[k]) & 0xff;
                }
                else
                {
                    chars[k] = (char)(chars[k] ^ oddMask);
                    oddMask = ((oddMask >>> 3 | oddMask << 5) ^ chars[k]) & 0xff;
                }
            }

            DECODED_STRINGS[index] = new String(chars).intern();
        }

        return DECODED_STRINGS[index];
    }
}
