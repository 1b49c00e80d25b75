package unnamed;

@ModuleInfo(
    name = "viewmodel",
    category = Module.Category.RENDER
)
public class ViewModel extends Module
{
    private final NumberSetting offsetX = new NumberSetting("", 0.0D, -1.0D, 1.0D, 0.01D);
    private final NumberSetting offsetY = new NumberSetting("", 0.0D, -1.0D, 1.0D, 0.01D);
    private final NumberSetting offsetZ = new NumberSetting("", 0.0D, -1.0D, 1.0D, 0.01D);
    private final NumberSetting scale = new NumberSetting(ViewModel.scaleLabel, 6.0D, 6.0D, 20.0D, 1.0D);
    private static final String scaleLabel;

    public ViewModel()
    {
        this.addSettings(new Setting[] {this.offsetX, this.offsetY, this.offsetZ, this.scale});
    }

    @Override
    public void onEvent(Event event) {}

    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;

        // The first character is decoded before the length is checked
        if (index < length)
        do
        {
            int key;
            switch (index % 7) {
                case 0:
                    key = 67;
                    break;
                case 1:
                    key = 62;
                    break;
                case 2:
                    key = 60;
                    break;
                case 3:
                    key = 119;
                    break;
                case 4:
                    key = 50;
                    break;
                case 5:
                    key = 103;
                    break;
                default:
                    key = 116;
            }

            chars[index] = (char)(chars[index] ^ (54 ^ key));
            ++index;
        }
        while (index < length);

        scaleLabel = (new String(chars)).intern();
    }
}
