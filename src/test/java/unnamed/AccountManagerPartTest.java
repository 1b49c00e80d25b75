package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.Proxy;
import org.junit.jupiter.api.Test;

/** The account manager: log in through the sign-in stand-in, keep and remove accounts, back to the main menu. */
class AccountManagerPartTest {

    private static void type(AccountManagerScreen screen, String text) throws Exception {
        for (char c : text.toCharArray()) {
            screen.keyTyped(c, 0);
        }
    }

    @Test
    void accountManagerLogsInAddsRemovesAndGoesBackToTheMainMenu() throws Exception {
        if (GameClient.getInstance() == null) {
            new GameClient(854, 480, false, "test", Proxy.NO_PROXY);
        }
        GameClient game = GameClient.getInstance();
        MainMenuScreen menu = new MainMenuScreen();
        game.displayGuiScreen(menu);
        menu.actionPerformed(menu.buttonList.stream().filter(b -> b.id == MainMenuScreen.ACCOUNTS).findFirst().get());
        AccountManagerScreen screen = (AccountManagerScreen) game.currentScreen;
        try {
            int x = screen.width - 210;
            // a name without a password logs in at once, as an offline profile
            screen.mouseClicked(x, screen.height - 140, 0);
            type(screen, "alice");
            screen.mouseClicked(x, screen.height - 85, 0);
            assertEquals("alice", game.session.getUsername());
            // with a password the account is kept in the list
            screen.mouseClicked(x, screen.height - 110, 0);
            type(screen, "secret");
            screen.mouseClicked(x, screen.height - 85, 0);
            assertEquals(1, screen.getAccounts().size());
            assertEquals("secret", screen.getAccounts().get(0).getAccount().getPassword());
            // never drawn, the account's row sits at the origin: a right click there removes it
            screen.mouseClicked(5, 5, 1);
            assertTrue(screen.getAccounts().isEmpty());
            screen.keyTyped('\u001b', 1);
            assertTrue(game.currentScreen instanceof MainMenuScreen);
        } finally {
            game.displayGuiScreen(null);
        }
    }
}
