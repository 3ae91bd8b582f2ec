package obvatia.util;

/**
 * What a servlet offers to its SNMP agent.
 */
public interface IAbsSnmpEnabledServlet {

	/**
	 * @return the agent type of the module
	 */
	ABSUtil.AbsSnmpAgentType getType();

	/**
	 * @return the state of the servlet (0 running, 1 or 2 stopped, 3
	 *         initializing)
	 */
	int getState();

	String getWebServerName();

	int getSelfTestStatus();

	void logInToAppServer() throws Exception;

	void logOutFromAppServer();
}
