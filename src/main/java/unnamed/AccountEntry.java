package unnamed;

/**
 * An account's row in the account manager's list, 180 by 36: a left click logs in with the account, a right
 * click marks it selected, and the manager removes the selected rows.
 */
public class AccountEntry {
    public static final int WIDTH = 180;
    public static final int HEIGHT = 36;
    private final Account account;
    public boolean selected;
    private int x;
    private int y;

    public AccountEntry(Account account) {
        this.account = account;
    }

    public void draw(int x, int y) {
        this.x = x;
        this.y = y;
        GameClient game = GameClient.getInstance();
        boolean current = this.account.getUsername().equals(game.session.getUsername());
        Gui.drawRect(x, y, x + WIDTH, y + HEIGHT, current ? 0xFF2E5E2E : 0xFF202020);
        game.fontRenderer.drawString(this.account.getDisplayName(), x + 4, y + 6, -1);
        game.fontRenderer.drawString(this.account.getUsername(), x + 4, y + 20, 0xFFAAAAAA);
    }

    public void mouseClicked(int mouseX, int mouseY, int button) {
        if (mouseX < this.x || mouseX >= this.x + WIDTH || mouseY < this.y || mouseY >= this.y + HEIGHT) {
            return;
        }
        if (button == 0) {
            BlockStateHolder.getInstance().login(this.account.getUsername());
        } else if (button == 1) {
            this.selected = true;
        }
    }

    public void mouseClickMove(int mouseX, int mouseY, int button) {
    }

    public Account getAccount() {
        return this.account;
    }
}
