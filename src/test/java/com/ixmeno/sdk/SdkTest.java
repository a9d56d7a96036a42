/*
 * Robolectric tests of Sdk's static calls backed by the YiJieSDK that the launch installs,
 * observed through stub logs. The Lua tag shows what reaches Lua, SFOnlineHelper shows channel SDK
 * calls, and ganga shows the login check. Each test launches afresh and resets the shared
 * LoginHelper state. The stub's static paying switch is reset after every test. The login check
 * runs on another thread against LoginCheckServer, so the tests start that server themselves and
 * poll the log for its answer.
 */
package com.ixmeno.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixmeno.main.LaunchTest;
import com.ixmeno.main.LoginHelper;
import com.snowfish.cn.ganga.helper.SFOnlineHelper;
import com.snowfish.cn.ganga.helper.SFOnlineUser;
import com.sun.net.httpserver.HttpServer;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import server.LoginCheckServer;

/**
 * Sdk's statics as Lua calls them, with YiJieSDK behind them as the launch creates it.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkTest {
	/**
	 * The process-wide instance that Sdk's login and logout write to, so its state survives
	 * between tests unless launch() resets it.
	 */
	private final LoginHelper helper = LoginHelper.instance();

	@Before
	public void launch() {
		LaunchTest.launch();
		helper.setOnlineUser(null);
		helper.setLogin(false);
		// Drops the launch's log lines so each test's assertions see only its own.
		ShadowLog.clear();
	}

	@After
	public void unpaid() {
		SFOnlineHelper.setPaying(false);
	}

	/** Waits for the login check's thread to log its answer after the user. */
	private static List<String> awaitCheck() throws InterruptedException {
		// Polls up to 100 times at 50 ms, about 5 seconds, until ganga has two lines, the user and
		// then the result. On timeout it returns whatever is there, so get(1) can then throw.
		for (int i = 0; i < 100 && LaunchTest.logs("ganga").size() < 2; i++)
			Thread.sleep(50);
		return LaunchTest.logs("ganga");
	}

	@Test
	public void loginSignsInAndTheCheckMarksIt() throws Exception {
		HttpServer server = LoginCheckServer.start();
		try {
			// The stub signs in at once with a fresh random token. Lua gets uid, token and sdk as
			// newline-separated key=value lines inside evt=success.
			Sdk.callLogin();
			SFOnlineUser user = helper.getOnlineUser();
			assertEquals(List.of("Lua SDKYIJIE_OnLogin(evt=success\nuid=" + user.getChannelUserId() + "\ntoken="
					+ user.getToken() + "\nsdk=" + user.getChannelId() + "\n)"), LaunchTest.logs("Lua"));
			assertEquals("ganga LoginCheck result:SUCCESS", awaitCheck().get(1));
			// SUCCESS from the server should also set the login flag.
			assertTrue(helper.isLogin());
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void loginStaysUnmarkedWhenTheCheckServerIsDownOrFails() throws Exception {
		// No server is running yet, so the check's request fails and is logged as an ERROR, and
		// the flag stays false.
		Sdk.callLogin();
		assertTrue(awaitCheck().get(1).startsWith("ganga LoginCheck ERROR"));
		assertFalse(helper.isLogin());

		HttpServer server = LoginCheckServer.start();
		try {
			ShadowLog.clear();
			// The token is the only empty field, so the server's FAIL comes from it, and the check
			// must clear a flag that was already true.
			SFOnlineUser user = new SFOnlineUser("app", "local", "player", "");
			helper.setOnlineUser(user);
			helper.setLogin(true);
			Sdk.<YiJieSDK>cast().LoginCheck(user);
			assertEquals("ganga LoginCheck result:FAIL", awaitCheck().get(1));
			assertFalse(helper.isLogin());
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void logoutClearsTheUser() {
		helper.setOnlineUser(new SFOnlineUser("app", "local", "player", "t"));
		helper.setLogin(true);
		// Logout is expected to clear both the user and the flag and to tell Lua success.
		Sdk.callLogout();
		assertEquals(List.of("Lua SDKYIJIE_OnLogout(evt=success\n)"), LaunchTest.logs("Lua"));
		assertNull(helper.getOnlineUser());
		assertFalse(helper.isLogin());
	}

	@Test
	public void payAnswersUnpaidUntilSetToPay() {
		String order = "{\"unitPrice\":600,\"itemName\":\"gems\",\"count\":2,\"callBackInfo\":\"o1\",\"callBackUrl\":\"\"}";
		// The first call is unpaid (the stub's default) and the second paid, so Lua hears failed
		// and then success. The order JSON's count, itemName and unitPrice reach the stub as 2,
		// gems and 600.
		Sdk.callPay(order);
		SFOnlineHelper.setPaying(true);
		Sdk.callPay(order);
		assertEquals(List.of("Lua SDKYIJIE_OnPay(evt=failed\n)", "Lua SDKYIJIE_OnPay(evt=success\n)"),
				LaunchTest.logs("Lua"));
		assertEquals("SFOnlineHelper pay 2 x gems at 600", LaunchTest.logs("SFOnlineHelper").get(0));
	}

	@Test
	public void roleDataOnlyWhenLoggedInAndEnteringAServer() throws Exception {
		String enter = new JSONObject("{\"type\":\"enterServer\",\"roleId\":\"r1\",\"roleName\":\"Liu\","
				+ "\"roleLevel\":\"3\",\"zoneId\":\"z1\",\"zoneName\":\"East\"}").toString();
		String levelUp = enter.replace("enterServer", "levelUp");
		// Every call passes its JSON to setData keyed by its type, but setRoleData follows only
		// the last call: enterServer while logged in. The first call comes before login, and the
		// second is levelUp.
		Sdk.callSendRoleInfo(enter);
		helper.setLogin(true);
		Sdk.callSendRoleInfo(levelUp);
		Sdk.callSendRoleInfo(enter);
		assertEquals(List.of("SFOnlineHelper setData enterServer " + enter, "SFOnlineHelper setData levelUp " + levelUp,
				"SFOnlineHelper setData enterServer " + enter, "SFOnlineHelper setRoleData r1 Liu 3 z1 East"),
				LaunchTest.logs("SFOnlineHelper"));
	}

	@Test
	public void luaCallbacks() {
		// A function called by id is released afterwards. A map, or key and value arrays, become
		// newline-separated key=value lines, and with one value for two keys only k1=v1 is sent.
		Sdk.callLuaBack(7, "done");
		Sdk.callLuaBack("G", Map.of("a", "1"));
		Sdk.callLuaBack("G", new String[] { "k1", "k2" }, new String[] { "v1" });
		assertEquals(List.of("Lua function 7(done)", "Lua release 7", "Lua G(a=1\n)", "Lua G(k1=v1\n)"),
				LaunchTest.logs("Lua"));
	}
}
