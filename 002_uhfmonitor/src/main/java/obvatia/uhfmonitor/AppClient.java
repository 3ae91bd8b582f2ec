/*
 * Adapts the IAppClient callbacks for this web monitor. Log messages and exceptions are written
 * through Logger, and the list of server configurations handed in by the caller is kept for later
 * reads. The one shared instance is reached through getInstance.
 */
package obvatia.uhfmonitor;

import obvatia.exceptions.InvalidVersionException;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.IAppClient;
import obvatia.uhfmonitor.util.Logger;
import obvatia.util.ABSUtil;
import obvatia.util.ServerConfiguration;

import java.util.List;

public class AppClient implements IAppClient {

	private List<ServerConfiguration> availableServerConfigurations;

	/**
	 * The nested holder class is initialized only on the first getInstance call, so the JVM's
	 * class-initialization rules build the single instance lazily and exactly once.
	 */
	private static class InstanceHolder {
		private static final AppClient INSTANCE = new AppClient();
	}

	private AppClient() {
	}

	/**
	 * @return AppClient
	 */
	public static AppClient getInstance() {
		return InstanceHolder.INSTANCE;
	}

	@Override
	public void fillAndCheckVersion() throws ABSUtil.WrongClassPathOrder, InvalidVersionException, ServerArchipelException {

	}

	@Override
	public void handleException(Exception e, boolean logOnly, boolean exitOnFinally) {
		Logger.log("Cannot process your request : " + e + " Exception message: " + e.getMessage());

	}

	@Override
	public void handleWithLogOnly(Exception e, String message) {
		Logger.log(message, e);

	}

	public List<ServerConfiguration> getAvailableServerConfigurations() {
		return availableServerConfigurations;
	}

	@Override
	public void setAvailableServerConfigurations(List<ServerConfiguration> serverConfigurations) {
		// Stores the reference as given, so getAvailableServerConfigurations returns the caller's
		// own list.
		this.availableServerConfigurations = serverConfigurations;

	}

	@Override
	public String getClientVersion() {
		return null;
	}

	@Override
	public void addToLog(String message) {
		Logger.log(message);

	}

}
