/* The plug-in's Firestore methods through the host: progress, leaderboard and account data deletion. */
package yan.cellworker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAccountManager;

@RunWith(RobolectricTestRunner.class)
public class PluginDataTest {
    /**
     * No default account, so each test picks its signed-in player through signIn.
     */
    private final PluginHost h = new PluginHost(false);

    private JSONObject call(String method, String json) throws Exception {
        return h.call(method, json).resolved;
    }

    private String reject(String method, String json) throws Exception {
        return h.call(method, json).rejectMessage;
    }

    private String signIn(String email) throws Exception {
        // All accounts are replaced so that the CredentialManager stub, which takes the first
        // Google account, signs in as this email; the stub uses the email as the subject, so the
        // same email gives the same uid again.
        ShadowAccountManager accounts = shadowOf(AccountManager.get(h.activity));
        accounts.removeAllAccounts();
        accounts.addAccount(new Account(email, "com.google"));
        return call("signInWithGoogle", "{}").getJSONObject("user").getString("uid");
    }

    private JSONArray board(int limit) throws Exception {
        return call("loadLeaderboard", "{\"limit\":" + limit + "}").getJSONArray("entries");
    }

    @Test
    public void progressSavesMergesAndLoads() throws Exception {
        call("signOut", "{}");
        // Signed-out saves and loads each reject with their own message.
        assertEquals("Sign in to save cloud progress", reject("saveProgress", "{\"data\":{}}"));
        assertEquals("Sign in to load cloud progress", reject("loadProgress", "{}"));
        signIn("saver@example.com");
        // A signed-in save without a data object is rejected.
        assertEquals("Missing progress data", reject("saveProgress", "{}"));
        // No document exists yet, so data comes back as null rather than as an empty object.
        assertTrue(call("loadProgress", "{}").isNull("data"));
        // updatedAt must fall between this clock read and the one after loading.
        long before = System.currentTimeMillis();
        call("saveProgress", "{\"data\":{\"level\":3,\"coins\":5,\"best\":{\"a\":1}}}");
        // The second save merges: level 3 becomes 4, coins 5 stays, and best gains b next to a.
        call("saveProgress", "{\"data\":{\"level\":4,\"best\":{\"b\":2.5}}}");
        JSONObject data = call("loadProgress", "{}").getJSONObject("data");
        assertEquals("{\"a\":1,\"b\":2.5}", data.getJSONObject("best").toString());
        // Integers come back as Long because the Firestore stub stores Integer values as Long.
        assertEquals(4L, data.get("level"));
        assertEquals(5L, data.get("coins"));
        // updatedAt is the commit time that the stub gives the server timestamp, read back in
        // milliseconds.
        long at = data.getLong("updatedAt");
        assertTrue(before <= at && at <= System.currentTimeMillis());
    }

    @Test
    public void leaderboardListsHighestFirst() throws Exception {
        // An email of just '@example.com' gives an empty display name, which the board later shows
        // as 'Penguin Player'.
        signIn("@example.com");
        // A negative score is stored as 0, while stars and bestTimes are kept for this player.
        assertEquals(0, call("submitScore", "{\"score\":-5,\"stars\":2,\"bestTimes\":{\"l1\":12}}").getInt("score"));
        // At 46 characters, this name must be cut to its first 40.
        String longName = "abcdefghijklmnopqrstuvwxyzabcdefghijklmnopqrst";
        signIn(longName + "@example.com");
        call("submitScore", "{\"score\":900002,\"levelsCleared\":7}");
        signIn("mid@example.com");
        call("submitScore", "{\"score\":900001}");
        call("signOut", "{}");
        assertEquals("Sign in with Google to join the competition", reject("submitScore", "{\"score\":1}"));

        // The top two are the highest scores, 900002 then 900001, ahead of the 0 score.
        JSONArray top = board(2);
        assertEquals(2, top.length());
        JSONObject first = top.getJSONObject(0);
        assertEquals(longName.substring(0, 40), first.getString("name"));
        assertEquals(900002L, first.getLong("score"));
        assertEquals(7L, first.getLong("levelsCleared"));
        assertEquals("mid", top.getJSONObject(1).getString("name"));
        // A limit of 0 still gives one entry.
        assertEquals(1, board(0).length());
        JSONArray all = board(500);
        // The penguin player, with score 0, sorts last.
        JSONObject penguin = all.getJSONObject(all.length() - 1);
        assertEquals("Penguin Player", penguin.getString("name"));
        assertEquals(2L, penguin.getLong("stars"));
        assertEquals("{\"l1\":12}", penguin.getJSONObject("bestTimes").toString());
        // A score past int stays at the default, and a submit without bestTimes empties them
        signIn("@example.com");
        // 5000000000 is parsed as a Long, and the PluginCall stub's getInt accepts only an
        // Integer, so the default score 0 is submitted.
        assertEquals(0, call("submitScore", "{\"score\":5000000000}").getInt("score"));
        all = board(500);
        // Resubmitting without bestTimes writes an empty map, and the Firestore stub replaces a
        // map with an empty one instead of merging it.
        assertEquals("{}", all.getJSONObject(all.length() - 1).getJSONObject("bestTimes").toString());
        // 39 x's then a surrogate pair make 41 chars; a 40-char cut would split the pair, so the
        // name keeps just the 39 x's.
        signIn("x".repeat(39) + "\uD83D\uDC27@example.com");
        call("submitScore", "{\"score\":900003}");
        assertEquals("x".repeat(39), board(1).getJSONObject(0).getString("name"));
    }

    @Test
    public void deleteAccountDataRemovesPlayerAndSignsOut() throws Exception {
        // The same email gives the same uid later, so the checks after signing in again see this
        // player's own data.
        String uid = signIn("leaver@example.com");
        call("saveProgress", "{\"data\":{\"level\":1}}");
        call("submitScore", "{\"score\":800000}");
        assertTrue(board(100).toString().contains(uid));
        assertTrue(call("deleteAccountData", "{}").getBoolean("deleted"));
        // Deleting the account data also signs the player out.
        assertTrue(call("getAuthState", "{}").isNull("user"));
        assertEquals("Sign in to delete cloud data", reject("deleteAccountData", "{}"));
        signIn("leaver@example.com");
        // Signed in again as the same uid, neither the progress nor the leaderboard entry remains.
        assertTrue(call("loadProgress", "{}").isNull("data"));
        assertFalse(board(100).toString().contains(uid));
    }
}
