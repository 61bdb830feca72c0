/*
 * Drives the observer framework end to end. A model sends an HTTP request to the backend, and the
 * parsed reply or failure comes back to a mediator registered with CommandDispather under the name
 * the request carried. Commands sent through Facede reach mediators by the ids they register or by
 * an explicit mediator name. Each test registers Probe mediators that record what arrives and
 * removes them afterwards, so later tests see none of them. The last test checks that a destroyed
 * screen's fragment no longer acts on a log-out command.
 */
package com.prinonia.observer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import com.cydeno.app.AppTest;
import com.prinonia.observer.cmd.bean.Command;
import com.prinonia.observer.core.CommandDispather;
import com.prinonia.prinonia.cfg.MessageDef;
import com.prinonia.prinonia.home.HomeHelperActivity;
import com.prinonia.prinonia.home.entity.AllArea;
import com.prinonia.prinonia.home.entity.Area;
import com.prinonia.prinonia.home.message.AllAreaRespMsg;
import com.prinonia.prinonia.home.message.GoodAreasRespMessage;
import com.prinonia.prinonia.commons.message.BaseRespMessage;
import com.prinonia.prinonia.home.model.HomeNewGoodModel;

/** Model requests through the task, HTTP and dispatcher classes; commands through Facede. */
public class FrameworkTest extends AppTest {

	/**
	 * JUnit makes a new instance for each test, so this holds only the current test's probes.
	 */
	private final List<Probe> probes = new ArrayList<Probe>();

	@After
	public void unregister() {
		for (Probe p : probes) {
			CommandDispather.getIntance().removeMediator(p);
		}
	}

	@Test
	public void aModelRequestsParsedReplyReachesItsMediatorsOnHandBack() throws Exception {
		Probe p = probe("areas");
		// The probe's name travels with the request, and the reply is checked on the probe
		// registered under it.
		HomeNewGoodModel.getReleaseModel().getGoodArea(0, "areas");
		waitUntil(() -> p.back != null);
		assertEquals(MessageDef.HOME_NET_GET_GOOD_AREAS, p.tag);
		List<String> names = new ArrayList<String>();
		for (Area a : ((GoodAreasRespMessage) p.back).getAreas()) {
			names.add(a.getAreaName());
		}
		assertEquals("[北京市, 山东省, 广东省, 广西壮族自治区]", names.toString());

		// a request sent with no params at all (execute(null)) goes out with an empty body too
		p.back = null;
		// The probe is reused, so back is cleared first; otherwise the wait would pass at once on
		// the previous reply.
		HomeNewGoodModel.getReleaseModel().getAllAreaData("areas");
		waitUntil(() -> p.back != null);
		// Index 1 is the second province in the reply, and the assertion reads that province's
		// second sub-area.
		AllArea shandong = ((AllAreaRespMsg) p.back).getAreas().get(1);
		assertEquals("烟台市", shandong.getSubArea().get(1).getName());
		assertNull(p.error);
	}

	@Test
	public void aFailingReplyReachesOnExceptionWithTheServersMessage() throws Exception {
		Probe p = probe("detail");
		HomeNewGoodModel.getReleaseModel().getNewGoodSupplyDetail("0", "detail");
		// Supply id "0" gets a failing reply, which arrives through onException(int, Object) and
		// leaves back null.
		waitUntil(() -> p.error != null);
		assertEquals(MessageDef.HOME_NET_NEWGOOD_DETAIL_SUPPLY, p.tag);
		assertEquals("货源不存在", ((BaseRespMessage) p.error).getMessageHead().getMessage());
		assertNull(p.back);
	}

	@Test
	public void aCommandReachesOnlyTheMediatorsRegisteredForItsId() throws Exception {
		// a listens to 90001, b to 90002 and c to both, so a command 90001 with no mediator name
		// should reach a and c but not b.
		Probe a = probe("a", 90001), b = probe("b", 90002), c = probe("c", 90001, 90002);
		Command cmd = new Command(90001);
		cmd.setData("x");
		Facede.getInstance().sendCommand(cmd);
		// Delivery runs on the main looper, so the looper is idled before the lists are read.
		ShadowLooper.idleMainLooper();
		assertEquals("[x]|[]|[x]", a.cmds + "|" + b.cmds + "|" + c.cmds);

		cmd.setData("y");
		// With a mediator name set, only that mediator gets the command, so "y" reaches c although
		// a also listens to 90001.
		cmd.setMediatorName("c");
		Facede.getInstance().sendCommand(cmd);
		// After a is removed, "z" sent to no name reaches only c. The expected result is a [x], b
		// empty and c [x, y, z].
		CommandDispather.getIntance().removeMediator(a);
		cmd.setData("z");
		cmd.setMediatorName(null);
		Facede.getInstance().sendCommand(cmd);
		ShadowLooper.idleMainLooper();
		assertEquals("[x]|[]|[x, y, z]", a.cmds + "|" + b.cmds + "|" + c.cmds);
	}

	@Test
	public void aClosedScreensFragmentsNoLongerReceiveCommands() throws Exception {
		login("13800000201", "123456");
		ActivityController<HomeHelperActivity> screen = Robolectric.buildActivity(HomeHelperActivity.class).setup();
		// The home screen's first fragment is a mediator; its name is read before the screen is
		// torn down.
		IMediator fragment = (IMediator) screen.get().getSupportFragmentManager().getFragments().get(0);
		screen.pause().stop().destroy();
		Command logOut = new Command(MessageDef.HOME_CMD_LOGIN_OUT);
		logOut.setData("token已经失效，请重新登陆");
		logOut.setMediatorName(fragment.getMediatorName());
		Facede.getInstance().sendCommand(logOut);
		ShadowLooper.idleMainLooper();
		// The test passes only if the token that login() saved is still there after the command
		// has been delivered.
		assertNotNull(token());
	}

	/**
	 * Registers the probe and keeps it, so unregister() can remove it after the test.
	 */
	private Probe probe(String name, int... ids) {
		Probe p = new Probe(name, ids);
		CommandDispather.getIntance().registIMeditor(p);
		probes.add(p);
		return p;
	}

	/** A mediator that records what reaches it. */
	private static class Probe implements IMediator {
		final String name;
		final int[] ids;
		final List<Object> cmds = new ArrayList<Object>();
		/**
		 * volatile so that waitUntil, polling on the test thread, sees a write made on another
		 * thread.
		 */
		volatile Object back, error;
		/**
		 * Set by whichever of onHandBack or onException runs; the tests compare it with the
		 * request's MessageDef id.
		 */
		int tag;

		Probe(String name, int[] ids) {
			this.name = name;
			this.ids = ids;
		}

		public String getMediatorName() {
			return name;
		}

		public int[] registerReceiveCmdId() {
			return ids;
		}

		public void onHandBack(Object obj, int tag) {
			back = obj;
			this.tag = tag;
		}

		public void onException(int taskId, Object ex) {
			error = ex;
			tag = taskId;
		}

		public void onHandCommand(int id, Object obj) {
			// Only the payload is kept, not the command id, so a test tells commands apart by
			// their data.
			cmds.add(obj);
		}

		/**
		 * The remaining methods do nothing; a probe only records what it receives.
		 */
		public void createMediatorName() {
		}

		public void sendCommand(Command cmd) {
		}

		public void sendCommands(Command... cmd) {
		}

		public void onException(int taskId, int code, String msg) {
		}

		public void onException(int taskId, int code, String appMsg, String serverMsg) {
		}
	}
}
